/*
 * Handles registration for a RegisterView in three requests: sending a code to a mobile number,
 * verifying the number with a code, and registering with a password. Each request goes through
 * CommonAclient, and its callback is mapped to the view. The presenter does not enforce any order
 * between the calls.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.RegisterView;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(RegisterView mvpView) {
        super(mvpView);
    }

    /**
     * Only the mobile string is sent. Code delivery is reported through getCodeSuccess and
     * getCodeFailed.
     */
    public void sendCode(Context context,String mobile) {
        addSubscription(CommonAclient.getApiService(context, false).sendCode(mobile), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getCodeSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getCodeFailed();
            }
        });
    }

    /**
     * This reports through registerSuccess and registerFailed, the same callbacks that register
     * uses. A view that calls both methods cannot tell from the callback alone which one finished.
     */
    public void phoneVerify(Context context,String mobile,String code) {
        addSubscription(CommonAclient.getApiService(context, false).phoneVerify(mobile,code), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.registerSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.registerFailed();
            }
        });
    }

    /**
     * Both password and rePassword are sent to the server unchanged. Nothing in this method checks
     * that they match.
     */
    public void register(Context context,String mobile,String password,String rePassword,String code) {
        addSubscription(CommonAclient.getApiService(context, false).register(mobile,password,rePassword,code), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.registerSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.registerFailed();
            }
        });
    }
}
