/*
 * Runs the sign-up screen: it reads the phone number, verification code and two password entries,
 * checks them locally, and passes requests to a RegisterPresenter. Results come back through the
 * RegisterView callbacks. A successful send-code request starts a 60-second countdown that keeps
 * the code button disabled. A successful registration stores the two tokens from the response,
 * broadcasts two finish actions, opens MainActivity and closes this screen. The screen also closes
 * on a "finishActivity" broadcast, through a receiver registered in onStart and unregistered in
 * onDestroy.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.LoginBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.RegisterPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.RegisterView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.next.easytitlebar.view.EasyTitleBar;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterView{

    @BindView(R.id.register_titleBar)
    EasyTitleBar register_titleBar;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.register_input_pwd)
    EditText register_input_pwd;
    @BindView(R.id.register_input_pwd_again)
    EditText register_input_pwd_again;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.register_protocol)
    TextView register_protocol;
    @BindView(R.id.register_input_phone)
    EditText register_input_phone;
    @BindView(R.id.register_input_code)
    EditText register_input_code;
    @BindView(R.id.register_input_invitecode)
    EditText register_input_invitecode;

    /**
     * Countdown length in seconds. The timer multiplies it by 1000, giving 60000 ms in total with
     * a tick every 1000 ms.
     */
    private final int CODE_TIME_COUNT = 60;

    String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$", phone, code;

    /**
     * Null until the first onStart. The null check there keeps the receiver registered only once.
     */
    FinshReceiver mFinsh;

    private String isAgree = "1";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_register);
        // Binding must come after setContentView, because ButterKnife looks up the annotated views
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    protected void bindViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarEnable(false)
                .init();
        StatusBarUtil.setColor(this, true);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        // The title bar's left area works as a back button and just closes the screen.
        register_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Enables the register button only when phone, code, password and confirmation are all
     * non-empty, and changes its background colour to match. Any one empty field disables it. The
     * invite code field is not checked.
     */
    public void checkButtonEnable() {
        if (register_input_phone.getText().toString().equals("") ||
                register_input_code.getText().toString().equals("") ||
                register_input_pwd.getText().toString().equals("") ||
                register_input_pwd_again.getText().toString().equals("")) {
            register.setEnabled(false);
            register.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        } else {
            register.setEnabled(true);
            register.setBackgroundColor(getResources().getColor(R.color.color_ff4452));
        }
    }

    /**
     * Calls checkButtonEnable on every text change, so the button state follows the input while
     * the user types.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Handles the three clicks wired up in the view binding. The view id picks the branch.
     */
    @OnClick({R.id.return_login, R.id.get_code, R.id.register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.return_login:
                finish();
                break;
            case R.id.get_code:
                hintKbTwo();
                // The code is requested only when phoneFormat passes. phoneFormat has just
                // refreshed phone from the input, so the presenter gets the current number.
                if (phoneFormat()) {
                    mvpPresenter.sendCode(this, phone);
                }
                break;
            case R.id.register:
                // The checks run in a fixed order and stop at the first failure with a toast: code
                // present, password present and at least 6 characters, confirmation present and at
                // least 6 characters, then the two must match. For example, "abc12" fails the
                // length check, while "abc123" with "abc124" fails only the match check.
                if (phoneFormat()) {
                    if (register_input_code.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入验证码");
                        return;
                    }
                    if (register_input_pwd.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入密码");
                        return;
                    }
                    if (register_input_pwd.getText().toString().length() < 6) {
                        ToastUtils.showToast("密码长度应大于等于6位");
                        return;
                    }
                    if (register_input_pwd_again.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入确认密码");
                        return;
                    }
                    if (register_input_pwd_again.getText().toString().length() < 6) {
                        ToastUtils.showToast("确认密码长度应大于等于6位");
                        return;
                    }
                    if (!register_input_pwd_again.getText().toString().equals(register_input_pwd.getText().toString())) {
                        ToastUtils.showToast("两次密码不一致");
                        return;
                    }
                    code = register_input_code.getText().toString();
                    // Both passwords go through CommonUtil.md5EnCode before they are sent. The
                    // code is stored in code, but the call reads it from the input again.
                    mvpPresenter.register(RegisterActivity.this, phone, CommonUtil.md5EnCode(register_input_pwd.getText().toString())
                            , CommonUtil.md5EnCode(register_input_pwd_again.getText().toString()), register_input_code.getText().toString());
                }
                break;
        }
    }

    /**
     * 手机号验证
     */
    public boolean phoneFormat() {
        // Stores the raw input in phone before validating, so phone is updated even when the check
        // fails. Only the length is checked: an empty field gets its own prompt first,
        // "1380013800" (10 characters) gets the length toast, and any 11-character input passes.
        phone = register_input_phone.getText().toString();
        if (register_input_phone.getText().toString().equals("")) {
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
    public void registerSuccess(String data) {
        // The reply is parsed as a LoginBean. Only the success code leads to storing tokens; any
        // other code shows the server's message.
        LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
        if (loginBean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("注册成功");
            // Saves both tokens under fixed keys before the broadcasts and before MainActivity
            // starts.
            SharedPreferencesManager.setValue("zhongxuntoken", loginBean.getData().getToken());
            SharedPreferencesManager.setValue("zhongxunrong_token", loginBean.getData().getRy_token());
            Intent intent = new Intent();
            // Lets other screens that listen for these actions close before MainActivity opens.
            // This screen's own receiver also listens for "finishActivity".
            intent.setAction("finishActivity");
            sendBroadcast(intent);
            Intent intentFinish = new Intent();
            intentFinish.setAction("finishMainActivity");
            sendBroadcast(intentFinish);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            ToastUtils.showToast(loginBean.getMsg());
        }
    }

    @Override
    public void registerFailed() {
        ToastUtils.showToast("注册失败，请稍后重试");
    }

    @Override
    public void getCodeSuccess(String data) {
        CommentResult commentResult = new Gson().fromJson(data, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // The countdown starts only after the server confirms the send, so a rejected request
            // leaves the button usable.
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

    /**
     * 倒计时60秒
     */
    CountDownTimer timer = new CountDownTimer(CODE_TIME_COUNT * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms left shows 59. Disabling the button
            // on every tick keeps it off for the whole countdown, until onFinish restores the
            // label and enables it again.
            get_code.setText(millisUntilFinished / 1000 + "秒");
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
    protected void onStart() {
        super.onStart();
        // onStart runs again after returning from background; register only once
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            IntentFilter intentFilter = new IntentFilter("finishActivity");
            registerReceiver(mFinsh, intentFilter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching get_code after the activity is destroyed.
        timer.cancel();
        // Matches the single registration made in onStart.
        unregisterReceiver(mFinsh);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    /**
     * Closes this screen on any broadcast that matches the filter it was registered with.
     */
    private class FinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
