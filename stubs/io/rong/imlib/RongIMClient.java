// Stand-in for the Rong Cloud IM library (IMLib): a small in-process IM service and its client.
// connect() resolves the IM token that the app's server issued (server path "im/connect", served by
// stubs/server/ChatApi) to that user; private messages, read state, pin and mute are kept in memory
// for every user of the process (one store per server host), so a user who connects later sees what
// was sent to them. Contents travel as encode()'d bytes and are rebuilt through their (byte[])
// constructor; only registered types can be sent.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import com.cs.zhongxun.base.CommonAclient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class RongIMClient {

    public enum ErrorCode {
        /**
         * Only three codes exist in this stub; the real enum has many more.
         */
        RC_NET_CHANNEL_INVALID(30001), RC_NET_UNAVAILABLE(30002), PARAMETER_ERROR(33003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /** One stored message. */
    private static class Stored {
        int id;
        Conversation.ConversationType type;
        String sender;
        String target;
        String objectName;
        byte[] data;
        long sentTime;
        boolean counted;
        boolean read;
    }

    /** The service state behind one server host. */
    private static class Cloud {
        final List<Stored> messages = new ArrayList<>();
        final Set<String> tops = new HashSet<>();
        final Set<String> muted = new HashSet<>();
        final Map<String, UserInfo> users = new HashMap<>();
        String currentUserId;
        long lastTime;
    }

    private static final Map<String, Cloud> clouds = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> types = new HashMap<>();
    private static RongIMClient instance;
    private final List<Runnable> changeListeners = new ArrayList<>();

    static {
        // Only text can be sent until the app registers more types; the real library also ships
        // its other built-in contents, such as image and voice.
        types.put("RC:TxtMsg", TextMessage.class);
    }

    public static synchronized RongIMClient getInstance() {
        if (instance == null) {
            instance = new RongIMClient();
        }
        return instance;
    }

    private static synchronized Cloud cloud() {
        String host = CommonAclient.getHost();
        Cloud c = clouds.get(host);
        if (c == null) {
            c = new Cloud();
            clouds.put(host, c);
        }
        return c;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException("no @MessageTag on " + type.getName());
        }
        types.put(tag.value(), type);
    }

    /** Asks the server who owns the token, then makes that user the sender of this device. */
    public static void connect(final String token, final ConnectCallback callback) {
        // The stub resolves the token through the app's own server; the real IMLib hands the token
        // to Rong Cloud's servers.
        final String url = CommonAclient.getHost() + "im/connect";
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(("token=" + URLEncoder.encode(token, "UTF-8")).getBytes("UTF-8"));
                    out.close();
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    answer = new JSONObject(body.toString("UTF-8"));
                } catch (Exception e) {
                    answer = null;
                }
                final JSONObject result = answer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                            return;
                        }
                        JSONObject data = result.optJSONObject("data");
                        if (result.optInt("code") != 200 || data == null) {
                            callback.onTokenIncorrect();
                            return;
                        }
                        String userId = data.optString("id");
                        String head = data.optString("head_img", null);
                        Cloud cloud = cloud();
                        cloud.currentUserId = userId;
                        cloud.users.put(userId, new UserInfo(userId, data.optString("username"),
                                head == null ? null : android.net.Uri.parse(head)));
                        getInstance().notifyChanged();
                        callback.onSuccess(userId);
                    }
                });
            }
        }).start();
    }

    public String getCurrentUserId() {
        return cloud().currentUserId;
    }

    /** What the service knows of a user that connected here (name and portrait from the server). */
    public UserInfo getUserInfo(String userId) {
        return cloud().users.get(userId);
    }

    /**
     * The real client answers only after the server replies. This stub calls the callback before
     * returning, on the caller's thread, and so do the history, list, unread and setting calls
     * below.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            ResultCallback<Message> callback) {
        Cloud cloud = cloud();
        if (cloud.currentUserId == null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        byte[] data = content.encode();
        if (tag == null || types.get(tag.value()) != content.getClass() || data == null || targetId == null) {
            callback.onError(ErrorCode.PARAMETER_ERROR);
            return;
        }
        Stored s = new Stored();
        s.type = type;
        s.sender = cloud.currentUserId;
        s.target = targetId;
        s.objectName = tag.value();
        s.data = data;
        // Sent time comes from this device's clock, nudged up so it is strictly increasing; the
        // real library stamps messages with server time.
        s.sentTime = cloud.lastTime = Math.max(System.currentTimeMillis(), cloud.lastTime + 1);
        s.counted = (tag.flag() & 2) != 0;
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            s.id = cloud.messages.size() + 1;
            cloud.messages.add(s);
        }
        Message sent = toMessage(s);
        notifyChanged();
        callback.onSuccess(sent);
    }

    /** Messages of the conversation, newest first, older than oldestMessageId (-1: from the newest). */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        Cloud cloud = cloud();
        if (cloud.currentUserId == null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<Message> list = new ArrayList<>();
        for (int i = cloud.messages.size() - 1; i >= 0 && list.size() < count; i--) {
            Stored s = cloud.messages.get(i);
            if (s.type == type && targetId.equals(peer(cloud, s)) && (oldestMessageId == -1 || s.id < oldestMessageId)) {
                list.add(toMessage(s));
            }
        }
        callback.onSuccess(list);
    }

    /** The signed-in user's conversations of the given types: pinned first, then the latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... conversationTypes) {
        Cloud cloud = cloud();
        if (cloud.currentUserId == null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        List<Conversation.ConversationType> wanted = Arrays.asList(conversationTypes);
        Map<String, Stored> latest = new LinkedHashMap<>();
        Map<String, Integer> unread = new HashMap<>();
        for (Stored s : cloud.messages) {
            String peer = peer(cloud, s);
            if (peer == null || !wanted.contains(s.type)) {
                continue;
            }
            String key = key(s.type, peer);
            latest.put(key, s);
            int n = unread.containsKey(key) ? unread.get(key) : 0;
            unread.put(key, n + (isUnread(cloud, s) ? 1 : 0));
        }
        List<Conversation> list = new ArrayList<>();
        for (Map.Entry<String, Stored> e : latest.entrySet()) {
            Stored s = e.getValue();
            String peer = peer(cloud, s);
            String own = cloud.currentUserId + "|" + e.getKey();
            list.add(new Conversation(s.type, peer, toMessage(s), unread.get(e.getKey()), cloud.tops.contains(own),
                    cloud.muted.contains(own) ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                            : Conversation.ConversationNotificationStatus.NOTIFY));
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... conversationTypes) {
        Cloud cloud = cloud();
        List<Conversation.ConversationType> wanted = Arrays.asList(conversationTypes);
        int n = 0;
        for (Stored s : cloud.messages) {
            if (wanted.contains(s.type) && isUnread(cloud, s)) {
                n++;
            }
        }
        callback.onSuccess(n);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        Cloud cloud = cloud();
        boolean changed = false;
        for (Stored s : cloud.messages) {
            if (s.type == type && isUnread(cloud, s) && s.sender.equals(targetId)) {
                s.read = true;
                changed = true;
            }
        }
        if (changed) {
            notifyChanged();
        }
        callback.onSuccess(true);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop,
                                     ResultCallback<Boolean> callback) {
        Cloud cloud = cloud();
        if (cloud.currentUserId == null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        String own = cloud.currentUserId + "|" + key(type, targetId);
        if (isTop) {
            cloud.tops.add(own);
        } else {
            cloud.tops.remove(own);
        }
        notifyChanged();
        callback.onSuccess(true);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Cloud cloud = cloud();
        if (cloud.currentUserId == null) {
            callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
            return;
        }
        String own = cloud.currentUserId + "|" + key(type, targetId);
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            cloud.muted.add(own);
        } else {
            cloud.muted.remove(own);
        }
        notifyChanged();
        callback.onSuccess(status);
    }

    /** Plumbing for the IMKit half: runs the listeners whenever messages, reads or settings change. */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    public void notifyChanged() {
        for (Runnable r : new ArrayList<>(changeListeners)) {
            r.run();
        }
    }

    private static String key(Conversation.ConversationType type, String peer) {
        return type.getName() + "|" + peer;
    }

    /** The other side of a stored message for the signed-in user, or null when it is not theirs. */
    private static String peer(Cloud cloud, Stored s) {
        String me = cloud.currentUserId;
        if (me == null) {
            return null;
        }
        if (me.equals(s.sender)) {
            return s.target;
        }
        return me.equals(s.target) ? s.sender : null;
    }

    private static boolean isUnread(Cloud cloud, Stored s) {
        return s.counted && !s.read && cloud.currentUserId != null && cloud.currentUserId.equals(s.target)
                && !s.sender.equals(s.target);
    }

    private static Message toMessage(Stored s) {
        MessageContent content = null;
        Class<? extends MessageContent> type = types.get(s.objectName);
        if (type != null) {
            try {
                content = type.getConstructor(byte[].class).newInstance((Object) s.data);
            } catch (Exception e) {
                // A content that cannot be rebuilt, or whose object name is not registered, comes
                // back as null here; the real library gives an UnknownMessage instead.
                content = null;
            }
        }
        return new Message(s.id, s.type, s.target, s.sender, s.objectName, content, s.sentTime);
    }
}
