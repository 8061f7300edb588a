/*
 * Lists the followed entries one page at a time and changes follow state for a MyAttentionView.
 * Each method sends one request through CommonAclient and maps onSuccess and onError to a pair of
 * view methods.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyAttentionView;

public class MyAttentionPresenter extends BasePresenter<MyAttentionView> {
    public MyAttentionPresenter(MyAttentionView mvpView) {
        super(mvpView);
    }


    /**
     * The page, limit and type arguments reach the API as strings. Results come back through the
     * generic getRequestSuccess and getRequestFailed.
     */
    public void getMyAttention(Context context,String token, String page, String limit ,String type) {
        addSubscription(CommonAclient.getApiService(context, false).getMyAttention(token,page,limit,type), new SubscriberCallBack<String>(context, true) {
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
     * The failure callback carries no arguments. The view must therefore keep track of which
     * userId and type it acted on if it needs to roll back.
     */
    public void attentionOperation(Context context,String token, String type, String userId) {
        addSubscription(CommonAclient.getApiService(context, false).attentionOperation(token,type,userId), new SubscriberCallBack<String>(context, true) {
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
