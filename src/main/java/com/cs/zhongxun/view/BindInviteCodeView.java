/*
 * Paired callbacks for getBindInviteCodeCoinExp and bindInviteCode; each success gets the response
 * text.
 */
package com.cs.zhongxun.view;

/**
 * 绑定邀请码
 */
public interface BindInviteCodeView {
    void getBindInviteCodeCoinExpSuccess(String result);

    void getBindInviteCodeCoinExpFailed();

    void bindInviteCodeSuccess(String result);

    void bindInviteCodeFailed();
}
