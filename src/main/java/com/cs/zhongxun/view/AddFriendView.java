/*
 * Callbacks for a friend search: the success callback gets the response text, and the failure
 * callback gets nothing.
 */
package com.cs.zhongxun.view;

public interface AddFriendView {
    void searchFriendSuccess(String data);

    void searchFriendFailed();
}
