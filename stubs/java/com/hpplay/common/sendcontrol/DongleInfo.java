package com.hpplay.common.sendcontrol;

/** Stand-in (the Lelink SDK is not served): the receiver's device information (answer to opcode 33). */
public class DongleInfo {

    public final String sn, uuid, mac, ip, model, version, memory, flash;

    public DongleInfo(String sn, String uuid, String mac, String ip, String model, String version, String memory, String flash) {
        this.sn = sn;
        this.uuid = uuid;
        this.mac = mac;
        this.ip = ip;
        this.model = model;
        this.version = version;
        this.memory = memory;
        this.flash = flash;
    }
}
