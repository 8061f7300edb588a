/*
 * Shows the user's withdrawal history as a paged list with pull-to-refresh and load-more. Every
 * resume triggers autoRefresh, whose refresh listener resets page to 1 and asks the presenter for
 * that page with the saved token; load-more asks for the next page. Both kinds of reply arrive in
 * getRequestSuccess or getRequestFailed, which stop the indicators, parse the JSON and either
 * replace or extend the adapter's list. The page field is the only state shared between the
 * listeners and the callbacks.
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

import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.WithdrawRecordAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.WithdrawRecordBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.WithdrawRecordPresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WithdrawRecordActivity extends BaseMvpActivity<WithdrawRecordPresenter> implements CommonView {


    @BindView(R.id.my_wallet_titleBar)
    EasyTitleBar my_wallet_titleBar;
    @BindView(R.id.wallet_refresh)
    SmartRefreshLayout wallet_refresh;
    @BindView(R.id.wallet_record)
    RecyclerView wallet_record;
    WithdrawRecordAdapter adapter;

    /**
     * Current page number. Refresh resets it to 1, load-more increments it and a failed request
     * steps it back. page == 1 in the success callback means the adapter's list is replaced rather
     * than appended to.
     */
    private int page = 1;
    WithdrawRecordBean withdrawRecord;
    private Gson gson = new Gson();
    Intent intent = new Intent();

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    @Override
    protected void loadViewLayout() {

        setContentView(R.layout.activity_withdraw_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // One adapter instance serves the whole activity; refresh replaces its list and load-more
        // appends to it.
        adapter = new WithdrawRecordAdapter();
        wallet_record.setLayoutManager(new LinearLayoutManager(this));
        wallet_record.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the screen becomes visible again, discarding pages added by
        // load-more.
        wallet_refresh.autoRefresh();
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void setListener() {
        wallet_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                page = 1;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "10");
            }
        });

        wallet_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before the request and stepped back if the request fails.
                page++;
                mvpPresenter.getWithdrawRecord(WithdrawRecordActivity.this, SharedPreferencesManager.getToken(), String.valueOf(page), "10");
            }
        });

        my_wallet_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void getRequestSuccess(String result) {
        // Both indicators are finished because this callback does not know whether a refresh or a
        // load-more started the request.
        wallet_refresh.finishRefresh();
        wallet_refresh.finishLoadMore();

        withdrawRecord = gson.fromJson(result, WithdrawRecordBean.class);
        // A success code with null data leaves the list untouched; otherwise page 1 replaces the
        // list and later pages append to it.
        if (withdrawRecord.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (withdrawRecord.getData() != null) {
                if (page == 1) {
                    CommonUtil.setListData(adapter, true, withdrawRecord.getData(), 0, 20, Code.NO_DATA);
                } else {
                    CommonUtil.setListData(adapter, false, withdrawRecord.getData(), 0, 20, Code.NO_DATA);
                }
            }
        } else {
            // A server error rolls back the load-more increment: a failed request for page 3
            // returns page to 2, so the next load-more asks for page 3 again. Page 1 is never
            // lowered.
            if (page > 1) page--;
            ToastUtils.showToast(withdrawRecord.getMsg());
        }
    }

    /**
     * A request failure gets the same rollback as a server error, plus a generic toast.
     */
    @Override
    public void getRequestFailed() {
        if (page > 1) page--;
        wallet_refresh.finishRefresh();
        wallet_refresh.finishLoadMore();
        ToastUtils.showToast("获取提现记录失败");


    }
}
