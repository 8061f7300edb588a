/*
 * Success and failure callbacks for the homepage list; success gets the JSON text.
 */
package com.cs.zhongxun.view;

public interface HomepageView {
    void getHomepageListSuccess(String json);

    void getHomepageListFailed();
}
