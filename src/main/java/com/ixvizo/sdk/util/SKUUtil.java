/*
 * Holds the 16-bit device class and sku codes that identify products, plus an in-memory table of
 * SkuInfo records keyed by model text and the hex form of a class/sku pair. setSkuInfo fills the
 * table. getSkuInfo(BaseControlDevice) finds a record by rebuilding the same key from the device,
 * while the list form scans entries by their class and sku fields, optionally filtered by an
 * upgrade source type. isPanel and isSensor classify a class/sku pair against fixed constants, and
 * mergeClassSku formats a pair as one zero-padded hex string.
 */
package com.ixvizo.sdk.util;

import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.model.SkuInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SKUUtil {
    //设备大类
    public static final short CLASS_APP_PANEL = (short) 0x0006;

    /**
     * Class codes are not unique per product: 0x0200 is shared by the panels, the PIR daylight
     * sensor and CLASS_BLE_0200, 0x0016 by most lights, and 0x0006 by the app and virtual panels,
     * so only the class together with the sku picks out a product, as isPanel and isSensor check.
     */
    public static final short CLASS_BLE_0200 = (short) 0x0200;
    public static final short CLASS_VIRTUAL_PANEL = (short) 0x0006;

    public static final short CLASS_VIRTUAL_DEVICE = (short) 0x3000;

    public static final short CLASS_BLE_PANEL = (short) 0x0200;
    public static final short CLASS_BLE_0200_ = (short) 0x0200;

    public static final short CLASS_BLE_REMOTECOntrolSpotLight = (short) 0x000A;
    public static final short CLASS_BLE_0014 = (short) 0x0014;
    public static final short CLASS_BLE_SPOT_PLATINUMDRILL = (short) 0x000A;

    public static final short CLASS_BLE_PANEL_2KEY = (short) 0x0200;
    public static final short CLASS_BLE_PANEL_4KEY = (short) 0x0200;
    public static final short CLASS_BLE_PANEL_6KEY = (short) 0x0200;

    public static final short CLASS_BLE_RELAY = (short) 0x0010;

    public static final short CLASS_BLE_CCT_CONTROL_BOX_II = (short) 0x0016;
    public static final short CLASS_BLE_COMMERCIAL_MIN_1_LIGHT_II = (short)0x0016;

    public static final short CLASS_BLE_TRACK_LIGHT_CONTROL_BOX = (short) 0x0011;
    public static final short CLASS_BLE_STRAP = (short) 0x0011;
    public static final short CLASS_BLE_COMMERCIAL_SWITCH = (short) 0x0010;
    public static final short CLASS_BLE_CCT_CONTROL_BOX = (short) 0x0016;
    public static final short CLASS_BLE_CURTAIN_MOTOR_SHUTTER = (short) 0x0021;
    public static final short CLASS_BLE_CURTAIN_MOTOR_ROLLER = (short) 0x0021;
    public static final short CLASS_BLE_CURTAIN_MOTOR_OPEN_CLOSE = (short) 0x0021;

    public static final short CLASS_BLE_SPOT_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_PANEL_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_DOWN_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_DOWN_LIGHT_II = (short) 0x0016;
    public static final short CLASS_BLE_PANEL_LIGHT_CCT = (short) 0x0016;
    public static final short CLASS_BLE_DOWN_LIGHT_CCT = (short) 0x0016;
    public static final short CLASS_BLE_PLATFORM_SPOT_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_HIGHBAY_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_WATERPROOF_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_LIMA_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_ZENITH_LIGHT = (short) 0x0016;
    public static final short CLASS_BLE_DOWN_LIGHT_CCT_PLATINUMDRILL = (short) 0x0016;
    public static final short CLASS_BLE_COMMERCIAL_MIN_1_LIGHT = (short) 0x0011;
    public static final short CLASS_BLE_COMMERCIAL_MIN_10_LIGHT = (short) 0x0011;

    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR = (short) 0x0200;
    public static final short CLASS_BLE_STREET_LIGHT_G2 = (short) 0x0016;

    public static final short CLASS_DAYLIGHT_PANEL = (short) 0x3000;
    public static final short CLASS_BLE_SENSOR_SENSOR_BoYue_PM25 = (short) 0x0B00;
    /**
     * Declared int but initialised through a short cast; 0x2A00 is below 0x8000, so the value
     * stays 10752, but passing it to the short parameters here needs an explicit cast.
     * CLASS_BLE_2A03 and SKU_BLE_0011 are ints as well.
     */
    public static final int CLASS_BLE_2A00 = (short) 0x2A00;
    public static final short CLASS_BLE_2A01 = (short) 0x2A01;
    public static final short CLASS_BLE_2A02 = (short) 0x2A02;
    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR_PM25 = (short) 0x0300;
    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR_CO2 = (short) 0x0300;
    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR_TOF = (short) 0x0300;
    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE = (short) 0x0300;
    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_II = (short) 0x0300;
    public static final short CLASS_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_AP = (short) 0x0300;
    public static final int CLASS_BLE_2A03 = (short) 0X2A03;

    //设备小类
    public static final short SKU_APP_PANEL = (short) 0x0006;
    /**
     * Sku codes repeat across classes: 0x0201 is both the PIR daylight sensor (class 0x0200) and
     * the track light control box (class 0x0011), and 0x0301 is both the panel and the PM2.5
     * sensor, so a sku only means something next to its class.
     */
    public static final short SKU_VIRTUAL_PANEL = (short) 0x0007;
    public static final short SKU_DAYLIGHT_PANEL = (short) 0x0008;
    public static final short SKU_BLE_0000 = (short) 0X0000;
    public static final short SKU_BLE_0001 = (short) 0X0001;
    public static final short SKU_BLE_0002 = (short) 0X0002;
    public static final short SKU_BLE_0003 = (short) 0X0003;
    public static final short SKU_BLE_0004 = (short) 0X0004;
    public static final short SKU_BLE_0005 = (short) 0X0005;
    public static final short SKU_BLE_0006 = (short) 0X0006;
    public static final short SKU_BLE_0007 = (short) 0X0007;
    public static final short SKU_BLE_0008 = (short) 0X0008;
    public static final short SKU_BLE_0009 = (short) 0X0009;
    public static final short SKU_BLE_000A = (short) 0X000A;
    public static final short SKU_BLE_000B = (short) 0X000B;
    public static final short SKU_BLE_000C = (short) 0X000C;
    public static final short SKU_BLE_000D = (short) 0X000D;
    public static final short SKU_BLE_000E = (short) 0X000E;

    public static final int SKU_BLE_0011 = 0X0011;
    public static final short SKU_BLE_STRAP = (short) 0X0202;
    public static final short SKU_BLE_0012 = (short) 0X0012;
    public static final short SKU_BLE_0202 = (short) 0X0202;
    public static final short SKU_BLE_0203 = (short) 0X0203;
    public static final short SKU_BLE_SENSOR_SENSOR_BoYue_PM25 = (short) 0X0001;

    public static final short SKU_BLE_SPOT_LIGHT = (short) 0X050F;
    public static final short SKU_BLE_PANEL_LIGHT = (short) 0X0502;//面板平灯
    public static final short SKU_BLE_DOWN_LIGHT = (short) 0X0501;
    public static final short SKU_BLE_DOWN_LIGHT_II = (short) 0X0511;
    public static final short SKU_BLE_PANEL_LIGHT_CCT = (short) 0X051A;
    public static final short SKU_BLE_DOWN_LIGHT_CCT = (short) 0X0519;
    public static final short SKU_BLE_PLATFORM_SPOT_LIGHT = (short) 0X0510;
    public static final short SKU_BLE_HIGHBAY_LIGHT = (short) 0X050A;
    public static final short SKU_BLE_WATERPROOF_LIGHT = (short) 0X050B;
    public static final short SKU_BLE_LIMA_LIGHT = (short) 0X0507;
    public static final short SKU_BLE_ZENITH_LIGHT = (short) 0X0506;
    public static final short SKU_BLE_COMMERCIAL_SWITCH = (short) 0X0505;
    public static final short SKU_BLE_COMMERCIAL_SWITCH2 = (short) 0X0507;
    public static final short SKU_BLE_DOWN_LIGHT_CCT_PLATINUMDRILL = (short) 0X0526;
    public static final short SKU_BLE_CCT_CONTROL_BOX_II = (short) 0X0518;//商业套餐色温控制盒II代
    public static final short SKU_BLE_CURTAIN_MOTOR_SHUTTER = (short) 0X0002;
    public static final short SKU_BLE_CURTAIN_MOTOR_ROLLER = (short) 0X0003;
    public static final short SKU_BLE_CURTAIN_MOTOR_OPEN_CLOSE = (short) 0X0001;
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR = (short) 0X0201;
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE = (short) 0X0302;
    public static final short SKU_BLE_DOWN_LIGHT_CCT_PLATINUMDRILLK55 = (short) 0X052B;
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR_PM25 = (short) 0X0301;
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR_CO2 = (short) 0X0304;
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR_TOF = (short) 0X0303;
    public static final short SKU_BLE_CCT_CONTROL_BOX = (short) 0X0508;//商业套餐色温控制盒
    public static final short SKU_BLE_PANEL_LIGHT_2ND = (short) 0X0509;//更新的平板灯
    public static final short SKU_BLE_REMOTECOntrolSpotLight = (short) 0X0604;
    public static final short SKU_BLE_SPOT_PLATINUMDRILL = (short) 0X0603;
    public static final short SKU_BLE_SPOT_PLATINUMDRILLK55 = (short) 0X0605;
    public static final short SKU_BLE_RELAY = (short) 0X0506;//继电器
    public static final short SKU_BLE_PANEL = (short) 0X0301;
    public static final short SKU_BLE_PANEL_2KEY = (short) 0X0306;
    public static final short SKU_BLE_PANEL_4KEY = (short) 0X0307;
    public static final short SKU_BLE_PANEL_6KEY = (short) 0X0308;
    public static final short SKU_BLE_STREET_LIGHT_G2 = (short) 0X051b;//商业套餐路灯2代
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_II= (short) 0X0318;//微波雷达2.0
    public static final short SKU_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_AP= (short) 0X0308;//微波雷达AP
    public static final short SKU_BLE_COMMERCIAL_MIN_10_LIGHT = (short) 0X0504;//商业套餐迷你灯10W
    public static final short SKU_BLE_TRACK_LIGHT_CONTROL_BOX = (short) 0X0201;//商业套餐轨道线控盒
    public static final short SKU_BLE_COMMERCIAL_MIN_1_LIGHT_II = (short) 0X0513;//商业套餐迷你灯1W II代
    public static final short SKU_BLE_COMMERCIAL_MIN_1_LIGHT = (short) 0X0503;//商业套餐迷你灯1W
    /**
     * Shared table of SkuInfo records keyed by "info" + product model + getStringClassSKu(class,
     * sku); setSkuInfo writes it and both getSkuInfo overloads read it, and the ConcurrentHashMap
     * lets threads register and look up without extra locking.
     */
    private static ConcurrentHashMap<String, SkuInfo> skuInfoMap = new ConcurrentHashMap<>();

    /**
     * @param deviceClass
     * @param deviceSku
     * @return 类+sku 转成字符串
     */
    public static String getStringClassSKu(short deviceClass, short deviceSku) {
        // Each short is widened to int and no padding is added, so class 0x0016 with sku 0x0502
        // gives "16502", and a negative short is sign-extended, e.g. (short) 0x8000 gives
        // "ffff8000". setSkuInfo and getSkuInfo(BaseControlDevice) both build keys with this
        // method, so their lookups only meet while both keep using it.
        return Integer.toHexString(deviceClass) + Integer.toHexString(deviceSku);

    }

    /**
     * True when the device is a Light, Panel or Sensor, including subclasses; a null device gives
     * false because instanceof is false for null.
     */
    public static boolean isDeviceOfCL(BaseControlDevice device) {
        return (device instanceof Light || device instanceof Panel || device instanceof Sensor);
    }


    /**
     * Formats a class/sku pair as "0x" plus two 4-digit lowercase hex fields, e.g. class 0x0016
     * and sku 0x0502 become "0x00160502".
     */
    public static String mergeClassSku(short deviceClass, short deviceSku) {
        // Masking with 0xFFFF drops the sign extension, so (short) 0x8000 yields "8000" rather
        // than "ffff8000" and neither field exceeds 4 digits.
        String stringClass = Integer.toHexString(deviceClass & 0xFFFF);
        String stringSku = Integer.toHexString(deviceSku & 0xFFFF);

        int classLength = stringClass.length();
        int skuLength = stringSku.length();
        if (stringClass.length() < 4) {
            // The bound uses the length saved before padding, since stringClass grows inside the
            // loop.
            for (int i = 0; i < (4 - classLength); i++) {
                stringClass = "0" + stringClass;
            }
        }
        // Same padding as the class: sku 0x1 has saved length 1 and gains three zeros to become
        // "0001".
        if (stringSku.length() < 4) {
            for (int i = 0; i < (4 - skuLength); i++) {
                stringSku = "0" + stringSku;
            }
        }
        return "0x" + stringClass + stringSku;
    }

    /**
     * 设置需要更新的已知的SKU的信息
     * key = info + 产品型号 + 产品class + 产品sku
     * value为skuinfo的bean类
     *
     * @param skuInfo
     */
    public static void setSkuInfo(SkuInfo skuInfo) {
        //设置key来存储本地的sku
        String key = "info" + skuInfo.getProductModel() + getStringClassSKu(skuInfo.getProductClass(), skuInfo.getProductSku());
        LogUtils.d("Jassku", "key:" + key);
        // Registering again with the same model, class and sku replaces the earlier record, while
        // different models with the same pair are kept side by side; a null skuInfo already fails
        // on getProductModel.
        skuInfoMap.put(key, skuInfo);
    }

    /**
     * @param deviceClass
     * @param deviceSku
     * @param sourceType 0xFFFF 表示不按sourceType过滤
     * @return 与class和sku匹配的SkuInfo列表
     */
    public static List<SkuInfo> getSkuInfo(short deviceClass, short deviceSku, int sourceType) {
        // Always a non-null list, empty when no entry has this class and sku or when none passes
        // the source type filter.
        List<SkuInfo> result = new ArrayList<>();
        // strKey appears only in the log messages; matching below uses the entry's own fields.
        String strKey = getStringClassSKu(deviceClass, deviceSku);
        LogUtils.d("jas", "======开始设备的能力表信息长度：" + skuInfoMap.size() + "    当前的key:" + strKey);
        for (Map.Entry<String, SkuInfo> entry : skuInfoMap.entrySet()) {
            String key = entry.getKey();
            // Matches on the entry's own class and sku, not on the key text, so the model text or
            // another pair's digits cannot produce a false match.
            if (entry.getValue().getProductClass() == deviceClass && entry.getValue().getProductSku() == deviceSku) {
                LogUtils.d("jas", "            能力表包含：" + strKey + "       sourceType：" + sourceType);
                // Only the int value 65535 turns filtering off; a caller that widens (short)
                // 0xFFFF passes -1, which is treated as an ordinary source type.
                if (sourceType != 0xFFFF) {
                    SkuInfo skuInfo = skuInfoMap.get(key);
                    // The SkuInfo is added once if any of its upgrade entries has a matching source type.
                    for (int i = 0; i < skuInfo.getUpgradeList().size(); i++) {
                        if (sourceType == skuInfo.getUpgradeList().get(i).getSourceType()) {
                            result.add(skuInfoMap.get(key));
                            break;
                        }
                    }
                    // Returns after the first matching key whose source type matched.
                    // Which key is first depends on the map's iteration order.
                    if (!result.isEmpty()) {
                        return result;
                    }
                } else {
                    // Without a filter every matching entry is collected, so one pair registered
                    // under two models yields two records, in map iteration order.
                    result.add(skuInfoMap.get(key));
                }
            }
        }
        LogUtils.d("jas", "======结束设备的能力表信息当前的key:" + strKey);

        return result;
    }

    public static SkuInfo getSkuInfo(BaseControlDevice device) {
        //设置key来存储本地的sku
        String key = "info" + device.getSourceTypeModel() + getStringClassSKu(device.getProductClass(), device.getProductSku());
        LogUtils.d("Jassku", "skuinfo key:" + key);
        // The key uses the device's source type model where setSkuInfo used the record's product
        // model, so a hit needs those two strings to be equal and the class/sku to give the same
        // hex text; otherwise null is returned.
        if (skuInfoMap.containsKey(key))
            return skuInfoMap.get(key);
        return null;
    }

    /**
     * All four panel class constants are 0x0200, so this is true for class 0x0200 with sku 0x0301,
     * 0x0306, 0x0307 or 0x0308. Class 0x0300 with sku 0x0308 is false here but true in isSensor
     * (microwave AP).
     */
    public static boolean isPanel(short deviceClass, short deviceSku) {
        return (deviceClass == SKUUtil.CLASS_BLE_PANEL && deviceSku == SKUUtil.SKU_BLE_PANEL)
                || (deviceClass == SKUUtil.CLASS_BLE_PANEL_2KEY && deviceSku == SKUUtil.SKU_BLE_PANEL_2KEY)
                || (deviceClass == SKUUtil.CLASS_BLE_PANEL_4KEY && deviceSku == SKUUtil.SKU_BLE_PANEL_4KEY)
                || (deviceClass == SKUUtil.CLASS_BLE_PANEL_6KEY && deviceSku == SKUUtil.SKU_BLE_PANEL_6KEY);
    }

    /**
     * True for class 0x0200 with sku 0x0201, and for class 0x0300 with sku 0x0301 to 0x0304. The
     * microwave II (0x0318) and microwave AP (0x0308) pairs under class 0x0300 also return true.
     */
    public static boolean isSensor(short deviceClass, short deviceSku) {
        // Each clause needs class and sku together: class 0x0200 with sku 0x0301 is a panel, not a
        // sensor, while class 0x0300 with 0x0301 matches the PM2.5 clause.
        return (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR)
                || (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR_CO2 && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR_CO2)
                || (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR_TOF && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR_TOF)
                || (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE)
                || (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_II && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_II)
                || (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_AP && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR_MICROWAVE_AP)
                || (deviceClass == SKUUtil.CLASS_BLE_PIR_DAYLIGHT_SENSOR_PM25 && deviceSku == SKUUtil.SKU_BLE_PIR_DAYLIGHT_SENSOR_PM25);
    }

}
