/*
 * Passes the confirmed reward amount as the text entered.
 */
package com.cs.zhongxun.inter;

/**
 * 确认设置/追加悬赏金额
 */
public interface OnBountyComfireListener {
    void onBountyComfire(String amount);
}
