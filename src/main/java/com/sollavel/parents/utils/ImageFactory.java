/*
 * Scales a bitmap down to fit a box while keeping its aspect ratio.
 */
package com.sollavel.parents.utils;

import android.graphics.Bitmap;

/**
 * 图片缩放
 */
public class ImageFactory {

    /**
     * 按比例缩小到 pixelW x pixelH 以内（不放大）
     */
    public Bitmap ratio(Bitmap image, int pixelW, int pixelH) {
        int w = image.getWidth();
        int h = image.getHeight();
        // For example, 2000×1000 into 800×800 gives a scale of min(0.4, 0.8) = 0.4, so 800×400. An
        // image that already fits is returned as the same object.
        float scale = Math.min(1f, Math.min((float) pixelW / w, (float) pixelH / h));
        if (scale >= 1f) {
            return image;
        }
        return Bitmap.createScaledBitmap(image, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
    }
}
