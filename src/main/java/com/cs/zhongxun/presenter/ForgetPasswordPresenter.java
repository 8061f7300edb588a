/*
 * Sends verification codes and submits the account changes that take one: resetting a password,
 * changing the phone number and binding a WeChat account. Each method makes one API call through
 * addSubscription and forwards the raw String reply to ForgetPasswordView. sendCode has its own
 * getCodeSuccess and getCodeFailed pair. The reset, phone change and WeChat binding all report
 * through registerSuccess and registerFailed, so a view that starts more than one of them cannot
 * tell from the callback which one finished. Those three each take a code as an argument, which
 * the presenter passes on unchecked.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.ForgetPasswordView;

/**
 * Presenter
 *
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {
    public ForgetPasswordPresenter(ForgetPasswordView mvpView) {
        super(mvpView);
    }

    /**
     * 发送验证码
     *
     * @param context
     */
    public void sendCode(Context context, String mobile) {
        addSubscription(CommonAclient.getApiService(context, false).sendCode(mobile),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getCodeSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getCodeFailed();
                    }
                });
    }

    /**
     * 设置密码
     *
     * @param context
     * @param mobile
     */
    public void resetPassword(Context context, String mobile, String code, String password, String reNewPassword) {
        // The service expects mobile, password, reNewPassword, then code, so code moves from
        // second place in this method's signature to last in the call.
        addSubscription(CommonAclient.getApiService(context, false).resetPassword(mobile, password, reNewPassword, code),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.registerSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.registerFailed();
                    }
                });
    }

    /**
     * 更换手机号
     */
    public void updatePhone(Context context, String token, String mobile, String code, String inviteCode) {
        // An invite code is sent with the new mobile number and code. The token identifies the current
        // account.
        addSubscription(CommonAclient.getApiService(context, false).updateUserMobile(token, mobile, code, inviteCode),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.registerSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.registerFailed();
                    }
                });
    }

    /**
     * 微信绑定
     */
    public void wxBinding(Context context, String openId, String nickName, String mobile, String headImg, String code) {
        // The WeChat profile fields and code are passed in signature order, and no token is sent.
        addSubscription(CommonAclient.getApiService(context, false).wxBinding(openId, nickName, mobile, headImg, code),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.registerSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.registerFailed();
                    }
                });
    }
}
