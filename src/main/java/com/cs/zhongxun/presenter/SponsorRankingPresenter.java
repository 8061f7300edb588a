/*
 * Loads one page of the sponsor ranking for a release, and lets the screen follow or unfollow a
 * user from that list. Both requests follow the same pattern. A raw reply string goes to a success
 * method on SponsorRankingView, or a failure method with no arguments is called.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.SponsorRankingView;

import rx.Observable;

public class SponsorRankingPresenter extends BasePresenter<SponsorRankingView> {

    public SponsorRankingPresenter(SponsorRankingView view) {
        super(view);
    }

    public void getSponsorRanking(Context context, String token, String releaseId, String page, String limit) {
        // page and limit are strings and are sent in that order after the token and release id.
        Observable<String> mObservable = CommonAclient.getApiService(context, false).getSponsorRanking(token, releaseId, page, limit);
        addSubscription(mObservable, new SubscriberCallBack<String>(context, true) {
            @Override
            protected void onSuccess(String t) {
                mvpView.getSponsorRankingSuccess(t);
            }

            @Override
            protected void onError() {
                mvpView.getSponsorRankingFailed();
            }
        });
    }

    /**
     * This is identical to attentionOperation in ReleaseDetailPresenter and
     * UserInformationPresenter. Only the view that receives the callbacks differs.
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
}
