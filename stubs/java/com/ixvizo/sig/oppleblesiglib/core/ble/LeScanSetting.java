/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.ble;

/** spacing: minimum time between two reports of one device; timeout: scan length (0 = until stopped). */
public class LeScanSetting {
    public final long spacing;
    public final long timeout;

    public LeScanSetting(long spacing, long timeout) {
        this.spacing = spacing;
        this.timeout = timeout;
    }
}
