/*
 * Drives the scan loop on the main thread with a three-state machine. It starts DecodeThread and
 * the preview, then requests a frame for the decode thread. decode_failed asks for the next frame.
 * decode_succeeded hands the result and thumbnail to CaptureActivity and stops the loop until
 * restartPreviewAndDecode is called again.
 */
package com.sollavel.parents.Zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.sollavel.parents.R;
import com.sollavel.parents.Zxing.activity.CaptureActivity;
import com.sollavel.parents.Zxing.camera.CameraManager;

import java.util.Vector;

/**
 * 扫码页的主线程 Handler：开预览、把帧交给解码线程，解出结果后交回 CaptureActivity
 */
public final class CaptureActivityHandler extends Handler {

    private enum State {PREVIEW, SUCCESS, DONE}

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its state check and
        // request the first frame.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable(DecodeThread.BARCODE_BITMAP);
            activity.handleDecode((Result) message.obj, barcode);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // quit ends the decode thread's looper, and join waits at most 500 ms so leaving the
        // screen cannot hang.
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join(500);
        } catch (InterruptedException e) {
            // 继续退出
        }
        // Drops results the decode thread queued before quitting, so none reach the activity
        // afterwards.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    public void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            activity.drawViewfinder();
        }
    }
}
