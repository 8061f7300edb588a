/*
 * Shows the signed-in user's own releases in a paged pull-to-refresh list and lets each row raise
 * its bounty, cancel the release or confirm it as found. A refresh or load-more gesture sends the
 * current page to MyReleasePresenter. The presenter answers through the MyReleaseView callbacks,
 * which parse the JSON with Gson and either replace or extend the adapter's list. Row buttons
 * store the row id in the shared selectId before opening a dialog, and the dialog callbacks
 * (onBountyComfire, onComfireFind) send that id to the presenter. Each action that succeeds calls
 * autoRefresh, so the list reloads from page 1.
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
 * Suppresses the lint check that a fragment has a public no-argument constructor; the only
 * constructor here takes totalAmount.
 */
@SuppressLint("ValidFragment")
public class ReleaseFindFragment extends BaseMvpFragment<MyReleasePresenter> implements MyReleaseView , OnBountyComfireListener , OnComfireFindListener {

  @BindView(R.id.release_list)
  RecyclerView release_list;
  @BindView(R.id.release_refresh)
  SmartRefreshLayout release_refresh;
  Unbinder unbinder;

  /**
   * One-based page number sent with each list request: set to 1 on refresh, raised on load-more,
   * and lowered again when a load fails.
   */
  private int page = 1;
  private Gson gson = new Gson();

  ReleaseListAdapter adapter;
  CommentResult result;
  /**
   * Id of the row whose bounty or confirm-found button was clicked last; the dialog callbacks read
   * it later, so a second click before confirming changes which release is sent. Stays 0 until any
   * row is clicked.
   */
  private int selectId = 0;
  /**
   * Both listener fields point at this fragment once processLogic has run, and are handed to the
   * dialogs built on row clicks.
   */
  OnBountyComfireListener listener;
  /**
   * Kept so that comfireFindSuccess can dismiss the dialog that started the request.
   */
  ComfireFindDialog comfireFindDialog;
  OnComfireFindListener comfireFindListener;
  MyReleaseBean myRelease;
  String totalAmount;

  public ReleaseFindFragment(String totalAmount) {
    this.totalAmount = totalAmount;
  }

  @Override
  protected MyReleasePresenter createPresenter() {
    return new MyReleasePresenter(this);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The soft keyboard pans the host activity's window instead of resizing it; this is set on the
    // activity, so it affects the whole screen.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Fills the @BindView fields from the view the base class built; unbinder is kept so
    // onDestroyView can release them.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.fragment_my_release, container, false);
  }

  @Override
  protected void bindViews(View view) {
    adapter = new ReleaseListAdapter();
    release_list.setAdapter(adapter);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    release_list.setLayoutManager(manager);

  }

