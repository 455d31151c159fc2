/*
 * Wraps a BluetoothDevice with the signal strength seen at scan time; the one-argument constructor
 * leaves the RSSI at 0.
 */
package com.minobex.blepenlib.data;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备（扫描或按 MAC 得到的笔）
 */
public class BleDevice {

    private final BluetoothDevice mDevice;
    private int mRssi;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BleDevice(BluetoothDevice device, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getName() {
        // The accessors tolerate a null device, giving a null name and MAC and an empty key.
        return mDevice == null ? null : mDevice.getName();
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    /** 名称 + MAC，openPenStream 存入 SharedPreferences 的 bleDeviceKey */
    public String getKey() {
        return mDevice == null ? "" : mDevice.getName() + mDevice.getAddress();
    }

    public int getRssi() {
        return mRssi;
    }
}
