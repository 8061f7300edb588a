/*
 * Paired callbacks for comment detail, replyZan and replyCancelZan; the last two also pass back
 * the position of the affected item.
 */
package com.cs.zhongxun.view;

public interface CommentDetailView {
    void getCommentDetailSuccess(String json);

    void getCommentDetailFailed();

    void replyZanSuccess(String json, int position);

    void replyZanFailed();

    void replyCancelZanSuccess(String json, int position);

    void replyCancelZanFailed();
}
