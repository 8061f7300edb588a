/*
 * Carries a sender id, a send time as a long and a nested content object, whose own content string
 * is the message text.
 */
package com.cs.zhongxun.bean;

/**
 * 聊天记录（由融云 Message 经 Gson 转换而来）
 */
public class ChatMessage {
    private String senderUserId;
    private long sentTime;
    private ContentBean content;

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
