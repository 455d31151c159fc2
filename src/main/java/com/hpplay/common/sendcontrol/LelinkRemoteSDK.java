/*
 * Keeps one remote-control session with a device over a socket. Outgoing request frames built by
 * ParamUtils are queued through send() onto the inherited data queue. A background receive thread
 * reads reply frames, and parseData decodes each body by its type byte into a String array;
 * settingResponse and remoteControllerResponse then turn those strings into typed calls on
 * whichever listeners are registered. The socket, streams, queue, socket thread and isReceive flag
 * are shared with BaseControl and with the receive thread. Because start() calls stop(), which
 * clears both listeners, listeners must be registered after start().
 */
package com.hpplay.common.sendcontrol;

import android.text.TextUtils;

import com.hpplay.common.utils.LeLog;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 发送控制指令类
 */
public class LelinkRemoteSDK extends BaseControl {

    /**
     * Tag used for every log line written by this class.
     */
    private final String TAG = LelinkRemoteSDK.class.getSimpleName();
    /**
     * Reader over the socket's input stream; it is replaced on every pass of the receive loop and
     * closed in stop().
     */
    private DataInputStream mDis;
    /**
     * Read on the receive thread; while a listener is null, that group of replies is still decoded
     * but not delivered. stop() sets both listener fields to null.
     */
    private SettingListener settingListener;
    private RemoteControllerListener remoteControllerListener;
    /**
     * Shared singleton; it is volatile and assigned only inside the class-locked block in
     * getInstance().
     */
    public volatile static LelinkRemoteSDK instance;

    /**
     * 获取单例LelinkRemoteSDK
     *
     * @return LelinkRemoteSDK对象
     */
    public static LelinkRemoteSDK getInstance() {
        // Takes the class lock on every call, not only the first, so concurrent callers all get
        // the same instance.
        synchronized (LelinkRemoteSDK.class) {
            if (instance == null) {
                instance = new LelinkRemoteSDK();
            }
            return instance;
        }
    }

    /**
     * 注册设置监听器
     *
     * @param settingListener SettingListener 的对象
     */
    public void registerSettingListener(SettingListener settingListener) {
        // Replaces any earlier listener; a later start() clears it again through stop(), so
        // register after start().
        this.settingListener = settingListener;
    }

    /**
     * 注册远程遥控监听器
     *
     * @param remoteControllerListener RemoteControllerListener 的对象
     */
    public void registerRemoteControllerListener(RemoteControllerListener remoteControllerListener) {
        // Same rule as the setting listener: a later start() or stop() sets this back to null.
        this.remoteControllerListener = remoteControllerListener;
    }

    /**
     * Tears down any existing session first, then starts a new SocketThread for the given address.
     * Because stop() also nulls both listeners, registration has to come after this call.
     */
    public void start(String serviceIp, int port) {
        stop();
        mSocketThread = new SocketThread(serviceIp, port);
        mSocketThread.start();
    }

