/*
 * Success and failure callbacks for getMyRerwardThings; success gets the response text.
 */
package com.cs.zhongxun.view;

/**
 * 我赞助的事
 */
public interface MyRewardThingsView {
    void getMyRerwardThingsSuccess(String result);

    void getMyRerwardThingsFailed();
}
