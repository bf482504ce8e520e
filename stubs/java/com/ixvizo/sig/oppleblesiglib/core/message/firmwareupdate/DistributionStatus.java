/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate;

public enum DistributionStatus {
    SUCCESS(0), INSUFFICIENT_RESOURCES(1), WRONG_PHASE(2), INTERNAL_ERROR(3);

    public final int code;

    DistributionStatus(int code) {
        this.code = code;
    }
}
