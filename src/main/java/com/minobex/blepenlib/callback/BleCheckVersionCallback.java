package com.minobex.blepenlib.callback;

/**
 * 固件版本检查的结果（主线程）
 */
public interface BleCheckVersionCallback {

    /**
     * @param hasNewVersion 服务器上有比笔端更新的固件
     * @param version       服务器上的最新版本
     * @param url           固件包下载地址，传给 BlePenStreamManager.updata
     */
    void onCheckVersion(boolean hasNewVersion, String version, String url);

    void onCheckFailure(String desc);
}
