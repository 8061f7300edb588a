/*
 * Success and failure callbacks for getMyInfo; success gets the current response text.
 */
package com.cs.zhongxun.view;

public interface MainVew {
    void getMyInfoSuccess(String result);

    void getMyInfoFailed();
}
