// Stand-in for WeChat's web sign-in API (a sign-in service, not rebuilt), served by the stub server under /sns/:
// sns/oauth2/access_token swaps the code that the WeChat app handed to the app for a token and the user's openid,
// once; sns/userinfo answers that user's profile. The WeChat app's own part, a user authorising the app and getting
// a code, is authorize(), for whoever plays that app.
package server;

import static server.StubServer.map;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class WechatApi {

    public static void register(StubServer s) {
        s.route("sns/oauth2/access_token", r -> {
            Map<String, Object> c = r.db.first("wx_codes", "code", r.get("code"));
            if (c == null) return map("errcode", 40029, "errmsg", "invalid code");
            r.db.remove("wx_codes", c);
            String token = UUID.randomUUID().toString().replace("-", "");
            r.db.insert("wx_tokens", map("access_token", token, "openid", c.get("openid")));
            return map("access_token", token, "expires_in", 7200, "openid", c.get("openid"), "scope", "snsapi_userinfo");
        });
        s.route("sns/userinfo", r -> {
            Map<String, Object> t = r.db.first("wx_tokens", "access_token", r.get("access_token"));
            if (t == null || !t.get("openid").equals(r.get("openid"))) {
                return map("errcode", 40001, "errmsg", "invalid credential");
            }
            Map<String, Object> u = r.db.first("wx_users", "openid", t.get("openid"));
            return map("openid", u.get("openid"), "nickname", u.get("nickname"), "sex", 0, "province", "", "city", "",
                    "country", "CN", "headimgurl", u.get("headimgurl"), "privilege", new ArrayList<>());
        });
    }

    /** The WeChat user with this nickname (made on first use) authorises the app: the code WeChat hands over. */
    public static String authorize(StubServer s, String nickname) {
        Map<String, Object> u = s.db.first("wx_users", "nickname", nickname);
        if (u == null) {
            u = s.db.insert("wx_users", map("openid", "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27),
                    "nickname", nickname, "headimgurl", s.host() + AccountApi.DEFAULT_HEAD));
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        s.db.insert("wx_codes", map("code", code, "openid", u.get("openid")));
        return code;
    }
}
