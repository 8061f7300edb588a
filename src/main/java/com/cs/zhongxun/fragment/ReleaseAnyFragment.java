/*
 * Shows the signed-in user's own releases in a paged, pull-to-refresh list and lets each open
 * entry get a larger bounty, be cancelled or be confirmed as found. Refreshing resets the page to
 * 1 and asks the presenter for that page, and loading more asks for the next one. The presenter
 * answers through the MyReleaseView callbacks, which parse the JSON with Gson and either replace
 * or extend the adapter's rows. A row button first stores the row's id in selectId and then opens
 * a dialog. The dialog reports back through onBountyComfire or onComfireFind, which send selectId
 * to the presenter, and each successful action triggers a fresh refresh.
 */
package com.cs.zhongxun.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.MyReleaseDetailActivity;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.MyReleaseBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.AddBountyDialog;
import com.cs.zhongxun.customview.ComfireFindDialog;
import com.cs.zhongxun.inter.OnBountyComfireListener;
import com.cs.zhongxun.inter.OnComfireFindListener;
import com.cs.zhongxun.presenter.MyReleasePresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyReleaseView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 类描述：什么都能发
 */
@SuppressLint("ValidFragment")
public class ReleaseAnyFragment extends BaseMvpFragment<MyReleasePresenter> implements MyReleaseView, OnBountyComfireListener, OnComfireFindListener {
    /**
     * Filled by ButterKnife in onCreateView and set back to null in onDestroyView, so it is only
     * usable while the view exists.
     */
    @BindView(R.id.release_list)
    RecyclerView release_list;
    @BindView(R.id.release_refresh)
    SmartRefreshLayout release_refresh;

    /**
     * Kept so that onDestroyView can release the bound view fields.
     */
    Unbinder unbinder;
    /**
     * The 1-based number of the last page requested: set to 1 on refresh, raised by load-more and
     * lowered after a failed request, but never below 1.
     */
    private int page = 1;
    private ReleaseListAdapter adapter;
    private Gson gson = new Gson();
    /**
     * Holds the last parsed list response. Each success callback overwrites it.
     */
    MyReleaseBean myRelease;
    /**
     * Shared by the cancel, bounty and confirm callbacks. Each one overwrites it with its own
     * parsed response.
     */
    CommentResult result;
    /**
     * Id of the row whose bounty or found button was tapped last, read later when that dialog
     * calls back. It stays 0 until the first tap.
     */
    private int selectId = 0;


    @Override
    protected MyReleasePresenter createPresenter() {
        return new MyReleasePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pan mode makes the soft keyboard shift the window instead of resizing the list layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the root view returned by the base class. Bound fields are non-null
        // only from this point on.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_release, container, false);
    }

    @Override
    protected void bindViews(View view) {
        // The adapter starts with an empty list, and rows arrive only through getMyReleaseSuccess.
        adapter = new ReleaseListAdapter();
        release_list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        release_list.setLayoutManager(layoutManager);
    }

    @Override
    protected void processLogic() {
        // These fields are what the row dialogs receive as callbacks. A row tapped before this
        // runs would hand the dialog a null listener.
        listener = this;
        comfireFindListener = this;
    }

