/*
 * Drives private chat end to end under Robolectric with the helpers of ChatTestBase. The first
 * test opens a conversation from a friend's detail screen, sends a text, and checks the chat row,
 * the settings screen and both users' conversation lists and unread counts. The second test sends
 * a RedPacketMessage and reads it back from history as the receiver. Each test calls connect for a
 * user before calling conversations(), and the list read is the one of the user connected last.
 */
package com.cs.zhongxun.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ChatDetailActivity;
import com.cs.zhongxun.activity.ConversationActivity;
import com.cs.zhongxun.activity.FriendDetailActivity;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivateChatTest extends ChatTestBase {

    @Test
    public void chatWithFriendShowsInBothUsersConversationLists() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        befriend(me, zhang);
        connect(me);
        FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class,
                new Intent().putExtra("id", "" + zhang.get("id"))).setup().get();
        final TextView sendMessage = detail.findViewById(R.id.send_message);
        // waitFor polls until the label shows the send-message text, so the click below happens
        // only once the detail screen has reached that state.
        waitFor(() -> "发消息".equals(sendMessage.getText().toString()));
        sendMessage.performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), resolve(open));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        View screen = chat.findViewById(R.id.conversation_container);
        ((EditText) tagged(screen, "rc_edit_text")).setText("我在公园捡到了你的钱包");
        // Views inside the conversation container are looked up by tag through tagged rather than
        // by id.
        tagged(screen, "rc_send_toggle").performClick();
        // idle lets the send finish before the list and the input are read.
        idle();
        ListView messages = (ListView) tagged(screen, "rc_list");
        assertEquals(1, messages.getAdapter().getCount());
        // texts appends a '|' after each text in the row, so the expected string is the sender's
        // name, then the body, each followed by '|'.
        assertEquals("小明|我在公园捡到了你的钱包|", texts(messages.getAdapter().getView(0, null, messages)));
        // The input is empty again after a successful send.
        assertEquals("", ((EditText) tagged(screen, "rc_edit_text")).getText().toString());
        List<Conversation> mine = conversations();
        assertEquals("" + zhang.get("id"), mine.get(0).getTargetId());
        // The sender's own copy of the conversation has no unread messages.
        assertEquals(0, mine.get(0).getUnreadMessageCount());

        ((EasyTitleBar) chat.findViewById(R.id.conversation_titleBar)).getRightLayout(0).performClick();
        // The title bar's first right-side button starts the chat settings screen for the same
        // target id.
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("" + zhang.get("id"), settings.getStringExtra("id"));

        // Connecting as the receiver switches the IM user, so conversations() now returns his
        // single conversation, with the one message unread.
        connect(zhang);
        List<Conversation> his = conversations();
        assertEquals(1, his.size());
        assertEquals("" + me.get("id"), his.get(0).getTargetId());
        assertEquals(1, his.get(0).getUnreadMessageCount());
        Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.cs.zhongxun/conversation/private?targetId=" + me.get("id") + "&title=小明"))).setup();
        assertEquals(0, conversations().get(0).getUnreadMessageCount());
    }

    @Test
    public void redPacketMessageIsRegisteredAndTravelsThroughTheIm() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        connect(me);
        // obtain takes the content, packet id and type, and the status is set separately; all four
        // fields are compared after the round trip.
        RedPacketMessage packet = RedPacketMessage.obtain("感谢红包", "p1", "1");
        packet.setMessagestatus("0");
        // The packet goes to the receiver while the sender is the connected user.
        send(zhang, packet);
        connect(zhang);
        final Message[] got = new Message[1];
        // History is read as the receiver for the conversation with the sender. The callback fills
        // got[0], and the assertions read it right after the call, so they rely on the callback
        // having run by the time getHistoryMessages returns.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "" + me.get("id"), -1, 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> l) {
                        got[0] = l.get(0);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
        // The custom object name shows the content type is registered with the IM, which is why
        // the content can be decoded back into a RedPacketMessage.
        assertEquals("App:SimpleMsg", got[0].getObjectName());
        RedPacketMessage back = (RedPacketMessage) got[0].getContent();
        // A different instance proves the message was encoded and decoded, not handed back as the
        // same object.
        assertTrue(back != packet);
        assertEquals("感谢红包|p1|0|1", back.getContent() + "|" + back.getPacketId() + "|" + back.getMessagestatus() + "|" + back.getType());
        // The receiver's conversation holds the one unread red packet.
        assertEquals(1, conversations().get(0).getUnreadMessageCount());
    }
}
