/*
 * Asks for a whole-number sponsorship amount, checks it against the available amount shown in the
 * dialog, and passes a valid one to ReleaseDetailPresenter.loveSponsor with the stored token and
 * the target id. Callers show the dialog, then call setId to supply the id and the available
 * amount. onClick validates and submits but does not dismiss; only the close icon does.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;
import com.cs.zhongxun.presenter.ReleaseDetailPresenter;
import com.cs.zhongxun.util.SharedPreferencesManager;
import com.cs.zhongxun.util.ToastUtils;

public class LoverSponsorDialog extends Dialog implements View.OnClickListener {
    private Context context;
    @BindView(R.id.love_sponsor)
    TextView love_sponsor;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.set_sponsor_amount) EditText set_sponsor_amount;
    @BindView(R.id.canuse_bounty_amount) TextView canuse_bounty_amount;

    ReleaseDetailPresenter presenter;

    public LoverSponsorDialog(@NonNull Context context, ReleaseDetailPresenter presenter) {
        super(context);
        this.context = context;
        this.presenter = presenter;
    }

    String id;

    /**
     * Writes to a bound view, so it must run after onCreate, that is after show(); before that
     * canuse_bounty_amount is still null.
     */
    public void setId(String id,String amount) {
        this.id=id;
        canuse_bounty_amount.setText(amount);
    }

    public LoverSponsorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_love_sponsor, null);
        setContentView(view);
        ButterKnife.bind(this);
        init();
        love_sponsor.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    private void init() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.love_sponsor:
                // An empty field stops here with a toast, before any parsing.
                if(set_sponsor_amount.getText().toString().equals("")){
                    ToastUtils.showToast("请输入赞助金额");
                    return;
                }
                // Both texts are compared as ints: 50 against an available 30 is rejected with a
                // toast, while 30 against 30 passes.
                if(Integer.parseInt(set_sponsor_amount.getText().toString())>Integer.parseInt(canuse_bounty_amount.getText().toString())){
                    ToastUtils.showToast("赞助金额超出可用金额");
                    return;
                }
                // The dialog stays open after submitting, and the presenter is given the raw text
                // rather than the parsed number.
                presenter.loveSponsor(context,SharedPreferencesManager.getToken(),id,set_sponsor_amount.getText().toString());
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }
}
