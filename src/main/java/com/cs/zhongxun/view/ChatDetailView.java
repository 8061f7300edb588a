/*
 * Paired callbacks for chat settings, friend detail and adding a friend; each success gets the
 * response text.
 */
package com.cs.zhongxun.view;

public interface ChatDetailView {
    void chatSettingSuccess(String result);

    void chatSettingFailed();

    void getFriendDetailSuccess(String result);

    void getFriendDetailFailed();

    void addFriendSuccess(String result);

    void addFriendFailed();
}
