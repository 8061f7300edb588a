package com.cs.zhongxun.home;

import android.os.Looper;

import com.cs.zhongxun.util.SharedPreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.AccountApi;
import server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stub server in-process, and waiting for the app's background calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("zhongxun.host", server.host());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (the app's requests run on background threads). */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user with a token, logged in on the device when login is true. */
    protected Map<String, Object> user(String mobile, boolean login) {
        Map<String, Object> u = AccountApi.newUser(server.db, mobile, null);
        if (login) {
            SharedPreferencesManager.setValue("zhongxuntoken", (String) u.get("token"));
        }
        return u;
    }

    /** A post as ReleaseApi keeps it (fields named as in HomepageBean / ReleaseDetailBean). */
    protected Map<String, Object> release(Map<String, Object> user, String zxType, String title, double lat, double lon,
                                          String... imgs) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", user.get("id"));
        r.put("zx_type", zxType);
        r.put("title", title);
        r.put("content", title + "，请联系我");
        r.put("latitude", String.valueOf(lat));
        r.put("longitude", String.valueOf(lon));
        r.put("position", "北京市");
        r.put("position_detail", "东长安街");
        r.put("status", 0);
        r.put("hits", 0);
        r.put("money", 50);
        r.put("add_times", "2026-12-18 10:00");
        r.put("imgs", new ArrayList<>(Arrays.asList(imgs)));
        return server.db.insert("releases", r);
    }
}
