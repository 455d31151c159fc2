/*
 * Declares the contract for a mirroring client: integer state constants, setters for source URL,
 * listener, bitrate, frame rate and volume, a buffer write that can throw IOException, and getters
 * for connection status, stream size, session and host details; it holds no state or logic of its
 * own.
 */
package com.hpplay.sdk.source.mirror.screen;

import android.content.Context;

import com.hpplay.sdk.source.mirror.listener.MirrorEventListener;
import com.hpplay.sdk.source.protocol.ProtocolConfig;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface RtspClient {
    /**
     * The state codes are not contiguous (0, 1, then 10 to 12), so code should compare them by
     * equality, not by numeric range.
     */
    int STATE_STOPPED = 0;
    int STATE_STARTED = 1;
    int STATE_PAUSED = 10;
    int STATE_ERROR = 11;
    int STATE_RECONNECTING = 12;

    void release();

    int queryParam(int p);

    void setEventListener(MirrorEventListener eventListener);

    void setSourceUrl(String url);

    /**
     * Takes any number of buffers in one call, and an I/O failure surfaces to the caller as
     * IOException.
     */
    void writeBuffers(ByteBuffer... bufferArray) throws IOException;

    boolean isConnected();

    int getState();

    void setState(int state);

    void setBitrate(int bitrate);

    boolean isMuted();

    void setFrameRate(int fps);

    boolean isPaused();

    void setVolume(int volume);

    boolean isEnabled();

    boolean isConnecting();

    boolean isStarted();

    boolean isEncrypted();

    boolean isSupported();

    boolean isMirroring();

    boolean isPlaying();

    String getDeviceName();

    double getScale();

    boolean isFullScreen();

    int getWidth();

    int getHeight();

    int getBitrate();

    int getFrameRate();

    String getSessionId();

    int getPort();

    int getRotation();

    String getToken();

    ProtocolConfig getProtocolConfig();

    int getAudioChannels();

    String getHostAddress();

    Context getContext();
}
