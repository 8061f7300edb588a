/*
 * Paired callbacks for a list request and attentionOperation; each success gets the result text.
 */
package com.cs.zhongxun.view;

/**
 * 我的关注、我的粉丝
 */
public interface MyAttentionView {
    void getRequestSuccess(String result);

    void getRequestFailed();

    void attentionOperationSuccess(String result);

    void attentionOperationFailed();
}
