// Stand-in for the app's backend (stub server): the account endpoints — SMS codes (printed to the log), register and
// login by code, password or WeChat, password reset and change, phone change, invite codes, my profile, and the
// agreement / privacy / about-us articles and pages. Users live in the core Db table "users"; the static helpers
// (newUser, userJson, addRewards) are for the other areas.
package server;

import static server.StubServer.map;
import static server.StubServer.answer;
import static server.StubServer.num;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AccountApi {
    /** A code is good for 5 minutes and one use; a verified old phone for 10 minutes. */
    static final long CODE_TTL = 5 * 60 * 1000L, VERIFIED_TTL = 10 * 60 * 1000L;
    /** Rewards of binding an invite code, for both users. */
    public static final int INVITE_EXP = 10, INVITE_GOLD = 5;
    /** Experience per level. */
    static final int LEVEL_EXP = 100;
    static final String DEFAULT_HEAD = "uploads/head.png";
    private static final SecureRandom RND = new SecureRandom();

    public static void register(StubServer s) {
        s.put(DEFAULT_HEAD, "image/png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        String[][] articles = {
                {"1", "关于我们", "<h3>关于众寻</h3><p>众寻是一个失物招领平台：发布丢失与捡到的物品，悬赏寻物，帮助物品回到主人身边。</p>"},
                {"2", "用户协议", "<h3>众寻用户协议</h3><p>注册或使用众寻即表示您同意本协议。请如实发布信息，不得发布违法或虚假内容。</p>"},
                {"3", "隐私政策", "<h3>众寻隐私政策</h3><p>我们仅为提供服务收集您的手机号、位置和您发布的内容，不会向第三方出售您的信息。</p>"},
                {"4", "注册须知", "<h3>注册须知</h3><p>注册前请阅读《用户协议》和《隐私政策》。</p>"}};
        for (String[] a : articles) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Integer.parseInt(a[0]));
            row.put("title", a[1]);
            row.put("content", a[2]);
            s.db.insert("articles", row);
        }
        s.put("index/index/yszc.html", "text/html; charset=utf-8",
                ("<html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body>" + articles[2][2] + "</body></html>")
                        .getBytes(StandardCharsets.UTF_8));

        s.route("login/sendCode", r -> {
            String mobile = mobile(r);
            String code = String.format("%06d", RND.nextInt(1000000));
            Map<String, Object> row = r.db.first("sms", "mobile", mobile);
            if (row == null) row = r.db.insert("sms", map("mobile", mobile));
            row.put("code", code);
            row.put("time", System.currentTimeMillis());
            StubServer.log("SMS code for " + mobile + ": " + code);
            return answer("验证码已发送");
        });
        s.route("login/verification", r -> {
            if (r.db.first("users", "mobile", mobile(r)) != null) throw new Fail(0, "该手机号已注册");
            return answer("该手机号可以注册");
        });
        s.route("login/login", r -> {
            String mobile = mobile(r);
            Map<String, Object> u = r.db.first("users", "mobile", mobile);
            if ("1".equals(r.get("type"))) {
                if (u == null) throw new Fail(0, "该手机号未注册");
                String pwd = r.need("password", "请输入登录密码");
                if (!pwd.equals(u.get("password"))) throw new Fail(0, "密码错误");
            } else if ("2".equals(r.get("type"))) {
                String invite = r.str("invite_code", "");
                Map<String, Object> inviter = invite.isEmpty() || u != null ? null : inviter(r.db, invite);
                checkCode(r, mobile);
                if (u == null) {
                    u = newUser(r.db, mobile, null);
                    if (inviter != null) bindInviter(u, inviter);
                }
            } else {
                throw new Fail(0, "登录方式错误");
            }
            return login(u);
        });
        s.route("login/reg", r -> {
            String mobile = mobile(r);
            String pwd = r.need("password", "请输入密码");
            if (!pwd.equals(r.get("repassword"))) throw new Fail(0, "两次密码不一致");
            if (r.db.first("users", "mobile", mobile) != null) throw new Fail(0, "该手机号已注册");
            checkCode(r, mobile);
            return login(newUser(r.db, mobile, pwd));
        });
        s.route("login/forgetPass", r -> {
            String mobile = mobile(r);
            Map<String, Object> u = r.db.first("users", "mobile", mobile);
            if (u == null) throw new Fail(0, "该手机号未注册");
            String pwd = r.need("newpassword", "请输入新密码");
            if (!pwd.equals(r.get("repassword"))) throw new Fail(0, "两次密码不一致");
            checkCode(r, mobile);
            u.put("password", pwd);
            return answer("密码重置成功");
        });
        s.route("login/wxlogin", r -> {
            Map<String, Object> u = r.db.first("users", "openid", r.need("openid", "缺少openid"));
            if (u == null) {
                Map<String, Object> m = answer("请绑定手机号");
                m.put("code", 201);
                return m;
            }
            return login(u);
        });
        s.route("login/wxbinding", r -> wxBind(r, r.get("username"), r.get("head_img")));
        s.route("Auth/check", r -> wxBind(r, null, null));
        s.route("Auth/verify", r -> {
            String mobile = mobile(r);
            Map<String, Object> u = r.db.first("users", "mobile", mobile);
            if (u == null) throw new Fail(0, "该手机号未注册");
            checkCode(r, mobile);
            return login(u);
        });
        s.route("auth/qqLogin", r -> {
            Map<String, Object> u = r.db.first("users", "qq_openid", r.need("openid", "缺少openid"));
            if (u == null) throw new Fail(0, "该QQ账号未绑定手机号");
            return login(u);
        });
        s.route("Member/getMyInfo", r -> userJson(r.needUser()));
        s.route("Member/editMobile", r -> {
            Map<String, Object> u = r.needUser();
            String mobile = mobile(r);
            if (!mobile.equals(u.get("mobile"))) throw new Fail(0, "手机号与当前账号不一致");
            checkCode(r, mobile);
            u.put("verified", System.currentTimeMillis());
            return answer("验证成功");
        });
        s.route("Member/bindMobile", r -> {
            Map<String, Object> u = r.needUser();
            String mobile = mobile(r);
            Object verified = u.get("verified");
            if (verified == null || System.currentTimeMillis() - (Long) verified > VERIFIED_TTL) {
                throw new Fail(0, "请先验证原手机号");
            }
            if (mobile.equals(u.get("mobile"))) throw new Fail(0, "新手机号不能与原手机号相同");
            if (r.db.first("users", "mobile", mobile) != null) throw new Fail(0, "该手机号已被其他账号使用");
            checkCode(r, mobile);
            u.put("mobile", mobile);
            u.remove("verified");
            return answer("手机号修改成功");
        });
        s.route("Member/editPassword", r -> {
            Map<String, Object> u = r.needUser();
            String old = r.need("oldpass", "请输入旧密码");
            String pwd = r.need("newpass", "请输入新密码");
            if (!pwd.equals(r.get("renewpass"))) throw new Fail(0, "两次密码不一致");
            if (!old.equals(u.get("password"))) throw new Fail(0, "旧密码错误");
            u.put("password", pwd);
            return answer("密码修改成功");
        });
        s.route("Member/binding", r -> {
            Map<String, Object> u = r.needUser();
            if (r.get("invite_code") == null) {
                return map("experience", String.valueOf(INVITE_EXP), "gold", String.valueOf(INVITE_GOLD));
            }
            String code = r.need("invite_code", "请输入邀请码");
            if (num(u.get("p_id")) != 0) throw new Fail(0, "您已绑定邀请码，请勿重复绑定");
            Map<String, Object> inviter = inviter(r.db, code);
            if (inviter == u) throw new Fail(0, "不能绑定自己的邀请码");
            bindInviter(u, inviter);
            return answer("绑定成功");
        });
        s.route("login/useragreement", r -> map("content", article(r.db, "2").get("content")));
        s.route("Index/artice", r -> article(r.db, r.need("id", "缺少文章编号")));
        s.route("artice/artice", r -> article(r.db, r.need("id", "缺少文章编号")));
        s.route("person/aboutUs", r -> article(r.db, "1"));
    }

    /** Makes a user with this phone (password = md5 hex or null) and its tokens; returns the row. */
    public static Map<String, Object> newUser(Db db, String mobile, String password) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("username", "用户" + mobile.substring(mobile.length() - 4));
        u.put("nickname", "");
        u.put("head_img", DEFAULT_HEAD);
        u.put("openid", null);
        u.put("p_id", 0);
        u.put("experience", 0);
        u.put("gold", 0);
        u.put("token", newToken());
        u = db.insert("users", u);
        u.put("invite_code", String.format("ZX%04d", num(u.get("id"))));
        u.put("ry_token", "ry-" + u.get("id") + "-" + newToken().substring(0, 8));
        return u;
    }

    /** A user's profile as Member/getMyInfo answers it (MyInfoBean.DataBean). */
    public static Map<String, Object> userJson(Map<String, Object> u) {
        int exp = num(u.get("experience"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.get("id")));
        for (String k : new String[]{"username", "nickname", "head_img", "mobile", "invite_code", "openid", "p_id", "gold"}) {
            m.put(k, u.get(k));
        }
        m.put("level", String.valueOf(1 + exp / LEVEL_EXP));
        m.put("left_value", String.valueOf(exp % LEVEL_EXP));
        m.put("light_value", String.valueOf(LEVEL_EXP));
        m.put("level__detail", "每获得" + LEVEL_EXP + "经验值升一级。发布信息、绑定邀请码、帮助他人找回物品均可获得经验值。");
        m.put("android_scale", "10");
        m.put("txbl", "0.1");
        m.put("kfdh", "400-000-0000");
        m.put("android_downloadlink", "");
        return m;
    }

    /** Adds experience and coins to a user. */
    public static void addRewards(Map<String, Object> u, int experience, int gold) {
        u.put("experience", num(u.get("experience")) + experience);
        u.put("gold", num(u.get("gold")) + gold);
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The "mobile" field, checked: present and 11 digits starting with 1. */
    private static String mobile(Req r) {
        String m = r.need("mobile", "请输入手机号");
        if (!m.matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确");
        return m;
    }

    /** The "code" field must be the last code sent to this phone, within its time; it is used up. */
    private static void checkCode(Req r, String mobile) {
        String code = r.need("code", "请输入验证码");
        Map<String, Object> row = r.db.first("sms", "mobile", mobile);
        if (row == null || !code.equals(row.get("code"))) throw new Fail(0, "验证码错误");
        r.db.remove("sms", row);
        if (System.currentTimeMillis() - (Long) row.get("time") > CODE_TTL) throw new Fail(0, "验证码已过期，请重新获取");
    }

    private static Map<String, Object> inviter(Db db, String code) {
        Map<String, Object> u = db.first("users", "invite_code", code);
        if (u == null) throw new Fail(0, "邀请码不存在");
        return u;
    }

    private static void bindInviter(Map<String, Object> u, Map<String, Object> inviter) {
        u.put("p_id", num(inviter.get("id")));
        addRewards(u, INVITE_EXP, INVITE_GOLD);
        addRewards(inviter, INVITE_EXP, INVITE_GOLD);
    }

    /** Binds a WeChat openid to the phone's account (made if new) after the SMS code; answers a login. */
    private static Object wxBind(Req r, String nickname, String headImg) {
        String openid = r.need("openid", "缺少openid");
        String mobile = mobile(r);
        if (r.db.first("users", "openid", openid) != null) throw new Fail(0, "该微信已绑定其他手机号");
        Map<String, Object> u = r.db.first("users", "mobile", mobile);
        if (u != null && u.get("openid") != null) throw new Fail(0, "该手机号已绑定其他微信");
        checkCode(r, mobile);
        if (u == null) {
            u = newUser(r.db, mobile, null);
            if (nickname != null && !nickname.isEmpty()) u.put("username", nickname);
            if (headImg != null && !headImg.isEmpty()) u.put("head_img", headImg);
        }
        u.put("openid", openid);
        u.put("nickname", nickname == null ? "" : nickname);
        return login(u);
    }

    /** A fresh login token; data of LoginBean. */
    private static Map<String, Object> login(Map<String, Object> u) {
        u.put("token", newToken());
        return map("token", u.get("token"), "ry_token", u.get("ry_token"));
    }

    private static Map<String, Object> article(Db db, String id) {
        Map<String, Object> a = db.get("articles", id);
        if (a == null) throw new Fail(0, "文章不存在");
        return map("title", a.get("title"), "content", a.get("content"));
    }

}
