/*
 * Screen where the user enters an amount to sponsor the item named by the "id" intent extra. Each
 * onResume asks the presenter for the wallet and shows its total_money as the available amount.
 * Tapping the sponsor button checks the entry against that shown amount before the presenter sends
 * it. The presenter answers through the LoveSponsorView callbacks, which parse the JSON reply. On
 * code 200 they finish the screen or show the balance; otherwise they toast the server message.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.LoveSponsorPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.LoveSponsorView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

public class LoveSponsorActivity extends BaseMvpActivity<LoveSponsorPresenter> implements LoveSponsorView {

    @BindView(R.id.love_sponsor_titleBar)
    EasyTitleBar love_sponsor_titleBar;
    @BindView(R.id.set_sponsor_amount)
    EditText set_sponsor_amount;
    @BindView(R.id.canuse_bounty_amount)
    TextView canuse_bounty_amount;
    @BindView(R.id.love_sponsor)
    TextView love_sponsor;
    /**
     * Taken from the intent and passed unchanged to loveSponsor; it is null if the extra is
     * absent.
     */
    private String id;
    MyWalletBean myWallet;

    @Override
    protected LoveSponsorPresenter createPresenter() {
        return new LoveSponsorPresenter(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void loadViewLayout() {
        id = getIntent().getStringExtra("id");
        setContentView(R.layout.activity_love_sponsor);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wallet is fetched on every resume, so the available amount is refreshed when the
        // user returns to the screen. The arguments "1" and "10" are passed as they stand.
        mvpPresenter.getMyWallet(this, SharedPreferencesManager.getToken(),"1","10");
    }

    @Override
    protected void setListener() {
        love_sponsor_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindViews() {

    }
    @Nullable
    @OnClick({R.id.love_sponsor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.love_sponsor:
                // An empty entry is rejected first, because Double.parseDouble("") would throw.
                if (set_sponsor_amount.getText().toString().equals("")){
                    ToastUtils.showToast("请输入赞助金额");
                    return;
                }
                // Compares the entry with the available amount as numbers, so an entry too large for
                // an int is refused too. For example, an entry of 50 against 30 shows the toast and
                // returns, while 30 against 30 passes. The
                // available text is whatever getMyWalletSuccess last placed there.
                if (Double.parseDouble(set_sponsor_amount.getText().toString())>Double.parseDouble(canuse_bounty_amount.getText().toString())){
                    ToastUtils.showToast("赞助金额超出可用金额");
                    return;
                }
                mvpPresenter.loveSponsor(this, SharedPreferencesManager.getToken(), id, set_sponsor_amount.getText().toString());
                break;
        }

    }

    @Override
    public void sponsorSuccess(String result) {
        CommentResult commentResult  = new Gson().fromJson(result, CommentResult.class);
        // Only code 200 counts as success. Any other code shows the server message and keeps the
        // screen open so the user can retry.
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("赞助成功");
            finish();
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }

    }

    @Override
    public void sponsorFailed() {
        ToastUtils.showToast("爱心赞助失败");
    }

    @Override
    public void getMyWalletSuccess(String result) {
        myWallet = new Gson().fromJson(result, MyWalletBean.class);
        if (myWallet.getCode() == Code.RESPONSE_SUCCESS_CODE){
            // This text is parsed as the limit in onViewClicked.
            canuse_bounty_amount.setText(myWallet.getData().getTotal_money());
        }else {
            ToastUtils.showToast(myWallet.getMsg());
        }
    }

    @Override
    public void getMyWalletFailed() {
        ToastUtils.showToast("获取可用金币数据失败");
    }
}
