/*
 * Wraps two asynchronous RongIM client calls that pin a conversation or switch its do-not-disturb
 * mode. Only when the client reports success is the given checkbox set to the requested value and
 * the listener told, so the page can then save the setting to its server. On error a toast is
 * shown, and neither the checkbox nor the listener is touched.
 */
package com.cs.zhongxun.chat;

import android.content.Context;
import android.widget.CheckBox;

import com.cs.zhongxun.inter.OnChatSettingSuccessListener;
import com.cs.zhongxun.util.ToastUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 融云会话置顶、免打扰设置：成功后勾选状态随之改变，再通知页面提交服务器
 */
public class OperationRong {

    public static void setConversationTop(Context context, Conversation.ConversationType type, String targetId,
                                          final boolean top, final OnChatSettingSuccessListener listener, final CheckBox checkBox) {
        // top is the requested pinned state; the checkbox follows it only after the client
        // confirms.
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                checkBox.setChecked(top);
                listener.onChatSettingSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // No listener call here, so the page never saves a setting that the client
                // rejected.
                ToastUtils.showToast("设置失败");
            }
        });
    }

    public static void setConverstionNotif(Context context, Conversation.ConversationType type, String targetId,
                                           final boolean mute, final OnChatSettingSuccessListener listener, final CheckBox checkBox) {
        // mute true maps to DO_NOT_DISTURB and false to NOTIFY.
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId,
                mute ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        // Checked means muted; it mirrors the requested value, not the status
                        // passed to this callback.
                        checkBox.setChecked(mute);
                        listener.onChatSettingSuccess();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtils.showToast("设置失败");
                    }
                });
    }
}
