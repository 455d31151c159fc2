/*
 * Shows short or long toasts through the application context, so callers need no Activity. The
 * call must run on a thread with a Looper, normally the UI thread.
 */
package com.sollavel.parents.utils;

import android.widget.Toast;

import com.sollavel.parents.base.MyApplication;

/**
 * Toast 工具类
 */
public class Toast_Util {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
