package com.cs.zhongxun.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.SearchActivity;
import com.cs.zhongxun.adapter.HomepageListAdapter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends HomeTestBase {

    @Test
    public void searchesItemsByKeywordPageByPage() throws Exception {
        Map<String, Object> poster = user("13800000006", false);
        for (int i = 1; i <= 12; i++) release(poster, "1", "捡到黑色钱包" + i, 39.91, 116.40);
        release(poster, "1", "捡到钥匙", 39.91, 116.40);
        release(poster, "0", "丢了钱包", 39.91, 116.40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("module", "1");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final HomepageListAdapter results =
                (HomepageListAdapter) ((RecyclerView) search.findViewById(R.id.search_list)).getAdapter();

        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_edit)).setText("钱包");
        search.findViewById(R.id.search_btn).performClick();
        waitFor(() -> results.getData().size() == 10);
        assertEquals("捡到黑色钱包12", results.getData().get(0).getTitle());
        ((SmartRefreshLayout) search.findViewById(R.id.search_refresh)).autoLoadMore();
        waitFor(() -> results.getData().size() == 12);
        assertTrue(SharedPreferencesManager.getValue("zhongxunsearch_history").contains("钱包"));
    }
}
