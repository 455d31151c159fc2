/*
 * Receives the result of Updater.downloadAndUnzip, posted to the main thread.
 */
package com.minobex.blepenlib.callback;

import java.util.ArrayList;

/**
 * 固件下载解压的结果：每个元素是一包（SparseArray&lt;String&gt;，帧序号 → 十六进制命令），失败时为 null
 */
public interface BleDownLoadCallback {

    void onDownLoadFirmware(ArrayList fileList);
}
