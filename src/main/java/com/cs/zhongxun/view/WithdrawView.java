/*
 * Paired callbacks for getMyWallet and withdraw; each success gets the response text.
 */
package com.cs.zhongxun.view;

/**
 * 提现
 */
public interface WithdrawView {
    void getMyWalletSuccess(String result);

    void getMyWalletFailed();

    void withdrawSuccess(String result);

    void withdrawFailed();
}
