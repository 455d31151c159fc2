/*
 * Shows HTML text in a TextView in up to two passes: once right away without images, then again
 * after a background thread has downloaded the images if the text contains an img tag. Image
 * sources go through ServerSetting.route before download. An image that fails to load gets a null
 * drawable, and the failure is logged.
 */
package com.sollavel.parents.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import schoolserver.ServerSetting;

/**
 * 在 TextView 中显示 HTML 题目内容；含 <img> 时在子线程下载图片后再刷新
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(final Activity activity, final TextView textView, final String text) {
        if (activity == null || textView == null || text == null) {
            return;
        }
        // This first pass shows the text at once; without an ImageGetter, Html shows its default
        // placeholder for each image.
        textView.setText(Html.fromHtml(text));
        if (!text.contains("<img")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The getter runs synchronously on this worker thread, so the images are fetched
                // one after another before the spanned text is built.
                final Spanned spanned = Html.fromHtml(text, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return getImageFromNetwork(activity, source);
                    }
                }, null);
                // Views may only be changed on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(spanned);
                    }
                });
            }
        }).start();
    }

    private static Drawable getImageFromNetwork(Activity activity, String imageUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(ServerSetting.route(imageUrl)).openConnection();
            // Each wait is capped at 10 seconds, so an unreachable host fails that image instead
            // of stalling the refresh without end.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    return null;
                }
                Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                // Bounds must be set or the image span draws nothing; here the image keeps its
                // pixel size.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                return drawable;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            LogUtils.e("HtmlFromUtils", e.toString());
            return null;
        }
    }
}
