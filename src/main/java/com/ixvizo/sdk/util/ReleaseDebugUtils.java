/*
 * Reports whether the app is built debuggable, using the Context given to init.
 */
package com.ixvizo.sdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ReleaseDebugUtils {
    private static Context context;
    public static void init(Context context){
        ReleaseDebugUtils.context = context;
    }
    /**
     * init must run first; with no Context stored this throws NullPointerException.
     */
    public static boolean isDebug() {
        return (context.getApplicationInfo() != null &&
                (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
