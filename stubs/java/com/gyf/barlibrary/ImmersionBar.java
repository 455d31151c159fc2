package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

/** Stand-in for ImmersionBar 2.x (not served): init() makes the status bar transparent; destroy() lets go of the activity. */
public class ImmersionBar {

    private Activity activity;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && activity.getWindow() != null) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void destroy() {
        activity = null;
    }
}
