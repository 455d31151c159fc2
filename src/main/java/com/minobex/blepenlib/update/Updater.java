/*
 * Talks to the firmware server over HttpURLConnection. check reads a JSON version answer,
 * downloadAndUnzip turns a zip of .bin files into OTA write commands, and uploadUpdateLog posts a
 * form. Each public method runs its network work on the shared ThreadManager pool. check and
 * downloadAndUnzip post their results back through sMainHandler, while the log upload reports
 * nothing. request is the single HTTP path, and a download runs request, unzip and toPackages in
 * that order.
 */
package com.minobex.blepenlib.update;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.minobex.blepenlib.callback.BleCheckVersionCallback;
import com.minobex.blepenlib.callback.BleDownLoadCallback;
import com.minobex.blepenlib.constant.Constant;
import com.minobex.blepenlib.crccalc.Crc8;
import com.minobex.blepenlib.crccalc.CrcCalculator;
import com.minobex.blepenlib.utils.BleLog;
import com.minobex.blepenlib.utils.HexUtil;
import com.minobex.blepenlib.utils.ThreadManager;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import schoolserver.ServerSetting;

/**
 * 固件服务器（http://203.0.113.10:83，经 ServerSetting.route 转发）：检查版本、下载解压固件包并切成
 * OTA 写入命令、上传升级日志。网络在后台线程，回调在主线程。
 */
public class Updater {

    private static final String LOG_URL = "http://203.0.113.10:83/Main/UpLog";
    /** 每帧固件数据字节数：02 02 LEN 包号 帧号 帧数 数据(12) CRC = 19 字节，一次 BLE 写得下 */
    static final int FRAME_DATA = 12;
    /** 每包帧数，一包写完笔端回 82 */
    static final int PACKAGE_FRAMES = 16;

