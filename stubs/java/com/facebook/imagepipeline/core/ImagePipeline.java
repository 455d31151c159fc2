package com.facebook.imagepipeline.core;

import android.content.Context;
import android.net.Uri;

import com.squareup.picasso.Picasso;

/** Stand-in for Fresco's ImagePipeline (see Fresco): evicting an image drops it from Picasso's memory cache. */
public class ImagePipeline {

    private final Context context;

    public ImagePipeline(Context context) {
        this.context = context;
    }

    public void evictFromMemoryCache(Uri uri) {
        Picasso.with(context).invalidate(uri);
    }

    /** Picasso keeps no disk cache of its own (OkHttp's cache is the HTTP one). */
    public void evictFromDiskCache(Uri uri) {
    }
}
