package com.hpplay.sdk.source.mirror.distribution;

import com.hpplay.sdk.source.log.Logger;
import com.hpplay.sdk.source.mirror.MediaEncoder;
import com.hpplay.sdk.source.mirror.rtsp.RtspClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Lelink mirror sender thread (the SDK is not served). sendBuffers() joins the buffers of one frame,
 * cuts it into RTP packets (12-byte header, payload type 96, 90 kHz clock, marker on the last packet) and sends them by
 * UDP from the local port {@code port} to every recording client. run() starts the encoder (restartEncoder()).
 */
public class BaseMirrorDistributor extends Thread {

    private static final String TAG = "BaseMirrorDistributor";
    private static final int PAYLOAD = 1400;
    protected MediaEncoder encoder;
    protected volatile boolean encoderReady;
    protected volatile boolean running;
    protected final AtomicBoolean stopped = new AtomicBoolean(false);
    List<RtspClient> clients = new CopyOnWriteArrayList<>();
    int port;
    private DatagramSocket dataSocket;
    private int sequence;
    private final int ssrc = new Random().nextInt();
    private final long startNanos = System.nanoTime();

    @Override
    public void run() {
        restartEncoder();
    }

    public void onEncoderError() {
        Logger.warn(TAG, "encoder error");
        encoderReady = false;
    }

    public void restartEncoder() {
    }

    public void stopTask() {
        stopped.set(true);
        running = false;
        interrupt();
        if (encoder != null) {
            encoder.release();
        }
        synchronized (this) {
            if (dataSocket != null) {
                dataSocket.close();
            }
        }
    }

    protected synchronized void prepareSend() throws IOException {
        if (dataSocket != null || stopped.get()) {
            return;
        }
        try {
            dataSocket = new DatagramSocket(port);
        } catch (SocketException e) {
            Logger.warn(TAG, "port " + port + " is in use, sending from another port");
            dataSocket = new DatagramSocket();
        }
    }

    protected void sendBuffers(ByteBuffer[] buffers) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        for (ByteBuffer b : buffers) {
            if (b != null) {
                ByteBuffer d = b.duplicate();
                byte[] bytes = new byte[d.remaining()];
                d.get(bytes);
                frame.write(bytes, 0, bytes.length);
            }
        }
        byte[] data = frame.toByteArray();
        int timestamp = (int) ((System.nanoTime() - startNanos) / 1000000L * 90);
        List<byte[]> packets = new ArrayList<>();
        for (int off = 0; off < data.length || packets.isEmpty(); off += PAYLOAD) {
            int n = Math.min(PAYLOAD, data.length - off);
            boolean last = off + n >= data.length;
            ByteBuffer p = ByteBuffer.allocate(12 + n);
            p.put((byte) 0x80).put((byte) ((last ? 0x80 : 0) | 96)).putShort((short) sequence++).putInt(timestamp).putInt(ssrc);
            p.put(data, off, n);
            packets.add(p.array());
        }
        DatagramSocket socket;
        synchronized (this) {
            socket = dataSocket;
        }
        if (socket == null) {
            return;
        }
        for (RtspClient client : clients) {
            client.writePackets(socket, packets);
        }
    }
}
