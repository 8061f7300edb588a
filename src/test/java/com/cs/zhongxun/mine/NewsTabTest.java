/*
 * Drives the news tab without logging in, through the feed, the banner, an article's detail,
 * search and the city picker. The feed's adapter data is read directly, and rows are laid out with
 * row() so that they can be clicked. Failed load-more requests come from pointing the
 * zhongxun.host property at a port that refuses connections. The real server is restored before
 * the next request.
 */
package com.cs.zhongxun.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.CityPickerActivity;
import com.cs.zhongxun.activity.NewsDetailActivity;
import com.cs.zhongxun.activity.SearchNewsActivity;
import com.cs.zhongxun.adapter.NewsListAdapter;
import com.cs.zhongxun.fragment.NewsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The news tab (works for a guest): feed with banner, an article, search and the city label. */
public class NewsTabTest extends MineTest {

    @Test
    public void feedPagesAndBannerAndRowsOpenArticles() throws Exception {
        View news = tab(R.id.gongxiangjiancha_layout, NewsFragment.class).getView();
        RecyclerView list = news.findViewById(R.id.news_list);
        NewsListAdapter adapter = (NewsListAdapter) list.getAdapter();
        // The first page brings 10 articles, and the banner row shows 3 indicator dots, one per
        // banner item.
        assertEquals(10, adapter.getData().size());
        assertEquals("防止物品丢失的习惯", adapter.getData().get(0).getTitle());
        assertEquals(3, ((LinearLayout) news.findViewById(R.id.ll_indicator)).getChildCount());

        // The banner header takes adapter position 0, so position 3 is data item 2. The detail
        // screen must show that article's title and time.
        row(list, 1 + 2).performClick(); // after the banner header
        Intent toArticle = next(main);
        assertEquals(NewsDetailActivity.class.getName(), toArticle.getComponent().getClassName());
        Activity article = open(toArticle);
        assertEquals("机场遗失物品认领", text(article, R.id.article_title));
        assertEquals("2024-01-10 10:00", text(article, R.id.article_time));

        ViewPager banner = (ViewPager) ((ViewGroup) news.findViewById(R.id.news_bannder)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // Tapping the first banner page starts a screen whose id extra is 12.
        banner.getChildAt(0).performClick();
        assertEquals("12", next(main).getStringExtra("id"));

        ((SmartRefreshLayout) news.findViewById(R.id.news_refresh)).autoLoadMore();
        settle();
        // Loading more adds the remaining 2 articles: 10 + 2 = 12.
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void feedLoadMoreAfterAFailureAsksForTheSamePage() {
        View news = tab(R.id.gongxiangjiancha_layout, NewsFragment.class).getView();
        NewsListAdapter adapter = (NewsListAdapter) ((RecyclerView) news.findViewById(R.id.news_list)).getAdapter();
        SmartRefreshLayout refresh = news.findViewById(R.id.news_refresh);
        // Port 1 refuses the connection, so this load-more fails. The host is restored before the
        // assertion so that the retry reaches the server.
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/");
        refresh.autoLoadMore();
        settle();
        System.setProperty("zhongxun.host", server.host());
        assertEquals("获取资讯数据失败", lastToast());
        refresh.autoLoadMore();
        settle();
        // The retry gives 12 rows, which shows the failed attempt did not advance the page: it
        // still fetched page two.
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void searchNeedsAKeyword() throws Exception {
        View news = tab(R.id.gongxiangjiancha_layout, NewsFragment.class).getView();
        click(news, R.id.click_search);
        SearchNewsActivity search = open(next(main));
        EditText box = search.findViewById(R.id.search_news);
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key. With an
        // empty box it must only toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("请输入搜索内容", lastToast());
        box.setText("钱包");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        NewsListAdapter found = (NewsListAdapter) ((RecyclerView) search.findViewById(R.id.search_news_list)).getAdapter();
        // Exactly one article matches the keyword 钱包.
        assertEquals(1, found.getData().size());
        assertEquals("捡到钱包怎么办", found.getData().get(0).getTitle());
    }

    @Test
    public void cityLabelTakesThePickedCity() throws Exception {
        View news = tab(R.id.gongxiangjiancha_layout, NewsFragment.class).getView();
        click(news, R.id.location_info);
        Intent toPicker = next(main);
        CityPickerActivity picker = open(toPicker);
        // Row 1 of the city list is expected to be 上海. Tapping it sets RESULT_OK on the picker.
        row((RecyclerView) picker.findViewById(R.id.city_list), 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is handed back to the main screen by hand, and the news fragment
        // must then show the picked city in its label.
        shadowOf(main).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("上海", text(news, R.id.location_info));
    }
}
