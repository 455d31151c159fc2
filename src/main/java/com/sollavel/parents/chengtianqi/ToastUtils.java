/*
 * Shows the given text as a short or long toast. Each call creates and shows a new Toast.
 */
package com.sollavel.parents.chengtianqi;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 相关工具类
 */
public class ToastUtils {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
