/*
 * Stand-in for ByteDance APMPlus's VLog, its local log store; logs go to logcat here.
 */
package com.apm.insight.log;

import android.content.Context;

public class VLog {

    public static void init(Context context, int maxSizeMb) {
    }
}
