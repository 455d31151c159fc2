/*
 * Scan listener where only onLeScan has an empty default, so subclasses must handle the start,
 * each new pen and the final list.
 */
package com.minobex.blepenlib.callback;

import com.minobex.blepenlib.data.BleDevice;

import java.util.List;

/**
 * 扫描回调（主线程）：onLeScan 每条广播一次，onScanning 每支新笔一次
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
