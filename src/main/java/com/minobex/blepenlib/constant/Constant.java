/*
 * Shared pen constants: GATT service and characteristic UUIDs, scan name strings, leading-byte
 * message codes, protocol versions, warning codes and channel names.
 */
package com.minobex.blepenlib.constant;

public interface Constant {

    /**
     * Short ids fff0, fff3 and fff2 placed inside the standard Bluetooth base UUID.
     */
    String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";

    String WRITE_CHARACTION_UUID = "0000fff3-0000-1000-8000-00805f9b34fb";

    String NOTIFY_CHARACTION_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";

    String DEVICE_NAME =  "TD-602";

    /**
     * 扫描的前缀字符串
     */
    String DEVICE_NAME_FILTER =  "TD";

    /** 字节的起始规则值 */
    byte PEN_UP_MESSAGE = (byte) 0xE7;
    /**
     * The casts are needed because these codes exceed 127, so each is stored as a negative byte;
     * for example, 0x8E becomes -114.
     */
    byte PEN_COODINAT_MESSAGE = (byte) 0x8E;
    byte PEN_DOWN_MESSAGE = (byte) 0xE6;
    byte PEN_OTHER_MESSAGE = (byte) 0xE8;
    byte PEN102_SEQUENCE_NUMBER_MESSAGE = (byte) 0xC1;
    byte PEN102_SOFTWARE_VERSION_MESSAGE = (byte) 0xC2;


    //校验码
    int VersionCheck=0xA0;



    //与笔交互的历史版本
    int Version1 = 1;
    //与笔交互的最新版本
    int Version2 = 2;

    //===============================  自定义上传的类型  ===============================
    // 电量低
    int WARN_BATTERY = 0x05;
    // 内存满了
    int WARN_MEMORY = 0x08;

    //笔的厂商
    String CHANNEL = "Official";
    //测试厂商
    String CHANNEL_TEST  = "OfficialTest";

}
