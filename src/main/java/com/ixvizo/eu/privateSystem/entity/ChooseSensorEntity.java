/*
 * Wraps a BaseControlDevice with two independent selection flags: whether it has been chosen and
 * whether it may be chosen.
 */
package com.ixvizo.eu.privateSystem.entity;

import com.ixvizo.sdk.device.BaseControlDevice;

public class ChooseSensorEntity {
    //是否已选择
    private boolean isChose;
    //是否可选
    private boolean canChoose;

    /**
     * Nothing in this class ties the two flags together: setChose(true) succeeds even while
     * canChoose is false, so callers must check isCanChoose themselves.
     */
    private BaseControlDevice device;

    public ChooseSensorEntity(boolean isChose, boolean canChoose, BaseControlDevice device) {
        this.isChose = isChose;
        this.canChoose = canChoose;
        this.device = device;
    }

    public boolean isChose() {
        return isChose;
    }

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

    /**
     * The output includes the device's own toString, or null if no device is set.
     */
    @Override
    public String toString() {
        return "ChooseSensorEntity{" +
                "isChose=" + isChose +
                ", canChoose=" + canChoose +
                ", device=" + device +
                '}';
    }
}
