/*
 * Runs the invite-code binding screen. On start it asks the presenter for the experience and coin
 * reward, shows it in a text view and keeps it in `exp` and `coin`. The bind button sends the
 * typed code through the presenter. A successful reply reuses the cached reward in its toast and
 * closes the screen. The screen also closes whenever a "finishActivity" broadcast arrives, through
 * a receiver registered in `onStart` and removed in `onDestroy`.
 */
package com.cs.zhongxun.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.BindInviteCodeExpCoinBean;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.BindInviteCodePresenter;
import com.cs.zhongxun.util.StatusBarUtil;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.BindInviteCodeView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.next.easytitlebar.view.EasyTitleBar;

public class BindInviteCodeActivity extends BaseMvpActivity<BindInviteCodePresenter> implements BindInviteCodeView {

    @BindView(R.id.register_titleBar)
    EasyTitleBar register_titleBar;
    @BindView(R.id.register_input_invitecode)
    EditText register_input_invitecode;
    @BindView(R.id.bind_success_coin_exp)
    TextView bind_success_coin_exp;
    @BindView(R.id.bind)
    TextView bind;

    /**
     * Both start empty. If the reward request fails or has not returned yet, the success toast in
     * `bindInviteCodeSuccess` shows blank amounts.
     */
    private String exp = "";
    private String coin = "";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_invite_code);
        ButterKnife.bind(this);
    }

    @Override
    protected BindInviteCodePresenter createPresenter() {
        return new BindInviteCodePresenter(this);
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
        // Fetched at startup so the reward text and the later success toast both have values to
        // show.
        mvpPresenter.getBindInviteCodeCoinExp(this);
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

    @OnClick({R.id.bind})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.bind:
                // Only completely empty input is blocked here. Any other text, including spaces,
                // is sent to the presenter as typed.
                if (register_input_invitecode.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入邀请码");
                } else {
                    mvpPresenter.bindInviteCode(this, register_input_invitecode.getText().toString());
                }
                break;
        }
    }


    FinshReceiver mFinsh;

    @Override
    protected void onStart() {
        super.onStart();
        // The null check stops a second registration when `onStart` runs again after `onStop`. The
        // single receiver is unregistered once in `onDestroy`.
        if (mFinsh == null) {
            mFinsh = new FinshReceiver();
            registerReceiver(mFinsh, new IntentFilter("finishActivity"));
        }
    }

    @Override
    public void bindInviteCodeSuccess(String result) {
        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
        // Only the shared success code counts as bound. Any other server code shows the server's
        // own message and keeps the screen open.
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("恭喜您绑定成功，您与您绑定的用户将获得" + exp + "经验值，" + coin + "金币");
            finish();
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void bindInviteCodeFailed() {
        ToastUtils.showToast("绑定邀请码失败");
    }

    @Override
    public void getBindInviteCodeCoinExpSuccess(String result) {
        BindInviteCodeExpCoinBean bean = new Gson().fromJson(result, BindInviteCodeExpCoinBean.class);
        if (bean.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            // A success reply with no data leaves `exp` and `coin` unchanged and the reward text
            // as laid out.
            if (bean.getData() != null) {
                exp = bean.getData().getExperience();
                coin = bean.getData().getGold();
                bind_success_coin_exp.setText("绑定成功后，您与您绑定的账户\n都将获得" + exp + "经验值，" + coin + "金币");
            }
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void getBindInviteCodeCoinExpFailed() {
        ToastUtils.showToast("获取绑定成功经验值和金币失败");
    }

    /**
     * Any broadcast with the "finishActivity" action closes this screen. `BindingPhoneActivity`
     * sends one after a successful phone binding.
     */
    private class FinshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in `onStart`.
        unregisterReceiver(mFinsh);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }
}
