/*
 * Shows the people the user follows as a paged, pull-to-refresh list backed by
 * MyAttentionPresenter. Each onResume calls autoRefresh, which runs the refresh listener: it
 * resets page to 1 and requests data. Load-more advances page and requests the next page. The
 * presenter returns a JSON string to getRequestSuccess, which parses it with Gson and passes the
 * rows to the adapter through CommonUtil.setListData. Tapping a row's status view sends an
 * attention operation, and success reloads the whole list. Tapping the row itself opens
 * UserInformationActivity for that user.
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
import com.cs.zhongxun.activity.UserInformationActivity;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.bean.AttentionPersonBean;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.MyAttentionPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyAttentionView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AttentionPersonFragment extends BaseMvpFragment<MyAttentionPresenter> implements MyAttentionView {

    @BindView(R.id.attention_list)
    RecyclerView attention_list;
    @BindView(R.id.attention_refresh)
    SmartRefreshLayout attention_refresh;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    AttentionPersonAdapter personAdapter;
    AttentionPersonBean attentionPerson;
    /**
     * One-based page index. The refresh and load-more listeners set it, and getRequestSuccess
     * reads it to choose how the reply enters the list.
     */
    private int page = 1;
    private Gson gson = new Gson();
    /**
     * Used in place of a null data list on the first page, so setListData still receives a list
     * there.
     */
    List<AttentionPersonBean.DataBean> emptyData = new ArrayList<>();

    @Override
    protected MyAttentionPresenter createPresenter() {
        return new MyAttentionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The mode is set on the host activity's window, so it covers everything shown in that
        // activity, not just this fragment.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口内容
        View rootView = super.onCreateView(inflater, container, savedInstanceState);//初始化View;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_attention_person, container, false);
    }

    @Override
    protected void bindViews(View view) {
        // The adapter starts with an empty list; rows arrive only through getRequestSuccess.
        personAdapter = new AttentionPersonAdapter();
        attention_list.setAdapter(personAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attention_list.setLayoutManager(linearLayoutManager);

    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener set in setListener. Every resume therefore
        // reloads from page 1, including a return from a user's page.
        attention_refresh.autoRefresh();
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {
        attention_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so that getRequestSuccess treats the reply as a first
                // page.
                page = 1;
                mvpPresenter.getMyAttention(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "0");
            }
        });

        attention_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. For example, after two load-mores the request asks
                // for page 3, and the reply takes the later-page branch.
                page++;
                mvpPresenter.getMyAttention(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "0");
            }
        });
    }

    /**
     * Both indicators are stopped because this callback cannot tell whether a pull-to-refresh or a
     * load-more started the request.
     */
    @Override
    public void getRequestSuccess(String msg) {
        attention_refresh.finishLoadMore();
        attention_refresh.finishRefresh();
        attentionPerson = gson.fromJson(msg, AttentionPersonBean.class);
        // Any code other than 200 leaves the list unchanged and shows the server's message.
        if (attentionPerson.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (page == 1) {
                if (attentionPerson.getData() != null) {
                    // true marks a first-page load; the later-page branch passes false with the
                    // same other arguments.
                    CommonUtil.setListData(personAdapter, true, attentionPerson.getData(), 0, 20, Code.NONE);
                } else {
                    CommonUtil.setListData(personAdapter, true, emptyData, 0, 20, Code.NONE);
                }
            } else {
                CommonUtil.setListData(personAdapter, false, attentionPerson.getData(), 0, 20, Code.NONE);
            }
        } else {
            ToastUtils.showToast(attentionPerson.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        ToastUtils.showToast("获取关注的人失败");
        attention_refresh.finishLoadMore();
        attention_refresh.finishRefresh();
        if (page > 1) page--;
    }

    /**
     * On a 200 reply the whole list is reloaded from page 1 through autoRefresh, rather than
     * changing a single row.
     */
    @Override
    public void attentionOperationSuccess(String msg) {
        CommentResult commentResult = gson.fromJson(msg, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            attention_refresh.autoRefresh();
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void attentionOperationFailed() {
        ToastUtils.showToast("操作失败");
    }

    /**
     * A non-static inner class, so its click handlers can reach the fragment's mvpPresenter and
     * getActivity.
     */
    public class AttentionPersonAdapter extends BaseQuickAdapter<AttentionPersonBean.DataBean, BaseViewHolder> {

        public AttentionPersonAdapter() {
            super(R.layout.item_attention_person, new ArrayList<AttentionPersonBean.DataBean>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, AttentionPersonBean.DataBean dataBean) {
            // Views are looked up with findViewById on every bind, not through the holder's own
            // lookup helpers.
            RoundedImageView attention_user_head = baseViewHolder.itemView.findViewById(R.id.attention_user_head);
            TextView attention_user_name = baseViewHolder.itemView.findViewById(R.id.attention_user_name);
            TextView attention_status = baseViewHolder.itemView.findViewById(R.id.attention_status);

            // Rows without a head image get the default avatar. Setting it explicitly also
            // replaces any image left over from a recycled row.
            if (dataBean.getHead_img() != null) {
                ImageLoader.headWith(mContext, dataBean.getHead_img(), attention_user_head);
            } else {
                attention_user_head.setImageResource(R.mipmap.profile_icon_avatar_default);
            }
            attention_user_name.setText(dataBean.getUsername());
            attention_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the operation with "1" and this row's id. The reply comes back through
                    // attentionOperationSuccess or attentionOperationFailed.
                    mvpPresenter.attentionOperation(getActivity(), SharedPreferencesManager.getToken(), "1", String.valueOf(dataBean.getId()));
                }
            });

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, UserInformationActivity.class);
                    // The id is sent as a String under the "userId" key.
                    intent.putExtra("userId", String.valueOf(dataBean.getId()));
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
