// Stand-in for the Rong Cloud IM library: one conversation of the signed-in user as the IM lists
// it (peer, latest message, unread count, pin and mute), plus the conversation types.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), SYSTEM("system"),
        APP_PUBLIC_SERVICE("app_public_service"), PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private ConversationType conversationType;
    private String targetId;
    private Message latestMessage;
    private int unreadMessageCount;
    private boolean top;
    private ConversationNotificationStatus notificationStatus;

    public Conversation(ConversationType conversationType, String targetId, Message latestMessage, int unreadMessageCount,
                        boolean top, ConversationNotificationStatus notificationStatus) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.latestMessage = latestMessage;
        this.unreadMessageCount = unreadMessageCount;
        this.top = top;
        this.notificationStatus = notificationStatus;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * A null latest message throws NullPointerException here and in the next two getters; the
     * library's Conversation keeps these values in its own fields and returns null or 0 instead.
     */
    public MessageContent getLatestMessage() {
        return latestMessage.getContent();
    }

    public String getObjectName() {
        return latestMessage.getObjectName();
    }

    public long getSentTime() {
        return latestMessage.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isTop() {
        return top;
    }

    public ConversationNotificationStatus getNotificationStatus() {
        return notificationStatus;
    }
}
