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
        // Pads a copy of the stored mac with f, then joins its byte pairs in order with colons. For
        // example, "A1B2C3D4E5" becomes "A1:B2:C3:D4:E5:FF". Characters past the twelfth are ignored.
        String padded = mac;
        if (padded.length() < 12) {
            int macL = padded.length();
            for (int i = macL; i < 12; i++) {
                padded = padded + "f";
            }
        }
        String mm1 = padded.substring(10, 12);
        String mm2 = padded.substring(8, 10);
        String mm3 = padded.substring(6, 8);
        String mm4 = padded.substring(4, 6);
        String mm5 = padded.substring(2, 4);
        String mm6 = padded.substring(0, 2);
        linkMac = (mm6 + ":" + mm5 + ":" + mm4 + ":" + mm3 + ":" + mm2 + ":" + mm1).toUpperCase();
        return linkMac;
    }

    /**
     * 智能设备特征解析，需重写
     */
    public void dealSmartParam(byte[] data) {
    }
}
