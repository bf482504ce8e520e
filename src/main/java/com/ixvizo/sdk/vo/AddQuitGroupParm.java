/*
 * Groups a control device, a boolean join flag, a group number and an integer isWindow value into
 * one parameter object. Every setter stores its value as given, without checks.
 */
package com.ixvizo.sdk.vo;

import com.ixvizo.sdk.device.BaseControlDevice;

public class AddQuitGroupParm {

    private BaseControlDevice device;
    private boolean joinGroup;
    private int gpNo;

    private int isWindow;

    public BaseControlDevice getDevice() {
        return device;
    }

    public void setDevice(BaseControlDevice device) {
        this.device = device;
    }

    public boolean isJoinGroup() {
        return joinGroup;
    }

    public void setJoinGroup(boolean joinGroup) {
        this.joinGroup = joinGroup;
    }

    public int getGpNo() {
        return gpNo;
    }

    public void setGpNo(int gpNo) {
        this.gpNo = gpNo;
    }

    public int getIsWindow() {
        return isWindow;
    }

    public void setIsWindow(int isWindow) {
        this.isWindow = isWindow;
    }
}
