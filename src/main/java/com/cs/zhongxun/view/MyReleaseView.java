/*
 * Paired callbacks for getMyRelease, cancelMyRelease, addBounty and comfireFind; every success
 * gets the response JSON text.
 */
package com.cs.zhongxun.view;

public interface MyReleaseView {
    void getMyReleaseSuccess(String json);

    void getMyReleaseFailed();

    void cancelMyReleaseSuccess(String json);

    void cancelMyReleaseFailed();

    void addBountySuccess(String json);

    void addBountyFailed();

    void comfireFindSuccess(String json);

    void comfireFindFailed();
}
