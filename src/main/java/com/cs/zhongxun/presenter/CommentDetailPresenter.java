/*
 * Loads the replies under one comment, and likes or unlikes single replies, for a
 * CommentDetailView. Each method makes one API call through addSubscription with a String
 * callback. The like and unlike methods take the list position of the reply and pass it back with
 * the reply string on success. This lets the view update that one row without searching for it.
 */
package com.cs.zhongxun.presenter;

import android.content.Context;

import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.base.SubscriberCallBack;
import com.cs.zhongxun.view.CommentDetailView;

/**
 * Presenter
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {
    public CommentDetailPresenter(CommentDetailView mvpView) {
        super(mvpView);
    }

    /**
     * 获取评论详情
     */
    public void getCommentReplyList(Context context, String token, String commentId) {
        addSubscription(CommonAclient.getApiService(context, false).getCommentReplyList(token, commentId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.getCommentDetailSuccess(model);
                    }

                    @Override
                    protected void onError() {
                        mvpView.getCommentDetailFailed();
                    }
                });
    }

    /**
     * 点赞
     */
    public void replyZan(Context context, String token, String replyId, int position) {
        addSubscription(CommonAclient.getApiService(context, false).replyZan(token, replyId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        // position is captured when the request is made, not looked up when the
                        // reply arrives.
                        mvpView.replyZanSuccess(model, position);
                    }

                    @Override
                    protected void onError() {
                        // The failure callbacks get no position, so on error the view cannot tell
                        // which row's request failed.
                        mvpView.replyZanFailed();
                    }
                });
    }

    /**
     * 取消点赞
     */
    public void replyCancelZan(Context context, String token, String replyId, int position) {
        addSubscription(CommonAclient.getApiService(context, false).replyCancelZan(token, replyId),
                new SubscriberCallBack<String>(context, true) {
                    @Override
                    protected void onSuccess(String model) {
                        mvpView.replyCancelZanSuccess(model, position);
                    }

                    @Override
                    protected void onError() {
                        mvpView.replyCancelZanFailed();
                    }
                });
    }
}
