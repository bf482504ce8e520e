package com.ixvizo.sig.oppleblesiglib.util;

import android.content.Context;

/**
 * The context the mesh wrapper was started with (set by OPSigProjectManager.init).
 */
public class ContextUtil {
    public static Context context;
}
