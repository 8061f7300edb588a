/*
 * Runs the withdrawal screen: it shows the spendable balance and the coin rate, lets the user link
 * a WeChat account and submits a withdrawal request. Launch extras may supply the WeChat nickname,
 * openId and rate; bindViews sets up the WeChat SDK handle and asks the presenter for the wallet.
 * On each resume, a stored responseInfo JSON string, if present, is parsed by bind to fill in the
 * nickname and openId, then cleared. A withdrawal is sent only when an amount is entered and
 * openId is set; the presenter answers through the WithdrawView callbacks, which parse the JSON
 * with the shared Gson.
 */
package com.cs.zhongxun.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.bean.WXInfo;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.WithdrawPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.WithdrawView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter> implements WithdrawView {

    @BindView(R.id.withdraw_titleBar)
    EasyTitleBar withdraw_titleBar;
    @BindView(R.id.input_withdraw_quantity)
    EditText input_withdraw_quantity;
    @BindView(R.id.canuse_bounty_amount)
    TextView canuse_bounty_amount;
    @BindView(R.id.withdraw_rate)
    TextView withdraw_rate;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.bind_wechat_nickname)
    TextView bind_wechat_nickname;


    /**
     * WeChat SDK handle created in initWx; onViewClicked calls it for the bind button, so initWx
     * must have run before that button is pressed.
     */
    IWXAPI api;
    WXInfo wxInfo;
    private String wechatNickname;
    /**
     * Identifies the linked WeChat account for the withdraw call, taken from the launch extra or
     * later set by bind; null means no account is linked and blocks submission.
     */
    private String openId;
    /**
     * Rate factor from the launch extra; it defaults to 0 when the extra is missing, and 0 leaves
     * the rate label unset.
     */
    private float withdrawRate;
    private MyWalletBean myWallet;
    private Gson gson =new Gson();

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        wechatNickname = getIntent().getStringExtra("wechatNickname");
        openId = getIntent().getStringExtra("openId");
        withdrawRate = getIntent().getFloatExtra("withdrawRate", 0);

        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews() {

        TextView recordLabel = new TextView(this);
        recordLabel.setText("提现记录");
        recordLabel.setPadding(0, 0, 15, 0);
        recordLabel.setTextColor(getResources().getColor(R.color.color_212d2e));
        recordLabel.setTextSize(15);
        withdraw_titleBar.addRightView(recordLabel);

        // The nickname is shown only when both extras arrived, so a nickname without an openId is
        // not displayed.
        if (openId != null && wechatNickname != null) {
            bind_wechat_nickname.setText(wechatNickname);
        }
        // Guards the division below; the label shows the reciprocal truncated to an int, so 0.25
        // gives 1元=4金币 and 0.3 gives 3.33, shown as 3.
        if (withdrawRate != 0) {
            withdraw_rate.setText("1元="+(int) (1 / withdrawRate) + "金币");
        }


        initWx(this);
        // The wallet reply arrives in getMyWalletSuccess or getMyWalletFailed.
        mvpPresenter.getMyWallet(this, SharedPreferencesManager.getToken(), "1", "10");
    }

    /**
     * Creates the WeChat API handle kept in api and registers the app id with WeChat; the second
     * handle below is local and is not stored.
     */
    public void initWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Emptying the value after use makes each stored response apply once, so later resumes do
        // not bind it again; an empty string means nothing is waiting.
        SharedPreferences sharedPreferences = getSharedPreferences("zhongxun_userInfo", Context.MODE_PRIVATE);
        String responseInfo = sharedPreferences.getString("responseInfo", "");
        if (!responseInfo.equals("")) {
            bind(responseInfo);
            sharedPreferences.edit().putString("responseInfo", "").apply();
        }
    }

    @Override
    protected void setListener() {
        withdraw_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Index 0 is the record label added in bindViews, the only right-side view this class
        // adds; tapping it opens the withdrawal record list.
        withdraw_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WithdrawActivity.this,WithdrawRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Nullable
    @OnClick({R.id.withdraw, R.id.bind_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.withdraw://申请提现

                // Only emptiness of the amount is checked, then whether an account is linked; the
                // amount is passed on as the raw entered text.
                if (input_withdraw_quantity.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入提现数量");
                } else {
                    if (openId == null) {
                        ToastUtils.showToast("请绑定微信");
                    } else {
                        mvpPresenter.withdraw(this, SharedPreferencesManager.getToken(), input_withdraw_quantity.getText().toString(), openId);
                    }
                }
                break;
            case R.id.bind_wechat://绑定微信

                // With WeChat installed, an authorization request for user info is sent; nothing
                // here reads the reply, and openId changes afterwards only through bind.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test_neng";
                    api.sendReq(req);
                }
                break;
        }
    }

    /**
     * Parses a WeChat user-info JSON string into WXInfo and adopts its nickname and openId; null
     * or empty input does nothing, and a parse error is printed and leaves the previous values in
     * place.
     */
    public void bind(String responseInfo) {
        if (responseInfo != null && !responseInfo.equals("")) {
            try {
                wxInfo = new Gson().fromJson(responseInfo, WXInfo.class);
                if (wxInfo != null) {
                    bind_wechat_nickname.setText(wxInfo.getNickname());
                    openId = wxInfo.getOpenid();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getMyWalletSuccess(String result) {
        // A success code shows total_money as the available balance; any other code toasts the
        // server message and leaves the balance text as it was.
        myWallet =  gson.fromJson(result, MyWalletBean.class);

        if (myWallet.getCode() ==Code.RESPONSE_SUCCESS_CODE){
            canuse_bounty_amount.setText(myWallet.getData().getTotal_money());
        }else {
            ToastUtils.showToast(myWallet.getMsg());
        }
    }

    @Override
    public void getMyWalletFailed() {


    }

    @Override
    public void withdrawSuccess(String result) {
        // Only a success code closes the screen, after showing the server message; otherwise the
        // message is shown and the user stays on the screen to retry.
        CommentResult withdraw =  gson.fromJson(result, CommentResult.class);
        if (withdraw.getCode() == Code.RESPONSE_SUCCESS_CODE){
            ToastUtils.showToast(withdraw.getMsg());
            finish();
        }else {
            ToastUtils.showToast(withdraw.getMsg());
        }
    }

    /**
     * A request failure, as opposed to a server error code, only shows a generic toast, and the
     * entered amount stays for another try.
     */
    @Override
    public void withdrawFailed() {
        ToastUtils.showToast("提现失败");

    }
}
