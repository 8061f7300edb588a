/*
 * Bottom sheet for entering a bounty amount and confirming it. Each time the dialog is shown, it
 * asks MyWalletPresenter for wallet data. setTotalAmount writes the available amount into a label.
 * The confirm button checks the typed amount against a minimum of 50 and against that label before
 * passing the text to OnBountyComfireListener.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cs.zhongxun.R;
import com.cs.zhongxun.inter.OnBountyComfireListener;
import com.cs.zhongxun.presenter.MyWalletPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;

public class SetBountyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private Context context;
    EditText set_bounty_amount;
    TextView canuse_bounty_amount;
    TextView comfire_release;
    View close;
    OnBountyComfireListener listener;
    MyWalletPresenter presenter;
    String totalAmount;

    public SetBountyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Call only after onCreate, because the label is looked up there. A null amount leaves the
     * label unchanged, while the field still stores null.
     */
    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
        if (totalAmount != null)
            canuse_bounty_amount.setText(totalAmount);
    }

    public SetBountyDialog(@NonNull Context context, OnBountyComfireListener listener, MyWalletPresenter presenter) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.presenter = presenter;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_set_bounty, null);
        setContentView(inflate);
        set_bounty_amount = inflate.findViewById(R.id.set_bounty_amount);
        canuse_bounty_amount = inflate.findViewById(R.id.canuse_bounty_amount);
        comfire_release = inflate.findViewById(R.id.comfire_release);
        close = inflate.findViewById(R.id.close);
        getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth(); //宽度设置为屏幕宽度
        getWindow().setAttributes(p);
        getWindow().setWindowAnimations(R.style.mystyle);
        // Registering here makes onShow run on every show, so the wallet is requested again each
        // time the dialog opens.
        setOnShowListener(this);
        comfire_release.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comfire_release:
                // Checks run in order: empty text, below 50, then above the label's value. With
                // the label at "100", "60" passes, "40" gets the minimum message and "120" the
                // over-limit one; the label must hold a number when confirm is tapped.
                if (set_bounty_amount.getText().toString().equals("")) {
                    ToastUtils.showToast("请输入悬赏金额");
                } else if (Double.parseDouble(set_bounty_amount.getText().toString()) < 50) {
                    ToastUtils.showToast("最少悬赏50枚");
                } else if (Double.parseDouble(set_bounty_amount.getText().toString()) > Double.parseDouble(canuse_bounty_amount.getText().toString())) {
                    ToastUtils.showToast("悬赏金额超出可用金额");
                } else {
                    // Dismisses first, then passes the raw entered text, not the parsed number, to
                    // the listener.
                    dismiss();
                    listener.onBountyComfire(set_bounty_amount.getText().toString());
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Sends the saved token with the fixed arguments "1" and "10"; this class does nothing
        // with the reply.
        presenter.getMyWallet(context, SharedPreferencesManager.getToken(), "1", "10");
    }
}
