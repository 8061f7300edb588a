/*
 * Sends the loveSponsor and getMyWallet API requests and passes each result to a LoveSponsorView.
 * Each method gets a service from CommonAclient, registers the call with addSubscription from
 * BasePresenter, and maps the callback's onSuccess and onError to a matching pair of view methods.
 * The presenter keeps no state between calls.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.LoveSponsorView;

public class LoveSponsorPresenter extends BasePresenter<LoveSponsorView> {
    public LoveSponsorPresenter(LoveSponsorView mvpView) {
        super(mvpView);
    }

    public void loveSponsor(Context context,String token,String releaseId,String amount) {
        // Amount, releaseId and token reach the API as strings, so whatever format the view supplies is
        // sent as is.
        addSubscription(CommonAclient.getApiService(context, false).loveSponsor(token,releaseId,amount), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                // The response is not parsed here. The view receives the raw string and decides
                // what it means.
                mvpView.sponsorSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.sponsorFailed();
            }
        });
    }

    /**
     * This uses the same request and callback pairing as MyWalletPresenter.getMyWallet. The page
     * and limit arguments are forwarded as strings unchanged.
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
