/*
 * Paired callbacks for login, wechatLogin, qqLogin, detectPhone and getCode. getCode is the
 * success callback even though it has no Success suffix.
 */
package com.cs.zhongxun.view;

public interface LoginVew {

    void loginSuccess(String response);

    void loginFailed();

    void wechatLoginSuccess(String response);

    void wechatLoginFailed();

    void qqLoginSuccess(String response);

    void qqLoginFailed();

    void detectPhoneSuccess(String response);

    void detectPhoneFailed();

    void getCode(String response);

    void getCodeFailed();
}
