/*
 * Keeps app-wide device state in static fields that one screen sets and another reads later: the
 * last search result, one device being deleted, added or quit, the devices from a failed delete,
 * quit or add, and two upgrade targets. Each setter replaces the value it holds. The search setter
 * and the failure setter also clear the old list in place first. None of this state is
 * synchronized, so callers share whatever was stored last.
 */
package com.ixvizo.eu.privateSystem.mode;

import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceOperation implements Serializable {
    private static List<BaseControlDevice> noRoomDevices;
    private static BaseControlDevice upgradeDevice;

    public static boolean isHasDataDownload = false;

    /**
     * 设置搜索设备
     */
    public static void setSearchDevices(List<BaseControlDevice> searchDevice) {
        // Clearing in place empties any list a caller got earlier from getSearchDevice(). The
        // identity check stops a caller who passes that same list back in from wiping it before it
        // is sorted.
        if (noRoomDevices != null && noRoomDevices != searchDevice && noRoomDevices.size() > 0) {
            noRoomDevices.clear();
        }

        // The stored list is the one sortListBySkuAndName returns for the input.
        noRoomDevices = ListUtil.sortListBySkuAndName(searchDevice);
    }

    /**
     * 获取搜索设备
     */
    public static List<BaseControlDevice> getSearchDevice() {
        return noRoomDevices;
    }


    /**
     * 删除设备或增加设备或退出设备
     */
    private static BaseControlDevice delOrAddOrQuitDevice;

    public static void setDelOrAddOrQuitDevice(BaseControlDevice device) {
        if (delOrAddOrQuitDevice != null) {
            delOrAddOrQuitDevice = null;
        }

        delOrAddOrQuitDevice = device;
    }

    public static BaseControlDevice getDelOrAddOrQuitDevice() {
        return delOrAddOrQuitDevice;
    }


    /**
     * 删除设备失败或退出设备失败
     */
    private static List<BaseControlDevice> delOrAddOrQuitDevices;
    private static List<BridgeDevice> bridgeDevices = new ArrayList<>();

    /**
     * Elements are checked against BaseControlDevice first, so an object of both types goes only
     * to the control list. Null elements and other types are dropped, and a null argument leaves
     * both lists empty.
     */
    public static void setDelOrQuitOrAddFailDevice(List<?> devices) {
        // This check has no identity test, so passing back the list from
        // getDelOrQuitOrAddFailDevice() clears it before the loop reads it.
        if (delOrAddOrQuitDevices != null && delOrAddOrQuitDevices.size() > 0) {
            delOrAddOrQuitDevices.clear();
        }

        List<BaseControlDevice> delDevices = new ArrayList<>();
        // bridgeDevices is the same list object across calls and is cleared in place. A reference
        // taken from get909Devices() therefore shows the newest contents.
        bridgeDevices.clear();
        if (devices != null) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i) instanceof BaseControlDevice)
                    delDevices.add((BaseControlDevice) devices.get(i));
                else if (devices.get(i) instanceof BridgeDevice) {
                    BridgeDevice _909Device = (BridgeDevice) devices.get(i);
                    // Bridge devices are kept in input order and are not sorted.
                    bridgeDevices.add(_909Device);
                }
            }
        }

        delOrAddOrQuitDevices = ListUtil.sortListBySkuAndName(delDevices);
    }

    /**
     * Returns the shared mutable list itself.
     */
    public static List<BridgeDevice> get909Devices() {
        return bridgeDevices;
    }

    public static List<BaseControlDevice> getDelOrQuitOrAddFailDevice() {
        return delOrAddOrQuitDevices;
    }

    /**
     * 升级设备
     */
    public static void setUpgradeDevice(BaseControlDevice device) {
        upgradeDevice = device;
    }

    public static BaseControlDevice getUpgradeDevice() {
        return upgradeDevice;
    }


    /**
     *单设备升级
     */
    private static BaseControlDevice singleUpgradeDevice;

    /**
     * Stored apart from upgradeDevice, so setting one leaves the other as it was.
     */
    public static void setSingleUpgradeDevice(BaseControlDevice device) {
        singleUpgradeDevice = device;
    }

    public static BaseControlDevice getSingleUpgradeDevice() {
        return singleUpgradeDevice;
    }

}
