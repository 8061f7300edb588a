/*
 * Backs a release detail screen. Each public method builds one request from the API service
 * returned by CommonAclient and hands the Observable to addSubscription with a SubscriberCallBack.
 * The reply string then goes to a matching success method on ReleaseDetailView, or a failure
 * method that takes no arguments is called. The methods do not depend on each other and share no
 * fields here beyond what BasePresenter holds. Only the two detail loads change the reply before
 * the view sees it. The other methods pass it through unchanged.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.ReleaseDetailView;

import rx.Observable;

public class ReleaseDetailPresenter extends BasePresenter<ReleaseDetailView> {

    public ReleaseDetailPresenter(ReleaseDetailView view) {
        super(view);
    }

    /**
     * 获取发布详情
     */
    public void getReleaseDetail(Context context, String token, String releaseId) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getReleaseDetail(token, releaseId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // String.replace rewrites every match, so a list that holds only an empty object
                // reaches the view as an empty list. For example, "items":[{}],"n":2 becomes
                // "items":[],"n":2. Only matches followed by a comma change, so a last field such
                // as "items":[{}]} is left as it is.
                t = t.replace(":[{}],", ":[],");
                // The view gets the patched raw string and does its own parsing.
                mvpView.getReleaseDetailSuccess(t);
            }

            @Override
            protected void onError() {
                // onError gets no cause, so the view only learns that the load failed.
                mvpView.getReleaseDetailFailed();
            }
        });
    }

    /**
     * 刷新详情列表
     */
    public void refreshReleaseDetail(Context context, String token, String releaseId) {
        // This sends the same request as getReleaseDetail plus a trailing "1" argument. Both
        // methods report to the same view callbacks, so from the callback alone the view cannot
        // tell a refresh from a first load.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getReleaseDetail(token, releaseId,"1");
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                // This is the same patch as in getReleaseDetail. Keep the two in step, because
                // both feed getReleaseDetailSuccess.
                t = t.replace(":[{}],", ":[],");
                mvpView.getReleaseDetailSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getReleaseDetailFailed();
            }
        });
    }

    /**
     * attentionRelease and cancelAttentionRelease act on one release and have separate view
     * callbacks. attentionOperation acts on a user, chosen by type and userId.
     */
    public void attentionRelease(Context context, String token, String releaseId) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).attentionRelease(token, releaseId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.attentionReleaseSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.attentionReleaseFailed();
            }
        });
    }

    public void cancelAttentionRelease(Context context, String token, String releaseId) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).cancelAttentionRelease(token, releaseId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.cancelAttentionReleaseSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.cancelAttentionReleaseFailed();
            }
        });
    }

    /**
     * The same request and callbacks appear in SponsorRankingPresenter and
     * UserInformationPresenter. Here the results go to ReleaseDetailView.
     */
    public void attentionOperation(Context context, String token, String type, String userId) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).attentionOperation(token, type, userId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.attentionOperationSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.attentionOperationFailed();
            }
        });
    }

    public void participateFind(Context context, String token, String releaseId, String lat, String lon, String method) {
        // lat, lon and method are strings and go into the request unchanged.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).participateFind(token, releaseId, lat, lon, method);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.participateFindSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.participateFindFailed();
            }
        });
    }

    /**
     * money is final so that the anonymous callback can capture it. sponsorSuccess then gets the
     * amount the caller asked for, without reading it from the reply.
     */
    public void loveSponsor(Context context, String token, String releaseId,final String money) {
        Observable<String> mObservable = CommonAclient.getApiService(context, false).loveSponsor(token, releaseId, money);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.sponsorSuccess(t,money);
            }

            @Override
            protected void onError() {
                mvpView.sponsorFailed();
            }
        });
    }

    /**
     * 获取钱包信息
     */
    public void getMyWallet(Context context, String token, String page, String limit) {
        // This is the same wallet request that WithdrawPresenter makes, but the results go to this
        // screen's view.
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
     * 评论点赞
     */
    public void commentZan(Context context, String token, String commentId, int position) {
        // position is not sent to the server. The callback captures it and returns it with
        // commentZanSuccess, so the view knows which row to update.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).commentZan(token, commentId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.commentZanSuccess(t,position);
            }

            @Override
            protected void onError() {
                // The failure callback gets no position, so the view cannot tell which row's like
                // failed.
                mvpView.commentZanFailed();
            }
        });
    }

    /**
     * 取消评论点赞
     */
    public void commentCancelZan(Context context, String token, String commentId, int position) {
        // This mirrors commentZan with the cancel request. position is again returned only on
        // success.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).commentCancelZan(token, commentId);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.commentCancelZanSuccess(t,position);
            }

            @Override
            protected void onError() {
                mvpView.commentCancelZanFailed();
            }
        });
    }
}
