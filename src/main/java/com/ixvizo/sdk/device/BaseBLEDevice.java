package com.ixvizo.sdk.device;

import com.j256.ormlite.field.DatabaseField;

/**
 * 蓝牙设备
 */
public abstract class BaseBLEDevice {

    /**
     * MAC地址
     */
    @DatabaseField(id = true)
    private String mac;
    /**
     * 信号强度
     */
    private int rssi;
    /**
     * 冒号分隔格式的MAC地址
     */
    private String linkMac;
    public static final int TYPE_IDENTIFY_3TIMES = 1;
    public static final int TYPE_IDENTIFY_1MIN = 2;

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        // The MAC is stored upper-cased. A null argument throws NullPointerException.
        this.mac = mac.toUpperCase();
    }

    /**
     * MAC不足12位时以f补齐，再转为XX:XX:XX:XX:XX:XX格式
     */
    public String getLinkMac() {
        // Pads the stored mac itself with lowercase f, then reverses the byte pairs. For example,
        // "A1B2C3D4E5" becomes "FF:E5:D4:C3:B2:A1". Characters past the twelfth are ignored.
        if (mac.length() < 12) {
            int macL = mac.length();
            for (int i = macL; i < 12; i++) {
                mac = mac + "f";
            }
        }
        String mm1 = mac.substring(10, 12);
        String mm2 = mac.substring(8, 10);
        String mm3 = mac.substring(6, 8);
        String mm4 = mac.substring(4, 6);
        String mm5 = mac.substring(2, 4);
        String mm6 = mac.substring(0, 2);
        linkMac = (mm6 + ":" + mm5 + ":" + mm4 + ":" + mm3 + ":" + mm2 + ":" + mm1).toUpperCase();
        return linkMac;
    }

    /**
     * 智能设备特征解析，需重写
     */
    public void dealSmartParam(byte[] data) {
    }
}
