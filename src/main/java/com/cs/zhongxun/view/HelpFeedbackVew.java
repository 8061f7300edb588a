/*
 * Success and failure callbacks for sending help feedback; success gets the response.
 */
package com.cs.zhongxun.view;

/**
 * 帮助与反馈
 */
public interface HelpFeedbackVew {
    void helpFeedbackSuccess(String result);

    void helpFeedbackFailed();
}
