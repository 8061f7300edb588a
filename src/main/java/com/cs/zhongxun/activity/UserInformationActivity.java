/*
 * Shows another user's profile header (avatar, nickname, ID, follow and fan counts, follow state)
 * and a paged list of that user's posts. It also lets the viewer follow or unfollow that user, or
 * open a complaint screen about them. Every pull-to-refresh or load-more sends the same profile
 * request to the presenter with a page number, and the presenter answers through the
 * UserInformationView callbacks. The header is filled only from page-1 answers, but every answer
 * replaces the userInformation field that the complaint and follow handlers read. The follow
 * button's label is both displayed state and input, because its text decides which flag the follow
 * request sends.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.UserReleaseListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.UserInformationBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.UserInformationPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.UserInformationView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class UserInformationActivity extends BaseMvpActivity<UserInformationPresenter> implements UserInformationView {
    @BindView(R.id.user_information_titleBar)
    EasyTitleBar user_information_titleBar;
    @BindView(R.id.release_list)
    RecyclerView release_list;
    @BindView(R.id.user_info_refresh)
    SmartRefreshLayout user_info_refresh;
    @BindView(R.id.user_head)
    RoundedImageView user_head;
    @BindView(R.id.user_nickname)
    TextView user_nickname;
    @BindView(R.id.user_id)
    TextView user_id;
    @BindView(R.id.user_attention_amount)
    TextView user_attention_amount;
    @BindView(R.id.user_fans_amount)
    TextView user_fans_amount;
    @BindView(R.id.user_attention)
    TextView user_attention;
    /**
     * Holds the posts list; it is created in processLogic and handed to CommonUtil.setListData
     * with the posts from each successful answer.
     */
    UserReleaseListAdapter adapter;

    /**
     * Whose profile is shown; it is read from the "userId" intent extra and sent unchanged with
     * every profile request.
     */
    private String userId;
    /**
     * The 1-based page of the posts list: it is reset to 1 on refresh and raised on load more.
     */
    private int page = 1;

    CommentResult result;
    /**
     * The last parsed profile answer for any page; it is null until the first answer arrives,
     * which is why both click handlers check it before use.
     */
    UserInformationBean userInformation;
    private Gson gson = new Gson();

    @Override
    protected UserInformationPresenter createPresenter() {
        return new UserInformationPresenter(UserInformationActivity.this);
    }

    @Override
    protected void loadViewLayout() {
        // Read before the layout is set; if the extra is absent, userId stays null and is passed
        // that way to every request.
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.activity_user_information);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // Builds the complaint label at runtime and adds it as the title bar's first right view;
        // setListener reaches it through getRightLayout(0), so it has to be added before that
        // listener is attached.
        TextView complaint = new TextView(UserInformationActivity.this);
        complaint.setText("投诉");
        complaint.setPadding(15, 5, 15, 5);
        complaint.setTextColor(getResources().getColor(R.color.appColor));
        complaint.setTextSize(16);
        user_information_titleBar.addRightView(complaint);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first, so the header and follow state
        // are reloaded each time; autoRefresh ends up in the OnRefreshListener below.
        user_info_refresh.autoRefresh();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        adapter = new UserReleaseListAdapter();
        release_list.setLayoutManager(new LinearLayoutManager(this));
        release_list.setNestedScrollingEnabled(false);
        release_list.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        user_information_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        user_information_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a profile with data has loaded, since the complaint screen is
                // given the target's avatar, name and ID.
                if (userInformation != null && userInformation.getData() != null) {
                    Intent intent = new Intent();
                    intent.setClass(UserInformationActivity.this, ComplaintActivity.class);
                    intent.putExtra("complaintType", 2);   //类型  2投诉用户
                    intent.putExtra("complaintUserHead", userInformation.getData().getHead_img());
                    intent.putExtra("complaintUserName", userInformation.getData().getUsername());
                    intent.putExtra("complaintUserId", userInformation.getData().getId());
                    startActivity(intent);
                }
            }
        });
        user_info_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with a page size of "10", and a page-1
                // answer redraws the header as well as the list.
                page = 1;
                mvpPresenter.getUserInformation(UserInformationActivity.this, SharedPreferencesManager.getToken(), userId, String.valueOf(page), "10");
            }
        });
        user_info_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; a failed load steps it back.
                page++;
                mvpPresenter.getUserInformation(UserInformationActivity.this, SharedPreferencesManager.getToken(), userId, String.valueOf(page), "10");
            }
        });
        user_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInformation == null || userInformation.getData() == null) {
                    return;
                }
                // The current label picks the request: "1" while it shows the followed text, "0"
                // otherwise; attentionOperationSuccess then flips the label, so successive taps
                // alternate between the two.
                if (user_attention.getText().toString().equals("已关注")) {
                    mvpPresenter.attentionOperation(UserInformationActivity.this, SharedPreferencesManager.getToken(), "1", String.valueOf(userInformation.getData().getId()));
                } else {
                    mvpPresenter.attentionOperation(UserInformationActivity.this, SharedPreferencesManager.getToken(), "0", String.valueOf(userInformation.getData().getId()));
                }
            }
        });
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    public void getUserInformationSuccess(String data) {
        // Both finish calls run whichever gesture started the request, so the spinner stops on
        // every answer, including error codes.
        user_info_refresh.finishLoadMore();
        user_info_refresh.finishRefresh();
        // Replaces the stored profile on every answer, later pages and error codes included, so
        // the click handlers always read the newest one.
        userInformation = gson.fromJson(data, UserInformationBean.class);
        if (userInformation.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (userInformation.getData() != null) {
                // Only the first page redraws the header; later pages just pass their posts to
                // setListData with false instead of true as its second argument.
                if (page == 1) {
                    if (userInformation.getData().getIs_follow() == 1) {
                        user_attention.setText("已关注");
                    } else {
                        user_attention.setText("关注");
                    }
                    if (userInformation.getData().getHead_img() != null) {
                        ImageLoader.headWith(this, userInformation.getData().getHead_img(), user_head);
                    }
                    user_nickname.setText(userInformation.getData().getUsername());
                    user_id.setText("ID:" + userInformation.getData().getId());
                    // Counts go through getFormat, so 25000 follows is shown as "2.5W".
                    user_attention_amount.setText(getFormat(userInformation.getData().getMy_follow()));
                    user_fans_amount.setText(getFormat(userInformation.getData().getMy_fan()));
                    if (userInformation.getData().getPublish() != null) {
                        CommonUtil.setListData(adapter, true, userInformation.getData().getPublish(), 0, 20, Code.NO_DATA);
                    }
                } else {
                    if (userInformation.getData().getPublish() != null) {
                        CommonUtil.setListData(adapter, false, userInformation.getData().getPublish(), 0, 20, Code.NO_DATA);
                    }
                }
            }
        } else {
            // A rejected later page steps page back so the next load more asks for the same page
            // again; page 1 is the floor.
            if (page > 1) page--;
            ToastUtils.showToast(userInformation.getMsg());
        }
    }

    @Override
    public void getUserInformationFailed() {
        ToastUtils.showToast("获取用户信息失败");
        user_info_refresh.finishLoadMore();
        user_info_refresh.finishRefresh();
        if (page > 1) page--;
    }

    @Override
    public void attentionOperationSuccess(String data) {
        result = gson.fromJson(data, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // Flips the locally held follow state and moves the fan count by one instead of
            // reloading; e.g. 9999 fans plus a follow becomes 10000, shown as "1.0W".
            if (userInformation.getData().getIs_follow() == 1) {
                user_attention.setText("关注");
                userInformation.getData().setIs_follow(0);
                userInformation.getData().setMy_fan(userInformation.getData().getMy_fan() - 1);
            } else {
                user_attention.setText("已关注");
                userInformation.getData().setIs_follow(1);
                userInformation.getData().setMy_fan(userInformation.getData().getMy_fan() + 1);
            }
            user_fans_amount.setText(getFormat(userInformation.getData().getMy_fan()));
        } else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void attentionOperationFailed() {
        ToastUtils.showToast("操作失败");
    }

    /**
     * Below 10000 the number is shown as is; otherwise it is divided by 10000 and printed to one
     * decimal with a "W" suffix, e.g. 12345 gives 1.2345 and then "1.2W", while 9999 stays "9999".
     */
    public String getFormat(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            double data = ((double) num) / 10000.0;
            return String.format("%.1f", data) + "W";
        }

    }
}
