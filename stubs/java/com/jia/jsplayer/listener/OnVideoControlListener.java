package com.jia.jsplayer.listener;

/** Stand-in for jsplayer's control callbacks (com.jia.jsplayer, not served): what the player's buttons ask of the screen. */
public interface OnVideoControlListener {
    void onRetry(int state);

    void onBack();

    void onFullScreen();

    void onStartPlay();
}
