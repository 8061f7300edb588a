/*
 * Lets the user pick a coin amount from a fixed grid or type a custom one, then pays for it
 * through WeChat. The amount in yuan is the coin count divided by rate, which comes from the
 * launching intent. The data list and each entry's selected flag are shared between onItemClick,
 * which keeps one choice selected and previews the price, and the pay click, which reads the
 * choice and asks the presenter for a payment order. The order parameters in the response are
 * copied into a PayReq and sent through the WeChat api. The pay button stays disabled while a
 * request is in flight.
 */
package com.cs.zhongxun.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.RechargeListAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.RechargeBean;
import com.cs.zhongxun.bean.WxPayResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.RechargePresenter;
import com.cs.zhongxun.util.CommonUtil;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.CommonView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends BaseMvpActivity<RechargePresenter> implements CommonView, BaseQuickAdapter.OnItemClickListener {

    RechargeListAdapter adapter;
    @BindView(R.id.recharge_titleBar)
    EasyTitleBar recharge_titleBar;
    @BindView(R.id.recharge_list)
    RecyclerView recharge_list;
    @BindView(R.id.wechat_pay)
    TextView wechat_pay;
    @BindView(R.id.input_recharge_quantity)
    EditText input_recharge_quantity;
    @BindView(R.id.recharge_rate)
    TextView recharge_rate;//充值比率
    @BindView(R.id.recharge_money)
    TextView recharge_money;//人民币金额
    @BindView(R.id.recharge_other_quantity)
    LinearLayout recharge_other_quantity;

    List<RechargeBean> data;

    WxPayResult wxPayResult;
    private IWXAPI api;
    PayReq req;
    /**
     * Overwritten in loadViewLayout by the intent's "rate" extra, which defaults to 0 when it is
     * absent.
     */
    private int rate = 10;

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        rate = getIntent().getIntExtra("rate", 0);

        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
    }

    @Override
    protected void bindViews() {
        // toPay sends requests through this api, so it has to be created and registered before any
        // payment response arrives.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // For example, a rate of 10 shows "1元=10金币".
        recharge_rate.setText("1元=" + rate + "金币");

        setData();
        adapter = new RechargeListAdapter();
        adapter.setOnItemClickListener(this);
        // Three columns, so the six fixed options fill two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recharge_list.setLayoutManager(manager);
        recharge_list.setAdapter(adapter);
        CommonUtil.setListData(adapter, true, data, 0, 20, Code.NO_DATA);
    }

    /**
     * Builds the six options, none of them selected at first. The last entry, "其他", is compared as
     * a string elsewhere to mean a custom amount.
     */
    public void setData() {
        data = new ArrayList<>();

        RechargeBean bean = new RechargeBean();
        bean.setMoney("100");
        bean.setSelected(false);
        data.add(bean);

        RechargeBean bean1 = new RechargeBean();
        bean1.setMoney("200");
        bean1.setSelected(false);
        data.add(bean1);

        RechargeBean bean2 = new RechargeBean();
        bean2.setMoney("500");
        bean2.setSelected(false);
        data.add(bean2);

        RechargeBean bean3 = new RechargeBean();
        bean3.setMoney("1000");
        bean3.setSelected(false);
        data.add(bean3);

        RechargeBean bean4 = new RechargeBean();
        bean4.setMoney("2000");
        bean4.setSelected(false);
        data.add(bean4);

        RechargeBean bean5 = new RechargeBean();
        bean5.setMoney("其他");
        bean5.setSelected(false);
        data.add(bean5);
    }

    @Override
    protected void setListener() {
        recharge_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        input_recharge_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.e("--------toString---" + s.toString());
                // An empty field is skipped, so clearing the input leaves the previous price on
                // screen. For example, with a rate of 10, "250" shows 人民币25元 and "255" also shows
                // 25, because integer division drops the remainder.
                if (!s.toString().equals("")) {
                    int money = Integer.parseInt(s.toString()) / rate;
                    recharge_money.setText("人民币" + money + "元");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @OnClick(R.id.wechat_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.wechat_pay:
                String money = null;
                // onItemClick keeps at most one entry selected, so at most one iteration sets
                // money.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isSelected()) {
                        if (data.get(i).getMoney().equals("其他")) {
                            money = input_recharge_quantity.getText().toString();
                        } else {
                            money = data.get(i).getMoney();
                        }
                    }
                }
                // Reached when nothing is selected, or when "其他" is selected and the field is
                // empty. The button stays enabled.
                if (money == null || money.isEmpty()) {
                    ToastUtils.showToast("请选择充值金额");
                    return;
                }
                // For example, 500 coins at a rate of 10 sends "50". The amount is sent in yuan,
                // not in coins.
                int moneyPayment = Integer.parseInt(money) / rate;
                // Disabled until getRequestFailed, the catch in wxPay, or toPay turns it back on.
                wechat_pay.setEnabled(false);
                mvpPresenter.recharge(this, SharedPreferencesManager.getToken(), String.valueOf(moneyPayment));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Selects only the tapped entry and clears all the others, which keeps a single choice.
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelected(true);
                if (!data.get(i).getMoney().equals("其他")) {
                    // For example, tapping "1000" with a rate of 10 previews 人民币100元.
                    int money = Integer.parseInt(data.get(i).getMoney()) / rate;
                    recharge_money.setText("人民币" + money + "元");
                } else {
                    recharge_money.setText("人民币0元");
                }
            } else {
                data.get(i).setSelected(false);
            }
        }
        // The full refresh redraws every cell, so the previously selected cell loses its highlight
        // as well.
        adapter.notifyDataSetChanged();

        // Clearing the custom field fires onTextChanged with an empty string, which is skipped, so
        // the preview stays at the 人民币0元 set above.
        if (data.get(position).getMoney().equals("其他")) {
            recharge_other_quantity.setVisibility(View.VISIBLE);
            input_recharge_quantity.setText("");
        } else {
            recharge_other_quantity.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRequestSuccess(String json) {
        Gson gson = new Gson();
        wxPayResult = gson.fromJson(json, WxPayResult.class);
        // Only a success code with a non-null data object goes on to the WeChat request.
        if (wxPayResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            if (wxPayResult.getData() != null) {
                wxPay(wxPayResult.getData());
            }
        } else {
            ToastUtils.showToast(wxPayResult.getMsg());
        }
    }

    @Override
    public void getRequestFailed() {
        wechat_pay.setEnabled(true);
        ToastUtils.showToast("获取支付信息失败");
    }

    /**
     * Copies the server's order fields into a PayReq. The timestamp is converted to a string, and
     * packageValue is the fixed value that WeChat app payments use. If building or sending the
     * request throws, the button is re-enabled and the message is shown.
     */
    public void wxPay(WxPayResult.DataBean data) {
        try {
            req = new PayReq();
            req.appId = data.getAppid();
            req.partnerId = data.getPartnerid();
            req.prepayId = data.getPrepayid();
            req.nonceStr = data.getNoncestr();
            req.timeStamp = String.valueOf(data.getTimestamp());
            req.packageValue = "Sign=WXPay";
            req.sign = data.getPaySign();
            req.extData = "app data";

            toPay();

        } catch (Exception e) {
            Log.e("PAY_GET", "异常：" + e.getMessage());
            wechat_pay.setEnabled(true);
            Toast.makeText(RechargeActivity.this, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //调用微信支付
    private void toPay() {
        api.sendReq(req);
        // The button comes back as soon as the request is handed to WeChat, not when the payment
        // finishes.
        wechat_pay.setEnabled(true);
    }
}
