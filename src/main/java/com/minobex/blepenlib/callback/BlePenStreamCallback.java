/*
 * Listener interface for parsed pen data: session start with version strings, live and offline
 * stroke points, the stream-open result, the clock, battery, memory fill, warnings and
 * disconnection. Every method is abstract, so an implementer must supply each one, even as an
 * empty body.
 */
package com.minobex.blepenlib.callback;

import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;

/**
 * 处理蓝牙笔数据回调
 *  1）onNewSession、onCoordDraw【笔数据回调】；
 *  2）onOffLineCoordDraw【离线笔数据回调】；
 *  3）onOpenPenStreamSuccess、onOpenPenStreamFailure【打开笔数据流】；
 *  4）onRemainBattery【电量】；
 *  5）onMemoryFillLevel【存储空间】；
 *  6）onWarnActiveReport【主动上报的警告】；
 *  7）onDisConnected【连接断开】；
 */
public interface BlePenStreamCallback {

    //开始绘画
    void onNewSession(String hardVersion, String softVersion, String syncNum);
    //绘制笔画
    void onCoordDraw(int state, String pageAddress, int x, int y, int force,
                                int strokeNumber, long time);

    //绘制离线的笔画 totalSize 离线数据总数量 currentSize 当前数量
    void onOffLineCoordDraw(int state, String pageAddress, int x, int y, int force, int strokeNumber, long time, int totalSize, int currentSize);

    //openPenStream回调
    void onOpenPenStreamSuccess();
    /**
     * Success and failure come through two separate methods; this one carries the BleException for
     * the failed open.
     */
    void onOpenPenStreamFailure(BleException e);

    //当前时间
    void onCurrentTime(long currentTime);

    //电量
    void onRemainBattery(int battery);

    //存储空间
    void onMemoryFillLevel(int value, int total);

    //主动上报的警告
    void onWarnActiveReport(int warnType);

    /**
     * Unlike BleGattCallback.onDisConnected, this carries no BluetoothGatt or status, only the
     * flag and the device.
     */
    void onDisConnected(boolean isActiveDisConnected, BleDevice device);
}
