/*
 * Shows the things the user follows as a paged list that reloads on every resume. The request flow
 * matches the followed-people list, except that "1" is the last argument to getMyAttention instead
 * of "0". Pull-to-refresh resets page to 1 and load-more advances it; both call
 * MyAttentionPresenter.getMyAttention. The presenter returns a JSON string to getRequestSuccess,
 * which parses it with Gson and hands it to the adapter through CommonUtil.setListData. Tapping a
 * row opens one of two detail screens, chosen by the item's zx_type.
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
import com.cs.zhongxun.activity.LostReleaseDetailActivity;
import com.cs.zhongxun.activity.ReleaseDetailActivity;
import com.cs.zhongxun.base.BaseMvpFragment;
import com.cs.zhongxun.bean.AttentionThingsBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.MyAttentionPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyAttentionView;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AttentionThingsFragment extends BaseMvpFragment<MyAttentionPresenter> implements MyAttentionView {

    @BindView(R.id.attention_list)
    RecyclerView attention_list;
    @BindView(R.id.attention_refresh)
    SmartRefreshLayout attention_refresh;
    Unbinder unbinder;
    private AttentionThingsAdapter adapter;
    /**
     * One-based page index. The listeners set it, and getRequestSuccess reads it to decide how a
     * reply enters the list.
     */
    private int page = 1;
    private Gson gson = new Gson();
    AttentionThingsBean attentionThings;
    /**
     * Passed to setListData when the first page returns no data list.
     */
    List<AttentionThingsBean.DataBean> emptyData = new ArrayList<>();

    @Override
    protected MyAttentionPresenter createPresenter() {
        return new MyAttentionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Changes the soft-input mode of the host activity's whole window, not just this
        // fragment's area.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//软键盘弹出时平移窗口内容
        View rootView = super.onCreateView(inflater, container, savedInstanceState);//初始化View;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_attention_things, container, false);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void bindViews(View view) {
        // Starts empty; rows arrive only through getRequestSuccess.
        adapter = new AttentionThingsAdapter();
        attention_list.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attention_list.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener, so each resume, including a return from a detail screen,
        // reloads page 1.
        attention_refresh.autoRefresh();
    }

    @Override
    protected void setListener() {
        attention_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the request so the reply is handled as a first page.
                page = 1;
                mvpPresenter.getMyAttention(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "1");

            }
        });
        attention_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request. After the first load-more, page is 2 and the reply
                // goes through the later-page branch.
                page++;
                mvpPresenter.getMyAttention(getActivity(), SharedPreferencesManager.getToken(), String.valueOf(page), "10", "1");
            }
        });
    }

    @Override
    public void getRequestSuccess(String msg) {
        // Both indicators are stopped because the callback cannot tell which gesture started the
        // request.
        attention_refresh.finishLoadMore();
        attention_refresh.finishRefresh();
        attentionThings = gson.fromJson(msg, AttentionThingsBean.class);
        // A non-200 code leaves the list unchanged, steps a load-more's page back and shows the
        // server's message.
        if (attentionThings.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (page == 1) {
                if (attentionThings.getData() != null) {
                    // true is passed only on the first page. The final argument here is 9, where
                    // the followed-people list passes 0.
                    CommonUtil.setListData(adapter, true, attentionThings.getData(), 0, 20, Code.NO_DATA);
                } else {
                    CommonUtil.setListData(adapter, true, emptyData, 0, 20, Code.NO_DATA);
                }
            } else {
                CommonUtil.setListData(adapter, false, attentionThings.getData(), 0, 20, Code.NO_DATA);
            }
        } else {
            if (page > 1) page--;
            ToastUtils.showToast(attentionThings.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        ToastUtils.showToast("获取关注的事失败");
        attention_refresh.finishLoadMore();
        attention_refresh.finishRefresh();
        if (page > 1) page--;
    }

    @Override
    public void attentionOperationSuccess(String msg) {

    }

    @Override
    public void attentionOperationFailed() {

    }

    /**
     * A non-static inner class, so startActivity below is the fragment's own method.
     */
    public class AttentionThingsAdapter extends BaseQuickAdapter<AttentionThingsBean.DataBean, BaseViewHolder> {
        public AttentionThingsAdapter() {
            super(R.layout.item_attention_things, new ArrayList<AttentionThingsBean.DataBean>());
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final AttentionThingsBean.DataBean dataBean) {
            TextView things_title = baseViewHolder.itemView.findViewById(R.id.things_title);
            TextView things_content = baseViewHolder.itemView.findViewById(R.id.things_content);
            TextView reward_amount = baseViewHolder.itemView.findViewById(R.id.reward_amount);
            TextView time = baseViewHolder.itemView.findViewById(R.id.time);

            things_title.setText(dataBean.getTitle());
            things_content.setText(dataBean.getContent());
            time.setText(dataBean.getAdd_time());
            // Concatenation turns the amount into text, so setText takes its CharSequence form
            // rather than one that expects a resource id.
            reward_amount.setText(dataBean.getT_money() + "");
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // zx_type 1 opens LostReleaseDetailActivity; any other value opens
                    // ReleaseDetailActivity.
                    if (dataBean.getZx_type() == 1) {
                        intent.setClass(mContext, LostReleaseDetailActivity.class);

                    } else {
                        intent.setClass(mContext, ReleaseDetailActivity.class);
                    }
                    // Both screens receive lost_id as a String under the "id" key.
                    intent.putExtra("id", String.valueOf(dataBean.getLost_id()));
                    startActivity(intent);
                }
            });
        }
    }
}
