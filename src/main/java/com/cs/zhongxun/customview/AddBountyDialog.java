/*
 * Bottom-anchored, screen-wide dialog in which the user enters a bounty amount and it is checked
 * against their wallet balance. Each time the dialog is shown, onShow posts the saved token to the
 * wallet endpoint on OkHttp's worker thread. onResponse stores the body in res and sends message
 * 1. The handler then parses it on the thread that created the dialog and writes the balance into
 * canuse_bounty_amount. The confirm check reads that same text view as its upper bound, so the
 * shown balance and the limit are one value, and a valid amount is handed on as the raw input
 * string.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.base.CommonAclient;
import com.cs.zhongxun.bean.MyWalletBean;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.inter.OnBountyComfireListener;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AddBountyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private Context context;
    private Gson gson = new Gson();
    TextView canuse_bounty_amount;
    View close;
    TextView comfire_release;
    EditText set_bounty_amount;
    private MyWalletBean myWallet;
    /**
     * Last total_money read from a successful wallet response; it stays null until one arrives.
     */
    String totalAmount;
    OnBountyComfireListener listener;
    /**
     * Raw wallet response body, written on the network thread before message 1 is sent and read
     * afterwards by the handler.
     */
    String res;

    public AddBountyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AddBountyDialog(@NonNull Context context, OnBountyComfireListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_bounty, null);
        setContentView(view);
        set_bounty_amount = (EditText) view.findViewById(R.id.set_bounty_amount);
        canuse_bounty_amount = (TextView) view.findViewById(R.id.canuse_bounty_amount);
        comfire_release = (TextView) view.findViewById(R.id.comfire_release);
        close = view.findViewById(R.id.close);
        // Gravity, width and animation are applied to the window after setContentView, and
        // setAttributes is what makes the new width take effect, giving a full-width sheet at the
        // bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();//设定宽度为屏幕宽度
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.mystyle);
        comfire_release.setOnClickListener(this);
        close.setOnClickListener(this);
        // Registering the show listener makes every show, not just the first, fetch the balance
        // again.
        setOnShowListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.comfire_release:
                // The checks run in order, so an empty field gives a toast before anything is
                // parsed. Example: input 60 with a shown balance of 45.5 passes the 50 minimum but
                // fails 60 > 45.5; input 50 with a balance of 80 passes all three.
                if (set_bounty_amount.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入悬赏金额");
                } else if (Double.parseDouble(set_bounty_amount.getText().toString()) < 50) {
                    ToastUtils.showToast("最少悬赏50枚");
                } else if (Double.parseDouble(set_bounty_amount.getText().toString()) > Double.parseDouble(canuse_bounty_amount.getText().toString())) {
                    ToastUtils.showToast("悬赏金额超出可用金额");
                } else {
                    // The dialog is dismissed first, then the listener receives the text exactly
                    // as typed, for example "50", not a parsed number.
                    dismiss();
                    listener.onBountyComfire(set_bounty_amount.getText().toString());
                }
                break;
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the dialog; that is what lets the network result reach the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The response string is stored in the res field by onResponse before message 1 is
                // sent. An empty body or an error page is no answer: the shown balance stays.
                try {
                    myWallet = gson.fromJson(res, MyWalletBean.class);
                } catch (JsonSyntaxException e) {
                    myWallet = null;
                }
                if (myWallet == null) {
                    return;
                }
                // On success with data, a null total_money is shown as 0, and with no data the
                // previous text stays. Any other code shows the server's msg instead.
                if (myWallet.getCode() == Code.RESPONSE_SUCCESS_CODE) {
                    if (myWallet.getData() != null) {
                        totalAmount = myWallet.getData().getTotal_money();
                        if (totalAmount != null) {
                            canuse_bounty_amount.setText(totalAmount);
                        } else {
                            canuse_bounty_amount.setText("0");
                        }
                    }
                } else {
                    ToastUtils.showToast(myWallet.getMsg());
                }
            }
        }
    };

    @Override
    public void onShow(DialogInterface dialog) {
        OkHttpClient client = new OkHttpClient();
        // page and limit are sent as the fixed strings 0 and 10 along with the token.
        RequestBody body = new FormBody.Builder().add("token", SharedPreferencesManager.getValue("zhongxuntoken"))
                .add("page", "0")
                .add("limit", "10")
                .build();
        Request request = new Request.Builder()
                .url(CommonAclient.getHost() + "Member/getMyWallet")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once and is read here on OkHttp's thread; views are
                // not touched until the handler runs.
                res = response.body().string();
                Logger.e("--我的钱包--" + res);
                handler.sendEmptyMessage(1);
            }
        });
    }
}
