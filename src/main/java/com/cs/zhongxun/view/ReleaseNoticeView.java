/*
 * Success and failure callbacks for getReleaseNotice; success gets the JSON text.
 */
package com.cs.zhongxun.view;

public interface ReleaseNoticeView {
    void getReleaseNoticeSuccess(String json);

    void getReleaseNoticeFailed();
}
