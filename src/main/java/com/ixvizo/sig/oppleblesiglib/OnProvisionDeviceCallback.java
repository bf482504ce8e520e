package com.ixvizo.sig.oppleblesiglib;

import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;

/**
 * onBeginProvisionDevice fires before connecting to each device. It is then followed by either the
 * failed callback or the success callback for that device.
 */
public interface OnProvisionDeviceCallback {
    /**
     * 配网开始
     * @param bridgeDevice
     */
    void onBeginProvisionDevice(BridgeDevice bridgeDevice);
    /**
     * 配网失败
     * @param bridgeDevice
     */
    void onProvisionDeviceFailed(BridgeDevice bridgeDevice);
    /**
     * 配网成功
     * @param bridgeDevice
     */
    void onProvisionDeviceSuccess(BridgeDevice bridgeDevice);
}
