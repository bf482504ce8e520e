/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message;

/** Base of the status messages the stack decodes from received access messages. */
public class StatusMessage {
}
