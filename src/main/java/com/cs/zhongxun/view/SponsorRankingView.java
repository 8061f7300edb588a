/*
 * Paired callbacks for the sponsor ranking list and attentionOperation; each success gets the
 * result text.
 */
package com.cs.zhongxun.view;

/**
 * 赞助排行
 */
public interface SponsorRankingView {
    void getSponsorRankingSuccess(String result);

    void getSponsorRankingFailed();

    void attentionOperationSuccess(String result);

    void attentionOperationFailed();
}
