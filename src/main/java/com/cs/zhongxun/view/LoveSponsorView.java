/*
 * Paired callbacks for sponsor and getMyWallet requests; each success gets the response text.
 */
package com.cs.zhongxun.view;

/**
 * 爱心赞助
 */
public interface LoveSponsorView {
    void sponsorSuccess(String result);

    void sponsorFailed();

    void getMyWalletSuccess(String result);

    void getMyWalletFailed();
}
