/*
 * Receives WeChat SDK results and, after a successful authorization, turns the one-time code into
 * user info. A worker thread exchanges the code at the access_token endpoint, reads access_token
 * and openid from that reply, and fetches sns/userinfo with them. The raw user info JSON is then
 * stored under responseInfo in the zhongxun_userInfo preferences. Every other request or response
 * simply finishes the activity.
 */
package com.cs.zhongxun.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cs.zhongxun.code.Code;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 微信回调：授权成功后取用户信息，存入 zhongxun_userInfo / responseInfo，
 * 由 LoginActivity、WithdrawActivity 在 onResume 读取
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent parses the SDK intent and calls back onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            final String code = ((SendAuth.Resp) resp).code;
            // The application context outlives this activity, which finishes from the worker
            // thread.
            final Context context = getApplicationContext();
            // The HTTP calls block, and Android rejects network access on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JsonObject token = new JsonParser().parse(get(wxApi() + "sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret="
                                + Code.WX_APP_APPSECRET + "&code=" + code + "&grant_type=authorization_code")).getAsJsonObject();
                        String info = get(wxApi() + "sns/userinfo?access_token="
                                + token.get("access_token").getAsString() + "&openid=" + token.get("openid").getAsString());
                        context.getSharedPreferences("zhongxun_userInfo", Context.MODE_PRIVATE).edit()
                                .putString("responseInfo", info).apply();
                    } catch (Exception e) {
                        // A network error or a token reply without access_token makes token.get
                        // return null, and getAsString then throws. Either failure skips the
                        // store, so responseInfo keeps its previous value.
                        e.printStackTrace();
                    } finally {
                        // finish only after storing, so the resumed login screen finds the info
                        finish();
                    }
                }
            }).start();
            // This return skips the finish below; finish is left to the worker thread.
            return;
        }
        finish();
    }

    /** 微信接口地址：设置 zhongxun.wxapi（系统属性，以 "/" 结尾），默认微信官方地址 */
    private static String wxApi() {
        // The trailing slash is needed because paths such as "sns/userinfo" are appended directly.
        return System.getProperty("zhongxun.wxapi", "https://api.weixin.qq.com/");
    }

    private static String get(String url) throws Exception {
        // The call is synchronous on the calling thread, and body().string() reads the whole
        // reply.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
