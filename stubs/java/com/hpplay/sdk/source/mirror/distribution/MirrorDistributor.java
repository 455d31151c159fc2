package com.hpplay.sdk.source.mirror.distribution;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.log.Logger;
import com.hpplay.sdk.source.mirror.rtsp.RtspClient;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the Lelink multi-receiver distributor (the SDK is not served): sends the screen to the clients that
 * went through RECORD. With a MediaProjection the frames come from MultiMirrorSRDistributor (MediaCodec H.264);
 * without one (and under Robolectric, which has neither) a plain stand-in for the screen: one small frame every
 * 100 ms holding its number. stopTask() sends TEARDOWN to every client (off the calling thread) and tells onStop().
 */
public class MirrorDistributor extends BaseMirrorDistributor {

    private static final String TAG = "MirrorDistributor";
    public volatile boolean started;
    private final ILelinkPlayerListener listener;
    private final boolean audio;
    private MediaProjection mediaProjection;
    private Context context;
    private BaseMirrorDistributor screen;

    public MirrorDistributor(ILelinkPlayerListener listener, boolean audio) {
        super();
        setName("MirrorDistributor");
        this.listener = listener;
        this.audio = audio;
    }

    public MirrorDistributor(ILelinkPlayerListener listener, boolean audio, MediaProjection mediaProjection, Context context) {
        this(listener, audio);
        this.mediaProjection = mediaProjection;
        this.context = context;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void addClients(List<RtspClient> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean first = clients.isEmpty();
        clients.addAll(list);
        Logger.info(TAG, "mirroring to " + clients.size() + " receivers, audio " + audio);
        if (first && listener != null) {
            listener.onStart();
        }
    }

    public List<RtspClient> getClients() {
        return clients;
    }

    @Override
    public synchronized void start() {
        started = true;
        super.start();
    }

    @Override
    public void run() {
        running = true;
        if (mediaProjection != null) {
            screen = new MultiMirrorSRDistributor(720, 1280, 4 * 1024 * 1024, 30, mediaProjection, context);
            screen.clients = clients;
            screen.port = port;
            screen.start();
            return;
        }
        long frame = 0;
        while (!stopped.get()) {
            try {
                if (!clients.isEmpty()) {
                    prepareSend();
                    byte[] picture = ("frame " + frame++ + " " + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
                    sendBuffers(new ByteBuffer[]{ByteBuffer.wrap(picture)});
                }
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            } catch (IOException e) {
                Logger.error(TAG, e);
            }
        }
    }

    public void clearAll() {
        for (RtspClient client : clients) {
            client.release();
        }
        clients.clear();
    }

    public void stopDistributor() {
        stopTask();
    }

    @Override
    public void stopTask() {
        super.stopTask();
        final BaseMirrorDistributor s = screen;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (s != null) {
                    s.stopTask();
                }
                clearAll();
                if (listener != null) {
                    listener.onStop();
                }
            }
        }, "MirrorDistributorStop").start();
    }
}
