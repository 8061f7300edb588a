/*
 * Confirms that the user still controls the phone number already bound to the account, as the step
 * before UpdatePhoneActivity. The stored number is shown masked, and tapping get-code asks the
 * presenter to send a code to it. A success response starts a 60-second countdown that blocks
 * repeat requests. Submitting the typed code asks the presenter to check it, and on success the
 * number is handed to UpdatePhoneActivity. This screen stays open underneath until a
 * "finishActivity" broadcast closes it.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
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

public class VerifyPhoneActivity extends BaseMvpActivity<UpdatePhonePresenter> implements UpdatePhoneView{
    @BindView(R.id.verify_phone_titleBar)
    EasyTitleBar verify_phone_titleBar;
    @BindView(R.id.verify_get_code)
    TextView verify_get_code;
    @BindView(R.id.original_phone)
    TextView original_phone;
    @BindView(R.id.verify_code)
    EditText verify_code;
    @BindView(R.id.verify_phone_comfire)
    TextView verify_phone_comfire;
    /**
     * The bound number from preferences; both the send and the check requests use it, never
     * anything typed on this screen.
     */
    String phone = "";
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_verifica_phone);
        ButterKnife.bind(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void bindViews() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .flymeOSStatusBarFontColor(R.color.white)
                .navigationBarEnable(false)
                .init();
        StatusBarUtil.setColor(VerifyPhoneActivity.this, true);
        phone = SharedPreferencesManager.getValue("zhongxunuser_mobile");
        // Masks the middle four digits of an 11-digit run, e.g. 13812345678 becomes 138****5678; a
        // string without such a run is shown unchanged.
        String info = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        original_phone.setText("已绑定的手机号："+info);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {
        verify_phone_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected UpdatePhonePresenter createPresenter() {
        return new UpdatePhonePresenter(VerifyPhoneActivity.this);
    }
    /**
     * Counts 60 s in 1 s ticks: the label shows the whole seconds left, and the button stays
     * disabled until onFinish restores its text and enables it.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            verify_get_code.setText(millisUntilFinished / 1000 + "秒");
            verify_get_code.setEnabled(false);
        }

        @Override
        public void onFinish() {
            timer.cancel();
            verify_get_code.setText("获取验证码");
            verify_get_code.setEnabled(true);
        }
    };
    @OnClick({R.id.verify_get_code, R.id.verify_phone_comfire})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.verify_get_code://获取验证码
                hintKbTwo();
                // Sends to the stored number; the countdown starts only when getCodeSuccess sees a
                // success code, so a rejected or failed send leaves the button usable.
                mvpPresenter.sendCode(VerifyPhoneActivity.this,phone);
                break;
            case R.id.verify_phone_comfire://验证手机号
                if (verify_code.getText().toString().equals("")){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // Disabled until an answer arrives so a second tap cannot send a duplicate check;
                // all three answer paths enable it again.
                verify_phone_comfire.setEnabled(false);
                mvpPresenter.checkPhone(VerifyPhoneActivity.this,SharedPreferencesManager.getToken(),phone,verify_code.getText().toString());
                break;
        }
    }

    @Override
    public void getCodeSuccess(String data) {
        CommentResult result = new Gson().fromJson(data,CommentResult.class);
        if (result.getCode()==Code.RESPONSE_SUCCESS_CODE){
            timer.start();
            ToastUtils.showToast("已发送");
        }else{
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void getCodeFailed() {
        ToastUtils.showToast("获取验证码失败");
    }

    @Override
    public void requestSuccess(String data) {
        CommentResult result = new Gson().fromJson(data,CommentResult.class);
        if (result.getCode()==Code.RESPONSE_SUCCESS_CODE){
            // The button is enabled again, so coming back from the next screen can verify again.
            // This screen is finished by the "finishActivity" broadcast.
            verify_phone_comfire.setEnabled(true);
            Intent intent = new Intent(VerifyPhoneActivity.this,UpdatePhoneActivity.class);
            intent.putExtra("phone",phone);
            startActivity(intent);
        }else{
            verify_phone_comfire.setEnabled(true);
            ToastUtils.showToast(result.getMsg());
        }
    }

    @Override
    public void requestFailed() {
        verify_phone_comfire.setEnabled(true);
        ToastUtils.showToast("验证原手机号失败");
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
    private class FinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
    /**
     * Created and registered once in onStart, and unregistered in onDestroy.
     */
    FinshReceiver mFinsh;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops any further tick from touching the label after the screen is
        // destroyed.
        timer.cancel();
        unregisterReceiver(mFinsh);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after returning from another screen; register only once
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }
}
