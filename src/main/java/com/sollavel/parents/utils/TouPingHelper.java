/*
 * showDevices opens a dialog listing the receivers the SDK finds; tapping one calls connect.
 * connect ends any earlier cast, then starts remote control and a mirror to that device. Each
 * connection lives in its own Cast, whose callbacks change the UI only while that Cast is still
 * current. A failed connection calls disconnect.
 */
package com.sollavel.parents.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.common.sendcontrol.LelinkRemoteSDK;
import com.hpplay.sdk.source.api.IConferenceMirrorListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.mirror.distribution.MultiMirrorRtspManager;
import com.hpplay.sdk.source.mirror.rtsp.RtspClient;
import com.sollavel.parents.R;
import com.sollavel.parents.adapter.BrowseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页投屏（乐播）：搜索接收端并列出（BrowseAdapter），连接所选设备（遥控 LelinkRemoteSDK + 镜像 MultiMirrorRtspManager），
 * 断开。rl_touping 显示状态：未投屏时为 iv_tp_connect，连接中/投屏中为 iv_tp_break
 */
public class TouPingHelper implements IBrowseListener {

    private static final String TAG = "TouPingHelper";
    private Activity activity;
    private View iv_tp_connect;
    private View iv_tp_break;
    private BrowseAdapter adapter;
    private AlertDialog dialog;
    /**
     * The current connection, or null when idle. Replacing or clearing it causes late callbacks
     * from the old Cast to be ignored.
     */
    private Cast cast;

    public TouPingHelper(Activity activity, RelativeLayout rl_touping) {
        this.activity = activity;
        iv_tp_connect = rl_touping.findViewById(R.id.iv_tp_connect);
        iv_tp_break = rl_touping.findViewById(R.id.iv_tp_break);
    }

    /** iv_tp_connect：搜索并列出接收端，点选即连接 */
    public void showDevices() {
        adapter = new BrowseAdapter(activity);
        adapter.setSelectInfo(cast == null ? null : cast.info); // 正在投屏的设备高亮
        adapter.setOnItemClickListener(new BrowseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, LelinkServiceInfo info) {
                dialog.dismiss();
                connect(info);
            }
        });
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        dialog = new AlertDialog.Builder(activity).setTitle("正在搜索投屏设备…").setView(recyclerView)
                .setNegativeButton("取消", null).show();
        // Registering the listener before starting the browse makes sure the first results reach
        // onBrowse.
        LelinkSourceSDK.getInstance().setBrowseResultListener(this);
        LelinkSourceSDK.getInstance().startBrowse();
    }

    @Override
    public void onBrowse(int resultCode, final List<LelinkServiceInfo> list) {
        // Results may arrive off the UI thread, so the adapter and title are updated there. An
        // empty list changes the title to say no device was found.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.updateDatas(list);
                dialog.setTitle(list.isEmpty() ? "未发现投屏设备" : "选择投屏设备");
            }
        });
    }

    private void connect(LelinkServiceInfo info) {
        // Ending any current cast first keeps a single remote and mirror session open; it also
        // resets the icons before they switch to busy below.
        disconnect();
        cast = new Cast(info);
        // The busy icon appears before the mirror reports anything. A later failure callback
        // restores the idle icon through disconnect.
        showState(true);
        Toast_Util.showToast("正在连接：" + info.getName());
        LelinkRemoteSDK.getInstance().start(info.getIp(), info.getPort());
        List<RtspClient> clients = new ArrayList<>();
        // The mirror uses the receiver's RTSP port, while remote control uses its main port.
        clients.add(new RtspClient(info.getIp(), info.getRtspPort()));
        cast.mirror.addClients(clients);
        cast.mirror.start();
    }

    /** iv_tp_break：断开遥控与镜像 */
    public void disconnect() {
        if (cast != null) {
            LelinkRemoteSDK.getInstance().stop();
            // Clearing cast turns any callback this mirror still has queued into a no-op in
            // Cast.show.
            cast.mirror.stopTask();
            cast = null;
        }
        showState(false);
    }

    private void showState(boolean casting) {
        iv_tp_connect.setVisibility(casting ? View.GONE : View.VISIBLE);
        iv_tp_break.setVisibility(casting ? View.VISIBLE : View.GONE);
    }

    /** 一次投屏：镜像结果回到界面（已断开的投屏的回调不再改状态） */
    private class Cast implements IConferenceMirrorListener {
        final LelinkServiceInfo info;
        final MultiMirrorRtspManager mirror = new MultiMirrorRtspManager(this, false);

        Cast(LelinkServiceInfo info) {
            this.info = info;
        }

        private void show(final String msg, final boolean failed) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An identity check drops messages from a cast the user has since ended or
                    // replaced. A failure goes through disconnect, which stops the SDK sessions
                    // and brings back the connect icon.
                    if (cast == Cast.this) {
                        if (failed) {
                            disconnect();
                        }
                        Toast_Util.showToast(msg);
                    }
                }
            });
        }

        @Override
        public void onStart() {
            show("正在投屏：" + info.getName(), false);
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onConnectFailedDevs(List<String> ips) {
            show("投屏失败：" + info.getName() + " 拒绝了连接", true);
        }

        @Override
        public void onConnectedDevs(List<String> ips) {
            // A successful device connection is reported the same way as a start, with a toast.
            onStart();
        }

        @Override
        public void onError(int what, int extra, String ip) {
            // Errors are only logged; the cast stays active and the icons do not change.
            Log.w(TAG, "mirror error " + what + "/" + extra + " " + ip);
        }
    }
}
