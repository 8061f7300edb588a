/*
 * Changes the user's password. updateUserPassword sends the token, the old password and the new
 * password twice, then reports through CommonView's shared methods getRequestSuccess and
 * getRequestFailed.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

import rx.Observable;

public class UpdatePasswordPresenter extends BasePresenter<CommonView> {


    public UpdatePasswordPresenter(CommonView view) {
        super(view);
    }

    /**
     * 修改密码
     */
    public void updateUserPassword(Context context, String token, String oldPassword, String newPassword, String reNewPassword) {
        // The passwords are sent as given. This class does no checks for a match, an empty value
        // or length.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).updateUserPassword(token, oldPassword, newPassword, reNewPassword);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // The reply reaches the view as a raw string. Any judgement of its content is left
                // to the view.
                mvpView.getRequestSuccess(t);
            }

            @Override
            protected void onError() {
                // No error detail reaches the view. It only learns that the request failed.
                mvpView.getRequestFailed();
            }
        });
    }

}
