/*
 * Runs on DecodeThread's looper. A decode message carries one preview frame with its width and
 * height. The frame is cropped to the framing rect, binarized with HybridBinarizer and passed to a
 * MultiFormatReader set up with DecodeThread's hints. The outcome goes back to the activity's
 * handler as decode_succeeded with a thumbnail, or as decode_failed. A quit message stops the
 * looper.
 */
package com.sollavel.parents.Zxing.decoding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.sollavel.parents.R;
import com.sollavel.parents.Zxing.activity.CaptureActivity;
import com.sollavel.parents.Zxing.camera.CameraManager;

import java.util.Map;

/**
 * 在解码线程里解一帧预览（zxing），成功/失败都告诉 CaptureActivityHandler
 */
final class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Stopping the looper lets DecodeThread.run return, which the join in
            // quitSynchronously waits for.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(data, width, height);
        try {
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // 这一帧没有码
        } finally {
            // Resetting after every frame, whether decoded or not, clears the reader's state
            // before the next decode.
            multiFormatReader.reset();
        }
        Handler handler = activity.getHandler();
        // With no activity handler the result is dropped, and no further frame is requested.
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The thumbnail is rendered from the cropped source, so it shows only the framing rect
            // area.
            int[] pixels = source.renderThumbnail();
            bundle.putParcelable(DecodeThread.BARCODE_BITMAP, Bitmap.createBitmap(pixels, 0, source.getThumbnailWidth(),
                    source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}
