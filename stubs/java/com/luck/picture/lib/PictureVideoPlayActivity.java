package com.luck.picture.lib;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/** Stand-in for PictureSelector 2.x's PictureVideoPlayActivity: plays the extra "videoPath" with the platform's VideoView. */
public class PictureVideoPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        videoView.setMediaController(new MediaController(this));
        // Only videoPath is read; the library also reads isExternalPreviewVideo, which is ignored
        // here.
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoPath")));
        setContentView(videoView);
        videoView.start();
    }
}
