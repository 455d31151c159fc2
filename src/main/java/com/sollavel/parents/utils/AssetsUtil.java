/*
 * Treats two cast receivers as the same when their IP and port match, so separately found info
 * objects for one device count as equal; a null argument gives false.
 */
package com.sollavel.parents.utils;

import android.text.TextUtils;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * 投屏设备列表工具
 */
public class AssetsUtil {

    /** 是否为同一台接收端（ip 与遥控端口相同） */
    public static boolean isContains(LelinkServiceInfo selectInfo, LelinkServiceInfo info) {
        return selectInfo != null && info != null && TextUtils.equals(selectInfo.getIp(), info.getIp())
                && selectInfo.getPort() == info.getPort();
    }
}
