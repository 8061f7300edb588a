/*
 * Account and security menu that shows the user's masked mobile number and opens the change-phone
 * and change-password screens. The MyInfoBean arrives as a serializable intent extra. The screen
 * also closes itself when a "finishActivity" broadcast arrives; that receiver is registered in
 * onStart and removed in onDestroy.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.bean.MyInfoBean;
import com.cs.zhongxun.util.StatusBarUtil;
import com.next.easytitlebar.view.EasyTitleBar;

/**
 * 账号与安全：更换手机号、修改密码
 */
public class AccountSecurityActivity extends BaseMvpActivity implements View.OnClickListener {

    EasyTitleBar account_security_titleBar;
    TextView account_phone;
    private MyInfoBean myInfo;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        myInfo = (MyInfoBean) getIntent().getSerializableExtra("myInfo");
        setContentView(R.layout.activity_account_security);
        account_security_titleBar = (EasyTitleBar) findViewById(R.id.account_security_titleBar);
        account_phone = (TextView) findViewById(R.id.account_phone);
    }

    @Override
    protected void bindViews() {
        StatusBarUtil.setColor(this, true);
        // Each link of the chain is checked, so a missing extra or missing data leaves the number
        // field as the layout set it.
        if (myInfo != null && myInfo.getData() != null && myInfo.getData().getMobile() != null) {
            // Keeps the first three and last four digits of an 11-digit run, e.g. 13812345678
            // becomes 138****5678. Text with no such run is shown unchanged.
            account_phone.setText(myInfo.getData().getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        account_security_titleBar.getLeftLayout().setOnClickListener(this);
        findViewById(R.id.update_phone_view).setOnClickListener(this);
        findViewById(R.id.update_password_view).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_phone_view:
                startActivity(new Intent(this, VerifyPhoneActivity.class));
                break;
            case R.id.update_password_view:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            // The only other view registered in setListener is the title bar's back area, so the
            // default case closes the screen.
            default:
                finish();
                break;
        }
    }

    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this screen whenever any component sends the "finishActivity" broadcast while
            // this receiver is registered.
            finish();
        }
    }

    FinshReceiver mFinsh;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, and the null check
        // keeps it from registering a second receiver.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mFinsh);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
