/*
 * Callback pair: one method takes a found BridgeDevice, the other marks the end of a scan.
 */
package com.ixvizo.sig.oppleblesiglib;

import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;

public interface OnScanDeviceCallback {
    void onFoundDevice(BridgeDevice bluetoothDevice);
    void onEndOfScan();
}
