/*
 * Shows the settings menu: the cache size, an account-security row hidden for the stored login
 * flag, and rows that open protocol pages, sign out or clear the cache. Row clicks arrive in
 * onViewClicked and are dispatched by view id. Sign-out asks for confirmation, then opens the
 * login screen in a cleared task and empties the stored token. Clearing the cache also asks first,
 * then posts message 0 to handler, which clears the Glide caches on the main thread and re-checks
 * the size. A receiver registered in onStart closes this screen when a "finishActivity" broadcast
 * arrives.
 */
package com.cs.zhongxun.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.base.BasePresenter;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.MyInfoBean;
import com.cs.zhongxun.util.GlideCatchUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.StatusBarUtil;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.next.easytitlebar.view.EasyTitleBar;

public class SettingActivity extends BaseMvpActivity {
    /**
     * One Intent is reused for every navigation. setClass changes only its target, so extras put
     * by one branch stay on it.
     */
    Intent intent = new Intent();
    @BindView(R.id.setting_titleBar)
    EasyTitleBar setting_titleBar;
    @BindView(R.id.cache_data)
    TextView cache_data;
    @BindView(R.id.account_security)
    LinearLayout account_security;
    @BindView(R.id.account_security_line)
    View account_security_line;
    ActionSheetDialog dialog;
    /**
     * User info passed in by the launching Intent and forwarded to AccountSecurityActivity.
     */
    private MyInfoBean myInfo;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void loadViewLayout() {
        myInfo = (MyInfoBean) getIntent().getSerializableExtra("myInfo");
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, true);
    }

    @Override
    protected void bindViews() {
        // When this stored flag is true, both the account-security row and its divider are hidden
        // so no stray line remains.
        if (SharedPreferencesManager.getBooleanValue("zhongxunwx_qq_login")) {
            account_security.setVisibility(View.GONE);
            account_security_line.setVisibility(View.GONE);
        }
        // The cache-size string "0.0B" is shown as "0B". Any other size string is shown as
        // returned.
        if (GlideCatchUtil.getCacheSize(getApplicationContext()).equals("0.0B")) {
            cache_data.setText("0B");
        } else {
            cache_data.setText(GlideCatchUtil.getCacheSize(getApplicationContext()));
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void setListener() {
        setting_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @OnClick({R.id.account_security, R.id.sign_out, R.id.user_protocol_view, R.id.privacy_protocol_view, R.id.clear_cache, R.id.personal_info})
    public void onViewClicked(View view) {
        // Ids in the annotation that match no case, such as personal_info, reach the default
        // branch and do nothing.
        switch (view.getId()) {
            case R.id.account_security:
                intent.setClass(SettingActivity.this, AccountSecurityActivity.class);
                intent.putExtra("myInfo", myInfo);
                startActivity(intent);
                break;
            case R.id.sign_out:
                showLogoutDialog();
                break;
            case R.id.user_protocol_view:
                intent.setClass(SettingActivity.this, RegisterProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.privacy_protocol_view:
                intent.setClass(SettingActivity.this, CommonWebViewActivity.class);
                intent.putExtra("url", CommonAclient.getHostImg() + "index/index/yszc.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.clear_cache:
                // The local dialog is final so the anonymous listeners can dismiss it. It also
                // hides the dialog field of the same name.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("您确定要清空所有缓存？")
                        .style(NormalDialog.STYLE_TWO)
                        .titleTextSize(20)
                        .show();
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                                // The first button only dismisses. The second dismisses and then
                                // posts message 0, so the clearing runs later in handler on the
                                // main thread.
                                handler.sendEmptyMessage(0);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Builds a confirmation dialog whose first button cancels. Only the second button calls
     * onLogout.
     */
    private void showLogoutDialog() {
        final NormalDialog dialog = new NormalDialog(SettingActivity.this);
        dialog.content("确定要退出登录吗？")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(20)
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        onLogout();
                    }
                });
    }

    public void onLogout() {
        Intent tokenintent = new Intent();
        tokenintent.setClass(mContext, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing activity, so Back from the login screen
        // cannot return here.
        tokenintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(tokenintent);
        // The stored token is emptied after the login screen is started.
        SharedPreferencesManager.setValue("zhongxuntoken", "");
    }

    /**
     * Handles the cache-clearing request. Messages 1 and -1 are accepted and ignored, and only 0
     * does any work.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case -1:
                    break;
                case 0:
                    // Clears all cached images, then the disk cache, then the memory cache, before
                    // measuring the size again.
                    GlideCatchUtil.getInstance().clearImageAllCache(getApplicationContext());
                    GlideCatchUtil.getInstance().clearImageDiskCache(getApplicationContext());
                    GlideCatchUtil.getInstance().clearImageMemoryCache(getApplicationContext());
                    Log.i("tag", "--缓存大小: " + GlideCatchUtil.getCacheSize(getApplicationContext()));
                    //保证更新UI需要放在主线程中
                    if (GlideCatchUtil.getCacheSize(getApplicationContext()).equals("0.0B")) {
                        Toast.makeText(SettingActivity.this, "缓存已清空", Toast.LENGTH_SHORT).show();
                        cache_data.setText("0B");
                    } else {
                        // If the size does not yet read "0.0B", message 0 is posted again.
                        // Clearing repeats until the measured size reaches that value.
                        handler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    };


    /**
     * Finishes the activity on any broadcast that matches the filter it is registered with,
     * without looking at the Intent.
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
        // onStart runs again after returning from another screen; register only once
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
}
