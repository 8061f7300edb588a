/*
 * Exercises the home tab's three category lists against posts inserted straight into the test
 * server's tables. It covers paging ten rows at a time, the nearby, all and attention filters, row
 * clicks that start the detail, profile and image screens, answers that arrive after the tab
 * changed, and a failed load. child and list call settle and lay the RecyclerView out, so view
 * holders exist before rows are clicked. Started activities are read from the Robolectric shadow
 * and not actually opened, except the image pager, which is started with the captured intent.
 */
package com.cs.zhongxun.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.ImagePagerActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.LostReleaseDetailActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.activity.MyReleaseDetailActivity;
import com.cs.zhongxun.activity.ReleaseNoticeActivity;
import com.cs.zhongxun.activity.SearchActivity;
import com.cs.zhongxun.adapter.HomepageListAdapter;
import com.cs.zhongxun.bean.HomepageBean;
import com.cs.zhongxun.fragment.AnyFindFragment;
import com.cs.zhongxun.fragment.FindFragment;
import com.cs.zhongxun.fragment.HomePageFragment;
import com.cs.zhongxun.fragment.ImageDetailFragment;
import com.cs.zhongxun.fragment.LostFoundFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeListTest extends HomeTestBase {

    /**
     * The activity under test; each test assigns it with start before child or list is used.
     */
    private MainActivity main;

    /** The home tab's child fragment of this type. */
    private View child(Class<? extends Fragment> type) {
        // settle runs pending work first, so a tab switch has taken effect before the child
        // fragments are searched.
        settle();
        HomePageFragment home = MainActivityTest.tab(main, HomePageFragment.class);
        // The category lists are child fragments of HomePageFragment, so they are looked up in its
        // child fragment manager; the first fragment of the type wins.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Failing here names the missing fragment instead of leaving a null view to fail later.
        throw new AssertionError(type + " not shown");
    }

    /** Its list, laid out. */
    private RecyclerView list(Class<? extends Fragment> type) {
        RecyclerView rv = child(type).findViewById(R.id.homepage_list);
        // A RecyclerView binds view holders only after measure and layout; the 1080 by 8000 area
        // is tall so the rows the tests click are laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 8000);
        return rv;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        // The titles come from the adapter's data, so rows outside the laid-out area are counted
        // too.
        for (HomepageBean.DataBean b : ((HomepageListAdapter) rv.getAdapter()).getData()) l.add(b.getTitle());
        return l;
    }

    @Test
    public void browsesEachCategoryWithRefreshAndMorePages() {
        Map<String, Object> poster = poster("13800000002");
        // As the assertions show, zx_type "0" posts appear in FindFragment, "1" in
        // LostFoundFragment and "2" in AnyFindFragment; this post carries a video path.
        release(poster, "0", "寻找走失老人", 39.91, 116.40, "public/uploads/images/v.mp4");
        release(poster, "1", "上海捡到雨伞", 31.24, 121.49);
        // Twelve nearby posts fill page one with ten rows and page two with two; the Shanghai post
        // is far from them and shows only under the all filter.
        for (int i = 1; i <= 12; i++) release(poster, "1", "捡到钱包" + i, 39.91, 116.40);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is faked because the first video row is checked to be playing
        // on Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main = start(MainActivity.class, null);

        RecyclerView find = list(FindFragment.class);
        assertEquals(Arrays.asList("寻找走失老人"), titles(find));
        View video = find.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, video.findViewById(R.id.community_video).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.nine_grid_view).getVisibility());
        StandardGSYVideoPlayer player = video.findViewById(R.id.community_video);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState()); // first row on Wi-Fi
        ViewGroup content = main.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        // Full screen adds one view to the content root, and the back press removes only that
        // view.
        player.getFullscreenButton().performClick();
        assertEquals(shown + 1, content.getChildCount());
        main.onBackPressed(); // leaves full screen only
        assertEquals(shown, content.getChildCount());
        // No toast appeared, so that back press did not start the double-press exit prompt.
        assertNull(lastToast());

        main.findViewById(R.id.homepage_btn_two).performClick();
        RecyclerView lost = list(LostFoundFragment.class);
        assertEquals(10, titles(lost).size());
        // Newest first: the twelfth post was inserted last and leads the list.
        assertEquals("捡到钱包12", titles(lost).get(0));
        ((SmartRefreshLayout) child(LostFoundFragment.class).findViewById(R.id.homepage_list_refresh)).autoLoadMore();
        // Load more appended page two: 10 + 2 = 12 rows.
        assertEquals(12, titles(list(LostFoundFragment.class)).size()); // nearby: not the Shanghai post
        child(LostFoundFragment.class).findViewById(R.id.all_view).performClick();
        settle();
        ((SmartRefreshLayout) child(LostFoundFragment.class).findViewById(R.id.homepage_list_refresh)).autoLoadMore();
        // Under all, the list holds 13 posts after load more, and the Shanghai post, inserted
        // before the twelve, is last at index 12.
        assertEquals("上海捡到雨伞", titles(list(LostFoundFragment.class)).get(12));

        main.findViewById(R.id.homepage_btn_three).performClick();
        // No type "2" post exists, so the list is empty and the empty view shows its text.
        assertEquals(0, titles(list(AnyFindFragment.class)).size());
        assertEquals("暂无数据", ((TextView) list(AnyFindFragment.class).findViewById(R.id.empty_view_text)).getText());

        main.findViewById(R.id.homepage_title_icon).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The search screen gets module "2" while the third category is shown.
        assertEquals("2", search.getStringExtra("module"));
        main.findViewById(R.id.release).performClick();
        // A guest who taps release is sent to login.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensItemPosterAndImagesFullScreen() {
        // The logged-in user's own post opens MyReleaseDetailActivity with flag "1", while another
        // user's post opens LostReleaseDetailActivity.
        Map<String, Object> me = loggedIn("13800000003");
        Map<String, Object> poster = poster("13800000004");
        Map<String, Object> mine = release(me, "1", "我捡到的耳机", 39.91, 116.40);
        Map<String, Object> other = release(poster, "1", "捡到钥匙", 39.91, 116.40, "public/uploads/images/a.png", "public/uploads/images/b.png");
        main = start(MainActivity.class, null);
        main.findViewById(R.id.homepage_btn_two).performClick();
        RecyclerView rv = list(LostFoundFragment.class);

        // Row 0 is the other poster's post, because it was inserted after the user's own.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(LostReleaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(other.get("id")), detail.getStringExtra("id"));

        row.findViewById(R.id.comment_user_head).performClick();
        assertEquals(String.valueOf(poster.get("id")), shadowOf(main).getNextStartedActivity().getStringExtra("userId"));

        ((ViewGroup) row.findViewById(R.id.nine_grid_view)).getChildAt(1).performClick();
        Intent images = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(1, images.getIntExtra("image_index", -1));

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent own = shadowOf(main).getNextStartedActivity();
        assertEquals(MyReleaseDetailActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(String.valueOf(mine.get("id")), own.getStringExtra("id"));
        assertEquals("1", own.getStringExtra("flag"));

        main.findViewById(R.id.release).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("1", notice.getStringExtra("flag"));

        ImagePagerActivity pager = start(ImagePagerActivity.class, images);
        TextView indicator = pager.findViewById(R.id.indicator);
        // The indicator is one-based, so index 1 of two images reads "2/2".
        assertEquals("2/2", indicator.getText().toString());
        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(0);
        settle();
        assertEquals("1/2", indicator.getText().toString());
        List<String> urls = new ArrayList<>();
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageDetailFragment) urls.add(page.getArguments().getString("url"));
        }
        // Each page's url is the server host joined with the stored image path.
        assertTrue(urls.contains(server.host() + "public/uploads/images/a.png"));
    }

    @Test
    public void attentionTabListsFollowedPostersAndPostsOnly() {
        Map<String, Object> me = loggedIn("13800000009");
        Map<String, Object> friend = poster("13800000010");
        Map<String, Object> stranger = poster("13800000011");
        release(friend, "2", "出闲置书架", 39.91, 116.40);
        Map<String, Object> followed = release(stranger, "2", "求租车位", 39.91, 116.40);
        release(stranger, "2", "出二手冰箱", 39.91, 116.40);
        // A follows row makes the user follow the friend, and a follow_matters row follows one
        // single post of the stranger.
        server.db.insert("follows", map("user_id", me.get("id"), "pass_user_id", friend.get("id")));
        server.db.insert("follow_matters", map("user_id", me.get("id"), "lost_id", followed.get("id")));
        main = start(MainActivity.class, null);
        main.findViewById(R.id.homepage_btn_three).performClick();
        // Before the filter is changed, all three nearby type "2" posts are listed.
        assertEquals(3, titles(list(AnyFindFragment.class)).size());
        child(AnyFindFragment.class).findViewById(R.id.attention_view).performClick();
        // The attention list holds the followed post and the followed poster's post, newest first,
        // but not the stranger's other post.
        assertEquals(Arrays.asList("求租车位", "出闲置书架"), titles(list(AnyFindFragment.class)));
    }

    /** From now on the answers of the app's requests wait until they are let through (the requests go out at once). */
    private static TestScheduler holdAnswers() {
        // Answers that the app delivers through AndroidSchedulers.mainThread now queue on this
        // TestScheduler until triggerActions runs them.
        final TestScheduler held = new TestScheduler();
        // The plugin accepts a schedulers hook only once, so it is reset before the new hook is
        // registered.
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return held;
            }
        });
        // AndroidSchedulers caches its main thread scheduler, so it is reset to pick up the hook.
        AndroidSchedulers.reset();
        return held;
    }

    @Test
    public void anAnswerThatComesAfterTheTabChangedStaysWithItsTab() {
        Map<String, Object> poster = poster("13800000012");
        release(poster, "1", "上海捡到雨伞", 31.24, 121.49);
        release(poster, "1", "捡到钱包", 39.91, 116.40);
        release(poster, "2", "上海出旧书", 31.24, 121.49);
        release(poster, "2", "出闲置书架", 39.91, 116.40);
        main = start(MainActivity.class, null);
        main.findViewById(R.id.homepage_btn_three).performClick();
        // Only the nearby post is shown for each category; the Shanghai posts appear under all.
        assertEquals(Arrays.asList("出闲置书架"), titles(list(AnyFindFragment.class)));
        main.findViewById(R.id.homepage_btn_two).performClick();
        assertEquals(Arrays.asList("捡到钱包"), titles(list(LostFoundFragment.class)));
        // Both tabs have loaded their nearby lists before answers are held.
        TestScheduler held = holdAnswers();
        int[] tabs = {R.id.homepage_btn_two, R.id.homepage_btn_three};
        Class<?>[] types = {LostFoundFragment.class, AnyFindFragment.class};
        String[][] shown = {{"捡到钱包"}, {"出闲置书架"}};
        String[][] all = {{"捡到钱包", "上海捡到雨伞"}, {"出闲置书架", "上海出旧书"}};
        for (int i = 0; i < tabs.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> type = (Class<? extends Fragment>) types[i];
            main.findViewById(tabs[i]).performClick();
            child(type).findViewById(R.id.all_view).performClick();
            settle(); // the all tab's list is asked for; its answer waits
            child(type).findViewById(R.id.nearby_view).performClick(); // back to the loaded nearby tab
            // This releases the all list's answer after the nearby filter is back in front; the
            // assertion checks that it does not replace the nearby rows.
            held.triggerActions();
            assertEquals(Arrays.asList(shown[i]), titles(list(type)));
            child(type).findViewById(R.id.all_view).performClick();
            // No further triggerActions runs, so these rows come from the answer released above.
            assertEquals(Arrays.asList(all[i]), titles(list(type)));
        }
    }

    @Test
    public void loadingPastTheLastPageKeepsTheLoadedRows() {
        Map<String, Object> poster = poster("13800000013");
        for (int i = 1; i <= 12; i++) release(poster, "1", "捡到钱包" + i, 39.91, 116.40);
        for (int i = 1; i <= 12; i++) release(poster, "2", "出旧书" + i, 39.91, 116.40);
        main = start(MainActivity.class, null);
        int[] tabs = {R.id.homepage_btn_two, R.id.homepage_btn_three};
        Class<?>[] types = {LostFoundFragment.class, AnyFindFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> type = (Class<? extends Fragment>) types[i];
            main.findViewById(tabs[i]).performClick();
            // The first page holds ten of the twelve posts.
            assertEquals(10, titles(list(type)).size());
            child(type).findViewById(R.id.all_view).performClick();
            settle();
            child(type).findViewById(R.id.nearby_view).performClick(); // the all tab stays on its page 1
            SmartRefreshLayout refresh = child(type).findViewById(R.id.homepage_list_refresh);
            // Load more pages the nearby list, which is on page 1.
            refresh.autoLoadMore();
            List<String> twoPages = titles(list(type));
            assertEquals(12, twoPages.size());
            // Twelve distinct titles show that page two did not repeat rows of page one.
            assertEquals(12, new java.util.HashSet<>(twoPages).size());
            refresh.autoLoadMore(); // past the last page: no data
            // A page with no data leaves the twelve loaded rows as they were.
            assertEquals(twoPages, titles(list(type)));
        }
    }

    @Test
    public void aListThatCannotLoadSaysSo() {
        // The property is set before start, so the list requests go to this address and fail.
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/"); // nothing listens there
        main = start(MainActivity.class, null);
        assertEquals("获取数据失败", lastToast());
    }

    private static Map<String, Object> map(String k1, Object v1, String k2, Object v2) {
        // LinkedHashMap keeps the two columns in the order given.
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }
}
