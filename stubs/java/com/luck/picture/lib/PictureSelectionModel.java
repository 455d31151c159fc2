package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.HWdetailsUrlBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x's PictureSelectionModel with the app's fork's openMyPreview:
 * previews a list of homework pictures from a position, or plays a video.
 */
public class PictureSelectionModel {

    /** The engine the preview loads pictures with (the library keeps it in its static config too). */
    static ImageEngine imageEngine;

    private final Activity activity;
    private final int themeStyleId;
    private int orientation = -1;
    private boolean notPreviewDownload;

    PictureSelectionModel(Activity activity, int themeStyleId) {
        this.activity = activity;
        this.themeStyleId = themeStyleId;
    }

    public PictureSelectionModel setRequestedOrientation(int requestedOrientation) {
        orientation = requestedOrientation;
        return this;
    }

    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        this.notPreviewDownload = notPreviewDownload;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** Plays a video (a file or URL). */
    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(activity, PictureVideoPlayActivity.class)
                .putExtra("videoPath", path).putExtra("isExternalPreviewVideo", true));
    }

    /** Shows the pictures of the list, starting at position. */
    public void openMyPreview(int position, List<HWdetailsUrlBean> list) {
        activity.startActivity(new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra("position", position)
                .putExtra("previewSelectList", new ArrayList<>(list))
                .putExtra("themeStyle", themeStyleId)
                .putExtra("orientation", orientation)
                .putExtra("isNotPreviewDownload", notPreviewDownload));
    }
}
