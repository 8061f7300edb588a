/*
 * Confirmation dialog for cancelling an order. The caller stores the order id with setOrderId
 * before the user confirms. Confirm passes that id to ComfireCancelOrderListener and closes the
 * dialog, while cancel just closes it. The id is null if setOrderId was never called.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;

public class CancelOrderDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.cancel_order_comfire)
    TextView cancel_order_comfire;
    @BindView(R.id.cancel_order_cancle)
    TextView cancel_order_cancle;
    private Context context;
    ComfireCancelOrderListener listener;
    String orderId;

    /**
     * The listener given here is invoked on confirm with the stored order id.
     */
    public CancelOrderDialog(@NonNull Context context, ComfireCancelOrderListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public CancelOrderDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_cancel_order, null));
        // Bound after setContentView so that the two buttons are found in the window.
        ButterKnife.bind(this);
        init();
        cancel_order_comfire.setOnClickListener(this);
        cancel_order_cancle.setOnClickListener(this);

    }

    private void init() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_order_comfire:
                // The listener runs before dismiss, so the dialog is still showing while it runs.
                listener.comfireCancelOrder(orderId);
                dismiss();
                break;
            case R.id.cancel_order_cancle:
                dismiss();
                break;
        }
    }

    /**
     * Callback for a confirmed cancellation; it gets the id last passed to setOrderId.
     */
    public interface ComfireCancelOrderListener {
        public void comfireCancelOrder(String orderId);
    }

}
