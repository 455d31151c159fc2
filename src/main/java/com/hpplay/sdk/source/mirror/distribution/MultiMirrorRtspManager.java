/*
 * Runs as a thread that connects queued RTSP clients and hands the ones that connect to a
 * MirrorDistributor. addClients queues clients whose IP the distributor does not already hold and
 * reports duplicates. run holds the lock object; on each pass it connects the queued clients, adds
 * the ones that connected to the distributor, clears the queue and waits. The first pass also
 * picks a port and starts the distributor. Another thread must call notify on the object from
 * getLock() before a later batch is processed. Results go to the listener only when it implements
 * IConferenceMirrorListener, and stopTask ends the loop and stops and drops the distributor.
 */
package com.hpplay.sdk.source.mirror.distribution;

import android.content.Context;
import android.media.projection.MediaProjection;

import com.hpplay.sdk.source.api.IConferenceMirrorListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.log.Logger;
import com.hpplay.sdk.source.mirror.rtsp.RtspClient;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sets up the RTSP clients of a multi-device mirror and hands the connected ones
 * to a MirrorDistributor.
 */
public class MultiMirrorRtspManager extends Thread {
    /**
     * Starting port for the distributor and for each client's setupVideo; run may raise it once
     * before the distributor starts.
     */
    public int port = 52123;
    /**
     * Fourteen-digit local timestamp taken at construction; every client gets it through
     * setStartTime before connect.
     */
    public String startTime;
    public boolean running;
    private final String tag = "MultiMirrorRtspManager";
    private AtomicBoolean stopped = new AtomicBoolean(false);
    private MirrorDistributor distributor;
    private ILelinkPlayerListener listener;
    /**
     * Shared by all startClient calls, so it holds the audio or record result of the most recent
     * client.
     */
    private boolean setupSucceeded;
    /**
     * Pending queue; run empties it after each pass, so it only holds clients added since the last
     * wake-up.
     */
    private Vector<RtspClient> clients = new Vector<>();
    private Object lock = new Object();
    /**
     * Cleared at the start of every non-empty batch, so it lists only the IPs of the latest batch;
     * getConnectedDevices returns this same list, not a copy.
     */
    private List<String> connectedDevices = new ArrayList<>();
    /**
     * Set only by the MediaProjection constructor; it decides whether successful connections are
     * reported.
     */
    private boolean audioEnabled, mediaProjectionMode = false;

    public MultiMirrorRtspManager(ILelinkPlayerListener listener, boolean enableAudio) {
        super();
        this.setName("MultiMirrorRtspManager");
        audioEnabled = enableAudio;
        this.listener = listener;
        mediaProjectionMode = false;
        distributor = new MirrorDistributor(listener, enableAudio);
        initStartTime();
    }

    public MultiMirrorRtspManager(ILelinkPlayerListener listener, boolean enableAudio, MediaProjection mediaProjection, Context context) {
        super();
        this.setName("MultiMirrorRtspManager");
        audioEnabled = enableAudio;
        mediaProjectionMode = true;
        this.listener = listener;
        distributor = new MirrorDistributor(listener, enableAudio, mediaProjection, context);
        initStartTime();
    }

