/*
 * Shows a short toast through the application context, so callers need no Activity reference.
 */
package com.cs.zhongxun.util;

import android.widget.Toast;

import com.cs.zhongxun.base.BaseApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
