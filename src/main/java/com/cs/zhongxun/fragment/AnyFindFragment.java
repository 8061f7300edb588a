/*
 * Shows a paged, pull-to-refresh feed in three tabs that share one RecyclerView and one adapter. A
 * tab click sets flag and either shows that tab's cached items or starts a refresh. Refresh and
 * load-more reset or advance that tab's own page counter and ask the presenter for ten items. The
 * success callback parses the JSON, files the items under the tab recorded in loadFlag, and passes
 * the new page to the adapter only if that tab is still shown. Failures give a load-more page
 * back, and the attention tab opens login when no token is stored.
 */
package com.cs.zhongxun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.SplashActivity;
import com.cs.zhongxun.adapter.HomepageListAdapter;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.bean.HomepageBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.inter.FeedScrollListener;
import com.cs.zhongxun.presenter.HomepagePresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.HomepageView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AnyFindFragment extends BaseMvpFragment<HomepagePresenter> implements HomepageView {
    @BindView(R.id.nearby_view)
    RelativeLayout nearby_view;
    @BindView(R.id.all_view)
    RelativeLayout all_view;
    @BindView(R.id.attention_view)
    RelativeLayout attention_view;
    @BindView(R.id.homepage_list)
    RecyclerView homepage_list;
    @BindView(R.id.homepage_list_refresh)
    SmartRefreshLayout homepage_list_refresh;
    @BindView(R.id.nearby_text)
    TextView nearby_text;
    @BindView(R.id.all_text)
    TextView all_text;
    @BindView(R.id.attention_text)
    TextView attention_text;
    @BindView(R.id.nearby_bg)
    ImageView nearby_bg;
    @BindView(R.id.all_bg)
    ImageView all_bg;
    @BindView(R.id.attention_bg)
    ImageView attention_bg;

    Unbinder unbinder;

    /**
     * Page number of the latest request, copied from the tab's own counter; pageBack and the
     * null-data branch read it.
     */
    private int page = 1;
    /**
     * Separate counters let each tab keep its paging position across tab switches; each starts at
     * 1 and a refresh sets it back to 1.
     */
    private int nearbyPage = 1;
    private int allPage = 1;
    private int attentionPage = 1;
    /**
     * Shown tab: "1" nearby, "2" all, and any other value (set to "3") attention; it is also
     * passed to getHomepageList as the list type.
     */
    private String flag = "1";
    /**
     * The tab whose list request is in flight (the refresh layout lets one run at a time); its
     * answer goes to that tab even if another one is shown by then.
     */
    private String loadFlag = "1";

    private Gson gson = new Gson();
    private HomepageBean homepage;
    HomepageListAdapter adapter;

    /**
     * Caches holding every page loaded so far for each tab; a tab's cache is cleared when its page
     * 1 comes back.
     */
    private List<HomepageBean.DataBean> nearbyList = new ArrayList<>();
    private List<HomepageBean.DataBean> allList = new ArrayList<>();
    private List<HomepageBean.DataBean> attentionList = new ArrayList<>();
    /**
     * Never filled in this class; passed to the adapter to clear the shown list.
     */
    private List<HomepageBean.DataBean> emptyData = new ArrayList<>();

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // activity resize模式变成平移模式
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bindings made here are released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_page_child_2, container, false);
    }

    @Override
    protected void bindViews(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic() {

        // One adapter is built with "2" and reused by all three tabs, so switching tabs replaces
        // its items instead of swapping adapters.
        adapter = new HomepageListAdapter("2");
        homepage_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        homepage_list.setAdapter(adapter);

        // Triggers the refresh listener set in setListener; since flag starts at "1", the first
        // request is page 1 of the nearby tab.
        homepage_list_refresh.autoRefresh();
    }

    /**
     * True for a refresh and false for a load-more; the success callback uses it to replace or
     * extend the adapter's items.
     */
    boolean isRefresh = true;
    boolean isScroll = false;
    int totalScrollY = 0;

    @Override
    protected void setListener() {
        homepage_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                isRefresh = true;
                isScroll = false;
                loadFlag = flag;
                // Each branch resets its tab's counter and mirrors it into page; only the
                // attention request also sends the stored token.
                if (flag.equals("1")) {
                    nearbyPage = 1;
                    page = nearbyPage;
                    mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "2", flag, SplashActivity.city, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));

                } else if (flag.equals("2")) {
                    allPage = 1;
                    page = allPage;
                    mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "2", flag, SplashActivity.city, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));

                } else {
                    attentionPage = 1;
                    page = attentionPage;
                    mvpPresenter.getHomepageList(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "2", flag, SplashActivity.city, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));

                }
            }
        });

        homepage_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // This increment is overwritten below; page ends equal to the tab's new counter,
                // e.g. nearbyPage 2 becomes 3 and page becomes 3.
                page++;
                isRefresh = false;
                loadFlag = flag;
                if (flag.equals("1")) {
                    nearbyPage++;
                    page = nearbyPage;
                    mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "2", flag, SplashActivity.city, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));


                } else if (flag.equals("2")) {
                    allPage++;
                    page = allPage;
                    mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "2", flag, SplashActivity.city, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));

                } else {
                    attentionPage++;
                    page = attentionPage;
                    mvpPresenter.getHomepageList(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "2", flag, SplashActivity.city, String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));

                }
            }
        });

        homepage_list.addOnScrollListener(new FeedScrollListener(getActivity()));
    }

    @OnClick({R.id.nearby_view, R.id.all_view, R.id.attention_view})
    @Nullable
    public void onViewClicked(View view) {
        // Each case highlights the chosen tab's text and underline and hides the other two before
        // showing the list.
        switch (view.getId()) {
            case R.id.nearby_view:
                flag = "1";
                nearby_text.setTextColor(getResources().getColor(R.color.color_e46868));
                all_text.setTextColor(getResources().getColor(R.color.color_888));
                attention_text.setTextColor(getResources().getColor(R.color.color_888));
                nearby_bg.setVisibility(View.VISIBLE);
                all_bg.setVisibility(View.GONE);
                attention_bg.setVisibility(View.GONE);

                // If the tab already has cached items, they are shown without a request. Otherwise
                // a refresh loads page 1 for it.
                // The adapter gets a copy: it appends later pages itself, so it must not share the cache.
                if (nearbyList.isEmpty()) {
                    homepage_list_refresh.autoRefresh();
                } else {
                    CommonUtil.setListData(adapter, true, new ArrayList<>(nearbyList), 0, 20, Code.NO_DATA);
                }
                break;
            case R.id.all_view:
                flag = "2";
                nearby_text.setTextColor(getResources().getColor(R.color.color_888));
                all_text.setTextColor(getResources().getColor(R.color.color_e46868));
                attention_text.setTextColor(getResources().getColor(R.color.color_888));
                nearby_bg.setVisibility(View.GONE);
                all_bg.setVisibility(View.VISIBLE);
                attention_bg.setVisibility(View.GONE);

                if (allList.isEmpty()) {
                    homepage_list_refresh.autoRefresh();
                } else {
                    CommonUtil.setListData(adapter, true, new ArrayList<>(allList), 0, 20, Code.NO_DATA);
                }
                break;
            case R.id.attention_view:
                // toLoginActivity returns true and starts login when no token is stored, so the
                // attention tab is selected only for a logged-in user.
                if (!toLoginActivity()) {
                    flag = "3";
                    nearby_text.setTextColor(getResources().getColor(R.color.color_888));
                    all_text.setTextColor(getResources().getColor(R.color.color_888));
                    attention_text.setTextColor(getResources().getColor(R.color.color_e46868));
                    nearby_bg.setVisibility(View.GONE);
                    all_bg.setVisibility(View.GONE);
                    attention_bg.setVisibility(View.VISIBLE);

                    if (attentionList.isEmpty()) {
                        homepage_list_refresh.autoRefresh();
                    } else {
                        CommonUtil.setListData(adapter, true, new ArrayList<>(attentionList), 0, 20, Code.NO_DATA);
                    }
                }
                break;
        }
    }

    @Override
    public void getHomepageListSuccess(String json) {
        // Both finish calls run because one callback serves refresh and load-more and it does not
        // tell which was active.
        homepage_list_refresh.finishRefresh();
        homepage_list_refresh.finishLoadMore();
        // A list holding one empty object, ":[{}],", is turned into an empty list before parsing,
        // so no blank item is added.
        homepage = gson.fromJson(json.replace(":[{}],", ":[],"), HomepageBean.class);
        if (homepage.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (homepage.getData() != null) {
                if (loadFlag.equals("1")) {
                    // Page 1 replaces the cache and later pages append; for example a nearby
                    // refresh drops the old nearby items before adding the new ones.
                    if (nearbyPage == 1)
                        nearbyList.clear();
                    nearbyList.addAll(homepage.getData());
                } else if (loadFlag.equals("2")) {
                    if (allPage == 1)
                        allList.clear();
                    allList.addAll(homepage.getData());
                } else {
                    if (attentionPage == 1)
                        attentionList.clear();
                    attentionList.addAll(homepage.getData());
                }
                // Only the newly received page goes to the adapter, and only while its tab is shown.
                // isRefresh decides whether it replaces or extends the shown items.
                if (loadFlag.equals(flag))
                    CommonUtil.setListData(adapter, isRefresh, homepage.getData(), 0, 20, Code.NO_DATA);
            } else {
                // Null data (nothing more) clears the shown list only for a first page of the shown
                // tab; pages loaded before stay.
                if (page == 1 && loadFlag.equals(flag)) {
                    CommonUtil.setListData(adapter, true, emptyData, 0, 20, Code.NO_DATA);
                }
            }
        } else {
            // A non-success code shows the server message and gives a load-more page back, leaving
            // cache and adapter unchanged.
            ToastUtils.showToast(homepage.getMsg());
            pageBack();
        }
    }

    @Override
    public void getHomepageListFailed() {
        homepage_list_refresh.finishRefresh();
        homepage_list_refresh.finishLoadMore();
        ToastUtils.showToast("获取数据失败");
        pageBack();
    }

    /** A load-more that failed gives its page back to the tab that asked, so it is asked again. */
    private void pageBack() {
        // For example, the all tab fails on allPage 3: page drops to 2 and allPage to 2, so the
        // next load-more asks for page 3 again. A failed page 1 stays at 1.
        if (page > 1) {
            page--;
            if (loadFlag.equals("1")) nearbyPage--;
            else if (loadFlag.equals("2")) allPage--;
            else attentionPage--;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views bound in onCreateView must not be used after this call.
        unbinder.unbind();
    }

    /***
     * 点击没登录跳转登录页面
     */
    public boolean toLoginActivity() {
        // An empty stored token counts as not logged in: the login screen is started and the
        // caller is told to stop.
        if (SharedPreferencesManager.getToken().equals("")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

}
