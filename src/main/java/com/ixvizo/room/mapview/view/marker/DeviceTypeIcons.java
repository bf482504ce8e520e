/*
 * Keeps a static, mutable map from device type to an icon id, and lookups return -1 when the type
 * has no entry.
 */
package com.ixvizo.room.mapview.view.marker;

import java.util.HashMap;

/**
 * 设备图标
 *
 */

public class DeviceTypeIcons {
    public static HashMap<String, Integer> deviceIcons = new HashMap<>();

    /**
     * 获取设备图标，未找到时返回 -1
     */
    public static int getDeviceTypeIcon(String type) {

        if (deviceIcons.get(type) != null) {
            return deviceIcons.get(type);
        }
        return -1;
    }
}
