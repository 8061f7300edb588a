/*
 * Searches posts of module 1 by keyword. An empty query only gives a toast. A keyword query
 * returns the first ten matches, newest first, load more appends the rest, and the keyword is kept
 * in the search history preference.
 */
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
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends HomeTestBase {

    @Test
    public void searchesItemsByKeywordPageByPage() {
        Map<String, Object> poster = poster("13800000006");
        // Twelve module 1 posts match the keyword; the key post does not match, and the type "0"
        // post matches the keyword but is outside module 1, so the counts are 10 and 12, not 13.
        for (int i = 1; i <= 12; i++) release(poster, "1", "捡到黑色钱包" + i, 39.91, 116.40);
        release(poster, "1", "捡到钥匙", 39.91, 116.40);
        release(poster, "0", "丢了钱包", 39.91, 116.40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("module", "1");
        SearchActivity search = start(SearchActivity.class, intent);
        HomepageListAdapter results = (HomepageListAdapter) ((RecyclerView) search.findViewById(R.id.search_list)).getAdapter();

        // Searching with an empty input is refused with a toast.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索内容", lastToast());

        ((EditText) search.findViewById(R.id.search_edit)).setText("钱包");
        search.findViewById(R.id.search_btn).performClick();
        settle();
        assertEquals(10, results.getData().size());
        // The last inserted match leads the results.
        assertEquals("捡到黑色钱包12", results.getData().get(0).getTitle());
        ((SmartRefreshLayout) search.findViewById(R.id.search_refresh)).autoLoadMore();
        settle();
        // Load more appended the last two matches: 10 + 2 = 12.
        assertEquals(12, results.getData().size());
        // The searched keyword is stored in the search history preference.
        assertTrue(SharedPreferencesManager.getValue("zhongxunsearch_history").contains("钱包"));
    }
}
