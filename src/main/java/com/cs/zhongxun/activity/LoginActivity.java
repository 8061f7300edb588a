/*
 * Drives the login screen. The user picks SMS-code or password login, OnClick checks the phone,
 * the code or password and the agreement checkbox, then calls the presenter, whose results come
 * back through the LoginVew callbacks. Success parses a LoginBean, saves tokens through
 * SharedPreferencesManager and opens MainActivity. WeChat login sends an auth request through the
 * WeChat SDK. onResume turns stored responseInfo JSON into WXInfo for wxLogin, and a 201 answer
 * leads to phone binding. A 60-second timer locks the get-code button after a code is sent.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.LoginBean;
import com.cs.zhongxun.bean.WXInfo;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.TipsDialog;
import com.cs.zhongxun.presenter.LoginPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.LoginVew;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//登录页面
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginVew {

    @BindView(R.id.input_code)
    EditText input_code;


    @BindView(R.id.input_pwd)
    EditText input_pwd;


    @BindView(R.id.phone_et)
    EditText phone_et;

    @BindView(R.id.get_code)
    TextView get_code;

    @BindView(R.id.login_way)
    TextView login_way;

    @BindView(R.id.forget_password)
    TextView forget_password;

    @BindView(R.id.register_protocol)
    TextView register_protocol;

    @BindView(R.id.privacy_protocol)
    TextView privacy_protocol;

    @BindView(R.id.password_layout)
    LinearLayout password_layout;

    @BindView(R.id.code_layout)
    LinearLayout code_layout;

    @BindView(R.id.btn_tv)
    TextView btn_tv;

    @BindView(R.id.input_invite_code)
    EditText input_invite_code;

    @BindView(R.id.login_protocol_check)
    CheckBox login_protocol_check;

    private boolean isPhoneLogin = true;
    /**
     * Chooses which second input the login button checks: false means SMS code (code_layout
     * shown), true means password. Only the login_way click toggles it.
     */
    private boolean isPasswordLogin = false;
    /**
     * Read from the launching intent in loadViewLayout. When true, processLogic opens the tips
     * dialog as soon as the screen starts.
     */
    private boolean isFirst = false;

    private String phone, code;

    String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$";//手机号码正则表达式

    private Gson gson = new Gson();

    private WXInfo wxInfo;

    IWXAPI api;

    String uniqueCode, token, expires_in;

    /**
     * Filled by register from WeChat user info; empty until it runs. openid, headimgurl and
     * nickname are forwarded to BindingPhoneActivity when the server answers 201.
     */
    String nickname = "", headimgurl = "";
    int sex = 0;
    String country = "", province = "", city = "", openid = "";

    /**
     * One Intent object is reused by several click branches, so extras put by one branch, such as
     * url and title, stay on it for later launches.
     */
    Intent intent = new Intent();

    /**
     * Started only by getCode after a success response: 60 s in 1 s steps.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //防止计时过程中重复点击
            get_code.setText(millisUntilFinished / 1000 + "秒");
            // The button stays disabled during every tick, so no second code can be requested
            // until onFinish re-enables it.
            get_code.setEnabled(false);

        }

        @Override
        public void onFinish() {
            timer.cancel();
            get_code.setText("获取验证码");
            get_code.setEnabled(true);
        }
    };


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        isPhoneLogin = getIntent().getBooleanExtra("isPhoneLogin", true);
        // isFirst defaults to false, so the tips dialog opens at start only when the caller asks
        // for it.
        isFirst = getIntent().getBooleanExtra("isFirst", false);
    }

    @Override
    protected void bindViews() {
        // Must run before any wechat_login click, because that branch uses the api field without a
        // null check.
        initWx(this);

        // Underlines the agreement link text. The privacy link below gets the same styling.
        register_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        register_protocol.getPaint().setAntiAlias(true);//抗锯齿

        privacy_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        privacy_protocol.getPaint().setAntiAlias(true);//抗锯齿

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another part of the app may have saved a WeChat user-info JSON under responseInfo in
        // this preferences file; each resume looks for it.
        SharedPreferences shareget = getSharedPreferences("zhongxun_userInfo", Context.MODE_PRIVATE);

        String responseInfo = shareget.getString("responseInfo", "");
        // Consumed once: the key is blanked right after use, so a later resume does not repeat the
        // WeChat login. register swallows its own exceptions, so the clearing always runs.
        if (!responseInfo.equals("")) {
            register(responseInfo);
            shareget.edit().putString("responseInfo", "").apply();
        }


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (isFirst) {
            showDialog();
        }
    }

    /**
     * Finishes this activity when a finishActivity broadcast arrives. loginSuccess sends that
     * broadcast itself, so this screen and any other registered listener close together.
     */
    private class FinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

    FinshReceiver mFinsh;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground. The null guard registers only one
        // receiver instance, which onDestroy later unregisters.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            //注册接收者
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }

    }

    /**
     * Creates the TipsDialog on first use only, setting its transparent background and no-title
     * feature before the first show; later calls just show the same dialog.
     */
    public void showDialog() {
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog(this);
            tipsDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            tipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        tipsDialog.show();
    }

    @Override
    protected void setListener() {
        phone_et.addTextChangedListener(textWatcher);
    }

    public void initWx(Context context) {

        // This field instance is the one wechat_login later uses to check that WeChat is installed
        // and to send the auth request.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");


    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Single handler for nine clickable views, chosen by view id.
     */
    @OnClick({R.id.get_code, R.id.forget_password, R.id.login_way, R.id.register, R.id.wechat_login, R.id.register_protocol, R.id.privacy_protocol, R.id.btn_tv, R.id.jump_over})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.get_code://点击获取验证码

                if (phone_et.getText().toString().equals("")) {//判断号码是否为空
                    ToastUtils.showToast("请输入手机号");
                    return;
                }

                // phoneFormat must pass before a code is requested. The countdown starts later, in
                // getCode, and only if the server reports success.
                if (phoneFormat()) {//判断格式是否正确
                    mvpPresenter.sendCode(LoginActivity.this, phone_et.getText().toString());
                }

                break;
            case R.id.btn_tv:

                // getValue defaults to true, so until isFirst is stored as false the login,
                // register, WeChat and skip buttons only reopen the tips dialog.
                if (SharedPreferencesManager.getValue("isFirst", true)) {
                    showDialog();
                    break;
                }

                hintKbTwo();

                if (phone_et.getText().toString().equals("")) {//判断号码是否为空
                    ToastUtils.showToast("请输入手机号");
                    return;
                }

                // Check order: phone, then the active mode's input, then the agreement checkbox.
                // The first failure shows a toast and stops.
                if (phoneFormat()) {
                    if (isPasswordLogin) {//密码登录

                        if (input_pwd.getText().toString().equals("")) {//判断密码是否为空
                            ToastUtils.showToast("请输入登录密码");
                            return;

                        }

                        // Rejects fewer than 6 characters, so a 6-character password passes.
                        if (input_pwd.getText().toString().length() < 6) {//判断长度
                            ToastUtils.showToast("密码长度应大于6位");
                            return;
                        }

                        if (!login_protocol_check.isChecked()) {
                            ToastUtils.showToast("请勾选用户协议和隐私政策");
                            return;
                        }

                        // The password goes to the presenter as CommonUtil.md5EnCode of the typed
                        // text, not the text itself.
                        mvpPresenter.passwordLogin(LoginActivity.this, phone_et.getText().toString(), CommonUtil.md5EnCode(input_pwd.getText().toString()));
                    } else {//验证码登录


                        if (input_code.getText().toString().equals("")) {//判断验证码是否为空
                            ToastUtils.showToast("请输入验证码");
                            return;
                        }

                        if (!login_protocol_check.isChecked()) {
                            ToastUtils.showToast("请勾选用户协议和隐私政策");
                            return;
                        }
                        code = input_code.getText().toString();
                        // The invite code is optional and is passed as typed, possibly empty.
                        mvpPresenter.codeLogin(LoginActivity.this, phone_et.getText().toString(), input_code.getText().toString(), input_invite_code.getText().toString());
                    }
                }
                break;
            case R.id.forget_password://点击忘记密码

                intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.jump_over://点击跳过

                if (SharedPreferencesManager.getValue("isFirst", true)) {
                    showDialog();
                    break;
                }

                // Starts MainActivity only when isExsitMianActivity returns false. This screen
                // finishes either way.
                if (!isExsitMianActivity(MainActivity.class)) {
                    intent.setClass(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.login_way://点击登录方式

                if (!isPasswordLogin) {//没有选择密码登录
                    isPasswordLogin = true;
                    login_way.setText("短信验证码登录");
                    password_layout.setVisibility(View.VISIBLE);
                    // Password mode hides the code row and shows the forget-password link.
                    code_layout.setVisibility(View.GONE);
                    forget_password.setVisibility(View.VISIBLE);
                } else {
                    isPasswordLogin = false;
                    login_way.setText("账号密码登录");
                    password_layout.setVisibility(View.GONE);
                    code_layout.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the link's space in the layout, so the rows
                    // do not shift when switching modes.
                    forget_password.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.register://点击注册

                if (SharedPreferencesManager.getValue("isFirst", true)) {
                    showDialog();
                    break;
                }

                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.wechat_login://点击微信登录

                if (SharedPreferencesManager.getValue("isFirst", true)) {
                    showDialog();
                    break;
                }

                // Without the WeChat client no request can be sent, so only a toast is shown.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // send oauth request
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for profile access. The state string is sent
                    // along with the request unchanged.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test_neng";
                    api.sendReq(req);
                }

                break;
            case R.id.register_protocol://注册协议

                intent.setClass(LoginActivity.this, RegisterProtocolActivity.class);
                startActivity(intent);

                break;
            case R.id.privacy_protocol://隐私政策

                intent.setClass(LoginActivity.this, CommonWebViewActivity.class);
                // The page address is the CommonAclient.getHostImg host plus a fixed path.
                intent.putExtra("url", CommonAclient.getHostImg() + "index/index/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);

                break;
        }
    }

    /**
     * Also stores the text in the phone field. Only emptiness and an exact length of 11 are
     * checked; for example, a 10-digit entry shows the length toast and returns false.
     */
    public boolean phoneFormat() {
        phone = phone_et.getText().toString();
        if (phone_et.getText().toString().equals("")) {//判断号码是否为空
            ToastUtils.showToast("请输入手机号");
            return false;
        }
        if (phone.length() != 11) {
            ToastUtils.showToast("手机号应为11位数");
            return false;
        }

        return true;
    }

    @Override
    public void detectPhoneSuccess(String response) {


    }

    @Override
    public void detectPhoneFailed() {

    }

    /**
     * Handles both password and SMS-code login results.
     */
    @Override
    public void loginSuccess(String response) {
        Logger.e("--手机登录-" + response);
        LoginBean bean = new Gson().fromJson(response, LoginBean.class);
        // Any code other than RESPONSE_SUCCESS_CODE shows the server's msg and keeps the user
        // here.
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("登录成功");
            SharedPreferencesManager.setValue("zhongxuntoken", bean.getData().getToken());
            SharedPreferencesManager.setValue("zhongxunrong_token", bean.getData().getRy_token());

            Intent intent = new Intent();
            intent.setAction("finishActivity");
            // Finishes this screen and any other listener for finishActivity. The second broadcast
            // is for listeners of finishMainActivity, before a fresh MainActivity starts.
            sendBroadcast(intent);

            Intent intentFinish = new Intent();
            intentFinish.setAction("finishMainActivity");
            sendBroadcast(intentFinish);

            startActivity(new Intent(LoginActivity.this, MainActivity.class));

            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void loginFailed() {
        ToastUtils.showToast("登录失败，请稍后重试");

    }

    @Override
    public void getCode(String response) {
        CommentResult commentResult = gson.fromJson(response, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            timer.start();
            ToastUtils.showToast("已发送");
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void getCodeFailed() {
        ToastUtils.showToast("获取验证码失败");
    }

    @Override
    public void qqLoginSuccess(String response) {
        Logger.e("--qq登录-" + response);
        LoginBean bean = new Gson().fromJson(response, LoginBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("登录成功");
            // Unlike the phone and WeChat paths, only the main token is saved here, and no finish
            // broadcasts are sent.
            SharedPreferencesManager.setValue("zhongxuntoken", bean.getData().getToken());
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void qqLoginFailed() {
        ToastUtils.showToast("QQ登录失败");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void wechatLoginSuccess(String response) {
        Logger.e("--微信登录-" + response);

        LoginBean bean = new Gson().fromJson(response, LoginBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("登录成功");
            SharedPreferencesManager.setValue("zhongxuntoken", bean.getData().getToken());
            SharedPreferencesManager.setValue("zhongxunrong_token", bean.getData().getRy_token());
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (bean.getCode() == 201) {//跳转到绑定手机号界面
            Intent intent = new Intent(LoginActivity.this, BindingPhoneActivity.class);
            intent.putExtra("openid", openid);
            intent.putExtra("headimgurl", headimgurl);
            intent.putExtra("nickname", nickname);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }

    }

    @Override
    public void wechatLoginFailed() {
        ToastUtils.showToast("微信登录失败");
    }

    /**
     * Enables btn_tv only when the phone field and the active mode's input are both non-empty;
     * otherwise it is disabled and turned grey.
     */
    public void checkButtonEnable() {
        boolean isInputContentEmpty = false;
        String phone = phone_et.getText().toString();
        //判断密码输入框是否有输入内容
        if (isPasswordLogin) {
            isInputContentEmpty = input_pwd.getText().toString().equals("");
        } else {
            isInputContentEmpty = input_code.getText().toString().equals("");
        }

        //根据内容判断按钮的状态
        if (phone.equals("") || isInputContentEmpty) {
            btn_tv.setEnabled(false);
            btn_tv.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        } else {
            btn_tv.setEnabled(true);
            btn_tv.setBackgroundColor(getResources().getColor(R.color.color_ff4452));
        }

    }

    @Override
    protected int getScreenMode() {
        return 3;
    }

    TipsDialog tipsDialog;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (isPasswordLogin) {
            } else {
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Parses the WeChat user info into fields, then asks the presenter to log in by openid. A null
     * or empty response does nothing.
     */
    public void register(String response) {
        if (response != null && !response.equals("")) {
            try {
                wxInfo = gson.fromJson(response, WXInfo.class);
                if (wxInfo != null) {
                    nickname = wxInfo.getNickname();
                    headimgurl = wxInfo.getHeadimgurl();
                    city = wxInfo.getCity();
                    province = wxInfo.getProvince();
                    country = wxInfo.getCountry();
                    openid = wxInfo.getOpenid();
                    sex = wxInfo.getSex();
                    mvpPresenter.wxLogin(this, openid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from touching views after destroy. The receiver
        // registered in onStart is released here.
        timer.cancel();
        unregisterReceiver(mFinsh);
    }
}
