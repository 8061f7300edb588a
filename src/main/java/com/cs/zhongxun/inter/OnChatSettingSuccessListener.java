package com.cs.zhongxun.inter;

/**
 * 置顶、免打扰在融云设置成功后回调
 */
public interface OnChatSettingSuccessListener {
    void onChatSettingSuccess();
}
