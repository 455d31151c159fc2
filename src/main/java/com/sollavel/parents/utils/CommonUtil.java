/*
 * Reads system bar sizes from framework resources by name, returning 0 when a resource is missing,
 * and normalizes blank strings.
 */
package com.sollavel.parents.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 通用工具类
 */
public class CommonUtil {

    /** 状态栏高度 */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 导航栏高度（有导航栏时） */
    public static int getNavigationBarHeightIfRoom(Context context) {
        Resources res = context.getResources();
        int show = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // If the show-navigation-bar flag resource is missing or false, no room is reserved and 0
        // is returned before the height is looked up.
        if (show <= 0 || !res.getBoolean(show)) {
            return 0;
        }
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isNull(String s) {
        // The four-letter text "null" counts as empty, along with null and whitespace-only
        // strings; " null " with spaces around it does not.
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    /** 空串返回 null（Picasso 加载 null 时显示占位图） */
    public static String isStrEmpty(String s) {
        return isNull(s) ? null : s;
    }

    /** 空串显示为 "" */
    public static String isStringEmpty(String s) {
        return isNull(s) ? "" : s;
    }
}
