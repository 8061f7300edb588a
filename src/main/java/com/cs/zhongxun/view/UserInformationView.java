/*
 * Paired callbacks for loading a user's information and attentionOperation; each success gets the
 * response text.
 */
package com.cs.zhongxun.view;

/**
 * 用户资料
 */
public interface UserInformationView {
    void getUserInformationSuccess(String result);

    void getUserInformationFailed();

    void attentionOperationSuccess(String result);

    void attentionOperationFailed();
}
