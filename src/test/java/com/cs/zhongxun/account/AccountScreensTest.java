/*
 * Drives the logged-in account screens end to end against the stub server set up by the base
 * classes. Each test seeds a user, starts a screen, types and clicks, follows the screens it
 * starts, then checks toasts, stored preferences and the server's user rows. Rows come back as the
 * server's own maps, so a map from loggedIn shows later server changes without a new lookup. A
 * last group builds the call and delete dialogs by hand on a bare Activity and checks what their
 * buttons start or close.
 */
package com.cs.zhongxun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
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
import com.cs.zhongxun.customview.CallPhoneDialog;
import com.cs.zhongxun.customview.CallPhoneDialog2;
import com.cs.zhongxun.customview.DeleteShoppingcarDialog;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AccountApi;
import server.StubServer;

/** Screens of a logged-in user: phone and password change, settings, invite code, level, articles. */
public class AccountScreensTest extends AccountTestBase {

    /**
     * Reads the HTML the WebView was last given through loadDataWithBaseURL, via its Robolectric
     * shadow, and requires it to contain the given part.
     */
    private static void assertPage(Activity a, int id, String part) {
        assertTrue(shadowOf((WebView) a.findViewById(id)).getLastLoadDataWithBaseURL().data.contains(part));
    }

    /**
     * Builds the bean the screens take as the myInfo extra by wrapping the user's current JSON in
     * the server's success envelope and round-tripping it through Gson. Because it reads u at call
     * time, later changes such as a bound inviter show up.
     */
    private MyInfoBean myInfo(Map<String, Object> u) {
        return new Gson().fromJson(new Gson().toJson(StubServer.ok(AccountApi.userJson(u))), MyInfoBean.class);
    }

    @Test
    public void changePhone_verifyOldThenSetNew() {
        Map<String, Object> u = loggedIn("13800000001");
        // The stored mobile 13800000001 must show masked as 138****0001 on the verify screen.
        SharedPreferencesManager.setValue("zhongxunuser_mobile", "13800000001");
        AccountSecurityActivity security = start(AccountSecurityActivity.class, null);
        click(security, R.id.update_phone_view);
        VerifyPhoneActivity verify = follow(security, VerifyPhoneActivity.class);
        assertEquals("已绑定的手机号：138****0001", text(verify, R.id.original_phone));
        // Requesting a code makes the server store an sms row, which code() reads back as the text
        // to type.
        click(verify, R.id.verify_get_code);
        type(verify, R.id.verify_code, code("13800000001"));
        click(verify, R.id.verify_phone_comfire);
        UpdatePhoneActivity update = follow(verify, UpdatePhoneActivity.class);
        type(update, R.id.update_phone, "13900000002");
        click(update, R.id.update_phone_get_code);
        type(update, R.id.update_phone_code, code("13900000002"));
        click(update, R.id.update);
        assertEquals("修改成功", lastToast());
        assertEquals("13900000002", SharedPreferencesManager.getValue("zhongxunuser_mobile"));
        // u is the server's own row, so the new number shows in it without a fresh lookup.
        assertEquals("13900000002", AccountApi.userJson(u).get("mobile"));
        // Success finishes both the verify screen and the security screen that led to it.
        assertTrue(verify.isFinishing() && security.isFinishing());
    }

    @Test
    public void newPhone_refusedWithoutVerifyingOldOne() {
        loggedIn("13800000001");
        UpdatePhoneActivity update = start(UpdatePhoneActivity.class, null);
        type(update, R.id.update_phone, "13900000002");
        click(update, R.id.update_phone_get_code);
        type(update, R.id.update_phone_code, code("13900000002"));
        click(update, R.id.update);
        // Skipping the old-number check gets the update refused, and the server row still holds
        // the old number.
        assertEquals("请先验证原手机号", lastToast());
        assertEquals("13800000001", user("13800000001").get("mobile"));
    }

