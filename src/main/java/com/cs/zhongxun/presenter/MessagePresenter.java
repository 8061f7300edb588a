/*
 * Fetches all messages for a MessageView, forwarding the raw response string or a failure call.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MessageView;

public class MessagePresenter extends BasePresenter<MessageView> {
    public MessagePresenter(MessageView mvpView) {
        super(mvpView);
    }

    public void getAllMessage(Context context) {
        // Unlike most requests in these presenters, getAllMessage sends no token, so its result
        // does not depend on which user is logged in.
        addSubscription(CommonAclient.getApiService(context, false).getAllMessage(), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getAllMessageSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getAllMessageFailed();
            }
        });
    }
}
