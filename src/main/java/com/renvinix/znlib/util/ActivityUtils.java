/*
 * Foreground check that returns false on every call.
 */
package com.renvinix.znlib.util;

public class ActivityUtils {

    public static boolean isAppOnForeground() {
        return false;
    }
}