    @Test
    public void newPhone_refusedOrFailedUpdateCanBeSentAgain() {
        loggedIn("13800000001");
        UpdatePhoneActivity update = start(UpdatePhoneActivity.class, null);
        type(update, R.id.update_phone, "13900000002");
        // No code was requested, so any six digits do; the expected refusal is about the old
        // number, not the code.
        type(update, R.id.update_phone_code, "123456");
        click(update, R.id.update);
        assertEquals("请先验证原手机号", lastToast());
        // After a refusal the submit button must be usable again.
        assertTrue(update.findViewById(R.id.update).isEnabled());
        // Loopback port 1 has no listener here, so only this click's request fails. The host is
        // restored before asserting so the rest of the test reaches the stub server again.
        System.setProperty("zhongxun.host", "http://127.0.0.1:1/");
        click(update, R.id.update);
        System.setProperty("zhongxun.host", server.host());
        assertEquals("修改手机号失败", lastToast());
        assertTrue(update.findViewById(R.id.update).isEnabled());
    }

    @Test
    public void changePassword_fromSettingsThroughAccountSecurity() {
        Map<String, Object> u = loggedIn("13800000001");
        SettingActivity setting = start(SettingActivity.class, new Intent().putExtra("myInfo", myInfo(u)));
        click(setting, R.id.account_security);
        AccountSecurityActivity security = follow(setting, AccountSecurityActivity.class);
        assertEquals("138****0001", text(security, R.id.account_phone));
        click(security, R.id.update_password_view);
        UpdatePasswordActivity a = follow(security, UpdatePasswordActivity.class);
        // A wrong old password is refused by the server. Only the old field is retyped next, since
        // the new fields keep their text.
        type(a, R.id.old_password, "abc999");
        type(a, R.id.new_password, "xyz789");
        type(a, R.id.again_new_password, "xyz789");
        click(a, R.id.update);
        assertEquals("旧密码错误", lastToast());
        type(a, R.id.old_password, "123456");
        click(a, R.id.update);
        assertEquals("修改成功", lastToast());
        // The stored password is the MD5 of the new text, and the success also finishes the
        // settings screen that began the chain.
        assertEquals(CommonUtil.md5EnCode("xyz789"), u.get("password"));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void agreementAndPrivacy_fromLoginAndSettings() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.register_protocol);
        RegisterProtocolActivity protocol = follow(login, RegisterProtocolActivity.class);
        // The user agreement is shown as loaded HTML, while the privacy policy below is loaded by
        // URL from the stub server.
        assertPage(protocol, R.id.register_protocol, "众寻用户协议");
        click(login, R.id.privacy_protocol);
        CommonWebViewActivity privacy = follow(login, CommonWebViewActivity.class);
        String url = shadowOf((WebView) privacy.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertEquals(server.host() + "index/index/yszc.html", url);
        // Fetching that URL directly shows the server serves the policy page, not only that the
        // WebView was pointed at it.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("众寻隐私政策"));

        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.user_protocol_view);
        follow(setting, RegisterProtocolActivity.class);
        click(setting, R.id.privacy_protocol_view);
        privacy = follow(setting, CommonWebViewActivity.class);
        assertEquals(url, shadowOf((WebView) privacy.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void settings_clearCacheThenSignOut() throws Exception {
        loggedIn("13800000001");
        // The size shown must come from this folder under the app cache dir. One 3072-byte file is
        // 3072 / 1024 = 3 KB, shown with two decimals as 3.00KB.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.0"))) {
            out.write(new byte[3072]);
        }
        SettingActivity a = start(SettingActivity.class, null);
        assertEquals("3.00KB", text(a, R.id.cache_data));
        click(a, R.id.clear_cache);
        // Clearing and signing out each need a confirm button in a dialog, which clickDialogButton
        // finds by its text.
        clickDialogButton("确定");
        assertEquals("缓存已清空", lastToast());
        assertEquals("0B", text(a, R.id.cache_data));

        click(a, R.id.sign_out);
        clickDialogButton("确定");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Sign-out must start login with FLAG_ACTIVITY_CLEAR_TASK set and leave an empty token.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferencesManager.getToken());
    }

