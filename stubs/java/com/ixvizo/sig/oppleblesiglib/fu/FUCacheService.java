/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.fu;

import android.content.Context;

import java.io.File;

/** The stack's firmware cache between update runs (cache directory "mesh_ota"); clear empties it. */
public class FUCacheService {
    private static final FUCacheService INSTANCE = new FUCacheService();

    public static FUCacheService getInstance() {
        return INSTANCE;
    }

    public void clear(Context context) {
        File[] files = new File(context.getCacheDir(), "mesh_ota").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
