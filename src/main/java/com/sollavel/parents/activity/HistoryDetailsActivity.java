/*
 * Plays one video in a full activity: onCreate reads the videoUrl and videoName extras, shows the
 * name, maps the URL through ServerSetting.route and starts playback; onPause pauses it and
 * onDestroy stops it.
 */
package com.sollavel.parents.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.sollavel.parents.R;
import com.sollavel.parents.utils.Toast_Util;

import schoolserver.ServerSetting;

/**
 * 播放录像（授课历史、学习资源）：extras videoUrl、videoName
 */
public class HistoryDetailsActivity extends AppCompatActivity {

    private VideoView vv_history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_details);
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String videoName = getIntent().getStringExtra("videoName");

        ((TextView) findViewById(R.id.tv_video_name)).setText(videoName);
        findViewById(R.id.tv_back_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        vv_history = findViewById(R.id.vv_history);
        vv_history.setMediaController(new MediaController(this));
        // Returning true marks the error as handled, so VideoView shows this toast instead of its
        // own error dialog and does not go on to call a completion listener.
        vv_history.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast_Util.showToast("当前视频不可以播放");
                return true;
            }
        });
        vv_history.setVideoURI(Uri.parse(ServerSetting.route(videoUrl)));
        // start may come before the video is prepared; VideoView keeps the request and begins
        // playing once preparation finishes.
        vv_history.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vv_history.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the underlying media player.
        vv_history.stopPlayback();
    }
}
