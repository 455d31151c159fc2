/*
 * Wraps one private SharedPreferences file, named by the constructor and opened through the
 * application context from MyApplication. Writes use apply, so a read right after sees the new
 * value in memory while the disk write may still be pending.
 */
package com.sollavel.parents.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollavel.parents.base.MyApplication;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(String spName) {
        // MyApplication.getContext must already return a context when this runs.
        sp = MyApplication.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Missing keys give -1 for ints, "" for strings and false for booleans.
     */
    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
