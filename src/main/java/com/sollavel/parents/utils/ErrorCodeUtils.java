/*
 * Treats error codes "2" and "3" as an expired login: it broadcasts the force-offline action and
 * returns true. Any other code, null included, returns false.
 */
package com.sollavel.parents.utils;

import android.app.Activity;
import android.content.Intent;

import com.sollavel.parents.service.ForceOfflineReceiver;

/**
 * 错误码处理：2、3 为登录失效，与推送回执相同，发出强制下线广播
 */
public class ErrorCodeUtils {

    public static boolean checkUserid(String errcode, Activity activity) {
        if ("2".equals(errcode) || "3".equals(errcode)) {
            activity.sendBroadcast(new Intent(ForceOfflineReceiver.ACTION));
            return true;
        }
        return false;
    }
}
