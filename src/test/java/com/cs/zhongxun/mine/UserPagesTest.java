/*
 * Drives the social screens against the stub server's tables and checks both the views and the
 * rows left behind. Each test seeds users and follow rows through server.db, opens a screen,
 * clicks, and then reads the tables back. follows writes a follow row directly, so a test can
 * begin with relationships already in place. follow looks such a row up again to show whether a
 * click created or removed it.
 */
package com.cs.zhongxun.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ComplaintActivity;
import com.cs.zhongxun.activity.MyAttentionActivity;
import com.cs.zhongxun.activity.MyfansActivity;
import com.cs.zhongxun.activity.UserInformationActivity;
import com.cs.zhongxun.fragment.AttentionThingsFragment;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Another user's page with follow / unfollow, my follows (people and posts) and my fans. */
public class UserPagesTest extends MineTest {

    /**
     * Writes one follow row with a as the follower (user_id) and b as the one followed
     * (pass_user_id), returning what server.db.insert hands back.
     */
    private Map<String, Object> follows(Map<String, Object> a, Map<String, Object> b) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("user_id", a.get("id"));
        f.put("pass_user_id", b.get("id"));
        return server.db.insert("follows", f);
    }

    /**
     * Scans a's follow rows and returns the first whose pass_user_id equals b's id, or null if
     * there is none. Both ids go through String.valueOf, so an Integer 2 and a String "2" compare
     * equal.
     */
    private Map<String, Object> follow(Map<String, Object> a, Map<String, Object> b) {
        for (Map<String, Object> f : server.db.where("follows", "user_id", a.get("id"))) {
            if (String.valueOf(b.get("id")).equals(String.valueOf(f.get("pass_user_id")))) return f;
        }
        return null;
    }

    @Test
    public void usersPageShowsProfileAndPostsAndFollows() {
        // The clicks below are checked as follows made by me, so me is logged in after other and
        // is the acting user.
        Map<String, Object> other = loggedIn("13800000002");
        post(other, "寻找黑色钱包");
        Map<String, Object> me = loggedIn("13800000001");
        // The page receives the viewed user's id as a String extra.
        UserInformationActivity page = start(UserInformationActivity.class,
                new Intent().putExtra("userId", String.valueOf(other.get("id"))));
        assertEquals("用户0002", text(page, R.id.user_nickname));
        assertEquals("关注", text(page, R.id.user_attention));
        assertEquals("0", text(page, R.id.user_fans_amount));
        RecyclerView posts = page.findViewById(R.id.release_list);
        assertEquals("寻找黑色钱包", ((TextView) row(posts, 0).findViewById(R.id.release_title)).getText().toString());
        ((EasyTitleBar) page.findViewById(R.id.user_information_titleBar)).getRightLayout(0).performClick();
        Intent complain = next(page);
        assertEquals(ComplaintActivity.class.getName(), complain.getComponent().getClassName());
        assertEquals(String.valueOf(other.get("id")), String.valueOf(complain.getIntExtra("complaintUserId", -1)));

        // The first click follows: the label turns to "已关注", the fan count goes from 0 to 1, and a
        // row from me to other appears.
        click(page, R.id.user_attention);
        assertEquals("已关注", text(page, R.id.user_attention));
        assertEquals("1", text(page, R.id.user_fans_amount));
        assertNotNull(follow(me, other));

        // The second click unfollows, and the row is gone again.
        click(page, R.id.user_attention);
        assertEquals("关注", text(page, R.id.user_attention));
        assertNull(follow(me, other));
    }

    @Test
    public void myFollowsAndFansListAndChange() {
        Map<String, Object> a = loggedIn("13800000002");
        Map<String, Object> b = loggedIn("13800000003");
        Map<String, Object> me = loggedIn("13800000001");
        // me follows a and b follows me, so my follows list holds one person and my fans list
        // holds one person.
        follows(me, a);
        follows(b, me);
        // A follow_matters row ties me to a's post, which the followed-posts tab should list.
        Map<String, Object> matter = new LinkedHashMap<>();
        matter.put("user_id", me.get("id"));
        matter.put("lost_id", post(a, "寻找白色小狗").get("id"));
        server.db.insert("follow_matters", matter);

        MyAttentionActivity attention = start(MyAttentionActivity.class, null);
        RecyclerView people = attention.findViewById(R.id.attention_list);
        assertEquals("用户0002", ((TextView) row(people, 0).findViewById(R.id.attention_user_name)).getText().toString());
        // Tapping the status button in my follows unfollows. settle lets the request answer before
        // both the table and the emptied list are checked.
        row(people, 0).findViewById(R.id.attention_status).performClick();
        settle();
        assertNull(follow(me, a));
        assertEquals(0, people.getAdapter().getItemCount());

        // Clicking this layout shows the followed-posts tab. Its list is found through the
        // fragment manager because the people tab's list has the same id, attention_list.
        click(attention, R.id.wait_pay_layout);
        RecyclerView things = null;
        for (Fragment f : attention.getSupportFragmentManager().getFragments()) {
            if (f instanceof AttentionThingsFragment) things = f.getView().findViewById(R.id.attention_list);
        }
        assertEquals("寻找白色小狗", ((TextView) row(things, 0).findViewById(R.id.things_title)).getText().toString());

        MyfansActivity fans = start(MyfansActivity.class, null);
        RecyclerView list = fans.findViewById(R.id.attention_list);
        assertEquals("用户0003", ((TextView) row(list, 0).findViewById(R.id.attention_user_name)).getText().toString());
        TextView status = row(list, 0).findViewById(R.id.attention_status);
        assertEquals("关注", status.getText().toString());
        status.performClick();
        settle();
        assertNotNull(follow(me, b));
        assertEquals("互相关注", ((TextView) row(list, 0).findViewById(R.id.attention_status)).getText().toString());
    }
}
