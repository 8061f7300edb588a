/*
 * Success and failure callbacks for getMyWallet; success gets the response text.
 */
package com.cs.zhongxun.view;

/**
 * 获取我的钱包的回调
 */
public interface MyWalletVew {
    void getMyWalletSuccess(String result);

    void getMyWalletFailed();
}
