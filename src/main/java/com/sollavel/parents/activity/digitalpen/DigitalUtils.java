/*
 * Turns live pen strokes on printed pages into media pop-ups: each coordinate the pen stream
 * reports is matched against a fixed list of rectangles, and a hit opens a picture, web or video
 * dialog for that rectangle's URL. startPen must run first: it builds the stream, scan and
 * connection callbacks, then opens the pen stream only if the device given to the constructor is
 * already connected. The scan callback connects to a scanned device whose MAC equals the stored
 * one, and a successful connection calls initBle again to open the stream. Matching runs only
 * while setTestDialogEnable(true) is in effect. Each rectangle's showing flag, together with the
 * shared dialog field, stops one hotspot from reopening its dialog on every point of a stroke.
 */
package com.sollavel.parents.activity.digitalpen;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.sollavel.parents.utils.LogUtils;
import com.minobex.blepenlib.BlePenManager;
import com.minobex.blepenlib.BlePenStreamManager;
import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BlePenStreamCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.constant.Constant;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DigitalUtils {
    private static final String TAG = "DigitalUtils";
    /**
     * Context used to build every hotspot dialog, so it must be able to host dialogs when the pen
     * stream reports a hit.
     */
    public Context mContext = null;
    private BleDevice bleDevice;
    /**
     * MAC copied from the constructor's device; the scan callback connects only to a result whose
     * MAC equals this string.
     */
    private String mBleDeviceMac;
    private BleGattCallback mBleGattCallback;
    private BleScanCallback mBleScanCallback;
    private BlePenStreamCallback mBlePenStreamCallback;
    /**
     * Created in the constructor with the no-argument Handler constructor, so it is bound to the
     * Looper of the constructing thread, which must have one.
     */
    private MyHandle myHandle;
    /**
     * What-code for a scan request; the handler resends it to itself until a connection is seen.
     */
    private final int MSG_SCAN = 1;
    /**
     * Set to true by initBle once the device is connected, which ends the handler's chain of
     * delayed rescans.
     */
    private boolean isConnectedNow = false;
    /**
     * Checked in onCoordDraw; when false, pen points are logged nowhere and no hotspot matching
     * happens at all.
     */
    private boolean mIsTestEnable = false;//位置识别弹出框
    /**
     * Shown and dismissed by the scan and connection callbacks, each time only if it is non-null
     * and in the opposite showing state.
     */
    private ProgressDialog progressDialog;

    /**
     * Each rectangle is also stored in plainRectsList, which is the only collection showHotSpotAt
     * searches; these fields just hold the same objects.
     */
    private PlainRect plainRectTest1;
    private PlainRect plainRectTest2;
    private PlainRect plainRectTest3;
    private PlainRect plainRectTest4;
    private PlainRect plainRectTest5;
    private PlainRect plainRectTest6;
    private PlainRect plainRectTest7;
    private PlainRect plainRectTest8;
    private PlainRect plainRectTest9;
    private PlainRect plainRectTest10;
    private PlainRect plainRectTest11;
    private PlainRect plainRectTest12;
    private PlainRect plainRectTest13;
    private PlainRect plainRectTest14;
    private PlainRect plainRectTest15;
    private PlainRect plainRectTest16;
    private PlainRect plainRectTest17;
    private PlainRect plainRectTest18;
    private PlainRect plainRectTest19;
    /**
     * 以下是每一页的 pageNum
     */
    public static final String page1 = "1713.536.33.61";
    public static final String page2 = "1713.536.33.62";
    public static final String page3 = "1713.536.33.63";
    public static final String page4 = "1713.536.33.64";

    /**
     * Holds the dialog opened most recently by showHotSpotAt; closeAllDialog dismisses it before a
     * new one is created.
     */
    public AlertDialog dialog;
    private Object mSyncObject = new Object();

    /**
     * bleDevice must be non-null, since its MAC is read here; the rectangle list is filled once,
     * before any pen data can arrive.
     */
    public DigitalUtils(Context mContext, BleDevice bleDevice) {
        this.mContext = mContext;
        this.bleDevice = bleDevice;
        this.mBleDeviceMac = bleDevice.getMac();
        this.myHandle = new MyHandle();
        initPlain();
    }

    public void setTestDialogEnable(boolean isEnable) {
        this.mIsTestEnable = isEnable;
    }

    /**
     * Searched in insertion order, so when a point falls inside several rectangles each of them is
     * handled in turn and the last one opened stays on screen.
     */
    private ArrayList<PlainRect> plainRectsList = new ArrayList<>();

    /**
     * Every rectangle gets four numbers, a page constant, a code flag, a type and a URL. The type
     * picks the dialog in showHotSpotAt: 1 picture, 2 web page, 3 video. Rectangles 1 to 3 and 13
     * to 19 share page1, 4 to 9 use page2, 10 and 11 use page3, and 12 uses page4.
     */
    private void initPlain() {
        plainRectTest1 = new PlainRect(4800, 1300, 80, 100, page1, "1_1_2", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/12.jpg");
        plainRectsList.add(plainRectTest1);

        plainRectTest2 = new PlainRect(4800, 1850, 80, 100, page1, "1_2_2", 2,
                "https://www.iqiyi.com/v_19rrkym3yc.html");
        plainRectsList.add(plainRectTest2);

        plainRectTest3 = new PlainRect(4800, 2480, 80, 100, page1, "1_3_2", 3,
                "http://media.example/uploadFiles/uploadImgs/taqVideo/hy2019/23.mp4");
        plainRectsList.add(plainRectTest3);

        plainRectTest13 = new PlainRect(4785, 3187, 80, 100, page1, "1_4_2", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/7.jpg");
        plainRectsList.add(plainRectTest13);

        plainRectTest14 = new PlainRect(4787, 4020, 80, 100, page1, "1_5_2", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/8.jpg");
        plainRectsList.add(plainRectTest14);

        plainRectTest15 = new PlainRect(4790, 4804, 80, 100, page1, "1_6_2", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/9.jpg");
        plainRectsList.add(plainRectTest15);

        plainRectTest16 = new PlainRect(4782, 5606,80, 100, page1, "1_7_2", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/10.jpg");
        plainRectsList.add(plainRectTest16);

        // Rectangles 17, 18 and 19 point at the same video URL, so touching any of the three areas
        // opens the same content.
        plainRectTest17 = new PlainRect(10102, 1241, 80, 100, page1, "1_8_2", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/11.mp4");
        plainRectsList.add(plainRectTest17);

        plainRectTest18 = new PlainRect(10106, 2200, 80, 100, page1, "1_9_2", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/11.mp4");
        plainRectsList.add(plainRectTest18);

        plainRectTest19 = new PlainRect(10116, 3605, 80, 100, page1, "1_10_2", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/11.mp4");
        plainRectsList.add(plainRectTest19);
        //---------------------------------------------------------------------------------------

        plainRectTest4 = new PlainRect(1520, 690, 400, 270, page2, "2_1_1", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/1.mp4");
        plainRectsList.add(plainRectTest4);

        plainRectTest5 = new PlainRect(2880, 2735, 400, 270, page2, "2_2_1", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/2.png");
        plainRectsList.add(plainRectTest5);

        plainRectTest6 = new PlainRect(1235, 3625, 400, 270, page2, "2_3_1", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/3.mp4");
        plainRectsList.add(plainRectTest6);

        plainRectTest7 = new PlainRect(6490, 2185, 400, 270, page2, "2_4_1", 1,
                "http://media.example/uploadFiles/uploadImgs/ba/4.jpg");
        plainRectsList.add(plainRectTest7);

        plainRectTest8 = new PlainRect(6340, 3555, 400, 270, page2, "2_5_1", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/5.mp4");
        plainRectsList.add(plainRectTest8);

        plainRectTest9 = new PlainRect(7030, 6275, 400, 270, page2, "2_6_1", 3,
                "http://media.example/uploadFiles/uploadImgs/ba/6.mp4");
        plainRectsList.add(plainRectTest9);
        //---------------------------------------------------------------------------------------
        plainRectTest10 = new PlainRect(2300, 4430, 400, 300, page3, "3_1_1", 2,
                "https://www.iqiyi.com/v_19rrkym3yc.html");
        plainRectsList.add(plainRectTest10);

        plainRectTest11 = new PlainRect(7770, 2600, 400, 300, page3, "3_2_1", 2,
                "http://baishi.baidu.com/watch/4202066150560764616.html?page=videoMultiNeed");
        plainRectsList.add(plainRectTest11);
        //---------------------------------------------------------------------------------------
        plainRectTest12 = new PlainRect(3060, 4385, 400, 300, page4, "4_1_1", 2,
                "https://www.ximalaya.com/ertong/16744635/104113714");
        plainRectsList.add(plainRectTest12);

    }

    /**
     * Order matters: initListener must create mBlePenStreamCallback before initBle passes it to
     * openPenStream, or the stream would be opened with a null callback.
     */
    public void startPen() {
        BlePenStreamManager.getInstance().setStandMode();
        initListener();
        initBle();
        // Runs after the stream is opened, whether or not initBle found a connection.
        BlePenStreamManager.getInstance().clearMemoryCache();
    }

    /**
     * Does nothing if the device is not connected yet; it is called again from onConnectSuccess,
     * so the stream opens as soon as a connection succeeds.
     */
    private void initBle() {

        if (BlePenManager.getInstance().isConnected(bleDevice)) {
            isConnectedNow = true;
            // Opens the stream on the device stored in the field, not on whatever device a later
            // connection reported.
            BlePenStreamManager.getInstance().openPenStream(bleDevice, mBlePenStreamCallback);
            // Drops any pending delayed scan so the rescan loop stops once a connection exists.
            myHandle.removeMessages(MSG_SCAN);
        }
    }

    /**
     * **********打开笔流回调监听*********
     */
    private void initListener() {
        // Only onCoordDraw feeds the hotspot logic; the other stream callbacks log, tear down, or
        // do nothing.
        mBlePenStreamCallback = new BlePenStreamCallback() {
            @Override
            public void onOpenPenStreamSuccess() {
                Log.d(TAG, "onOpenPenStreamSuccess: ");
            }

            @Override
            public void onOpenPenStreamFailure(BleException exception) {
                // A failed stream open disconnects the device, so the stream can only be opened
                // again through a new connection.
                BlePenManager.getInstance().disconnect(bleDevice);
                Log.d(TAG, "onOpenPenStreamFailure: " + exception.getDescription());
            }

            @Override
            public void onRemainBattery(int battery) {
                Log.d(TAG, "onRemainBattery: " + battery + "%");
            }

            @Override
            public void onMemoryFillLevel(int fillLevel, int maxMemory) {
                Log.d(TAG, "onMemoryFillLevel: " + fillLevel + "%");
            }

            /**
             * 断开连接的回调
             * @param isActiveDisConnected 是否为正常断开连接
             */
            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device) {
                Log.d(TAG, "onDisConnected: isActiveDisConnected   " + isActiveDisConnected);
                // An unexpected drop closes the stream and disconnects explicitly; an active
                // disconnect is only logged.
                if (!isActiveDisConnected) {
                    BlePenStreamManager.getInstance().closePenStream();
                    BlePenManager.getInstance().disconnect(bleDevice);
                }
            }

            @Override
            public void onWarnActiveReport(int warnCode) {
                // Warning codes other than low battery and memory are ignored.
                switch (warnCode) {
                    case Constant.WARN_BATTERY:
                        Log.d(TAG, "handleActiveReport: 电池电量低警告");
                        break;
                    case Constant.WARN_MEMORY:
                        Log.d(TAG, "handleActiveReport: 存储空间警告");
                        break;
                }
            }


            @Override
            public void onNewSession(String hardVersion, String softVersion, String syncNum) {
                //暂时无用，此处只作为输出作用
                String msg = "hardVersion：" + hardVersion
                        + "  softVersion:" + softVersion
                        + "   syncNum:" + syncNum;
            }


            @Override
            public void onCoordDraw(int state, String pageAddress, int x, int y, int force, int strokeNumber, long time) {
                // Points with the test flag off are dropped; offline points are never matched at
                // all.
                if (mIsTestEnable) {
                    showHotSpotAt(x, y, pageAddress);
                }
            }


            @Override
            public void onOffLineCoordDraw(int state, String pageAddress, int x, int y, int force, int strokeNumber, long time,
                                           int totalSize, int currentSize) {
            }

            @Override
            public void onCurrentTime(long timestamp) {

                long timeMillis = System.currentTimeMillis();
                String likeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA).format(new Date(timestamp));

            }
        };

        // Shares progressDialog with the connection callback, so scanning and connecting show the
        // same indicator.
        mBleScanCallback = new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice result) {
                // The null checks guard against results with no MAC; only an exact MAC match
                // triggers connect, and the match can repeat while scanning continues.
                if (result != null && result.getMac() != null && result.getMac().equals(mBleDeviceMac)) {
                    connect(result);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> results) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        // Connection results only toggle the progress dialog; opening the stream is left to
        // initBle.
        mBleGattCallback = new BleGattCallback() {
            @Override
            public void onStartConnect() {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Retries initBle now that the device is connected, which sets isConnectedNow and
                // opens the pen stream.
                initBle();
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };
    }

    private void connect(BleDevice bleDevice) {
        BlePenManager.getInstance().connect(bleDevice, mBleGattCallback);
    }


    /**
     * Example: a point (4850, 1350) on page1 is tested against every rectangle; any rectangle
     * whose isInside returns true and is not showing gets its dialog.
     */
    private void showHotSpotAt(int xx, int yy, String pageNum) {
        // Coordinates of zero or below are ignored, so those pen samples never open a dialog.
        if (xx > 0 && yy > 0) {
            for (int i = 0; i < plainRectsList.size(); i++) {
                PlainRect plainRectTemp = plainRectsList.get(i);
                if (plainRectTemp.isInside(xx, yy, pageNum)) {
                    // The showing flag stays true until the dialog's onDismiss clears it, so
                    // further points of the same stroke inside this area do not reopen the dialog.
                    if (!plainRectTemp.isShowing()) {
                        // Only one hotspot dialog is kept open: the previous one in the dialog
                        // field is dismissed first.
                        closeAllDialog();//先关闭所有 dialog  后再 new dialog
                        // A type other than 1, 2 or 3 opens no dialog but still marks the
                        // rectangle as showing below.
                        int type = plainRectTemp.getType();
                        switch (type) {
                            case 1:
                                dialog = PentestDialog.showPictureDialog(mContext, plainRectTemp.getCodeFlag(),
                                        new PentestDialog.DialogCallBack() {
                                            @Override
                                            public void onDismiss() {
                                                // Clearing the flag lets the next touch in this area
                                                // open the dialog again.
                                                plainRectTemp.setIsShowing(false);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, plainRectTemp.getUrl());
                                break;
                            case 2:
                                dialog = PentestDialog.showWebDialog(mContext, plainRectTemp.getCodeFlag(),
                                        new PentestDialog.DialogCallBack() {
                                            @Override
                                            public void onDismiss() {
                                                plainRectTemp.setIsShowing(false);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, plainRectTemp.getUrl());
                                break;
                            case 3:
                                dialog = PentestDialog.showVideoDialog(mContext, plainRectTemp.getCodeFlag(),
                                        new PentestDialog.DialogCallBack() {
                                            @Override
                                            public void onDismiss() {
                                                plainRectTemp.setIsShowing(false);
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        }, plainRectTemp.getUrl());
                                break;
                        }
                        // Set after the switch, so it is true once a dialog is requested, before
                        // any dismissal can reset it.
                        plainRectTemp.setIsShowing(true);
                    }
                    // Logged for every matching point, including points that hit an area whose
                    // dialog is already open.
                    LogUtils.e("DigitalUtils", "x = " + xx + "y = " + yy + "judgejump(" + plainRectTemp.getCodeFlag() + ")");
                }
            }
        }
    }

    /**
     * Runs on the Looper it was bound to at construction; the scan call and the rescan scheduling
     * both happen there.
     */
    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
                case MSG_SCAN:
                    // A scan is started each time the message arrives, even if an earlier scan is
                    // still running.
                    BlePenManager.getInstance().scan(mBleScanCallback);
                    // keep rescanning until the pen is connected
                    if (!isConnectedNow) {
                        // 15 * 1000 ms = 15 s between scans; the chain ends once initBle sets
                        // isConnectedNow, and initBle also removes the pending message.
                        myHandle.sendEmptyMessageDelayed(MSG_SCAN, 15 * 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Dismisses only the dialog in the dialog field, and only while it is showing; a null field or
     * a closed dialog leaves nothing to do.
     */
    private void closeAllDialog(){
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
