/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.entity;

/** A device provisioned through an already provisioned node (the server); the stack fills in the results. */
public class RemoteProvisioningDevice {
    private final byte rssi;
    private final byte[] uuid;
    private final int serverAddress;
    private int unicastAddress;
    private String mac;
    private boolean autoUseNoOOB;
    private byte isRemoterProvision;
    private byte supportFast;
    public byte[] deviceKey;
    public byte[] rootCert;
    public DeviceCapability deviceCapability;
    public int ivIndex;
    public int networkKeyIndex;
    public byte ivUpdateFlag;
    public byte keyRefreshFlag;
    public int version;
    public int isLowPower;

    public RemoteProvisioningDevice(byte rssi, byte[] uuid, int serverAddress) {
        this.rssi = rssi;
        this.uuid = uuid;
        this.serverAddress = serverAddress;
    }

    public int getServerAddress() {
        return serverAddress;
    }

    public void setUnicastAddress(int unicastAddress) {
        this.unicastAddress = unicastAddress;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setAutoUseNoOOB(boolean autoUseNoOOB) {
        this.autoUseNoOOB = autoUseNoOOB;
    }

    public void setIsRemoterProvision(byte isRemoterProvision) {
        this.isRemoterProvision = isRemoterProvision;
    }

    public void setSupportFast(byte supportFast) {
        this.supportFast = supportFast;
    }

    public byte getSupportFast() {
        return supportFast;
    }

    public byte[] getUuid() {
        return uuid;
    }

    public byte[] getDeviceKey() {
        return deviceKey;
    }

    public byte[] getRootCert() {
        return rootCert;
    }

    public DeviceCapability getDeviceCapability() {
        return deviceCapability;
    }

    public int getIvIndex() {
        return ivIndex;
    }

    public int getNetworkKeyIndex() {
        return networkKeyIndex;
    }

    public byte getIvUpdateFlag() {
        return ivUpdateFlag;
    }

    public byte getKeyRefreshFlag() {
        return keyRefreshFlag;
    }

    public int getVersion() {
        return version;
    }

    public int getIsLowPower() {
        return isLowPower;
    }
}
