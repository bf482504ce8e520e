/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.entity;

import com.ixvizo.sig.oppleblesiglib.core.access.BindingBearer;

/** A provisioned node that gets the app key; matched back by MAC or by UUID. */
public class BindingDevice {
    private final int unicastAddress;
    private byte[] deviceUUID;
    private final int appKeyIndex;
    public int netKeyIndex;
    private boolean defaultBound;
    private String mac;
    private BindingBearer bearer = BindingBearer.Any;

    public BindingDevice(int unicastAddress, byte[] deviceUUID, int appKeyIndex) {
        this.unicastAddress = unicastAddress;
        this.deviceUUID = deviceUUID;
        this.appKeyIndex = appKeyIndex;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public void setDefaultBound(boolean defaultBound) {
        this.defaultBound = defaultBound;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setBearer(BindingBearer bearer) {
        this.bearer = bearer;
    }

    public void setDeviceUUID(byte[] deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public byte[] getDeviceUUID() {
        return deviceUUID;
    }

    public int getNetKeyIndex() {
        return netKeyIndex;
    }

    public int getAppKeyIndex() {
        return appKeyIndex;
    }
}
