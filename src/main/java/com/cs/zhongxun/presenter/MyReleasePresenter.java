package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyReleaseView;

/**
 * Presenter for the release list; shares the cancel, bounty and confirm calls with
 * MyReleaseDetailPresenter.
 */
public class MyReleasePresenter extends BasePresenter<MyReleaseView> {
    public MyReleasePresenter(MyReleaseView mvpView) {
        super(mvpView);
    }

    public void getMyRelease(Context context,String userId, String type, String pageSize, String pageIndex) {
        // Unlike the detail screen, this response is passed on without the empty-array rewrite.
        addSubscription(CommonAclient.getApiService(context, false).getMyRelease(userId,type,pageSize,pageIndex), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.getMyReleaseSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getMyReleaseFailed();
            }
        });
    }

    public void cancelMyRelease(Context context,String userId, String fId) {
        addSubscription(CommonAclient.getApiService(context, false).cancelMyRelease(userId,fId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.cancelMyReleaseSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.cancelMyReleaseFailed();
            }
        });
    }

    public void addBounty(Context context,String userId, String fId, String bounty) {
        addSubscription(CommonAclient.getApiService(context, false).addBounty(userId,fId,bounty), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.addBountySuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.addBountyFailed();
            }
        });
    }

    /**
     * Both comfireFind overloads report through the same callbacks, so the view cannot tell which
     * one finished.
     */
    public void comfireFind(Context context,String userId, String fId, String sendType) {
        addSubscription(CommonAclient.getApiService(context, false).comfireFind(userId,fId,sendType), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.comfireFindSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.comfireFindFailed();
            }
        });
    }

    public void comfireFind(Context context, String userId, String fId) {
        addSubscription(CommonAclient.getApiService(context, false).comfireFind(userId,fId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.comfireFindSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.comfireFindFailed();
            }
        });
    }
}
