/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.parameter;

import com.ixvizo.sig.oppleblesiglib.entity.BindingDevice;

public class BindingParameters {
    public final BindingDevice bindingDevice;

    public BindingParameters(BindingDevice bindingDevice) {
        this.bindingDevice = bindingDevice;
    }
}
