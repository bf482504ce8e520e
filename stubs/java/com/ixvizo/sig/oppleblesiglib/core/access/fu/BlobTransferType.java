/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.access.fu;

public enum BlobTransferType {
    GATT_INIT, LOCAL_INIT, MESH_DIST
}
