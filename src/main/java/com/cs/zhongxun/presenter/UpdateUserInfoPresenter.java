/*
 * Updates the user's profile, which here means only the nickname. updateUserInfo sends it without
 * a token and passes the raw reply to upateUserInfoSuccess, or calls upateUserInfoFailed with no
 * detail.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MineUserInfoVew;

import rx.Observable;

public class UpdateUserInfoPresenter extends BasePresenter<MineUserInfoVew> {

    public UpdateUserInfoPresenter(MineUserInfoVew vew) {
        super(vew);
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(Context context, String nickName) {
        // Only the nickname is sent, as given. This class does not check it.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).updateUserInfo(nickName);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.upateUserInfoSuccess(t);
            }

            @Override
            protected void onError() {
                // The failure callback takes no arguments, so the cause is not passed on.
                mvpView.upateUserInfoFailed();
            }
        });
    }

}
