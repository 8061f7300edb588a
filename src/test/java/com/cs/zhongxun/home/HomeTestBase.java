package com.cs.zhongxun.home;

import com.cs.zhongxun.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.AccountApi;

/** Posts and users made straight in the server's tables. */
public abstract class HomeTestBase extends ServerTest {

    /** A server user who is not logged in on this device. */
    protected Map<String, Object> poster(String mobile) {
        return AccountApi.newUser(server.db, mobile, null);
    }

    /** A post as the publish endpoint keeps it (fields named as in HomepageBean / ReleaseDetailBean). */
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
