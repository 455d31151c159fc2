package com.luck.picture.lib;

import android.app.Activity;

/**
 * Stand-in for PictureSelector 2.x (its served builds need AndroidX versions that aapt here cannot
 * take): the entry the app calls to preview pictures and play videos.
 */
public class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, themeStyleId);
    }
}
