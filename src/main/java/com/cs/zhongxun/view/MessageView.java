/*
 * Success and failure callbacks for loading all messages; success gets the result text.
 */
package com.cs.zhongxun.view;

public interface MessageView {
    void getAllMessageSuccess(String result);

    void getAllMessageFailed();
}
