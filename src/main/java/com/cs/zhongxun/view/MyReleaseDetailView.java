/*
 * Paired callbacks for getReleaseDetail, cancelMyRelease, addBounty, comfireFind, commentZan and
 * commentCancelZan. The two zan successes also get the position of the comment entry, so the
 * caller can update just that entry.
 */
package com.cs.zhongxun.view;

public interface MyReleaseDetailView {
    void getReleaseDetailSuccess(String json);

    void getReleaseDetailFailed();

    void cancelMyReleaseSuccess(String json);

    void cancelMyReleaseFailed();

    void addBountySuccess(String json);

    void addBountyFailed();

    void comfireFindSuccess(String json);

    void comfireFindFailed();

    void commentZanSuccess(String json, int position);

    void commentZanFailed();

    void commentCancelZanSuccess(String json, int position);

    void commentCancelZanFailed();
}
