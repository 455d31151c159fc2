/*
 * Writes debug logs under one tag. The tag and the on/off switch are public static fields, so the
 * host app can rename or silence all output.
 */
package com.minobex.blepenlib.utils;

import android.util.Log;

/**
 * 库的日志
 */
public class BleLog {

    public static String defaultTag = "BlePenLib";
    public static boolean isPrint = true;

    public static void d(String msg) {
        if (isPrint && msg != null) {
            Log.d(defaultTag, msg);
        }
    }
}
