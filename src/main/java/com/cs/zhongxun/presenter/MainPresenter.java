/*
 * Loads the current user's info for a MainVew and reports either the raw response string or a bare
 * failure.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MainVew;

public class MainPresenter extends BasePresenter<MainVew> {

    public MainPresenter(MainVew mvpView) {
        super(mvpView);
    }

    /**
     * Unlike the other presenters here, this call passes true to getApiService as well as to
     * SubscriberCallBack. The token is sent unchanged. onError gives the view no detail about the
     * failure.
     */
    public void getMyInfo(Context context,String token) {
        // Unlike MinePresenter, this passes true to SubscriberCallBack, so a loading dialog shows.
        addSubscription(CommonAclient.getApiService(context,true).getMyInfo(token), new SubscriberCallBack<String>(context,true) {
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
