// Stand-in for the app's backend (stub server): the chat area — friends (list, search, requests, accept/refuse,
// delete), remarks, per-friend chat settings (pin, mute), the system notice list, and "im/connect", where the
// in-process IM stand-in (io.rong.imlib.RongIMClient) resolves the IM token ("ry_token" of the "users" table) to the
// user's id, name and portrait. Users are the core "users" table; ids are the users' ids everywhere.
package server;

import static server.StubServer.map;
import static server.StubServer.num;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatApi {
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    public static void register(StubServer s) {
        s.route("im/connect", r -> {
            Map<String, Object> u = r.db.first("users", "ry_token", r.need("token", "缺少token"));
            if (u == null) throw new Fail(401, "token无效");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.get("id"));
            m.put("username", u.get("username"));
            m.put("head_img", head(r, u));
            return m;
        });
        s.route("Chat/friendList", r -> {
            Map<String, Object> me = r.needUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : r.db.where("contacts", "user_id", me.get("id"))) {
                if (num(c.get("friend")) != 1) continue;
                Map<String, Object> u = r.db.get("users", c.get("other_id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.get("id"));
                m.put("username", u.get("username"));
                m.put("remark_name", c.get("remark_name"));
                m.put("head_img", head(r, u));
                list.add(m);
            }
            return list;
        });
        s.route("Chat/getAddList", r -> {
            Map<String, Object> me = r.needUser();
            List<Map<String, Object>> near = new ArrayList<>();
            List<Map<String, Object>> away = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Map<String, Object> q : r.db.where("friend_requests", "to_id", me.get("id"))) {
                Map<String, Object> u = r.db.get("users", q.get("from_id"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.get("id"));
                m.put("username", u.get("username"));
                m.put("head_img", head(r, u));
                m.put("istwoway", q.get("istwoway"));
                (now - (Long) q.get("time") <= THREE_DAYS ? near : away).add(0, m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("near_three", near);
            data.put("away_three", away);
            return data;
        });
        s.route("Chat/getFriendInfo", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> u = other(r);
            Map<String, Object> c = r.db.first("contacts", "key", key(me, u));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.get("id"));
            m.put("remark_name", name(c, u));
            m.put("head_img", head(r, u));
            m.put("area", u.get("area"));
            m.put("ismyfriend", c == null ? 0 : c.get("friend"));
            m.put("topping", c == null ? 0 : c.get("topping"));
            m.put("nodisturb", c == null ? 0 : c.get("nodisturb"));
            return m;
        });
        s.route("Chat/setFriendRemark", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> u = other(r);
            String remark = r.need("remark", "请输入备注名称");
            contact(r.db, me, u).put("remark_name", remark);
            return null;
        });
        s.route("Chat/findFriend", r -> {
            Map<String, Object> me = r.needUser();
            String q = r.need("search", "请输入搜索内容");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : new ArrayList<>(r.db.table("users"))) {
                if (u == me) continue;
                Map<String, Object> c = r.db.first("contacts", "key", key(me, u));
                boolean friend = c != null && num(c.get("friend")) == 1;
                boolean hit = q.equals(u.get("mobile")) || String.valueOf(u.get("username")).contains(q);
                if ("1".equals(r.get("type"))) {
                    // 在我的好友中按名字、备注或手机号查找
                    if (!friend || !(hit || c.get("remark_name") != null && String.valueOf(c.get("remark_name")).contains(q))) continue;
                } else if (!hit) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", u.get("id"));
                m.put("username", friend ? name(c, u) : u.get("username"));
                m.put("head_img", head(r, u));
                list.add(m);
            }
            return list;
        });
        s.route("Chat/addFriend", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> u = other(r);
            if (u == me) throw new Fail(0, "不能添加自己为好友");
            Map<String, Object> c = r.db.first("contacts", "key", key(me, u));
            if (c != null && num(c.get("friend")) == 1) throw new Fail(0, "对方已是你的好友");
            Map<String, Object> q = request(r.db, me, u);
            if (q == null) {
                q = r.db.insert("friend_requests", map("from_id", me.get("id"), "to_id", u.get("id")));
            }
            q.put("istwoway", 1);
            q.put("time", System.currentTimeMillis());
            return null;
        });
        s.route("Chat/agreeAdd", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> u = other(r);
            Map<String, Object> q = pending(r, u, me);
            q.put("istwoway", 2);
            contact(r.db, me, u).put("friend", 1);
            contact(r.db, u, me).put("friend", 1);
            return null;
        });
        s.route("Chat/disAgree", r -> {
            Map<String, Object> me = r.needUser();
            pending(r, other(r), me).put("istwoway", 0);
            return null;
        });
        s.route("Chat/delFriend", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> u = other(r);
            Map<String, Object> c = r.db.first("contacts", "key", key(me, u));
            if (c == null || num(c.get("friend")) != 1) throw new Fail(0, "对方不是你的好友");
            c.put("friend", 0);
            contact(r.db, u, me).put("friend", 0);
            return null;
        });
        s.route("Chat/topnodisturb", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> c = contact(r.db, me, other(r));
            c.put("topping", "1".equals(r.get("topping")) ? 1 : 0);
            c.put("nodisturb", "1".equals(r.get("nodisturb")) ? 1 : 0);
            return null;
        });
        s.route("person/notice", r -> map("data", new ArrayList<>(r.db.table("notices"))));
    }

    /** The user named by "friend_id"; else Fail. */
    private static Map<String, Object> other(Req r) {
        Map<String, Object> u = r.db.get("users", r.need("friend_id", "缺少用户编号"));
        if (u == null) throw new Fail(0, "用户不存在");
        return u;
    }

    /** My row about another user (friendship, remark, pin, mute), made on first use. */
    private static Map<String, Object> contact(Db db, Map<String, Object> me, Map<String, Object> other) {
        Map<String, Object> c = db.first("contacts", "key", key(me, other));
        if (c == null) {
            c = db.insert("contacts", map("key", key(me, other), "user_id", me.get("id"), "other_id", other.get("id"),
                    "friend", 0, "remark_name", null, "topping", 0, "nodisturb", 0));
        }
        return c;
    }

    private static String key(Map<String, Object> me, Map<String, Object> other) {
        return me.get("id") + ">" + other.get("id");
    }

    private static Map<String, Object> request(Db db, Map<String, Object> from, Map<String, Object> to) {
        for (Map<String, Object> q : db.where("friend_requests", "from_id", from.get("id"))) {
            if (String.valueOf(to.get("id")).equals(String.valueOf(q.get("to_id")))) return q;
        }
        return null;
    }

    private static Map<String, Object> pending(Req r, Map<String, Object> from, Map<String, Object> to) {
        Map<String, Object> q = request(r.db, from, to);
        if (q == null || num(q.get("istwoway")) != 1) throw new Fail(0, "好友申请不存在或已处理");
        return q;
    }

    /** The name I see for a user: my remark when set, else the username. */
    private static Object name(Map<String, Object> c, Map<String, Object> u) {
        Object remark = c == null ? null : c.get("remark_name");
        return remark != null && !String.valueOf(remark).isEmpty() ? remark : u.get("username");
    }

    /** The user's portrait as an absolute URL on this server; null for a user without one. */
    private static String head(Req r, Map<String, Object> u) {
        if (u.get("head_img") == null) return null;
        String h = String.valueOf(u.get("head_img"));
        return h.contains("http") ? h : r.server.host() + h;
    }

}
