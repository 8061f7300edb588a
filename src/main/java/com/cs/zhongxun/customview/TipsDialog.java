/*
 * Shows a non-cancellable-by-outside-touch dialog with agree and disagree buttons. Only agreeing
 * writes the "isFirst" preference as false. Both buttons close the dialog.
 */
package com.cs.zhongxun.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cs.zhongxun.R;
import com.cs.zhongxun.util.SharedPreferencesManager;

/**
 * 首次启动的用户协议与隐私政策提示，同意后不再拦截登录、注册等操作
 */
public class TipsDialog extends Dialog implements View.OnClickListener {

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        // Touching outside does not dismiss it, so the user has to pick one of the two buttons.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tips_disagree).setOnClickListener(this);
        findViewById(R.id.tips_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tips_disagree:
                dismiss();
                break;
            case R.id.tips_agree:
                // The flag is stored before dismissing, so anything that checks "isFirst" after
                // the dialog closes sees the agreement.
                SharedPreferencesManager.setValue("isFirst", false);
                dismiss();
                break;
        }
    }
}
