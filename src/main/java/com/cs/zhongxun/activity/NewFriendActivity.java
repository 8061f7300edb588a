/*
 * Shows the signed-in user's pending friend applications in two lists, one filled from the
 * response's near_three entries and one from its away_three entries, with an empty-state message
 * when both are empty. Each time the screen resumes, on pull-to-refresh, and after an agree or
 * refuse call succeeds, the presenter is asked for the applications using the saved token. The
 * resulting JSON comes back through getFriendApplySuccess, which parses it, shows or hides each
 * section and fills its adapter. Both adapters are handed the presenter, and the agree and refuse
 * results come back through the callbacks further down.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.FriendApplyNTDAdapter;
import com.cs.zhongxun.adapter.FriendApplyTDBAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.FriendApplyBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.NewFriendPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.NewFriendView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

import java.util.List;

public class NewFriendActivity extends BaseMvpActivity<NewFriendPresenter> implements NewFriendView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.nearly_three_days_tv)
    TextView nearly_three_days_tv;
    @BindView(R.id.three_day_before_tv)
    TextView three_day_before_tv;
    @BindView(R.id.add_friend_scroll)
    NestedScrollView add_friend_scroll;
    @BindView(R.id.add_friend_refresh)
    SwipeRefreshLayout add_friend_refresh;

    private RecyclerView nearly_three_days_list;//最近三天
    private RecyclerView three_day_before_list;//三天以前
    /**
     * Empty-state text, shown only when neither list has entries or the response carries no data.
     */
    private TextView mNoFriends;

    /**
     * One Gson instance is reused for every response this screen parses.
     */
    private Gson gson = new Gson();
    /**
     * Replaced by each friend-application response, so it always holds the most recent parse.
     */
    FriendApplyBean friendApply;
    EasyTitleBar titleBar;
    private FriendApplyTDBAdapter adapter;
    private FriendApplyNTDAdapter threeDaysAdapter;

    /**
     * Holds the last agree or refuse response; both callbacks overwrite it.
     */
    CommentResult result;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected NewFriendPresenter createPresenter() {
        return new NewFriendPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        initView();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // processLogic uses the RecyclerViews that initView looks up, so it depends on bindViews
        // having run first.
        adapter = new FriendApplyTDBAdapter(mvpPresenter);
        three_day_before_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so that this list moves with the enclosing NestedScrollView
        // instead of scrolling on its own.
        three_day_before_list.setNestedScrollingEnabled(false);
        three_day_before_list.setAdapter(adapter);

        threeDaysAdapter = new FriendApplyNTDAdapter(mvpPresenter);
        nearly_three_days_list.setNestedScrollingEnabled(false);
        nearly_three_days_list.setLayoutManager(new LinearLayoutManager(this));
        nearly_three_days_list.setAdapter(threeDaysAdapter);
    }

    @Override
    protected void setListener() {
        add_friend_refresh.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in processLogic reloads the applications every time the screen
        // returns to the front, for example after coming back from AddFriendActivity.
        mvpPresenter.getFriendApply(this, SharedPreferencesManager.getToken());
    }

    private void initView() {
        nearly_three_days_list = findViewById(R.id.nearly_three_days_list);
        three_day_before_list = findViewById(R.id.three_day_before_list);
        mNoFriends = findViewById(R.id.show_no_friend);
        titleBar = findViewById(R.id.new_friend_titleBar);
        // The click listener set on getRightLayout(0) below is meant for this view, as it is the
        // first right-side view added to the bar.
        TextView text = new TextView(this);
        text.setText("添加朋友");
        text.setPadding(0, 0, 15, 0);
        text.setTextColor(getResources().getColor(R.color.color_212d2e));
        text.setTextSize(15);
        titleBar.addRightView(text);
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NewFriendActivity.this, AddFriendActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getFriendApplySuccess(String json) {
        // The spinner is stopped before anything else, so it clears on every path, including an
        // error code.
        add_friend_refresh.setRefreshing(false);
        boolean isNoThreeDaysBefore = false;
        boolean isNoNearlyThreeDays = false;
        friendApply = gson.fromJson(json, FriendApplyBean.class);
        if (friendApply.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (friendApply.getData() != null) {
                // Every section is hidden first, and each one is shown again only if its list
                // turns out to have entries.
                three_day_before_list.setVisibility(View.GONE);
                nearly_three_days_list.setVisibility(View.GONE);
                mNoFriends.setVisibility(View.GONE);
                List<FriendApplyBean.DataBean.AwayThreeBean> away_three = friendApply.getData().getAway_three();
                // A null list and an empty list are handled the same way: the section and its
                // header stay hidden and a flag records that it was empty.
                if (away_three == null || friendApply.getData().getAway_three().isEmpty()) {
                    three_day_before_list.setVisibility(View.GONE);
                    three_day_before_tv.setVisibility(View.GONE);
                    isNoThreeDaysBefore = true;
                } else {
                    three_day_before_list.setVisibility(View.VISIBLE);
                    three_day_before_tv.setVisibility(View.VISIBLE);
                    CommonUtil.setListData(adapter, true, friendApply.getData().getAway_three(), 0, 20, Code.NONE);
                }
                if (friendApply.getData().getNear_three() == null || friendApply.getData().getNear_three().isEmpty()) {
                    nearly_three_days_list.setVisibility(View.GONE);
                    nearly_three_days_tv.setVisibility(View.GONE);
                    isNoNearlyThreeDays = true;
                } else {
                    nearly_three_days_list.setVisibility(View.VISIBLE);
                    nearly_three_days_tv.setVisibility(View.VISIBLE);
                    CommonUtil.setListData(threeDaysAdapter, true, friendApply.getData().getNear_three(), 0, 20, Code.NONE);
                }
                // For example, if near_three has two entries and away_three is empty, only the
                // near_three section shows and the scroll view stays visible. If both are empty,
                // the scroll view is hidden and only the empty-state text remains.
                if (isNoThreeDaysBefore && isNoNearlyThreeDays) {
                    mNoFriends.setVisibility(View.VISIBLE);
                    add_friend_scroll.setVisibility(View.GONE);
                } else {
                    mNoFriends.setVisibility(View.GONE);
                    add_friend_scroll.setVisibility(View.VISIBLE);
                }
            } else {
                // With no data object, the empty-state text is shown, but the scroll view keeps
                // whatever visibility it had from an earlier response.
                three_day_before_list.setVisibility(View.GONE);
                nearly_three_days_list.setVisibility(View.GONE);
                mNoFriends.setVisibility(View.VISIBLE);
            }
        } else {
            // On an error code the lists keep their earlier contents, and only the server's
            // message is shown.
            ToastUtils.showToast(friendApply.getMsg());
        }
    }

    @Override
    public void getFriendApplyFailed() {
        // The spinner is stopped on failure too, so a pull-to-refresh never stays stuck spinning.
        add_friend_refresh.setRefreshing(false);
        ToastUtils.showToast("获取好友申请失败");
    }

    @Override
    public void agreeFriendApplySuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已同意请求");
            // Fetching again makes both lists reflect the server's state after the application has
            // been handled.
            mvpPresenter.getFriendApply(this, SharedPreferencesManager.getToken());
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void agreeFriendApplyFailed() {
        ToastUtils.showToast("同意好友申请失败");
    }

    @Override
    public void refuseFriendApplySuccess(String json) {
        result = gson.fromJson(json, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已拒绝请求");
            // The same re-fetch as after agreeing, so the refused application's new state is
            // reloaded from the server.
            mvpPresenter.getFriendApply(this, SharedPreferencesManager.getToken());
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void refuseFriendApplyFailed() {
        ToastUtils.showToast("拒绝好友申请失败");
    }

    @Override
    public void onRefresh() {
        // The same request as onResume. getFriendApplySuccess or getFriendApplyFailed then stops
        // the spinner.
        mvpPresenter.getFriendApply(this, SharedPreferencesManager.getToken());
    }
}
