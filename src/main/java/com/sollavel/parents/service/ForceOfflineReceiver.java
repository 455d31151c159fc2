/*
 * Clears the saved login data in the shared preferences from MyApplication and returns the user to
 * the login screen whenever this broadcast arrives. onReceive does it all in one pass: it removes
 * six keys, shows a toast, then starts LoginActivity as the root of a fresh task.
 */
package com.sollavel.parents.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollavel.parents.activity.LoginActivity;
import com.sollavel.parents.base.MyApplication;
import com.sollavel.parents.chengtianqi.ToastUtils;
import com.sollavel.parents.utils.SPUtils;

/**
 * 强制下线（com.sollavel.parents.FORCE_OFFLINE，登录失效时由推送回执、ErrorCodeUtils 发出）：
 * 与退出登录一样清掉登录信息，回到登录页
 */
public class ForceOfflineReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.sollavel.parents.FORCE_OFFLINE";

    @Override
    public void onReceive(Context context, Intent intent) {
        SPUtils mSpUtils = MyApplication.getSPUtils();
        mSpUtils.remove("loginstate");
        mSpUtils.remove("key");
        mSpUtils.remove("pi_id");
        mSpUtils.remove("current_user");
        mSpUtils.remove("stuid");
        mSpUtils.remove("si_class_code");
        ToastUtils.showShortToast(context, "登录已失效，请重新登录");
        Intent login = new Intent(context, LoginActivity.class);
        // NEW_TASK is needed because the receiver's context need not be an Activity, and
        // CLEAR_TASK drops the old back stack so Back cannot return to logged-in screens.
        login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(login);
    }
}
