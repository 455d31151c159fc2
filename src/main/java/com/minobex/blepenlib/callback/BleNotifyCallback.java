/*
 * Abstract hooks for enabling notifications: one success-or-failure result, then a stream of raw
 * data packets.
 */
package com.minobex.blepenlib.callback;

import com.minobex.blepenlib.exception.BleException;

/**
 * 打开通知的回调，之后笔端上报的每包数据走 onCharacteristicChanged（主线程）
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
