/*
 * Lists the user's fans in a paged list with pull-to-refresh, and lets each row follow or unfollow
 * that person or open their profile. Every resume starts a refresh. A refresh resets page to 1 and
 * a load-more advances it, and both call the presenter's getMyAttention with the token, the page,
 * "10" and "2". List results come back through getRequestSuccess or getRequestFailed. Follow
 * actions go through attentionOperation, and a successful one triggers a new refresh so the row
 * labels show the server's state. The inner adapter reaches the outer activity's presenter
 * directly.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.FansBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.MyAttentionPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.ImageLoader;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyAttentionView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyfansActivity extends BaseMvpActivity<MyAttentionPresenter>
implements MyAttentionView{

    @BindView(R.id.my_fans_titleBar)
    EasyTitleBar my_fans_titleBar;
    @BindView(R.id.attention_list)
    RecyclerView attention_list;
    @BindView(R.id.attention_refresh)
    SmartRefreshLayout attention_refresh;
    /**
     * Declared as an inner class of the activity so its row handlers can use mvpPresenter and the
     * activity context.
     */
    AttentionPersonAdapter personAdapter;
    FansBean fans;

    private int page = 1;
    private Gson gson = new Gson();
    private List<FansBean.DataBean> emptyData = new ArrayList<>();

    @Override
    protected MyAttentionPresenter createPresenter() {
        return new MyAttentionPresenter(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, which also picks up follow changes made on the
        // profile screen.
        attention_refresh.autoRefresh();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        personAdapter = new AttentionPersonAdapter();
        attention_list.setAdapter(personAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        attention_list.setLayoutManager(manager);
    }

    @Override
    protected void setListener() {
        my_fans_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        attention_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success callback replace the list instead of
                // adding to it.
                page = 1;
              mvpPresenter.getMyAttention(MyfansActivity.this,SharedPreferencesManager.getToken(),String.valueOf(page),"10","2");
            }
        });

        attention_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
               // page is stepped back by getRequestFailed if this load-more fails.
               page ++;
                mvpPresenter.getMyAttention(MyfansActivity.this,SharedPreferencesManager.getToken(),String.valueOf(page),"10","2");
            }
        });


    }

    @Override
    public void getRequestSuccess(String s) {
        attention_refresh.finishLoadMore();
        attention_refresh.finishRefresh();
        fans = gson.fromJson(s,FansBean.class);
        if (fans.getCode() == Code.RESPONSE_SUCCESS_CODE){
            if (page == 1){
                // A null data field on page 1 clears the list through emptyData.
                if (fans.getData() != null){
                    CommonUtil.setListData(personAdapter,true,fans.getData(),0,20,Code.NONE);
                }else {
                    CommonUtil.setListData(personAdapter,true,emptyData,0,20,Code.NONE);
                }
            }else {
                // Later pages pass false, so the adapter keeps the rows already loaded.
                CommonUtil.setListData(personAdapter,false,fans.getData(),0,20,Code.NONE);
            }
        }else {
            // A non-success code shows the server's message and keeps the current rows.
            ToastUtils.showToast(fans.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        ToastUtils.showToast("获取我的粉丝失败");
        attention_refresh.finishLoadMore();
        attention_refresh.finishRefresh();
        // Steps back the load-more increment. For example, if page 2 fails, page returns to 1 and
        // the next load-more asks for 2 again. page never drops below 1.
        if (page > 1) page--;
    }

    @Override
    public void attentionOperationSuccess(String s) {
        CommentResult result = gson.fromJson(s,CommentResult.class);
        if (result.getCode() == Code.RESPONSE_SUCCESS_CODE){
            // Reloads the whole list from page 1 to show the new follow state, so pages loaded
            // earlier are fetched again only as the user scrolls.
            attention_refresh.autoRefresh();
        }else {
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void attentionOperationFailed() {
        // Only a toast is shown; the row keeps the label it had before the tap.
        ToastUtils.showToast("操作失败");
    }

    public class AttentionPersonAdapter extends BaseQuickAdapter<FansBean.DataBean, BaseViewHolder> {

        public AttentionPersonAdapter() {
            // Starts with an empty list; rows arrive later through CommonUtil.setListData.
            super(R.layout.item_attention_person, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, FansBean.DataBean item) {
            RoundedImageView head = helper.itemView.findViewById(R.id.attention_user_head);
            TextView name = helper.itemView.findViewById(R.id.attention_user_name);
            TextView status = helper.itemView.findViewById(R.id.attention_status);

            ImageLoader.headWith(mContext,item.getHead_img(),head);
            name.setText(item.getUsername());

            // State 1 shows the mutual-follow label with the outlined style, and any other value
            // shows the plain follow label.
            if (item.getState() == 1){
               status.setText("互相关注");
               status.setBackground(getResources().getDrawable(R.drawable.ffe46868_4_white_line));
               status.setTextColor(getResources().getColor(R.color.color_e46868));
            }else {
               status.setText("关注");
               status.setBackground(getResources().getDrawable(R.drawable.ff066873_4_conner));
               status.setTextColor(getResources().getColor(R.color.white));
            }

            // A new listener is set on each bind and replaces the one on the recycled view, so a
            // tap acts on the item of the current bind.
            status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getState() == 1){
                        // 取消关注
                        mvpPresenter.attentionOperation(MyfansActivity.this,SharedPreferencesManager.getToken(),"1", String.valueOf(item.getId()));
                    }else {
                        // 关注
                        mvpPresenter.attentionOperation(MyfansActivity.this,SharedPreferencesManager.getToken(),"0",String.valueOf(item.getId()));
                    }

                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh Intent is made per tap and carries the user id as a String extra
                    // named "userId".
                    Intent intent = new Intent();
                    intent.setClass(mContext,UserInformationActivity.class);
                    intent.putExtra("userId",String.valueOf(item.getId()));
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
