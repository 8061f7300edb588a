/*
 * Submits a recharge amount for the logged-in user and reports the raw response or a failure to a
 * CommonView.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

public class RechargePresenter extends BasePresenter<CommonView> {
    public RechargePresenter(CommonView mvpView) {
        super(mvpView);
    }

    public void recharge(Context context, String token,String amount) {
        // The amount is forwarded as a string. Every call also sends the fixed string "1" as the
        // third argument, and callers cannot change it.
        addSubscription(CommonAclient.getApiService(context, false).recharge(token,amount,"1"), new SubscriberCallBack<String>(context, true) {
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
