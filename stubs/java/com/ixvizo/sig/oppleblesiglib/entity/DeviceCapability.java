/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.entity;

/** What a device reports about itself while being provisioned; eleNum is its element count. */
public class DeviceCapability {
    public byte eleNum = 1;
}
