/*
 * Signals that a chat setting was saved.
 */
package com.cs.zhongxun.inter;

/**
 * 聊天设置（置顶、免打扰）成功
 */
public interface OnChatSettingSuccessListener {
    void onChatSettingSuccess();
}
