package com.cs.zhongxun.view;

/**
 * 我的发布列表的回调
 */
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
