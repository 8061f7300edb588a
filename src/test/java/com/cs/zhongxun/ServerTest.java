package com.cs.zhongxun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.zhongxun.manager.BroadcastManager;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.AccountApi;
import server.StubServer;
import server.WechatApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that reach the stub server: starts it on a free port, points the app's host setting at it, and
 * runs the presenters' requests at once on the calling thread so that a click is answered before the test goes on.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores clicks until the main looper re-enables them; a test that ended first leaves them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // BroadcastManager keeps the Application it was first made with; each test has a new one
        Field manager = BroadcastManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        server = StubServer.start(0);
        System.setProperty("zhongxun.host", server.host());
        System.setProperty("zhongxun.wxapi", server.host());
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
        AndroidSchedulers.reset();
        SharedPreferencesManager.setValue("isFirst", false);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("zhongxun.host");
        System.clearProperty("zhongxun.wxapi");
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        AndroidSchedulers.reset();
    }

    /** Runs what the main looper has queued (toasts, posted callbacks, started activities). */
    protected static void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** A user of the server (made on first use, password "123456") whose token the app stores as after login. */
    protected Map<String, Object> loggedIn(String mobile) {
        Map<String, Object> user = server.db.first("users", "mobile", mobile);
        if (user == null) {
            user = AccountApi.newUser(server.db, mobile, CommonUtil.md5EnCode("123456"));
        }
        SharedPreferencesManager.setValue("zhongxuntoken", String.valueOf(user.get("token")));
        return user;
    }

    /**
     * Plays the WeChat app: the WeChat user with this nickname allows the sign-in that the screen under c asked for,
     * WeChat answers into WXEntryActivity with the intent the open SDK reads, then the screen shows again.
     */
    protected void wechatAllows(ActivityController<?> c, String nickname) throws InterruptedException {
        c.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = WechatApi.authorize(server, nickname);
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        Intent i = new Intent().putExtras(answer)
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        WXEntryActivity wx = start(WXEntryActivity.class, i);
        for (int n = 0; !wx.isFinishing() && n < 500; n++) Thread.sleep(20);
        c.resume();
        settle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T a = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup().get();
        settle();
        return a;
    }

    /** The view under root showing exactly this text, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The next activity that a started, as the intent it was started with. */
    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Starts the screen that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws Exception {
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
