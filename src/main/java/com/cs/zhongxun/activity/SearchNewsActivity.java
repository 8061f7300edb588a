/*
 * Runs a news search: a keyword submitted from the keyboard's search action asks the presenter for
 * a page of results, and the reply arrives in getNewsListSuccess or getNewsListFailed. The search,
 * pull-to-refresh and load-more listeners share the page and keyword fields. The success callback
 * reads page to decide whether the parsed list replaces the adapter's data or is appended to it.
 * Replies are parsed with Gson into NewsBeann, and a code of 200 counts as success.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.NewsListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.NewsBeann;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.NewsPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.NewsView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SearchNewsActivity extends BaseMvpActivity<NewsPresenter> implements NewsView {
    @BindView(R.id.news_search_titleBar)
    EasyTitleBar news_search_titleBar;

    @BindView(R.id.search_news)
    EditText search_news;

    @BindView(R.id.search_news_list)
    RecyclerView search_news_list;
    NewsListAdapter adapter;
    /**
     * One-based page number of the latest request. A new search or a refresh sets it to 1 and
     * load-more increments it (a failed load-more steps it back). getNewsListSuccess reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    private Gson gson = new Gson();
    NewsBeann news;
    /**
     * Last submitted search text. It starts empty, so a refresh or load-more before any search
     * sends an empty keyword.
     */
    private String keyword = "";
    @BindView(R.id.news_refresh)
    SmartRefreshLayout news_refresh;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
        search_news.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed. Returning false for other actions leaves
                // them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKbTwo();
                    // Empty input only shows a toast, and the previous keyword and page stay as
                    // they were.
                    if (search_news.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入搜索内容");
                    } else {
                        keyword = search_news.getText().toString();
                        // A new search starts again from the first page
                        page = 1;
                        mvpPresenter.getNewsList(SearchNewsActivity.this, String.valueOf(page), "10", keyword);
                    }
                    return true;
                }
                return false;
            }
        });
        news_search_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        news_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, so after a first page of results the
                // next call asks for page "2" with the same keyword.
                page++;
                mvpPresenter.getNewsList(SearchNewsActivity.this, String.valueOf(page), "10", keyword);
            }
        });
        news_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh keeps the current keyword and reloads from page 1, so the reply
                // replaces the list.
                page = 1;
                mvpPresenter.getNewsList(SearchNewsActivity.this, String.valueOf(page), "10", keyword);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new NewsListAdapter();
        search_news_list.setLayoutManager(new LinearLayoutManager(this));
        search_news_list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getNewsBannerSuccess(String result) {

    }

    @Override
    public void getNewsBannerFailed() {

    }


    @Override
    public void getNewsListSuccess(String result) {
        // The parse happens before the code check. Both refresh indicators are stopped for every
        // reply, so neither spinner stays visible.
        news = gson.fromJson(result, NewsBeann.class);
        news_refresh.finishRefresh();
        news_refresh.finishLoadMore();
        if (news.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (news.getData() != null) {
                // True replaces the adapter data and false appends. For example, a search sets
                // page 1 and replaces the list, then one load-more sets page 2 and appends.
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, news.getData(), 0, 20, Code.NONE);
                } else {
                    CommonUtil.setListData(adapter, false, news.getData(), 0, 20, Code.NONE);
                }
            }
        } else {
            // On a non-200 code the server's message is shown, the list is left unchanged and a
            // load-more's page is stepped back.
            if (page > 1) page--;
            ToastUtils.showToast(news.getMsg());
        }
    }

    @Override
    public void getNewsListFailed() {
        // Both indicators are stopped here too, because the failed request may have come from
        // either gesture.
        news_refresh.finishRefresh();
        news_refresh.finishLoadMore();
        if (page > 1) page--;
        ToastUtils.showToast("获取资讯数据失败");
    }
}