    @Test
    public void bindInviteCode_onceOnly() {
        // The inviter gets no password; only its invite code and rewards matter here.
        Map<String, Object> inviter = AccountApi.newUser(server.db, "13800000009", null);
        Map<String, Object> u = loggedIn("13800000001");
        BindInviteCodeActivity a = start(BindInviteCodeActivity.class, null);
        assertTrue(text(a, R.id.bind_success_coin_exp).contains("10经验值，5金币"));
        type(a, R.id.register_input_invitecode, (String) u.get("invite_code"));
        click(a, R.id.bind);
        assertEquals("不能绑定自己的邀请码", lastToast());
        type(a, R.id.register_input_invitecode, (String) inviter.get("invite_code"));
        click(a, R.id.bind);
        assertEquals("恭喜您绑定成功，您与您绑定的用户将获得10经验值，5金币", lastToast());
        // Binding is checked on both sides: the user's p_id now names the inviter, and the inviter
        // has 10 experience.
        assertEquals(inviter.get("id"), myInfo(u).getData().getP_id());
        assertEquals(10, inviter.get("experience"));

        // A fresh screen for the same user is refused, so each user can bind only once.
        BindInviteCodeActivity again = start(BindInviteCodeActivity.class, null);
        type(again, R.id.register_input_invitecode, (String) inviter.get("invite_code"));
        click(again, R.id.bind);
        assertEquals("您已绑定邀请码，请勿重复绑定", lastToast());
    }

    @Test
    public void levelDetail_showsLevelAndProgress() {
        Map<String, Object> u = loggedIn("13800000001");
        // 140 experience and no coins must show as LV2, with 40 of 100 toward the next level and
        // the progress bar at 40.
        AccountApi.addRewards(u, 140, 0);
        LevelDetailActivity a = start(LevelDetailActivity.class, new Intent().putExtra("myInfo", myInfo(u)));
        assertEquals("LV2", text(a, R.id.active_level));
        assertEquals("40/100", text(a, R.id.experience_value));
        assertEquals(40, ((ProgressBar) a.findViewById(R.id.level_progress)).getProgress());
    }

    @Test
    public void aboutUs_showsArticleOrTheOneOfItsType() {
        AboutUsActivity about = start(AboutUsActivity.class, null);
        assertPage(about, R.id.about_us_content, "关于众寻");
        // Without extras the screen shows the about article; with type 3 and a title it shows the
        // privacy policy instead.
        AboutUsActivity privacy = start(AboutUsActivity.class, new Intent().putExtra("type", "3").putExtra("title", "隐私政策"));
        assertPage(privacy, R.id.about_us_content, "众寻隐私政策");
    }

    /** The service-call dialogs (not opened by any screen today) on a plain host screen, CALL_PHONE granted. */
    private static Activity callHost() {
        // CALL_PHONE is granted so a confirm can start the call, and the service number is stored
        // for the dialogs to show and dial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SharedPreferencesManager.setValue("zhongxunkefu_phone", "400-000-0000");
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Clicks a view inside the dialog, then runs what the main looper has queued.
     */
    private static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        settle();
    }

    @Test
    public void callDialog_builtWithTheme_callsAndCancelClosesTheScreen() {
        Activity host = callHost();
        CallPhoneDialog d = new CallPhoneDialog(host, R.style.customdialogstyle);
        d.show();
        press(d, R.id.call_phone_comfire);
        Intent call = shadowOf(host).getNextStartedActivity();
        // Confirm starts ACTION_CALL on tel: followed by the stored number.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        // With setFlag(true), the cancel button also finishes the host activity.
        d.setFlag(true);
        d.show();
        press(d, R.id.call_phone_cancle);
        assertTrue(host.isFinishing());
    }

    @Test
    public void callDialog2_withoutNumber_callsTheShownServiceNumber() {
        Activity host = callHost();
        // An empty number makes the dialog fall back to the stored service number, both in its
        // label and in the call it starts.
        CallPhoneDialog2 d = new CallPhoneDialog2(host, host, "");
        d.show();
        assertEquals("400-000-0000", ((TextView) d.findViewById(R.id.phone)).getText().toString());
        press(d, R.id.call_phone_comfire);
        assertEquals("tel:400-000-0000", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void deleteDialog_builtWithTheme_confirmCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DeleteShoppingcarDialog d = new DeleteShoppingcarDialog(host, R.style.customdialogstyle);
        d.show();
        press(d, R.id.delete_shoppingcar_comfire);
        // Confirm closes the delete dialog.
        assertFalse(d.isShowing());
    }
}
