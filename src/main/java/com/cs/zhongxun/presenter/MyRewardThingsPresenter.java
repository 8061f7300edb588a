/*
 * Fetches the user's getMySponsor list one page at a time for a MyRewardThingsView, forwarding the
 * raw response or a failure call.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyRewardThingsView;

public class MyRewardThingsPresenter extends BasePresenter<MyRewardThingsView> {
    public MyRewardThingsPresenter(MyRewardThingsView mvpView) {
        super(mvpView);
    }

    public void getMySponsor(Context context,String token,String page,String limit) {
        addSubscription(CommonAclient.getApiService(context, false).getMySponsor(token,page,limit), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                // The request is getMySponsor, but the result is delivered through
                // getMyRerwardThingsSuccess. The two names differ, so search for both when tracing
                // this flow.
                mvpView.getMyRerwardThingsSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getMyRerwardThingsFailed();
            }
        });
    }
}
