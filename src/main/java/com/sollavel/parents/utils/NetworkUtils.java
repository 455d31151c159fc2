/*
 * Delegates to the class of the same name in the chengtianqi package.
 */
package com.sollavel.parents.utils;

import android.content.Context;

/**
 * 网络是否连接
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return com.sollavel.parents.chengtianqi.NetworkUtils.isConnected(context);
    }
}
