// Stand-in for the Rong Cloud IM kit (IMKit): the entry the app calls. It connects through the
// in-process IM (RongIMClient), keeps the user-info cache, watches unread counts and opens the
// conversation screen with the kit's intent "rong://<package>/conversation/<type>?targetId=..&title=..",
// which the app's manifest routes to the activity hosting its ConversationFragment (resolved here).
package io.rong.imkit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static RongIM instance;
    private final Map<IUnReadMessageObserver, Runnable> unreadChecks = new HashMap<>();

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        // resolved here as the system would, so hosts that follow explicit starts see the screen
        ComponentName screen = intent.resolveActivity(context.getPackageManager());
        if (screen != null) {
            intent.setComponent(screen);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void addUnReadMessageCountChangedObserver(final IUnReadMessageObserver observer,
                                                     final Conversation.ConversationType... types) {
        Runnable check = new Runnable() {
            Integer last;

            @Override
            public void run() {
                RongIMClient.getInstance().getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer count) {
                        if (!count.equals(last)) {
                            last = count;
                            observer.onCountChanged(count);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                }, types);
            }
        };
        unreadChecks.put(observer, check);
        RongIMClient.getInstance().addChangeListener(check);
        check.run();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        RongIMClient.getInstance().removeChangeListener(unreadChecks.remove(observer));
    }
}
