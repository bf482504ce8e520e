/*
 * Holds device selections in static fields shared across the process: a device list from a search,
 * one device being deleted, added or removed, the devices that failed such an operation, split
 * from bridge devices, and the devices chosen for upgrade. Each setter replaces whatever an
 * earlier caller stored. Getters hand back the stored objects themselves, which stay null until
 * first set, except the bridge list, which starts empty. The class implements Serializable but has
 * no instance fields.
 */
package com.ixvizo.eu.mode;

import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设备操作
 */
public class DeviceOperation implements Serializable {
    private static List<BaseControlDevice> noRoomDevices;
    private static List<BaseControlDevice> delOrAddOrQuitDevices;
    private static BaseControlDevice delOrAddOrQuitDevice;
    private static BaseControlDevice upgradeDevice;
    private static BaseControlDevice singleUpgradeDevice;
    private static List<BridgeDevice> bridgeDevices = new ArrayList<>();

    public static boolean isHasDataDownload;


    public static void setSearchDevices(List<BaseControlDevice> deviceList) {
        // The old list is emptied in place only when it is a different object from the new one,
        // because clearing the same list would empty the input before it reaches ListUtil. Anyone
        // still holding the previously returned list sees it become empty.
        if (noRoomDevices != null && noRoomDevices != deviceList && noRoomDevices.size() > 0)
            noRoomDevices.clear();
        noRoomDevices = ListUtil.sortListBySkuAndName(deviceList);
    }

    public static List<BaseControlDevice> getSearchDevice() {
        return noRoomDevices;
    }

    //设置删除或添加的的设备
    public static void setDelOrAddOrQuitDevice(BaseControlDevice device) {
        if (delOrAddOrQuitDevice != null)
            delOrAddOrQuitDevice = null;
        delOrAddOrQuitDevice = device;
    }

    //获取删除或添加的设备
    public static BaseControlDevice getDelOrAddOrQuitDevice() {
        return delOrAddOrQuitDevice;
    }

    //删除或者添加失败的设备
    public static void setDelOrQuitOrAddFailDevice(List<?> objects) {
        // Cleared in place, so a list handed out earlier by getDelOrQuitOrAddFailDevice is emptied
        // as soon as this runs.
        if (delOrAddOrQuitDevices != null && delOrAddOrQuitDevices.size() > 0)
            delOrAddOrQuitDevices.clear();

        List<BaseControlDevice> deviceList = new ArrayList<>();
        // The bridge list is one object that is cleared and refilled but never reassigned, so
        // get909Devices always returns the same instance.
        bridgeDevices.clear();
        if (objects != null) {
            for (int i = 0; i < objects.size(); i++) {
                // Elements are split by runtime type, with BaseControlDevice tested first.
                // Anything of neither type, including null, is dropped. A null argument leaves the
                // bridge list empty and passes an empty list to ListUtil.
                if (objects.get(i) instanceof BaseControlDevice) {
                    BaseControlDevice controlDevide = (BaseControlDevice) objects.get(i);
                    deviceList.add(controlDevide);
                } else if (objects.get(i) instanceof BridgeDevice) {
                    BridgeDevice controlDevide = (BridgeDevice) objects.get(i);
                    bridgeDevices.add(controlDevide);
                }
            }
        }
        delOrAddOrQuitDevices = ListUtil.sortListBySkuAndName(deviceList);
    }

    public static List<BridgeDevice> get909Devices() {
        return bridgeDevices;
    }


    public static List<BaseControlDevice> getDelOrQuitOrAddFailDevice() {
        return delOrAddOrQuitDevices;
    }


    /**
     * 升级设备
     */
    public static void setUpgradeDevice(BaseControlDevice upDevice) {
        upgradeDevice = upDevice;
    }

    public static BaseControlDevice getUpgradeDevice() {
        return upgradeDevice;
    }

    /**
     * 单个设备升级
     */

    public static void setSingleUpgradeDevice(BaseControlDevice upgradeDevice) {
        singleUpgradeDevice = upgradeDevice;
    }

    public static BaseControlDevice getSingleUpgradeDevice() {
        return singleUpgradeDevice;
    }
}
