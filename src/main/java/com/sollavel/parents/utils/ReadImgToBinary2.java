/*
 * Encodes an image as a single-line Base64 string of its compressed bytes.
 */
package com.sollavel.parents.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 base64
 */
public class ReadImgToBinary2 {

    /**
     * @param imgPath   图片文件路径（为空时用 bitmap）
     * @param bitmap    图片
     * @param imgFormat "png" 或 jpg（默认）
     */
    public static String imgToBase64(String imgPath, Bitmap bitmap, String imgFormat) {
        // A non-empty path takes priority over the bitmap argument. If the file cannot be decoded,
        // the result is null even when a bitmap was passed.
        if (imgPath != null && imgPath.length() > 0) {
            bitmap = BitmapFactory.decodeFile(imgPath);
        }
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 only affects JPEG, since PNG is lossless. NO_WRAP keeps line breaks out of
        // the output.
        bitmap.compress("png".equalsIgnoreCase(imgFormat) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
