/*
 * Lists notices of category "0" with two tabs: nearby ("1") and all ("2"). The pull-to-refresh and
 * load-more callbacks set page and isRefresh, then call load. The presenter reports back through
 * getHomepageListSuccess or getHomepageListFailed. Those methods close the refresh indicators and
 * replace or append the page in the adapter. Switching tabs changes flag and triggers a fresh
 * refresh, so the list always matches the selected tab.
 */
package com.cs.zhongxun.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.SplashActivity;
import com.cs.zhongxun.adapter.HomepageListAdapter;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.bean.HomepageBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.inter.FeedScrollListener;
import com.cs.zhongxun.presenter.HomepagePresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.HomepageView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 寻人寻物列表 (zx_type "0")：附近 "1" / 全部 "2"
 */
public class FindFragment extends BaseMvpFragment<HomepagePresenter> implements HomepageView {
    private TextView nearby_text, all_text;
    private ImageView nearby_bg, all_bg;
    private SmartRefreshLayout homepage_list_refresh;
    private RecyclerView homepage_list;
    private HomepageListAdapter adapter;
    /**
     * Current tab sent to the server; "1" nearby is selected by default.
     */
    private String flag = "1";
    /**
     * 1-based page number; reset to 1 on refresh and incremented on load-more.
     */
    private int page = 1;
    /**
     * Tells the success handler whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh = true;

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter(this);
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_page_child, container, false);
    }

    @Override
    protected void bindViews(View view) {
        nearby_text = view.findViewById(R.id.nearby_text);
        all_text = view.findViewById(R.id.all_text);
        nearby_bg = view.findViewById(R.id.nearby_bg);
        all_bg = view.findViewById(R.id.all_bg);
        homepage_list_refresh = view.findViewById(R.id.homepage_list_refresh);
        homepage_list = view.findViewById(R.id.homepage_list);
        // The shared layout has an attention tab that this list does not use, so it is hidden.
        view.findViewById(R.id.attention_view).setVisibility(View.GONE);
        view.findViewById(R.id.nearby_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab("1");
            }
        });
        view.findViewById(R.id.all_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab("2");
            }
        });
    }

    @Override
    protected void processLogic() {
        // The adapter is created for category "0", matching the type sent in load.
        adapter = new HomepageListAdapter("0");
        homepage_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        homepage_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        homepage_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                load();
            }
        });
        homepage_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the second load-more asks for page
                // 3.
                page++;
                isRefresh = false;
                load();
            }
        });
        homepage_list.addOnScrollListener(new FeedScrollListener(getActivity()));
        // Triggers the refresh listener once on start, which loads page 1 of the default tab.
        homepage_list_refresh.autoRefresh();
    }

    private void load() {
        // Page size "10", category "0", then the tab flag and the city and coordinates held
        // statically by SplashActivity.
        mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "0", flag, SplashActivity.city,
                String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));
    }

    private void selectTab(String tab) {
        flag = tab;
        nearby_text.setTextColor(getResources().getColor(tab.equals("1") ? R.color.color_e46868 : R.color.color_888));
        all_text.setTextColor(getResources().getColor(tab.equals("2") ? R.color.color_e46868 : R.color.color_888));
        nearby_bg.setVisibility(tab.equals("1") ? View.VISIBLE : View.GONE);
        all_bg.setVisibility(tab.equals("2") ? View.VISIBLE : View.GONE);
        // A tab change reloads from page 1 through the refresh listener rather than appending to
        // the old tab's list.
        homepage_list_refresh.autoRefresh();
    }

    @Override
    public void getHomepageListSuccess(String json) {
        // Both indicators are finished whichever way the request was made, so neither spinner
        // stays running.
        homepage_list_refresh.finishRefresh();
        homepage_list_refresh.finishLoadMore();
        HomepageBean homepage = new Gson().fromJson(json, HomepageBean.class);
        if (homepage.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // A null data list becomes an empty list. On refresh, the empty page shown is the
            // Code.NO_DATA view; on load-more, nothing is appended.
            CommonUtil.setListData(adapter, isRefresh, homepage.getData() == null
                    ? new ArrayList<HomepageBean.DataBean>() : homepage.getData(), 0, 20, Code.NO_DATA);
        } else {
            ToastUtils.showToast(homepage.getMsg());
        }
    }

    @Override
    public void getHomepageListFailed() {
        homepage_list_refresh.finishRefresh();
        homepage_list_refresh.finishLoadMore();
        ToastUtils.showToast("获取数据失败");
    }
}
