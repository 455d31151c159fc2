package com.hpplay.common.utils;

import android.util.Log;

/** Stand-in for the Lelink SDK's log (the SDK is not served): writes to android.util.Log. */
public class LeLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, Throwable e) {
        Log.w(tag, e);
    }
}
