package com.hpplay.common.sendcontrol;

/** Stand-in (the Lelink SDK is not served): the receiver's answers to the setting requests. */
public interface SettingListener {

    void deviceName(String name);

    void resolutions(int current, String[] resolutions);

    void bounds(int left, int top, int right, int bottom);

    void dongleInfo(DongleInfo dongleInfo);

    void isNeedUpgrade(boolean needUpgrade);

    void wifiName(String name);

    void language(int type);
}
