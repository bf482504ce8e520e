/*
 * Answers user-type checks by asking PublicManager afresh on each call, and keeps one static
 * device list shared across the process.
 */
package com.ixvizo.eu.mode;

import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.ArrayList;
import java.util.List;

public class UserOperation {
    private static List<BaseControlDevice> userDevices = new ArrayList<>();

    public static boolean isInstaller() {
        // True only when the type is 0, as isManager is only for 1; any other value makes both
        // false.
        return new PublicManager().GET_USER_TYPE() == 0;
    }

    public static boolean isManager() {
        return 1 == new PublicManager().GET_USER_TYPE();
    }


    public static void setUserDevices(List<BaseControlDevice> deviceList) {
        // Same rule as DeviceOperation: the old list is emptied in place only when it is not the
        // list being set.
        if (userDevices != null && userDevices != deviceList && userDevices.size() > 0)
            userDevices.clear();
        userDevices = ListUtil.sortListBySkuAndName(deviceList);

    }

    public static List<BaseControlDevice> getUserDevice() {
        return userDevices;
    }
}
