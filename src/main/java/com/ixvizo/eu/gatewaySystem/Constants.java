package com.ixvizo.eu.gatewaySystem;

public class Constants {

    /**
     * These event names are public and not final, so any code can reassign them.
     */
    public static String EVENT_OTA_DEVICE_FOUND = "com.ixvizo.nativeEvent.OTADeviceFound";
    public static String EVENT_OTA_PROGRESS = "com.ixvizo.nativeEvent.OTAStepChange";

    public static String EVENT_CUSTOM = "OPCustomEventNotification";

    public static String EVENT_OTAFAIL = "sendFailCustomEventNotification";
    public static String EVENT_OTASUCCESS = "sendSuccssCustomEventNotification";


    /**
     * Kept well above the step codes 0-11 below, so it never equals one of them.
     */
    public static final int OTA_CHECK_VERSION  = 1000;

    // 开始连接
    public static final int OTA_CONNECT = 0;
    // 下载固件
    public static final int OTA_DOWNLOAD = 1;
    // 传输固件
    public static final int OTA_TRANS_FIREWARE = 2;
    // 设备升级
    public static final int OTA_DEVICEUPDATE = 3;
    // mesh ota start
    public static final int OTA_meshOTAStart = 4;
    // mesh ota进度
    public static final int OTA_meshOTAProgress = 5;
    // single ota success
    public static final int OTA_successSingle = 6;
    // single ota failed
    public static final int OTA_failSingle = 7;
    // mesh ota success
    public static final int OTA_successMesh = 8;
    // mesh ota part success
    public static final int OTA_partSuccessMesh = 9;
    // ota fail
    public static final int OTA_otaFail = 10;
    //the start of single ota
    public static final int OTA_singleFirmwareStart = 11;
}
