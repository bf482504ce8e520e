/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.parameter;

import com.ixvizo.sig.oppleblesiglib.entity.FirmwareUpdateConfiguration;

public class MeshOtaParameters {
    public final FirmwareUpdateConfiguration configuration;

    public MeshOtaParameters(FirmwareUpdateConfiguration configuration) {
        this.configuration = configuration;
    }
}
