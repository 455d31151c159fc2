package com.minobex.blepenlib.data;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for the BLE pen library's BleDevice (the library's data classes are not in the tree):
 * a Bluetooth device as found by a scan.
 */
public class BleDevice {

    private final BluetoothDevice mDevice;

    public BleDevice(BluetoothDevice device) {
        mDevice = device;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public String getKey() {
        return mDevice == null ? "" : mDevice.getName() + mDevice.getAddress();
    }
}
