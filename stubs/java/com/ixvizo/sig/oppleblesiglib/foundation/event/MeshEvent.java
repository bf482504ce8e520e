/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.event;

import com.ixvizo.sig.oppleblesiglib.foundation.Event;

public class MeshEvent extends Event<String> {
    public MeshEvent(String type) {
        super(type);
    }
}
