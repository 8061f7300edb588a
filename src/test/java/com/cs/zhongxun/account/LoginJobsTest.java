/*
 * Runs each job of the login screen, and of the screens it leads to, against the stub server,
 * reading SMS codes and user rows straight from the server's tables. submit ticks the agreement
 * box before clicking login, so any failure seen comes from the form's own checks or the server.
 * assertLoggedIn compares both stored tokens with the user row and requires the main screen to
 * have been started. The WeChat test uses wechatAllows to answer as the WeChat app would, twice
 * for the same nickname.
 */
package com.cs.zhongxun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.activity.BindingPhoneActivity;
import com.cs.zhongxun.activity.ForgetPasswordActivity;
import com.cs.zhongxun.activity.LoginActivity;
import com.cs.zhongxun.activity.MainActivity;
import com.cs.zhongxun.activity.RegisterActivity;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.AccountApi;

/** Login screen jobs: SMS code, code and password login, WeChat, register, forgotten password, phone binding. */
public class LoginJobsTest extends AccountTestBase {

    /**
     * The box is ticked on every submit, because an unticked box stops the login before any
     * request is made.
     */
    private void submit(LoginActivity a) {
        ((CheckBox) a.findViewById(R.id.login_protocol_check)).setChecked(true);
        click(a, R.id.btn_tv);
    }

