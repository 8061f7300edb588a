/*
 * Paired callbacks for getCode and register; each success gets the response data.
 */
package com.cs.zhongxun.view;

/**
 * 注册
 */
public interface RegisterView {
    void getCodeSuccess(String data);

    void getCodeFailed();

    void registerSuccess(String data);

    void registerFailed();
}
