package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Baidu Mobile Statistics (com.baidu.mobstat:mtj-sdk): the served 4.0.7.6 fails bytecode
 * verification once instrumented on the host (VerifyError in StatService.start), and its page statistics
 * go to Baidu's servers. The page start/end the app reports are only logged.
 */
public class StatService {

    public static void onPageStart(Context context, String pageName) {
        Log.d("StatService", "page start: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d("StatService", "page end: " + pageName);
    }
}
