/*
 * Drives the item detail screens against the base class's test server, checking both what the
 * views show and which rows the server's tables hold after each tap. Each test seeds users and a
 * post through the base class's helpers, logs a viewer in or clears the token, then starts the
 * detail activity with the post's id. It then clicks through following, joining the search,
 * sponsoring, comments, replies, likes, complaints and sharing. Two tests point the host system
 * property at a closed port only while the screen starts and restore it right after, so only the
 * first load fails.
 */
package com.cs.zhongxun.release;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AllCommentlActivity;
import com.cs.zhongxun.activity.CommentDetailActivity;
import com.cs.zhongxun.activity.ComplaintActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.LostReleaseDetailActivity;
import com.cs.zhongxun.activity.ReleaseDetailActivity;
import com.cs.zhongxun.activity.UserInformationActivity;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.next.easytitlebar.view.EasyTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: an item's detail, follows, joining the search, sponsoring, comments, replies, likes and complaints. */
public class DetailTest extends ReleaseTestBase {

    private ReleaseDetailActivity detail(Map<String, Object> post) {
        // The numeric id from the seeded map goes in as a String extra, the same form the tests
        // use when they start LostReleaseDetailActivity directly.
        return start(ReleaseDetailActivity.class, new Intent().putExtra("id", String.valueOf(post.get("id"))));
    }

