/*
 * Opens the messages tab of the main screen and checks the conversation list that the IM kit draws
 * there, along with the buttons that lead to the friend screens. Names in that list come from the
 * IM's user info cache, so the tests wait on RongUserInfoManager until remark names from the
 * server show up there.
 */
package com.cs.zhongxun.chat;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AddFriendActivity;
import com.cs.zhongxun.activity.AddressBookActivity;
import com.cs.zhongxun.activity.SearchAddressBookActivity;
import com.cs.zhongxun.activity.ConversationActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.fragment.MessageFragment;
import com.cs.zhongxun.fragment.MessageListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTabTest extends ChatTestBase {

    @Test
    public void messagesTabListsConversationsWithRemarkNameLastMessageAndUnread() throws Exception {
        final Map<String, Object> me = user("13800000001", "小明", true);
        final Map<String, Object> zhang = user("13800000002", "张三", false);
        befriend(me, zhang);
        post(me, "Chat/setFriendRemark", "friend_id", "" + zhang.get("id"), "remark", "老张");
        // zhang signs in and sends two messages to me; MainActivity then signs in as me, since
        // me's tokens were saved on the device.
        connect(zhang);
        send(me, TextMessage.obtain("你的钱包找到了"));
        send(me, TextMessage.obtain("在哪里见面？"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is opened only after the IM reports me as the current user.
        waitFor(() -> ("" + me.get("id")).equals(RongIMClient.getInstance().getCurrentUserId()));
        // once signed in, the friends' remark names reach the IM before the tab is opened
        waitFor(() -> "老张".equals(RongUserInfoManager.getInstance().getUserInfo("" + zhang.get("id")).getName()));
        // This layout opens the messages tab; the tab fragment is then found by its type among the
        // main screen's fragments.
        main.findViewById(R.id.jiankangweihu_layout).performClick();
        idle();
        MessageFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) tab = (MessageFragment) f;
        }
        // The conversation list is the view tagged rc_list inside the tab's first child fragment.
        final ListView list = (ListView) tagged(tab.getChildFragmentManager().getFragments().get(0).getView(), "rc_list");
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof MessageListFragment);
        waitFor(() -> list.getAdapter().getCount() == 1 && texts(list.getAdapter().getView(0, null, list)).startsWith("老张|"));
        String row = texts(list.getAdapter().getView(0, null, list));
        // Example row: the remark 老张, then the last message 在哪里见面？, ending with the unread count 2
        // for the two messages received.
        assertTrue(row, row.contains("|在哪里见面？|") && row.endsWith("|2|"));

        list.performItemClick(null, 0, 0);
        assertEquals(ConversationActivity.class.getName(), resolve(shadowOf(main).getNextStartedActivity()));
        tab.getView().findViewById(R.id.add_friend).performClick();
        assertEquals(AddFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle(); // ButterKnife takes one click per frame
        tab.getView().findViewById(R.id.address_book).performClick();
        assertEquals(AddressBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        idle();
        tab.getView().findViewById(R.id.message_list_search).performClick();
        assertEquals(SearchAddressBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messagesTabNamesEveryFriendWhenOneHasNoPortrait() throws Exception {
        final Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        final Map<String, Object> li = user("13800000003", "李四", false);
        zhang.put("head_img", null);
        befriend(me, zhang);
        befriend(me, li);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for 李四's first cached entry means the later 老李 can only come from the reload the
        // tab does when it opens.
        waitFor(() -> RongUserInfoManager.getInstance().getUserInfo("" + li.get("id")) != null);
        post(me, "Chat/setFriendRemark", "friend_id", "" + li.get("id"), "remark", "老李");
        main.findViewById(R.id.jiankangweihu_layout).performClick();
        // the tab reloads the friends and gives their names to the IM
        waitFor(() -> "老李".equals(RongUserInfoManager.getInstance().getUserInfo("" + li.get("id")).getName()));
    }
}