    private void initStartTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        startTime = sdf.format(new Date());
    }

    public Object getLock() {
        return lock;
    }

    /**
     * Changes the caller's list, because duplicate entries are removed from it. IPs are compared
     * only with clients the distributor already holds, not with other entries of the same batch or
     * with clients still queued.
     */
    public void addClients(List<RtspClient> newClients) {
        Logger.info(tag, " start add rtsp client ");
        for (int i = 0; i < newClients.size(); i++) {
            boolean duplicate = false;
            if (distributor.getClients().size() > 0) {
                for (int j = 0; j < distributor.getClients().size(); j++) {
                    String ip = distributor.getClients().get(j).getIp();
                    if (ip.equals(newClients.get(i).getIp())) {
                        duplicate = true;
                        // After removal the next element moves into index i, so i-- makes the loop
                        // look at it. Example: for [A,B,C] with B duplicate at i=1, B goes, i
                        // becomes 0, and the loop then checks C at index 1.
                        newClients.remove(i);
                        i--;
                        Logger.info(tag, " devs of duplication");
                        // 广播重复设备
                        notifyDuplicate(ip);
                        break;
                    }
                }
            }
            if (!duplicate) {
                clients.add(newClients.get(i));
            }
        }
    }

    public MirrorDistributor getDistributor() {
        return distributor;
    }

    /**
     * Clears the distributor only when nothing is queued.
     */
    public void clearForRestart() {
        Logger.info(tag, " clearAllForRestart ");
        if (clients.size() == 0) {
            distributor.clearAll();
        }
    }

    @Override
    public void run() {
        super.run();
        // The lock is held for the whole loop; lock.wait() releases it while idle.
        synchronized (lock) {
            while (!stopped.get()) {
                running = true;
                try {
                    if (!distributor.started) {
                        if (isPortInUse(port)) {
                            // nextInt(10) adds 0 to 9, so 52123 becomes a value from 52123 to
                            // 52132. The new value is passed on without being probed again.
                            port = port + new Random().nextInt(10);
                            Logger.debug(tag, "port is use ,new port is :" + port);
                        }
                        distributor.setPort(port);
                        // An empty queue makes initClients return null, and that null is what
                        // distributor.addClients then receives.
                        List<RtspClient> runnables = initClients(clients);
                        distributor.addClients(runnables);
                        distributor.start();
                    } else {
                        Logger.info("MultiMirrorRtspManageradd", "-----------start exe rtsp---------");
                        List<RtspClient> runnables = initClients(clients);
                        distributor.addClients(runnables);
                    }
                    clients.clear();
                    // stopTask interrupts the thread, so the wait throws InterruptedException and
                    // the break ends the loop.
                    lock.wait();
                } catch (InterruptedException e) {
                    Logger.error(tag, e);
                    break;
                }
            }
        }
    }

    /**
     * Connects the clients one after another on the run thread, so one slow connect delays the
     * rest of the batch. Failed clients are left out of the returned list.
     */
    private List<RtspClient> initClients(List<RtspClient> runnables) {
        if (runnables != null && runnables.size() > 0) {
            connectedDevices.clear();
            List<RtspClient> validRunnables = new LinkedList<>();
            List<String> unconnectedDevs = new ArrayList<>();
            for (int i = 0; i < runnables.size(); i++) {
                if (startClient(runnables.get(i))) {
                    validRunnables.add(runnables.get(i));
                    connectedDevices.add(runnables.get(i).getIp());
                } else {
                    Logger.warn(tag, "rtsp init error");
                    unconnectedDevs.add(runnables.get(i).getIp());
                }
                Logger.warn(tag, " valid list size is :  " + validRunnables.size());
            }
            // Successful IPs are reported only in MediaProjection mode; failed IPs are reported in
            // both modes.
            if (mediaProjectionMode && connectedDevices.size() > 0) {
                notifyConnected(connectedDevices);
            }
            if (unconnectedDevs.size() > 0) {
                notifyConnectFailed(unconnectedDevs);
            }
            return validRunnables;
        }
        return null;
    }

    private void notifyConnectFailed(List<String> unconnectedDevs) {
        Logger.info(tag, "start callback connect failed devs");
        if (listener != null && listener instanceof IConferenceMirrorListener) {
            ((IConferenceMirrorListener) listener).onConnectFailedDevs(unconnectedDevs);
        }
    }

    private void notifyConnected(List<String> connectedDevices) {
        Logger.info(tag, "start callback connect success devs");
        if (listener != null && listener instanceof IConferenceMirrorListener) {
            ((IConferenceMirrorListener) listener).onConnectedDevs(connectedDevices);
        }
    }

    private void notifyDuplicate(String ip) {
        Logger.info(tag, "start callback duplication of devs");
        if (listener != null && listener instanceof IConferenceMirrorListener) {
            ((IConferenceMirrorListener) listener).onError(101, 201, ip);
        }
    }

    public List<String> getConnectedDevices() {
        return connectedDevices;
    }

    /**
     * Steps run in a fixed order: connect, setupVideo on the current port, setupAudio if enabled,
     * then record. The first failing step sends its what/extra pair with the client's IP and
     * stops. For example, connect returning 10 gives (211010, 211026). Status values from connect
     * or setupVideo that are not listed let the sequence go on. An exception returns false without
     * any callback.
     */
    private boolean startClient(RtspClient rtspClient) {
        try {
            Logger.debug(tag, "start runing");
            rtspClient.setStartTime(startTime);
            int status = rtspClient.connect();
            if (status == 0) {
                notifyError(211010, 211011, rtspClient.getIp());
                return false;
            } else if (status == 10) {
                notifyError(211010, 211026, rtspClient.getIp());
                return false;
            } else if (status == 12) {
                notifyError(211010, 211027, rtspClient.getIp());
                return false;
            }
            Logger.debug(tag, "start get mirror info");
            status = rtspClient.setupVideo(port);
            Logger.info(tag, "VedioSetup" + setupSucceeded);
            if (status == 12) {
                notifyError(211000, 211015, rtspClient.getIp());
                return false;
            } else if (status == 0) {
                notifyError(211000, 211022, rtspClient.getIp());
                return false;
            }
            if (audioEnabled) {
                setupSucceeded = rtspClient.setupAudio();
                Logger.info(tag, "AudioSetup" + setupSucceeded);
                if (!setupSucceeded) {
                    notifyError(211020, 211022, rtspClient.getIp());
                    return false;
                }
                Logger.info(tag, "start audio recoder");
            }
            setupSucceeded = rtspClient.record();
            Logger.info(tag, "tRecord" + setupSucceeded);
            if (!setupSucceeded) {
                notifyError(211020, 211023, rtspClient.getIp());
                return false;
            }
        } catch (Exception e) {
            Logger.error(tag, e);
            return false;
        }
        return true;
    }

    private void notifyError(int what, int extra, String ip) {
        if (listener != null && listener instanceof IConferenceMirrorListener) {
            ((IConferenceMirrorListener) listener).onError(what, extra, ip);
        }
    }

    /**
     * The flag starts true, so an UnknownHostException from the address lookup counts the port as
     * in use.
     */
    public boolean isPortInUse(int port) {
        boolean flag = true;
        try {
            flag = isPortOpen("127.0.0.1", port);
        } catch (Exception e) {
            Logger.error(tag, e);
        }
        return flag;
    }

    /**
     * Opens a TCP connection to ip:port. If it connects, something is listening and the result is
     * true. An IOException, such as a refused connection, is logged and gives false. The finally
     * block closes any socket that was opened.
     */
    public boolean isPortOpen(String ip, int port) throws UnknownHostException {
        InetAddress inetAddress = InetAddress.getByName(ip);
        Socket socket = null;
        try {
            socket = new Socket(inetAddress, port);
            if (socket != null) {
                return true;
            }
            return false;
        } catch (IOException e) {
            Logger.error(tag, e);
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Logger.error(tag, e);
            }
        }
        return false;
    }

    /**
     * Does nothing while clients are still queued.
     */
    public void stopDistributor() {
        if (distributor != null && clients.size() == 0) {
            Logger.info("MultiMirrorRtspManagerstop", ">>>>stopMirrorDistributor");
            distributor.stopDistributor();
        }
    }

    /**
     * The stopped flag is set before interrupt so the loop does not start another pass.
     * getDistributor returns null after this call.
     */
    public void stopTask() {
        stopped.set(true);
        interrupt();
        Logger.info(tag, "multiMirror rtspclient manager stopTask");
        if (distributor != null) {
            distributor.stopTask();
            distributor = null;
        }
        running = false;
    }
}