    /**
     * Bound to the main looper, so callbacks posted here run on the UI thread whichever pool
     * thread finished the work.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /** 服务器回答 {"code":0,"hasNew":true,"version":"1.6.2","url":"..."}，code 非 0 为失败 */
    public static void check(final String url, final BleCheckVersionCallback callback) {
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                boolean hasNew = false;
                String version = null;
                String fileUrl = null;
                String error = null;
                try {
                    JSONObject o = new JSONObject(new String(request(url, null), "UTF-8"));
                    // A missing code reads as -1 and fails, using msg or a default text.
                    if (o.optInt("code", -1) != 0) {
                        error = o.optString("msg", "检查版本失败");
                    } else {
                        hasNew = o.optBoolean("hasNew");
                        version = o.optString("version");
                        fileUrl = o.optString("url");
                    }
                } catch (Exception e) {
                    // Any error, including a non-200 status thrown by request or unparsable JSON,
                    // ends up as the failure text.
                    error = "检查版本失败: " + e;
                }
                // Final copies let the anonymous Runnable capture the values computed above.
                final boolean fHasNew = hasNew;
                final String fVersion = version;
                final String fUrl = fileUrl;
                final String fError = error;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (fError != null) {
                            callback.onCheckFailure(fError);
                        } else {
                            callback.onCheckVersion(fHasNew, fVersion, fUrl);
                        }
                    }
                });
            }
        });
    }

    /** 下载 zip，取其中的 .bin 固件（按文件名顺序）切成包，失败回调 null */
    public static void downloadAndUnzip(final String url, final BleDownLoadCallback callback) {
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<SparseArray<String>> packages = null;
                try {
                    packages = toPackages(unzip(request(url, null)));
                } catch (IOException e) {
                    BleLog.d("downloadAndUnzip: " + e);
                }
                final ArrayList<SparseArray<String>> result = packages;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownLoadFirmware(result);
                    }
                });
            }
        });
    }

    /** 升级成功后上报：版本与笔的同步码 */
    public static void uploadUpdateLog(final String softVersion, final String penSyncNum) {
        ThreadManager.getThreadPollProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String form = "pentype=" + URLEncoder.encode(Constant.DEVICE_NAME, "UTF-8")
                            + "&version=" + URLEncoder.encode(softVersion, "UTF-8")
                            + "&syncnum=" + URLEncoder.encode(penSyncNum, "UTF-8");
                    // The response body is read and dropped, and failures are only logged.
                    request(LOG_URL, form.getBytes("UTF-8"));
                } catch (IOException e) {
                    BleLog.d("uploadUpdateLog: " + e);
                }
            }
        });
    }

    private static byte[] request(String url, byte[] form) throws IOException {
        // The URL passes through ServerSetting.route before connecting, and the connection is
        // disconnected in finally whatever the outcome.
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerSetting.route(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        try {
            // A non-null form switches the request to a url-encoded POST; otherwise it stays a
            // plain GET.
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form);
                out.close();
            }
            // Any status but 200 becomes an IOException, so callers never parse an error body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            return readAll(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] unzip(byte[] zip) throws IOException {
        // TreeMap orders the .bin entries by name as strings, and the image is their concatenation
        // in that order; for example, 10.bin comes before 2.bin.
        Map<String, byte[]> bins = new TreeMap<>();
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // Directories and non-.bin entries are skipped, and the extension test ignores case.
            if (!e.isDirectory() && e.getName().toLowerCase().endsWith(".bin")) {
                // readAll stops at the end of the current entry, because ZipInputStream reports
                // end of stream per entry.
                bins.put(e.getName(), readAll(in));
            }
        }
        in.close();
        // An archive with no .bin makes the download fail with null rather than send an empty
        // image.
        if (bins.isEmpty()) {
            throw new IOException("no .bin in firmware zip");
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        for (byte[] b : bins.values()) {
            image.write(b);
        }
        return image.toByteArray();
    }

    /** 固件切成包，每包是帧序号 → 命令 "0202" LEN 包号 帧号 帧数 数据 CRC-8/ITU */
    private static ArrayList<SparseArray<String>> toPackages(byte[] image) {
        CrcCalculator calculator = new CrcCalculator(Crc8.Crc8Itu);
        ArrayList<SparseArray<String>> packages = new ArrayList<>();
        // Each package holds 192 image bytes. For a 400-byte image, packages start at 0, 192 and
        // 384; the last holds 16 bytes, so frames = (16 + 11) / 12 = 2, of 12 and 4 bytes.
        int packageBytes = FRAME_DATA * PACKAGE_FRAMES;
        for (int p = 0; p * packageBytes < image.length; p++) {
            int start = p * packageBytes;
            int end = Math.min(image.length, start + packageBytes);
            int frames = (end - start + FRAME_DATA - 1) / FRAME_DATA;
            SparseArray<String> pack = new SparseArray<>();
            for (int f = 0; f < frames; f++) {
                int from = start + f * FRAME_DATA;
                int len = Math.min(FRAME_DATA, end - from);
                // Seven bytes of header and CRC surround the data. A full frame is 19 bytes with a
                // length byte of 15; the 4-byte tail frame above is 11 bytes with a length byte of
                // 7.
                byte[] cmd = new byte[len + 7];
                cmd[0] = 0x02;
                cmd[1] = 0x02;
                cmd[2] = (byte) (len + 3);
                cmd[3] = (byte) p;
                cmd[4] = (byte) f;
                cmd[5] = (byte) frames;
                System.arraycopy(image, from, cmd, 6, len);
                // The CRC covers every byte before it, including the 02 02 header, and fits in one
                // byte because CRC-8 is masked to 0xFF.
                cmd[cmd.length - 1] = (byte) calculator.Calc(cmd, 0, cmd.length - 1);
                // Keyed by frame index within the package, and stored as lowercase hex without
                // spaces.
                pack.put(f, HexUtil.formatHexString(cmd, false));
            }
            packages.add(pack);
        }
        return packages;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
