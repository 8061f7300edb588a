package com.cs.zhongxun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.AboutUsActivity;
import com.cs.zhongxun.activity.AccountSecurityActivity;
import com.cs.zhongxun.activity.BindInviteCodeActivity;
import com.cs.zhongxun.activity.CommonWebViewActivity;
import com.cs.zhongxun.activity.LevelDetailActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.RegisterProtocolActivity;
import com.cs.zhongxun.activity.SettingActivity;
import com.cs.zhongxun.activity.UpdatePasswordActivity;
import com.cs.zhongxun.activity.UpdatePhoneActivity;
import com.cs.zhongxun.activity.VerifyPhoneActivity;
import com.cs.zhongxun.bean.MyInfoBean;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AccountApi;
import server.StubServer;

/** Screens of a logged-in user: phone and password change, settings, invite code, level, articles. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AccountTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void awaitPage(final WebView w, final String part) throws Exception {
        await(() -> shadowOf(w).getLastLoadDataWithBaseURL() != null && shadowOf(w).getLastLoadDataWithBaseURL().data.contains(part));
    }

    private MyInfoBean myInfo(Map<String, Object> u) {
        return new Gson().fromJson(new Gson().toJson(StubServer.ok(AccountApi.userJson(u))), MyInfoBean.class);
    }

    @Test
    public void changePhone_verifyOldThenSetNew() throws Exception {
        Map<String, Object> u = loggedIn("13800000001", "abc123");
        SharedPreferencesManager.setValue("zhongxunuser_mobile", "13800000001");
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        click(security, R.id.update_phone_view);
        VerifyPhoneActivity verify = follow(security, VerifyPhoneActivity.class);
        assertEquals("已绑定的手机号：138****0001", text(verify, R.id.original_phone));
        click(verify, R.id.verify_get_code);
        type(verify, R.id.verify_code, code("13800000001"));
        click(verify, R.id.verify_phone_comfire);
        await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        UpdatePhoneActivity update = follow(verify, UpdatePhoneActivity.class);
        type(update, R.id.update_phone, "13900000002");
        click(update, R.id.update_phone_get_code);
        type(update, R.id.update_phone_code, code("13900000002"));
        click(update, R.id.update);
        awaitToast("修改成功");
        assertEquals("13900000002", SharedPreferencesManager.getValue("zhongxunuser_mobile"));
        assertEquals("13900000002", AccountApi.userJson(u).get("mobile"));
        assertTrue(verify.isFinishing() && security.isFinishing());
    }

    @Test
    public void newPhone_refusedWithoutVerifyingOldOne() throws Exception {
        loggedIn("13800000001", "abc123");
        UpdatePhoneActivity update = open(UpdatePhoneActivity.class);
        type(update, R.id.update_phone, "13900000002");
        click(update, R.id.update_phone_get_code);
        type(update, R.id.update_phone_code, code("13900000002"));
        click(update, R.id.update);
        awaitToast("请先验证原手机号");
        assertEquals("13800000001", user("13800000001").get("mobile"));
    }

    @Test
    public void changePassword_fromSettingsThroughAccountSecurity() throws Exception {
        Map<String, Object> u = loggedIn("13800000001", "abc123");
        SettingActivity setting = open(SettingActivity.class, new Intent().putExtra("myInfo", myInfo(u)));
        click(setting, R.id.account_security);
        AccountSecurityActivity security = follow(setting, AccountSecurityActivity.class);
        assertEquals("138****0001", text(security, R.id.account_phone));
        click(security, R.id.update_password_view);
        UpdatePasswordActivity a = follow(security, UpdatePasswordActivity.class);
        type(a, R.id.old_password, "abc999");
        type(a, R.id.new_password, "xyz789");
        type(a, R.id.again_new_password, "xyz789");
        click(a, R.id.update);
        awaitToast("旧密码错误");
        type(a, R.id.old_password, "abc123");
        click(a, R.id.update);
        awaitToast("修改成功");
        assertEquals(CommonUtil.md5EnCode("xyz789"), u.get("password"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void agreementAndPrivacy_fromLoginAndSettings() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.register_protocol);
        RegisterProtocolActivity protocol = follow(login, RegisterProtocolActivity.class);
        awaitPage((WebView) protocol.findViewById(R.id.register_protocol), "众寻用户协议");
        click(login, R.id.privacy_protocol);
        CommonWebViewActivity privacy = follow(login, CommonWebViewActivity.class);
        String url = shadowOf((WebView) privacy.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertEquals(server.host() + "index/index/yszc.html", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("众寻隐私政策"));

        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.user_protocol_view);
        follow(setting, RegisterProtocolActivity.class);
        click(setting, R.id.privacy_protocol_view);
        privacy = follow(setting, CommonWebViewActivity.class);
        assertEquals(url, shadowOf((WebView) privacy.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void settings_clearCacheThenSignOut() throws Exception {
        loggedIn("13800000001", "abc123");
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.0"))) {
            out.write(new byte[3072]);
        }
        SettingActivity a = open(SettingActivity.class);
        assertEquals("3.00KB", text(a, R.id.cache_data));
        click(a, R.id.clear_cache);
        clickDialogButton("确定");
        awaitToast("缓存已清空");
        assertEquals("0B", text(a, R.id.cache_data));

        click(a, R.id.sign_out);
        clickDialogButton("确定");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferencesManager.getToken());
    }

    @Test
    public void bindInviteCode_onceOnly() throws Exception {
        Map<String, Object> inviter = AccountApi.newUser(server.db, "13800000009", null);
        Map<String, Object> u = loggedIn("13800000001", "abc123");
        BindInviteCodeActivity a = open(BindInviteCodeActivity.class);
        await(() -> text(a, R.id.bind_success_coin_exp).contains("10经验值，5金币"));
        type(a, R.id.register_input_invitecode, (String) inviter.get("invite_code"));
        click(a, R.id.bind);
        awaitToast("恭喜您绑定成功，您与您绑定的用户将获得10经验值，5金币");
        assertEquals(inviter.get("id"), myInfo(u).getData().getP_id());
        assertEquals(10, inviter.get("experience"));

        BindInviteCodeActivity again = open(BindInviteCodeActivity.class);
        type(again, R.id.register_input_invitecode, (String) inviter.get("invite_code"));
        click(again, R.id.bind);
        awaitToast("您已绑定邀请码，请勿重复绑定");
    }

    @Test
    public void levelDetail_showsLevelAndProgress() {
        Map<String, Object> u = loggedIn("13800000001", "abc123");
        AccountApi.addRewards(u, 140, 0);
        LevelDetailActivity a = open(LevelDetailActivity.class, new Intent().putExtra("myInfo", myInfo(u)));
        assertEquals("LV2", text(a, R.id.active_level));
        assertEquals("40/100", text(a, R.id.experience_value));
        assertEquals(40, ((ProgressBar) a.findViewById(R.id.level_progress)).getProgress());
    }

    @Test
    public void aboutUs_showsArticleOrTheOneOfItsType() throws Exception {
        AboutUsActivity about = open(AboutUsActivity.class);
        awaitPage((WebView) about.findViewById(R.id.about_us_content), "关于众寻");
        AboutUsActivity privacy = open(AboutUsActivity.class, new Intent().putExtra("type", "3").putExtra("title", "隐私政策"));
        awaitPage((WebView) privacy.findViewById(R.id.about_us_content), "众寻隐私政策");
    }
}
