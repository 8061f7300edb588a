/*
 * Drives a MyReleaseDetailView: it loads one release, cancels it, raises its bounty, confirms a
 * find, and likes or unlikes comments. Each method sends one request through CommonAclient,
 * registers it with addSubscription, and routes onSuccess with the raw string, or onError, to a
 * matching view method. Only getReleaseDetail changes the response before passing it on. The
 * comment like and unlike calls also return the caller's list position.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.MyReleaseDetailView;

public class MyReleaseDetailPresenter extends BasePresenter<MyReleaseDetailView> {
    public MyReleaseDetailPresenter(MyReleaseDetailView mvpView) {
        super(mvpView);
    }

    /**
     * The cleanup is a plain text replace, not JSON parsing. For example, "a":[{}],"b":1 becomes
     * "a":[],"b":1. The pattern needs the trailing comma, so an array that ends its enclosing
     * object, as in "a":[{}]}, is left as it is.
     */
    public void getReleaseDetail(Context context, String token,String releaseId) {
        addSubscription(CommonAclient.getApiService(context, false).getReleaseDetail(token,releaseId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                // Turn arrays holding a single empty object into empty arrays
                str = str.replace(":[{}],",":[],");
                mvpView.getReleaseDetailSuccess(str);
            }

            @Override
            protected void onError() {
                mvpView.getReleaseDetailFailed();
            }
        });
    }

    /**
     * This is the same request and callback pairing as MyReleasePresenter.cancelMyRelease, but it
     * reports to the detail view.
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
     * The bounty is passed as a string ahead of releaseId. That argument order must match the API
     * method's parameters.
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
     * Overload that sends a findId; the three-argument version below omits it, and both report
     * through the same view callbacks.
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
     * Only token and releaseId are sent. The success and failure callbacks are shared with the
     * four-argument overload, so the view cannot tell which one completed.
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

    /**
     * The position parameter is final so that the anonymous callback can capture it. It is handed
     * back only on success, so commentZanFailed gets no position.
     */
    public void commentZan(Context context,String token, String commentId, final int position) {
        addSubscription(CommonAclient.getApiService(context, false).commentZan(token,commentId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.commentZanSuccess(str,position);
            }

            @Override
            protected void onError() {
                mvpView.commentZanFailed();
            }
        });
    }

    /**
     * This mirrors commentZan. The position returns only through commentCancelZanSuccess.
     */
    public void commentCancelZan(Context context, String token, String commentId, final int position) {
        addSubscription(CommonAclient.getApiService(context, false).commentCancelZan(token,commentId), new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String str) {
                mvpView.commentCancelZanSuccess(str,position);
            }

            @Override
            protected void onError() {
                mvpView.commentCancelZanFailed();
            }
        });
    }
}
