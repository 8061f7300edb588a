package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyAttentionView;

/**
 * Presenter for the attention list and for attention operations on another user.
 */
public class MyAttentionPresenter extends BasePresenter<MyAttentionView> {
    public MyAttentionPresenter(MyAttentionView mvpView) {
        super(mvpView);
    }


    /**
     * Paging values are strings; the result goes to the generic getRequestSuccess callback.
     */
    public void getMyAttention(Context context,String userId, String type, String pageSize ,String pageIndex) {
        addSubscription(CommonAclient.getApiService(context, false).getMyAttention(userId,type,pageSize,pageIndex), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getRequestSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getRequestFailed();
            }
        });
    }

    /**
     * The type argument selects the operation; its values are defined by the server.
     */
    public void attentionOperation(Context context,String userId, String otherUserId, String type) {
        addSubscription(CommonAclient.getApiService(context, false).attentionOperation(userId,otherUserId,type), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.attentionOperationSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.attentionOperationFailed();
            }
        });
    }
}
