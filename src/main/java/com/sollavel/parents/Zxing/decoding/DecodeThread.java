/*
 * Runs a looper on its own thread for DecodeHandler. Other threads obtain that handler through
 * getHandler, which blocks until run has created it.
 */
package com.sollavel.parents.Zxing.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.sollavel.parents.Zxing.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程：自带 Looper，DecodeHandler 在这里解码
 */
final class DecodeThread extends Thread {

    static final String BARCODE_BITMAP = "barcode_bitmap";

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // Null or empty formats fall back to QR codes only, and the character set hint is added
        // only when one is given.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // The latch opens once run has built the handler; if the wait is interrupted, the
            // handler may still be null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            // 继续
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // The countdown must come before loop, because loop does not return until quit and waiting
        // callers would otherwise block forever.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
