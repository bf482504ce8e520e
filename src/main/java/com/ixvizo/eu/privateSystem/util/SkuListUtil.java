/*
 * Builds a shared static list of the current room's light devices, keeping one entry per SKU,
 * product class and device class name, and then sorts it. isAllOnlySwitchLight and
 * isSupportAdjustCct read that same list, so they reflect the room only after skuList has run.
 * skuOfLightAndDefault puts an "all control" placeholder with SKU and class -1 in front of a given
 * list.
 */
package com.ixvizo.eu.privateSystem.util;

import android.content.Context;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.List;

public class SkuListUtil {
    /**
     * All methods share this list. skuList clears and refills it, so a list returned by an earlier
     * call is emptied by the next call.
     */
    private static List<BaseControlDevice> devices = new ArrayList<>();

    public static List<BaseControlDevice> skuList() {
        devices.clear();
        Room currentRoom = new PublicManager().GET_CURRENT_ROOM();
        // With no current room the cleared list is returned empty.
        if (null == currentRoom) return devices;

        List<BaseControlDevice> listDevice = currentRoom.REFRESH_DATA(true, (short) 0, (short) 0);

        if (listDevice != null && listDevice.size() > 0) {
            for (BaseControlDevice dev : listDevice) {
                // Only devices that implement IMethod_Light are kept. The inner loop skips a
                // device that matches one already kept, so two lamps with the same SKU, class and
                // simple class name leave only the first.
                if (dev instanceof IMethod_Light) {
                    boolean flag = false;
                    for (BaseControlDevice k : devices) {
                        if (dev.getProductSku() == k.getProductSku() && dev.getProductClass() == k.getProductClass() && dev.getClass()
                                .getSimpleName().equalsIgnoreCase(k.getClass().getSimpleName())) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        devices.add(dev);
                    }
                }
            }

            devices = ListUtil.sortListBySkuAndName(devices);
        }
        return devices;
    }

    public static List<BaseControlDevice> skuOfLightAndDefault(Context context, List<BaseControlDevice> listDevice) {
        List<BaseControlDevice> list = new ArrayList<>();
        // The placeholder always comes first. listDevice must not be null, because
        // ArrayList.addAll throws on null.
        list.add(getDefaultDevice(context));
        list.addAll(listDevice);
        return list;
    }


    private static BaseControlDevice getDefaultDevice(Context mContext) {
        BaseControlDevice baseControlDevice = new BaseControlDevice();
        baseControlDevice.setDeviceName(mContext.getResources().getString(R.string.all_control));
        baseControlDevice.setProductSku((short) -1);
        baseControlDevice.setProductClass((short) -1);
        return baseControlDevice;
    }

    /**
     * Returns false on an empty list, so a room without lights never counts as all switch-only.
     */
    public static boolean isAllOnlySwitchLight() {
        for (BaseControlDevice k : devices) {
            if (!DeviceUtils.isOnlySwich(k)) {
                return false;
            }
        }
        return !devices.isEmpty();
    }

    /**
     * Returns true at the first Warm instance in the shared list, and false when the list is
     * empty.
     */
    public static boolean isSupportAdjustCct() {
        for (BaseControlDevice k : devices) {
            if (k instanceof Warm) {
                return true;
            }
        }
        return false;
    }


}
