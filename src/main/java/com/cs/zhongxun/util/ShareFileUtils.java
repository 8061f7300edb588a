/*
 * Sends plain text straight to WeChat's share screen through an explicit ACTION_SEND intent. It
 * first checks that the package is installed and otherwise only shows a toast.
 */
package com.cs.zhongxun.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * 用系统分享把文字发给微信好友
 */
public class ShareFileUtils {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static void shareWechatFriend(Context context, String content) {
        if (!isInstallApp(context, WECHAT_PACKAGE)) {
            Toast.makeText(context, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The explicit component skips the system chooser. If the installed app lacks this
        // activity, startActivity throws ActivityNotFoundException.
        intent.setComponent(new ComponentName(WECHAT_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content == null ? "" : content);
        // This flag lets a context that is not an Activity start the share screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstallApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
