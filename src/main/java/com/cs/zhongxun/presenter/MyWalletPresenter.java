/*
 * Loads one page of the user's wallet for a MyWalletVew, passing the raw response string or a bare
 * failure to the view.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyWalletVew;

public class MyWalletPresenter extends BasePresenter<MyWalletVew> {
    public MyWalletPresenter(MyWalletVew mvpView) {
        super(mvpView);
    }

    /**
     * LoveSponsorPresenter.getMyWallet makes the identical request. Page and limit are strings
     * passed through unchanged.
     */
    public void getMyWallet(Context context,String token,String page,String limit) {
        addSubscription(CommonAclient.getApiService(context, false).getMyWallet(token,page,limit), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getMyWalletSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getMyWalletFailed();
            }
        });
    }
}
