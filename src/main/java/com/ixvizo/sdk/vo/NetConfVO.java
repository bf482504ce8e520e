package com.ixvizo.sdk.vo;

/**
 * 拓扑组网
 */

public class NetConfVO {
    // 每个设备可发送子设备列表数据的次数
    byte bridgeTimes;
    // 每个通知包数据的时长
    byte notifyTime;
    // 每个设备发送beacon的时间
    byte beaconTime;

    /**
     * 获取 每个设备可发送子设备列表数据的次数
     *
     * @return bridgeTimes：每个设备可发送子设备列表数据的次数
     */
    public byte getBridgeTimes() {
        return bridgeTimes;
    }

    /**
     * 设置 每个设备可发送子设备列表数据的次数
     *
     * @param bridgeTimes：每个设备可发送子设备列表数据的次数
     */
    public void setBridgeTimes(byte bridgeTimes) {
        // Stored as a signed byte, so only -128 to 127 fit; a count of 200 cast to byte reads back
        // as -56.
        this.bridgeTimes = bridgeTimes;
    }

    /**
     * 获取 每个通知包数据的时长
     *
     * @return notifyTime：每个通知包数据的时长
     */
    public byte getNotifyTime() {
        return notifyTime;
    }

    /**
     * 设置 每个通知包数据的时长
     *
     * @param notifyTime：每个通知包数据的时长
     */
    public void setNotifyTime(byte notifyTime) {
        // No time unit is fixed here; the value is a raw signed byte.
        this.notifyTime = notifyTime;
    }

    /**
     * 获取 每个设备发送beacon的时间
     *
     * @return beaconTime：每个设备发送beacon的时间
     */
    public byte getBeaconTime() {
        return beaconTime;
    }

    /**
     * 设置 每个设备发送beacon的时间
     *
     * @param beaconTime：每个设备发送beacon的时间
     */
    public void setBeaconTime(byte beaconTime) {
        // Same signed byte range applies to the beacon time.
        this.beaconTime = beaconTime;
    }

}
