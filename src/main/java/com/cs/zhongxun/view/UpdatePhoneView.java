/*
 * Paired callbacks for getCode and a general request; each success gets the result text.
 */
package com.cs.zhongxun.view;

/**
 * 验证原手机号 / 更换手机号
 */
public interface UpdatePhoneView {
    void getCodeSuccess(String result);

    void getCodeFailed();

    void requestSuccess(String result);

    void requestFailed();
}
