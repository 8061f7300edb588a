/*
 * Loads one news item by id and reports the raw response or a failure to a generic CommonView.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommonView;

public class NewsDetailPresenter extends BasePresenter<CommonView> {
    public NewsDetailPresenter(CommonView mvpView) {
        super(mvpView);
    }

    public void newsDetail(Context context,String id) {
        // The request sends only the id, with no token. Results use the shared getRequestSuccess
        // and getRequestFailed callbacks.
        addSubscription(CommonAclient.getApiService(context, false).newsDetail(id), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getRequestSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getRequestFailed();
            }
        });
    }
}