    /**
     * Releases the socket thread, ends the receive loop by clearing isReceive, then closes the
     * socket and streams. Each close failure is logged without skipping the remaining steps, and
     * each closed reference is nulled so a second stop() skips it. The receive thread also calls
     * this when reading fails.
     */
    @Override
    public void stop() {
        if (mSocketThread != null) {
            mSocketThread.release();
        }
        // Clearing the flag lets ReceiveRunnable leave its while loop at its next check.
        isReceive = false;
        mDataQueues.release();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                LeLog.w(TAG, e);
            }
            socket = null;
        }
        // Listeners are dropped as well, so a restarted session needs them registered again.
        if (settingListener != null) {
            settingListener = null;
        }
        if (remoteControllerListener != null) {
            remoteControllerListener = null;
        }
        if (mDis != null) {
            try {
                mDis.close();
            } catch (Exception e) {
                LeLog.w(TAG, e);
            }
            mDis = null;
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                LeLog.w(TAG, e);
            }
            outputStream = null;
        }
        mDataQueues.release();
    }

    /**
     * 开启线程接收数据
     */
    @Override
    protected void receiveData() {

        // Each call starts a new thread; that thread keeps reading only while isReceive is true
        // and the socket is connected and not closed.
        new Thread(new ReceiveRunnable()).start();
    }

    /**
     * Reads one frame per pass: the 4-byte length, the type byte, then len-5 body bytes. All three
     * parts are copied into one len-sized buffer, so parseData sees the header at offsets 0-4 and
     * the body from offset 5. readFully blocks until each part is complete; a closed stream or
     * read error lands in the catch and stops the whole session.
     */
    private class ReceiveRunnable implements Runnable {

        @Override
        public void run() {
            try {
                while (isReceive) {
                    if (socket != null && socket.isConnected() && !socket.isClosed()) {
                        // A new DataInputStream wraps the same socket stream on each pass;
                        // DataInputStream keeps no read-ahead buffer, so no bytes are lost between
                        // passes.
                        mDis = new DataInputStream(socket.getInputStream());
                        byte[] buff = new byte[4];
                        mDis.readFully(buff);
                        int len;
                        // The length counts the whole frame, header included: a frame with a
                        // one-byte body has len 6, so its body length is 6-5=1.
                        len = byteArrayToInt(buff);
                        LeLog.i(TAG, "===============len:" + len);

                        // A zero length, or one above 1048576, ends the loop without calling
                        // stop(), so the socket stays open but is no longer read.
                        if (0 == len) {
                            break;
                        } else if (len > 1024 * 1024) {
                            break;
                        }
                        byte[] mByteBuff = new byte[len];
                        System.arraycopy(buff, 0, mByteBuff, 0, buff.length);
                        LeLog.i(TAG, "len: " + len);
                        byte[] mtype = new byte[1];
                        mDis.readFully(mtype);
                        System.arraycopy(mtype, 0, mByteBuff, 4, mtype.length);
                        byte msgtype = mtype[0];

                        LeLog.i(TAG, "msgtype===========: " + msgtype);
                        // A len from 1 to 4 makes this size negative; the allocation then throws
                        // and the catch stops the session.
                        byte[] bodybuf = new byte[len - 5];
                        mDis.readFully(bodybuf);
                        System.arraycopy(bodybuf, 0, mByteBuff, 5, bodybuf.length);
                        parseData(msgtype, mByteBuff, len);
                    } else {
                        break;
                    }
                }

            } catch (Exception e) {
                LeLog.w(TAG, e);
                // Any failure, including one thrown out of parseData, shuts the session down
                // through stop().
                stop();
            }
        }
    }

    /**
     * Decodes the body that starts at offset 5 into strings chosen by msgtype, then passes the
     * same msgtype and params to each registered listener group. Unknown types leave params empty
     * and are still dispatched; the response switches ignore them. Listener callbacks therefore
     * run on the receive thread.
     */
    private void parseData(int msgtype, byte[] mByteBuff, int len) {
        String[] params = {};
        byte[] body2 = null;
        byte[] bodyName;
        switch (msgtype) {
            case 64:
            case 65:
            case 66:
            case 67:
                LeLog.i(TAG, "receiveData5 type：" + msgtype);
                // 继续按单字节回包解析
            case 68:
            case 69:
            case 70:
            case 72:
            case 73:
            case 74:
            case 75:
            case 77:
            case 80:
            case 84:
                // Single-byte replies keep only body byte 0 (frame offset 5) as its signed decimal
                // text; for example, body byte 0x03 gives params {"3"}. An empty body makes
                // body2[0] throw, which is caught and leaves params empty.
                int headerLength = 5;
                len = len - headerLength;
                try {
                    body2 = new byte[len];
                    System.arraycopy(mByteBuff, headerLength, body2, 0, len);
                    LeLog.i(TAG, "receiveData6 typeBe：" + msgtype + "body:" + body2[0]);
                    params = new String[1];
                    params[0] = "" + body2[0];
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            // 回包体为两个 4 字节整数
            case 76:
                try {
                    // Body offsets 5-8 and 9-12 are converted by byteArrayToInt into params {dur,
                    // curTime}. A body shorter than 8 bytes makes arraycopy throw, and params then
                    // stays empty.
                    int headerLen = 5;
                    int timeLen = 4;
                    int currentLen = 4;
                    byte[] bodyTime = new byte[timeLen];
                    System.arraycopy(mByteBuff, headerLen, bodyTime, 0, timeLen);
                    int dur = byteArrayToInt(bodyTime);
                    LeLog.i(TAG, "receiveData13 body：" + dur);
                    body2 = new byte[currentLen];
                    System.arraycopy(mByteBuff, headerLen + timeLen, body2, 0, currentLen);

                    int curTime = byteArrayToInt(body2);
                    LeLog.i(TAG, "receiveData13 body2：" + curTime);
                    params = new String[2];
                    params[0] = dur + "";
                    params[1] = curTime + "";
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            // 回包体为字符串
            case 71:
            case 79:
                try {
                    int headerLength7 = 5;
                    // The whole body becomes one string in the platform default charset; for
                    // example, len 10 gives a 5-byte string.
                    int remain = len - headerLength7;
                    bodyName = new byte[remain];
                    System.arraycopy(mByteBuff, headerLength7, bodyName, 0, remain);
                    LeLog.i(TAG, "receiveData717983 body：" + new String(bodyName));
                    params = new String[1];
                    params[0] = new String(bodyName);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            // 回包体为四个单字节数值
            case 81: {
                // These are signed Java bytes, so 200 on the wire arrives as -56. This case has no
                // try, so a short frame throws out to the receive loop and ends the session.
                byte left = mByteBuff[5];
                byte top = mByteBuff[6];
                byte right = mByteBuff[7];
                byte bottom = mByteBuff[8];
                params = new String[]{"" + left, "" + top, "" + right, "" + bottom};
                break;
            }
            // 设备信息：每个字段由一个长度字节加内容组成
            case 82: {
                // Eight fields follow, each made of one length byte and then that many content
                // bytes. For example, sn length 3 at offset 5 puts sn at 6-8 and the uuid length
                // at 9. There is no try here, so a length that reads as negative (above 127) or
                // runs past the frame throws out to the receive loop.
                int offset = 5;
                int snLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： snLength=" + snLength);
                offset++;
                byte[] snBytes = new byte[snLength];
                System.arraycopy(mByteBuff, offset, snBytes, 0, snLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(snBytes));
                offset += snLength;

                int uuidLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： uuidLength=" + uuidLength);
                offset++;
                byte[] uuidBytes = new byte[uuidLength];
                System.arraycopy(mByteBuff, offset, uuidBytes, 0, uuidLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(uuidBytes));
                offset += uuidLength;

                int macLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： macLength=" + macLength);
                offset++;
                byte[] macBytes = new byte[macLength];
                System.arraycopy(mByteBuff, offset, macBytes, 0, macLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(macBytes));
                offset += macLength;

                int ipLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： ipLength=" + ipLength);
                offset++;
                byte[] ipBytes = new byte[ipLength];
                System.arraycopy(mByteBuff, offset, ipBytes, 0, ipLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(ipBytes));
                offset += ipLength;

                int modelLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： modleLength=" + modelLength);
                offset++;
                byte[] modelBytes = new byte[modelLength];
                System.arraycopy(mByteBuff, offset, modelBytes, 0, modelLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(modelBytes));
                offset += modelLength;

                int versionLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： verLength=" + versionLength);
                offset++;
                byte[] versionBytes = new byte[versionLength];
                System.arraycopy(mByteBuff, offset, versionBytes, 0, versionLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(versionBytes));
                offset += versionLength;

                int memoLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： memoLength=" + memoLength);
                offset++;
                byte[] memoBytes = new byte[memoLength];
                System.arraycopy(mByteBuff, offset, memoBytes, 0, memoLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(memoBytes));
                offset += memoLength;

                int flashLength = mByteBuff[offset];
                LeLog.i(TAG, "receiveData82 ： flashLength=" + flashLength);
                offset++;
                byte[] flashBytes = new byte[flashLength];
                System.arraycopy(mByteBuff, offset, flashBytes, 0, flashLength);
                LeLog.i(TAG, "receiveData82 ：" + new String(flashBytes));

                // This order is the argument order DongleInfo receives in settingResponse,
                // params[0] through params[7].
                params = new String[]{new String(snBytes), new String(uuidBytes), new String(macBytes),
                        new String(ipBytes), new String(modelBytes), new String(versionBytes),
                        new String(memoBytes), new String(flashBytes)};
                break;
            }
            // 检测设备版本
            case 83:
                try {
                    // Layout: upgrade length u at 5, upgrade bytes from 6, version length v at
                    // 6+u, version from 7+u, a 2-byte description length at 7+u+v, and the
                    // description from 9+u+v. For example, u=1 and v=5 give the flag at 6, the
                    // version at 8-12, the length at 13-14 and the description from 15.
                    int headerLength9 = 5;
                    int upgradeLength = mByteBuff[headerLength9];
                    LeLog.i(TAG, "receiveData83 ： bUpgradeLength=" + upgradeLength);
                    headerLength9++;
                    byte[] bOtaUpgrade = new byte[upgradeLength];
                    System.arraycopy(mByteBuff, headerLength9, bOtaUpgrade, 0, upgradeLength);
                    LeLog.i(TAG, "receiveData83 ：" + bOtaUpgrade[0]);
                    int verLength = mByteBuff[headerLength9 + upgradeLength];
                    LeLog.i(TAG, "receiveData83 ： versionLength=" + verLength);
                    byte[] sVersion = new byte[verLength];
                    System.arraycopy(mByteBuff, headerLength9 + upgradeLength + 1, sVersion, 0, verLength);
                    LeLog.i(TAG, "receiveData83 ：" + new String(sVersion));
                    byte[] desByte = new byte[2];
                    System.arraycopy(mByteBuff, headerLength9 + upgradeLength + verLength + 1, desByte, 0, 2);
                    // The description length is a 2-byte value read through byteToShort, so unlike
                    // the one-byte lengths it can exceed 127.
                    int desLength = byteToShort(desByte);
                    LeLog.i(TAG, "receiveData83 ： descLength=" + desLength);
                    byte[] sDescription = new byte[desLength];
                    System.arraycopy(mByteBuff, headerLength9 + upgradeLength + verLength + 3, sDescription, 0, desLength);
                    LeLog.i(TAG, "receiveData83 ：" + new String(sDescription));
                    params = new String[3];
                    // Only the first upgrade byte becomes params[0]; settingResponse treats 1 with
                    // a non-empty version as needing an upgrade.
                    params[0] = bOtaUpgrade[0] + "";
                    params[1] = new String(sVersion);
                    params[2] = new String(sDescription);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }

                break;
            // 网络信息：名称、密码、mac、加密方式、是否隐藏
            case 85: {
                // With name length n, password length p, mac length m and security length s, the
                // offsets are: name length 5, name 6, password length 6+n, mac length 7+n+p,
                // security length 8+n+p+m, security byte 9+n+p+m, hidden length 9+n+p+m+s, hidden
                // byte 10+n+p+m+s. For example, n=4, p=8, m=17, s=1 put the hidden byte at 40.
                int headerLength10 = 5;
                int wifinameLe = mByteBuff[headerLength10];
                LeLog.i(TAG, "recei veData85 ： nameLength=" + wifinameLe);
                headerLength10++;
                byte[] wifiname = null;
                // A zero length leaves the name bytes null, and they become an empty string below;
                // the password is handled the same way.
                if (0 != wifinameLe) {
                    wifiname = new byte[wifinameLe];
                    System.arraycopy(mByteBuff, headerLength10, wifiname, 0, wifinameLe);
                    LeLog.i(TAG, "receiveData85 ：" + new String(wifiname));
                }
                int wifipwdLe = mByteBuff[headerLength10 + wifinameLe];
                byte[] wifipwd = null;
                if (0 != wifipwdLe) {
                    LeLog.i(TAG, "receiveData85 ： pwdLength=" + wifipwdLe);
                    wifipwd = new byte[wifipwdLe];
                    System.arraycopy(mByteBuff, headerLength10 + wifinameLe + 1, wifipwd, 0, wifipwdLe);
                    // The password content is written as *** in this log line and in the summary
                    // line below.
                    LeLog.i(TAG, "receiveData85 ：***");
                }
                int bytewifimacLe = mByteBuff[headerLength10 + wifinameLe + wifipwdLe + 1];
                LeLog.i(TAG, "receiveData85 ： macsLength=" + bytewifimacLe);
                int currentLength = headerLength10 + wifinameLe + wifipwdLe + 2;
                byte[] wifimacBytes = new byte[bytewifimacLe];
                System.arraycopy(mByteBuff, currentLength, wifimacBytes, 0, bytewifimacLe);
                LeLog.i(TAG, "receiveData85 ：" + new String(wifimacBytes));
                int byteSecurityLen = mByteBuff[
                        headerLength10 + wifinameLe + wifipwdLe + 2
                                + bytewifimacLe];
                LeLog.i(TAG, "receiveData85 ： securityLength=" + byteSecurityLen);

                currentLength = headerLength10 + wifinameLe + wifipwdLe + 3
                        + bytewifimacLe;
                // Only the first byte of the security field is read, whatever byteSecurityLen
                // says, although the offsets still advance by byteSecurityLen.
                byte bytesecurity = mByteBuff[currentLength];
                LeLog.i(TAG, "receiveData85 ：" + bytesecurity);

                currentLength = headerLength10 + wifinameLe + wifipwdLe + 3 + bytewifimacLe;
                // The hidden field's length byte is only logged; the single byte after it is taken
                // as the hidden flag.
                byte hiddenLength = mByteBuff[
                        currentLength
                                + byteSecurityLen];
                LeLog.i(TAG, "receiveData85 ： hiddenLength=" + hiddenLength);
                byte byteHiddenSsid = mByteBuff[headerLength10 + wifinameLe + wifipwdLe
                        + 4 + bytewifimacLe + byteSecurityLen];
                LeLog.i(TAG, "receiveData85 ：" + byteHiddenSsid);

                try {
                    String mSSid = "";
                    if (wifiname != null) {
                        mSSid = new String(wifiname);
                    }
                    String mssidpwd = "";
                    if (wifipwd != null) {
                        mssidpwd = new String(wifipwd);
                    }

                    LeLog.i(TAG, "receiveData85 name：" + mSSid + ",pwd :***"
                            + ",mac = " + new String(wifimacBytes) + "security = " + bytesecurity + ", hiddenByte =" + byteHiddenSsid);
                    // settingResponse forwards only params[0], the name, for this type.
                    params = new String[5];
                    params[0] = mSSid;
                    params[1] = mssidpwd;
                    params[2] = new String(wifimacBytes);

                    params[3] = bytesecurity + "";
                    params[4] = byteHiddenSsid + "";
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            }
            case 86:
                // Keeps the second body byte, body2[1], as params[0]; for example, body {0x01,
                // 0x00} gives "0", the same two-byte shape setLanguage sends. There is no try
                // here, so a body shorter than 2 bytes throws out to the receive loop.
                int headerLength11 = 5;
                len = len - headerLength11;
                body2 = new byte[len];
                System.arraycopy(mByteBuff, headerLength11, body2, 0, len);
                LeLog.i(TAG, "receiveData86 len：" + body2[0]);
                params = new String[1];
                params[0] = body2[1] + "";
                break;
            default:
                break;
        }
        // Both groups receive every decoded reply; each response method ignores the types it does
        // not handle.
        if (null != settingListener) {
            settingResponse(msgtype, params);
        }
        if (null != remoteControllerListener) {
            remoteControllerResponse(msgtype, params);
        }
    }

    /**
     * Turns decoded strings into typed setting callbacks. Each case catches its own exceptions, so
     * a missing param or a non-numeric string only logs and skips that callback.
     */
    private void settingResponse(int msgtype, String[] params) {
        LeLog.i(TAG, "设置返回=============" + params);
        switch (msgtype) {
            case 79:
                try {
                    settingListener.deviceName(params[0]);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            case 80:
                try {
                    // params[0] is passed as an index alongside this fixed list of seven names;
                    // the index is not range-checked here.
                    String[] reslList = {"1080p_60hz", "1080p_50hz", "1080i_60hz", "1080i_50hz", "720p_60hz", "720p_50hz", "1080p_24hz"};
                    settingListener.resolutions(Integer.parseInt(params[0]), reslList);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            case 81:
                try {
                    int left = Integer.parseInt(params[0]);
                    int top = Integer.parseInt(params[1]);
                    int right = Integer.parseInt(params[2]);
                    int bottom = Integer.parseInt(params[3]);
                    settingListener.bounds(left, top, right, bottom);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;

            case 82:
                try {
                    DongleInfo dongleInfo = new DongleInfo(params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7]);
                    settingListener.dongleInfo(dongleInfo);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            case 83:
                try {
                    // needUpgrade ends true only when the flag is 1 and the version string is
                    // non-empty; for example, params {"1", ""} gives false.
                    boolean needUpgrade = Integer.parseInt(params[0]) == 1;
                    if (needUpgrade && !TextUtils.isEmpty(params[1])) {
                        needUpgrade = true;
                    } else {
                        needUpgrade = false;
                    }
                    settingListener.isNeedUpgrade(needUpgrade);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            case 85:
                try {
                    // Only the network name is forwarded; the password, mac, security and hidden
                    // values are decoded but not delivered.
                    settingListener.wifiName(params[0]);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
            case 86:
                try {
                    int type = Integer.parseInt(params[0]);
                    settingListener.language(type);
                } catch (Exception e) {
                    LeLog.w(TAG, e);
                }
                break;
        }

    }

    /**
     * Maps playback replies to RemoteControllerListener calls. Types 65 and 66 use no decoded
     * data; the rest parse params[0], and type 76 also parses params[1].
     */
    private void remoteControllerResponse(int msgtype, String[] params) {
        try {

            LeLog.i(TAG, "遥控器返回=====" + msgtype);
            switch (msgtype) {
                case 77:
                    try {
                        int state = Integer.parseInt(params[0]);
                        // A state of 0 is reported as true, and any other value as false.
                        remoteControllerListener.playState(state == 0);
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case 76:
                    try {
                        remoteControllerListener.playProgress(Integer.parseInt(params[0]), Integer.parseInt(params[1]));
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case 73:
                    try {
                        int model = Integer.parseInt(params[0]);
                        remoteControllerListener.playModel(model);
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case 72:
                    try {
                        int multiplying = Integer.parseInt(params[0]);
                        remoteControllerListener.playMultiple(multiplying);
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case 69:
                    try {
                        remoteControllerListener.volume(Integer.parseInt(params[0]));
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case 66:
                    try {
                        remoteControllerListener.playResume();
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
                case 65:
                    try {
                        remoteControllerListener.playPause();
                    } catch (Exception e) {
                        LeLog.w(TAG, e);
                    }
                    break;
            }
        } catch (Exception e) {
            LeLog.w(TAG, e);
        }
    }

    /**
     * Queues a fully built frame for the inherited writer. If the thread is interrupted while
     * waiting, the frame is dropped and only logged, so callers get no failure signal.
     */
    private void send(byte[] data) {
        try {
            mDataQueues.enqueue(data);
        } catch (InterruptedException e) {
            LeLog.w(TAG, e);
        }
    }

    /**
     * Sends six independent queries in a row; replies come back asynchronously through
     * settingListener in whatever order the device sends them.
     */
    public void getSettingBaseInfo() {

        getDeviceName(); //获取设备名称
        getNetWorkName(); //获取 wifi 名称
        getLanguage(); // 获取语言模式
        getDeviceInfo(); //获取设备信息
        getResolution();//获取分辨率
        checkUpgrade();
    }

    public void getRemoteControllerBaseInfo(RemoteControllerListener remoteControllerListener) {
        // Unlike registerRemoteControllerListener, this also sends four status queries right after
        // setting the listener, so their replies can reach it.
        this.remoteControllerListener = remoteControllerListener;

        getPlayState();
        getMultiplePlay();
        getVolume();
        getPlayModel();
    }

    /******************  设    置   *********************/

    public void getDeviceName() {
        //获取设备名（投屏名称）
        send(ParamUtils.getByteStream((byte) 28));
    }

    /**
     * The name string goes to ParamUtils unchanged; encoding and length handling are left to it.
     */
    public void setDeviceName(String deviceName) {
        LeLog.i(TAG, "deviceName = " + deviceName);
        send(ParamUtils.getByteStream((byte) 27, deviceName));
    }

    public void getNetWorkName() {
        send(ParamUtils.getByteStream((byte) 39));
    }

    /**
     * All five strings and the encryption type are packed in this order into one type-38 frame.
     */
    public void setNetWork(String ssid, String password, String ipAddress, String gateway, String netMode, int iEncrptType) {
        send(ParamUtils.getByteStream((byte) 38, ssid, password, ipAddress, gateway, netMode, iEncrptType));
    }

    public void getResolution() {
        send(ParamUtils.getByteStream((byte) 30));
    }

    public void setResolution(int iMode) {
        // Negative modes are ignored. Values above 127 wrap when narrowed to a byte, so 200 is
        // sent as -56.
        if (iMode < 0) {
            return;
        }
        byte bMode = (byte) iMode;
        send(ParamUtils.getByteStream((byte) 29, bMode));
    }

    public void getDeviceInfo() {
        send(ParamUtils.getByteStream((byte) 33));
    }

    public void reboot() {
        send(ParamUtils.getByteStream((byte) 36));
    }

    public void resume() {
        send(ParamUtils.getByteStream((byte) 37));
    }

    /**
     * Each bound is narrowed to one byte, so only values from -128 to 127 arrive intact; 300 is
     * sent as 44.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        send(ParamUtils.getByteStream((byte) 31, (byte) left, (byte) top, (byte) right, (byte) bottom));
    }

    public void getLanguage() {
        send(ParamUtils.getByteStream((byte) 41));
    }

    public void setLanguage(int type) {
        byte[] request = null;
        // Only types 1 and 0 build a body, {0x01, 0x00} and {0x01, 0x01} respectively; any other
        // type passes null to ParamUtils.
        if (type == 1) {
            request = new byte[]{0x01, 0x00};
        } else if (type == 0) {
            request = new byte[]{0x01, 0x01};
        }
        send(ParamUtils.getByteStream((byte) 40, request));
    }

    public void checkUpgrade() {
        send(ParamUtils.getByteStream((byte) 34));
    }

    public void upgrade() {
        send(ParamUtils.getByteStream((byte) 35));
    }

    /******************  遥 控 器  *********************/

    public void getPlayState() {
        send(ParamUtils.getByteStream((byte) 25));
    }

    public void getPlayModel() {
        send(ParamUtils.getByteStream((byte) 20));
    }

    public void getProgress() {
        send(ParamUtils.getByteStream((byte) 24));
    }

    public void playResume() {
        send(ParamUtils.getByteStream((byte) 6));
    }

    public void playPause() {
        send(ParamUtils.getByteStream((byte) 5));
    }

    public void getVolume() {
        send(ParamUtils.getByteStream((byte) 14));
    }

    public void addVolume(int msgvolue) {
        // Only the first element of intToByte's result is sent, so the step has to fit in that
        // single byte.
        send(ParamUtils.getByteStream((byte) 13, intToByte(msgvolue)[0]));
    }

    public void decVolume(int msgvolue) {
        send(ParamUtils.getByteStream((byte) 12, intToByte(msgvolue)[0]));
    }

    public void fastForward(int msgsec) {
        // The seconds value goes to ParamUtils as a whole int, unlike the volume and speed values,
        // which are cut to one byte.
        send(ParamUtils.getByteStream((byte) 8, msgsec));
    }

    public void fastRewind(int msgsec) {
        send(ParamUtils.getByteStream((byte) 9, msgsec));
    }

    public void dragProgress(int seconds) {
        send(ParamUtils.getByteStream((byte) 10, seconds));
    }

    public void getMultiplePlay() {
        send(ParamUtils.getByteStream((byte) 19));
    }

    public void setMultiplePlay(int multiplying) {
        // As with the volume calls, only the first byte from intToByte is sent.
        send(ParamUtils.getByteStream((byte) 18, intToByte(multiplying)[0]));
    }

    public void endPlay() {
        // Sent with no body, like the query requests above.
        send(ParamUtils.getByteStream((byte) 7));
    }


}
