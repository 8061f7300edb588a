/*
 * Paired callbacks for getCode and register requests; each success gets the response text.
 */
package com.cs.zhongxun.view;

/**
 * 忘记密码 / 微信绑定手机号
 */
public interface ForgetPasswordView {
    void getCodeSuccess(String result);

    void getCodeFailed();

    void registerSuccess(String result);

    void registerFailed();
}
