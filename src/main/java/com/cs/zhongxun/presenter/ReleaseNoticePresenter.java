/*
 * Loads the release notice for a given type. getReleaseNotice sends the token and type through the
 * API service, then passes the raw reply string to getReleaseNoticeSuccess, or calls
 * getReleaseNoticeFailed with no detail when the request fails.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.ReleaseNoticeView;

import rx.Observable;

public class ReleaseNoticePresenter extends BasePresenter<ReleaseNoticeView> {

    public ReleaseNoticePresenter(ReleaseNoticeView view) {
        super(view);
    }

    /**
     * 获取发布须知
     */
    public void getReleaseNotice(Context context, String token, String type) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getReleaseNotice(token, type);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.getReleaseNoticeSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getReleaseNoticeFailed();
            }
        });
    }
}
