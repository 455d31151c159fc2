/*
 * Wraps Android BLE for pens as a singleton that moves every system callback onto the main looper
 * before touching shared state. A scan keeps a list of unique devices by MAC address and ends
 * through cancelScan, either when called or on timeout. Each connect builds a Connection that owns
 * its BluetoothGatt, a timeout, and maps from characteristic UUID to notify listeners and pending
 * writes. A Connection counts as connected only after service discovery succeeds, and notify,
 * stopNotify and write refuse to act before then. A typical order is init, scan, cancelScan,
 * connect, and then notify or write from onConnectSuccess.
 */
package com.minobex.blepenlib;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BleNotifyCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.callback.BleWriteCallback;
import com.minobex.blepenlib.constant.Constant;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;
import com.minobex.blepenlib.utils.BleLog;
import com.minobex.blepenlib.utils.HexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙笔的连接层（android.bluetooth BLE）：扫描名称以 "TD" 开头的笔、连接（按设备或 MAC）、
 * 打开/关闭通知、写命令、断开。先调用 {@link #init(Application)}。所有回调都在主线程。
 */
public class BlePenManager {

    /**
     * Milliseconds until the posted mScanTimeout calls cancelScan, which reports onScanFinished
     * with the devices collected so far.
     */
    public static final long SCAN_TIMEOUT = 10000;
    /**
     * Milliseconds until Connection.timeout fails a connection whose services have not been
     * discovered yet.
     */
    public static final long CONNECT_TIMEOUT = 10000;
    /**
     * Client Characteristic Configuration descriptor (Bluetooth 0x2902); writing it turns
     * notifications on or off on the remote side.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Created lazily by getInstance.
     */
    private static BlePenManager instance;

    private Application mContext;
    private Handler mHandler;
    /**
     * At most one Connection per MAC address, because connect closes and replaces any existing
     * entry. Insertion order is kept, so disconnectAllDevice walks connections in the order they
     * were made.
     */
    private final Map<String, Connection> mConnections = new LinkedHashMap<>();

    /**
     * True from a successful scan until cancelScan; a second scan call while it is true reports
     * onScanStarted(false).
     */
    private boolean mScanning;
    /** ScanCallback（5.0 起）或 BluetoothAdapter.LeScanCallback */
    private Object mScanCallback;
    /**
     * Listener for the running scan. cancelScan clears it before calling onScanFinished.
     */
    private BleScanCallback mBleScanCallback;
    /**
     * A new list for each scan, holding one entry per MAC address. It is handed to onScanFinished.
     */
    private List<BleDevice> mScanResults;
    /**
     * One shared instance, so the timeout, onScanFailed and cancelScan's removeCallbacks all refer
     * to the same runnable.
     */
    private final Runnable mScanTimeout = new Runnable() {
        @Override
        public void run() {
            cancelScan();
        }
    };

    /**
     * Private: obtain the object through getInstance.
     */
    private BlePenManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized BlePenManager getInstance() {
        if (instance == null) {
            instance = new BlePenManager();
        }
        return instance;
    }

    /** 初始化（Application 中调用一次），清掉上一次的连接与扫描 */
    public void init(Application app) {
        // The Application context is used for the Bluetooth system service and for connectGatt, so
        // it stays valid beyond any one activity.
        mContext = app;
        mConnections.clear();
        mScanning = false;
        mScanCallback = null;
        mBleScanCallback = null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns null if init has not run or the system has no Bluetooth manager; every caller treats
     * null as failure.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = mContext == null ? null : (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Rebuilt when missing or bound to another looper, so every post from this class runs on the
     * main thread.
     */
    private Handler handler() {
        if (mHandler == null || mHandler.getLooper() != Looper.getMainLooper()) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    // ------------------------------------ 扫描 ------------------------------------

    public void scan(final BleScanCallback callback) {
        // Refuses with onScanStarted(false) when there is no adapter, the adapter is off, a scan
        // is already running, or on API 21+ no LE scanner is available. Otherwise it sets the scan
        // state and reports success before starting the platform scan, so the listener is ready
        // when results arrive.
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !adapter.isEnabled() || mScanning
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && adapter.getBluetoothLeScanner() == null) {
            callback.onScanStarted(false);
            return;
        }
        mScanning = true;
        mBleScanCallback = callback;
        mScanResults = new ArrayList<>();
        callback.onScanStarted(true);
        // Armed before the platform scan starts; cancelScan removes it, so it cannot end a later
        // scan.
        handler().postDelayed(mScanTimeout, SCAN_TIMEOUT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A new callback object for each scan; found compares against this identity to drop
            // results from a scan that has already ended.
            mScanCallback = new PenScanCallback();
            // No scan filters are passed. The name-prefix filter is applied in found.
            adapter.getBluetoothLeScanner().startScan(null,
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), (ScanCallback) mScanCallback);
        } else {
            mScanCallback = new PenLeScanCallback();
            adapter.startLeScan((BluetoothAdapter.LeScanCallback) mScanCallback);
        }
    }

    /**
     * API 21+ path. The name is taken from the advertised scan record first, and falls back to the
     * device's cached name when the record has none.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class PenScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            ScanRecord record = result.getScanRecord();
            String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName();
            found(this, result.getDevice(), name, result.getRssi());
        }

        @Override
        public void onScanFailed(int errorCode) {
            BleLog.d("scan failed " + errorCode);
            // A platform scan failure is routed through the same timeout runnable on the main
            // thread, so it ends in cancelScan and still reports onScanFinished.
            handler().post(mScanTimeout);
        }
    }

    /** Android 4.4 及以下 */
    private class PenLeScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Pre-21 path: only the device's cached name is used, and the raw record bytes are
            // ignored.
            found(this, device, device.getName(), rssi);
        }
    }

    /**
     * Called on a binder thread and hops to the main thread. There, results are dropped if they
     * belong to a scan other than the current one (cancelScan nulls mScanCallback) or if the name
     * lacks the filter prefix. onLeScan fires for every matching advertisement, but onScanning and
     * the list entry happen only the first time a MAC is seen. Example: one pen advertising three
     * times gives three onLeScan calls, one onScanning call and one list entry.
     */
    private void found(final Object from, final BluetoothDevice device, final String name, final int rssi) {
        handler().post(new Runnable() {
            @Override
            public void run() {
                // When the identity check below passes, this listener is still set, because
                // cancelScan clears both fields together.
                BleScanCallback callback = mBleScanCallback;
                if (mScanCallback != from || name == null || !name.startsWith(Constant.DEVICE_NAME_FILTER)) {
                    return;
                }
                BleDevice bleDevice = new BleDevice(device, rssi);
                callback.onLeScan(bleDevice);
                // Linear search by MAC address to remove duplicates.
                for (BleDevice d : mScanResults) {
                    if (d.getMac().equals(bleDevice.getMac())) {
                        return;
                    }
                }
                mScanResults.add(bleDevice);
                callback.onScanning(bleDevice);
            }
        });
    }

    /** 停止扫描，回调 onScanFinished */
    public void cancelScan() {
        // Returns early when no scan is running, so a late timeout or a repeated call does nothing
        // and onScanFinished fires once per scan.
        if (!mScanning) {
            return;
        }
        handler().removeCallbacks(mScanTimeout);
        BluetoothAdapter adapter = getBluetoothAdapter();
        // If the adapter has been turned off, the platform stop is skipped, but the state below is
        // still reset.
        if (adapter != null && adapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (adapter.getBluetoothLeScanner() != null) {
                    adapter.getBluetoothLeScanner().stopScan((ScanCallback) mScanCallback);
                }
            } else {
                adapter.stopLeScan((BluetoothAdapter.LeScanCallback) mScanCallback);
            }
        }
        mScanning = false;
        // Nulling the callback makes any found runnables still queued drop their results.
        mScanCallback = null;
        // The listener is captured and the field cleared before the call, so a new scan started
        // inside onScanFinished keeps its own listener.
        BleScanCallback callback = mBleScanCallback;
        mBleScanCallback = null;
        callback.onScanFinished(mScanResults);
    }

    // ------------------------------------ 连接 ------------------------------------

    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        // Rejects a malformed MAC, or a missing adapter, with onConnectFail on a BleDevice that
        // wraps null. Otherwise it wraps the remote device and delegates to the device overload.
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(new BleDevice(null), new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return null;
        }
        return connect(new BleDevice(adapter.getRemoteDevice(mac)), callback);
    }

    /**
     * Checks the device and adapter, replaces any Connection for the same MAC, registers the new
     * one, reports onStartConnect, arms the timeout and only then calls connectGatt. It returns
     * the BluetoothGatt, or null on any failure, and the result arrives later as onConnectSuccess
     * or onConnectFail.
     */
    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (bleDevice == null || bleDevice.getDevice() == null) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!"));
            return null;
        }
        if (adapter == null || !adapter.isEnabled()) {
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"));
            return null;
        }
        // Removed from the map before close, so close's identity check does nothing here and the
        // new entry put below is not disturbed.
        Connection old = mConnections.remove(bleDevice.getMac());
        if (old != null) {
            old.close();
        }
        final Connection c = new Connection(bleDevice, callback);
        mConnections.put(bleDevice.getMac(), c);
        callback.onStartConnect();
        // Armed before connectGatt, so a connect that never reaches service discovery fails after
        // CONNECT_TIMEOUT.
        handler().postDelayed(c.timeout, CONNECT_TIMEOUT);
        BluetoothDevice device = bleDevice.getDevice();
        // autoConnect false makes a direct connection attempt. From API 23, TRANSPORT_LE forces LE
        // on dual-mode devices.
        c.gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? device.connectGatt(mContext, false, c.gattCallback, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(mContext, false, c.gattCallback);
        // fail closes the Connection, removes it from the map and reports onConnectFail before
        // null is returned.
        if (c.gatt == null) {
            c.fail(new BleException(BleException.ERROR_CODE_GATT, "connectGatt returned null"));
        }
        return c.gatt;
    }

    /**
     * True only after service discovery has succeeded, not as soon as the link comes up.
     */
    public boolean isConnected(BleDevice bleDevice) {
        Connection c = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        return c != null && c.connected;
    }

    /** 主动断开，回调 onDisConnected(true, ...) */
    public void disconnect(BleDevice bleDevice) {
        // Only requests the disconnect and marks it as user-initiated; cleanup and the callback
        // happen when the disconnected state arrives. If services were not yet discovered, that
        // arrival takes the failure path and reports onConnectFail instead.
        Connection c = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        if (c != null) {
            c.activeDisconnect = true;
            c.gatt.disconnect();
        }
    }

    public void disconnectAllDevice() {
        // Iterates a snapshot of the values, because connections leave the map as they close.
        for (Connection c : new ArrayList<>(mConnections.values())) {
            disconnect(c.device);
        }
    }

    // ------------------------------------ 通知 / 写 ------------------------------------

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        // Requires a connected Connection and a characteristic with NOTIFY or INDICATE. It enables
        // notification locally, registers the listener under the characteristic's UUID and writes
        // ENABLE_NOTIFICATION_VALUE to 0x2902. Success is reported right away when there is no
        // such descriptor; otherwise it comes from onDescriptorWrite.
        Connection c = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = c == null || !c.connected ? null : c.characteristic(uuidService, uuidNotify);
        if (ch == null || (ch.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, c == null || !c.connected
                    ? "This device not connect!" : "this characteristic not support notify!"));
            return;
        }
        if (!c.gatt.setCharacteristicNotification(ch, true)) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt setCharacteristicNotification fail"));
            return;
        }
        // Registered before the descriptor write so onDescriptorWrite can find it. A second notify
        // on the same UUID replaces the earlier listener.
        c.notifyCallbacks.put(ch.getUuid(), callback);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            callback.onNotifySuccess();
        } else if (!writeDescriptor(c.gatt, descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
            // If the descriptor write cannot be started, the registration is undone so no data or
            // late descriptor result reaches this listener.
            c.notifyCallbacks.remove(ch.getUuid());
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeDescriptor fail"));
        }
    }

    /**
     * Returns false when the device is not connected or the characteristic is missing. The
     * listener is removed first, so no more data is delivered whatever happens next. Returns true
     * only if the local disable succeeds and the descriptor write, when a descriptor exists, is
     * started.
     */
    public boolean stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
        Connection c = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        BluetoothGattCharacteristic ch = c == null || !c.connected ? null : c.characteristic(uuidService, uuidNotify);
        if (ch == null) {
            return false;
        }
        c.notifyCallbacks.remove(ch.getUuid());
        boolean ok = c.gatt.setCharacteristicNotification(ch, false);
        BluetoothGattDescriptor descriptor = ch.getDescriptor(CLIENT_CONFIG);
        return ok && (descriptor == null || writeDescriptor(c.gatt, descriptor, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE));
    }

    /**
     * Null or empty data fails before any connection check. The characteristic must allow WRITE or
     * WRITE_NO_RESPONSE, but the write is always issued with WRITE_TYPE_DEFAULT. The final result
     * comes from onCharacteristicWrite through the PendingWrite stored under the characteristic's
     * UUID.
     */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        Connection c = bleDevice == null ? null : mConnections.get(bleDevice.getMac());
        if (data == null || data.length == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty"));
            return;
        }
        BluetoothGattCharacteristic ch = c == null || !c.connected ? null : c.characteristic(uuidService, uuidWrite);
        if (ch == null || (ch.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, c == null || !c.connected
                    ? "This device not connect!" : "this characteristic not support write!"));
            return;
        }
        // Only one pending write is kept per characteristic. If a new write starts before the last
        // one completes, the earlier callback is replaced and never called.
        PendingWrite previous = c.writeCallbacks.put(ch.getUuid(), new PendingWrite(callback, data));
        boolean ok;
        if (Build.VERSION.SDK_INT >= 33) {
            // The API 33 overload returns a status code, where 0 means the write was queued.
            ok = c.gatt.writeCharacteristic(ch, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == 0;
        } else {
            // Before API 33, the bytes are staged on the characteristic object and then written.
            ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            ok = ch.setValue(data) && c.gatt.writeCharacteristic(ch);
        }
        if (!ok) {
            // If the new write fails to start, the earlier pending write is restored so its
            // completion is still reported.
            if (previous != null) {
                c.writeCallbacks.put(ch.getUuid(), previous);
            } else {
                c.writeCallbacks.remove(ch.getUuid());
            }
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail"));
        }
    }

    /**
     * True only means the write was queued; the outcome arrives in onDescriptorWrite. The API
     * split matches the one in write.
     */
    private static boolean writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        if (Build.VERSION.SDK_INT >= 33) {
            return gatt.writeDescriptor(descriptor, value) == 0;
        }
        return descriptor.setValue(value) && gatt.writeDescriptor(descriptor);
    }

    /**
     * Pairs the listener with the bytes sent, so success can echo them back and failure can show
     * them as hex.
     */
    private static class PendingWrite {
        final BleWriteCallback callback;
        final byte[] data;

        PendingWrite(BleWriteCallback callback, byte[] data) {
            this.callback = callback;
            this.data = data;
        }
    }

    /** 一支笔的连接：系统回调（binder 线程）都转到主线程处理 */
    private class Connection {
        final BleDevice device;
        final BleGattCallback callback;
        /**
         * Null until connectGatt returns.
         */
        BluetoothGatt gatt;
        /**
         * Set only when service discovery succeeds. It gates notify, stopNotify and write, and it
         * decides between the failure and disconnect paths.
         */
        boolean connected;
        /**
         * Set by disconnect and passed to onDisConnected.
         */
        boolean activeDisconnect;
        /**
         * Set first in close. Queued main-thread runnables check it so they ignore late system
         * events.
         */
        boolean closed;
        /**
         * Notify listeners keyed by characteristic UUID.
         */
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        /**
         * Writes awaiting onCharacteristicWrite, keyed by characteristic UUID, at most one each.
         */
        final Map<UUID, PendingWrite> writeCallbacks = new HashMap<>();

        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // Acts only if services have not been discovered yet; a successful discovery also
                // removes this runnable.
                if (!connected) {
                    fail(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            }
        };

        Connection(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        /**
         * Returns null when the service or characteristic is absent. UUID.fromString throws
         * IllegalArgumentException for a malformed string. Callers reach this only after the
         * connected check, so gatt is set.
         */
        BluetoothGattCharacteristic characteristic(String service, String characteristic) {
            BluetoothGattService s = gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        }

        /**
         * Marks the connection closed before anything else, so pending runnables bail out. It
         * cancels the timeout and releases the GATT client. The map entry is removed only if it is
         * still this object, so closing a replaced connection does not remove its successor.
         */
        void close() {
            closed = true;
            handler().removeCallbacks(timeout);
            if (gatt != null) {
                gatt.disconnect();
                gatt.close();
            }
            if (mConnections.get(device.getMac()) == this) {
                mConnections.remove(device.getMac());
            }
        }

        /**
         * Closes before reporting, so isConnected is already false inside onConnectFail.
         */
        void fail(BleException e) {
            close();
            callback.onConnectFail(device, e);
        }

        /**
         * Runs on a binder thread. Each override posts its work to the main thread, where the
         * Connection fields are read and written.
         */
        final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (closed) {
                            return;
                        }
                        // When the link is up, service discovery starts, and onConnectSuccess
                        // waits for its result. A connected state with a non-success status is
                        // ignored here and is left to the timeout.
                        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                            if (!g.discoverServices()) {
                                fail(new BleException(BleException.ERROR_CODE_GATT, "discoverServices fail"));
                            }
                        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                            // A disconnect before discovery completes counts as a connect failure.
                            // A disconnect afterwards closes the connection and reports
                            // onDisConnected with the status.
                            if (!connected) {
                                fail(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status " + status));
                            } else {
                                close();
                                callback.onDisConnected(activeDisconnect, device, g, status);
                            }
                        }
                    }
                });
            }

            @Override
            public void onServicesDiscovered(final BluetoothGatt g, final int status) {
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (closed) {
                            return;
                        }
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            fail(new BleException(BleException.ERROR_CODE_GATT, "discover services status " + status));
                            return;
                        }
                        // The timeout is cancelled and connected is set before the callback, so
                        // notify or write called inside onConnectSuccess passes the connected
                        // check.
                        handler().removeCallbacks(timeout);
                        connected = true;
                        callback.onConnectSuccess(device, g, status);
                    }
                });
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
                // Pre-33 overload: the bytes are read from the characteristic.
                changed(ch.getUuid(), ch.getValue());
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
                // API 33 overload: the bytes arrive as a parameter.
                changed(ch.getUuid(), value);
            }

            private void changed(final UUID uuid, byte[] value) {
                // Copied on the binder thread so the posted runnable delivers the bytes exactly as
                // received; null becomes an empty array.
                final byte[] data = value == null ? new byte[0] : value.clone();
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is looked up at delivery time, so a stopNotify between
                        // receipt and delivery suppresses the data.
                        BleNotifyCallback cb = notifyCallbacks.get(uuid);
                        if (cb != null && !closed) {
                            cb.onCharacteristicChanged(data);
                        }
                    }
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, final BluetoothGattCharacteristic ch, final int status) {
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the entry means each pending write completes once. Writes that
                        // no longer have an entry, such as replaced ones, are ignored.
                        PendingWrite w = writeCallbacks.remove(ch.getUuid());
                        if (w == null) {
                            return;
                        }
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // The first two arguments are fixed at 1 and the whole array is passed
                            // back.
                            w.callback.onWriteSuccess(1, 1, w.data);
                        } else {
                            w.callback.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT,
                                    "write " + HexUtil.formatHexString(w.data, false) + " status " + status));
                        }
                    }
                });
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, final BluetoothGattDescriptor descriptor, final int status) {
                handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Matched through the descriptor's characteristic UUID. Descriptor writes
                        // from stopNotify find no listener, since it was removed earlier, and are
                        // ignored.
                        BleNotifyCallback cb = notifyCallbacks.get(descriptor.getCharacteristic().getUuid());
                        if (cb == null) {
                            return;
                        }
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            cb.onNotifySuccess();
                        } else {
                            // A failed enable unregisters the listener, so later data for that
                            // UUID is not delivered.
                            notifyCallbacks.remove(descriptor.getCharacteristic().getUuid());
                            cb.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "write descriptor status " + status));
                        }
                    }
                });
            }
        };
    }
}
