/*
 * Success and failure callbacks for updating user info; success gets the result text.
 */
package com.cs.zhongxun.view;

/**
 * 修改个人资料
 */
public interface MineUserInfoVew {
    void upateUserInfoSuccess(String result);

    void upateUserInfoFailed();
}
