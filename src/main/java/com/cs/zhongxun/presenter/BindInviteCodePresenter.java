/*
 * Handles the invite-code screen: getBindInviteCodeCoinExp fetches data for it, and bindInviteCode
 * submits a code. Neither method takes a token; both read it from
 * SharedPreferencesManager.getToken() when the request is built, so the stored token has to be set
 * before either call. Replies go unparsed to the matching success or failed method of
 * BindInviteCodeView.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.view.BindInviteCodeView;

/**
 * Presenter
 * <p>
 */
public class BindInviteCodePresenter extends BasePresenter<BindInviteCodeView> {
    public BindInviteCodePresenter(BindInviteCodeView mvpView) {
        super(mvpView);
    }

    public void getBindInviteCodeCoinExp(Context context) {
        // The token is read at call time, not kept in the presenter, so a token saved after
        // construction is still picked up.
        addSubscription(CommonAclient.getApiService(context, false).getBindInviteCodeCoinExp(SharedPreferencesManager.getToken()),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getBindInviteCodeCoinExpSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getBindInviteCodeCoinExpFailed();
                    }
                });
    }

    /**
     * 绑定邀请码获得积分
     */
    public void bindInviteCode(Context context, String code) {
        addSubscription(CommonAclient.getApiService(context, false)
                        .bindInviteCode(SharedPreferencesManager.getToken(), code),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.bindInviteCodeSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.bindInviteCodeFailed();
                    }
                });
    }


}
