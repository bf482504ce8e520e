/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.firmwaredistribution;

import com.ixvizo.sig.oppleblesiglib.core.message.StatusMessage;

public class FDReceiversStatusMessage extends StatusMessage {
}
