/*
 * Drives a release's comment screen: loading comments page by page, posting a comment, following
 * or unfollowing a user, and joining a search. Each method builds one API call from its arguments
 * and registers it with the inherited addSubscription. Its callback hands the raw String reply to
 * the matching success method on AllCommentView, or calls the matching failure method. The four
 * requests share no state in the presenter, so they can be issued in any order and their replies
 * are not tied to one another.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.AllCommentView;

/**
 * Presenter
 */
public class AllCommentPresenter extends BasePresenter<AllCommentView> {
    public AllCommentPresenter(AllCommentView mvpView) {
        super(mvpView);
    }

    /**
     * 获取发现相关评论
     */
    public void getCommentList(Context context, String token, String releaseId, String page, String pageSize) {
        // The service takes page and pageSize before releaseId, so the arguments are reordered
        // from this method's signature; putting them back in signature order would send the paging
        // values in the id slot. Page and pageSize stay Strings, so the caller formats them.
        addSubscription(CommonAclient.getApiService(context, false).getCommentList(token, page, pageSize, releaseId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getCommentSuccess(model);
                    }

                    // The failure path passes nothing, so the view learns only that this page did
                    // not load.
                    @Override
                    protected void onError() {
                        mvpView.getCommentFailed();
                    }
                });
    }

    /**
     * 发表评论或回复
     */
    public void sendComment(Context context, String token, String releaseId, String content) {
        // Here content comes before releaseId in the service call, the reverse of the parameter
        // order.
        addSubscription(CommonAclient.getApiService(context, false).sendComment(token, content, releaseId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.sendCommentSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.sendCommentFailed();
                    }
                });
    }

    /**
     * 关注或取消关注
     */
    public void attentionOperation(Context context, String token, String type, String userId) {
        // The type string chooses between follow and unfollow on the server. One callback
        // pair covers both cases.
        addSubscription(CommonAclient.getApiService(context, false).attentionOperation(token, type, userId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.attentionOperationSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.attentionOperationFailed();
                    }
                });
    }

    /**
     * 参加、不参加、感兴趣
     */
    public void participateFind(Context context, String token, String releaseId, String lat, String lon, String method) {
        // method is "1" from the 参与寻找 button; the share callbacks send their own value. The
        // location (lat, lon) is sent along with it.
        addSubscription(CommonAclient.getApiService(context, false).participateFind(token, releaseId, lat, lon, method),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.participateFindSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.participateFindFailed();
                    }
                });
    }
}
