/*
 * Drives a MyReleaseView: it lists the user's releases one page at a time and cancels releases,
 * raises bounties and confirms finds. Each method sends one request through CommonAclient and maps
 * the callback to a success and failure pair on the view, with no local state. The non-list calls
 * repeat the matching methods of MyReleaseDetailPresenter.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyReleaseView;

public class MyReleasePresenter extends BasePresenter<MyReleaseView> {
    public MyReleasePresenter(MyReleaseView mvpView) {
        super(mvpView);
    }

    /**
     * The page, limit and type arguments are forwarded as strings. The raw response goes to
     * getMyReleaseSuccess unparsed.
     */
    public void getMyRelease(Context context,String token, String page, String limit, String type) {
        addSubscription(CommonAclient.getApiService(context, false).getMyRelease(token,page,limit,type), new SubscriberCallBack<String>(context, true) {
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

    /**
     * Only releaseId identifies the release. The failure callback has no arguments, so the view
     * must remember which item it tried to cancel.
     */
    public void cancelMyRelease(Context context,String token, String releaseId) {
        addSubscription(CommonAclient.getApiService(context, false).cancelMyRelease(token,releaseId), new SubscriberCallBack<String>(context, true) {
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

    /**
     * The bounty is passed as a string before releaseId, in the order the API method expects.
     */
    public void addBounty(Context context,String token, String bounty, String releaseId) {
        addSubscription(CommonAclient.getApiService(context, false).addBounty(token,bounty,releaseId), new SubscriberCallBack<String>(context, true) {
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
     * This overload also sends findId. Both overloads report through the same comfireFindSuccess
     * and comfireFindFailed callbacks.
     */
    public void comfireFind(Context context,String token, String releaseId, String findId) {
        addSubscription(CommonAclient.getApiService(context, false).comfireFind(token,releaseId,findId), new SubscriberCallBack<String>(context, true) {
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

    /**
     * This overload sends only token and releaseId. Its callbacks cannot be told apart from the
     * four-argument version.
     */
    public void comfireFind(Context context, String token, String releaseId) {
        addSubscription(CommonAclient.getApiService(context, false).comfireFind(token,releaseId), new SubscriberCallBack<String>(context, true) {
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
