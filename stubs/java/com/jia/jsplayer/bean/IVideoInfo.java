package com.jia.jsplayer.bean;

/** Stand-in for jsplayer's video description (com.jia.jsplayer, not served): where the video is and its title. */
public interface IVideoInfo {
    String getVideoPath();

    String getVideoTitle();
}
