/*
 * Follows a post's sponsorship against the test server: the ranking opened from the post detail,
 * the coin check on the sponsor screen, and the podium of the top three with the list below it. It
 * also covers my sponsored posts and paging after failed requests. Rankings are set up by
 * inserting or removing rows in the sponsors table directly. The later loggedIn call makes that
 * user the one acting, so the order of these calls decides who sponsors or confirms. Screens that
 * must reload are built with an ActivityController, so pause().resume() makes them fetch again.
 */
package com.cs.zhongxun.mine;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LoveSponsorActivity;
import com.cs.zhongxun.activity.MyReleaseDetailActivity;
import com.cs.zhongxun.activity.MyRewardThingsActivity;
import com.cs.zhongxun.activity.ReleaseDetailActivity;
import com.cs.zhongxun.activity.SponsorRankingActivity;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A post's sponsor ranking from its detail, sponsoring from the ranking: coins checked and moved, the ranking and my sponsored posts. */
public class SponsorTest extends MineTest {

    @Test
    public void sponsorFromTheRankingMovesCoinsAndRanksMe() throws Exception {
        // User 0002 owns the post, and 0001, logged in last, sponsors it with 100 gold.
        Map<String, Object> post = post(loggedIn("13800000002"), "寻找蓝色书包");
        Map<String, Object> me = loggedIn("13800000001");
        me.put("gold", 100);
        ReleaseDetailActivity detail = start(ReleaseDetailActivity.class, new Intent().putExtra("id", String.valueOf(post.get("id"))));
        click(detail, R.id.sponsor_ranking_layout);
        Intent toRanking = next(detail);
        assertEquals(String.valueOf(post.get("id")), toRanking.getStringExtra("id"));
        // Built through a controller instead of start so the ranking can later be paused and
        // resumed to fetch again.
        ActivityController<SponsorRankingActivity> ranking = Robolectric.buildActivity(SponsorRankingActivity.class, toRanking).setup();
        settle();
        SponsorRankingActivity rank = ranking.get();
        // With no sponsors yet, the podium's first place is hidden.
        assertEquals(View.GONE, rank.findViewById(R.id.first_place_layout).getVisibility());

        // the title bar's only right view: 我要赞助
        clickRight(rank);
        Intent toSponsor = next(rank);
        assertEquals(LoveSponsorActivity.class.getName(), toSponsor.getComponent().getClassName());
        LoveSponsorActivity sponsor = open(toSponsor);
        // The sponsor screen shows the 100 available coins.
        assertEquals("100", text(sponsor, R.id.canuse_bounty_amount));
        ((EditText) sponsor.findViewById(R.id.set_sponsor_amount)).setText("150");
        click(sponsor, R.id.love_sponsor);
        // 150 is more than the 100 available.
        assertEquals("赞助金额超出可用金额", lastToast());
        ((EditText) sponsor.findViewById(R.id.set_sponsor_amount)).setText("99999999999");
        click(sponsor, R.id.love_sponsor);
        // A value beyond the int range must get the same toast rather than fail.
        assertEquals("赞助金额超出可用金额", lastToast());
        ((EditText) sponsor.findViewById(R.id.set_sponsor_amount)).setText("30");
        click(sponsor, R.id.love_sponsor);
        // 30 fits within 100, so the sponsorship succeeds and the screen closes.
        assertEquals("赞助成功", lastToast());
        assertTrue(sponsor.isFinishing());
        // The coins move: 100 − 30 = 70 stay with me, and the post's give_money becomes 30.
        assertEquals(70, me.get("gold"));
        assertEquals(30, post.get("give_money"));

        ranking.pause().resume();
        settle();
        assertEquals(View.VISIBLE, rank.findViewById(R.id.first_place_layout).getVisibility());
        assertEquals("用户0001", text(rank, R.id.first_place_name));
        assertEquals("30", text(rank, R.id.first_place_diamond));

        MyRewardThingsActivity mine = start(MyRewardThingsActivity.class, null);
        View row = row((RecyclerView) mine.findViewById(R.id.reward_things_list), 0);
        assertEquals("寻找蓝色书包", ((TextView) row.findViewById(R.id.comment_title)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.reward_amount)).getText().toString());

