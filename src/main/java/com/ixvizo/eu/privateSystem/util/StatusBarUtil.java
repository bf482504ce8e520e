package com.ixvizo.eu.privateSystem.util;

import android.app.Activity;
import android.os.Build;

/**
 * Tints the status bar of an activity.
 */
public class StatusBarUtil {

    public static void compat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
