/*
 * Builds a list of lighting devices in the current room, keeping one representative per kind, in a
 * static list that the other queries share. skuList must run first, because isAllOnlySwitchLight
 * and isSupportAdjustCct inspect whatever it last stored. On an empty list, both of those return
 * false.
 */
package com.ixvizo.eu.util;

import android.content.Context;

import com.ixvizo.eu.R;
import com.ixvizo.sdk.bleinterface.IMethod_Light;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前区域的列表
 */
public class SkuListUtil {

    /**
     * Shared by every static method here. skuList clears and refills this same object on each
     * call, so a list a caller got from an earlier call changes too.
     */
    private static List<BaseControlDevice> devices = new ArrayList<BaseControlDevice>();

    public static List<BaseControlDevice> skuList() {
        devices.clear();

        Room currentArea = new PublicManager().GET_CURRENT_ROOM();
        // 获取该区域sku相同的设备显示效果
        if (currentArea != null) {

            List<BaseControlDevice> areDevices = currentArea.REFRESH_DATA(true, (short) 0, (short) 0);
            if (areDevices != null && areDevices.size() > 0) {
                for (BaseControlDevice areDevice : areDevices) {
                    // Keeps only IMethod_Light devices and skips any device whose SKU, product
                    // class and class simple name all match one already kept. The first device of
                    // each kind therefore represents it.
                    if (areDevice instanceof IMethod_Light) {
                        boolean isSame = false;

                        for (BaseControlDevice skuDevice : devices) {
                            if (areDevice.getProductSku() == skuDevice.getProductSku() && areDevice.getProductClass() == skuDevice.getProductClass() && areDevice.getClass().getSimpleName().equalsIgnoreCase(skuDevice.getClass().getSimpleName())) {
                                isSame = true;
                                break;
                            }
                        }

                        if (!isSame) {
                            devices.add(areDevice);
                        }
                    }
                }

                devices = ListUtil.sortListBySkuAndName(devices);
            }
        }
        return devices;
    }

    /**
     * Returns a new list with the placeholder at index 0 followed by the given devices; the
     * argument itself is not changed.
     */
    public static List<BaseControlDevice> skuOfLightAndDefault(Context mContext, List<BaseControlDevice> devices) {
        List<BaseControlDevice> bd = new ArrayList<>();
        bd.add(getDefaultDevice(mContext));
        bd.addAll(devices);
        return bd;
    }

    /**
     * Returns true only when the list is non-empty and every device passes
     * DeviceUtils.isOnlySwich; the first device that fails stops the loop with false.
     */
    public static boolean isAllOnlySwitchLight() {
        boolean result = false;
        for (BaseControlDevice bd : devices) {
            if (!DeviceUtils.isOnlySwich(bd)) {
                result = false;
                break;
            } else {
                result = true;
            }
        }
        return result;
    }

    //判断灯是否支持调节色温
    public static boolean isSupportAdjustCct() {
        // Returns true as soon as any device is a Warm.
        boolean result = false;
        for (BaseControlDevice bd : devices) {
            if (bd instanceof Warm) {
                result = true;
                break;
            } else {
                result = false;
            }
        }
        return result;
    }

    private static BaseControlDevice getDefaultDevice(Context mContext) {
        BaseControlDevice device = new BaseControlDevice();
        device.setDeviceName(mContext.getResources().getString(R.string.all_control));
        // The placeholder gets SKU and product class -1, with the all_control string as its name.
        device.setProductSku((short) -1);
        device.setProductClass((short) -1);
        return device;
    }


}
