/*
 * Passes the connection check on to NetworkUtils in this package.
 */
package com.sollavel.parents.utils;

import android.content.Context;

/**
 * 网络判断
 */
public class NetUtils {

    public static boolean hasNetwork(Context context) {
        return NetworkUtils.isConnected(context);
    }
}
