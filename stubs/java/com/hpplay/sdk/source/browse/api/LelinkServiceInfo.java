package com.hpplay.sdk.source.browse.api;

/** Stand-in (the Lelink SDK is not served): a receiver found by browsing; port = remote control, rtspPort = mirroring. */
public class LelinkServiceInfo {

    private final String name;
    private final String ip;
    private final int port;
    private final int rtspPort;

    public LelinkServiceInfo(String name, String ip, int port, int rtspPort) {
        this.name = name;
        this.ip = ip;
        this.port = port;
        this.rtspPort = rtspPort;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getRtspPort() {
        return rtspPort;
    }
}
