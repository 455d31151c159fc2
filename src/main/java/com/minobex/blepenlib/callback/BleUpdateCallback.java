package com.minobex.blepenlib.callback;

/**
 * 固件升级进度：step 1 下载解压、2 进入 boot 并重启、3 写入固件、4 笔端重启；
 * onUpdateFinished code 0 成功，1 下载解压失败，2 重连失败，4 升级失败
 */
public interface BleUpdateCallback {

    void onUpdateStart();

    /**
     * step is one of the four stages listed above.
     */
    void onUpdating(int step, String desc, int percent);

    void onUpdateFinished(int code, String desc);
}
