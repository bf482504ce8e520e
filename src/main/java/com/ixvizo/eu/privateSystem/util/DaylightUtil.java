/*
 * Keeps static selection state for daylight settings: a shared device list, a reused light list
 * and a cached daylight motion sensor. It also offers queries that filter the current room's
 * devices by sensor type. Each obtain or get query refreshes the current room through
 * PublicManager on every call and returns a new list. getChooseLightsByDevices instead refills and
 * returns one shared list.
 */
package com.ixvizo.eu.privateSystem.util;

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

    /**
     * Public and read by getChooseLightsByDevices; nothing in this class fills it.
     */
    public static List<BaseControlDevice> devices = new ArrayList<>();
    /**
     * Refilled in place, so any list returned earlier changes on the next getChooseLightsByDevices
     * call.
     */
    private static List<Light> lights = new ArrayList<>();
    private static SensorMotionDaylight chooseSensor;
    public static boolean isAllChoose;

    public static List<Light> getChooseLightsByDevices() {
        if(lights.size() > 0) {
            lights.clear();
        }
        // Keeps only the Light entries of devices, in their order. An empty devices list gives an
        // empty result.
        for (BaseControlDevice device : devices) {
            if(device instanceof Light){
                lights.add((Light) device);
            }
        }
        return lights;
    }

    public static SensorMotionDaylight getChooseSensor() {
        if(chooseSensor == null){
            // Picks the first daylight motion sensor of the current room the first time it is
            // needed. Stays null when the room has none.
            for (BaseControlDevice device : obtainAllSensor()) {
                if(device instanceof SensorMotionDaylight){
                    chooseSensor = (SensorMotionDaylight) device;
                    break;
                }
            }
        }
        return chooseSensor;
    }

    public static void setChooseSensor(SensorMotionDaylight chooseSensor) {
        // Setting null makes the next getChooseSensor search the room again.
        DaylightUtil.chooseSensor = chooseSensor;
    }

    public static List<BaseControlDevice> obtainAllSensor(){
        // This local list shadows the static devices field, which stays untouched.
        List<BaseControlDevice> devices = new ArrayList<>();
        // All three queries call REFRESH_DATA with the same arguments, so each one reads the room
        // afresh.
        List<BaseControlDevice> allDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
        for (BaseControlDevice device : allDevices) {
            if(device instanceof Sensor){
                devices.add(device);
            }
        }
        return devices;
    }

    public static List<BaseControlDevice> obtainCanMotionSensor(){
        List<BaseControlDevice> devices = new ArrayList<>();
        List<BaseControlDevice> allDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
        for (BaseControlDevice device : allDevices) {
            // Keeps sensors that are not IMethod_NoMotion. Magnetic sensors are added by the
            // separate test below, whatever interfaces they implement.
            if(device instanceof Sensor && !(device instanceof IMethod_NoMotion)){
                devices.add(device);
            }
            if(device instanceof SensorMagnetic){
                devices.add(device);
            }
        }
        return devices;
    }
    public static List<BaseControlDevice> getSupportDayLightSensor(){
        List<BaseControlDevice> devices = new ArrayList<>();
        List<BaseControlDevice> allDevices = new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
        for (BaseControlDevice device : allDevices) {
           // Keeps every sensor except the microwave-support-motion, somato and magnetic types.
           if(device instanceof Sensor&&!(device instanceof SensorMotionDaylightMicrowaveSupportMotion) && !(device instanceof SensorSomato) && !(device instanceof SensorMagnetic)) {
               devices.add(device);
           }
        }
        return devices;
    }
}
