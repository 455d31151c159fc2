package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;

/**
 * Stand-in for Fresco (com.facebook.fresco): the served 1.13 is built on the Android support library,
 * which cannot load beside AndroidX here, and later ones need Kotlin. The app's calls hand the images
 * on to Picasso (served).
 */
public class Fresco {

    private static ImagePipeline imagePipeline;

    public static void initialize(Context context) {
        imagePipeline = new ImagePipeline(context.getApplicationContext());
    }

    /**
     * Null before initialize(); Fresco throws instead.
     */
    public static ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
