/*
 * Saves a bitmap as a JPEG at quality 80 named name.jpg in a folder, creating the folder first.
 * Returns the absolute path, or null on an I/O error. An existing file with that name is
 * overwritten.
 */
package com.sollavel.parents.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存
 */
public class Imageutils {

    /**
     * 把图片存为 dir/name.jpg，返回文件路径（失败返回 null）
     */
    public static String savePhoto(Bitmap photo, String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
