/*
 * Checks MainActivity's bottom tabs for a guest and for a logged-in user. A guest stays on the
 * home tab, is sent to login from the other two buttons and leaves the app with a double back
 * press. A logged-in start stores the profile in shared preferences, caches the IM user info,
 * connects the IM and switches among the home, news and mine tabs. The static tab helper, also
 * used by HomeListTest, finds a top-level fragment of a type.
 */
package com.cs.zhongxun.home;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.activity.SplashActivity;
import com.cs.zhongxun.fragment.HomePageFragment;
import com.cs.zhongxun.fragment.MineFragment;
import com.cs.zhongxun.fragment.NewsFragment;
import com.cs.zhongxun.util.SharedPreferencesManager;

import org.junit.Test;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends HomeTestBase {

    /**
     * Returns the first fragment of the type in the activity's fragment manager, or null when none
     * was added.
     */
    static <T extends Fragment> T tab(MainActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void guestSeesHomeAndMessagesAndMineNeedLogin() {
        double lat = SplashActivity.lat;
        // A latitude of 0.0 is taken as no location fix; the finally block restores the static
        // value even if start throws.
        SplashActivity.lat = 0.0; // a failed fix
        MainActivity main;
        try {
            main = start(MainActivity.class, null);
        } finally {
            SplashActivity.lat = lat;
        }
        assertEquals("定位失败，请检查权限设置", lastToast());
        assertTrue(tab(main, HomePageFragment.class).isVisible());
        main.findViewById(R.id.jiankangweihu_layout).performClick();
        // Both non-home buttons start LoginActivity for a guest instead of switching tabs.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.message_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        settle();
        // The mine tab is never added for a guest, and the home tab stays visible.
        assertNull(tab(main, MineFragment.class));
        assertTrue(tab(main, HomePageFragment.class).isVisible());
        // No user id is stored while nobody is logged in.
        assertEquals("", SharedPreferencesManager.getValue("zhongxunid"));

        // The first back press only warns and keeps the activity; the second starts the home
        // screen intent and finishes.
        main.onBackPressed();
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(main.isFinishing());
    }

    @Test
    public void loggedInLoadsProfileAndSwitchesTabs() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        String id = String.valueOf(me.get("id"));
        // The IM token is stored before start so the IM connection can use it.
        SharedPreferencesManager.setValue("zhongxunrong_token", String.valueOf(me.get("ry_token")));
        MainActivity main = start(MainActivity.class, null);
        assertEquals(id, SharedPreferencesManager.getValue("zhongxunid"));
        // The cached portrait is the server host joined with the stored head_img path.
        assertEquals(server.host() + me.get("head_img"),
                RongUserInfoManager.getInstance().getUserInfo(id).getPortraitUri().toString());
        // The test polls up to 100 times with 20 ms sleeps, about two seconds, settling the main
        // looper each time until the IM reports this user.
        for (int i = 0; i < 100 && !id.equals(RongIMClient.getInstance().getCurrentUserId()); i++) {
            Thread.sleep(20); // the IM connects on its own thread
            settle();
        }
        assertEquals(id, RongIMClient.getInstance().getCurrentUserId());
        assertEquals(me.get("username"), SharedPreferencesManager.getValue("zhongxunuser_nick"));
        assertEquals(me.get("invite_code"), SharedPreferencesManager.getValue("zhongxuninvite_code"));

        main.findViewById(R.id.gongxiangjiancha_layout).performClick();
        settle();
        assertTrue(tab(main, NewsFragment.class).isVisible());
        assertFalse(tab(main, HomePageFragment.class).isVisible());
        main.findViewById(R.id.message_layout).performClick();
        settle();
        // A logged-in user gets the mine tab in place, with no activity started.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(tab(main, MineFragment.class).isVisible());
        assertFalse(tab(main, NewsFragment.class).isVisible());
        main.findViewById(R.id.yunxingyi_layout).performClick();
        settle();
        assertTrue(tab(main, HomePageFragment.class).isVisible());
    }

    @Test
    public void userWithoutPortraitGetsTheProfileLoaded() throws Exception {
        Map<String, Object> me = loggedIn("13800000001");
        me.put("head_img", null);
        String id = String.valueOf(me.get("id"));
        start(MainActivity.class, null);
        assertEquals(id, SharedPreferencesManager.getValue("zhongxunid"));
        // The profile is still stored, and the cached user info has a null portrait.
        assertNull(RongUserInfoManager.getInstance().getUserInfo(id).getPortraitUri());
    }
}
