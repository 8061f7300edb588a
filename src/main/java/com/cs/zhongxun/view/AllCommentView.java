/*
 * Paired callbacks for loading and sending comments, attentionOperation and participateFind; each
 * success gets the response text.
 */
package com.cs.zhongxun.view;

public interface AllCommentView {
    void getCommentSuccess(String json);

    void getCommentFailed();

    void sendCommentSuccess(String json);

    void sendCommentFailed();

    void attentionOperationSuccess(String json);

    void attentionOperationFailed();

    void participateFindSuccess(String json);

    void participateFindFailed();
}
