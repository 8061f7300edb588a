/*
 * Loads the current user's info for a MineVew, passing the raw response or a failure call to the
 * view.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MineVew;

public class MinePresenter extends BasePresenter<MineVew> {

    public MinePresenter(MineVew mvpView) {
        super(mvpView);
    }

    public void getMyInfo(Context context,String token) {
        // MainPresenter.getMyInfo makes the same request but passes true to both factories. Here
        // false is passed to getApiService and to SubscriberCallBack.
        addSubscription(CommonAclient.getApiService(context, false).getMyInfo(token), new SubscriberCallBack<String>(context, false) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getMyInfoSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getMyInfoFailed();
            }
        });
    }
}
