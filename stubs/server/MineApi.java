// Stand-in for the app's backend (stub server): the news and mine areas — news list, banner and detail; profile edit
// (multipart); another user's page; follows between users ("follows": user_id follows pass_user_id), followed posts
// (read from "follow_matters"), fans; feedback; the coin wallet (the user's "gold", history in "wallet_records"),
// WeChat recharge orders (credited only when paid, which never happens here), cash out ("withdrawals"), and
// sponsoring a post ("sponsors"; the post's "give_money" grows) with its ranking and my sponsored posts.
package server;

import static server.StubServer.map;
import static server.StubServer.answer;
import static server.StubServer.num;
import static server.StubServer.str;
import static server.StubServer.now;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MineApi {
    /** Coins per yuan, as Member/getMyInfo reports it (android_scale). */
    static final int COINS_PER_YUAN = 10;
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static void register(StubServer s) {
        byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        String[] topics = {"失物招领小贴士", "寻物启事怎么写", "捡到钱包怎么办", "宠物走失的寻找方法", "地铁失物招领指南",
                "身份证丢失补办流程", "手机丢失后的处理", "志愿者寻人故事", "校园失物招领", "机场遗失物品认领",
                "悬赏寻物的注意事项", "防止物品丢失的习惯"};
        for (int i = 0; i < topics.length; i++) {
            String img = "uploads/news" + (i + 1) + ".png";
            s.put(img, "image/png", png);
            s.db.insert("news", map("title", topics[i], "imgs", img, "add_time", "2024-01-" + String.format("%02d", i + 1) + " 10:00",
                    "content", "<p>" + topics[i] + "：众寻平台整理的实用内容。</p>"));
        }
        for (int i = 1; i <= 3; i++) s.db.insert("news_banners", map("id", 13 - i, "imgs", "uploads/news" + (13 - i) + ".png"));

        s.route("News/news", r -> {
            String kw = r.str("keyword", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : newest(r.db.table("news"))) {
                if (!kw.isEmpty() && !(str(n.get("title")) + str(n.get("content"))).contains(kw)) continue;
                out.add(map("id", n.get("id"), "title", n.get("title"), "imgs", abs(r, n.get("imgs")), "add_time", n.get("add_time")));
            }
            return page(r, out);
        });
        s.route("News/banner", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : r.db.table("news_banners")) out.add(map("id", b.get("id"), "imgs", abs(r, b.get("imgs"))));
            return out;
        });
        s.route("News/newsDetail", r -> {
            Map<String, Object> n = r.db.get("news", r.need("id", "缺少资讯编号"));
            if (n == null) throw new Fail(0, "资讯不存在");
            return map("title", n.get("title"), "add_time", n.get("add_time"), "content", n.get("content"));
        });

        // profile: the app sends username, plus the head_img file when there is a new avatar ("nickname" is the
        // user's WeChat nickname, not the display name)
        s.route("Member/updateMyinfo", r -> {
            Map<String, Object> u = r.needUser();
            String name = r.str("username", "").trim();
            if (name.isEmpty()) throw new Fail(0, "请填写姓名");
            List<Req.Upload> head = r.allFiles();
            if (!head.isEmpty()) u.put("head_img", r.save(head.get(0)));
            u.put("username", name);
            return answer("保存成功");
        });

        s.route("Member/userdetail", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> u = needOther(r, r.need("user_id", "缺少用户编号"));
            Map<String, Object> d = userCard(r, me, u);
            d.put("id", num(u.get("id")));
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> rel : newest(r.db.where("releases", "user_id", u.get("id")))) {
                int status = num(rel.get("status"));
                if (status != 0 && status != 1) continue;
                posts.add(map("id", rel.get("id"), "title", str(rel.get("title")), "content", str(rel.get("content")),
                        "add_time", time(rel), "zx_type", num(rel.get("zx_type"))));
            }
            d.put("publish", page(r, posts));
            return d;
        });
        s.route("lostgoods/userdatatwo", r -> userCard(r, r.user(), needOther(r, r.need("uid", "缺少用户编号"))));

        // type "0" follow, "1" unfollow
        s.route("Member/clickFollow", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> other = needOther(r, r.need("pass_user_id", "缺少用户编号"));
            if (other == me) throw new Fail(0, "不能关注自己");
            Map<String, Object> f = follow(r.db, me, other);
            if ("1".equals(r.get("type"))) {
                if (f != null) r.db.remove("follows", f);
                return answer("已取消关注");
            }
            if (f == null) r.db.insert("follows", map("user_id", me.get("id"), "pass_user_id", other.get("id"), "add_time", now()));
            return answer("关注成功");
        });
        // type "0" people I follow, "1" posts I follow, "2" my fans
        s.route("Member/peopleFollow", r -> {
            Map<String, Object> me = r.needUser();
            String type = r.str("type", "0");
            List<Map<String, Object>> out = new ArrayList<>();
            if (type.equals("1")) {
                for (Map<String, Object> f : newest(r.db.where("follow_matters", "user_id", me.get("id")))) {
                    Map<String, Object> rel = r.db.get("releases", f.get("lost_id"));
                    if (rel == null) continue;
                    out.add(map("lost_id", rel.get("id"), "title", str(rel.get("title")), "content", str(rel.get("content")),
                            "add_time", time(rel), "t_money", String.valueOf(num(rel.containsKey("t_money") ? rel.get("t_money") : rel.get("money"))),
                            "zx_type", num(rel.get("zx_type"))));
                }
            } else if (type.equals("2")) {
                for (Map<String, Object> f : newest(r.db.where("follows", "pass_user_id", me.get("id")))) {
                    Map<String, Object> u = r.db.get("users", f.get("user_id"));
                    if (u == null) continue;
                    out.add(map("id", num(u.get("id")), "username", u.get("username"), "head_img", abs(r, u.get("head_img")),
                            "state", follow(r.db, me, u) == null ? 0 : 1));
                }
            } else {
                for (Map<String, Object> f : newest(r.db.where("follows", "user_id", me.get("id")))) {
                    Map<String, Object> u = r.db.get("users", f.get("pass_user_id"));
                    if (u == null) continue;
                    out.add(map("id", num(u.get("id")), "username", u.get("username"), "head_img", abs(r, u.get("head_img"))));
                }
            }
            return page(r, out);
        });

        s.route("person/feedback", r -> {
            String content = r.need("content", "请输入意见");
            Map<String, Object> me = r.user();
            r.db.insert("feedbacks", map("user_id", me == null ? null : me.get("id"), "content", content,
                    "contact", r.str("contact", ""), "pic", r.str("pic", ""), "add_time", now()));
            return answer("感谢您的反馈");
        });

        s.route("Member/getMyWallet", r -> {
            Map<String, Object> me = r.needUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : newest(r.db.where("wallet_records", "user_id", me.get("id")))) {
                list.add(map("method", w.get("method"), "add_time", w.get("add_time"), "type", w.get("type"), "money", w.get("money")));
            }
            return map("total_money", str(me.get("gold")), "list", page(r, list));
        });
        // a WeChat order for money yuan; the coins are credited only when WeChat reports it paid
        s.route("Member/recharge", r -> {
            Map<String, Object> me = r.needUser();
            int yuan = r.num("money", -1);
            if (yuan <= 0) throw new Fail(0, "充值金额至少1元");
            if (!"1".equals(r.get("paytype"))) throw new Fail(0, "不支持的支付方式");
            String prepay = "wx" + UUID.randomUUID().toString().replace("-", "");
            r.db.insert("recharge_orders", map("user_id", me.get("id"), "money", yuan, "coins", yuan * COINS_PER_YUAN,
                    "prepayid", prepay, "paid", false, "add_time", now()));
            Map<String, Object> d = map("appid", WX_APP_ID, "partnerid", "1900000109", "prepayid", prepay,
                    "noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The signature is the uppercase MD5 of this map's toString text, taken in insertion
            // order and with no merchant key. WeChat Pay's APP payment works differently: it signs
            // appid, noncestr, package, partnerid, prepayid and timestamp as key=value pairs,
            // sorted by name and joined by &, then appends &key= and the merchant's API key before
            // hashing. Its request also carries a package field (Sign=WXPay), which this map does
            // not send.
            d.put("paySign", md5(d.toString()).toUpperCase());
            return d;
        });
        s.route("Member/cashOut", r -> {
            Map<String, Object> me = r.needUser();
            int coins = r.num("glod", -1);
            if (coins <= 0) throw new Fail(0, "请输入正确的提现数量");
            if (r.str("openid", "").isEmpty()) throw new Fail(0, "请绑定微信");
            if (coins > num(me.get("gold"))) throw new Fail(0, "提现数量超出可用金币");
            me.put("gold", num(me.get("gold")) - coins);
            r.db.insert("withdrawals", map("user_id", me.get("id"), "method", "微信提现", "add_time", now(), "type", 2,
                    "money", String.valueOf(coins), "openid", r.get("openid")));
            record(r.db, me, "提现", 2, coins);
            return answer("提现申请已提交");
        });
        s.route("Member/takeMoney", r -> {
            Map<String, Object> me = r.needUser();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : newest(r.db.where("withdrawals", "user_id", me.get("id")))) {
                out.add(map("method", w.get("method"), "add_time", w.get("add_time"), "type", w.get("type"), "money", w.get("money")));
            }
            return page(r, out);
        });

        // the coins go from the sponsor's wallet to the post's reward (give_money)
        s.route("lostgoods/sponsorship", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = r.db.get("releases", r.need("lost_id", "缺少信息编号"));
            if (rel == null) throw new Fail(0, "信息不存在");
            if (num(rel.get("status")) != 0) throw new Fail(0, "该信息已结束，无法赞助");
            int coins = r.num("money", -1);
            if (coins <= 0) throw new Fail(0, "请输入正确的赞助金额");
            if (coins > num(me.get("gold"))) throw new Fail(0, "赞助金额超出可用金额");
            me.put("gold", num(me.get("gold")) - coins);
            rel.put("give_money", num(rel.get("give_money")) + coins);
            r.db.insert("sponsors", map("lost_id", rel.get("id"), "user_id", me.get("id"), "money", coins, "add_time", now()));
            record(r.db, me, "爱心赞助", 2, coins);
            return answer("赞助成功");
        });
        s.route("lostgoods/sponsorlist", r -> page(r, ranking(r, r.need("lost_id", "缺少信息编号"))));
        s.route("member/my_sponsor", r -> {
            Map<String, Object> me = r.needUser();
            Map<Object, Integer> given = new LinkedHashMap<>();
            for (Map<String, Object> sp : newest(r.db.where("sponsors", "user_id", me.get("id")))) {
                given.merge(str(sp.get("lost_id")), num(sp.get("money")), Integer::sum);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Object, Integer> e : given.entrySet()) {
                Map<String, Object> rel = r.db.get("releases", e.getKey());
                if (rel == null) continue;
                Map<String, Object> poster = r.db.get("users", rel.get("user_id"));
                out.add(map("lost_id", rel.get("id"), "username", poster == null ? "" : poster.get("username"),
                        "head_img", poster == null ? null : abs(r, poster.get("head_img")), "title", str(rel.get("title")),
                        "content", str(rel.get("content")), "add_times", time(rel), "position_detail", str(rel.get("position_detail")),
                        "give_money", String.valueOf(e.getValue()), "imgs", imgs(r, rel.get("imgs"))));
            }
            return page(r, out);
        });
    }

    /** Sponsors of a post, one row per user with the sum given, most first (SponsorRankingBean.DataBean). */
    public static List<Map<String, Object>> ranking(Req r, Object lostId) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (Map<String, Object> sp : r.db.where("sponsors", "lost_id", lostId)) {
            sums.merge(str(sp.get("user_id")), num(sp.get("money")), Integer::sum);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sums.entrySet()) {
            Map<String, Object> u = r.db.get("users", e.getKey());
            out.add(map("user_id", num(e.getKey()), "username", u == null ? "" : u.get("username"),
                    "head_img", u == null ? null : abs(r, u.get("head_img")), "money", String.valueOf(e.getValue())));
        }
        out.sort((a, b) -> Integer.compare(num(b.get("money")), num(a.get("money"))));
        return out;
    }

    /** Adds a line to a user's wallet history: type 1 income, 2 spending. */
    public static void record(Db db, Map<String, Object> u, String method, int type, int coins) {
        db.insert("wallet_records", map("user_id", u.get("id"), "method", method, "add_time", now(), "type", type,
                "money", String.valueOf(coins)));
    }

    private static Map<String, Object> userCard(Req r, Map<String, Object> me, Map<String, Object> u) {
        return map("username", u.get("username"), "head_img", abs(r, u.get("head_img")),
                "is_follow", me != null && follow(r.db, me, u) != null ? 1 : 0,
                "my_follow", r.db.where("follows", "user_id", u.get("id")).size(),
                "my_fan", r.db.where("follows", "pass_user_id", u.get("id")).size());
    }

    private static Map<String, Object> needOther(Req r, String id) {
        Map<String, Object> u = r.db.get("users", id);
        if (u == null) throw new Fail(0, "用户不存在");
        return u;
    }

    private static Map<String, Object> follow(Db db, Map<String, Object> me, Map<String, Object> other) {
        for (Map<String, Object> f : db.where("follows", "user_id", me.get("id"))) {
            if (str(f.get("pass_user_id")).equals(str(other.get("id")))) return f;
        }
        return null;
    }

    /** Image paths kept relative in the tables are answered as full http:// addresses. */
    private static String abs(Req r, Object path) {
        String p = str(path);
        if (p.isEmpty()) return null;
        return p.startsWith("http") ? p : r.server.host() + p;
    }

    private static List<Map<String, Object>> page(Req r, List<Map<String, Object>> all) {
        return Db.page(all, r.num("page", 1), r.num("limit", 10));
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> l = new ArrayList<>(rows);
        java.util.Collections.reverse(l);
        return l;
    }

    private static String time(Map<String, Object> rel) {
        return str(rel.containsKey("add_times") ? rel.get("add_times") : rel.get("add_time"));
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** A post's "imgs" (a list or a comma-joined string) as full addresses. */
    private static List<String> imgs(Req r, Object v) {
        List<String> l = new ArrayList<>();
        if (v instanceof List) {
            for (Object o : (List<?>) v) l.add(abs(r, o));
        } else if (v != null && !String.valueOf(v).isEmpty()) {
            for (String o : String.valueOf(v).split(",")) l.add(abs(r, o));
        }
        return l;
    }
}
