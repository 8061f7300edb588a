/*
 * Sets the status bar background and icon tone on API level M and above; older versions are left
 * untouched.
 */
package com.cs.zhongxun.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏：isLight 为 true 时白底深色字，否则透明底浅色字
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // setStatusBarColor has an effect only while this flag is set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = activity.getWindow().getDecorView();
        if (isLight) {
            activity.getWindow().setStatusBarColor(Color.WHITE);
            // setSystemUiVisibility replaces the whole flag set, so either branch clears any other
            // system UI flags set earlier on the decor.
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
