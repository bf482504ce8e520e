/*
 * Stand-in for ByteDance's AppLog: whether the SDK may read the advertising ids (OAID, GAID).
 */
package com.apm.applog;

public class AppLog {

    public static boolean oaidEnabled = true;
    public static boolean gaidEnabled = true;

    public static void setOAIdEnabled(boolean enabled) {
        oaidEnabled = enabled;
    }

    public static void setGAIdEnabled(boolean enabled) {
        gaidEnabled = enabled;
    }
}
