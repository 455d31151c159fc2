package com.sollavel.parents;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.sendcontrol.DongleInfo;
import com.hpplay.common.sendcontrol.LelinkRemoteSDK;
import com.hpplay.common.sendcontrol.RemoteControllerListener;
import com.hpplay.common.sendcontrol.SettingListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sollavel.parents.activity.NewMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lelinkreceiver.Receiver;

import static org.junit.Assert.assertEquals;

/** 投屏 (Lelink) from the main screen, with stand-in receivers on 127.0.0.1. */
public class TouPingTest extends ServerTest {

    /**
     * Every receiver that receiver() starts is kept here, so stopReceivers stops it even when the
     * test fails.
     */
    private final List<Receiver> receivers = new ArrayList<>();
    private NewMainActivity main;

    private Receiver receiver(String name, boolean busy) throws Exception {
        Receiver r = Receiver.start(name, busy);
        receivers.add(r);
        return r;
    }

    @After
    public void stopReceivers() {
        // main is still null when a test never opens the main screen, as in the settings test.
        if (main != null) {
            main.finish();
            EventBus.getDefault().unregister(main);
        }
        LelinkRemoteSDK.getInstance().stop();
        for (Receiver r : receivers) {
            r.stop();
        }
    }

    /** Main screen, iv_tp_connect, then a click on the receiver in the list (found by its remote-control port). */
    private void castTo(Receiver tv) throws Exception {
        loginAs("13800000001", "abc123");
        main = open(NewMainActivity.class, new Intent());
        click(main, R.id.iv_tp_connect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The device list fills in asynchronously, so the search is repeated on every looper pass.
        waitFor(() -> item(dialog.getWindow().getDecorView(), tv) != null);
        item(dialog.getWindow().getDecorView(), tv).performClick();
    }

    private static View item(View v, Receiver tv) {
        if (v instanceof RecyclerView) {
            // The raw 1000 is a MeasureSpec with mode bits zero, that is UNSPECIFIED with size
            // 1000. Laying the view out makes it create the item views whose tags are read below.
            v.measure(1000, 1000);
            v.layout(0, 0, 1000, 1000);
        }
        Object info = v.getTag(R.id.id_info);
        if (info != null && ((LelinkServiceInfo) info).getPort() == tv.controlPort()) {
            return v;
        }
        // Depth-first search in which the first match wins. The loop condition checks for a
        // ViewGroup on every pass, so leaf views end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = item(((ViewGroup) v).getChildAt(i), tv);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void castsToThePickedReceiverControlsItsVolumeAndDisconnects() throws Exception {
        Receiver tv = receiver("客厅电视", false);
        castTo(tv);
        waitFor(() -> tv.frames >= 3 && tv.controlOpen && "正在投屏：客厅电视".equals(ShadowToast.getTextOfLatestToast()));
        // List equality requires exactly these four methods, in this order, before streaming.
        assertEquals(Arrays.asList("OPTIONS", "ANNOUNCE", "SETUP", "RECORD"), tv.rtspMethods);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tp_break).getVisibility());

        LelinkRemoteSDK sdk = LelinkRemoteSDK.getInstance();
        final int[] heard = {-1};
        sdk.registerRemoteControllerListener(new Remote() {
            @Override
            public void volume(int volume) {
                heard[0] = volume;
            }
        });
        // Raising by 10 and seeing 60, then lowering by 30 and seeing 30, implies a starting
        // volume of 50: 50 + 10 = 60, then 60 - 30 = 30.
        sdk.addVolume(10);
        waitFor(() -> heard[0] == 60);
        sdk.decVolume(30);
        waitFor(() -> heard[0] == 30);
        // One opcode per call, in call order: 13 for raising and 12 for lowering.
        assertEquals(Arrays.asList(13, 12), tv.opcodes);

        click(main, R.id.iv_tp_break);
        waitFor(() -> !tv.controlOpen && !tv.rtspOpen);
        // Index 4 is the fifth method, the one that follows the four sent while connecting.
        assertEquals("TEARDOWN", tv.rtspMethods.get(4));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tp_connect).getVisibility());
    }

    @Test
    public void aReceiverThatRefusesIsReportedAndTheScreenStaysUncast() throws Exception {
        Receiver busy = receiver("会议室电视", true);
        castTo(busy);
        waitFor(() -> "投屏失败：会议室电视 拒绝了连接".equals(ShadowToast.getTextOfLatestToast()));
        // The busy receiver gets only OPTIONS and ANNOUNCE; no SETUP or RECORD follows the
        // refusal.
        assertEquals(Arrays.asList("OPTIONS", "ANNOUNCE"), busy.rtspMethods);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_tp_connect).getVisibility());
        waitFor(() -> !busy.controlOpen);
    }

    @Test
    public void deviceInfoAndSettingsReachTheListener() throws Exception {
        Receiver tv = receiver("卧室电视", false);
        LelinkRemoteSDK sdk = LelinkRemoteSDK.getInstance();
        // Connects the SDK straight to the control port, without the main screen.
        sdk.start("127.0.0.1", tv.controlPort());
        final List<String> heard = new ArrayList<>();
        final DongleInfo[] info = {null};
        sdk.registerSettingListener(new SettingListener() {
            public void deviceName(String name) { heard.add("name " + name); }
            // current is an index into all, and the entry it points to is recorded.
            public void resolutions(int current, String[] all) { heard.add("resolution " + all[current]); }
            public void bounds(int left, int top, int right, int bottom) { }
            public void dongleInfo(DongleInfo dongleInfo) { info[0] = dongleInfo; }
            public void isNeedUpgrade(boolean needUpgrade) { heard.add("upgrade " + needUpgrade); }
            public void wifiName(String name) { heard.add("wifi " + name); }
            public void language(int type) { heard.add("language " + type); }
        });
        sdk.setDeviceName("书房电视");
        sdk.getSettingBaseInfo();
        // Waits for six listener entries and the dongle info. The list below fixes their order,
        // with the new name reported twice.
        waitFor(() -> info[0] != null && heard.size() == 6);
        assertEquals(Arrays.asList("name 书房电视", "name 书房电视", "wifi Home-WiFi", "language 0", "resolution 720p_60hz",
                "upgrade false"), heard);
        assertEquals("LeboBox-S1", info[0].model);
        // The serial includes the receiver's port, which ties the info to this receiver.
        assertEquals("LB" + tv.controlPort(), info[0].sn);
    }

    /**
     * Gives every listener method an empty body, so a test overrides only the callback it checks.
     */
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