    @Override
    public void onResume() {
        // SmartRefreshLayout's autoRefresh fires the refresh listener, so every return to this
        // fragment reloads page 1.
        super.onResume();
        //请求数据
        release_refresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        release_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 is what makes getMyReleaseSuccess replace the list instead of
                // appending to it.
                page = 1;
                // Sends the token, the page as a string, a page size of "10" and the constant "2",
                // which is also the flag the row click passes to the detail screen.
                mvpPresenter.getMyRelease(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "2");
            }
        });
        release_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request and rolled back on failure, so the next
                // attempt asks for the same page.
                page++;
                mvpPresenter.getMyRelease(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "2");
            }
        });
    }

    @Override
    public void getMyReleaseSuccess(String jsonData) {
        // Both finish calls are made because the code does not record whether a refresh or a
        // load-more started the request.
        release_refresh.finishLoadMore();
        release_refresh.finishRefresh();
        myRelease = gson.fromJson(jsonData, MyReleaseBean.class);
        // The list changes only on the success code. Any other code shows the server's message and
        // leaves the rows untouched.
        if (myRelease.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (myRelease.getData() != null) {
                // Page 1 replaces the adapter contents and later pages append to them. For
                // example, after two load-mores page is 3 and its rows are added below the first
                // two pages.
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, myRelease.getData(), 0, 20, Code.NO_DATA);
                } else {
                    CommonUtil.setListData(adapter, false, myRelease.getData(), 0, 20, Code.NO_DATA);
                }
            }
        } else
            ToastUtils.showToast(myRelease.getMsg());
    }

    @Override
    public void getMyReleaseFailed() {
        release_refresh.finishLoadMore();
        release_refresh.finishRefresh();
        ToastUtils.showToast("获取我的发布失败");
        // Undoing the advance made in onLoadMore means the next load-more asks for the same page
        // again.
        if (page > 1) page--;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated binding class.
        unbinder.unbind();
    }

    @Override
    public void cancelMyReleaseSuccess(String jsonData) {
        result = gson.fromJson(jsonData, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已取消发布");
            // Reloading from page 1 shows the cancelled entry with its new status.
            release_refresh.autoRefresh();
        } else
            ToastUtils.showToast(result.getMsg());
    }

    @Override
    public void cancelMyReleaseFailed() {
        ToastUtils.showToast("取消发布失败");
    }

    @Override
    public void addBountySuccess(String jsonData) {
        result = gson.fromJson(jsonData, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("已增加悬赏金额");
            // The refresh brings back the entry with its new bounty amount.
            release_refresh.autoRefresh();
        } else
            ToastUtils.showToast(result.getMsg());
    }

    @Override
    public void addBountyFailed() {
        ToastUtils.showToast("增加悬赏失败");
    }

    @Override
    public void comfireFindSuccess(String jsonData) {
        result = gson.fromJson(jsonData, CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // The fragment closes the find dialog only after the server accepts. After a failure
            // it leaves the dialog open.
            if (comfireFindDialog != null) {
                comfireFindDialog.dismiss();
                hintKbTwo();
            }
            ToastUtils.showToast("已确认找到");
            release_refresh.autoRefresh();
        } else
            ToastUtils.showToast(result.getMsg());
    }

    @Override
    public void comfireFindFailed() {
        ToastUtils.showToast("确认找到失败");
    }

    //悬赏增加金额
    OnBountyComfireListener listener;

    /**
     * Called by AddBountyDialog with the entered amount, which is paired with the selectId stored
     * when that row's button was tapped.
     */
    @Override
    public void onBountyComfire(String bountyNum) {
        mvpPresenter.addBounty(getActivity(), SharedPreferencesManager.getToken(), bountyNum, String.valueOf(selectId));
    }

    //确认找到回调
    ComfireFindDialog comfireFindDialog;
    OnComfireFindListener comfireFindListener;

    /**
     * Called by ComfireFindDialog with the entered text, which is sent together with the row id
     * kept in selectId.
     */
    @Override
    public void onComfireFind(String content) {
        mvpPresenter.comfireFind(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(selectId), content);
    }

    /**
     * Asks for confirmation first. The first button only closes the dialog, and the second closes
     * it and sends the cancel request.
     */
    private void cancelRelease(String id) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content("确定要取消这条发布吗？")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(20)
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        mvpPresenter.cancelMyRelease(getActivity(), SharedPreferencesManager.getToken(), id);
                    }
                });
    }

    /**
     * BaseQuickAdapter calls convert each time a row is bound. Rows are recycled, so convert sets
     * every button state again each time.
     */
    public class ReleaseListAdapter extends BaseQuickAdapter<MyReleaseBean.DataBean, BaseViewHolder> {

        public ReleaseListAdapter() {
            super(R.layout.item_release_list, new ArrayList<MyReleaseBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, final MyReleaseBean.DataBean item) {
            TextView btn_three = (TextView) helper.itemView.findViewById(R.id.btn_three);
            TextView btn_two = (TextView) helper.itemView.findViewById(R.id.btn_two);
            TextView btn_one = (TextView) helper.itemView.findViewById(R.id.btn_one);
            TextView reward_amount = (TextView) helper.itemView.findViewById(R.id.reward_amount);
            TextView release_title = (TextView) helper.itemView.findViewById(R.id.release_title);
            TextView release_content = (TextView) helper.itemView.findViewById(R.id.release_content);
            TextView create_time = (TextView) helper.itemView.findViewById(R.id.create_time);

            // Every row starts with the normal button look, because only the cancelled branch
            // changes it. Without this reset, a recycled row from a cancelled item would stay
            // grey.
            btn_one.setBackground(getResources().getDrawable(R.drawable.ff066873_4_white_line));
            btn_one.setTextColor(getResources().getColor(R.color.color_066873));

            // Status 0 shows all three buttons. Status 1 shows a disabled "completed" button, and
            // any other value is shown as a disabled, grey "cancelled" button.
            if (item.getStatus() == 0) {
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.VISIBLE);
                btn_three.setVisibility(View.VISIBLE);
                // Relabelled and re-enabled here because a recycled row may have been changed by a
                // status 1 or other item.
                btn_one.setText("增加悬赏");
                btn_one.setEnabled(true);
            } else if (item.getStatus() == 1) {
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.GONE);
                btn_three.setVisibility(View.GONE);
                btn_one.setText("已完成");
                btn_one.setEnabled(false);
            } else {
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.GONE);
                btn_three.setVisibility(View.GONE);
                btn_one.setText("已取消");
                btn_one.setEnabled(false);
                btn_one.setBackground(getResources().getDrawable(R.drawable.bdbdbd_4_white_line));
                btn_one.setTextColor(getResources().getColor(R.color.color_bdbdbd));
            }

            //数据填充
            reward_amount.setText(item.getT_money());
            release_title.setText(item.getTitle());
            release_content.setText(item.getContent());
            create_time.setText(item.getAdd_time());

            //点击事件处理
            btn_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored before the dialog opens. A later tap on another row
                    // overwrites it, so the callback uses the most recent row.
                    selectId = item.getId();
                    // The dialog is kept in a field so that comfireFindSuccess can close it.
                    comfireFindDialog = new ComfireFindDialog(getActivity(), comfireFindListener);
                    comfireFindDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    comfireFindDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    comfireFindDialog.show();
                }
            });
            btn_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectId = item.getId();
                    // This dialog is not kept anywhere. Its result comes back only through
                    // onBountyComfire.
                    AddBountyDialog dialog = new AddBountyDialog(getActivity(), listener);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                }
            });
            btn_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelRelease(String.valueOf(item.getId()));
                }
            });
            // Opens the detail screen with the id as a string, the flag "2" and the status as an
            // int extra.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
                    intent.putExtra("id", String.valueOf(item.getId()));
                    intent.putExtra("flag", "2");
                    intent.putExtra("state", item.getStatus());
                    startActivity(intent);
                }
            });
        }
    }
}