    @Test
    public void detailShowsThePostAndFollowsPosterAndPostAndJoinsTheSearch() {
        // The poster and the viewer are different users, so the screen shows a follow button for
        // someone else.
        Map<String, Object> poster = user("13900000001");
        Map<String, Object> post = post(poster, "0", "寻找黑色钱包", 80);
        Map<String, Object> me = loggedIn("13800000001");
        ReleaseDetailActivity a = detail(post);
        assertEquals("寻找黑色钱包", text(a, R.id.release_title));
        assertEquals("80", text(a, R.id.reward_amount));
        // The browse count already reads one after this single opening of the screen.
        assertEquals("1人看过", text(a, R.id.browse_num));
        // The expected location keeps its two leading spaces, because assertEquals compares the
        // whole shown text.
        assertEquals("  东长安街", text(a, R.id.article_location));

        // The poster's follow button toggles: each tap flips its label and adds or removes the
        // viewer's row in follows, counted by the viewer's id.
        click(a, R.id.attention_status);
        assertEquals("已关注", text(a, R.id.attention_status));
        assertEquals(1, server.db.where("follows", "user_id", me.get("id")).size());
        click(a, R.id.attention_status);
        assertEquals("+关注", text(a, R.id.attention_status));
        assertTrue(server.db.where("follows", "user_id", me.get("id")).isEmpty());
        // A third tap leaves the poster followed for the rest of the test.
        click(a, R.id.attention_status);

        // Following the item itself is a separate toggle: its label sits in another view and its
        // rows go to follow_matters rather than follows.
        click(a, R.id.attention);
        assertEquals("已关注", text(a, R.id.release_attention));
        assertEquals(1, server.db.where("follow_matters", "user_id", me.get("id")).size());
        click(a, R.id.attention);
        assertEquals("关注此事", text(a, R.id.release_attention));
        assertEquals(0, server.db.where("follow_matters", "user_id", me.get("id")).size());

        // Before joining, the button shows the join count in brackets. After joining, it shows a
        // contact label with the count raised to one, and a second tap opens a conversation whose
        // data URI carries the poster's id as targetId.
        assertEquals("参与寻找（0）", text(a, R.id.participate_find));
        click(a, R.id.participate_find);
        assertEquals("参与寻找成功", lastToast());
        assertEquals("联系他（1）", text(a, R.id.participate_find));
        click(a, R.id.participate_find);
        assertEquals(String.valueOf(poster.get("id")), next(a).getData().getQueryParameter("targetId"));

        // The avatar opens the poster's profile, with the id passed as a String extra under
        // userId.
        click(a, R.id.user_head);
        Intent toUser = next(a);
        assertEquals(UserInformationActivity.class.getName(), toUser.getComponent().getClassName());
        assertEquals(String.valueOf(poster.get("id")), toUser.getStringExtra("userId"));

        // The location opens a chooser whose first list item is clicked by position. Once settled,
        // the toast reports that the map app is not installed in the test environment.
        click(a, R.id.article_location);
        find(dialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        settle();
        assertEquals("您还未安装高德地图！", lastToast());
    }

    @Test
    public void aCancelledPostClosesItsDetail() {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        // The status is changed on the seeded map before the screen starts, and the assertions
        // show the loaded detail sees it: the screen toasts and finishes during start.
        post.put("status", 2);
        loggedIn("13800000001");
        ReleaseDetailActivity a = detail(post);
        assertEquals("该信息已删除或已取消", lastToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aGuestIsSentToLogin() {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        // Clearing the stored token makes the viewer a guest for this test.
        SharedPreferencesManager.setValue("zhongxuntoken", "");
        ReleaseDetailActivity a = detail(post);
        // Each follow control must redirect to LoginActivity without writing a row to its table.
        click(a, R.id.attention);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(server.db.table("follow_matters").isEmpty());
        click(a, R.id.attention_status);
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(server.db.table("follows").isEmpty());
    }

    @Test
    public void sponsoringChecksTheWalletAndShowsTheNewTotal() {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        Map<String, Object> me = loggedIn("13800000001");
        // The wallet is set on the logged-in user's map, and the later check reads the deduction
        // back from that same map.
        me.put("gold", 100);
        Map<String, Object> other = user("13900000002");
        // A sponsorship by a third user is inserted straight into the table, so the sponsor count
        // covers two sponsors once the viewer sponsors too.
        Map<String, Object> given = new HashMap<>();
        given.put("lost_id", post.get("id"));
        given.put("user_id", other.get("id"));
        given.put("money", 50);
        server.db.insert("sponsors", given);
        ReleaseDetailActivity a = detail(post);
        click(a, R.id.love_sponsor);
        Dialog d = dialog();
        assertEquals("100", text(d, R.id.canuse_bounty_amount));
        // 150 exceeds the 100 available and is refused with a toast. 30 fits and leaves 100 - 30 =
        // 70 gold.
        type(d, R.id.set_sponsor_amount, "150");
        click(d, R.id.love_sponsor);
        assertEquals("赞助金额超出可用金额", lastToast());
        type(d, R.id.set_sponsor_amount, "30");
        click(d, R.id.love_sponsor);
        assertEquals("赞助成功", lastToast());
        assertEquals(70, me.get("gold"));
        // The amount view reads 30 although 50 was inserted for the other user, while the sponsor
        // count includes both.
        assertEquals("30", text(a, R.id.sponsor_amount));
        assertEquals("（2）", text(a, R.id.sponsor_num));

        // a sponsor's card, and following them from it
        click(row(a, R.id.sponsor_ranking_list, 0), 0);
        // The first ranking row opens the other user's card, as the id check shows, and following
        // from the card writes a follows row whose pass_user_id is that user.
        Dialog card = dialog();
        assertEquals("ID:" + other.get("id"), text(card, R.id.user_id));
        click(card, R.id.user_attention);
        assertEquals("已关注", text(card, R.id.user_attention));
        assertEquals(other.get("id"), server.db.first("follows", "user_id", me.get("id")).get("pass_user_id"));
    }

    @Test
    public void commentReplyAndLikes() throws Exception {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        loggedIn("13800000001");
        ReleaseDetailActivity a = detail(post);
        click(a, R.id.comment);
        // The comment dialog's photo button leads to the picker, and choose() hands back one local
        // file. dialog() is then fetched again to see the photo preview.
        click(dialog(), R.id.comment_select_photo);
        choose(a, file("seen.jpg", 1));
        Dialog d = dialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.comment_photo_view).getVisibility());
        type(d, R.id.comment_edit, "我在地铁站见过");
        // The toast count is taken before sending, so awaitToast waits for a toast beyond the ones
        // already shown.
        int n = toasts();
        click(d, R.id.comment_send);
        assertEquals("评论成功", awaitToast(n));
        assertEquals("（1）", text(a, R.id.comment_num));
        View row = row(a, R.id.comment_list, 0);
        assertEquals("我在地铁站见过", text(row, R.id.comment_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.comment_img).getVisibility());
        // The stored comment's imgs value ends with the chosen file name, so the upload kept that
        // name.
        assertTrue(server.db.table("comments").get(0).get("imgs").toString().endsWith("seen.jpg"));

        // The like count toggles: one tap sets it to 1 and a second tap sets it back to 0. The row
        // is looked up again after each tap instead of reusing the old view.
        click(row, R.id.comment_zan);
        assertEquals("1", text(row(a, R.id.comment_list, 0), R.id.comment_zan));
        click(row(a, R.id.comment_list, 0), R.id.comment_zan);
        assertEquals("0", text(row(a, R.id.comment_list, 0), R.id.comment_zan));

        // Replying from the row's reply button adds one reply, which the row then counts in its
        // reply label.
        click(row(a, R.id.comment_list, 0), R.id.comment_reply);
        type(dialog(), R.id.comment_edit, "谢谢");
        n = toasts();
        click(dialog(), R.id.comment_send);
        assertEquals("回复成功", awaitToast(n));
        row = row(a, R.id.comment_list, 0);
        assertEquals("共1条回复 >", text(row, R.id.reply_num));

        // The reply count opens CommentDetailActivity. In its list, position 0 holds the comment
        // and position 1 the reply, whose text is prefixed with the replied-to user's name.
        click(row, R.id.reply_num);
        Intent toReplies = next(a);
        assertEquals(CommentDetailActivity.class.getName(), toReplies.getComponent().getClassName());
        CommentDetailActivity replies = open(toReplies);
        View reply = row(replies, R.id.comment_detail_list, 1);
        assertEquals("回复@用户0001：谢谢", text(reply, R.id.comment_content));
        click(reply, R.id.comment_zan);
        assertEquals("1", text(row(replies, R.id.comment_detail_list, 1), R.id.comment_zan));
        // Liking the reply writes to reply_thumbs.
        assertEquals(1, server.db.table("reply_thumbs").size());
        // Liking the comment here writes to comment_thumbs. The table holds one row after the
        // earlier like and unlike on the main screen.
        click(row(replies, R.id.comment_detail_list, 0), R.id.comment_zan);
        assertEquals("1", text(row(replies, R.id.comment_detail_list, 0), R.id.comment_zan));
        assertEquals(1, server.db.table("comment_thumbs").size());
    }

    @Test
    public void allCommentsListAndSendWithThePostId() throws Exception {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        loggedIn("13800000001");
        ReleaseDetailActivity a = detail(post);
        click(a, R.id.all_comment);
        // The all-comments screen is opened from the intent the detail started, with its own input
        // and send button.
        AllCommentlActivity all = open(next(a));
        type(all, R.id.all_comment_edit, "我也在找");
        click(all, R.id.all_comment_send);
        assertEquals("评论成功", lastToast());
        assertEquals("我也在找", text(row(all, R.id.all_comment_list, 0), R.id.comment_content));
        Map<String, Object> c = server.db.table("comments").get(0);
        assertEquals("我也在找", c.get("content"));
        // The stored comment carries the post's id in lost_id, the same id the detail was started
        // with.
        assertEquals(post.get("id"), c.get("lost_id"));
    }

    @Test
    public void complainAboutAPost() throws Exception {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        Map<String, Object> me = loggedIn("13800000001");
        ReleaseDetailActivity a = detail(post);
        ((EasyTitleBar) a.findViewById(R.id.release_detail_titleBar)).getRightLayout(0).performClick();
        // The title bar's first right item starts ComplaintActivity, which shows the post title as
        // the complained-about content.
        Intent toComplaint = next(a);
        assertEquals(ComplaintActivity.class.getName(), toComplaint.getComponent().getClassName());
        ComplaintActivity c = open(toComplaint);
        assertEquals("寻找黑色钱包", text(c, R.id.complaint_content));
        // Committing before a reason is chosen is refused.
        click(c, R.id.commit);
        assertEquals("请选择投诉理由", lastToast());
        click(c, R.id.report_type);
        // Confirming the choose dialog without scrolling keeps its first reason, which is shown
        // and later stored as title.
        click(dialog(), R.id.dialog_common_choose_complete);
        assertEquals("低俗色情", text(c, R.id.report_type));
        type(c, R.id.report_content, "虚假信息");
        RecyclerView photos = (RecyclerView) c.findViewById(R.id.report_photo);
        // The photo list's add tile opens an action sheet, and its first item leads to picking.
        // One chosen file gives two items: the photo and the add tile.
        click(row(photos, 0), R.id.id_num);
        find(dialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        settle();
        choose(c, file("proof.png", 1));
        assertEquals(2, photos.getAdapter().getItemCount());
        int n = toasts();
        click(c, R.id.commit);
        assertEquals("提交成功", awaitToast(n));
        Map<String, Object> row = server.db.table("complaints").get(0);
        assertEquals(me.get("id"), row.get("user_id"));
        // A complaint about a post is stored with type 2, and jibao_id holds the post's id as a
        // string.
        assertEquals("2", row.get("type"));
        assertEquals(String.valueOf(post.get("id")), row.get("jibao_id"));
        assertEquals("低俗色情", row.get("title"));
        assertTrue(((List<?>) row.get("imgs")).get(0).toString().endsWith("proof.png"));
    }

    @Test
    public void complainAboutAUser() throws Exception {
        Map<String, Object> other = user("13900000001");
        loggedIn("13800000001");
        // as the user's page starts it (UserPagesTest follows that click)
        ComplaintActivity c = start(ComplaintActivity.class, new Intent().putExtra("complaintType", 2)
                .putExtra("complaintUserId", (int) other.get("id")).putExtra("complaintUserName", (String) other.get("username"))
                .putExtra("complaintUserHead", (String) other.get("head_img")));
        // With a user as the target, the user strip shows the passed name.
        assertEquals(View.VISIBLE, c.findViewById(R.id.complaint_user_view).getVisibility());
        assertEquals(other.get("username"), text(c, R.id.complaint_username));
        click(c, R.id.report_type);
        click(dialog(), R.id.dialog_common_choose_complete);
        // A reason alone is not enough: commit is refused until complaint text is typed.
        click(c, R.id.commit);
        assertEquals("请输入投诉内容", lastToast());
        type(c, R.id.report_content, "冒充他人");
        int n = toasts();
        click(c, R.id.commit);
        assertEquals("提交成功", awaitToast(n));
        Map<String, Object> row = server.db.table("complaints").get(0);
        // A complaint about a user is stored with type 1, and jibao_id holds the user's id as a
        // string.
        assertEquals("1", row.get("type"));
        assertEquals(String.valueOf(other.get("id")), row.get("jibao_id"));
    }

    @Test
    public void lostAndFoundDetailFollowsThePoster() {
        // A post of type "1" with no bounty opens on LostReleaseDetailActivity, whose follow
        // button works the same way.
        Map<String, Object> post = post(user("13900000001"), "1", "捡到一串钥匙", 0);
        loggedIn("13800000001");
        LostReleaseDetailActivity a = start(LostReleaseDetailActivity.class,
                new Intent().putExtra("id", String.valueOf(post.get("id"))));
        assertEquals("捡到一串钥匙", text(a, R.id.release_title));
        click(a, R.id.attention_status);
        assertEquals("已关注", text(a, R.id.attention_status));
    }

    @Test
    public void aDetailThatFailedToLoadIgnoresTheComplaintButton() {
        Map<String, Object> post = post(user("13900000001"), "0", "寻找黑色钱包", 80);
        loggedIn("13800000001");
        // Nothing listens on port 1 of the loopback address, so only this screen's first load
        // fails. The host is restored right after the start.
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/");
        ReleaseDetailActivity a = detail(post);
        System.setProperty("zhongxun.host", server.host());
        assertEquals("获取发布详情失败", lastToast());
        ((EasyTitleBar) a.findViewById(R.id.release_detail_titleBar)).getRightLayout(0).performClick();
        // With no detail loaded, the complaint entry starts no screen.
        assertNull(next(a));
    }

    @Test
    public void aLostAndFoundDetailThatFailedToLoadIgnoresItsControls() {
        Map<String, Object> post = post(user("13900000001"), "1", "捡到一串钥匙", 0);
        loggedIn("13800000001");
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/");
        LostReleaseDetailActivity a = start(LostReleaseDetailActivity.class,
                new Intent().putExtra("id", String.valueOf(post.get("id"))));
        System.setProperty("zhongxun.host", server.host());
        assertEquals("获取发布详情失败", lastToast());
        ((EasyTitleBar) a.findViewById(R.id.release_detail_titleBar)).getRightLayout(0).performClick();
        // Once loading has failed, none of the follow, join or avatar taps may start a screen or
        // write a follow.
        click(a, R.id.attention_status);
        click(a, R.id.participate_find);
        click(a, R.id.user_head);
        assertNull(next(a));
        assertTrue(server.db.table("follows").isEmpty());
    }

    /** Shares through the dialog from the title bar's 分享; its callback counts the share as taking part. */
    private void share(Activity a, int target) {
        ((EasyTitleBar) a.findViewById(R.id.release_detail_titleBar)).getRightLayout(1).performClick();
        // Settling lets the share dialog appear before ShadowDialog.getLatestDialog fetches it.
        settle();
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        // The chat app is absent in the test environment, yet the share still has to count as
        // taking part.
        assertEquals("您的设备未安装微信客户端", lastToast());
        // The main looper is advanced three seconds, so any work posted with up to that delay runs
        // before the partakes table is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void sharingFromEitherDetailCountsAsTakingPart() {
        Map<String, Object> poster = user("13900000001");
        Map<String, Object> lost = post(poster, "0", "寻找黑色钱包", 80);
        Map<String, Object> found = post(poster, "1", "捡到一串钥匙", 0);
        loggedIn("13800000001");
        // Each detail type adds its own partakes row, and the chat share on the found post is
        // stored with method "0".
        share(detail(lost), R.id.share_pengyouquan);
        assertEquals(1, server.db.where("partakes", "lost_id", lost.get("id")).size());
        share(start(LostReleaseDetailActivity.class, new Intent().putExtra("id", String.valueOf(found.get("id")))),
                R.id.share_chat);
        assertEquals("0", server.db.first("partakes", "lost_id", found.get("id")).get("method"));
    }
}
