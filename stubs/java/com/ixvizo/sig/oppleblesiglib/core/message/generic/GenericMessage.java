/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.generic;

import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.networking.AccessType;

/** A message of the generic models, sent with an app key. */
public class GenericMessage extends MeshMessage {
    public GenericMessage(int destination, int appKeyIndex) {
        this.destinationAddress = destination;
        this.appKeyIndex = appKeyIndex;
        this.accessType = AccessType.APPLICATION;
    }
}
