// Stand-in for the app's backend (stub server): the home area — category labels, the home item lists (guest and
// with token: nearby / all / followed) and item search, read from the shared "releases" table (rows keyed by the
// JSON field names of HomepageBean / ReleaseDetailBean; ReleaseApi writes them).
package server;

import static server.StubServer.str;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {
    static final String[] CATEGORIES = {"寻人寻物", "失物招领", "什么都能发"};
    /** "nearby" means within this many metres of the asker. */
    static final double NEARBY_METRES = 20000;

    public static void register(StubServer s) {
        s.route("index/label", r -> {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (String name : CATEGORIES) {
                Map<String, Object> l = new LinkedHashMap<>();
                l.put("name", name);
                l.put("is_del", 1);
                labels.add(l);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("my_label", labels);
            return data;
        });
        s.route("News/lostgoodslist", r -> list(r, null));
        s.route("Lostgoods/lostgoodslist", r -> list(r, r.needUser()));
        s.route("index/search", r -> {
            String keywords = r.need("keywords", "请输入搜索内容");
            String module = r.str("module", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> rel : newestFirst(r.db)) {
                if (!module.isEmpty() && !module.equals(str(rel.get("zx_type")))) continue;
                String text = str(rel.get("title")) + "\n" + str(rel.get("content")) + "\n" + str(rel.get("position_detail"));
                boolean all = true;
                for (String k : keywords.split("\\s+")) all &= text.contains(k);
                if (all) found.add(rel);
            }
            return rows(r.db, Db.page(found, r.num("page", 1), r.num("limit", 10)));
        });
    }

    /** state "1" nearby (nearest first), "2" all (newest first), "3" followed posters and posts (needs a user). */
    static Object list(Req r, Map<String, Object> me) {
        String type = r.need("zx_type", "缺少分类");
        String state = r.str("state", "2");
        double lat = dbl(r.get("lat")), lon = dbl(r.get("lon"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rel : newestFirst(r.db)) {
            if (!type.equals(str(rel.get("zx_type")))) continue;
            if (state.equals("1") && distance(lat, lon, rel) > NEARBY_METRES) continue;
            if (state.equals("3") && (me == null || !followed(r.db, me, rel))) continue;
            out.add(rel);
        }
        if (state.equals("1")) {
            out.sort((a, b) -> Double.compare(distance(lat, lon, a), distance(lat, lon, b)));
        }
        List<Map<String, Object>> page = rows(r.db, Db.page(out, r.num("page", 1), r.num("limit", 10)));
        // a page past the last one has no data (null); a first page with nothing is an empty list
        return page.isEmpty() && r.num("page", 1) > 1 ? null : page;
    }

    /** Open and found posts (status 0/1; cancelled ones are hidden), newest first. */
    static List<Map<String, Object>> newestFirst(Db db) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> rel : db.table("releases")) {
            int status = (int) dbl(rel.get("status"));
            if (status == 0 || status == 1) l.add(0, rel);
        }
        return l;
    }

    static boolean followed(Db db, Map<String, Object> me, Map<String, Object> rel) {
        for (Map<String, Object> f : db.where("follows", "user_id", me.get("id"))) {
            if (str(f.get("pass_user_id")).equals(str(rel.get("user_id")))) return true;
        }
        for (Map<String, Object> f : db.where("follow_matters", "user_id", me.get("id"))) {
            if (str(f.get("lost_id")).equals(str(rel.get("id")))) return true;
        }
        return false;
    }

    /** Rows in the HomepageBean.DataBean shape. */
    static List<Map<String, Object>> rows(Db db, List<Map<String, Object>> rels) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rel : rels) {
            Map<String, Object> user = db.get("users", rel.get("user_id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", rel.get("id"));
            m.put("user_id", rel.get("user_id"));
            m.put("username", user == null ? "" : user.get("username"));
            m.put("head_img", user == null ? "" : user.get("head_img"));
            m.put("add_times", rel.containsKey("add_times") ? rel.get("add_times") : rel.get("add_time"));
            m.put("title", str(rel.get("title")));
            m.put("content", str(rel.get("content")));
            m.put("status", (int) dbl(rel.get("status")));
            m.put("position_detail", str(rel.get("position_detail")));
            m.put("hits", (int) dbl(rel.get("hits")));
            Object money = rel.containsKey("money") ? rel.get("money") : rel.get("t_money");
            m.put("money", String.valueOf((int) dbl(money)));
            m.put("imgs", imgs(rel.get("imgs")));
            out.add(m);
        }
        return out;
    }

    static List<String> imgs(Object v) {
        List<String> l = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) l.add(String.valueOf(o));
        } else if (v != null && !String.valueOf(v).isEmpty()) {
            l.addAll(Arrays.asList(String.valueOf(v).split(",")));
        }
        return l;
    }

    static double distance(double lat, double lon, Map<String, Object> rel) {
        Object rl = rel.containsKey("latitude") ? rel.get("latitude") : rel.get("lat");
        Object ro = rel.containsKey("longitude") ? rel.get("longitude") : rel.get("lon");
        if (rl == null || ro == null || String.valueOf(rl).isEmpty()) return Double.MAX_VALUE;
        double lat2 = dbl(rl), lon2 = dbl(ro);
        double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double dbl(Object o) {
        try {
            return Double.parseDouble(String.valueOf(o).trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
