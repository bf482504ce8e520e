/*
 * Stand-in for Bugly's CrashReport. Crash reporting is an outside service with no server here:
 * initCrashReport only records that it was asked for, for which app id.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.d("CrashReport", "crash report stand-in for app id " + appId);
    }
}
