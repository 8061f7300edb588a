/*
 * Loads one page of the user's withdrawal history. It sends the token, page and limit, then
 * reports the raw reply through CommonView's shared methods getRequestSuccess and
 * getRequestFailed.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

import rx.Observable;

public class WithdrawRecordPresenter extends BasePresenter<CommonView> {

    public WithdrawRecordPresenter(CommonView view) {
        super(view);
    }

    /**
     * 获取提现记录
     */
    public void getWithdrawRecord(Context context, String token, String page, String limit) {
        // page and limit are strings passed through in the order the method takes them.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getWithdrawRecord(token, page, limit);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.getRequestSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getRequestFailed();
            }
        });
    }

}
