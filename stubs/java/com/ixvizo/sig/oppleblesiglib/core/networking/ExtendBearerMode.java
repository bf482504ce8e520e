/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.networking;

public enum ExtendBearerMode {
    NONE, GATT, GATT_ADV
}
