/*
 * Links a phone number to an account identified by the openid, nickname and avatar URL passed in
 * the launching intent. The get-code button checks the number, asks the presenter to send a code,
 * and starts a 60-second countdown once the server accepts. The bind button checks the number and
 * the typed code, then calls `wxBinding`. On success it stores two tokens, broadcasts
 * "finishActivity" to close other listening screens, opens `MainActivity` and finishes. It reuses
 * the forgot-password presenter and view, so `registerSuccess` and `getCodeSuccess` carry the
 * binding and code-sending replies.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.cs.zhongxun.bean.LoginBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.ForgetPasswordPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.ForgetPasswordView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.next.easytitlebar.view.EasyTitleBar;

public class BindingPhoneActivity extends BaseMvpActivity<ForgetPasswordPresenter> implements ForgetPasswordView {

    @BindView(R.id.register_titleBar)
    EasyTitleBar register_titleBar;
    @BindView(R.id.get_code)
    TextView get_code;
    @BindView(R.id.register_input_invitecode)
    EditText register_input_invitecode;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.register_input_phone)
    EditText register_input_phone;
    @BindView(R.id.register_input_code)
    EditText register_input_code;

    private String openid;
    private String nickname;
    private String headimgurl;

    @Override
    protected void loadViewLayout() {
        // Read before the layout is set. An absent extra stays null and is passed to `wxBinding`
        // unchanged.
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    protected void bindViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //顶部状态栏颜色
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarEnable(false)  //是否使用导航栏颜色
                .init();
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
                    // `phone` is filled as a side effect of `phoneFormat`, so that check must run
                    // before the field is used.
                    mvpPresenter.sendCode(this, phone);
                }
                break;
            case R.id.register:
                if (phoneFormat()) {
                    if (register_input_code.getText().toString().equals("")) {
                        ToastUtils.showToast("请输入验证码");
                    } else {
                        // Stored in the field so the value sent matches what was checked just
                        // above.
                        code = register_input_code.getText().toString();
                        mvpPresenter.wxBinding(this,openid,nickname,phone,headimgurl,code);
                    }
                }
                break;
        }
    }

    String phone;
    String code;
    String regex = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$";

    /**
     * Checks only for empty text and a length of 11. For example, "1380013800" has 10 characters
     * and is rejected with a toast, while any 11-character text passes. It also copies the text
     * into `phone` before checking.
     */
    public boolean phoneFormat() {
        phone = register_input_phone.getText().toString();
        if (register_input_phone.getText().toString().equals("")) {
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
        LoginBean bean = new Gson().fromJson(result, LoginBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("手机号绑定成功");
            // Both tokens are saved before any screen change, so `MainActivity` can read them when
            // it starts.
            SharedPreferencesManager.setValue("zhongxuntoken",bean.getData().getToken());
            SharedPreferencesManager.setValue("zhongxunrong_token",bean.getData().getRy_token());
            Intent intent = new Intent();
            // Every registered "finishActivity" receiver closes its screen, including this
            // activity's own receiver. `MainActivity` is started before the explicit `finish`.
            intent.setAction("finishActivity");
            sendBroadcast(intent);
            startActivity(new Intent(BindingPhoneActivity.this,MainActivity.class));
            finish();
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void registerFailed() {
        ToastUtils.showToast("绑定失败，请稍后重试");
    }

    @Override
    public void getCodeSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // The countdown starts only after the server confirms the code was sent. A rejected
            // request leaves the button enabled.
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

    private final int CODE_TIME_COUNT = 60;
    /**
     * 60 × 1000 = 60000 ms in total, ticking every 1000 ms.
     */
    CountDownTimer timer = new CountDownTimer(CODE_TIME_COUNT * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining milliseconds, so 59850 shows "59秒".
            get_code.setText(millisUntilFinished / 1000 + "秒");
            // Disabled on every tick, so the button cannot request another code until `onFinish`
            // enables it again.
            get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            timer.cancel();
            get_code.setText("获取验证码");
            get_code.setEnabled(true);
        }
    };

    FinshReceiver mFinsh;

    @Override
    protected void onStart() {
        super.onStart();
        // Guarded so a restart after `onStop` does not register a second receiver.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer keeps later ticks from touching views of a destroyed screen.
        timer.cancel();
        unregisterReceiver(mFinsh);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
