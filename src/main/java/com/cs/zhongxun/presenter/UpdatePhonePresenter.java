/*
 * Supports changing the account's phone number in three requests. sendCode asks for a code for a
 * number and sends no token. checkPhone and updatePhone each send the token, the mobile number and
 * the code. Both report to the same requestSuccess and requestFailed methods, so the view has to
 * track which request is outstanding to read a reply correctly.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.UpdatePhoneView;

import rx.Observable;

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneView> {

    public UpdatePhonePresenter(UpdatePhoneView view) {
        super(view);
    }

    /**
     * 发送验证码
     */
    public void sendCode(Context context, String phone) {
        // Only the phone number is sent. Unlike the other two requests, no token is included.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).sendCode(phone);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // getCodeSuccess and getCodeFailed are separate from the shared callbacks, so code
                // delivery is the one step the view can tell apart by callback.
                mvpView.getCodeSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getCodeFailed();
            }
        });
    }

    /**检测手机号是否已经被注册
     */
    public void checkPhone(Context context, String token, String mobile, String code) {
        // The arguments are the same as updatePhone's, and the callbacks are shared with it.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).checkPhone(token, mobile, code);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.requestSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.requestFailed();
            }
        });
    }


    public void updatePhone(Context context, String token, String mobile, String code) {
        // The token, the new number and the code, in the order updateUserMobile takes them.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).updateUserMobile(token, mobile, code);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.requestSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.requestFailed();
            }
        });
    }

}
