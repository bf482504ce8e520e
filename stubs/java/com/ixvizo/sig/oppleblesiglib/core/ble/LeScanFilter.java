/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.ble;

/** No restriction: every advertisement is reported. */
public class LeScanFilter {
}
