/*
 * Covers the address book, searching for people, friend requests, and the broadcast receivers that
 * remain after the address book closes, all against the stub server. Each search field is driven
 * by search(), which types the text and then fires the keyboard's search action. Activities are
 * built directly. Intents they start are read from the Robolectric shadow, not launched, and the
 * next screen is built from them when the test continues there. Results are checked through row
 * texts, toasts and server lists read back through post().
 */
package com.cs.zhongxun.chat;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AddFriendActivity;
import com.cs.zhongxun.activity.AddFriendNextActivity;
import com.cs.zhongxun.activity.AddressBookActivity;
import com.cs.zhongxun.activity.FriendDetailActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.activity.NewFriendActivity;
import com.cs.zhongxun.activity.SearchAddressBookActivity;
import com.cs.zhongxun.customview.SideBar;
import com.cs.zhongxun.db.Friend;
import com.cs.zhongxun.manager.BroadcastManager;
import com.google.gson.JsonObject;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FriendsTest extends ChatTestBase {

    /**
     * Sets the text, then fires IME_ACTION_SEARCH, as pressing the keyboard's search key would.
     */
    private void search(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void addressBookSortsByInitialJumpsAndOpensProfileAndSearch() throws Exception {
        // 王五 is created but never made a friend, so the book must list exactly two entries; 李四
        // gets the remark 阿杰.
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        Map<String, Object> li = user("13800000003", "李四", false);
        user("13800000004", "王五", false);
        befriend(me, zhang);
        befriend(me, li);
        post(me, "Chat/setFriendRemark", "friend_id", "" + li.get("id"), "remark", "阿杰");

        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        final ListView list = book.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // The order goes by the shown name, so the remark counts: 阿杰 sorts under A, ahead of 张三
        // under Z, even though 李四 is the account name.
        assertEquals("阿杰", ((Friend) list.getAdapter().getItem(0)).getDisplayName());
        assertEquals("张三", ((Friend) list.getAdapter().getItem(1)).getName());
        assertEquals(View.GONE, book.findViewById(R.id.show_no_friend).getVisibility());

        SideBar bar = book.findViewById(R.id.sidrbar);
        // The side bar gets a 30×270 box by hand; a touch at y=255, near its bottom, must select Z
        // and show it in group_dialog.
        bar.layout(0, 0, 30, 270);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 255, 0));
        assertEquals("Z", ((TextView) book.findViewById(R.id.group_dialog)).getText().toString());
        // The list is measured 480 wide and only 10 high, so the jump can be seen in the first
        // visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 10); // a list one row high shows the row it was sent to
        // Position 1 is 张三, the first entry under Z, so the touch on the side bar scrolled the
        // list there.
        assertEquals(1, list.getFirstVisiblePosition());

        // Clicking row 1 must open the profile screen with zhang's id as its "id" String extra.
        list.performItemClick(null, 1, 1);
        Intent profile = shadowOf(book).getNextStartedActivity();
        assertEquals(FriendDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("" + zhang.get("id"), profile.getStringExtra("id"));

        book.findViewById(R.id.to_new_friends).performClick();
        assertEquals(NewFriendActivity.class.getName(), shadowOf(book).getNextStartedActivity().getComponent().getClassName());
        book.findViewById(R.id.search).performClick();
        Intent open = shadowOf(book).getNextStartedActivity();
        assertEquals(SearchAddressBookActivity.class.getName(), open.getComponent().getClassName());
        SearchAddressBookActivity finder = Robolectric.buildActivity(SearchAddressBookActivity.class, open).setup().get();
        // Searching 阿 matches only the remark 阿杰, so the search covers remark names; the row's
        // whole text is "阿杰|".
        search((EditText) finder.findViewById(R.id.search_friends), "阿");
        final RecyclerView found = finder.findViewById(R.id.new_friend_list);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        layout(found);
        assertEquals("阿杰|", texts(found.getChildAt(0)));
    }

    @Test
    public void addressBookListsAFriendWithoutPortrait() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        Map<String, Object> li = user("13800000003", "李四", false);
        // Clearing head_img leaves zhang without a portrait; both friends must still be listed,
        // with zhang second.
        zhang.put("head_img", null);
        befriend(me, zhang);
        befriend(me, li);
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        final ListView list = book.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("张三", ((Friend) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void leavingTheAddressBookKeepsTheMainScreensRedDotReceiver() throws Exception {
        user("13800000001", "小明", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Builds the main screen and then destroys the address book. The test expects the main
        // screen's update_red_dot receiver to stay registered while update_friend is gone.
        Robolectric.buildActivity(AddressBookActivity.class).setup().destroy();
        Field receivers = BroadcastManager.class.getDeclaredField("receiverMap");
        receivers.setAccessible(true);
        // receiverMap is private, so it is read by reflection; the base class resets the singleton
        // before each test, so this map belongs to this test's application.
        Map<?, ?> registered = (Map<?, ?>) receivers.get(BroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        assertTrue(registered.containsKey("update_red_dot"));
        assertFalse(registered.containsKey("update_friend"));
    }

    @Test
    public void searchPersonOpenCardAndSendRequest() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        // Searching by mobile number must find exactly one person, and tapping that row opens the
        // card screen.
        search((EditText) add.findViewById(R.id.search_friends), "13800000002");
        final RecyclerView found = add.findViewById(R.id.new_friend_list);
        waitFor(() -> found.getAdapter().getItemCount() == 1);
        layout(found);
        found.getChildAt(0).performClick();
        Intent open = shadowOf(add).getNextStartedActivity();
        assertEquals(AddFriendNextActivity.class.getName(), open.getComponent().getClassName());

        AddFriendNextActivity card = Robolectric.buildActivity(AddFriendNextActivity.class, open).setup().get();
        final TextView button = card.findViewById(R.id.add_friend);
        // The card's button reads 添加到通讯录 once it has loaded a user who is not yet a friend.
        waitFor(() -> "添加到通讯录".equals(button.getText().toString()));
        assertEquals("张三", ((TextView) card.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals("ID:" + zhang.get("id"), ((TextView) card.findViewById(R.id.user_id)).getText().toString());
        button.performClick();
        waitFor(() -> "已发送好友请求".equals(ShadowToast.getTextOfLatestToast()));
        // zhang's request list must show me as the first entry of near_three, with istwoway equal
        // to 1.
        JsonObject asked = post(zhang, "Chat/getAddList").getAsJsonObject("data").getAsJsonArray("near_three").get(0).getAsJsonObject();
        assertEquals(me.get("id"), asked.get("id").getAsInt());
        assertEquals(1, asked.get("istwoway").getAsInt());
    }

    @Test
    public void acceptAndRefuseRequests() throws Exception {
        Map<String, Object> me = user("13800000001", "小明", true);
        Map<String, Object> zhang = user("13800000002", "张三", false);
        Map<String, Object> li = user("13800000003", "李四", false);
        // zhang asks first and 李四 second, so both requests are pending for me when the screen
        // opens.
        post(zhang, "Chat/addFriend", "friend_id", "" + me.get("id"));
        post(li, "Chat/addFriend", "friend_id", "" + me.get("id"));
        NewFriendActivity requests = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        final RecyclerView near = requests.findViewById(R.id.nearly_three_days_list);
        waitFor(() -> near.getAdapter().getItemCount() == 2);
        ((EasyTitleBar) requests.findViewById(R.id.new_friend_titleBar)).getRightLayout(0).performClick();
        assertEquals(AddFriendActivity.class.getName(), shadowOf(requests).getNextStartedActivity().getComponent().getClassName());
        layout(near);
        // Row 0 is 李四, the later request; row 1 is zhang, who is then accepted while 李四 is
        // refused.
        assertTrue(texts(near.getChildAt(0)).startsWith("李四|"));
        near.getChildAt(1).findViewById(R.id.pass).performClick();
        waitFor(() -> "已同意请求".equals(ShadowToast.getTextOfLatestToast()));
        near.getChildAt(0).findViewById(R.id.refuse).performClick();
        waitFor(() -> "已拒绝请求".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> {
            // The list is laid out again inside the condition because the rows change after each
            // response; it ends when row 0 reads 已拒绝 and row 1 reads 已添加.
            layout(near);
            return texts(near.getChildAt(0)).endsWith("|已拒绝|") && texts(near.getChildAt(1)).endsWith("|已添加|");
        });
        // Only the accepted request makes a friendship: me lists just 张三, and zhang lists 小明.
        assertEquals("张三", post(me, "Chat/friendList").getAsJsonArray("data").get(0).getAsJsonObject().get("username").getAsString());
        assertEquals(1, post(me, "Chat/friendList").getAsJsonArray("data").size());
        assertEquals("小明", post(zhang, "Chat/friendList").getAsJsonArray("data").get(0).getAsJsonObject().get("username").getAsString());
    }
}