  @Override
  protected void processLogic() {
    listener = this;
    comfireFindListener = this;

  }
  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so returning from the detail screen reloads the list; autoRefresh
    // fires the onRefresh listener below.
    release_refresh.autoRefresh();
  }

  @Override
  protected void setListener() {
    release_refresh.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes getMyReleaseSuccess replace the list instead of appending to it.
        page = 1;
        // Load-more sends the same request; only the page value differs.
        mvpPresenter.getMyRelease(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10","0");
      }
    });
    release_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; a failed load-more lowers it again, so the next
        // attempt asks for the same page.
        page++;
        mvpPresenter.getMyRelease(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10","0");
      }
    });
  }

  @Override
  public void getMyReleaseSuccess(String json) {
    // Both indicators are stopped, because one callback serves both refresh and load-more.
    release_refresh.finishLoadMore();
    release_refresh.finishRefresh();
    myRelease = gson.fromJson(json, MyReleaseBean.class);
    // If the code is not success, the server message is shown and the list is left as it was; a
    // null data list also leaves it untouched.
    if (myRelease.getCode() == Code.RESPONSE_SUCCESS_CODE) {
      if (myRelease.getData() != null) {
        // Page 1 replaces the adapter's data (true); any later page is appended (false).
        if(page==1){
          CommonUtil.setListData(adapter , true , myRelease.getData() , 0  , 20  , Code.NO_DATA);
        }else{
          CommonUtil.setListData(adapter , false , myRelease.getData() , 0  , 20  , Code.NO_DATA);
        }
      }
    } else {
      ToastUtils.showToast(myRelease.getMsg());
    }
  }

  @Override
  public void getMyReleaseFailed() {
    release_refresh.finishLoadMore();
    release_refresh.finishRefresh();
    ToastUtils.showToast("获取我的发布失败");
    // The guard keeps page at least 1 when a refresh fails. Example: load-more raised 2 to 3, the
    // request fails, and page returns to 2.
    if (page > 1) page--;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void cancelMyReleaseSuccess(String json) {
    result = gson.fromJson(json, CommentResult.class);
    if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
      ToastUtils.showToast("已取消发布");
      // Reloads from page 1 so the cancelled row shows its new status.
      release_refresh.autoRefresh();
    } else {
      ToastUtils.showToast(result.getMsg());
    }
  }

  @Override
  public void cancelMyReleaseFailed() {
    ToastUtils.showToast("取消发布失败");
  }

  @Override
  public void addBountySuccess(String json) {
    result = gson.fromJson(json, CommentResult.class);
    if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
      ToastUtils.showToast("已增加悬赏金额");
      release_refresh.autoRefresh();
    } else {
      ToastUtils.showToast(result.getMsg());
    }
  }

  @Override
  public void addBountyFailed() {
    ToastUtils.showToast("增加悬赏失败");
  }

  @Override
  public void comfireFindSuccess(String json) {
    result = gson.fromJson(json, CommentResult.class);
    if (result.getCode() == Code.RESPONSE_SUCCESS_CODE) {
      // The dialog exists only after a confirm-found button has been clicked.
      if (comfireFindDialog != null) {
        comfireFindDialog.dismiss();
        hintKbTwo();
      }
      ToastUtils.showToast("已确认找到");
      release_refresh.autoRefresh();
    } else {
      ToastUtils.showToast(result.getMsg());
    }
  }

  @Override
  public void comfireFindFailed() {
    ToastUtils.showToast("确认找到失败");
  }

  @Override
  public void onBountyComfire(String amount) {
    // Sends the amount typed in AddBountyDialog for the row stored in selectId by the btn_one
    // click.
    mvpPresenter.addBounty(getActivity(), SharedPreferencesManager.getToken(), amount , String.valueOf(selectId));
  }

  //模板adapter
  public class ReleaseListAdapter extends BaseQuickAdapter<MyReleaseBean.DataBean, BaseViewHolder> {
    /**
     * Starts with an empty list; rows use item_release_list.
     */
    public ReleaseListAdapter() {
      super(R.layout.item_release_list, new ArrayList<MyReleaseBean.DataBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseBean.DataBean item) {
      // Rows are recycled, so every bind sets the visibility, text, enabled state and listeners
      // again for the current item.
      final TextView btn_three = helper.itemView.findViewById(R.id.btn_three);
      final TextView btn_two = helper.itemView.findViewById(R.id.btn_two);
      final TextView btn_one = helper.itemView.findViewById(R.id.btn_one);
      TextView rewardAmount = helper.itemView.findViewById(R.id.reward_amount);
      TextView releaseTitle = helper.itemView.findViewById(R.id.release_title);
      TextView releaseContent = helper.itemView.findViewById(R.id.release_content);
      TextView createTime = helper.itemView.findViewById(R.id.create_time);
      // The active colours are reset first because only the cancelled branch switches to grey;
      // without this, a recycled cancelled row would keep its grey look.
      btn_one.setBackground(getResources().getDrawable(R.drawable.ff066873_4_white_line));
      btn_one.setTextColor(getResources().getColor(R.color.color_066873));
      // Status 0 shows all three buttons with btn_one enabled, status 1 shows btn_one alone as a
      // disabled label, and any other value shows a grey disabled label.
      if (item.getStatus() == 0) {
        btn_one.setVisibility(View.VISIBLE);
        btn_two.setVisibility(View.VISIBLE);
        btn_three.setVisibility(View.VISIBLE);
        // The label is reset too: a recycled row may still show an earlier "completed" or
        // "cancelled" label.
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
      rewardAmount.setText(item.getT_money());
      releaseTitle.setText(item.getTitle());
      releaseContent.setText(item.getContent());
      createTime.setText(item.getAdd_time());

      //确认找到
      btn_three.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Stored before the dialog opens, so onComfireFind sends this row's id.
          selectId = item.getId();
          // A new dialog is built on each click, and the field is replaced with it.
          comfireFindDialog = new ComfireFindDialog(getActivity(), comfireFindListener);
          comfireFindDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
          comfireFindDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          comfireFindDialog.show();
        }
      });
      //增加悬赏金额
      btn_one.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          selectId = item.getId();
          // Built with listener, which leads back to onBountyComfire.
          AddBountyDialog dialog = new AddBountyDialog(getActivity(), listener);
          dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
          dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
          dialog.show();
        }
      });
      //取消发布
      btn_two.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The id goes straight into the confirmation dialog rather than through selectId.
          cancelRelease(String.valueOf(item.getId()));
        }
      });
      //跳转详情
      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), MyReleaseDetailActivity.class);
          intent.putExtra("id", String.valueOf(item.getId()));
          // The id is sent as a String and the status as an int; flag is always "0" from this
          // screen.
          intent.putExtra("flag", "0");
          intent.putExtra("state",item.getStatus());
          startActivity(intent);
        }
      });
    }
  }
  @Override
  public void onComfireFind(String content) {
    // Sends the text entered in ComfireFindDialog along with the row id stored in selectId.
    mvpPresenter.comfireFind(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(selectId), content);
  }

  //确认取消发布
  private void cancelRelease(String id) {
    // Two-button dialog: the left button only closes it, and the right button closes it and then
    // sends the cancel request.
    final NormalDialog dialog = new NormalDialog(getActivity());
    dialog.content("确定要取消这条发布吗？")//
        .style(NormalDialog.STYLE_TWO)//
        .titleTextSize(20)//
        .btnText("取消", "确定")//
        .show();
    dialog.setOnBtnClickL(new OnBtnClickL() {
      @Override
      public void onBtnClick() {
        dialog.dismiss();
      }
    }, new OnBtnClickL() {
      @Override
      public void onBtnClick() {
        dialog.dismiss();
        // Runs only after the user confirms; id is the row id captured when btn_two was bound.
        mvpPresenter.cancelMyRelease(getActivity(), SharedPreferencesManager.getToken(), id);
      }
    });
  }
}
