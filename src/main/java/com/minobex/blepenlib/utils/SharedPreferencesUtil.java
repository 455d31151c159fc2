/*
 * Caches one wrapper around a private preferences file, tied to the application context.
 */
package com.minobex.blepenlib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 库自己的 SharedPreferences（文件 blepenlib）：记住已连接笔的 bleDeviceKey / bleDeviceMac
 */
public class SharedPreferencesUtil {

    private static final String NAME = "blepenlib";
    private static SharedPreferencesUtil instance;

    private final Context context;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The wrapper is rebuilt only when a different application context arrives. Activity
        // contexts resolve to the same application context, so the wrapper holds no activity.
        if (instance == null || instance.context != app) {
            instance = new SharedPreferencesUtil(app);
        }
        return instance;
    }

    public void putSP(String key, String value) {
        // apply writes to disk asynchronously.
        sp.edit().putString(key, value).apply();
    }

    public String getSP(String key) {
        // A missing key reads as an empty string.
        return sp.getString(key, "");
    }
}
