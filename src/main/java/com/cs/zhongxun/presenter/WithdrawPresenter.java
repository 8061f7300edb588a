/*
 * Shows the wallet and requests a withdrawal. getMyWallet loads wallet data by page, and withdraw
 * sends an amount with an openid. Each reports a raw reply string to WithdrawView, or calls a
 * failure method with no detail.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.WithdrawView;

import rx.Observable;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    public WithdrawPresenter(WithdrawView view) {
        super(view);
    }

    /**
     * 获取钱包信息
     */
    public void getMyWallet(Context context, String token, String page, String limit) {
        // This is the same wallet request as in ReleaseDetailPresenter.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getMyWallet(token, page, limit);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.getMyWalletSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getMyWalletFailed();
            }
        });
    }

    /**
     * 申请提现
     */
    public void withdraw(Context context, String token, String money, String openid) {
        // money and openid are strings sent as given. This method does no check on the amount,
        // such as against the wallet balance.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).withdraw(token, money, openid);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // The view receives the raw reply and must read the result from it.
                mvpView.withdrawSuccess(t);
            }

            @Override
            protected void onError() {
                // The failure callback gets no cause, so the view cannot tell why the withdrawal
                // failed.
                mvpView.withdrawFailed();
            }
        });
    }

}
