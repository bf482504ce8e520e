/*
 * Pairs one BaseControlDevice with a selected flag, so a selection list can track which devices
 * were chosen. Both fields are set in the constructor and changed only through the setters, with
 * no checks on the values.
 */
package com.ixvizo.sdk.entity;

import com.ixvizo.sdk.device.BaseControlDevice;

/**
 * 由基本控制设备组成的实体类
 */
public class BaseControlDeviceEntity{
    /**
     * 基本设备数据
     */
    private BaseControlDevice baseControlDevice;
    /**
     * 是否被选中
     */
    private boolean isChoose;

    public BaseControlDeviceEntity(BaseControlDevice baseControlDevice,boolean isChoose) {
        this.baseControlDevice = baseControlDevice;
        this.isChoose = isChoose;
    }

    public BaseControlDevice getBaseControlDevice() {
        return baseControlDevice;
    }

    public void setBaseControlDevice(BaseControlDevice baseControlDevice) {
        this.baseControlDevice = baseControlDevice;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
