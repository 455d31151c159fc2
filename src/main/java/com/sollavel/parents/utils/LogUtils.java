/*
 * Wraps android.util.Log with a global on/off switch, a level filter and a default tag, all set
 * through init.
 */
package com.sollavel.parents.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static boolean logSwitch = true;
    private static char logFilter = 'v';
    private static String tag = "TAG";

    public static void init(boolean logSwitch, boolean log2FileSwitch, char logFilter, String tag) {
        LogUtils.logSwitch = logSwitch;
        LogUtils.logFilter = logFilter;
        LogUtils.tag = tag;
    }

    /**
     * The one-argument forms log under the default tag.
     */
    public static void d(Object msg) {
        d(tag, msg);
    }

    public static void d(String tag, Object msg) {
        // The filter letter is the lowest level shown: 'v' or 'd' lets debug through, 'i' blocks
        // it. Errors ignore the filter and follow only the switch.
        if (logSwitch && (logFilter == 'v' || logFilter == 'd')) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        i(tag, msg);
    }

    public static void i(String tag, Object msg) {
        if (logSwitch && (logFilter == 'v' || logFilter == 'd' || logFilter == 'i')) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(tag, msg);
    }

    public static void e(String tag, Object msg) {
        if (logSwitch) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
