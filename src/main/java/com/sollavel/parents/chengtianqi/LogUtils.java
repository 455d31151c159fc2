/*
 * A static pass-through logger. Each method forwards its arguments unchanged to the matching
 * method of com.sollavel.parents.utils.LogUtils, so both classes share that class's switches,
 * filter and tag.
 */
package com.sollavel.parents.chengtianqi;

import android.content.Context;

/**
 * 日志相关工具类（与 utils.LogUtils 共用同一开关）
 */
public class LogUtils {

    /**
     * The Context is not passed on; only the two switches, the filter char and the tag reach the
     * other class.
     */
    public static void init(Context context, boolean logSwitch, boolean log2FileSwitch, char logFilter, String tag) {
        com.sollavel.parents.utils.LogUtils.init(logSwitch, log2FileSwitch, logFilter, tag);
    }

    public static void d(Object msg) {
        com.sollavel.parents.utils.LogUtils.d(msg);
    }

    public static void d(String tag, Object msg) {
        com.sollavel.parents.utils.LogUtils.d(tag, msg);
    }

    public static void i(Object msg) {
        com.sollavel.parents.utils.LogUtils.i(msg);
    }

    public static void i(String tag, Object msg) {
        com.sollavel.parents.utils.LogUtils.i(tag, msg);
    }

    public static void e(Object msg) {
        com.sollavel.parents.utils.LogUtils.e(msg);
    }

    public static void e(String tag, Object msg) {
        com.sollavel.parents.utils.LogUtils.e(tag, msg);
    }
}
