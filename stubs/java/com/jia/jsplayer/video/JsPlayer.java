package com.jia.jsplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jia.jsplayer.bean.IVideoInfo;
import com.jia.jsplayer.listener.OnVideoControlListener;

import schoolserver.ServerSetting;

/**
 * Stand-in for jsplayer's JsPlayer view (com.jia.jsplayer, not served): an android.widget.VideoView with a
 * bar of buttons. "播放" asks the screen to start ({@link OnVideoControlListener#onStartPlay()}), which calls
 * {@link #startPlay()}; then it pauses and resumes. "全屏" asks for full screen, "重试" appears after an error.
 * The video address goes through {@link ServerSetting#route(String)} like the app's other requests.
 * There is no lock button, so the player is never locked.
 */
public class JsPlayer extends FrameLayout {

    public static final int STATE_ERROR = -1;

    private final VideoView videoView;
    private final TextView play;
    private final TextView title;
    private IVideoInfo info;
    private OnVideoControlListener listener;
    private boolean started;
    private boolean error;

    public JsPlayer(Context context) {
        this(context, null);
    }

    public JsPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200), Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        play = button(context, "播放");
        title = button(context, "");
        TextView full = button(context, "全屏");
        bar.addView(play);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(full);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlayClick();
            }
        });
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFullScreen();
                }
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            error = true;
            play.setText("重试");
            return true;
        });
        videoView.setOnCompletionListener(mp -> play.setText("播放"));
    }

    private TextView button(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setTextColor(Color.WHITE);
        v.setPadding(dp(12), dp(8), dp(12), dp(8));
        return v;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void onPlayClick() {
        if (listener == null) {
            return;
        }
        if (error) {
            listener.onRetry(STATE_ERROR);
        } else if (!started) {
            listener.onStartPlay();
        } else if (videoView.isPlaying()) {
            videoView.pause();
            play.setText("播放");
        } else {
            videoView.start();
            play.setText("暂停");
        }
    }

    public void setPath(IVideoInfo info) {
        this.info = info;
        title.setText(info.getVideoTitle() == null ? "" : info.getVideoTitle());
    }

    public void setOnVideoControlListener(OnVideoControlListener listener) {
        this.listener = listener;
    }

    /** Loads the video of {@link #setPath} and plays it. */
    public void startPlay() {
        if (info == null) {
            return;
        }
        started = true;
        error = false;
        // The library cannot call the app's ServerSetting.route; this stub sends the path through
        // it before VideoView opens it.
        videoView.setVideoURI(Uri.parse(ServerSetting.route(info.getVideoPath())));
        videoView.start();
        play.setText("暂停");
    }

    /**
     * Fixed false, as this stub has no lock control; the library's player reports its own lock
     * state.
     */
    public boolean isLock() {
        return false;
    }

    public void onStop() {
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
