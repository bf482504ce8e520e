/*
 * Wraps a BaseControlDevice with two flags for a sensor-selection list: whether the sensor is
 * currently selected, and whether it may be selected at all.
 */
package com.ixvizo.eu.entity;

import com.ixvizo.sdk.device.BaseControlDevice;

public class ChooseSensorEntity {
    private boolean isChose;//传感器的状态，选中还是未选中

    private boolean canChoose;//这个传感器是否可以选中
    private BaseControlDevice device;

    public ChooseSensorEntity(boolean isChose, boolean canChoose, BaseControlDevice device) {
        this.isChose = isChose;
        this.canChoose = canChoose;
        this.device = device;
    }

    public boolean isChose() {
        return isChose;
    }

    /**
     * This setter does not look at canChoose, so a caller that needs to block selection must check
     * isCanChoose first.
     */
    public void setChose(boolean chose) {
        isChose = chose;
    }

    public BaseControlDevice getDevice() {
        return device;
    }

    public void setDevice(BaseControlDevice device) {
        this.device = device;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    @Override
    public String toString() {
        return "ChooseSensorEntity{" +
                "isChose=" + isChose +
                ", canChoose=" + canChoose +
                ", device=" + device +
                '}';
    }
}
