/*
 * Resets a password through an SMS code: the user enters a phone number, requests a code, then
 * submits the code with the new password typed twice. All input checks run in the click handler
 * before any presenter call. The presenter reports back through the success and failure callbacks,
 * which parse the JSON into CommentResult and compare its code with the success constant. A
 * 60-second countdown disables the code button once the server has confirmed sending and is
 * cancelled on destroy. The phone field is shared state: phoneFormat refreshes it, and both
 * requests read it right afterwards.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.ForgetPasswordPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.ForgetPasswordView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 忘记密码：短信验证码 + 新密码
 */
public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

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
    @BindView(R.id.register_input_phone)
    EditText register_input_phone;
    @BindView(R.id.register_input_code)
    EditText register_input_code;

    /**
     * Holds the last value read by phoneFormat, and is meaningful only after a call to it has
     * returned true.
     */
    String phone;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forget_password);
        // Binding happens inside loadViewLayout because the base class calls setListener
        // afterwards, and setListener already uses register_titleBar.
        ButterKnife.bind(this);
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(this, true);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        register_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.get_code, R.id.register})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                hintKbTwo();
                if (phoneFormat()) {
                    mvpPresenter.sendCode(this, phone);
                }
                break;
            case R.id.register:
                if (phoneFormat()) {
                    String pwd = register_input_pwd.getText().toString();
                    String again = register_input_pwd_again.getText().toString();
                    // The checks run in order and only the first failing one shows a toast. For
                    // example, with a code entered and password "12345", the length message
                    // appears before the confirmation is even looked at.
                    if (register_input_code.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入验证码");
                    } else if (pwd.equals("")) {
                        ToastUtils.showToast("请输入新密码");
                    } else if (pwd.length() < 6) {
                        ToastUtils.showToast("密码长度应大于等于6位");
                    } else if (again.equals("")) {
                        ToastUtils.showToast("请输入确认密码");
                    } else if (!again.equals(pwd)) {
                        ToastUtils.showToast("两次密码不一致");
                    } else {
                        // The password and its confirmation both pass through CommonUtil.md5EnCode
                        // before reaching the presenter, together with the phone set by
                        // phoneFormat above.
                        mvpPresenter.resetPassword(this, phone, register_input_code.getText().toString(),
                                CommonUtil.md5EnCode(pwd), CommonUtil.md5EnCode(again));
                    }
                }
                break;
        }
    }

    /**
     * Only emptiness and a length of exactly 11 characters are checked.
     */
    public boolean phoneFormat() {
        phone = register_input_phone.getText().toString();
        if (phone.equals("")) {
            ToastUtils.showToast("请输入手机号");
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.showToast("手机号应为11位数");
            return false;
        }
        return true;
    }

    @Override
    public void registerSuccess(String result) {
        // A non-success code shows the server's msg and leaves the screen open so the user can
        // retry.
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("密码重置成功");
            finish();
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void registerFailed() {
        ToastUtils.showToast("重置密码失败，请稍后重试");
    }

    @Override
    public void getCodeSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // The countdown starts only after the server reports success, not when the button is
            // tapped.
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
     * Runs for 60 s with a tick each second. onTick shows whole seconds by integer division (for
     * example 59999 ms gives "59秒") and keeps the button disabled, and onFinish restores the label
     * and enables it again.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            get_code.setText(millisUntilFinished / 1000 + "秒");
            get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            get_code.setText("获取验证码");
            get_code.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the views of a destroyed activity.
        timer.cancel();
    }

    @Override
    protected int getScreenMode() {
        // Returns the same value as the base default, so no translucent status bar is applied.
        return 2;
    }
}
