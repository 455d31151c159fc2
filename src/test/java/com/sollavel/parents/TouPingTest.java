package com.sollavel.parents;

import com.hpplay.common.sendcontrol.DongleInfo;
import com.hpplay.common.sendcontrol.LelinkRemoteSDK;
import com.hpplay.common.sendcontrol.RemoteControllerListener;
import com.hpplay.common.sendcontrol.SettingListener;
import com.hpplay.sdk.source.api.IConferenceMirrorListener;
import com.hpplay.sdk.source.mirror.distribution.MultiMirrorRtspManager;
import com.hpplay.sdk.source.mirror.rtsp.RtspClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lelinkreceiver.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 投屏 (Lelink): remote control, settings, mirroring over RTSP with the stand-in receiver. */
@Config(application = android.app.Application.class)
public class TouPingTest extends ServerTest {

    private final List<Receiver> receivers = new ArrayList<>();

    private Receiver receiver(String name, boolean busy) throws Exception {
        Receiver r = Receiver.start(name, busy);
        receivers.add(r);
        return r;
    }

    @After
    public void stopReceivers() {
        LelinkRemoteSDK.getInstance().stop();
        for (Receiver r : receivers) {
            r.stop();
        }
    }

    @Test
    public void volumeUpAndDownReachTheReceiver() throws Exception {
        Receiver tv = receiver("客厅电视", false);
        LelinkRemoteSDK sdk = LelinkRemoteSDK.getInstance();
        sdk.start("127.0.0.1", tv.controlPort());
        final int[] heard = {-1};
        sdk.registerRemoteControllerListener(new Remote() {
            @Override
            public void volume(int volume) {
                heard[0] = volume;
            }
        });
        sdk.addVolume(10);
        waitFor(() -> heard[0] == 60);
        sdk.decVolume(30);
        waitFor(() -> heard[0] == 30);
        assertEquals(Arrays.asList(13, 12), tv.opcodes);
    }

    @Test
    public void deviceInfoAndSettingsReachTheListener() throws Exception {
        Receiver tv = receiver("卧室电视", false);
        LelinkRemoteSDK sdk = LelinkRemoteSDK.getInstance();
        sdk.start("127.0.0.1", tv.controlPort());
        final List<String> heard = new ArrayList<>();
        final DongleInfo[] info = {null};
        sdk.registerSettingListener(new SettingListener() {
            public void deviceName(String name) { heard.add("name " + name); }
            public void resolutions(int current, String[] all) { heard.add("resolution " + all[current]); }
            public void bounds(int left, int top, int right, int bottom) { }
            public void dongleInfo(DongleInfo dongleInfo) { info[0] = dongleInfo; }
            public void isNeedUpgrade(boolean needUpgrade) { heard.add("upgrade " + needUpgrade); }
            public void wifiName(String name) { heard.add("wifi " + name); }
            public void language(int type) { heard.add("language " + type); }
        });
        sdk.setDeviceName("书房电视");
        sdk.getSettingBaseInfo();
        waitFor(() -> info[0] != null && heard.size() == 6);
        assertEquals(Arrays.asList("name 书房电视", "name 书房电视", "wifi Home-WiFi", "language 0", "resolution 720p_60hz",
                "upgrade false"), heard);
        assertEquals("LeboBox-S1", info[0].model);
        assertEquals("LB" + tv.controlPort(), info[0].sn);
    }

    @Test
    public void mirroringGoesThroughRtspAndStopsWithTeardown() throws Exception {
        Receiver tv = receiver("客厅电视", false);
        Mirror listener = new Mirror();
        MultiMirrorRtspManager manager = new MultiMirrorRtspManager(listener, false);
        manager.addClients(new ArrayList<>(Arrays.asList(new RtspClient("127.0.0.1", tv.rtspPort()))));
        manager.start();
        waitFor(() -> tv.frames >= 3);
        assertEquals(Arrays.asList("OPTIONS", "ANNOUNCE", "SETUP", "RECORD"), tv.rtspMethods);
        assertTrue(listener.started);
        manager.stopTask();
        waitFor(() -> !tv.rtspOpen && listener.stopped);
        assertEquals("TEARDOWN", tv.rtspMethods.get(4));
    }

    @Test
    public void refusingReceiverIsReportedAsFailed() throws Exception {
        Receiver busy = receiver("会议室电视", true);
        Mirror listener = new Mirror();
        MultiMirrorRtspManager manager = new MultiMirrorRtspManager(listener, false);
        manager.addClients(new ArrayList<>(Arrays.asList(new RtspClient("127.0.0.1", busy.rtspPort()))));
        manager.start();
        waitFor(() -> listener.failed != null);
        manager.stopTask();
        assertEquals(Arrays.asList("127.0.0.1"), listener.failed);
        assertEquals(Arrays.asList("OPTIONS", "ANNOUNCE"), busy.rtspMethods);
        assertFalse(listener.started);
    }

    private static class Mirror implements IConferenceMirrorListener {
        volatile boolean started, stopped;
        volatile List<String> failed;

        public void onStart() { started = true; }
        public void onStop() { stopped = true; }
        public void onConnectFailedDevs(List<String> ips) { failed = ips; }
        public void onConnectedDevs(List<String> ips) { }
        public void onError(int what, int extra, String ip) { }
    }

    private static class Remote implements RemoteControllerListener {
        public void playState(boolean playing) { }
        public void playProgress(int duration, int position) { }
        public void playModel(int model) { }
        public void playMultiple(int multiple) { }
        public void volume(int volume) { }
        public void playResume() { }
        public void playPause() { }
    }
}
