package com.hpplay.sdk.source.api;

import java.util.List;

/** Stand-in (the Lelink SDK is not served): the outcome per receiver of a multi-receiver mirror (ips). */
public interface IConferenceMirrorListener extends ILelinkPlayerListener {

    void onConnectFailedDevs(List<String> ips);

    void onConnectedDevs(List<String> ips);

    void onError(int what, int extra, String ip);
}
