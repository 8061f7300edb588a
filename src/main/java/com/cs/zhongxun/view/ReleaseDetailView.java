/*
 * Paired success and failure callbacks for each request on a release detail: loading, attention,
 * participateFind, sponsor, wallet and comment zan.
 */
package com.cs.zhongxun.view;

public interface ReleaseDetailView {
    void getReleaseDetailSuccess(String json);

    void getReleaseDetailFailed();

    void attentionReleaseSuccess(String json);

    void attentionReleaseFailed();

    void cancelAttentionReleaseSuccess(String json);

    void cancelAttentionReleaseFailed();

    void attentionOperationSuccess(String json);

    void attentionOperationFailed();

    void participateFindSuccess(String json);

    void participateFindFailed();

    /**
     * This success also gets a money string alongside the response.
     */
    void sponsorSuccess(String json, String money);

    void sponsorFailed();

    void getMyWalletSuccess(String json);

    void getMyWalletFailed();

    /**
     * position identifies the comment entry whose zan state changed.
     */
    void commentZanSuccess(String json, int position);

    void commentZanFailed();

    void commentCancelZanSuccess(String json, int position);

    void commentCancelZanFailed();
}