        // the poster names the finder: the sponsored coins go on to the finder's wallet
        Map<String, Object> finder = loggedIn("13800000003");
        // Logging in as the poster again, after creating the finder, makes the poster the one who
        // confirms.
        loggedIn("13800000002");
        MyReleaseDetailActivity own = start(MyReleaseDetailActivity.class, new Intent()
                .putExtra("id", String.valueOf(post.get("id"))).putExtra("flag", "0").putExtra("state", 0));
        click(own, R.id.comfire_find);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((TextView) confirm.findViewById(R.id.input_id)).setText(String.valueOf(finder.get("id")));
        // Confirming with the finder's id moves the post's 30 sponsored coins into the finder's
        // gold.
        confirm.findViewById(R.id.comfire_find).performClick();
        assertEquals(30, finder.get("gold"));
    }

    @Test
    public void rankingListsTheRestAndThePodiumKeepsPageOne() {
        Map<String, Object> post = post(loggedIn("13800000009"), "寻找红色雨伞");
        // Users 0001 to 0005 give 10 to 50 coins. 0005 (50) leads, 0004 (40) is second and 0003
        // (30) third, so the list below holds 0002 and 0001.
        for (int i = 1; i <= 5; i++) {
            Map<String, Object> u = loggedIn("1380000000" + i);
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("lost_id", post.get("id"));
            row.put("user_id", u.get("id"));
            row.put("money", i * 10);
            server.db.insert("sponsors", row);
        }
        SponsorRankingActivity rank = start(SponsorRankingActivity.class, new Intent().putExtra("id", String.valueOf(post.get("id"))));
        assertEquals("用户0005", text(rank, R.id.first_place_name));
        assertEquals("40", text(rank, R.id.second_place_diamond));
        RecyclerView rest = rank.findViewById(R.id.sponsor_ranking);
        assertEquals(2, rest.getAdapter().getItemCount());
        // Row 1 of that list is the smallest sponsor, 0001 with 10.
        assertEquals("用户0001", ((TextView) row(rest, 1).findViewById(R.id.ranking_user_nick)).getText().toString());

        ((SmartRefreshLayout) rank.findViewById(R.id.sponsor_ranking_refresh)).autoLoadMore();
        settle();
        // After a load-more, the first place head still opens 0005's card, so later pages do not
        // replace the podium.
        click(rank, R.id.first_place_head);
        Dialog user = ShadowDialog.getLatestDialog();
        assertTrue(user.isShowing());
        assertNotNull(withText(user.getWindow().getDecorView(), "用户0005"));
    }

    @Test
    public void podiumHidesSlotsTheRefreshNoLongerFills() {
        Map<String, Object> post = post(loggedIn("13800000009"), "寻找红色雨伞");
        // Three sponsors fill all three podium places.
        for (int i = 1; i <= 3; i++) sponsor(post, loggedIn("1380000000" + i), i * 10);
        ActivityController<SponsorRankingActivity> ranking = Robolectric.buildActivity(SponsorRankingActivity.class,
                new Intent().putExtra("id", String.valueOf(post.get("id")))).setup();
        settle();
        SponsorRankingActivity rank = ranking.get();
        assertEquals(View.VISIBLE, rank.findViewById(R.id.third_place_layout).getVisibility());

        // two sponsors are gone when the screen shows again: one entry left
        java.util.List<Map<String, Object>> rows = server.db.table("sponsors");
        // Removing rows 2 and 1 leaves only the 10-coin row of user 0001. After the refetch, the
        // second and third places must hide instead of keeping old names.
        server.db.remove("sponsors", rows.get(2));
        server.db.remove("sponsors", rows.get(1));
        ranking.pause().resume();
        settle();
        assertEquals("用户0001", text(rank, R.id.first_place_name));
        assertEquals(View.GONE, rank.findViewById(R.id.second_place_layout).getVisibility());
        assertEquals(View.GONE, rank.findViewById(R.id.third_place_layout).getVisibility());

        // With the last row gone, the first place hides too.
        server.db.remove("sponsors", rows.get(0));
        ranking.pause().resume();
        settle();
        assertEquals(View.GONE, rank.findViewById(R.id.first_place_layout).getVisibility());
    }

    @Test
    public void rankingLoadMoreAfterAFailureAsksForTheSamePage() {
        Map<String, Object> post = post(loggedIn("13800000099"), "寻找红色雨伞");
        // 14 sponsors, users 0010 to 0023, give 10 to 23 coins. Page one carries 10 entries: 3 on
        // the podium and 7 in the list.
        for (int i = 10; i < 24; i++) sponsor(post, loggedIn("138000000" + i), i);
        SponsorRankingActivity rank = start(SponsorRankingActivity.class, new Intent().putExtra("id", String.valueOf(post.get("id"))));
        RecyclerView rest = rank.findViewById(R.id.sponsor_ranking);
        assertEquals(7, rest.getAdapter().getItemCount());
        failedLoadMore((SmartRefreshLayout) rank.findViewById(R.id.sponsor_ranking_refresh));
        assertEquals("获取赞助排行失败", lastToast());
        ((SmartRefreshLayout) rank.findViewById(R.id.sponsor_ranking_refresh)).autoLoadMore();
        settle();
        // The retry brings page two's remaining 4 entries, 7 + 4 = 11, so the failure did not skip
        // a page.
        assertEquals(11, rest.getAdapter().getItemCount());
    }

    @Test
    public void mySponsoredLoadMoreAfterAFailureAsksForTheSamePage() {
        Map<String, Object> me = loggedIn("13800000001");
        // Twelve posts by 0002 are each sponsored by me with 5. Logging in as 0001 afterwards
        // makes me the user whose list is shown.
        for (int i = 0; i < 12; i++) sponsor(post(loggedIn("13800000002"), "寻找物品" + i), me, 5);
        loggedIn("13800000001");
        MyRewardThingsActivity mine = start(MyRewardThingsActivity.class, null);
        RecyclerView list = mine.findViewById(R.id.reward_things_list);
        assertEquals(10, list.getAdapter().getItemCount());
        failedLoadMore((SmartRefreshLayout) mine.findViewById(R.id.reward_things_refresh));
        assertEquals("获取赞助的事件失败", lastToast());
        ((SmartRefreshLayout) mine.findViewById(R.id.reward_things_refresh)).autoLoadMore();
        settle();
        // The first page holds 10, and the retry after the failure brings the last 2.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * Inserts a sponsor row directly, without moving any coins.
     */
    private void sponsor(Map<String, Object> post, Map<String, Object> user, int money) {
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("lost_id", post.get("id"));
        row.put("user_id", user.get("id"));
        row.put("money", money);
        server.db.insert("sponsors", row);
    }

    /** A load-more whose request finds no server (connection refused). */
    private void failedLoadMore(SmartRefreshLayout refresh) {
        // Port 1 refuses connections. The real host is set again right after the looper runs, so
        // the next load-more reaches the server.
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/");
        refresh.autoLoadMore();
        settle();
        System.setProperty("zhongxun.host", server.host());
    }

    private static void clickRight(SponsorRankingActivity rank) {
        ((EasyTitleBar) rank.findViewById(R.id.sponsor_ranking_titleBar)).getRightLayout(0).performClick();
        settle();
    }
}
