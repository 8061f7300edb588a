/*
 * Stores the application context in a static field during onCreate, installs Logger's Android
 * adapter and registers the custom red-packet message type with RongIM. It also offers a helper
 * that finds the name of the current process.
 */
package com.cs.zhongxun.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.cs.zhongxun.chat.RedPacketMessage;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;

/**
 * 应用入口：保存应用上下文给静态工具类使用，初始化日志。
 */
public class BaseApplication extends Application {

    /**
     * This stays null until onCreate has run, so getContext returns null before that.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 注册自定义消息类型 App:SimpleMsg
        RongIM.registerMessageType(RedPacketMessage.class);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 获得当前进程的名字
     */
    public static String getCurProcessName(Context context) {
        // Looks for this process's pid among the running processes. If the manager or its list is
        // unavailable, or nothing matches, it falls back to the process name declared in the
        // application info.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }
}
