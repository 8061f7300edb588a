/*
 * Drives the friend profile screen, the chat settings screen and the chat history search against
 * the stub server that the base class starts for each test. Each test makes fresh users with
 * user(), links them with befriend(), then opens a screen through loaded(), which waits for the
 * screen's own load to finish before anything is clicked. Results are checked three ways: in the
 * views, in toasts, and in server state read back through post(), plus the IM's conversation list
 * for pinning and muting. Two tests remove the friend from the server's users table after the
 * first load, so that the next load fails.
 */
package com.cs.zhongxun.chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ChatContentActivity;
import com.cs.zhongxun.activity.ChatDetailActivity;
import com.cs.zhongxun.activity.ConversationActivity;
import com.cs.zhongxun.activity.FriendDetailActivity;
import com.cs.zhongxun.activity.SetRemarkActivity;
import com.google.gson.JsonObject;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendProfileTest extends ChatTestBase {

    /** The friend's detail or chat settings screen, once its load shows the given button as 发消息. */
    private <T extends Activity> ActivityController<T> loaded(Class<T> type, Map<String, Object> friend, int button) throws Exception {
        // setup() takes the activity through create, start and resume; the friend's id goes in as
        // a String extra named "id", made with "" + so a numeric id becomes its decimal text.
        ActivityController<T> c = Robolectric.buildActivity(type, new Intent().putExtra("id", "" + friend.get("id"))).setup();
        final TextView b = c.get().findViewById(button);
        // The screen loads over background requests, so the button turning to 发消息 is the sign the
        // load is done; waitFor polls 250 times with 20 ms sleeps, about five seconds, then fails
        // with "timed out".
        waitFor(() -> "发消息".equals(b.getText().toString()));
        return c;
    }

    @Test
    public void profileCopiesIdSetsRemarkAndDeletesFriend() throws Exception {
        // Only "me" is logged in on the device; befriend has me request and zhang agree, so the
        // two are friends on the server before the screen opens.
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        befriend(me, zhang);
        ActivityController<FriendDetailActivity> controller = loaded(FriendDetailActivity.class, zhang, R.id.send_message);
        FriendDetailActivity detail = controller.get();
        final TextView name = detail.findViewById(R.id.friend_nickname);
        final TextView sendMessage = detail.findViewById(R.id.send_message);
        assertEquals("张三", name.getText().toString());

        // Tapping the id row must put "ID:" followed by the friend's id on the clipboard and show
        // a confirming toast.
        detail.findViewById(R.id.friend_id).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ID:" + zhang.get("id"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        idle(); // ButterKnife takes one click per frame

        detail.findViewById(R.id.set_remark).performClick();
        // Robolectric records startActivity without launching anything, so the remark screen is
        // built here from the intent the detail screen started.
        SetRemarkActivity remark = Robolectric.buildActivity(SetRemarkActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) remark.findViewById(R.id.input_remark)).setText("老张");
        ((EasyTitleBar) remark.findViewById(R.id.set_remark_title)).getRightLayout(0).performClick();
        // Saving the remark goes to the server, and the remark screen finishing marks that request
        // as done.
        waitFor(remark::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the detail screen load again; the name view is then expected
        // to show the new remark 老张 in place of 张三.
        controller.pause().resume();
        waitFor(() -> "老张".equals(name.getText().toString()));

        // The title bar's first right-side item is the delete action; its view is kept to check
        // later that it gets hidden.
        View delete = ((EasyTitleBar) detail.findViewById(R.id.friend_detail_titleBar)).getRightLayout(0);
        delete.performClick();
        // Runs the main looper so the confirmation dialog is showing before its buttons are
        // searched.
        idle();
        ArrayList<View> buttons = new ArrayList<>();
        // The confirm button is located by its text 确定 inside the latest dialog's decor view.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "确定", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        waitFor(() -> "好友已删除".equals(ShadowToast.getTextOfLatestToast()));
        // Once the friend is deleted, the same button reads 添加到通讯录 instead of 发消息, and zhang's
        // friend list on the server holds 0 entries.
        waitFor(() -> "添加到通讯录".equals(sendMessage.getText().toString()));
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(0, post(zhang, "Chat/friendList").getAsJsonArray("data").size());
    }

    @Test
    public void chatSettingsPinMuteAndSearchHistory() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        befriend(me, zhang);
        // zhang signs in to the IM first and messages me, then me signs in and replies twice, so
        // the chat holds three messages, two of which contain 钱包.
        connect(zhang);
        send(me, TextMessage.obtain("你的钱包在失物招领处"));
        connect(me);
        send(zhang, TextMessage.obtain("好的，我去取钱包"));
        send(zhang, TextMessage.obtain("谢谢"));

        // On this screen the button that reads 发消息 after loading is add_friend.
        ChatDetailActivity settings = loaded(ChatDetailActivity.class, zhang, R.id.add_friend).get();
        final TextView add = settings.findViewById(R.id.add_friend);
        settings.findViewById(R.id.chat_top_view).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((CheckBox) settings.findViewById(R.id.chat_top)).isChecked());
        // Clears the earlier 设置成功 toast, so the next wait can only pass on the toast from the mute
        // request.
        ShadowToast.reset();
        settings.findViewById(R.id.message_disturb_view).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pinning and muting are checked on the server, where both flags read 1, and on the IM
        // conversation, which must be pinned and set to DO_NOT_DISTURB.
        JsonObject info = post(me, "Chat/getFriendInfo", "friend_id", "" + zhang.get("id")).getAsJsonObject("data");
        assertEquals(1, info.get("topping").getAsInt());
        assertEquals(1, info.get("nodisturb").getAsInt());
        Conversation c = conversations().get(0);
        assertTrue(c.isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, c.getNotificationStatus());

        settings.findViewById(R.id.chat_record).performClick();
        ChatContentActivity history = Robolectric.buildActivity(ChatContentActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText query = history.findViewById(R.id.search_et);
        query.setText("钱包");
        // The search runs on the keyboard's search action, not on the text change.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView found = history.findViewById(R.id.mRecyclerView);
        // Example: of the three messages, the one from zhang and the first reply from me contain
        // 钱包, while 谢谢 does not, so there are 2 rows.
        assertEquals(2, found.getAdapter().getItemCount());
        // Lays out the list so its rows exist; texts() joins every TextView's text with "|", and
        // the first row is expected to start with the sender 小明.
        layout(found);
        String rows = texts(found);
        assertTrue(rows, rows.startsWith("小明|") && rows.contains("|好的，我去取钱包|") && rows.contains("张三|") && rows.contains("|你的钱包在失物招领处|"));
        // A query with no match shows a tip naming that query, and the result list is no longer
        // visible.
        query.setText("火车");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有找到火车相关结果", ((TextView) history.findViewById(R.id.search_empty_tip)).getText().toString());
        assertFalse(found.getVisibility() == View.VISIBLE);

        add.performClick();
        // Opening the chat uses an implicit intent, so resolve() maps it to an activity class
        // before comparing.
        assertEquals(ConversationActivity.class.getName(), resolve(shadowOf(settings).getNextStartedActivity()));
    }

    @Test
    public void friendWithoutPortraitOpensTheChatFromSettings() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        // With head_img cleared, the friend has no portrait, and the settings screen must still
        // load and open the chat.
        zhang.put("head_img", null);
        befriend(me, zhang);
        ChatDetailActivity settings = loaded(ChatDetailActivity.class, zhang, R.id.add_friend).get();
        settings.findViewById(R.id.add_friend).performClick();
        assertEquals(ConversationActivity.class.getName(), resolve(shadowOf(settings).getNextStartedActivity()));
    }

    @Test
    public void failedReloadOfFriendDetailStillOpensTheChat() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        befriend(me, zhang);
        ActivityController<FriendDetailActivity> controller = loaded(FriendDetailActivity.class, zhang, R.id.send_message);
        FriendDetailActivity detail = controller.get();
        server.db.remove("users", zhang); // the friend's account is closed meanwhile
        // This reload fails with 用户不存在, yet the send button still works from the data of the first
        // load.
        controller.pause().resume();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.send_message).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), resolve(open));
        // The chat intent carries the friend's id as the targetId query parameter of its data URI.
        assertEquals("" + zhang.get("id"), open.getData().getQueryParameter("targetId"));
    }

    @Test
    public void failedReloadOfChatSettingsStillOpensTheChat() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        befriend(me, zhang);
        ActivityController<ChatDetailActivity> controller = loaded(ChatDetailActivity.class, zhang, R.id.add_friend);
        server.db.remove("users", zhang);
        // Same failing reload as above, this time on the chat settings screen.
        controller.pause().resume();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        controller.get().findViewById(R.id.add_friend).performClick();
        assertEquals(ConversationActivity.class.getName(), resolve(shadowOf(controller.get()).getNextStartedActivity()));
    }

    @Test
    public void historySearchOfAGroupConversationFindsItsMessages() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        connect(me);
        send(Conversation.ConversationType.GROUP, "g1", TextMessage.obtain("谁捡到了钱包"));
        // The history screen is opened with the group id g1 and the type extra "3"; the one GROUP
        // message sent above must be found.
        ChatContentActivity history = Robolectric.buildActivity(ChatContentActivity.class,
                new Intent().putExtra("targetId", "g1").putExtra("type", "3")).setup().get();
        EditText query = history.findViewById(R.id.search_et);
        query.setText("钱包");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView found = history.findViewById(R.id.mRecyclerView);
        assertEquals(1, found.getAdapter().getItemCount());
        layout(found);
        assertTrue(texts(found), texts(found).contains("|谁捡到了钱包|"));
    }
}
