/*
 * Collects the fixed Bluetooth LE UUIDs the SDK uses, grouped into mesh data exchange, OTA
 * upgrade, a light demo service and the standard device information lookup. Every value is a
 * static final parsed once when the class loads.
 */
package com.ixvizo.sdk.macro;

import java.util.UUID;

public class BLEUUID {
    /*******************************Mesh Used UUID******************************************/
    public static final UUID MESH_SERVICE_UUID=UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID BRIEF_SERVICE_UUID=UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1910");
    public static final UUID NOTIFY_DATA_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID SEND_DATA_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID BRIEF_SCAN_UUID=UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1911");
    /**
     * CCCD is the standard Client Characteristic Configuration Descriptor, the descriptor written
     * to turn on notifications for a characteristic.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**********************************OTA Used UUID*************************************/
    /** 升级服务的ServiceUUID*/
    public static final UUID OTA_SERVICE_UUID = UUID.fromString("00001530-1212-EFDE-1523-785FEABCD123");
    public static final UUID OTA_DATA_UUID = UUID.fromString("00001532-1212-EFDE-1523-785FEABCD123");
    /** light demo used UUID
     *
     */
    public static final UUID LIGHT_DEMO_SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID LIGHT_DEMO_CHARA_UUID=UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    /**
     * find version volume
     */
    public static final UUID DEVICE_INFO_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * DEVICE_INFO_UUID above is the standard Device Information service, and this is its standard
     * Firmware Revision String characteristic.
     */
    public static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
}