    /** After a login the tokens the server issued are stored and the main screen opens. */
    private void assertLoggedIn(LoginActivity a, String mobile) {
        // Both tokens must equal what the server issued for this mobile: the session token and the
        // one stored under zhongxunrong_token.
        Map<String, Object> u = user(mobile);
        assertEquals(u.get("token"), SharedPreferencesManager.getToken());
        assertEquals(u.get("ry_token"), SharedPreferencesManager.getValue("zhongxunrong_token"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestSmsCode_checksNumberThenCountsDown() {
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.phone_et, "1380000");
        // A 7-digit number is refused on the screen. The 11-digit one gets a code sent, the button
        // disabled and its text switched to a countdown ending in 秒.
        click(a, R.id.get_code);
        assertEquals("手机号应为11位数", lastToast());
        type(a, R.id.phone_et, "13800000001");
        click(a, R.id.get_code);
        assertEquals("已发送", lastToast());
        TextView getCode = a.findViewById(R.id.get_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒"));
        // Each code the server stores is six digits long.
        assertEquals(6, code("13800000001").length());
    }

    @Test
    public void codeLogin_registersNewUserWithInviteCode() {
        Map<String, Object> inviter = AccountApi.newUser(server.db, "13800000009", null);
        LoginActivity a = start(LoginActivity.class, null);
        type(a, R.id.phone_et, "13800000001");
        click(a, R.id.get_code);
        String code = code("13800000001");
        // Picks a code sure to differ from the real one: 111111 only when the real code is 000000,
        // otherwise 000000.
        type(a, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        submit(a);
        assertEquals("验证码错误", lastToast());
        type(a, R.id.input_code, code);
        // Code login with a new number creates the user, and the invite code sets its p_id to the
        // inviter's id.
        type(a, R.id.input_invite_code, (String) inviter.get("invite_code"));
        submit(a);
        assertEquals("登录成功", lastToast());
        assertLoggedIn(a, "13800000001");
        assertEquals(inviter.get("id"), user("13800000001").get("p_id"));
        // Using the same code again on a new screen is refused, so each code works only once.
        LoginActivity again = start(LoginActivity.class, null);
        type(again, R.id.phone_et, "13800000001");
        type(again, R.id.input_code, code);
        submit(again);
        assertEquals("验证码错误", lastToast());
    }

    @Test
    public void passwordLogin_sendsMd5AndShowsServerMessage() {
        AccountApi.newUser(server.db, "13800000001", CommonUtil.md5EnCode("secret1"));
        LoginActivity a = start(LoginActivity.class, null);
        // login_way switches the form to password mode. The server holds the MD5 of secret1, and a
        // wrong password must bring back the server's message.
        click(a, R.id.login_way);
        type(a, R.id.phone_et, "13800000001");
        type(a, R.id.input_pwd, "secret2");
        submit(a);
        assertEquals("密码错误", lastToast());
        type(a, R.id.input_pwd, "secret1");
        submit(a);
        assertEquals("登录成功", lastToast());
        assertLoggedIn(a, "13800000001");
    }

    @Test
    public void wechatLogin_newUserBindsPhoneThenComesStraightIn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // No WeChat client is installed under Robolectric, so the button only shows a toast;
        // wechatAllows then delivers the answer such a client would send.
        click(login.get(), R.id.wechat_login);
        assertEquals("您的设备未安装微信客户端", lastToast());
        wechatAllows(login, "小明");
        // A WeChat user with no phone is sent to binding, with the nickname and avatar URL as
        // extras.
        BindingPhoneActivity bind = follow(login.get(), BindingPhoneActivity.class);
        assertEquals("小明", bind.getIntent().getStringExtra("nickname"));
        assertEquals(server.host() + "uploads/head.png", bind.getIntent().getStringExtra("headimgurl"));
        type(bind, R.id.register_input_phone, "13800000003");
        click(bind, R.id.get_code);
        type(bind, R.id.register_input_code, code("13800000003"));
        click(bind, R.id.register);
        assertEquals("手机号绑定成功", lastToast());
        assertEquals(user("13800000003").get("token"), SharedPreferencesManager.getToken());
        MainActivity main = follow(bind, MainActivity.class);
        // After this click the main screen shows the WeChat nickname in mine_nick.
        click(main, R.id.message_layout);
        assertEquals("小明", text(main, R.id.mine_nick));

        // A second sign-in for the same nickname goes straight in with the bound phone's tokens.
        ActivityController<LoginActivity> again = Robolectric.buildActivity(LoginActivity.class).setup();
        wechatAllows(again, "小明");
        assertEquals("登录成功", lastToast());
        assertLoggedIn(again.get(), "13800000003");
    }

    @Test
    public void register_checksFieldsAndRefusesDuplicatePhone() {
        RegisterActivity a = start(RegisterActivity.class, null);
        type(a, R.id.register_input_phone, "13800000004");
        click(a, R.id.get_code);
        type(a, R.id.register_input_code, code("13800000004"));
        type(a, R.id.register_input_pwd, "abc123");
        type(a, R.id.register_input_pwd_again, "abc124");
        // The password mismatch is caught on the screen, and the same code then succeeds on the
        // retry.
        click(a, R.id.register);
        assertEquals("两次密码不一致", lastToast());
        type(a, R.id.register_input_pwd_again, "abc123");
        click(a, R.id.register);
        assertEquals("注册成功", lastToast());
        // Registration stores the MD5 of the password and logs the new user in.
        assertEquals(CommonUtil.md5EnCode("abc123"), user("13800000004").get("password"));
        assertEquals(user("13800000004").get("token"), SharedPreferencesManager.getToken());

        RegisterActivity again = start(RegisterActivity.class, null);
        type(again, R.id.register_input_phone, "13800000004");
        // No code was requested here; the expected refusal is about the phone already being
        // registered.
        type(again, R.id.register_input_code, "123456");
        type(again, R.id.register_input_pwd, "abc123");
        type(again, R.id.register_input_pwd_again, "abc123");
        click(again, R.id.register);
        assertEquals("该手机号已注册", lastToast());
    }

    @Test
    public void forgottenPassword_resetThenLoginWithNewOne() {
        AccountApi.newUser(server.db, "13800000005", CommonUtil.md5EnCode("old123"));
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.login_way);
        click(login, R.id.forget_password);
        ForgetPasswordActivity a = follow(login, ForgetPasswordActivity.class);
        type(a, R.id.register_input_phone, "13800000005");
        click(a, R.id.get_code);
        type(a, R.id.register_input_code, code("13800000005"));
        type(a, R.id.register_input_pwd, "new123");
        type(a, R.id.register_input_pwd_again, "new123");
        // The reset finishes the forgot screen, so the same login screen, still in password mode,
        // is used next.
        click(a, R.id.register);
        assertEquals("密码重置成功", lastToast());
        assertTrue(a.isFinishing());

        type(login, R.id.phone_et, "13800000005");
        type(login, R.id.input_pwd, "new123");
        submit(login);
        assertEquals("登录成功", lastToast());
        assertLoggedIn(login, "13800000005");
        // The sms row for this number is gone after the reset and login.
        assertNull(server.db.first("sms", "mobile", "13800000005"));
    }
}
