package com.baidu.mobstat;

import android.content.Context;

/**
 * Stand-in for Baidu Mobile Statistics (mtj-sdk): an analytics service, not rebuilt. The served jar
 * fails verification on the host and would report to Baidu's servers; page starts and ends are
 * only logged here.
 */
public class StatService {

    public static void onPageStart(Context context, String pageName) {
        android.util.Log.d("StatService", "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        android.util.Log.d("StatService", "page end " + pageName);
    }
}
