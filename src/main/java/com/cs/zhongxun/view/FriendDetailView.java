/*
 * Paired callbacks for loading a friend's detail and for adding or deleting that friend.
 */
package com.cs.zhongxun.view;

public interface FriendDetailView {
    void getFriendDetailSuccess(String result);

    void getFriendDetailFailed();

    void addFriendSuccess(String result);

    void addFriendFailed();

    void deleteFriendSuccess(String result);

    void deleteFriendFailed();
}
