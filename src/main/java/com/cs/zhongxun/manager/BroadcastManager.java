/*
 * Keeps one registered receiver per action in a process-wide singleton built on the application
 * context. Registering an action again unregisters the previous receiver first. destroy
 * unregisters and forgets the receiver for an action. Every registration is matched by one
 * unregistration.
 */
package com.cs.zhongxun.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用内广播：按 action 注册接收者，destroy 时注销
 */
public class BroadcastManager {
    private static BroadcastManager instance;
    private Context mContext;
    private Map<String, BroadcastReceiver> receiverMap = new HashMap<>();

    private BroadcastManager(Context context) {
        // The application context lets the singleton outlive any activity that first requested it.
        mContext = context.getApplicationContext();
    }

    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return instance;
    }

    /**
     * 注册 action 的接收者；同一个 action 再次注册时替换原来的接收者
     */
    public void addAction(String action, BroadcastReceiver receiver) {
        // Removing the old entry before registering keeps at most one receiver per action, so a
        // repeated addAction does not leak a registration.
        BroadcastReceiver old = receiverMap.remove(action);
        if (old != null) {
            mContext.unregisterReceiver(old);
        }
        IntentFilter filter = new IntentFilter(action);
        // On API level 33 and later, the receiver is registered as not exported, so only
        // broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(receiver, filter);
        }
        receiverMap.put(action, receiver);
    }

    /**
     * 注销 action 的接收者
     */
    public void destroy(String action) {
        BroadcastReceiver receiver = receiverMap.remove(action);
        // Unknown or already destroyed actions are ignored, so calling destroy twice is harmless.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
    }
}
