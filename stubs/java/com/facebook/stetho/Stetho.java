/*
 * Stand-in for Stetho, the debug bridge to Chrome's developer tools. There is no browser here,
 * so it opens nothing.
 */
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static void initializeWithDefaults(Context context) {
    }
}
