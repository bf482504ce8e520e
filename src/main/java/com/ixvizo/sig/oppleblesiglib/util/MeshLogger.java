package com.ixvizo.sig.oppleblesiglib.util;

import com.ixvizo.sdk.util.LogUtils;

/**
 * Log of the mesh wrapper, written through the SDK's LogUtils.
 */
public class MeshLogger {
    private static final String TAG = "SigMesh";

    public static void log(String msg) {
        LogUtils.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.d(tag, msg);
    }
}
