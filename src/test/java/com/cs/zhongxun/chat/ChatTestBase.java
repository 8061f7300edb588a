package com.cs.zhongxun.chat;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cs.zhongxun.manager.BroadcastManager;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import server.AccountApi;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stub server in-process, users and friendships through its endpoints, and the IM sign-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChatTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // BroadcastManager keeps the Application it was first made with; each test has a new one
        Field manager = BroadcastManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // ButterKnife takes one click per frame; a frame lost with an earlier test's looper must not block clicks
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        server = StubServer.start(0);
        System.setProperty("zhongxun.host", server.host());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** A user with this name; logged in on the device (app and IM tokens saved) when login is true. */
    protected Map<String, Object> user(String mobile, String name, boolean login) {
        Map<String, Object> u = AccountApi.newUser(server.db, mobile, null);
        u.put("username", name);
        if (login) {
            SharedPreferencesManager.setValue("zhongxuntoken", (String) u.get("token"));
            SharedPreferencesManager.setValue("zhongxunrong_token", (String) u.get("ry_token"));
        }
        return u;
    }

    /** Signs this user in to the IM as MainActivity does. */
    protected void connect(Map<String, Object> u) throws Exception {
        final String[] id = new String[1];
        RongIM.connect((String) u.get("ry_token"), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                id[0] = s;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        waitFor(() -> id[0] != null);
    }

    /** Sends a message through the IM as the signed-in user. */
    protected void send(Map<String, Object> to, MessageContent content) {
        send(Conversation.ConversationType.PRIVATE, "" + to.get("id"), content);
    }

    protected void send(Conversation.ConversationType type, String targetId, MessageContent content) {
        RongIMClient.getInstance().sendMessage(type, targetId, content,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message m) {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        throw new AssertionError(e);
                    }
                });
    }

    /** The signed-in user's conversations. */
    protected List<Conversation> conversations() {
        final List<Conversation> out = new ArrayList<>();
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> l) {
                out.addAll(l);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                throw new AssertionError(e);
            }
        }, Conversation.ConversationType.PRIVATE);
        return out;
    }

    /** Lays out a list view so that its rows exist. */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 1600);
    }

    /** Calls a server endpoint as this user. */
    protected JsonObject post(Map<String, Object> u, String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("token=" + u.get("token"));
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.host() + "api/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }

    protected void befriend(Map<String, Object> a, Map<String, Object> b) throws Exception {
        post(a, "Chat/addFriend", "friend_id", "" + b.get("id"));
        post(b, "Chat/agreeAdd", "friend_id", "" + a.get("id"));
    }

    /** The activity class an implicit intent of the app resolves to. */
    protected String resolve(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** The first view under root with this tag. */
    protected static View tagged(View root, String tag) {
        return root.findViewWithTag(tag);
    }

    /** The texts of a view tree, joined. */
    protected static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
