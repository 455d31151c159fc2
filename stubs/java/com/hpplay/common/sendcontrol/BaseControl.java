package com.hpplay.common.sendcontrol;

import com.hpplay.common.utils.LeLog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the Lelink remote-control base (the SDK is not served): a TCP connection to the receiver.
 * The SocketThread connects, hands the socket to the subclass (receiveData) and writes the queued frames.
 * Frame: int32 little-endian total length (header included), one opcode byte, the body.
 */
public abstract class BaseControl {

    private static final String TAG = "BaseControl";
    protected SocketThread mSocketThread;
    protected volatile boolean isReceive;
    protected final DataQueue mDataQueues = new DataQueue();
    protected volatile Socket socket;
    protected volatile OutputStream outputStream;

    public abstract void stop();

    protected abstract void receiveData();

    public static int byteArrayToInt(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    public static byte[] intToByte(int i) {
        return new byte[]{(byte) i, (byte) (i >> 8), (byte) (i >> 16), (byte) (i >> 24)};
    }

    public static short byteToShort(byte[] b) {
        return (short) ((b[0] & 0xff) | (b[1] & 0xff) << 8);
    }

    /** The frames waiting to be written; release() drops them. */
    public static class DataQueue {
        private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();

        public void enqueue(byte[] data) throws InterruptedException {
            queue.put(data);
        }

        byte[] dequeue() throws InterruptedException {
            return queue.take();
        }

        public void release() {
            queue.clear();
        }
    }

    /** Connects to the receiver, starts receiving, then writes the queued frames until released. */
    public class SocketThread extends Thread {
        private final String ip;
        private final int port;
        private volatile boolean released;

        public SocketThread(String ip, int port) {
            super("LelinkSocketThread");
            this.ip = ip;
            this.port = port;
        }

        @Override
        public void run() {
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(ip, port), 3000);
                synchronized (BaseControl.this) {
                    if (released) {
                        s.close();
                        return;
                    }
                    socket = s;
                    outputStream = s.getOutputStream();
                    isReceive = true;
                }
                receiveData();
                while (!released) {
                    byte[] data = mDataQueues.dequeue();
                    OutputStream out = outputStream;
                    if (released || out == null) {
                        break;
                    }
                    out.write(data);
                    out.flush();
                }
            } catch (InterruptedException e) {
                LeLog.i(TAG, "socket thread released");
            } catch (IOException e) {
                LeLog.w(TAG, e);
            }
        }

        public void release() {
            synchronized (BaseControl.this) {
                released = true;
            }
            interrupt();
        }
    }
}
