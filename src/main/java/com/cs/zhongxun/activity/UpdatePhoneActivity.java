/*
 * Changes the account's phone number in two steps. The get-code button checks the number and asks
 * UpdatePhonePresenter to send a verification code. The update button then sends the number, the
 * code and the stored token. The UpdatePhoneView callbacks start a 60-second countdown when a code
 * is sent, and after a successful change they store the new number and broadcast "finishActivity".
 * This activity also listens for that broadcast through a receiver registered in onStart and
 * removed in onDestroy.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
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
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.UpdatePhonePresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.UpdatePhoneView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.next.easytitlebar.view.EasyTitleBar;

public class UpdatePhoneActivity extends BaseMvpActivity<UpdatePhonePresenter> implements UpdatePhoneView {
    /**
     * phone holds the number last read by phoneFormat, and requestSuccess saves it. originalPhone
     * holds the "phone" intent extra.
     */
    String phone, originalPhone;

    @BindView(R.id.update_phone_titleBar)
    EasyTitleBar update_phone_titleBar;
    @BindView(R.id.update_phone_get_code)
    TextView update_phone_get_code;
    @BindView(R.id.update_phone)
    EditText update_phone;
    @BindView(R.id.update_phone_code)
    EditText update_phone_code;
    @BindView(R.id.update)
    TextView update;

    /**
     * Counts down 60 seconds in one-second ticks; the get-code button stays disabled while it
     * runs.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {//在一个间隔返回后调用

            // Shows whole seconds, truncated: a tick at 59,400 ms shows 59 followed by the seconds
            // suffix.
            update_phone_get_code.setText(millisUntilFinished / 1000 + "秒");
            update_phone_get_code.setEnabled(false);


        }

        @Override
        public void onFinish() {//间隔结束的事件
            timer.cancel();
            // Restores the button's label and enables it again so that a new code can be
            // requested.
            update_phone_get_code.setText("获取验证码");
            update_phone_get_code.setEnabled(true);
        }
    };


    @Override
    protected void loadViewLayout() {
        originalPhone =  getIntent().getStringExtra("phone");
        setContentView(R.layout.activity_update_phone);
        ButterKnife.bind(this);
    }

    @Override
    @RequiresApi(api = 23)
    protected void bindViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarEnable(false)
                .init();
        StatusBarUtil.setColor(this, true);

    }



    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkButtonEnable();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Either field being empty disables the button with color_efefef. One character in each field
     * is enough to enable it; length is checked by phoneFormat at click time.
     */
    public void checkButtonEnable() {
        if (update_phone.getText().toString().equals("") || update_phone_code.getText().toString().equals("")) {
            update.setEnabled(false);
            update.setBackgroundColor(getResources().getColor(R.color.color_efefef));
        } else {
            update.setEnabled(true);
            update.setBackgroundColor(getResources().getColor(R.color.color_ff4452));
        }
    }

    @Override
    protected void setListener() {
        update_phone_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @OnClick({R.id.update_phone_get_code, R.id.update})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.update_phone_get_code:
                hintKbTwo();

                // A code is requested only for a number that passes phoneFormat. The countdown
                // starts later, in getCodeSuccess, and only when the server reports success.
                if (phoneFormat()) {
                    mvpPresenter.sendCode(UpdatePhoneActivity.this, phone);
                }

                break;
            case R.id.update:
                if (phoneFormat()) {
                    if (update_phone_code.getText().toString().equals("")) {
                        ToastUtils.showToast( "请输入验证码");
                        return;
                    }
                    // Disabling the button before the request blocks a second submission.
                    // requestFailed and a non-success reply enable it again; success closes the
                    // screen.
                    update.setEnabled(false);
                    mvpPresenter.updatePhone(UpdatePhoneActivity.this, SharedPreferencesManager.getToken(), phone, update_phone_code.getText().toString());

                }
                break;
            default:
                break;
        }

    }

    /**
     * Stores the field text in phone as a side effect, then checks only for an empty field and the
     * length. A ten-character entry is rejected with a toast, and any eleven-character text
     * passes.
     */
    public boolean phoneFormat() {
        phone = update_phone.getText().toString();
        if (update_phone.getText().toString().equals("")) {
            ToastUtils.showToast("请输入手机号");
            return false;
        } else if (phone.length() != 11) {
            ToastUtils.showToast("手机号应为11位数");
            return false;
        } else {

            return true;
        }
    }

    @Override
    protected UpdatePhonePresenter createPresenter() {
        return new UpdatePhonePresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating views after the activity is
        // destroyed.
        timer.cancel();
        unregisterReceiver(mFinsh);

    }

    FinshReceiver mFinsh;

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs again after returning from background; register only once
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }

    }

    /**
     * Closes this activity whenever a "finishActivity" broadcast arrives, including the one this
     * class sends itself and the one UpdatePasswordActivity sends on success.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


    @Override
    public void getCodeSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if(commentResult.getCode()==Code.RESPONSE_SUCCESS_CODE){
            timer.start();
            ToastUtils.showToast("已发送");
        }else{
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void getCodeFailed() {
        ToastUtils.showToast("获取验证码失败");
    }

    @Override
    public void requestSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("修改成功");
            // The new number is saved under "zhongxunuser_mobile" before the screen closes, so
            // later reads of that key see the changed number.
            SharedPreferencesManager.setValue("zhongxunuser_mobile",phone);
            finish();
            Intent intent = new Intent();
            intent.setAction("finishActivity");
            sendBroadcast(intent);
        } else {
            update.setEnabled(true);
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void requestFailed() {
        update.setEnabled(true);
        ToastUtils.showToast("修改手机号失败");
    }
}
