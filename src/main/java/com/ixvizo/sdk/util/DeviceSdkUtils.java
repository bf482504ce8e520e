/*
 * Sorts devices by concrete type. LightStrap and LightTrackControlBox count as not supporting
 * sensors, and Sensor devices are checked for the IMethod_NoMotion marker.
 */
package com.ixvizo.sdk.util;

import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightStrap;
import com.ixvizo.sdk.device.LightTrackControlBox;
import com.ixvizo.sdk.device.Sensor;

import java.util.ArrayList;
import java.util.List;

public class DeviceSdkUtils {

    /**
     * Returns true as soon as any device lacks sensor support; an empty list gives false.
     */
    public static boolean hasNoSupportSensorSevice(List<BaseControlDevice> devices) {
        for (BaseControlDevice device : devices) {
            if (!DeviceSdkUtils.isSupportSensorDevice(device)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSupportSensorDevice(BaseControlDevice device) {
        return !(device instanceof LightStrap) && !(device instanceof LightTrackControlBox);
    }

    /**
     * Collects the Sensor devices that do not implement IMethod_NoMotion. Non-sensor devices are
     * never included.
     */
    public static List<BaseControlDevice> isSupportMotion(List<BaseControlDevice> devices) {
        List<BaseControlDevice> noMotionList = new ArrayList<>();
        for (BaseControlDevice bcd : devices) {
            if (bcd instanceof Sensor) {
                if (!(bcd instanceof IMethod_NoMotion)) {
                    noMotionList.add(bcd);
                }
            }
        }
        return noMotionList;
    }
}
