/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.access.fu;

import com.ixvizo.sig.oppleblesiglib.entity.MeshUpdatingDevice;

public interface FUCallback {
    void onLog(String tag, String log, int logLevel);

    void onStateUpdated(FUState state, String extraInfo);

    void onDeviceStateUpdate(MeshUpdatingDevice device, String desc);

    void onTransferProgress(int progress, BlobTransferType transferType);
}
