/*
 * Fetches the registration protocol text and reports the raw response or a failure to a
 * CommonView.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

public class RegisterProtocolPresenter extends BasePresenter<CommonView> {
    public RegisterProtocolPresenter(CommonView mvpView) {
        super(mvpView);
    }

    public void getRegisterProtocol(Context context) {
        // The request takes no token or parameters. Results come back through the generic
        // getRequestSuccess and getRequestFailed.
        addSubscription(CommonAclient.getApiService(context, false).getRegisterProtocol(), new SubscriberCallBack<String>(context, true) {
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
}
