/*
 * Runs the login screen's requests for a LoginVew: code login, password login, WeChat and QQ
 * login, a check whether a phone number exists, and sending a code. Each method makes one API call
 * through the inherited addSubscription and hands the unparsed String reply to the view. codeLogin
 * and passwordLogin both report through loginSuccess and loginFailed, while the WeChat and QQ
 * logins each have their own callback pair. None of the methods sends a token, and none depends on
 * another having run first.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.LoginVew;

/**
 * Presenter
 */
public class LoginPresenter extends BasePresenter<LoginVew> {
    public LoginPresenter(LoginVew mvpView) {
        super(mvpView);
    }

    /**
     * 验证码登录
     *
     * @param context
     * @param mobile  账号
     */
    public void codeLogin(Context context, String mobile, String code, String inviteCode) {
        // codeLogin sends the fixed value "2" in the second slot, where passwordLogin sends "1";
        // keep the two distinct when editing either call.
        addSubscription(CommonAclient.getApiService(context, false).codeLogin(mobile, "2", code, inviteCode),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.loginSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.loginFailed();
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param mContext
     * @param openId
     */
    public void wxLogin(Context mContext, String openId) {
        addSubscription(CommonAclient.getApiService(mContext, false).wxLogin(openId),
                new SubscriberCallBack<String>(mContext, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.wechatLoginSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.wechatLoginFailed();
                    }
                });
    }

    /**
     * qq登录
     *
     * @param mContext
     * @param openId
     */
    public void qqLogin(Context mContext, String openId, String accessToken) {
        // The QQ login also sends the access token, unlike the WeChat login.
        addSubscription(CommonAclient.getApiService(mContext, false).qqLogin(openId, accessToken),
                new SubscriberCallBack<String>(mContext, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.qqLoginSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.qqLoginFailed();
                    }
                });
    }

    /**
     * 密码
     *
     * @param context
     * @param mobile
     * @param password
     */
    public void passwordLogin(Context context, String mobile, String password) {

        // The password is sent as given; the presenter neither checks nor changes it.
        addSubscription(CommonAclient.getApiService(context, false).passwordLogin(mobile, "1", password),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.loginSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.loginFailed();
                    }
                });
    }

    /**
     * 注册判断手机号是否存在
     *
     * @param context
     * @param mobile
     */
    public void detectPhone(Context context, String mobile) {

        // The phone check has its own callback pair, so its reply never reaches the login
        // callbacks.
        addSubscription(CommonAclient.getApiService(context, false).detectPhone(mobile),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.detectPhoneSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.detectPhoneFailed();
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @param mContext
     * @param mobile
     */
    public void sendCode(Context mContext, String mobile) {
        addSubscription(CommonAclient.getApiService(mContext, false).sendCode(mobile),
                new SubscriberCallBack<String>(mContext, true) {
                    @Override
                    protected void onSuccess(String model) {
                        // Success here calls getCode, not getCodeSuccess as in
                        // ForgetPasswordPresenter, though failure uses getCodeFailed in both,
                        // because each presenter targets its own view interface.
                        mvpView.getCode(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getCodeFailed();
                    }
                });
    }
}
