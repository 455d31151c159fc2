/*
 * Runs one streaming session with a pen over BLE. Commands travel as hex strings: MSG_WRITE_ADD
 * puts them on cmdList on the main-looper handler, and only the head of cmdList is written, so one
 * write is in flight at a time. Each notification is checked with CRC-8 and sent by its command
 * byte to a handler. Those handlers report strokes, pen info, time and warnings, or drive the
 * firmware update: download, application-location query, boot entry with rescan and reconnect,
 * package-by-package writes, then restart. openPenStream must run first, because it builds the
 * queues and callbacks the other paths use and then asks for notifications.
 */
package com.minobex.blepenlib;

import android.bluetooth.BluetoothGatt;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.minobex.blepenlib.callback.BleCheckVersionCallback;
import com.minobex.blepenlib.callback.BleDownLoadCallback;
import com.minobex.blepenlib.callback.BleGattCallback;
import com.minobex.blepenlib.callback.BleNotifyCallback;
import com.minobex.blepenlib.callback.BlePenStreamCallback;
import com.minobex.blepenlib.callback.BleScanCallback;
import com.minobex.blepenlib.callback.BleUpdateCallback;
import com.minobex.blepenlib.callback.BleWriteCallback;
import com.minobex.blepenlib.constant.Constant;
import com.minobex.blepenlib.crccalc.Crc8;
import com.minobex.blepenlib.crccalc.CrcCalculator;
import com.minobex.blepenlib.data.BleDevice;
import com.minobex.blepenlib.exception.BleException;
import com.minobex.blepenlib.update.Updater;
import com.minobex.blepenlib.utils.BleLog;
import com.minobex.blepenlib.utils.HexUtil;
import com.minobex.blepenlib.utils.SharedPreferencesUtil;
import com.minobex.blepenlib.utils.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BlePenStreamManager {
    private static final String TAG = "BlePenStreamManager_tag";
    /**
     * Handler message code for the no-reply resend. Its value must stay distinct from the
     * MSG_WRITE_* and other codes further down, because all of them share one switch in MyHandle.
     */
    private static final int MSG_TIME_200 = 0;   //0242 指令无回应时的重发

    /**
     * Created eagerly, but closePenStream sets it to null. The next getInstance call then builds a
     * fresh manager whose cmdList is null until openPenStream runs again.
     */
    private static BlePenStreamManager mBlePenStreamManager = new BlePenStreamManager();
    /**
     * FIFO of pending hex command strings. The head is the command currently being written. It is
     * removed only in onWriteSuccess, so a failed write keeps it at the head for retry.
     * closePenStream sets the list to null, and after that MSG_WRITE_ADD drops commands.
     */
    private LinkedList<String> cmdList;
    private BleNotifyCallback bleNotifyCallback;
    private BleDevice mBleDevice;
    private BleWriteCallback bleWriteCallback;

    /**
     * Last frame index. The V1 parser treats it as a 6-bit counter where 0 follows 63 when it
     * checks continuity. The V2 parser sets it at pen-down and advances it at pen-up.
     */
    private int mFrameNum = -1;
    /**
     * Sequence number (0..31) of the last accepted coordinate package, or -1 before any arrives.
     * openPenStream resets it to -1, and handleResponseData asks for the package after it.
     */
    private int mPackageNum = -1;
    /**
     * Running timestamp in epoch milliseconds. A pen-down segment sets it, and each point or error
     * entry then adds 4 ms per tick. Because every segment builds on the previous value, segments
     * must be parsed in package order.
     */
    private long timeLong;

    /**
     * Last decoded page address, formatted "app.block.section.owner". Later coordinate, other and
     * pen-up events reuse it until the next 0x03 or 0x07 segment replaces it.
     */
    private String pageAddres;
    private int strokeNum;
    private boolean consequent;
    private long errorCount;
    private long rightCount;
    /**
     * Parses BASE_TIME_LONG and formats log times. SimpleDateFormat uses the device's default time
     * zone, so the base instant, and every pen time derived from it, follows that zone.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);

    /**
     * Chooses onOffLineCoordDraw rather than onCoordDraw. It stays true only while the bytes
     * counted so far do not exceed the offline total the pen reported.
     */
    private boolean isOfflineData;
    private int offLineDataAllSize;//总数量 （8字节）单位
    /**
     * The parsers add tempLength * 2 = 8 per segment (and per repeated entry in V2) while
     * offLineDataAllSize > 0 and not in hover mode. Once the count passes the total, offline mode
     * ends and the total is zeroed.
     */
    private int offLineDateCurrentSize;//当前数量（8字节）单位
    /**
     * Guarantees a PEN_DOWN event is sent before the first coordinate of a stroke, even when the
     * pen-down segment itself was missed. Pen-up clears it.
     */
    private boolean isPenDown = false;

    /**
     * Set by 0x90 notifications and cleared by 0x92. While it is true, the offline progress
     * counters are not advanced.
     */
    private boolean hoverMode;

    /**
     * V2 absolute position and pressure. They are kept across segments and packages because 0x06
     * relative segments add signed deltas to the last absolute point.
     */
    private int mX, mY, mForceNum;

    /**
     * V2 packages that arrived while earlier ones were still missing. They are parsed in order
     * once the gap is filled.
     */
    private ConcurrentLinkedQueue<byte[]> concurrentDataLinkedQueue;
    /**
     * Package numbers still missing. handleResponseData lists them in every resend request until
     * the matching package is parsed.
     */
    private ConcurrentLinkedQueue<Integer> concurrentLostNumLinkedQueue;
    private ConcurrentLinkedQueue<Integer> concurrentLostNumSendLinkedQueue;

    /**
     * Index into mPackageList of the firmware package now being written. It advances on each
     * successful 0x82 reply.
     */
    private int packageCurrentItem;
    private BlePenStreamCallback mBlePenStreamCallback;
    /**
     * Downloaded firmware, one SparseArray per package. writeFirmware and handlePenExpert read
     * keys 0..size-1, so each array must hold contiguous keys from 0.
     */
    private ArrayList<SparseArray<String>> mPackageList;
    /**
     * Each of these is written to the pen after hex decoding. SET_PAG_NUM and SET_PEN_RTC are
     * prefixes: handleResponseData and setPenRTC append a payload and a CRC-8 byte to them.
     */
    private static final String SET_BOOT_INIT = "024201003C";
    private static final String GET_APP_LOCTION = "0208002B";
    private static final String SET_PAG_NUM = "021F";
    private static final String SET_PEN_IAP = "02000083";
    private static final String PEN_RESTART_APP = "020300BC";
    private static final String CLRAR_MEMORY_CACHE = "021700BF";
    private static final String PEN_INFO = "0218007C";
    private static final String HOVER_MODE = "021000D4";
    private static final String STAND_MODE = "021200FE";
    private static final String GET_PEN_RTC = "02150095";
    private static final String PEN_SYN_NUM = "02140080";
    private static final String SET_PEN_RTC = "021604";
    /**
     * Pen timestamps are seconds counted from this instant. It is parsed with simpleDateFormat
     * each time it is needed.
     */
    private static final String BASE_TIME_LONG = "2018-01-01 00:00:00 000";  //笔端时间基准
    /**
     * Filled by the 0x94 reply. It is passed to onNewSession and to the update-log upload, and may
     * still be null if pen info is answered first.
     */
    private String mPenSyncNum;
    private BleUpdateCallback mBleUpdateCallback;
    private String mHardVersion;
    private String mSoftVersion;
    /**
     * Next V2 package number allowed to be parsed while packages are missing. It wraps modulo 32.
     */
    private int mExpertAnalyzeNum;
    /**
     * Cleared when a command starting with "0242" is executed and set again by a C2 reply.
     * MSG_TIME_200 resends only while it is false.
     */
    private boolean response;
    private String mBleDeviceKey;
    private String mBleDeviceMac;
    /**
     * Chooses the coordinate parser for 0x9f and 0xdf frames: 1 for handleCoordDataV1, otherwise
     * V2. handPenInfoData sets it from the software version.
     */
    private int penVersion = 2;


    // OTA升级进入boot后是否重新连接
    private boolean reBootConnect = false;
    /**
     * Counts failed rescans and reconnects during the boot reconnect. Above 3 the update is
     * reported as failed with code 2. onNotifySuccess resets it.
     */
    private int reBootConnectCount = 0;
    /**
     * True from notification success until the first pen-info reply. Only that reply loads the
     * offline total and resets progress.
     */
    private boolean openFirstCMD;
    private int expertNum;
    /**
     * Bound to the main looper, so command queueing, delayed sends, scanning and reconnect steps
     * all run on the main thread in the order they were posted.
     */
    private MyHandle mHandle = new MyHandle(Looper.getMainLooper());

    private BlePenStreamManager() {

    }


    /**
     * Locks on the class so concurrent callers after closePenStream create only one replacement
     * instance.
     */
    public static BlePenStreamManager getInstance() {
        synchronized (BlePenStreamManager.class) {
            if (mBlePenStreamManager == null) {
                mBlePenStreamManager = new BlePenStreamManager();
            }
            return mBlePenStreamManager;
        }
    }


    /**
     * 获取笔的信息 硬件 软件信息
     */
    public void getPenInfo() {
        // Commands are never written directly. This message appends to cmdList on the handler. The
        // 100 ms delay, against 10 ms in getPenSyncNum, puts the sync-number request ahead of this
        // one when onNotifySuccess posts both. The pen answers with a 0x98 frame, which
        // handPenInfoData parses.
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = PEN_INFO;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 100);
    }

    private static final int MSG_WRITE_ADD = 1;
    private static final int MSG_WRITE_EXECUTE = 2;
    private static final int MSG_NOTIFY_WHAT = 3;
    private static final int MSG_SCAN_DELAY = 4;
    private static final int MSG_CONNECT = 5;

    /**
     * 切换到悬停模式
     */
    public void setHoverMode() {
        // Same queued-command pattern. hoverMode itself changes only when a 0x90 or 0x92 frame
        // arrives, not when this is called.
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = HOVER_MODE;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 10);
    }


    /**
     * 切换到非悬停模式
     */
    public void setStandMode() {
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = STAND_MODE;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 10);
    }

    /**
     * 清理记忆体
     */
    public void clearMemoryCache() {
        // A later 0x97 reply zeroes offLineDataAllSize and ends offline mode in
        // handDelectMemoryResult.
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = CLRAR_MEMORY_CACHE;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 10);
    }

    /**
     * 获取同步码
     */
    public void getPenSyncNum() {
        // The reply (0x94) fills mPenSyncNum, which onNewSession and the update log use.
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = PEN_SYN_NUM;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 10);
    }


    /**
     * 获取笔端时间
     */
    public void getPenRTC() {
        // The reply (0x95) is turned into epoch milliseconds by handGetPenRTC and delivered
        // through onCurrentTime.
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = GET_PEN_RTC;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 10);
    }


    /**
     * 设置笔端时间
     */
    public void setPenRTC(long timeSetPen) {
        // timeSetPen is epoch milliseconds. The command sent is SET_PEN_RTC, then 4 bytes of
        // seconds since the base, then a CRC-8 over both. If parsing the fixed base throws,
        // nothing is queued.
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        try {
            long timeLong = simpleDateFormat.parse(BASE_TIME_LONG).getTime();
            // Integer division drops the milliseconds and then one second is added. For example,
            // timeSetPen = base + 90,500 ms gives 90 + 1 = 91 seconds.
            long setTime = (timeSetPen - timeLong) / 1000 + 1;//以秒为单位
            byte[] chars = new byte[4];
            // Low byte first. 91 (0x5B) becomes 0x5B, 0x00, 0x00, 0x00, and only the low 32 bits
            // of setTime survive.
            for (int i = 0; i < chars.length; i++) {
                byte aByte = (byte) (setTime & 0xff);
                chars[i] = aByte;
                setTime = setTime >> 8;
            }
            String longToBytes = HexUtil.formatHexString(chars, false);
            // The CRC-8 (ITU variant) covers the prefix plus the 4 time bytes. The result is
            // padded to two hex digits so the command stays byte-aligned; for example 0x7 becomes
            // "07".
            CrcCalculator calculator = new CrcCalculator(Crc8.Crc8Itu);
            byte[] cmdBytes = HexUtil.hexStringToBytes(SET_PEN_RTC + longToBytes);
            long crc = calculator.Calc(cmdBytes, 0, cmdBytes.length);
            String crcHex = Long.toHexString(crc);
            if (crcHex.length() == 1) {
                crcHex = "0" + crcHex;
            }
            obtain.obj = SET_PEN_RTC + longToBytes + crcHex;
            if (mHandle != null)
                mHandle.sendMessageDelayed(obtain, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * 重启笔端
     */
    public void restartApplication() {
        Message obtain = Message.obtain();
        obtain.what = MSG_WRITE_ADD;
        obtain.obj = PEN_RESTART_APP;
        if (mHandle != null)
            mHandle.sendMessageDelayed(obtain, 10);
    }


    /**
     * 检查版本否需要升级
     */
    public void checkVersion(boolean releaseOrTest, BleCheckVersionCallback bleCheckVersionCallback) {

        // Does nothing, and calls no callback, until a 0x98 pen-info reply has set both versions.
        // The flag chooses between the two version-check endpoints, and the current versions go in
        // the query.
        if (null != mSoftVersion && mHardVersion != null) {
            String url = "http://203.0.113.10:83/Main/Down?pentype=TD-602&prrv=Official&version=" + mSoftVersion + "&hversion=" + mHardVersion;
            if (releaseOrTest) { //测试版本
                url = "http://203.0.113.10:83/Main/TestDown?pentype=TD-602&prrv=OfficialTest&version=" + mSoftVersion + "&hversion=" + mHardVersion;
            }
            if (bleCheckVersionCallback != null) {
                Updater.check(url, bleCheckVersionCallback);
            }
        }
    }


    /**
     * 下载固件并开始升级
     */
    public void updata(String url, BleUpdateCallback bleUpdateCallback) {
        // Entry point of the update. On a successful unzip it stores the packages and queries the
        // application location. The 0x88 reply then either starts writing package 0 or sends the
        // boot-entry command.
        if (TextUtils.isEmpty(url) || bleUpdateCallback == null) {
            Log.d(TAG, "updata: url/callback为null");
            return;
        }
        mBleUpdateCallback = bleUpdateCallback;
        bleUpdateCallback.onUpdateStart();
        final String starDesc = "1、下载解压缩";
        bleUpdateCallback.onUpdating(1, starDesc, 0);
        //下载并解压固件包
        Updater.downloadAndUnzip(url, new BleDownLoadCallback() {
            @Override
            public void onDownLoadFirmware(ArrayList fileList) {
                // A null or empty list counts as a download or unzip failure and ends the update
                // with code 1.
                if (fileList == null || fileList.size() <= 0) {
                    //  解压 失败
                    String unzipDesc = "2、下载解压缩失败";
                    bleUpdateCallback.onUpdateFinished(1, unzipDesc);
                } else {
                    //  解压 成功
                    mPackageList = fileList;
                    String downloadDesc = "2、进入boot并重启";
                    getApplicationLocation();
                    bleUpdateCallback.onUpdating(2, downloadDesc, 0);
                }
            }
        });
    }

    //写入固件信息
    private void writeFirmware(int currentItem) {
        // Reports progress as 100 * currentItem / packageSize. For example, item 2 of 8 gives 25.
        // It then queues every command of that package in key order. Writes go out one at a time
        // through cmdList, and the pen confirms the package with an 0x82 frame. mBleUpdateCallback
        // must already be set by updata.
        if (mPackageList == null || mPackageList.size() <= 0) {
            return;
        }
        int packageSize = mPackageList.size();
        mBleUpdateCallback.onUpdating(3, "3、写入固件信息:" + currentItem + "/" + packageSize, 100 * currentItem / packageSize);
        SparseArray<String> firmwareList = mPackageList.get(currentItem);
        if (firmwareList == null) {
            return;
        }
        int size = firmwareList.size();
        for (int i = 0; i < size; i++) {
            String firmwareFile = firmwareList.get(i);
            Message obtain = Message.obtain();
            obtain.what = MSG_WRITE_ADD;
            obtain.obj = firmwareFile;
            if (mHandle != null)
                mHandle.sendMessageDelayed(obtain, 0);
        }
    }


    //进入boot程序
    private void setPenIAP() {
        // The pen answers with an 0x80 frame, and handlePenIAP then disconnects and starts the
        // rescan-and-reconnect cycle.
        Message msg = Message.obtain();
        msg.what = MSG_WRITE_ADD;
        msg.obj = SET_PEN_IAP;
        if (mHandle != null)
            mHandle.sendMessageDelayed(msg, 10);

    }

    //查询笔端当前程序位置
    private void getApplicationLocation() {
        // Answered by 0x88, which handleAppLocation turns into either a firmware write from
        // package 0 or boot entry.
        Message msg = Message.obtain();
        msg.what = MSG_WRITE_ADD;
        msg.obj = GET_APP_LOCTION;
        if (mHandle != null)
            mHandle.sendMessageDelayed(msg, 10);
    }


    //boot初始化指令
    private void setBootInit() {
        // The command starts with "0242", so executing it clears response and makes MSG_TIME_200
        // the resend path until a C2 reply arrives.
        Message msg = Message.obtain();
        msg.what = MSG_WRITE_ADD;
        msg.obj = SET_BOOT_INIT;
        if (mHandle != null)
            mHandle.sendMessageDelayed(msg, 10);
    }


    /**
     * bleDevice must not be null. The key and MAC are saved in shared preferences so handlePenIAP
     * can find the same pen again after it reboots. All per-session state is reset and the write
     * and notify callbacks are rebuilt. Notifications are requested 200 ms later through
     * MSG_NOTIFY_WHAT.
     */
    public void openPenStream(BleDevice bleDevice, BlePenStreamCallback blePenStreamCallback) {
        mBleDevice = bleDevice;
        String key = bleDevice.getKey();
        String mac = bleDevice.getMac();
        SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).putSP("bleDeviceKey", key);
        SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).putSP("bleDeviceMac", mac);
        isPenDown = false;
        mPackageNum = -1;
        reBootConnect = false;
        concurrentDataLinkedQueue = new ConcurrentLinkedQueue<>();
        concurrentLostNumLinkedQueue = new ConcurrentLinkedQueue<>();
        concurrentLostNumSendLinkedQueue = new ConcurrentLinkedQueue<>();
        packageCurrentItem = 0;

        mBlePenStreamCallback = blePenStreamCallback;
        // A fresh list also drops any commands left from an earlier session.
        cmdList = new LinkedList<>();
        /**
         * 命令的回调
         */
        bleWriteCallback = new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                // 发送数据到设备成功(分包发送的情况下，可以通过方法中返回的参数可以查看发送进度)
                Log.d("MinobexBle__tag", "onWriteSuccess: " + HexUtil.formatHexString(justWrite, true));
                // The head is the command whose write just finished, so removing it here is what
                // moves the queue forward.
                if (cmdList != null && cmdList.size() > 0) {
                    cmdList.remove();
                }
                boolean hasPendingCmd = cmdList != null && cmdList.size() > 0;
                if (hasPendingCmd) {
                    String cmd = cmdList.getFirst();
                    Message obtain = Message.obtain();
                    obtain.what = MSG_WRITE_EXECUTE;
                    obtain.obj = cmd;
                    mHandle.sendMessageDelayed(obtain, 1);
                }
            }

            @Override
            public void onWriteFailure(BleException exception) {
                BleLog.d("onWrite Failure " + exception.getDescription());
                // Retries the same head 2 ms later, but only while the device is still connected.
                // Otherwise the queue stays as it is.
                if (cmdList != null && cmdList.size() > 0 && BlePenManager.getInstance().isConnected(mBleDevice)) {
                    //延迟发送命令
                    String cmd = cmdList.getFirst();
                    Message obtain = Message.obtain();
                    obtain.what = MSG_WRITE_EXECUTE;
                    obtain.obj = cmd;
                    mHandle.sendMessageDelayed(obtain, 2);
                    BleLog.d("onWrite Failure and delaed 10 reWrite" + exception.getDescription());
                }
            }
        };
        bleNotifyCallback = new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                // 打开通知操作成功
                BleLog.d("bleNotifyCallback onNotifySuccess: ");
                mBlePenStreamCallback.onOpenPenStreamSuccess();

                // After a boot reconnect, the application location is queried again so the update
                // resumes through the 0x88 reply. A normal session instead asks for the sync
                // number and pen info.
                openFirstCMD = true;
                reBootConnectCount = 0;
                isOfflineData = false;
                if (reBootConnect) {
                    getApplicationLocation();
                } else {
                    getPenSyncNum();
                    getPenInfo();
                }
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                BleLog.d("onNotifyFailure " + exception.toString());
                mBlePenStreamCallback.onOpenPenStreamFailure(exception);
            }


            @Override
            public void onCharacteristicChanged(byte[] data) {
                // The formatted string is discarded; only handleBLEData consumes the frame.
                HexUtil.formatHexString(data, true);
                handleBLEData(data);
            }
        };
        mHandle.sendEmptyMessageDelayed(MSG_NOTIFY_WHAT, 200);
    }

    /**
     * 读取文件
     */
    private void dataFormAssets() {
        // Reads assets/pen.txt line by line on a pool thread. Spaces are removed, each line is
        // decoded as hex and fed to handleBLEData as if it were a notification, with a 1 ms pause
        // between lines. handleBLEData is synchronized, so replayed lines do not interleave with
        // live frames.
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AssetManager assets = BlePenManager.getInstance().getContext().getAssets();
                    InputStream open = assets.open("pen.txt");
                    InputStreamReader inputStreamReader = new InputStreamReader(open);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String str;
                    while ((str = bufferedReader.readLine()) != null) {
                        Log.d(TAG, "onNotifySuccess:readfromFile str " + str.replace(" ", ""));

                        byte[] bytes = HexUtil.hexStringToBytes(str.replace(" ", ""));
                        String formatHexString100 = HexUtil.formatHexString(bytes, true);
                        Log.d(TAG, "onNotifySuccess:readfromFile hexString " + formatHexString100);
                        handleBLEData(bytes);
                        Thread.sleep(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public boolean closePenStream() {
        // Clears the pending packages and commands, so queued writes stop and MSG_WRITE_ADD
        // messages still in flight find cmdList null. Notifications are then stopped on the same
        // service and characteristic used in MSG_NOTIFY_WHAT. Returns false if no device was ever
        // opened.
        openFirstCMD = false;
        if (mPackageList != null) {
            mPackageList.clear();
        }
        if (cmdList != null) {
            cmdList.clear();
            cmdList = null;
        }
        mBlePenStreamManager = null;
        if (mBleDevice != null)
            return BlePenManager.getInstance().stopNotify(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb");
        else return false;
    }

    public BlePenStreamCallback getBlePenStreamCallback() {
        return mBlePenStreamCallback;
    }


    /**
     * 处理笔端上报数据
     *
     * @param penData
     */
    private synchronized void handleBLEData(byte[] penData) {
        if (penData.length < 2) {
            BleLog.d("ignore handleBLEData penData.length < 2");
            return;
        }
        BleLog.d("handleBLEData: " + HexUtil.formatHexString(penData, true));

        long crc;
        int srcCrc;//源crc
        CrcCalculator calculator = new CrcCalculator(Crc8.Crc8Itu);
        //验证数据的校验合
        int length = penData.length;
        // For a 5-byte frame, the CRC is computed over bytes 0 to 3 and compared with byte 4 read
        // as unsigned.
        crc = calculator.Calc(penData, 0, length - 1);
        srcCrc = penData[length - 1] & 0xff;

        if (srcCrc != crc) {
            BleLog.d("ignore handleBLEData: crc-->" + crc + "         srcCrc-->" + srcCrc);
            //数据损毁 忽略
            return;
        }


        // Command types not listed below fall through the switch and are ignored.
        int commandType = penData[1] & 0xff;
        switch (commandType) {
            case 0x90://悬浮模式
                handHoverCoordData(penData);
                break;
            case 0x92://标准模式
                handStanderCoorData(penData);
                break;
            case 0x9c://笔端主动上报信息
                handleActiveReport(penData);
                break;
            case 0xdf://点阵数据等信息
                // Only 0xdf frames ask for missing packages. On V1 that happens after parsing; on
                // V2, handleCoordDataV2 does it itself.
                if (penVersion == 1) {
                    handleCoordDataV1(penData);
                    handleResponseData();
                } else {
                    handleCoordDataV2(penData);
                }
                break;
            case 0x9f://点阵数据等信息
                if (penVersion == 1) {
                    handleCoordDataV1(penData);
                } else {
                    handleCoordDataV2(penData);
                }
                break;
            case 0x80://OTA升级 控制命令
                handlePenIAP(penData);
                break;
            case 0x82://OTA升级命令
                handlePenWriteResult(penData);
                break;
            case 0x83://重新启动
                handlePenReStart(penData);
                break;
            case 0x88://单片机 APP分区位置
                handleAppLocation(penData);
                break;
            case 0x94:  //同步码
                handPenSyncNumData(penData);
                break;
            case 0x98:  //笔端信息 硬件版本 软件版本 容量 电池
                handPenInfoData(penData);
                break;
            case 0x95:  //获取笔端时间
                handGetPenRTC(penData);

                break;
            case 0x96://设置笔端时间
                handSetPenRTCResult(penData);
                break;
            case 0x97://清除离线数据
                handDelectMemoryResult(penData);
                break;
            case 0xC2://专家协议

                handlePenExpert(penData);
                break;
        }
    }

    /**
     * 处理重启结果
     *
     * @param penData
     */
    private void handlePenReStart(byte[] penData) {
        // Any well-formed 0x83 frame disconnects every device first. Byte 3 equal to 6 ends the
        // update with code 0 and uploads a log when both the version and the sync number are
        // known. Any other value reports code 4.
        if (penData.length < 5) {
            BleLog.d("ignore handlePenReStart payloadDataLength<5");
            return;
        }
        BlePenManager.getInstance().disconnectAllDevice(); //断开连接
        int resultCode = penData[3] & 0xff;
        if (resultCode == 6) {
            reBootConnect = false;
            BleLog.d("OTA升级成功");
            if (mBleUpdateCallback != null)
                mBleUpdateCallback.onUpdateFinished(0, "OTA升级成功");
            if (!TextUtils.isEmpty(mSoftVersion) && !TextUtils.isEmpty(mPenSyncNum)) {
                Updater.uploadUpdateLog(mSoftVersion, mPenSyncNum); //上传升级日志
            }
        } else {
            BleLog.d("OTA升级失败");
            if (mBleUpdateCallback != null)
                mBleUpdateCallback.onUpdateFinished(4, "OTA升级失败");
        }
    }

    /**
     * C2 专家协议 补发固件数据
     *
     * @param penData
     */
    private void handlePenExpert(byte[] penData) {
        // Byte 3 of the C2 reply is the index in the current package from which commands are
        // queued again. It also cancels a pending MSG_TIME_200 resend and marks the reply as
        // received. mPackageList must be non-null. Each requeued command blocks the calling thread
        // for 10 ms.
        if (penData.length < 5) {
            BleLog.d("ignore handlePenIAP payloadDataLength<5");
            return;
        }
        mHandle.removeMessages(MSG_TIME_200);
        expertNum = penData[3] & 0xff;
        Log.d(TAG, "handlePenExpert: expertNum" + expertNum);
        if (packageCurrentItem < mPackageList.size() - 1) {
            SparseArray<String> firmwareList = mPackageList.get(packageCurrentItem);
            int size = firmwareList.size();
            response = true;
            // For packages before the last one, 5 and 0x85 mean nothing needs resending. For
            // example, expertNum 3 with 10 commands requeues commands 3 to 9.
            if (5 != expertNum && 0x85 != expertNum) {
                for (int i = expertNum; i < size; i++) {
                    String firmwareFile = firmwareList.get(i);
                    Message obtain = Message.obtain();
                    obtain.what = MSG_WRITE_ADD;
                    obtain.obj = firmwareFile;
                    mHandle.sendMessageDelayed(obtain, 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else {
            SparseArray<String> firmwareList = mPackageList.get(packageCurrentItem);
            int size = firmwareList.size();
            response = true;
            // In the last package the no-resend value is size + 5. For example, with 12 commands,
            // 17 requeues nothing and 4 requeues commands 4 to 11.
            if (expertNum != size + 5) {
                for (int i = expertNum; i < size; i++) {
                    String firmwareFile = firmwareList.get(i);
                    Message obtain = Message.obtain();
                    obtain.what = MSG_WRITE_ADD;
                    obtain.obj = firmwareFile;
                    mHandle.sendMessageDelayed(obtain, 1);
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * 82 固件指令执行结果  1.如果成功 发送下一包数据    2.如果最后一包的时候  走重启流程  完毕
     *
     * @param penData
     */
    private void handlePenWriteResult(byte[] penData) {
        // Byte 3 of the 0x82 reply is the package result. 6 moves to the next package, or restarts
        // the pen after the last one. 0x0F ends the update with code 4. Any other value is
        // ignored, so the update waits.
        if (penData.length < 5) {
            BleLog.d("ignore handlePenWriteResult payloadDataLength<5");
            return;
        }
        int penStatus = penData[3] & 0xff;
        if (penStatus == 6) {//执行结果 0X0F TIMEOUT    0X06 EXECUTE SUCCESS
            if (packageCurrentItem == mPackageList.size() - 1) {
                BleLog.d("updata last package restart application");
                // Moves the index past the end, so a later success reply matches neither branch
                // and cannot trigger a second restart.
                packageCurrentItem = packageCurrentItem + 1;
                mBleUpdateCallback.onUpdating(4, "4、笔端重启", 100);
                restartApplication();
            } else if (packageCurrentItem < mPackageList.size() - 1) {
                ++packageCurrentItem;
                writeFirmware(packageCurrentItem);
                BleLog.d("updata package position: " + packageCurrentItem);
            }
        } else if (penStatus == 0xF) {
            mBleUpdateCallback.onUpdateFinished(4, "OTA升级失败");
        }
    }

    /**
     * 80 OTA控制
     *
     * @param penData
     */
    private void handlePenIAP(byte[] penData) {
        // Any 0x80 frame of at least 4 bytes starts the reconnect cycle. It drops the link,
        // reloads the MAC saved by openPenStream and sets reBootConnect so onNotifySuccess resumes
        // the update. Scanning starts 1 s later.
        if (penData.length < 4) {
            BleLog.d("ignore handlePenIAP payloadDataLength<4");
            return;
        }
        //准备主动断开
        BlePenManager.getInstance().disconnect(mBleDevice);
        mBleDeviceKey = SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).getSP("bleDeviceKey");
        mBleDeviceMac = SharedPreferencesUtil.getInstance(BlePenManager.getInstance().getContext()).getSP("bleDeviceMac");
        reBootConnect = true;
        mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 1000);
    }

    /**
     * 88 APP区域位置
     *
     * @param penData
     */
    private void handleAppLocation(byte[] penData) {
        // Byte 3 holds the location code. 1 starts writing from package 0, 2 sends the boot-entry
        // command, and any other value leaves the update waiting.
        if (penData.length < 5) {
            BleLog.d("ignore handleAppLocation payloadDataLength<5");
            return;
        }
        int area_state_byte = penData[3] & 0xff;
        if (area_state_byte == 1) { //APP
            //从头开始升级
            packageCurrentItem = 0;
            writeFirmware(packageCurrentItem);

        } else if (area_state_byte == 2) { //BOOT
            //进入boot流程
            setPenIAP();
        }


    }


    //*************************************************数据解析处理***********************************************************************//


    /**
     * 处理 漏帧补发命令
     */
    private void handleResponseData() {
        // Builds SET_PAG_NUM, then a length byte, the next expected package number, each missing
        // package number, and finally a CRC-8. Example: mPackageNum 7 with {3, 5} missing gives
        // bytes 1F-prefix, 03, 08, 03, 05, then the CRC of those bytes. The missing list is not
        // cleared here; entries go only when the packages are parsed, so each request repeats what
        // is still outstanding.
        Message msgResponse = Message.obtain();
        msgResponse.what = MSG_WRITE_ADD;
        StringBuffer sb = new StringBuffer();
        // Wraps to 5 bits, so mPackageNum 31 asks for 0, and the initial -1 also asks for 0.
        String currentPackageHex = (Integer.toHexString((mPackageNum + 1) & 0x1f));
        if (currentPackageHex.length() == 1) {
            currentPackageHex = "0" + currentPackageHex;
        }
        CrcCalculator calculator = new CrcCalculator(Crc8.Crc8Itu);
        long crc;
        if (concurrentLostNumLinkedQueue != null) {
            int size = concurrentLostNumLinkedQueue.size();
            Log.d(TAG, "handleResponseData: lostListSize--->" + size);
            // The length counts the next-package byte plus one byte per missing number, masked to
            // 5 bits. The byte cast does not change the masked value.
            int length = (byte) ((size + 1) & 0x1f);
            String lengthHex = Integer.toHexString(length);
            if (lengthHex.length() == 1) {
                lengthHex = "0" + lengthHex;
            }
            sb.append(SET_PAG_NUM);
            sb.append(lengthHex);
            sb.append(currentPackageHex);
            for (Integer s : concurrentLostNumLinkedQueue) {
                String lostHex = Integer.toHexString(s & 0x1f);
                if (lostHex.length() == 1) {
                    lostHex = "0" + lostHex;
                }
                sb.append(lostHex);
            }
        } else {
            String lengthHex = Integer.toHexString(1);
            if (lengthHex.length() == 1) {
                lengthHex = "0" + lengthHex;
            }
            sb.append(SET_PAG_NUM);
            sb.append(lengthHex);
            sb.append(currentPackageHex);
        }
        byte[] cmdBytes = HexUtil.hexStringToBytes(sb.toString());
        crc = calculator.Calc(cmdBytes, 0, cmdBytes.length);
        String crcHex = Long.toHexString(crc);
        if (crcHex.length() == 1) {
            crcHex = "0" + crcHex;
        }
        sb.append(crcHex);
        msgResponse.obj = sb.toString();
        if (mHandle != null)
            mHandle.sendMessageDelayed(msgResponse, 1);

    }

    /**
     * 96 设置时间回发
     *
     * @param penData
     */
    private void handSetPenRTCResult(byte[] penData) {
        // The payload length from byte 2 must fit inside the frame. A zero status in byte 3 means
        // success, and the result is only logged.
        int length = penData[2];
        if (penData.length < length + 4) {
            BleLog.d("ignore handSetPenRTCResult payloadDataLength<payloadLength+4");
            return;
        }
        if ((penData[3] & 0xff) == 0) {
            BleLog.d("handSetPenRTCResult: 设置时间成功");
        } else {
            BleLog.d("handSetPenRTCResult: 设置时间失败");
        }
    }

    /**
     * 95 获取笔端RTC 时间 单位秒  传入标准时间戳 毫秒
     *
     * @param penData
     */
    private void handGetPenRTC(byte[] penData) {
        // Bytes 3 to 6 are seconds since the base, low byte first. For example, 3C 00 00 00 is 60
        // s, which becomes base + 60,000 ms. The value is stored in the shared timeLong and also
        // delivered through onCurrentTime.
        int length = penData[2];
        if (penData.length < length + 4) {
            BleLog.d("ignore handGetPenRTC payloadDataLength<payloadLength+4");
            return;
        }
        long byteLOW = penData[3] & 0xff;
        long byteLNMIDDLE = (penData[4] & 0xff) << 8;
        long byteLNHIGH = (penData[5] & 0xff) << 16;
        long byteHIGH = (penData[6] & 0xff) << 24;
        timeLong = byteHIGH + byteLNHIGH + byteLNMIDDLE + byteLOW;
        timeLong = timeLong * 1000;
        try {
            long timeBase = (simpleDateFormat.parse(BASE_TIME_LONG)).getTime();
            timeLong = timeLong + timeBase;
            mBlePenStreamCallback.onCurrentTime(timeLong);
            BleLog.d("handleCoordDataV1: get formatTime" + simpleDateFormat.format(new Date(timeLong)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 9C 笔端主动上报
     *
     * @param penData
     */
    private synchronized void handleActiveReport(byte[] penData) {
        // Byte 3, read as signed, is the report code. Code 4 reports a disconnect that was not
        // initiated locally; the battery and memory warning codes from Constant are passed through
        // as they are. All other codes are ignored.
        int length = penData[2];
        if (penData.length < length + 4) {
            BleLog.d("ignore handleActiveReport payloadDataLength<payloadLength+4");
            return;
        }
        int i = penData[3];
        switch (i) {
            case 1://0x01 设备启动
                BleLog.d("handleActiveReport: 设备启动");
                break;
            case 4://	0x04 	断开蓝牙连接
                BleLog.d("handleActiveReport: 断开蓝牙连接");
                mBlePenStreamCallback.onDisConnected(false, mBleDevice);
                break;
            case Constant.WARN_BATTERY:
                mBlePenStreamCallback.onWarnActiveReport(Constant.WARN_BATTERY);
                break;
            case Constant.WARN_MEMORY:
                mBlePenStreamCallback.onWarnActiveReport(Constant.WARN_MEMORY);
                break;

        }
    }

    /**
     * 90 悬浮模式
     */
    private void handHoverCoordData(byte[] penData) {
        // Only the mode flag is kept; the frame's contents are not read.
        hoverMode = true;
    }

    /**
     * 92 标准模式
     */
    private void handStanderCoorData(byte[] penData) {
        hoverMode = false;
    }

    /**
     * 97 清除记忆体回发 清零
     *
     * @param penData
     */
    private void handDelectMemoryResult(byte[] penData) {
        // Zeroing the total stops offline progress tracking, so later strokes go to onCoordDraw.
        // The current count is reset only by the first pen-info reply of a session.
        int length = penData[2];
        if (penData.length < length + 4) {
            BleLog.d("ignore handDelectMemoryResult payloadDataLength<payloadLength+4");
            return;
        }
        offLineDataAllSize = 0;
        isOfflineData = false;


    }

    /**
     * 94 同步码
     *
     * @param penData
     */
    private void handPenSyncNumData(byte[] penData) {
        // Needs at least 18 bytes. Each byte from index 3 up to the one before the CRC becomes one
        // char holding the same 0..255 value. An 18-byte frame therefore gives a 14-character sync
        // code.
        int dataLength = penData.length;
        if (dataLength < 18) {
            BleLog.d("ignore handDelectMemoryResult payloadDataLength<18");
            return;
        }
        StringBuilder syncChar = new StringBuilder();
        for (int i = 3; i < dataLength - 1; i++) {
            int syncNum = (penData[i] & 0xff);
            char c = (char) syncNum;
            syncChar.append(c);
        }
        mPenSyncNum = syncChar.toString();
        Log.d(TAG, "handPenSyncNumData: " + mPenSyncNum);
    }

    /**
     * 98 笔端信息 电量 容量 软硬件版本
     *
     * @param penData
     */
    private synchronized void handPenInfoData(byte[] penData) {
        // The fields start at index 3 when the payload length is 10 and at 5 when it is 12. In
        // order they are battery, memory level, a 4-byte offline data length (low byte first), 2
        // software-version bytes and 2 hardware-version bytes. This reply also picks penVersion
        // and fires onNewSession.
        int dataLength = penData.length;
        int length = penData[2];
        if (dataLength < length + 4) {
            BleLog.d("ignore handleActiveReport payloadDataLength<payloadLength+4");
            return;
        }
        int index = 0;
        if (length == 10) {
            index = 3;
        } else if (length == 12) {
            index = 5;
        }
        BleLog.d("handPenInfoData: " + HexUtil.formatHexString(penData, true));
        //电量
        int batteryNum = (penData[index] & 0xff);
        index++;
        //记忆容量
        int memoryNum = (penData[index] & 0xff);
        index++;
        mBlePenStreamCallback.onRemainBattery(batteryNum);
        //离线数据长度
        int byteLOW = (penData[index] & 0xff);
        index++;
        int byteLNMIDDLE = (penData[index] & 0xff) << 8;
        index++;
        int byteLNHIGH = (penData[index] & 0xff) << 16;
        index++;
        int byteHIGH = (penData[index] & 0xff) << 24;
        index++;
        int offLineDataLength = byteHIGH + byteLNHIGH + byteLNMIDDLE + byteLOW;
        mBlePenStreamCallback.onMemoryFillLevel(memoryNum, offLineDataLength);
        // Only the first info reply after notifications open loads the offline total and restarts
        // progress. Later replies just report the levels.
        if (openFirstCMD) {
            offLineDataAllSize = offLineDataLength;
            offLineDateCurrentSize = 0;
        }
        //软件版本低位在前，阿拉伯数字顺序
        int softWareLow = (penData[index] & 0xf0) >> 4;
        int softWareMiddle = penData[index] & 0xf;
        index++;
        int softWareHigh = (penData[index] & 0xff);
        mSoftVersion = new StringBuffer().append(softWareHigh).append(".").append(softWareLow).append(".").append(softWareMiddle).toString();
        int softVersionNum = Integer.parseInt(new StringBuffer().append(softWareHigh).append(softWareLow).append(softWareMiddle).toString());
        if (softVersionNum >= 160) {
            penVersion = 2;
        } else {
            penVersion = 1;
        }
        index++;
        //硬件版本低位在前，阿拉伯数字顺序
        int hardWareLow = (penData[index] & 0xff);
        index++;
        int hardWareMiddle = (penData[index] & 0xf0) >> 4;
        int hardWareHigh = penData[index] & 0xf;
        mHardVersion = new StringBuffer().append(hardWareHigh).append(".").append(hardWareMiddle).append(".").append(hardWareLow).toString();
        mBlePenStreamCallback.onNewSession(mHardVersion, mSoftVersion, mPenSyncNum);
        BleLog.d("handPenInfoData: batteryNum-->" + batteryNum + "   memoryNum" + memoryNum + "    offLineDataLength" + offLineDataLength);
        openFirstCMD = false;
    }

    /*********************************9f 旧版本 解析  ****************************************************************/

    private synchronized void handleCoordDataV1(byte[] penData) {
        // Walks segments from byte 3 up to the payload length. The type is in the low 3 bits of
        // each header byte, and index moves by a fixed size per type: 1 by 6, 2 by 3, 3 by 8, 4 by
        // 8, 5 by 4, 6 by 4, 7 by 8.
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        }
        int dataLength = penData.length;
        int payloadLength = penData[2];
        if (dataLength < payloadLength + 4) {
            BleLog.d("ignore handleCoordDataV1 payloadDataLength<payloadLength+4");
            return;
        }

        // The top 5 bits of byte 3 are the package number (0..31), and the low 3 bits of the same
        // byte are the first segment's type. For example, 0x29 is package 5 with type 1.
        int packageNum = (penData[3] & 0xff) >> 3;

        // A gap is only logged; the package is still parsed. Only an exact repeat of the last
        // number is dropped.
        if ((mPackageNum + 1) % 32 != packageNum) {
            BleLog.d("ignore handleCoordDataV1 lastPackageNum -->" + mPackageNum + "   currentPackageNum-->" + packageNum);
        }
        if (mPackageNum == packageNum) {
            BleLog.d("ignore handleCoordDataV1 mPackageNum == packageNum  重复询问" + packageNum);
            return;
        }

        mPackageNum = packageNum;
        Log.d(TAG, "handleCoordDataV1:mPackageNum " + mPackageNum);

        int index = 3;
        int tempLength = 4;
        while (index < payloadLength) {
            // index 为段头位置，indexSplit 为段内读取位置
            int indexSplit = index + 1;
            // Each segment header counts 8 toward offline progress. Once progress passes the
            // total, offline mode ends and the total is zeroed.
            if (offLineDataAllSize > 0 && hoverMode == false) {
                offLineDateCurrentSize = offLineDateCurrentSize + tempLength * 2;
                BleLog.d("handleCoordDataV1: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                if (!isOfflineData) {
                    offLineDataAllSize = 0;
                }
            }
            byte[] bytesSplit = new byte[tempLength]; // 多次解析，将解析数值放入其中
            bytesSplit[0] = penData[index];

            int splitIndex = (bytesSplit[0] & 0x07);

            switch (splitIndex) {

                // Pen-down carries a stroke number and 4 bytes of seconds since the base, low byte
                // first. timeLong becomes base + seconds * 1000, and later points add to it.
                case 0x01: // 落笔 笔画序号 + 时间戳
                    BleLog.d("handleCoordDataV1: penDown");
                    strokeNum = penData[indexSplit] & 0xff;
                    indexSplit++;
                    int byteLOWSNOW = (penData[indexSplit] & 0xff);
                    indexSplit++;
                    int byteLNMIDDLESNOW = (penData[indexSplit] & 0xff) << 8;
                    indexSplit++;
                    int byteLNHIGHSNOW = (penData[indexSplit] & 0xff) << 16;
                    indexSplit++;
                    int byteHIGHSNOW = (penData[indexSplit] & 0xff) << 24;
                    int timeVarSnow = byteHIGHSNOW + byteLNHIGHSNOW + byteLNMIDDLESNOW + byteLOWSNOW;
                    timeLong = timeVarSnow * 1000L;
                    try {
                        long timeBase = (simpleDateFormat.parse(BASE_TIME_LONG)).getTime();
                        BleLog.d("handleCoordDataV1: baseTime--->" + timeBase + "   解析timeLong" + timeLong);
                        timeLong = timeLong + timeBase;
                        String formatTime = simpleDateFormat.format(new Date(timeLong));
                        BleLog.d("handleCoordDataV1: strokeNum--->" + strokeNum + "    formatTime" + formatTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    isPenDown = true;
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong);
                    }
                    index = index + 6;
                    break;
                case 0x02:
                    BleLog.d("handleCoordDataV1: 系列编码 02:--->");
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_OTHER_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw(Constant.PEN_OTHER_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    index = index + 3;
                    break;
                case 0x03:
                    BleLog.d("handleCoordDataV1:应用页地址 ");
                    byte byteOne = penData[indexSplit];
                    indexSplit++;
                    byte byteTwo = penData[indexSplit];
                    indexSplit++;
                    byte byteThree = penData[indexSplit];
                    indexSplit++;
                    byte byteFour = penData[indexSplit];
                    indexSplit++;
                    byte byteFive = penData[indexSplit];
                    indexSplit++;
                    byte byteSix = penData[indexSplit];
                    indexSplit++;
                    byte byteSeven = penData[indexSplit];
                    int appIndex = ((byteSeven & 0x0f) << 8) + (byteSix & 0xff);
                    int blockIndex = ((byteFive & 0x0f) << 8) + (byteFour & 0xff);
                    int sectionIndex = ((byteThree & 0xff) << 4) + ((byteTwo & 0xf0) >> 4);
                    int ownerIndex = ((byteTwo & 0x0f) << 8) + (byteOne & 0xff);
                    pageAddres = String.format("%s.%s.%s.%s", String.valueOf(appIndex), String.valueOf(blockIndex), String.valueOf(sectionIndex), String.valueOf(ownerIndex));
                    BleLog.d("handleCoordDataV1   pageAddres==" + pageAddres);
                    index = index + 8;
                    break;
                case 0x04: // 页内绝对地址: 帧号 压力 时间 坐标
                    // Counts good points against the decode-failure entries counted in errorCount;
                    // the ratio is computed only for logging.
                    rightCount++;
                    float v = (float) rightCount / (float) (rightCount + errorCount);

                    String strPage = rightCount + "/ " + (rightCount + errorCount) + "  " + v;
                    BleLog.d("handleCoordDataV1: 页内地址");

                    //frameIndex
                    int frameNum = (penData[indexSplit] & 0x3f);
                    if (frameNum == 0) {
                        if (mFrameNum == 63)  //6bit 63
                        {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    } else {
                        if (frameNum == mFrameNum + 1) {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    }

                    if (!consequent) {
                        BleLog.d("handleCoordDataV1: 丢帧 lastFrame: " + mFrameNum + "    frameNum" + frameNum);
                    }
                    mFrameNum = frameNum;
                    // Pressure is 10 bits: the top 2 bits of the frame byte are its low bits and
                    // the next byte holds the high 8. For example, 0xC5 then 0x40 gives frame 5
                    // and force 256 + 3 = 259.
                    int forceLow = (penData[indexSplit] & 0xc0) >> 6;
                    indexSplit++;
                    int forceNum = ((penData[indexSplit] & 0xff) << 2) + forceLow;
                    indexSplit++;
                    long currentTimeLong = (penData[indexSplit] & 0xff);
                    indexSplit++;
                    //X坐标分为2个字节
                    byte byteZREO = penData[indexSplit];
                    indexSplit++;
                    byte byteONE = penData[indexSplit];
                    indexSplit++;
                    //Y坐标分为2个字节
                    byte byteTWO = penData[indexSplit];
                    indexSplit++;
                    byte byteTHREE = penData[indexSplit];

                    // Each coordinate arrives low byte first. Putting the bytes in swapped order
                    // into a big-endian ByteBuffer rebuilds it as unsigned 16-bit. For example, 10
                    // 02 gives x = 0x0210 = 528.
                    ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                    byteBuffer.put(byteONE).put(byteZREO).put(byteTHREE).put(byteTWO);
                    int x = byteBuffer.getShort(0) & 0xffff;
                    int y = byteBuffer.getShort(2) & 0xffff;
                    // The time byte counts 4 ms ticks since the previous event. For example, 5
                    // adds 20 ms.
                    timeLong = timeLong + currentTimeLong * 4;
                    String formatTime = simpleDateFormat.format(new Date(timeLong));
                    BleLog.d("handleCoordDataV1   x=" + x + "   y=" + y + "   frameNum: ==" + frameNum + "    strokeNum===" + strokeNum + "   forceNum===" + forceNum + " formatTime" + formatTime);
                    if (isOfflineData) {
                        if (!isPenDown) {
                            mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                            isPenDown = true;
                        }
                        mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_COODINAT_MESSAGE, pageAddres, x, y, forceNum, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        if (!isPenDown) {
                            mBlePenStreamCallback.onCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong);
                            isPenDown = true;
                        }
                        mBlePenStreamCallback.onCoordDraw(Constant.PEN_COODINAT_MESSAGE, pageAddres, x, y, forceNum, strokeNum, timeLong);
                    }
                    index = index + 8;
                    break;
                case 0x05:
                    int frameNum1 = (penData[indexSplit] & 0x3f);
                    if (frameNum1 == 0) {
                        if (mFrameNum == 63) {
                            consequent = true;
                        } else consequent = false;
                    } else {
                        if (frameNum1 == mFrameNum + 1) {
                            consequent = true;
                        } else {
                            consequent = false;
                        }
                    }
                    if (!consequent) {
                        BleLog.d("handleCoordDataV1: 丢帧 lastFrame: " + mFrameNum + "    frameNum" + frameNum1);
                    }
                    mFrameNum = frameNum1;
                    // Each failure entry still updates the frame continuity and the time, so later
                    // points keep correct timestamps.
                    errorCount++;
                    indexSplit++;
                    byte letErrorCode = penData[indexSplit];
                    indexSplit++;
                    String errorMsg = "";
                    switch (letErrorCode) {
                        case 1:
                            errorMsg = "解码失败(0)";
                            break;
                        case 2:
                            errorMsg = "解码错误(非0)";
                            break;
                        case 5:
                            errorMsg = "非点阵纸";
                            break;

                    }
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_OTHER_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw(Constant.PEN_OTHER_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    long errorTimeLong = (penData[indexSplit] & 0xff);
                    timeLong = timeLong + errorTimeLong * 4;
                    String errorFormatTime = simpleDateFormat.format(new Date(timeLong));
                    BleLog.d("handleCoordDataV1   errorMsg=" + errorMsg + "   frameNum: ==" + frameNum1 + "    strokeNum===" + strokeNum + " formatTime" + errorFormatTime);
                    index = index + 4;
                    break;
                case 0x06: // 页内相对偏移地址
                    BleLog.d("handleCoordDataV1: 06 页内相对偏移地址:--->");
                    index = index + 4;
                    break;
                case 0x07:
                    BleLog.d("handleCoordDataV1: penUp:--->");
                    // Pen-up ends the stroke under the old address. The 7 address bytes after the
                    // header then replace pageAddres for the next stroke.
                    if (isOfflineData) {
                        mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_UP_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                    } else {
                        mBlePenStreamCallback.onCoordDraw(Constant.PEN_UP_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong);
                    }
                    isPenDown = false;
                    BleLog.d("handleCoordDataV1:penUp 应用页地址 ");
                    byte byteOneUP = penData[indexSplit];
                    indexSplit++;
                    byte byteTwoUP = penData[indexSplit];
                    indexSplit++;
                    byte byteThreeUP = penData[indexSplit];
                    indexSplit++;
                    byte byteFourUP = penData[indexSplit];
                    indexSplit++;
                    byte byteFiveUP = penData[indexSplit];
                    indexSplit++;
                    byte byteSixUP = penData[indexSplit];
                    indexSplit++;
                    byte byteSevenUP = penData[indexSplit];
                    int appIndexUP = ((byteSevenUP & 0x0f) << 8) + (byteSixUP & 0xff);
                    int blockIndexUP = ((byteFiveUP & 0x0f) << 8) + (byteFourUP & 0xff);
                    int sectionIndexUP = ((byteThreeUP & 0xff) << 4) + ((byteTwoUP & 0xf0) >> 4);
                    int ownerIndexUP = ((byteTwoUP & 0x0f) << 8) + (byteOneUP & 0xff);
                    pageAddres = String.format("%s.%s.%s.%s", String.valueOf(appIndexUP), String.valueOf(blockIndexUP), String.valueOf(sectionIndexUP), String.valueOf(ownerIndexUP));
                    BleLog.d("handleCoordDataV1   pageAddres==" + pageAddres);
                    index = index + 8;
                    break;
            }
        }
    }

    /*****************************************************************************/

    /**
     * 按包序号排序解析，记录漏包并请求补发
     *
     * @param penData
     */
    private synchronized void handleCoordDataV2(byte[] penData) {
        // Orders V2 packages. A package whose number repeats the last one only re-requests missing
        // packages. Packages ahead of the expected number record the skipped numbers as missing.
        // While anything is missing, only the package equal to mExpertAnalyzeNum is parsed and the
        // rest are buffered.
        BleLog.d("handleCoordDataV2: " + HexUtil.formatHexString(penData, true));
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
        }

        int dataLength = penData.length;
        // Unlike V1, the length byte is read unsigned, so payloads up to 255 bytes pass the check.
        int payloadLength = (penData[2] & 0xff);
        if (dataLength < payloadLength + 4) {
            BleLog.d("ignore handleCoordDataV2 payloadDataLength<payloadLength+4");
            return;
        }
        int packageNum = (penData[3] & 0xff) >> 3;


        if (mPackageNum == packageNum) {
            BleLog.d("ignore handleCoordDataV2 mPackageNum == packageNum  重复询问" + packageNum);
            if ((penData[1] & 0xff) == 0xdf) {
                handleResponseData();
            }
            return;
        }
        // The first package of a session is treated as following its predecessor, so nothing is
        // marked missing for it. For example, 0 sets the previous number to 31 and 4 sets it to 3.
        if (mPackageNum == -1) {
            if (packageNum == 0) {
                mPackageNum = 31;
            } else {
                mPackageNum = (packageNum - 1) % 32;
            }
        }

        // If the expected number wrapped below the previous one (previous 31, expected 0), the
        // received number is moved into the 32..63 range for comparison.
        int mPackageNumTemp = (mPackageNum + 1) % 32;
        int currentPackageNum;
        if (mPackageNumTemp < mPackageNum) {
            currentPackageNum = packageNum + 32;
        } else {
            currentPackageNum = packageNum;
        }

        // Accepts packages at or ahead of the expected one, up to 16 ahead. Example: previous 5,
        // received 8 gives expected 6, and 6 and 7 are marked missing. A late package such as 6
        // fails this test and leaves mPackageNum at 8.
        if (mPackageNumTemp <= currentPackageNum && packageNum <= mPackageNumTemp + 16) {
            // 包序号不连续时记录漏掉的包
            if (mPackageNumTemp != packageNum) {
                for (int i = mPackageNumTemp; i < currentPackageNum; i++) {
                    int lostNum = i % 32;
                    if (concurrentLostNumLinkedQueue.contains(lostNum)) {
                        continue;
                    }
                    concurrentLostNumLinkedQueue.add(lostNum);
                    Log.d(TAG, "handleCoordDataV2: lost add" + lostNum);
                    Iterator<Integer> iterator = concurrentLostNumLinkedQueue.iterator();
                    while (iterator.hasNext()) {
                        Log.d(TAG, "handleCoordDataV2: lost list " + iterator.next());
                    }

                }

            }
            mPackageNum = packageNum;
        }
        // Every 0xdf frame sends a resend request after the missing list is updated, so the
        // request already includes any numbers just found missing.
        if ((penData[1] & 0xff) == 0xdf) {
            handleResponseData();
        }

        if (concurrentLostNumLinkedQueue.isEmpty()) {
            // 无漏包
            handleCoordDataV2Analyze(penData);

            Log.d(TAG, "handleCoordDataV2: concurrentLostNumLinkedQueue.isEmpty()   mExpertAnalyzeNum" + mExpertAnalyzeNum);
            // With nothing missing, the next package to parse is simply the one after this one.
            mExpertAnalyzeNum = (packageNum + 1) % 32;
        } else {
            // Continuing the example: 8 is buffered because 6 is expected. When 6 arrives it is
            // parsed and removed from the missing list, and the expected number becomes 7. Buffer
            // head 8 does not match, so draining stops. When 7 arrives it is parsed and the
            // buffered 8 follows.
            if (packageNum == mExpertAnalyzeNum) {
                Log.d(TAG, "handleCoordDataV2: packageNum-->" + packageNum + "      mExpertAnalyzeNum-->" + mExpertAnalyzeNum);
                handleCoordDataV2Analyze(penData);
                if (concurrentLostNumLinkedQueue.contains(packageNum)) {
                    concurrentLostNumLinkedQueue.remove(packageNum);
                    Log.d(TAG, "handleCoordDataV2:   lost list remove  mExpertAnalyzeNum-->" + mExpertAnalyzeNum);
                }
                mExpertAnalyzeNum = (mExpertAnalyzeNum + 1) % 32;
                // Only the buffer head is checked. Packages are buffered in arrival order, so
                // draining stops at the first one that is still out of order.
                byte[] dataPeek = concurrentDataLinkedQueue.peek();
                while (dataPeek != null) {
                    int peekedPackageNum = ((dataPeek[3]) & 0xff) >> 3;
                    if (mExpertAnalyzeNum == peekedPackageNum) {
                        handleCoordDataV2Analyze(dataPeek);
                        concurrentDataLinkedQueue.poll();
                        Log.d(TAG, "handleCoordDataV2: concurrentLostNumLinkedQueue.poll() mExpertAnalyzeNum:" + mExpertAnalyzeNum);
                        mExpertAnalyzeNum = (mExpertAnalyzeNum + 1) % 32;
                    } else {
                        break;
                    }
                    if (concurrentDataLinkedQueue != null) {
                        dataPeek = concurrentDataLinkedQueue.peek();
                    }
                }
            } else {
                // 存在漏包 先缓存 补发完毕后按顺序解析
                concurrentDataLinkedQueue.offer(penData); //先进先出
                Log.d(TAG, "handleCoordDataV2: concurrentDataLinkedQueue.offer 存储  " + mPackageNum);
            }
        }
    }

    /**
     * V2 segment sizes: 1 is 8 bytes (stroke, frame, tick count, 4-byte seconds); 2 is 3; 3 is 8;
     * 7 is 6. Types 4, 6 and 5 repeat their entry as many times as the header's top 5 bits say.
     * The first entry is sized with its header (7, 5 or 3 bytes) and each later entry is 6, 4 or 2
     * bytes.
     */
    private void handleCoordDataV2Analyze(byte[] tempPackageQueueData) {
        synchronized (this) {
            int index = 3;
            int payloadDataLength = tempPackageQueueData[2] & 0xff;
            int tempLength = 4;
            Log.d(TAG, "handleCoordDataV2:mPackageNum--->" + mPackageNum);
            while (index < payloadDataLength) {
                // index 为段头位置，indexSplit 为段内读取位置
                int indexSplit = index + 1;
                if (offLineDataAllSize > 0 && hoverMode == false) {
                    offLineDateCurrentSize = offLineDateCurrentSize + tempLength * 2;
                    BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                    isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                    if (!isOfflineData) {
                        offLineDataAllSize = 0;
                    }
                }
                byte[] bytesSplit = new byte[tempLength]; // 多次解析，将解析数值放入其中
                bytesSplit[0] = tempPackageQueueData[index];

                int splitIndex = (bytesSplit[0] & 0x07);


                switch (splitIndex) {
                    case 0x01: // 落笔
                        BleLog.d("handleCoordDataV2: penDown");
                        strokeNum = (tempPackageQueueData[indexSplit] & 0xff);
                        indexSplit = indexSplit + 1;
                        mFrameNum = (tempPackageQueueData[indexSplit] & 0xff);
                        indexSplit = indexSplit + 1;
                        int count = tempPackageQueueData[indexSplit] & 0xff;
                        indexSplit++;
                        int byteLOWSNOW = (tempPackageQueueData[indexSplit] & 0xff);
                        indexSplit++;
                        int byteLNMIDDLESNOW = (tempPackageQueueData[indexSplit] & 0xff) << 8;
                        indexSplit++;
                        int byteLNHIGHSNOW = (tempPackageQueueData[indexSplit] & 0xff) << 16;
                        indexSplit++;
                        int byteHIGHSNOW = (tempPackageQueueData[indexSplit] & 0xff) << 24;
                        int timeVarSnow = byteHIGHSNOW + byteLNHIGHSNOW + byteLNMIDDLESNOW + byteLOWSNOW;
                        // Seconds since the base, plus 4 ms per tick of the count byte. For
                        // example, 100 s and count 3 give 100,012 ms before the base is added.
                        timeLong = timeVarSnow * 1000L + count * 4;
                        try {
                            long timeBase = (simpleDateFormat.parse(BASE_TIME_LONG)).getTime();
                            BleLog.d("handleCoordDataV2: baseTime--->" + timeBase + "   解析timeLong" + timeLong);
                            timeLong = timeLong + timeBase;
                            String formatTime = simpleDateFormat.format(new Date(timeLong));
                            BleLog.d("handleCoordDataV2: strokeNum--->" + strokeNum + "    formatTime" + formatTime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        isPenDown = true;
                        if (isOfflineData) {
                            mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                        } else {
                            mBlePenStreamCallback.onCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong);
                        }
                        index = index + 8;
                        break;
                    case 0x02:
                        BleLog.d("handleCoordDataV2: 系列编码 02:--->");
                        if (isOfflineData) {
                            mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_OTHER_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                        } else {
                            mBlePenStreamCallback.onCoordDraw(Constant.PEN_OTHER_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong);
                        }
                        index = index + 3;
                        break;
                    case 0x03:
                        BleLog.d("handleCoordDataV2:应用页地址 ");
                        byte byteOne = tempPackageQueueData[indexSplit];
                        indexSplit++;
                        byte byteTwo = tempPackageQueueData[indexSplit];
                        indexSplit++;
                        byte byteThree = tempPackageQueueData[indexSplit];
                        indexSplit++;
                        byte byteFour = tempPackageQueueData[indexSplit];
                        indexSplit++;
                        byte byteFive = tempPackageQueueData[indexSplit];
                        indexSplit++;
                        byte byteSix = tempPackageQueueData[indexSplit];
                        indexSplit++;
                        byte byteSeven = tempPackageQueueData[indexSplit];
                        int appIndex = ((byteSeven & 0x0f) << 8) + (byteSix & 0xff);
                        int blockIndex = ((byteFive & 0x0f) << 8) + (byteFour & 0xff);
                        int sectionIndex = ((byteThree & 0xff) << 4) + ((byteTwo & 0xf0) >> 4);
                        int ownerIndex = ((byteTwo & 0x0f) << 8) + (byteOne & 0xff);
                        pageAddres = String.format("%s.%s.%s.%s", String.valueOf(appIndex), String.valueOf(blockIndex), String.valueOf(sectionIndex), String.valueOf(ownerIndex));
                        BleLog.d("handleCoordDataV2   pageAddres==" + pageAddres);
                        index = index + 8;
                        break;
                    case 0x04: // 页内绝对地址，段头高5位为次数
                        // In the package's first segment the header byte is also the package
                        // number, so its top 5 bits are not a repeat count and it is forced to 1.
                        int arrayErrorNum1 = (tempPackageQueueData[index] >> 3) & 0x1f;
                        if (index == 3) {
                            arrayErrorNum1 = 1; // 包内第一段固定为1次
                        }
                        Log.d(TAG, "handleCoordDataV2  length4: " + arrayErrorNum1);
                        Log.d(TAG, "handleCoordDataV2 hexString: " + HexUtil.formatHexString(tempPackageQueueData, true));
                        for (int i4 = 0; i4 < arrayErrorNum1; i4++) {
                            BleLog.d("handleCoordDataV2: 页内绝对地址次数" + i4);
                            // Pressure is 10 bits, low byte first, with the top 2 bits in the low
                            // bits of the next byte. The remaining 6 bits are the time ticks. For
                            // example, 2C 09 gives force 44 + 256 = 300 and 2 ticks, which is 8
                            // ms.
                            int forceHigh = (tempPackageQueueData[indexSplit] & 0xff);
                            indexSplit++;
                            int forceLow = (tempPackageQueueData[indexSplit] & 0x03) << 8;
                            mForceNum = forceHigh + forceLow;
                            long count1 = (tempPackageQueueData[indexSplit] >> 2) & 0x3f;
                            indexSplit++;
                            byte byteZREO = tempPackageQueueData[indexSplit];
                            indexSplit++;
                            byte byteONE = tempPackageQueueData[indexSplit];
                            indexSplit++;
                            //Y坐标分为2个字节
                            byte byteTWO = tempPackageQueueData[indexSplit];
                            indexSplit++;
                            byte byteTHREE = tempPackageQueueData[indexSplit];
                            indexSplit++;

                            // The same byte swap as V1 turns each low-byte-first coordinate into
                            // an unsigned 16-bit value.
                            ByteBuffer byteBuffer = ByteBuffer.allocate(8);
                            byteBuffer.put(byteONE).put(byteZREO).put(byteTHREE).put(byteTWO);
                            mX = byteBuffer.getShort(0) & 0xffff;
                            mY = byteBuffer.getShort(2) & 0xffff;
                            timeLong = timeLong + count1 * 4;
                            String formatTime = simpleDateFormat.format(new Date(timeLong));
                            BleLog.d("handleCoordDataV2   x=" + mX + "   y=" + mY
                                    + "    strokeNum===" + strokeNum + "   mForceNum===" + mForceNum + " formatTime" + formatTime);

                            if (isOfflineData) {
                                if (!isPenDown) {
                                    mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                                    isPenDown = true;
                                }
                                mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_COODINAT_MESSAGE, pageAddres, mX, mY, mForceNum, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                            } else {
                                if (!isPenDown) {
                                    mBlePenStreamCallback.onCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong);
                                    isPenDown = true;
                                }
                                mBlePenStreamCallback.onCoordDraw(Constant.PEN_COODINAT_MESSAGE, pageAddres, mX, mY, mForceNum, strokeNum, timeLong);
                            }
                            // The first entry was already counted toward offline progress at the
                            // top of the loop, so only the later entries add 8 here.
                            if (i4 == 0) {
                                index = index + 7;
                            } else {
                                index = index + 6;
                                if (offLineDataAllSize > 0 && hoverMode == false) {
                                    offLineDateCurrentSize = offLineDateCurrentSize + tempLength * 2;
                                    BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                                    isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                                    if (!isOfflineData) {
                                        offLineDataAllSize = 0;
                                    }
                                }
                            }
                        }
                        break;
                    case 0x06: // 页内相对偏移
                        int arrayErrorNum6 = (tempPackageQueueData[index] >> 3) & 0x1f;
                        if (index == 3) {
                            arrayErrorNum6 = 1; // 包内第一段固定为1次
                        }
                        Log.d(TAG, "handleCoordDataV2  相对地址次数: " + arrayErrorNum6);
                        for (int i6 = 0; i6 < arrayErrorNum6; i6++) {
                            BleLog.d("handleCoordDataV2: 06 页内相对偏移地址:--->" + i6);
                            int forceHigh = tempPackageQueueData[indexSplit] & 0xff;
                            indexSplit++;
                            int forceLow = (tempPackageQueueData[indexSplit] & 0x03) << 8;
                            mForceNum = forceHigh + forceLow;
                            long count1 = (tempPackageQueueData[indexSplit] >> 2) & 0x3f;
                            indexSplit++;
                            timeLong = timeLong + count1 * 4;
                            String formatTime = simpleDateFormat.format(new Date(timeLong));
                            // Each delta is a signed byte added to the last absolute point. For
                            // example, mX 528 with 0xFE becomes 526. An earlier 0x04 entry must
                            // have set mX and mY.
                            byte bx_ByteHight = tempPackageQueueData[indexSplit];
                            indexSplit++;
                            byte by_ByteLow = tempPackageQueueData[indexSplit];
                            indexSplit++;
                            mX = bx_ByteHight + mX;
                            mY = by_ByteLow + mY;

                            BleLog.d("handleCoordDataV2   x=" + mX + "   y=" + mY
                                    + "    strokeNum===" + strokeNum + "   mForceNum===" + mForceNum + " formatTime" + formatTime);
                            if (isOfflineData) {
                                if (!isPenDown) {
                                    mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                                    isPenDown = true;
                                }
                                mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_COODINAT_MESSAGE, pageAddres, mX, mY, mForceNum, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                            } else {
                                if (!isPenDown) {
                                    mBlePenStreamCallback.onCoordDraw(Constant.PEN_DOWN_MESSAGE, "", 0, 0, 0, strokeNum, timeLong);
                                    isPenDown = true;
                                }
                                mBlePenStreamCallback.onCoordDraw(Constant.PEN_COODINAT_MESSAGE, pageAddres, mX, mY, mForceNum, strokeNum, timeLong);
                            }
                            if (i6 == 0) {
                                index = index + 5;
                            } else {
                                index = index + 4;
                                if (offLineDataAllSize > 0 && hoverMode == false) {
                                    offLineDateCurrentSize = offLineDateCurrentSize + tempLength * 2;
                                    BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                                    isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                                    if (!isOfflineData) {
                                        offLineDataAllSize = 0;
                                    }
                                }
                            }
                        }
                        break;
                    case 0x05://解码失败次数
                        // Each entry is an error code and a tick count. Codes 1, 2 and 5 get text
                        // for the log only, but the ticks still move timeLong forward by 4 ms
                        // each.
                        int arrayErrorNum = (tempPackageQueueData[index] >> 3) & 0x1f;
                        if (index == 3) {
                            arrayErrorNum = 1; // 包内第一段固定为1次
                        }
                        Log.d(TAG, "handleCoordDataV2  解码失败次数: " + arrayErrorNum);
                        for (int i1 = 0; i1 < arrayErrorNum; i1++) {

                            String errorMsg = "";
                            byte letErrorCode = tempPackageQueueData[indexSplit];
                            indexSplit++;
                            switch (letErrorCode) {
                                case 1:
                                    errorMsg = "解码失败(0)";
                                    break;
                                case 2:
                                    errorMsg = "解码错误(非0)";
                                    break;
                                case 5:
                                    errorMsg = "非点阵纸";
                                    break;
                            }
                            long errorTime = (long) (tempPackageQueueData[indexSplit] & 0xff);
                            indexSplit++;
                            timeLong = timeLong + errorTime * 4;
                            String errorFormatTime = simpleDateFormat.format(new Date(timeLong));
                            BleLog.d("handleCoordDataV2   errorMsg=" + errorMsg + "    strokeNum===" + strokeNum + " formatTime" + errorFormatTime);
                            if (i1 == 0) {
                                index = index + 3;
                            } else {
                                index = index + 2;
                                if (offLineDataAllSize > 0 && hoverMode == false) {
                                    offLineDateCurrentSize = offLineDateCurrentSize + tempLength * 2;
                                    BleLog.d("handleCoordDataV2: offLineDateCurrentSize" + offLineDateCurrentSize + "         offLineDataAllSize" + offLineDataAllSize);
                                    isOfflineData = offLineDateCurrentSize <= offLineDataAllSize;
                                    if (!isOfflineData) {
                                        offLineDataAllSize = 0;
                                    }
                                }
                            }
                        }
                        break;
                    case 0x07:// 抬笔 帧数统计
                        BleLog.d("handleCoordDataV2: penUp:--->");
                        if (isOfflineData) {
                            mBlePenStreamCallback.onOffLineCoordDraw(Constant.PEN_UP_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong, offLineDataAllSize, offLineDateCurrentSize);
                        } else {
                            mBlePenStreamCallback.onCoordDraw(Constant.PEN_UP_MESSAGE, pageAddres, 0, 0, 0, strokeNum, timeLong);
                        }
                        isPenDown = false;

                        // The frame count is 16 bits, low byte first. Because + binds before &,
                        // mFrameNum becomes (mFrameNum + frameCount) & 0xff. For example, 250 + 10
                        // gives 4.
                        int frameCountLow = tempPackageQueueData[indexSplit] & 0xff;
                        indexSplit++;
                        int frameCountMiddle = tempPackageQueueData[indexSplit] & 0xff;
                        indexSplit++;
                        int frameCount = frameCountLow | (frameCountMiddle << 8);
                        mFrameNum = mFrameNum + frameCount & 0xff;


                        // The three counts after it are read only for the log; note that
                        // errorCount here is a local that hides the field.
                        int failureCount = tempPackageQueueData[indexSplit] & 0xff;
                        indexSplit++;

                        int errorCount = tempPackageQueueData[indexSplit] & 0xff;
                        indexSplit++;

                        int notPageCount = tempPackageQueueData[indexSplit] & 0xff;

                        Log.d(TAG, "handleCoordDataV2:  frameCount:" + frameCount + "    mFrameNum:" + mFrameNum + "  failureCount" + failureCount + "   errorCount" + errorCount + "   notPageCount" + notPageCount);
                        index = index + 6;
                        break;
                    default:
                        Log.d(TAG, "handleCoordDataV2: default ");
                        break;
                }
            }
        }
    }

    /**
     * Runs the command queue, the no-reply resend, notification setup, and the boot rescan and
     * reconnect on the main looper in posting order.
     */
    class MyHandle extends Handler {
        MyHandle(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_NOTIFY_WHAT:
                    // Runs both after openPenStream and after a boot reconnect. It subscribes on
                    // service fff0, characteristic fff2, and onNotifySuccess then decides which
                    // commands to send.
                    Log.d(TAG, "MSG_NOTIFY_WHAT: " + System.currentTimeMillis());
                    // connect 成功之后才需要去notify，且connect超时后，重新connect后,需要notify.
                    BlePenManager.getInstance().notify(
                            mBleDevice,
                            "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff2-0000-1000-8000-00805f9b34fb",
                            bleNotifyCallback);
                    break;
                case MSG_TIME_200:
                    // If no C2 reply has set response since the "0242" command ran, the same
                    // command is written again 1 ms later.
                    if (!response) {
                        //没有回应
                        String cmd = (String) msg.obj;
                        Message obtain = Message.obtain();
                        obtain.what = MSG_WRITE_EXECUTE;
                        obtain.obj = cmd;
                        mHandle.sendMessageDelayed(obtain, 1);
                    }
                    break;
                case MSG_WRITE_ADD:  //临时存储指令
                    String addCmd = (String) msg.obj;
                    if (cmdList != null) {
                        cmdList.add(addCmd);
                        BleLog.d("onWrite add :" + addCmd);
                        // A size of 1 means the list was empty and no write is in flight, so this
                        // command starts the chain. Otherwise onWriteSuccess reaches it in turn.
                        if (cmdList.size() == 1) {
                            //开始就单条执行
                            Message obtain = Message.obtain();
                            obtain.what = MSG_WRITE_EXECUTE;
                            obtain.obj = addCmd;
                            sendMessageDelayed(obtain, 1);
                        }
                    }
                    break;
                case MSG_WRITE_EXECUTE: //真正的连接的控制写命令
                    String cmd = (String) msg.obj;
                    // All commands go to characteristic fff3 of the same service. The result
                    // arrives in bleWriteCallback.
                    BlePenManager.getInstance().write(mBleDevice, "0000fff0-0000-1000-8000-00805f9b34fb", "0000fff3-0000-1000-8000-00805f9b34fb", HexUtil.hexStringToBytes(cmd), bleWriteCallback);
                    if (cmd.startsWith("0242")) {
                        //进入boot
                        response = false;
                        Message msgTime = Message.obtain();
                        msgTime.what = MSG_TIME_200;
                        msgTime.obj = cmd;
                    }
                    break;
                case MSG_SCAN_DELAY:
                    // Skips scans requested after reBootConnect was cleared, for example by a new
                    // openPenStream.
                    if (!reBootConnect) {
                        return;
                    }
                    BlePenManager.getInstance().scan(new BleScanCallback() {
                        @Override
                        public void onScanStarted(boolean success) {
                            Log.d(TAG, "onScanStarted: ");
                        }

                        @Override
                        public void onScanning(BleDevice result) {
                            // Only the MAC saved in openPenStream matches. Scanning stops, and the
                            // connection is tried 2 s later so the pen has time to settle.
                            if (result.getMac().equals(mBleDeviceMac)) {
                                BlePenManager.getInstance().cancelScan();
                                Message msg = Message.obtain();
                                msg.what = MSG_CONNECT;
                                msg.obj = result.getMac();
                                mHandle.sendMessageDelayed(msg, 2000);
                                Log.d(TAG, "onScanning and connecting: " + result.getMac());
                            }
                        }
                        @Override
                        public void onScanFinished(List<BleDevice> scanResultList) {
                            // 未扫描到目标笔时重试，超过3次报告重连失败
                            int indexInfo = 0;
                            int count = scanResultList.size();
                            for (int i = 0; i < count; i++) {
                                if (scanResultList.get(i).getMac().equals(mBleDeviceMac)) {
                                    indexInfo = 1;
                                }
                            }
                            if (indexInfo == 0) {
                                reBootConnectCount++;
                                if (reBootConnectCount > 3) {
                                    mBleUpdateCallback.onUpdateFinished(2, "进入boot并重启重连失败");
                                } else {
                                    mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 500);
                                }
                            }
                        }
                    });
                    break;
                case MSG_CONNECT:
                    String mac = (String) msg.obj;
                    Log.d(TAG, "connecting : " + mac);
                    if (mac != null) {
                        BlePenManager.getInstance().connect(mac
                                , new BleGattCallback() {
                                    @Override
                                    public void onStartConnect() {
                                        Log.d(TAG, "onStartConnect: ");

                                    }

                                    @Override
                                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                                        if (bleDevice.getMac().equals(mBleDeviceMac)) {
                                            Log.d(TAG, "onConnectFail: " + bleDevice.getMac());
                                            reBootConnectCount++;
                                            if (reBootConnectCount > 3) {
                                                mBleUpdateCallback.onUpdateFinished(2, "进入boot并重启重连失败");
                                            } else {
                                                mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 3000);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                                        Log.d(TAG, "onConnectSuccess: " + bleDevice.getMac() + "   --->" + System.currentTimeMillis());
                                        if (mBlePenStreamCallback != null) {
                                            // Notifications are requested again 5 s after
                                            // connecting. reBootConnect stays set, so
                                            // onNotifySuccess queries the application location and
                                            // the update continues from the 0x88 reply.
                                            mHandle.sendEmptyMessageDelayed(MSG_NOTIFY_WHAT, 5000);
                                            reBootConnect = true;
                                        }
                                    }

                                    @Override
                                    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                                        Log.d(TAG, "onDisConnected: " + device.getMac());

                                        // Only the target pen counts, and only while the reboot
                                        // reconnect is in progress. Each such drop uses up one
                                        // retry and schedules another scan 3 s later.
                                        if (device.getMac().equals(mBleDeviceMac) && reBootConnect) {
                                            reBootConnectCount++;
                                            if (reBootConnectCount > 3) {
                                                mBleUpdateCallback.onUpdateFinished(2, "进入boot并重启重连失败");
                                            } else {
                                                mHandle.sendEmptyMessageDelayed(MSG_SCAN_DELAY, 3000);
                                            }
                                        }
                                    }
                                });
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
