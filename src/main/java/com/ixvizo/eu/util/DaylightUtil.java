/*
 * Holds static state for picking lights and sensors of the current room. getChooseLightsByDevices
 * filters the caller-filled devices list into a reused lights list. The chosen sensor is cached
 * lazily. The three sensor queries each fetch the room's devices through REFRESH_DATA(true, 0, 0)
 * and keep only the matching sensor types.
 */
package com.ixvizo.eu.util;

import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowaveSupportMotion;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.ArrayList;
import java.util.List;

public class DaylightUtil {

    public static boolean isAllChoose;

    /**
     * Public, mutable shared list; getChooseLightsByDevices reads whatever callers last put in it.
     */
    public static List<BaseControlDevice> devices = new ArrayList<>();

    /**
     * One list instance is cleared and refilled on every call, so a caller holding an earlier
     * result sees its contents change.
     */
    private static List<Light> lights = new ArrayList<>();

    /**
     * Keeps only the entries that are Light, in their order in devices. An empty devices list
     * returns an empty list.
     */
    public static List<Light> getChooseLightsByDevices() {
        if (lights.size() > 0) {
            lights.clear();
        }
        for (BaseControlDevice bd :
                devices) {
            if (bd instanceof Light) {
                lights.add((Light) bd);
            }
        }
        return lights;
    }

    /**
     * 选择器选中的传感器
     */
    private static SensorMotionDaylight chooseSensor;

    /**
     * Once found, the sensor stays cached across later calls until setChooseSensor replaces it. A
     * null result is not cached, so the next call scans again.
     */
    public static SensorMotionDaylight getChooseSensor() {
        // Picks the first SensorMotionDaylight of the current room, and returns null if the room
        // has none.
        if (chooseSensor == null) {
            List<BaseControlDevice> deviceList = obtainAllSensor();
            for (BaseControlDevice bd : deviceList) {
                if (bd instanceof SensorMotionDaylight) {
                    chooseSensor = (SensorMotionDaylight) bd;
                    break;
                }
            }
        }
        return chooseSensor;
    }

    /**
     * Passing null clears the cache, so the next getChooseSensor searches the room again.
     */
    public static void setChooseSensor(SensorMotionDaylight chooseSensor) {
        DaylightUtil.chooseSensor = chooseSensor;
    }

    /**
     * 获取所有传感器
     */
    public static List<BaseControlDevice> obtainAllSensor() {
        List<BaseControlDevice> sensors = new ArrayList<>();
        // Each call asks for fresh room data and returns a new list holding only Sensor instances.
        List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
        for (BaseControlDevice bd :
                devices) {
            if (bd instanceof Sensor) {
                sensors.add(bd);
            }
        }
        return sensors;
    }

    /**
     * 获取可以设置感应灵敏度的传感器（不含 IMethod_NoMotion 的传感器，另加门磁传感器）
     */
    public static List<BaseControlDevice> obtainCanMotionSensor() {
        List<BaseControlDevice> sensors = new ArrayList<>();
        List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
        for (BaseControlDevice bd :
                devices) {
            // Keeps sensors that do not implement IMethod_NoMotion, plus any SensorMagnetic
            // checked on its own.
            if (bd instanceof Sensor && !(bd instanceof IMethod_NoMotion)) {
                sensors.add(bd);
            }
            if (bd instanceof SensorMagnetic) {
                sensors.add(bd);
            }
        }
        return sensors;
    }

    /**
     * 获取传感器，排除 SensorMotionDaylightMicrowaveSupportMotion、SensorSomato、SensorMagnetic
     */
    public static List<BaseControlDevice> getSupportDayLightSensor() {
        List<BaseControlDevice> sensors = new ArrayList<>();
        List<BaseControlDevice> devices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
        for (BaseControlDevice bd :
                devices) {
            // A device must be a Sensor and none of the three excluded types. A SensorSomato, for
            // example, is left out.
            if (bd instanceof Sensor
                    && !(bd instanceof SensorMotionDaylightMicrowaveSupportMotion)
                    && !(bd instanceof SensorSomato)
                    && !(bd instanceof SensorMagnetic)) {
                sensors.add(bd);
            }
        }
        return sensors;
    }
}
