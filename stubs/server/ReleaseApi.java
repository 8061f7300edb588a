// Stand-in for the app's backend (stub server): the release area — publishing notice, publishing a post (multipart,
// with images or a video and an optional bounty paid from the wallet), the item detail, following a post, joining
// the search, comments, replies and likes, and complaints. Posts live in the core Db table "releases" as maps keyed by
// the JSON field names of the beans (HomeApi lists them, MyReleaseApi manages my own); coins are the user's "gold"
// (AccountApi), moved with MineApi.record.
package server;

import static server.StubServer.map;
import static server.StubServer.answer;
import static server.StubServer.num;
import static server.StubServer.str;
import static server.StubServer.now;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReleaseApi {
    /** The least bounty a post may carry or get added. */
    static final int MIN_BOUNTY = 50;
    /** Uploaded media are kept under this path: the app treats paths containing "/uploads/image" as already stored. */
    static final String MEDIA_DIR = "public/uploads/images/";
    private static int uploads;

    public static void register(StubServer s) {
        s.route("Lostgoods/release", r -> {
            String type = r.str("type", "0");
            String kind = type.equals("1") ? "失物招领" : type.equals("2") ? "什么都能发" : "寻人寻物";
            StringBuilder html = new StringBuilder("<h3>" + kind + "发布须知</h3>"
                    + "<p>1. 请如实填写标题、内容和位置，并上传图片或视频。</p>"
                    + "<p>2. 悬赏发布最少悬赏" + MIN_BOUNTY + "金币，发布时从钱包扣除；确认找到后转给找到的人。</p>"
                    + "<p>3. 禁止发布违法、虚假或广告信息。</p>");
            Map<String, Object> me = r.user();
            if (me != null) html.append("<p>您的可用金币：").append(num(me.get("gold"))).append("</p>");
            return map("content", html.toString());
        });

        s.route("lostgoods/releaselostgoods", r -> {
            Map<String, Object> me = r.needUser();
            String zx = r.str("zx_type", "");
            if (!zx.equals("0") && !zx.equals("1") && !zx.equals("2")) throw new Fail(0, "发布类型错误");
            String title = r.need("title", "请输入标题");
            String content = r.need("content", "请输入内容");
            String video = r.str("video", "0");
            List<Req.Upload> files = r.allFiles();
            if (files.isEmpty()) throw new Fail(0, "请上传图片或视频");
            if (video.equals("1") && (files.size() != 1 || !files.get(0).filename.toLowerCase().endsWith(".mp4"))) {
                throw new Fail(0, "请上传一个视频");
            }
            if (video.equals("0") && files.size() > 9) throw new Fail(0, "最多可上传9张图片");
            int bounty = 0;
            if ("1".equals(r.get("p_type"))) {
                bounty = r.num("t_money", -1);
                if (bounty < MIN_BOUNTY) throw new Fail(0, "最少悬赏" + MIN_BOUNTY + "枚");
                if (bounty > num(me.get("gold"))) throw new Fail(0, "悬赏金额超出可用金额");
            }
            List<String> imgs = new ArrayList<>();
            for (Req.Upload u : files) imgs.add(save(r, u));
            if (bounty > 0) {
                me.put("gold", num(me.get("gold")) - bounty);
                MineApi.record(r.db, me, "悬赏发布", 2, bounty);
            }
            Map<String, Object> rel = new LinkedHashMap<>();
            rel.put("user_id", me.get("id"));
            rel.put("zx_type", zx);
            rel.put("p_type", r.get("p_type"));
            rel.put("title", title);
            rel.put("content", content);
            rel.put("latitude", r.str("latitude", ""));
            rel.put("longitude", r.str("longitude", ""));
            rel.put("range", r.str("range", ""));
            rel.put("position", r.str("position", ""));
            rel.put("position_detail", r.str("position_detail", ""));
            rel.put("money", bounty);
            rel.put("give_money", 0);
            rel.put("video", video.equals("1") ? 1 : 0);
            rel.put("imgs", imgs);
            rel.put("status", 0);
            rel.put("hits", 0);
            rel.put("add_times", now());
            r.db.insert("releases", rel);
            return answer("发布成功");
        });

        s.route("Lostgoods/lostgoodsdetailed", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> rel = r.db.get("releases", r.get("lost_id"));
            boolean own = rel != null && me != null && same(rel.get("user_id"), me.get("id"));
            if (rel == null || (num(rel.get("status")) > 1 && !own)) {
                return code(201, "该信息已删除或已取消");
            }
            if (!"1".equals(r.get("refresh"))) rel.put("hits", num(rel.get("hits")) + 1);
            return detail(r, rel, me);
        });

        s.route("lostgoods/followmatter", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = open(r);
            if (followMatter(r.db, me, rel) != null) throw new Fail(0, "已关注");
            r.db.insert("follow_matters", map("user_id", me.get("id"), "lost_id", rel.get("id"), "add_time", now()));
            return answer("关注成功");
        });
        s.route("lostgoods/unfollow", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> f = followMatter(r.db, me, post(r));
            if (f == null) throw new Fail(0, "未关注");
            r.db.remove("follow_matters", f);
            return answer("已取消关注");
        });

        s.route("lostgoods/partakein", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = open(r);
            if (same(rel.get("user_id"), me.get("id"))) throw new Fail(0, "不能参与自己的发布");
            if (partake(r.db, me, rel) != null) return code(201, "您已参与寻找");
            r.db.insert("partakes", map("user_id", me.get("id"), "lost_id", rel.get("id"), "lat", r.get("lat"),
                    "lon", r.get("lon"), "method", r.get("method"), "add_time", now()));
            return answer("参与成功");
        });

        // comments: text, optional image; form or multipart
        s.route("lostgoods/tocomment", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = post(r);
            String content = r.need("content", "请输入评论内容");
            r.db.insert("comments", map("lost_id", rel.get("id"), "user_id", me.get("id"), "content", content,
                    "imgs", image(r), "addtimes", now()));
            return answer("评论成功");
        });
        s.route("Lostgoods/replycomment", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> c = r.db.get("comments", r.need("comment_id", "缺少评论编号"));
            if (c == null) throw new Fail(0, "评论不存在");
            String content = r.need("content", "请输入回复内容");
            Map<String, Object> to = r.db.get("users", r.str("reply_user_id", str(c.get("user_id"))));
            if (to == null) throw new Fail(0, "被回复的用户不存在");
            r.db.insert("replies", map("comment_id", c.get("id"), "user_id", me.get("id"), "to_user_id", to.get("id"),
                    "content", content, "imgs", image(r), "addtimes", now()));
            return answer("回复成功");
        });
        s.route("lostgoods/commentlist", r -> {
            Map<String, Object> rel = post(r);
            return map("comment", Db.page(comments(r, rel, r.user()), r.num("page", 1), r.num("limit", 10)));
        });
        s.route("Lostgoods/replycommentlist", r -> {
            Map<String, Object> me = r.user();
            Map<String, Object> c = r.db.get("comments", r.need("comment_id", "缺少评论编号"));
            if (c == null) throw new Fail(0, "评论不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Object> top = person(r, c.get("user_id"));
            // the comment itself is liked from this list too: its row carries the comment id, negated, as reply_id
            top.putAll(map("type", 1, "comment_id", c.get("id"), "reply_id", -num(c.get("id")), "addtimes", c.get("addtimes"),
                    "content", c.get("content"), "findname", null, "imgs", c.get("imgs"),
                    "reply_num", r.db.where("comment_thumbs", "comment_id", c.get("id")).size(),
                    "reply_state", thumb(r.db, "comment_thumbs", "comment_id", c.get("id"), me) != null ? 1 : 0));
            out.add(top);
            for (Map<String, Object> rp : r.db.where("replies", "comment_id", c.get("id"))) {
                Map<String, Object> to = r.db.get("users", rp.get("to_user_id"));
                Map<String, Object> m = person(r, rp.get("user_id"));
                m.putAll(map("type", 2, "comment_id", c.get("id"), "reply_id", rp.get("id"), "addtimes", rp.get("addtimes"),
                        "content", rp.get("content"), "findname", to == null ? "" : to.get("username"), "imgs", rp.get("imgs"),
                        "reply_num", r.db.where("reply_thumbs", "reply_id", rp.get("id")).size(),
                        "reply_state", thumb(r.db, "reply_thumbs", "reply_id", rp.get("id"), me) != null ? 1 : 0));
                out.add(m);
            }
            return out;
        });
        s.route("Lostgoods/thumb", r -> like(r, "comments", "comment_thumbs", "comment_id", true));
        s.route("Lostgoods/cancelthumb", r -> like(r, "comments", "comment_thumbs", "comment_id", false));
        s.route("Lostgoods/thumbs", r -> likeReply(r, true));
        s.route("Lostgoods/cancelthumbs", r -> likeReply(r, false));

        s.route("Member/complaint", r -> {
            Map<String, Object> me = r.needUser();
            String title = r.need("title", "请选择投诉理由");
            String content = r.need("content", "请输入投诉内容");
            String type = r.str("type", "");
            Object target = type.equals("2") ? r.db.get("releases", r.get("jibao_id"))
                    : type.equals("1") ? r.db.get("users", r.get("jibao_id")) : null;
            if (target == null) throw new Fail(0, "投诉对象不存在");
            r.db.insert("complaints", map("user_id", me.get("id"), "type", type, "jibao_id", r.get("jibao_id"),
                    "title", title, "content", content, "imgs", images(r), "add_time", now()));
            return answer("提交成功");
        });
    }

    /** The ReleaseDetailBean.data of a post, as seen by me (may be null). */
    static Map<String, Object> detail(Req r, Map<String, Object> rel, Map<String, Object> me) {
        Map<String, Object> lost = new LinkedHashMap<>();
        Map<String, Object> poster = r.db.get("users", rel.get("user_id"));
        List<Map<String, Object>> comments = comments(r, rel, me);
        lost.put("id", num(rel.get("id")));
        lost.put("user_id", num(rel.get("user_id")));
        lost.put("username", poster == null ? "" : poster.get("username"));
        lost.put("head_img", poster == null ? "" : poster.get("head_img"));
        for (String k : new String[]{"add_times", "title", "content", "position", "position_detail", "latitude", "longitude", "range"}) {
            lost.put(k, str(rel.get(k)));
        }
        lost.put("status", num(rel.get("status")));
        lost.put("hits", num(rel.get("hits")));
        lost.put("comment_num", comments.size());
        boolean followsPoster = false;
        if (me != null) {
            for (Map<String, Object> f : r.db.where("follows", "user_id", me.get("id"))) {
                if (same(f.get("pass_user_id"), rel.get("user_id"))) followsPoster = true;
            }
        }
        lost.put("gzr", followsPoster ? 1 : 0);
        lost.put("gzs", me != null && followMatter(r.db, me, rel) != null ? 1 : 0);
        lost.put("cyxz", me != null && partake(r.db, me, rel) != null ? 1 : 0);
        lost.put("cyrs", r.db.where("partakes", "lost_id", rel.get("id")).size());
        lost.put("money", num(rel.get("money")));
        lost.put("give_money", num(rel.get("give_money")));
        lost.put("video", num(rel.get("video")));
        lost.put("imgs", HomeApi.imgs(rel.get("imgs")));
        return map("lost", lost, "topthree", MineApi.ranking(r, rel.get("id")), "comment", comments);
    }

    /** A post's comments, newest first, in the ReleaseDetailBean.CommentBean shape. */
    static List<Map<String, Object>> comments(Req r, Map<String, Object> rel, Map<String, Object> me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : r.db.where("comments", "lost_id", rel.get("id"))) {
            List<Map<String, Object>> replies = r.db.where("replies", "comment_id", c.get("id"));
            Map<String, Object> m = person(r, c.get("user_id"));
            m.putAll(map("comment_id", c.get("id"), "addtimes", c.get("addtimes"), "content", c.get("content"),
                    "imgs", c.get("imgs"), "thumbs_num", r.db.where("comment_thumbs", "comment_id", c.get("id")).size(),
                    "thumbs_state", thumb(r.db, "comment_thumbs", "comment_id", c.get("id"), me) != null ? 1 : 0,
                    "reply_num", replies.size(), "reply_content", null));
            if (!replies.isEmpty()) {
                Map<String, Object> last = replies.get(replies.size() - 1);
                Map<String, Object> u = r.db.get("users", last.get("user_id"));
                m.put("reply_content", map("username", u == null ? "" : u.get("username"), "content", last.get("content")));
            }
            out.add(0, m);
        }
        return out;
    }

    /** A reply's like; a negative reply_id is the comment row of the replies list (its comment id, negated). */
    private static Object likeReply(Req r, boolean on) {
        int id = r.num("reply_id", 0);
        if (id < 0) return like(r, "comments", "comment_thumbs", "comment_id", String.valueOf(-id), on);
        return like(r, "replies", "reply_thumbs", "reply_id", r.need("reply_id", "缺少编号"), on);
    }

    private static Object like(Req r, String table, String thumbs, String key, boolean on) {
        return like(r, table, thumbs, key, r.need(key, "缺少编号"), on);
    }

    private static Object like(Req r, String table, String thumbs, String key, String id, boolean on) {
        Map<String, Object> me = r.needUser();
        Map<String, Object> row = r.db.get(table, id);
        if (row == null) throw new Fail(0, "评论不存在");
        Map<String, Object> t = thumb(r.db, thumbs, key, row.get("id"), me);
        if (on) {
            if (t != null) throw new Fail(0, "已点赞");
            r.db.insert(thumbs, map(key, row.get("id"), "user_id", me.get("id")));
            return answer("点赞成功");
        }
        if (t == null) throw new Fail(0, "未点赞");
        r.db.remove(thumbs, t);
        return answer("已取消点赞");
    }

    private static Map<String, Object> thumb(Db db, String table, String key, Object id, Map<String, Object> me) {
        if (me == null) return null;
        for (Map<String, Object> t : db.where(table, key, id)) {
            if (same(t.get("user_id"), me.get("id"))) return t;
        }
        return null;
    }

    private static Map<String, Object> followMatter(Db db, Map<String, Object> me, Map<String, Object> rel) {
        for (Map<String, Object> f : db.where("follow_matters", "user_id", me.get("id"))) {
            if (same(f.get("lost_id"), rel.get("id"))) return f;
        }
        return null;
    }

    private static Map<String, Object> partake(Db db, Map<String, Object> me, Map<String, Object> rel) {
        for (Map<String, Object> p : db.where("partakes", "user_id", me.get("id"))) {
            if (same(p.get("lost_id"), rel.get("id"))) return p;
        }
        return null;
    }

    private static Map<String, Object> person(Req r, Object userId) {
        Map<String, Object> u = r.db.get("users", userId);
        return map("user_id", num(userId), "username", u == null ? "" : u.get("username"),
                "head_img", u == null ? "" : u.get("head_img"));
    }

    /** The post named by lost_id. */
    private static Map<String, Object> post(Req r) {
        Map<String, Object> rel = r.db.get("releases", r.need("lost_id", "缺少信息编号"));
        if (rel == null) throw new Fail(0, "信息不存在");
        return rel;
    }

    /** The post named by lost_id, still open. */
    private static Map<String, Object> open(Req r) {
        Map<String, Object> rel = post(r);
        if (num(rel.get("status")) != 0) throw new Fail(0, "该信息已结束");
        return rel;
    }

    private static String save(Req r, Req.Upload u) {
        String name = u.filename == null ? "file" : u.filename.substring(u.filename.lastIndexOf('/') + 1);
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        String path;
        synchronized (ReleaseApi.class) {
            path = MEDIA_DIR + "r" + (++uploads) + "_" + name;
        }
        String lower = name.toLowerCase();
        r.server.put(path, lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".png") ? "image/png" : "image/jpeg", u.data);
        return path;
    }

    /** The one optional image of a comment or reply ("" when none). */
    private static String image(Req r) {
        List<Req.Upload> files = r.allFiles();
        return files.isEmpty() ? "" : save(r, files.get(0));
    }

    private static List<String> images(Req r) {
        if (r.allFiles().size() > 4) throw new Fail(0, "最多可上传4张图片");
        List<String> l = new ArrayList<>();
        for (Req.Upload u : r.allFiles()) l.add(save(r, u));
        return l;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && str(num(a)).equals(str(num(b)));
    }

    private static Map<String, Object> code(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", null);
        return m;
    }

}
