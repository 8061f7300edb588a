/*
 * The same getMyInfo callback pair as MainVew, declared as a separate type.
 */
package com.cs.zhongxun.view;

/**
 * 我的
 */
public interface MineVew {
    void getMyInfoSuccess(String result);

    void getMyInfoFailed();
}
