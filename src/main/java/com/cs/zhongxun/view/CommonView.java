/*
 * Generic success and failure callbacks; success gets the raw response string.
 */
package com.cs.zhongxun.view;

/**
 * 通用请求的回调
 */
public interface CommonView {
    void getRequestSuccess(String result);

    void getRequestFailed();
}
