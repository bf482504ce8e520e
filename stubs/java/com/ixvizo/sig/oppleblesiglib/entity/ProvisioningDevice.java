/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.entity;

import android.bluetooth.BluetoothDevice;

/** A device provisioned over its own GATT link; the stack fills in the results. */
public class ProvisioningDevice {
    private final BluetoothDevice bluetoothDevice;
    private final byte[] deviceUUID;
    private final int unicastAddress;
    private String mac;
    private boolean autoUseNoOOB;
    private byte supportFast;
    public byte[] deviceKey;
    public byte[] authValue;
    public byte[] rootCert;
    public DeviceCapability deviceCapability;
    public int ivIndex;
    public int networkKeyIndex;
    public byte ivUpdateFlag;
    public byte keyRefreshFlag;
    public int version;
    public int isLowPower;

    public ProvisioningDevice(BluetoothDevice bluetoothDevice, byte[] deviceUUID, int unicastAddress) {
        this.bluetoothDevice = bluetoothDevice;
        this.deviceUUID = deviceUUID;
        this.unicastAddress = unicastAddress;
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

    public void setSupportFast(byte supportFast) {
        this.supportFast = supportFast;
    }

    public byte getSupportFast() {
        return supportFast;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public byte[] getDeviceUUID() {
        return deviceUUID;
    }

    public int getUnicastAddress() {
        return unicastAddress;
    }

    public byte[] getAuthValue() {
        return authValue;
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
