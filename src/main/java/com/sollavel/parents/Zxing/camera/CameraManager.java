/*
 * Owns the single camera instance for the scan screen; init must run before get. openDriver binds
 * the camera to the SurfaceHolder and reads the preview size, and the start and stop methods track
 * the previewing flag. requestPreviewFrame hands out frames one at a time, and
 * buildLuminanceSource crops each one to the framing rect derived from the preview size.
 */
package com.sollavel.parents.Zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

import device.Camera;

/**
 * 相机管理：打开/关闭相机、预览、取一帧交给解码线程、闪光灯
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;
    private Point previewSize;
    private Rect framingRect;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    /**
     * Returns null until init has been called.
     */
    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager() {
    }

    /**
     * Repeated calls while the camera is open do nothing. A fresh open clears framingRect so it is
     * recomputed for the new preview size.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // A null camera becomes an IOException for the caller.
            if (camera == null) {
                throw new IOException();
            }
            camera.setPreviewDisplay(holder);
            previewSize = camera.getPreviewSize();
            framingRect = null;
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Releasing the camera also ends the preview, so the flag is reset to let startPreview
            // run after the next open.
            previewing = false;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first drops any frame request still pending.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览，发给 handler（what = message，arg1/arg2 = 宽/高，obj = 数据）
     */
    public void requestPreviewFrame(final Handler handler, final int message) {
        if (camera != null && previewing) {
            // One-shot: each request yields at most one frame, so the decode loop must ask again
            // after every failed frame.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Point size = camera.getPreviewSize();
                    handler.obtainMessage(message, size.x, size.y, data).sendToTarget();
                }
            });
        }
    }

    /**
     * 扫描框（预览坐标）：居中的正方形，边长为短边的 3/4
     */
    public Rect getFramingRect() {
        if (framingRect == null && previewSize != null) {
            // For a 1280 x 720 preview: side 540, left 370, top 90, giving 370,90 to 910,630. The
            // result is cached until the next open.
            int side = Math.min(previewSize.x, previewSize.y) * 3 / 4;
            int left = (previewSize.x - side) / 2;
            int top = (previewSize.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 只取扫描框里的亮度数据
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRect();
        // Crops the frame to the rect; false keeps it unmirrored.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    public void openLight() {
        if (camera != null) {
            camera.setTorch(true);
        }
    }

    public void closeLight() {
        if (camera != null) {
            camera.setTorch(false);
        }
    }
}
