/*
 * Walks the pen library's steps in order: init, scan, stop at the first device reported, connect,
 * then open the pen stream with this object as its callback. Stream callbacks then fill the public
 * fields, which a test reads. Callbacks not needed here are left empty.
 */
package com.minobex.blepenlib;

import android.app.Application;
import android.bluetooth.BluetoothGatt;

import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BlePenStreamCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;

import java.util.ArrayList;
import java.util.List;

/** The README example: the caller's part of the pen library (scan, connect, open the pen stream, take coordinates). */
public class PenExample implements BlePenStreamCallback {

    /**
     * Set only after a connection succeeds; null until then.
     */
    public BleDevice pen;
    /**
     * Every battery report is appended in the order it arrives.
     */
    public final List<Integer> battery = new ArrayList<>();
    public String penInfo;
    public long penTime;
    public final List<String> coords = new ArrayList<>();

    public void start(Application app) {
        // init must run before scan, since this is where the manager gets the Application.
        BlePenManager.getInstance().init(app);
        BlePenManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice found) {       // a pen named "TD..." is in range
                // Scanning stops as soon as a device turns up, and that device is the one
                // connected.
                BlePenManager.getInstance().cancelScan();
                BlePenManager.getInstance().connect(found, new BleGattCallback() {
                    @Override
                    public void onStartConnect() {
                    }

                    @Override
                    public void onConnectFail(BleDevice d, BleException e) {
                    }

                    @Override
                    public void onConnectSuccess(BleDevice d, BluetoothGatt gatt, int status) {
                        pen = d;
                        // PenExample.this is needed because a plain this inside the anonymous
                        // callback would be the BleGattCallback.
                        BlePenStreamManager.getInstance().openPenStream(d, PenExample.this);
                    }

                    @Override
                    public void onDisConnected(boolean active, BleDevice d, BluetoothGatt gatt, int status) {
                    }
                });
            }

            @Override
            public void onScanFinished(List<BleDevice> found) {
            }
        });
    }

    @Override
    public void onCoordDraw(int state, String page, int x, int y, int force, int stroke, long time) {
        // Only the state matching this constant adds an entry; every other state is dropped.
        if (state == (byte) 0x8E) {                        // a point (0xE6 pen down, 0xE7 pen up)
            // Each entry is the page, a space, then x,y: page P1 with x 10 and y 20 gives "P1
            // 10,20".
            coords.add(page + " " + x + "," + y);
        }
    }

    @Override
    public void onRemainBattery(int value) {
        battery.add(value);
    }

    @Override
    public void onNewSession(String hardVersion, String softVersion, String syncNum) {
        // The three version fields are joined with single spaces.
        penInfo = hardVersion + " " + softVersion + " " + syncNum;
    }

    @Override
    public void onCurrentTime(long time) {
        penTime = time;
    }

    @Override public void onOpenPenStreamSuccess() { }
    @Override public void onOpenPenStreamFailure(BleException e) { }
    @Override public void onOffLineCoordDraw(int state, String page, int x, int y, int force, int stroke, long time, int all, int current) { }
    @Override public void onMemoryFillLevel(int value, int total) { }
    @Override public void onWarnActiveReport(int warnType) { }
    @Override public void onDisConnected(boolean active, BleDevice device) { }
}
