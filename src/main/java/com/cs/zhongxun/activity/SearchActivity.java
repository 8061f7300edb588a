/*
 * Searches listed items by keyword within a module taken from the launching intent. It keeps a
 * most-recent-first search history in shared preferences as a JSON string list. A search started
 * from the button, the keyboard's search action or a history tap goes through search(). That
 * method records the keyword, switches from the history panel to the result list and requests page
 * 1. Pull-to-refresh and load-more reuse the stored keyword, with the page reset or advanced.
 * Results arrive in hotSearchSuccess, which ends both refresh states and hands the page to
 * CommonUtil.setListData, replacing the list only for page 1.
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

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.HistorySearchAdapter;
import com.cs.zhongxun.adapter.HomepageListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.HomepageBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.inter.HistorySearchDeleteListener;
import com.cs.zhongxun.inter.OnItemClickListener;
import com.cs.zhongxun.presenter.SearchPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.SearchVew;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索物品 (index/search)：extra "module" 为分类 zx_type（""：全部）；搜索历史存在设置 "zhongxunsearch_history"
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchVew,
        HistorySearchDeleteListener, OnItemClickListener {
    private EditText search_edit;
    private View history_view;
    private SmartRefreshLayout search_refresh;
    private HistorySearchAdapter historyAdapter;
    private HomepageListAdapter resultAdapter;
    /**
     * This list object is shared with historyAdapter, so changes made here appear once
     * notifyDataSetChanged runs in saveHistory.
     */
    private List<String> history;
    private String module;
    /**
     * Holds the keyword of the last submitted search, which refresh and load-more reuse even if
     * the text box has changed since.
     */
    private String keyword = "";
    /**
     * The page number starts at 1 and belongs to the last request, and every request asks for "10"
     * rows.
     */
    private int page = 1;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void bindViews() {
        search_edit = findViewById(R.id.search_edit);
        history_view = findViewById(R.id.history_view);
        search_refresh = findViewById(R.id.search_refresh);
        RecyclerView history_list = findViewById(R.id.history_list);
        RecyclerView search_list = findViewById(R.id.search_list);
        module = getIntent().getStringExtra("module");
        // A missing extra is treated the same as an empty module.
        if (module == null) {
            module = "";
        }
        // When nothing has been stored yet, fromJson on a null string gives null and an empty list
        // is used instead.
        history = new Gson().fromJson(SharedPreferencesManager.getValue("zhongxunsearch_history"),
                new TypeToken<List<String>>() {
                }.getType());
        if (history == null) {
            history = new ArrayList<>();
        }
        historyAdapter = new HistorySearchAdapter(this, history, this, this);
        history_list.setLayoutManager(new LinearLayoutManager(this));
        history_list.setAdapter(historyAdapter);
        resultAdapter = new HomepageListAdapter(module);
        search_list.setLayoutManager(new LinearLayoutManager(this));
        search_list.setAdapter(resultAdapter);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.search_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(search_edit.getText().toString().trim());
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, and other editor actions return false so
                // they keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(search_edit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        search_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mvpPresenter.search(SearchActivity.this, module, keyword, String.valueOf(page), "10");
            }
        });
        search_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so hotSearchSuccess sees page > 1 and
                // appends instead of replacing.
                page++;
                mvpPresenter.search(SearchActivity.this, module, keyword, String.valueOf(page), "10");
            }
        });
    }

    private void search(String text) {
        // Whitespace-only input counts as empty after the trim done by the callers, so it only
        // shows a toast with no history change and no request.
        if (text.equals("")) {
            ToastUtils.showToast("请输入搜索内容");
            return;
        }
        hintKbTwo();
        keyword = text;
        // Remove-then-insert moves a repeated keyword to the front instead of duplicating it. For
        // example, history [b, a] searched with "a" becomes [b] and then [a, b].
        history.remove(text);
        history.add(0, text);
        saveHistory();
        history_view.setVisibility(View.GONE);
        search_refresh.setVisibility(View.VISIBLE);
        page = 1;
        mvpPresenter.search(this, module, keyword, String.valueOf(page), "10");
    }

    private void saveHistory() {
        // The whole list is rewritten as JSON on every change, which keeps the stored and
        // displayed history in step.
        SharedPreferencesManager.setValue("zhongxunsearch_history", new Gson().toJson(history));
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void hotSearchSuccess(String json) {
        // Both states are finished because this response may answer a refresh, a load-more or a
        // fresh search.
        search_refresh.finishRefresh();
        search_refresh.finishLoadMore();
        HomepageBean result = new Gson().fromJson(json, HomepageBean.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // page == 1 makes setListData replace rather than append, and null data is turned into
            // an empty list first.
            CommonUtil.setListData(resultAdapter, page == 1, result.getData() == null
                    ? new ArrayList<HomepageBean.DataBean>() : result.getData(), 0, 20, Code.NO_SEARCH_RESULT);
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void hotSearchFailed() {
        search_refresh.finishRefresh();
        search_refresh.finishLoadMore();
        ToastUtils.showToast("搜索失败");
    }

    @Override
    public void onHistorySearchDelete(int position) {
        // The position comes from the adapter's delete callback and indexes the same shared list.
        history.remove(position);
        saveHistory();
    }

    @Override
    public void OnItemClick(int position) {
        // The text box is filled first so what it shows matches the keyword being searched.
        search_edit.setText(history.get(position));
        search(history.get(position));
    }
}
