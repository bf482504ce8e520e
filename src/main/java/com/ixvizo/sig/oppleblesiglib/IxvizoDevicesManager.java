/*
 * Holds one lazily created instance that owns two bridge device lists, one for scanned devices and
 * one for provisioned devices. Each getter creates its empty list on first use and then returns
 * that same mutable list, so every caller shares the list and edits it directly.
 */
package com.ixvizo.sig.oppleblesiglib;

import com.ixvizo.sig.oppleblesiglib.opplebean.BridgeDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理类，用于管理已扫描到设备和配网的设备列表
 */

public class IxvizoDevicesManager {

    private static IxvizoDevicesManager ixvizoDevicesManager;

    private List<BridgeDevice> bridgeDeviceList;
    private List<BridgeDevice> provisionedDevices;

    public static IxvizoDevicesManager getInstance(){
        if(ixvizoDevicesManager == null){
            ixvizoDevicesManager = new IxvizoDevicesManager();
        }
        return ixvizoDevicesManager;
    }

    public List<BridgeDevice> getBridgeDeviceList(){
        if(bridgeDeviceList == null){
            bridgeDeviceList = new ArrayList<>();
        }
        return bridgeDeviceList;
    }

    public List<BridgeDevice> getProvisionedDevices(){
        if(provisionedDevices == null){
            provisionedDevices = new ArrayList<>();
        }
        return provisionedDevices;
    }

}
