/*
 * Shows a confirm/cancel dialog for deleting shopping-cart content and reports a confirmation to
 * the caller by posting message 1 to the Handler passed in. onCreate inflates the layout, binds
 * the two text views through ButterKnife, then wires both to onClick; either button closes the
 * dialog.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cs.zhongxun.R;

public class DeleteShoppingcarDialog extends Dialog implements View.OnClickListener {
    private Context context;
    @BindView(R.id.delete_shoppingcar_comfire)
    TextView delete_shoppingcar_comfire;
    @BindView(R.id.delete_shoppingcar_cancle) TextView delete_shoppingcar_cancle;

    /**
     * Set only by the first constructor; the caller's handleMessage sees what == 1 when the user
     * confirms.
     */
    Handler handler;

    public DeleteShoppingcarDialog(@NonNull Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
    }

    /**
     * This constructor leaves handler null; confirming then only closes the dialog.
     */
    public DeleteShoppingcarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_shoppingcar, null);
        setContentView(view);
        // Binding has to follow setContentView, since ButterKnife looks the views up in the
        // window's decor view; the listener calls below would hit null fields if binding came
        // after them.
        ButterKnife.bind(this);
        init();
        delete_shoppingcar_comfire.setOnClickListener(this);
        delete_shoppingcar_cancle.setOnClickListener(this);

    }

    private void init() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.delete_shoppingcar_cancle:
                dismiss();
                break;
            case R.id.delete_shoppingcar_comfire:
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
                dismiss();
                break;
        }
    }
}
