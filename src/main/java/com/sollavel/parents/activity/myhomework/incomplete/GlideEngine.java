/*
 * Supplies the image loader that the picture-selection library calls for previews. Glide draws
 * each URL into its ImageView, and the factory method hands out one shared instance.
 */
package com.sollavel.parents.activity.myhomework.incomplete;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 预览图片用 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
