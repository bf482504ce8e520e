/*
 * Detects HarmonyOS and reads its version through reflection, so the code runs on any Android
 * build; any failure, such as a missing class or method, yields false or an empty string.
 */
package com.ixvizo.questionfeedback.utils;

import java.lang.reflect.Method;

/**
 * 鸿蒙系统判断: 鸿蒙在 com.huawei.system.BuildEx 中报告 "harmony", 版本在 hw_sc.build.platform.version
 */
public class HarmonyUtils {

    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(osBrand));
        } catch (Throwable e) {
            return false;
        }
    }

    public static String getHarmonyVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            // The property is read through the hidden SystemProperties.get(String) method.
            return (String) get.invoke(properties, "hw_sc.build.platform.version");
        } catch (Throwable e) {
            return "";
        }
    }
}
