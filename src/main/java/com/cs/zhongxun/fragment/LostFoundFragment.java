/*
 * Lists lost-and-found posts in two tabs, nearby ("1") and all ("2"), in one RecyclerView under a
 * pull-to-refresh layout. Pull to refresh and load more ask the presenter for a page of ten for
 * the current tab, passing the city and coordinates held by SplashActivity, and the presenter
 * answers through getHomepageListSuccess or getHomepageListFailed. Each tab keeps its own page
 * counter and cached list, so switching tabs can show the cache without a request. flag names the
 * tab on screen and loadFlag the one being loaded, which decides where an answer is stored.
 */
package com.cs.zhongxun.fragment;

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
import java.util.List;

public class LostFoundFragment extends BaseMvpFragment<HomepagePresenter> implements HomepageView {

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
    @BindView(R.id.nearby_view)
    RelativeLayout nearby_view;
    @BindView(R.id.all_view)
    RelativeLayout all_view;
    @BindView(R.id.attention_view)
    RelativeLayout attention_view;
    Unbinder unbinder;
    @BindView(R.id.homepage_list_refresh)
    SmartRefreshLayout homepage_list_refresh;
    @BindView(R.id.homepage_list)
    RecyclerView homepage_list;

    HomepageListAdapter adapter;


    /**
     * Page number sent with the request; both listeners set it from the current tab's counter
     * before sending.
     */
    private int page = 1;
    /**
     * Next page wanted for each tab; 1 means the first page, and the success handler clears that
     * tab's cache when it answers a request for page 1.
     */
    private int nearbyPage = 1;
    private int allPage = 1;
    /**
     * Tab on screen: "1" nearby, "2" all. Clicking the attention tab does not change it.
     */
    private String flag = "1";
    /**
     * The tab whose list request is in flight (the refresh layout lets one run at a time); its
     * answer goes to that tab even if another one is shown by then.
     */
    private String loadFlag = "1";
    private Gson gson = new Gson();
    private List<HomepageBean.DataBean> nearbyList = new ArrayList<>();
    private List<HomepageBean.DataBean> allList = new ArrayList<>();
    /**
     * Whether the running request is a refresh (true) or a load more (false); passed to
     * setListData to replace or extend what the adapter shows.
     */
    boolean isRefresh = true;
    private HomepageBean homepage;
    /**
     * Kept empty and passed to setListData to blank the list.
     */
    private List<HomepageBean.DataBean> emptyData = new ArrayList<>();

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window rather than resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_page_child, container, false);
    }

    @Override
    protected void bindViews(View view) {
        // The third tab is hidden, leaving only nearby and all.
        attention_view.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {
        adapter = new HomepageListAdapter("1");
        homepage_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        homepage_list.setAdapter(adapter);
        // Starts the refresh animation and, through the refresh listener set in setListener, the
        // request for page 1 of the current tab, nearby at first.
        homepage_list_refresh.autoRefresh();

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void setListener() {
        homepage_list_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
               isScroll = false;
                // Only tabs "1" and "2" reset a counter; for any other flag page keeps its
                // previous value.
                if (flag.equals("1")) {
                    nearbyPage = 1;
                    page = nearbyPage;
                } else if (flag.equals("2")) {
                    allPage = 1;
                    page = allPage;
                }
                isRefresh = true;
                loadFlag = flag;
                // Arguments in order: page, page size "10", "1", tab flag, city, latitude,
                // longitude, all passed as strings.
                mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "1", flag, SplashActivity.city,
                        String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));
            }
        });
        homepage_list_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment is overwritten for both known tabs; e.g. with flag "1" and
                // nearbyPage 2, nearbyPage becomes 3 and page "3" is requested, while allPage
                // stays as it was.
                page++;
                if (flag.equals("1")) {
                    nearbyPage++;
                    page = nearbyPage;
                } else if (flag.equals("2")) {
                    allPage++;
                    page = allPage;
                }
                isRefresh = false;
                loadFlag = flag;
                mvpPresenter.getHomepageList(getActivity(), String.valueOf(page), "10", "1", flag, SplashActivity.city,
                        String.valueOf(SplashActivity.lat), String.valueOf(SplashActivity.lon));
            }
        });
        homepage_list.addOnScrollListener(new FeedScrollListener(getActivity()));
    }

    @OnClick({R.id.nearby_view, R.id.all_view, R.id.attention_view})
    @Nullable
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nearby_view:
                flag = "1";
                nearby_text.setTextColor(getResources().getColor(R.color.color_e46868));
                all_text.setTextColor(getResources().getColor(R.color.color_888));
                attention_text.setTextColor(getResources().getColor(R.color.color_888));
                nearby_bg.setVisibility(View.VISIBLE);
                all_bg.setVisibility(View.GONE);
                // An empty cache means the tab was never loaded, so it fetches instead of showing
                // nothing. The adapter gets a copy: it appends later pages itself.
                if (nearbyList.isEmpty()) {
                    homepage_list_refresh.autoRefresh();
                } else {
                    CommonUtil.setListData(adapter,true, new ArrayList<>(nearbyList),0,20,Code.NO_DATA);
                }
                break;
            case R.id.all_view:
                flag = "2";
                nearby_text.setTextColor(getResources().getColor(R.color.color_888));
                all_text.setTextColor(getResources().getColor(R.color.color_e46868));
                attention_text.setTextColor(getResources().getColor(R.color.color_888));
                nearby_bg.setVisibility(View.GONE);
                all_bg.setVisibility(View.VISIBLE);
                CommonUtil.setListData(adapter,true, allList,0,20,Code.NO_DATA);
                if (allList.isEmpty()) {
                    homepage_list_refresh.autoRefresh();
                } else {
                    CommonUtil.setListData(adapter,true, new ArrayList<>(allList),0,20,Code.NO_DATA);
                }
                break;
            // Only recolours the labels and moves the selector background to the attention label;
            // flag stays, so refresh and paging keep following the previous tab.
            case R.id.attention_view:

                nearby_text.setTextColor(getResources().getColor(R.color.color_e46868));
                all_text.setTextColor(getResources().getColor(R.color.color_888));
                attention_text.setTextColor(getResources().getColor(R.color.color_888));
                attention_text.setBackground(getResources().getDrawable(R.mipmap.xrxw_selector));
                all_text.setBackground(null);
                nearby_text.setBackground(null);
                break;
        }
    }

    @Override
    public void getHomepageListSuccess(String data) {
        // Both are closed because either a refresh or a load more may have started this request.
        homepage_list_refresh.finishRefresh();
        homepage_list_refresh.finishLoadMore();
        // The replace turns a list holding one empty object into an empty list before parsing,
        // e.g. "items":[{}], becomes "items":[], so no blank item reaches the list; it only
        // matches when a comma follows the bracket.
        homepage = gson.fromJson(data.replace(":[{}],", ":[],"), HomepageBean.class);
        if (homepage.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (homepage.getData() != null) {
                // Answers are filed by loadFlag, not flag, so a page requested for nearby goes to
                // nearbyList even if the user has switched to all meanwhile.
                if (loadFlag.equals("1")) {

                    // A refresh sets the counter to 1, so page 1 replaces the cache and later
                    // pages extend it; e.g. pages 1 and 2 of ten items each leave twenty cached.
                    if (nearbyPage == 1) {
                        nearbyList.clear();
                    }
                    nearbyList.addAll(homepage.getData());
                } else if (loadFlag.equals("2")) {
                    if (allPage == 1) {
                        allList.clear();
                    }
                    allList.addAll(homepage.getData());
                }

                // Only this page's items go to the adapter, and only while its tab is shown; with
                // isRefresh false it adds them to what is shown.
                if (loadFlag.equals(flag))
                    CommonUtil.setListData(adapter, isRefresh, homepage.getData(), 0, 20, Code.NO_DATA);
            } else {
                // With no data the list is blanked only for a first page of the shown tab.
                if (page == 1 && loadFlag.equals(flag)) {
                    CommonUtil.setListData(adapter,true, emptyData,0,20,Code.NO_DATA);
                }
            }

        } else {
            // A non-success code only shows the server's message; caches and counters keep their
            // state.
            ToastUtils.showToast(homepage.getMsg());
        }


    }

    /**
     * Finishing both animations lets the layout accept the next pull; counters are not rolled
     * back, so after a failed load more the next one asks for the page after the failed one.
     */
    @Override
    public void getHomepageListFailed() {
        homepage_list_refresh.finishRefresh();
        homepage_list_refresh.finishLoadMore();
        ToastUtils.showToast("获取数据失败");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the fragment's fields stay null until onCreateView binds again.
        unbinder.unbind();
    }

    boolean isScroll=false;
    int totalScrollY;


}
