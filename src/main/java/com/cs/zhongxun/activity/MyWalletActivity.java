/*
 * Shows the user's wallet balance and a paged list of transaction records, and opens the recharge
 * or withdraw screens. The rate, withdrawRate, openId and wechatNickname extras from the launching
 * Intent are read before the layout is set and passed on unchanged to those two screens. Every
 * resume starts a refresh. A refresh resets page to 1 and a load-more advances it, and both call
 * the presenter's getMyWallet with the stored token, the page and a page size of "10". The
 * presenter answers through getMyWalletSuccess or getMyWalletFailed, and the shared page field
 * decides whether the balance is redrawn and whether rows replace or extend the list.
 */
package com.cs.zhongxun.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.TransactionDetailAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.customview.RunningTextView;
import com.cs.zhongxun.presenter.MyWalletPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MyWalletVew;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MyWalletActivity extends BaseMvpActivity<MyWalletPresenter>
implements MyWalletVew{

    @BindView(R.id.my_wallet_titleBar)
    EasyTitleBar my_wallet_titleBar;
    @BindView(R.id.wallet_record)
    RecyclerView wallet_record;
    @BindView(R.id.wallet_refresh)
    SmartRefreshLayout wallet_refresh;
    @BindView(R.id.wallet_balance)
    RunningTextView wallet_balance;

    /**
     * A single Intent serves both buttons; setClass retargets it on each click, and extras put on
     * earlier clicks stay on it.
     */
    Intent intent = new Intent();

    /**
     * One-based page shared by the listeners and the callbacks; value 1 means the response
     * replaces the list and redraws the balance.
     */
    private int page = 1;
    private Gson gson = new Gson();

    MyWalletBean myWallet;

    //充值比例
    private int rate;
    /**
     * Extras missing from the launching Intent leave rate and withdrawRate at 0, and openId and
     * wechatNickname at null.
     */
    private float withdrawRate;
    private String openId;
    private String wechatNickname;

    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        rate = getIntent().getIntExtra("rate",0);
        withdrawRate = getIntent().getFloatExtra("withdrawRate",0.0f);
        openId = getIntent().getStringExtra("openId");
        wechatNickname = getIntent().getStringExtra("wechatNickname");
        setContentView(R.layout.activity_my_wallet);
        // Binding must follow setContentView, because the required views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh listener runs here, so coming back from recharge or withdraw reloads page 1
        // and the balance.
        wallet_refresh.autoRefresh();
    }

    TransactionDetailAdapter adapter;

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The adapter is kept in a field because the success callback fills it later.
        adapter = new TransactionDetailAdapter();
        wallet_record.setLayoutManager(new LinearLayoutManager(this));
        wallet_record.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

        wallet_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the success callback replace the list and animate the
                // balance again.
                page = 1;
                mvpPresenter.getMyWallet(MyWalletActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),"10");
            }
        });

        wallet_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is advanced before the request; getMyWalletFailed steps it back.
                page += 1;
                mvpPresenter.getMyWallet(MyWalletActivity.this, SharedPreferencesManager.getToken(),String.valueOf(page),"10");
            }
        });


        my_wallet_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.wallet_recharge, R.id.wallet_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wallet_recharge:
                intent.setClass(MyWalletActivity.this,RechargeActivity.class);
                intent.putExtra("rate",rate);
                startActivity(intent);
                break;
            case R.id.wallet_withdraw:
                intent.setClass(MyWalletActivity.this,WithdrawActivity.class);
                intent.putExtra("openId",openId);
                intent.putExtra("wechatNickname",wechatNickname);
                intent.putExtra("withdrawRate",withdrawRate);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getMyWalletSuccess(String s) {
        // Both indicators are stopped whichever gesture started the request.
        wallet_refresh.finishLoadMore();
        wallet_refresh.finishRefresh();
        myWallet = gson.fromJson(s,MyWalletBean.class);
        if (myWallet.getCode() == Code.RESPONSE_SUCCESS_CODE){
            // Only a page-1 response updates the balance; load-more responses leave it as it is.
            if (page == 1){
                // A whole number is animated; any other value (null, empty, or with a decimal part
                // such as "12.50") is shown as it came.
                try {
                    int money = Integer.parseInt(myWallet.getData().getTotal_money());
                    wallet_balance.playNumber(money);
                } catch (NumberFormatException e) {
                    wallet_balance.setText(myWallet.getData().getTotal_money());
                }
            }

            // A null list leaves the adapter as it was, even on page 1.
            if (myWallet.getData().getList() != null){
                if (page == 1){
                    // Page 1 passes true and later pages pass false, so the first page refills the
                    // adapter and later pages build on it.
                    CommonUtil.setListData(adapter,true,myWallet.getData().getList(),0,20,Code.NO_DATA);
                }else {
                    CommonUtil.setListData(adapter,false,myWallet.getData().getList(),0,20,Code.NO_DATA);
                }
            }
        }else {
            // A non-success code shows the server's message and changes neither the balance nor
            // the list.
            ToastUtils.showToast(myWallet.getMsg());
        }
    }

    @Override
    public void getMyWalletFailed() {
        // Undoes the load-more step, so a retry asks for the same page. For example, if page 3
        // fails, page goes back to 2 and the next load-more asks for 3 again. A failed page-1
        // refresh keeps page at 1.
        if (page > 1) page--;
        wallet_refresh.finishLoadMore();
        wallet_refresh.finishRefresh();
        ToastUtils.showToast("获取我的钱包数据失败");
    }
}
