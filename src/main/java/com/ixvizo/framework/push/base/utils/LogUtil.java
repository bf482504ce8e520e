/*
 * Passes each message straight to Log.d with the given tag.
 */
package com.ixvizo.framework.push.base.utils;

import android.util.Log;

/**
 * 日志工具
 */

public class LogUtil {

    public static void d(String TAG, String s) {
        Log.d(TAG, s);
    }

}
