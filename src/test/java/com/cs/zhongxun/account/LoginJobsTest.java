package com.cs.zhongxun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.AccountApi;

/** Login screen jobs: SMS code, code and password login, WeChat, register, forgotten password, phone binding. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AccountTestBase {

    private void submit(LoginActivity a) {
        ((CheckBox) a.findViewById(R.id.login_protocol_check)).setChecked(true);
        click(a, R.id.btn_tv);
    }

    /** After a login the tokens the server issued are stored and the main screen opens. */
    private void assertLoggedIn(LoginActivity a, String mobile) {
        Map<String, Object> u = user(mobile);
        assertEquals(u.get("token"), SharedPreferencesManager.getToken());
        assertEquals(u.get("ry_token"), SharedPreferencesManager.getValue("zhongxunrong_token"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestSmsCode_checksNumberThenCountsDown() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.phone_et, "1380000");
        click(a, R.id.get_code);
        assertEquals("手机号应为11位数", ShadowToast.getTextOfLatestToast());
        type(a, R.id.phone_et, "13800000001");
        click(a, R.id.get_code);
        awaitToast("已发送");
        TextView getCode = a.findViewById(R.id.get_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("秒"));
        assertEquals(6, code("13800000001").length());
    }

    @Test
    public void codeLogin_registersNewUserWithInviteCode() throws Exception {
        Map<String, Object> inviter = AccountApi.newUser(server.db, "13800000009", null);
        LoginActivity a = open(LoginActivity.class);
        type(a, R.id.phone_et, "13800000001");
        click(a, R.id.get_code);
        String code = code("13800000001");
        type(a, R.id.input_code, code.equals("000000") ? "111111" : "000000");
        submit(a);
        awaitToast("验证码错误");
        type(a, R.id.input_code, code);
        type(a, R.id.input_invite_code, (String) inviter.get("invite_code"));
        submit(a);
        awaitToast("登录成功");
        assertLoggedIn(a, "13800000001");
        assertEquals(inviter.get("id"), user("13800000001").get("p_id"));
    }

    @Test
    public void passwordLogin_sendsMd5AndShowsServerMessage() throws Exception {
        AccountApi.newUser(server.db, "13800000001", CommonUtil.md5EnCode("secret1"));
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.login_way);
        type(a, R.id.phone_et, "13800000001");
        type(a, R.id.input_pwd, "secret2");
        submit(a);
        awaitToast("密码错误");
        type(a, R.id.input_pwd, "secret1");
        submit(a);
        awaitToast("登录成功");
        assertLoggedIn(a, "13800000001");
    }

    private ActivityController<LoginActivity> wechatCallback(String openid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("zhongxun_userInfo", Context.MODE_PRIVATE).edit()
                .putString("responseInfo", "{\"openid\":\"" + openid + "\",\"nickname\":\"小明\",\"sex\":1,"
                        + "\"headimgurl\":\"http://wx.example/h.png\",\"city\":\"\",\"province\":\"\",\"country\":\"CN\"}").commit();
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void wechatLogin_noAppThenUnboundThenBound() throws Exception {
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.wechat_login);
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        LoginActivity unbound = wechatCallback("wx-new").get();
        await(unbound::isFinishing);
        BindingPhoneActivity bind = follow(unbound, BindingPhoneActivity.class);
        assertEquals("wx-new", bind.getIntent().getStringExtra("openid"));
        assertEquals("小明", bind.getIntent().getStringExtra("nickname"));

        AccountApi.newUser(server.db, "13800000002", null).put("openid", "wx-old");
        LoginActivity bound = wechatCallback("wx-old").get();
        awaitToast("登录成功");
        assertLoggedIn(bound, "13800000002");
    }

    @Test
    public void bindPhone_makesWechatAccount() throws Exception {
        Intent i = new Intent().putExtra("openid", "wx-1").putExtra("nickname", "小明").putExtra("headimgurl", "http://wx.example/h.png");
        BindingPhoneActivity a = open(BindingPhoneActivity.class, i);
        type(a, R.id.register_input_phone, "13800000003");
        click(a, R.id.get_code);
        type(a, R.id.register_input_code, code("13800000003"));
        click(a, R.id.register);
        awaitToast("手机号绑定成功");
        Map<String, Object> u = user("13800000003");
        assertEquals("wx-1", u.get("openid"));
        assertEquals("小明", u.get("username"));
        assertEquals(u.get("token"), SharedPreferencesManager.getToken());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void register_checksFieldsAndRefusesDuplicatePhone() throws Exception {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.register_input_phone, "13800000004");
        click(a, R.id.get_code);
        type(a, R.id.register_input_code, code("13800000004"));
        type(a, R.id.register_input_pwd, "abc123");
        type(a, R.id.register_input_pwd_again, "abc124");
        click(a, R.id.register);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.register_input_pwd_again, "abc123");
        click(a, R.id.register);
        awaitToast("注册成功");
        assertEquals(CommonUtil.md5EnCode("abc123"), user("13800000004").get("password"));
        assertEquals(user("13800000004").get("token"), SharedPreferencesManager.getToken());

        RegisterActivity again = open(RegisterActivity.class);
        type(again, R.id.register_input_phone, "13800000004");
        type(again, R.id.register_input_code, "123456");
        type(again, R.id.register_input_pwd, "abc123");
        type(again, R.id.register_input_pwd_again, "abc123");
        click(again, R.id.register);
        awaitToast("该手机号已注册");
    }

    @Test
    public void forgottenPassword_resetThenLoginWithNewOne() throws Exception {
        AccountApi.newUser(server.db, "13800000005", CommonUtil.md5EnCode("old123"));
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_way);
        click(login, R.id.forget_password);
        ForgetPasswordActivity a = follow(login, ForgetPasswordActivity.class);
        type(a, R.id.register_input_phone, "13800000005");
        click(a, R.id.get_code);
        type(a, R.id.register_input_code, code("13800000005"));
        type(a, R.id.register_input_pwd, "new123");
        type(a, R.id.register_input_pwd_again, "new123");
        click(a, R.id.register);
        awaitToast("密码重置成功");
        assertTrue(a.isFinishing());

        type(login, R.id.phone_et, "13800000005");
        type(login, R.id.input_pwd, "new123");
        submit(login);
        awaitToast("登录成功");
        assertLoggedIn(login, "13800000005");
        assertNull(server.db.first("sms", "mobile", "13800000005"));
    }
}
