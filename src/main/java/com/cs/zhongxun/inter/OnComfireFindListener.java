/*
 * Passes the user id entered when confirming an item was found.
 */
package com.cs.zhongxun.inter;

/**
 * 确认找到：输入的用户 id
 */
public interface OnComfireFindListener {
    void onComfireFind(String id);
}
