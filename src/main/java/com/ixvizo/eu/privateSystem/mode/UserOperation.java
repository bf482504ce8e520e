package com.ixvizo.eu.privateSystem.mode;

import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户操作方式(安装工 管理员)
 */
public class UserOperation {
    /**
     * 判断是否是安装工
     */
    public static boolean isInstaller() {
        int userType = new PublicManager().GET_USER_TYPE();
        if (userType == 0) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是管理员
     */
    public static boolean isManager() {
        int userType = new PublicManager().GET_USER_TYPE();
        if (1 == userType) {
            return true;
        }

        return false;
    }


    /**
     * 用户设备
     */
    private static List<BaseControlDevice> userDevices = new ArrayList<>();

    /**
     * Clears the old list in place before replacing it, so a list taken earlier from
     * getUserDevice() ends up empty, unless that same list is passed back in.
     */
    public static void setUserDevices(List<BaseControlDevice> userDevice) {
        if (userDevices != null && userDevices != userDevice && userDevices.size() > 0) {
            userDevices.clear();
        }
        userDevices = ListUtil.sortListBySkuAndName(userDevice);
    }

    public static List<BaseControlDevice> getUserDevice() {
        return userDevices;
    }
}
