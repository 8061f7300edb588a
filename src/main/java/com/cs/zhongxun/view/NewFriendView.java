/*
 * Paired callbacks for listing friend applications and for agreeing to or refusing one.
 */
package com.cs.zhongxun.view;

public interface NewFriendView {
    void getFriendApplySuccess(String result);

    void getFriendApplyFailed();

    void agreeFriendApplySuccess(String result);

    void agreeFriendApplyFailed();

    void refuseFriendApplySuccess(String result);

    void refuseFriendApplyFailed();
}
