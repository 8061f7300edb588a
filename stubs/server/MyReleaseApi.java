// Stand-in for the app's backend (stub server): the my-releases area — my posts by kind (Member/publish), cancel
// (status 2; the bounty goes back to the owner), add to the bounty (coins move from my wallet "gold" to the post's
// reward), confirm found by naming the finder (status 1; the reward goes to the finder) or confirm a lost & found
// post complete, edit a post with the one-file upload it uses, and the general report (kept in "reports").
// Posts are the core "releases" rows.
package server;

import static server.StubServer.map;
import static server.StubServer.answer;
import static server.StubServer.num;
import static server.StubServer.str;
import static server.StubServer.now;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyReleaseApi {
    /** Experience a finder gets for a post confirmed found. */
    static final int FIND_EXP = 10;

    public static void register(StubServer s) {
        // my posts of one kind (type = zx_type), newest first, every status (MyReleaseBean.DataBean)
        s.route("Member/publish", r -> {
            Map<String, Object> me = r.needUser();
            String type = r.need("type", "缺少分类");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> rel : r.db.where("releases", "user_id", me.get("id"))) {
                if (!type.equals(str(rel.get("zx_type")))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", num(rel.get("id")));
                m.put("title", str(rel.get("title")));
                m.put("content", str(rel.get("content")));
                m.put("add_time", str(rel.containsKey("add_time") ? rel.get("add_time") : rel.get("add_times")));
                m.put("t_money", String.valueOf(num(rel.get(moneyKey(rel)))));
                m.put("status", num(rel.get("status")));
                out.add(0, m);
            }
            return Db.page(out, r.num("page", 1), r.num("limit", 10));
        });
        s.route("Member/publishDo", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = myOpenPost(r);
            rel.put("status", 2);
            // the bounty held on the post goes back to its owner
            int bounty = num(rel.get(moneyKey(rel)));
            if (bounty > 0) {
                me.put("gold", num(me.get("gold")) + bounty);
                rel.put(moneyKey(rel), 0);
                MineApi.record(r.db, me, "取消发布退回悬赏", 1, bounty);
            }
            return answer("已取消发布");
        });
        s.route("Member/addMoney", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = myOpenPost(r);
            if (str(rel.get("zx_type")).equals("1")) throw new Fail(0, "失物招领不能悬赏");
            int coins = r.num("money", -1);
            if (coins < ReleaseApi.MIN_BOUNTY) throw new Fail(0, "最少悬赏" + ReleaseApi.MIN_BOUNTY + "枚");
            if (coins > num(me.get("gold"))) throw new Fail(0, "悬赏金额超出可用金额");
            me.put("gold", num(me.get("gold")) - coins);
            rel.put(moneyKey(rel), num(rel.get(moneyKey(rel))) + coins);
            MineApi.record(r.db, me, "增加悬赏", 2, coins);
            return answer("已增加悬赏金额");
        });
        // the owner names the finder by user id; the post's reward goes to the finder
        s.route("lostgoods/assignment", r -> {
            Map<String, Object> me = r.needUser();
            Map<String, Object> rel = myOpenPost(r);
            Map<String, Object> finder = r.db.get("users", r.need("find_id", "请输入对方ID"));
            if (finder == null) throw new Fail(0, "该用户不存在");
            if (str(finder.get("id")).equals(str(me.get("id")))) throw new Fail(0, "不能指定自己");
            rel.put("status", 1);
            rel.put("find_id", finder.get("id"));
            // the bounty and what sponsors gave to the post (give_money)
            int reward = num(rel.get(moneyKey(rel))) + num(rel.get("give_money"));
            AccountApi.addRewards(finder, FIND_EXP, reward);
            if (reward > 0) MineApi.record(r.db, finder, "悬赏收入", 1, reward);
            return answer("已确认找到");
        });
        s.route("lostgoods/lostfound", r -> {
            Map<String, Object> rel = myOpenPost(r);
            if (!str(rel.get("zx_type")).equals("1")) throw new Fail(0, "请指定找到的用户");
            rel.put("status", 1);
            return answer("已确认完成");
        });

        // one file per call (part "imgs" with the token from the edit screen, "pic" with it in a header from feedback); kept
        // under a path with "/uploads/image" (what the app counts as already uploaded)
        s.route("lostgoods/uplodets", r -> {
            // the token comes as a field, or (feedback's upload) as the Authorization header
            if (r.user() == null && r.db.userByToken(r.header("Authorization")) == null) throw new Fail(401, "请先登录");
            List<Req.Upload> files = r.allFiles();
            if (files.isEmpty()) throw new Fail(0, "请选择文件");
            Req.Upload u = files.get(0);
            String name = u.filename == null ? "file" : u.filename.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            Map<String, Object> row = r.db.insert("uploads", map());
            String path = ReleaseApi.MEDIA_DIR + row.get("id") + "_" + name;
            row.put("path", path);
            String lower = name.toLowerCase();
            r.server.put(path, lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".png") ? "image/png" : "image/jpeg", u.data);
            return map("imgs", path);
        });
        s.route("lostgoods/edittask", r -> {
            Map<String, Object> rel = myOpenPost(r);
            String content = r.need("content", "请输入内容");
            List<String> imgs = new ArrayList<>();
            for (String p : Arrays.asList(r.str("imgs", "").split(","))) if (!p.trim().isEmpty()) imgs.add(p.trim());
            if (imgs.isEmpty()) throw new Fail(0, "请上传图片或视频");
            String detail = r.need("position_detail", "请选择位置");
            rel.put("content", content);
            rel.put("imgs", imgs);
            rel.put("video", r.num("video", 0));
            rel.put("position_detail", detail);
            if (r.get("position") != null) rel.put("position", r.get("position"));
            if (r.get("lat") != null) rel.put("latitude", r.get("lat"));
            if (r.get("lon") != null) rel.put("longitude", r.get("lon"));
            return answer("编辑发布成功");
        });

        s.route("Member/report", r -> {
            Map<String, Object> me = r.needUser();
            String type = r.need("type", "请选择举报类型");
            String content = r.need("content", "请输入举报内容");
            List<Req.Upload> files = r.files("imgs[]");
            if (files.size() > 4) throw new Fail(0, "最多可选择4张图片");
            List<String> imgs = new ArrayList<>();
            for (Req.Upload u : files) imgs.add(r.save(u));
            r.db.insert("reports", map("user_id", me.get("id"), "type", type, "content", content, "imgs", imgs, "add_time", now()));
            return answer("提交成功");
        });
    }

    /** The post of the "lost_id" field, which must be the asker's own and still open (status 0). */
    static Map<String, Object> myOpenPost(Req r) {
        Map<String, Object> me = r.needUser();
        Map<String, Object> rel = r.db.get("releases", r.need("lost_id", "缺少信息编号"));
        if (rel == null) throw new Fail(0, "信息不存在");
        if (!str(rel.get("user_id")).equals(str(me.get("id")))) throw new Fail(0, "这不是您的发布");
        if (num(rel.get("status")) == 1) throw new Fail(0, "该信息已完成");
        if (num(rel.get("status")) != 0) throw new Fail(0, "该信息已取消");
        return rel;
    }

    /** The key a post keeps its bounty under ("money", or "t_money" as published). */
    static String moneyKey(Map<String, Object> rel) {
        return rel.containsKey("money") || !rel.containsKey("t_money") ? "money" : "t_money";
    }

}
