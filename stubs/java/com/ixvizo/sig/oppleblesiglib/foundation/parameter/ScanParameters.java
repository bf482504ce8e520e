/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.parameter;

/**
 * provisioned: report nodes advertising the mesh proxy service (0x1828) instead of unprovisioned
 * devices (0x1827); single: stop after the first device found.
 */
public class ScanParameters {
    public final boolean provisioned;
    public final boolean single;
    public long scanTimeout = 10 * 1000;

    private ScanParameters(boolean provisioned, boolean single) {
        this.provisioned = provisioned;
        this.single = single;
    }

    public static ScanParameters getDefault(boolean provisioned, boolean single) {
        return new ScanParameters(provisioned, single);
    }

    public void setScanTimeout(long scanTimeout) {
        this.scanTimeout = scanTimeout;
    }
}
