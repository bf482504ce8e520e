/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.networking;

/** APPLICATION: encrypted with an app key; DEVICE: with the destination device key. */
public enum AccessType {
    APPLICATION, DEVICE
}
