package com.hpplay.common.sendcontrol;

/** Stand-in (the Lelink SDK is not served): the receiver's answers to the remote-control requests. */
public interface RemoteControllerListener {

    void playState(boolean playing);

    void playProgress(int duration, int position);

    void playModel(int model);

    void playMultiple(int multiple);

    void volume(int volume);

    void playResume();

    void playPause();
}
