/*
 * Lists posts fetched with the stored login token in a paged, pull-to-refresh RecyclerView, and
 * lets the user confirm an open post as done from its row. Requests go through MyReleasePresenter,
 * and the results come back through the MyReleaseView callbacks. Those callbacks parse the JSON
 * with Gson, stop the refresh and load-more spinners, and then either fill the adapter or toast
 * the server's message. The page field is shared by the two refresh listeners and the fetch
 * callbacks. selectId carries the row the user tapped over to the confirm dialog and the listener
 * callbacks. Each successful cancel, bounty or confirm call triggers autoRefresh, which reloads
 * the list from the first page.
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

@SuppressLint("ValidFragment")
public class ReleaseLostFindFragment extends BaseMvpFragment<MyReleasePresenter> implements MyReleaseView, OnBountyComfireListener, OnComfireFindListener {
    @BindView(R.id.release_list)
    RecyclerView release_list;
    @BindView(R.id.release_refresh)
    SmartRefreshLayout release_refresh;

    Unbinder unbinder;

    /**
     * Page number for the next fetch, starting at 1. Each request asks for pages of "10" items.
     */
    private int page=1;
    private Gson gson=new Gson();
    private ReleaseListAdapter adapter;
    MyReleaseBean myRelease;
    CommentResult result;
    OnBountyComfireListener listener;
    OnComfireFindListener comfireFindListener;
    /**
     * Id of the post whose button was tapped most recently. It stays 0 until a row's button is
     * clicked, and onBountyComfire, onComfireFind and the dialog all send whatever value it holds.
     */
    private int selectId=0;

    @Override
    protected MyReleasePresenter createPresenter() {
        return new MyReleasePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode is set on the host activity's window, so it affects the whole screen, not just
        // this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields stay null until this bind runs on the view returned by the base
        // class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_release,container,false);
    }

    @Override
    protected void bindViews(View view) {

        // The adapter starts with an empty list; rows appear only after a successful fetch passes
        // data to CommonUtil.setListData.
        adapter=new ReleaseListAdapter();
        release_list.setAdapter(adapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        release_list.setLayoutManager(layoutManager);
    }

    @Override
    protected void processLogic() {
        listener=this;
        comfireFindListener=this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded every time the fragment resumes, including on return from
        // MyReleaseDetailActivity. This keeps row statuses up to date after changes made there.
        release_refresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        release_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh, and every autoRefresh call in this class, restarts from page
                // 1.
                page=1;
                mvpPresenter.getMyRelease(getActivity(), SharedPreferencesManager.getToken(),String.valueOf(page),"10","1");
            }
        });
        release_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more lowers it again, so
                // the next attempt asks for the same page.
                page++;
                mvpPresenter.getMyRelease(getActivity(), SharedPreferencesManager.getToken(),String.valueOf(page),"10","1");
            }
        });
    }

    @Override
    public void getMyReleaseSuccess(String json) {
        release_refresh.finishLoadMore();
        release_refresh.finishRefresh();
        myRelease=gson.fromJson(json,MyReleaseBean.class);
        // A non-success code shows the server message and leaves the list unchanged. If data is
        // null on success, the list is also left unchanged.
        if (myRelease.getCode()==Code.RESPONSE_SUCCESS_CODE){
            if (myRelease.getData()!=null){
                // Only the page number decides the boolean passed to setListData. For example, a
                // refresh sets page to 1 and passes true, while the first load-more sets page to 2
                // and passes false.
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, myRelease.getData(),0,20,Code.NO_DATA);
                } else {
                    CommonUtil.setListData(adapter, false, myRelease.getData(),0,20,Code.NO_DATA);
                }
            }
        }else {
            ToastUtils.showToast(myRelease.getMsg());
        }
    }

    @Override
    public void getMyReleaseFailed() {
        release_refresh.finishLoadMore();
        release_refresh.finishRefresh();
        ToastUtils.showToast("获取我的发布失败");
        // The guard keeps a failed first-page refresh at page 1, so page never drops below 1.
        if (page > 1) page--;
    }

    @Override
    public void cancelMyReleaseSuccess(String json) {
        result=gson.fromJson(json,CommentResult.class);
        if (result.getCode()==Code.RESPONSE_SUCCESS_CODE){
            ToastUtils.showToast("已取消发布");
            // autoRefresh fires the refresh listener, which resets page to 1 and fetches again, so
            // the row shows its new status.
            release_refresh.autoRefresh();
        }else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void cancelMyReleaseFailed() {
        ToastUtils.showToast("取消发布失败");
    }

    @Override
    public void addBountySuccess(String json) {
        result=gson.fromJson(json,CommentResult.class);
        if (result.getCode()==Code.RESPONSE_SUCCESS_CODE){
            ToastUtils.showToast("已增加悬赏金额");
            release_refresh.autoRefresh();
        }else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void addBountyFailed() {
        ToastUtils.showToast("增加悬赏失败");
    }

    @Override
    public void comfireFindSuccess(String json) {
        result=gson.fromJson(json,CommentResult.class);
        if (result.getCode()==Code.RESPONSE_SUCCESS_CODE){
            ToastUtils.showToast("已确认找到");
            release_refresh.autoRefresh();
        }else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void comfireFindFailed() {
        ToastUtils.showToast("确认找到失败");
    }

    public class ReleaseListAdapter extends BaseQuickAdapter<MyReleaseBean.DataBean,BaseViewHolder>{

        public ReleaseListAdapter() {
            // Rows inflate item_release_list, and the data list starts empty.
            super(R.layout.item_release_list,new ArrayList<MyReleaseBean.DataBean>());
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MyReleaseBean.DataBean item) {
            TextView btn_three=(TextView)helper.itemView.findViewById(R.id.btn_three);
            TextView btn_two=(TextView)helper.itemView.findViewById(R.id.btn_two);
            TextView btn_one=(TextView)helper.itemView.findViewById(R.id.btn_one);
            TextView amount=(TextView)helper.itemView.findViewById(R.id.reward_amount);
            TextView title=(TextView)helper.itemView.findViewById(R.id.release_title);
            TextView content=(TextView)helper.itemView.findViewById(R.id.release_content);
            TextView time=(TextView)helper.itemView.findViewById(R.id.create_time);
            TextView reward_title=(TextView)helper.itemView.findViewById(R.id.reward_title);
            // The reward label and amount are hidden on every row, whatever the status.
            reward_title.setVisibility(View.GONE);
            amount.setVisibility(View.GONE);
            // The status picks the state of btn_one. Status 0 gives an enabled, filled "confirm
            // done" button. Status 1 gives a disabled outlined "done" label, and any other value
            // gives a grey disabled "cancelled" label. btn_two and btn_three are always hidden.
            if (item.getStatus()==0){
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.GONE);
                btn_three.setVisibility(View.GONE);
                btn_one.setEnabled(true);
                btn_one.setText("确认完成");
                btn_one.setBackground(getResources().getDrawable(R.drawable.ff066873_4_conner));
                btn_one.setTextColor(getResources().getColor(R.color.white));
            }else if (item.getStatus()==1){
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.GONE);
                btn_three.setVisibility(View.GONE);
                btn_one.setText("已完成");
                btn_one.setEnabled(false);
                btn_one.setBackground(getResources().getDrawable(R.drawable.ff066873_4_white_line));
                btn_one.setTextColor(getResources().getColor(R.color.color_066873));
            }else {
                btn_one.setVisibility(View.VISIBLE);
                btn_two.setVisibility(View.GONE);
                btn_three.setVisibility(View.GONE);
                btn_one.setText("已取消");
                btn_one.setEnabled(false);
                btn_one.setBackground(getResources().getDrawable(R.drawable.bdbdbd_4_white_line));
                btn_one.setTextColor(getResources().getColor(R.color.color_bdbdbd));
            }

            amount.setText(item.getT_money());
            title.setText(item.getTitle());
            content.setText(item.getContent());
            time.setText(item.getAdd_time());

            btn_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only enabled buttons (status 0) receive clicks. The tapped item's id is
                    // saved so the dialog's confirm button can send it.
                    selectId=item.getId();
                    comfireFindDialog();
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),MyReleaseDetailActivity.class);
                    // The detail screen receives the id as a String, flag as "1", and state as the
                    // raw int status.
                    intent.putExtra("id",String.valueOf(item.getId()));
                    intent.putExtra("flag","1");
                    intent.putExtra("state",item.getStatus());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBountyComfire(String amount) {
        // The bounty is added to the post in selectId, the row whose button was tapped last.
        mvpPresenter.addBounty(getActivity(),SharedPreferencesManager.getToken(),amount,String.valueOf(selectId));
    }

    @Override
    public void onComfireFind(String content) {
        mvpPresenter.comfireFind(getActivity(),SharedPreferencesManager.getToken(),String.valueOf(selectId),content);
    }

    private void comfireFindDialog(){
        final NormalDialog dialog = new NormalDialog(getActivity());
        // Shows a two-button confirm dialog. Cancel only closes it, while confirm closes it and
        // sends the confirm request for selectId.
        dialog.content("是否确认完成？")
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
                        // This call uses the three-argument overload, unlike onComfireFind, which
                        // also passes content.
                        mvpPresenter.comfireFind(getActivity(),SharedPreferencesManager.getToken(),String.valueOf(selectId));
                    }
                });
    }
}
