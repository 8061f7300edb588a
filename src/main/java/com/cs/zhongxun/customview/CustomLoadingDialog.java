/*
 * A progress dialog that starts with a default loading message; setContent swaps in other text.
 */
package com.cs.zhongxun.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 网络请求时的加载框
 */
public class CustomLoadingDialog extends ProgressDialog {

    public CustomLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs at creation, so a setContent call made before the first show is replaced by this
        // default; call it after show.
        setMessage("加载中...");
        super.onCreate(savedInstanceState);
    }

    public void setContent(String content) {
        setMessage(content);
    }
}
