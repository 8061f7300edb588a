/*
 * Static accessors for one private preferences file, opened through the application context on
 * every call. Reads return "", false or 0 when a key is missing. Writes use apply, so later reads
 * see them at once while the write to disk happens asynchronously.
 */
package com.cs.zhongxun.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.cs.zhongxun.base.BaseApplication;

/**
 * 应用设置（SharedPreferences "zhongxun"）
 */
public class SharedPreferencesManager {

    private static final String NAME = "zhongxun";

    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getToken() {
        return getValue("zhongxuntoken");
    }

    /**
     * A key must be read with the type it was written with; reading an int key here throws
     * ClassCastException.
     */
    public static String getValue(String key) {
        return sp().getString(key, "");
    }

    public static boolean getValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static boolean getBooleanValue(String key) {
        return sp().getBoolean(key, false);
    }

    public static int getIntValue(String key) {
        return sp().getInt(key, 0);
    }

    public static void setValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void setValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void setValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
