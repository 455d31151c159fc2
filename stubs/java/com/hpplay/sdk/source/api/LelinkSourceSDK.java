package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.log.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Lelink source SDK's browsing (the SDK is not served; the real one searches the LAN).
 * startBrowse() asks on 127.0.0.1 only: one UDP datagram "LELINK-BROWSE" to each of the ports
 * BROWSE_PORT .. BROWSE_PORT+BROWSE_PORTS-1; a receiver answers "LELINK-RECEIVER\nname=..\nremote=..\nrtsp=..".
 * The answers of BROWSE_WAIT_MS go to the listener (on the browsing thread).
 */
public class LelinkSourceSDK {

    public static final int BROWSE_PORT = 52266;
    public static final int BROWSE_PORTS = 8;
    private static final int BROWSE_WAIT_MS = 300;
    private static final String TAG = "LelinkSourceSDK";
    private static LelinkSourceSDK instance;
    private volatile IBrowseListener browseListener;

    public static synchronized LelinkSourceSDK getInstance() {
        if (instance == null) {
            instance = new LelinkSourceSDK();
        }
        return instance;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void startBrowse() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<LelinkServiceInfo> found = browse();
                IBrowseListener listener = browseListener;
                if (listener != null) {
                    listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, found);
                }
            }
        }, "LelinkBrowse").start();
    }

    public void stopBrowse() {
        browseListener = null;
    }

    private List<LelinkServiceInfo> browse() {
        List<LelinkServiceInfo> found = new ArrayList<>();
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            byte[] ask = "LELINK-BROWSE".getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < BROWSE_PORTS; i++) {
                socket.send(new DatagramPacket(ask, ask.length, InetAddress.getLoopbackAddress(), BROWSE_PORT + i));
            }
            long end = System.currentTimeMillis() + BROWSE_WAIT_MS;
            byte[] buf = new byte[1024];
            while (System.currentTimeMillis() < end) {
                socket.setSoTimeout((int) Math.max(1, end - System.currentTimeMillis()));
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(p);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String[] lines = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8).split("\n");
                if (!"LELINK-RECEIVER".equals(lines[0])) {
                    continue;
                }
                String name = null;
                int remote = 0, rtsp = 0;
                for (String line : lines) {
                    if (line.startsWith("name=")) {
                        name = line.substring(5);
                    } else if (line.startsWith("remote=")) {
                        remote = Integer.parseInt(line.substring(7));
                    } else if (line.startsWith("rtsp=")) {
                        rtsp = Integer.parseInt(line.substring(5));
                    }
                }
                found.add(new LelinkServiceInfo(name, p.getAddress().getHostAddress(), remote, rtsp));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return found;
    }
}
