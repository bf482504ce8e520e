/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.event;

import com.ixvizo.sig.oppleblesiglib.foundation.Event;

public class NetworkInfoUpdateEvent extends Event<String> {
    public static final String EVENT_TYPE_NETWORKD_INFO_UPDATE = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_NETWORKD_INFO_UPDATE";
    private final int ivIndex;
    private final int sequenceNumber;

    public NetworkInfoUpdateEvent(int ivIndex, int sequenceNumber) {
        super(EVENT_TYPE_NETWORKD_INFO_UPDATE);
        this.ivIndex = ivIndex;
        this.sequenceNumber = sequenceNumber;
    }

    public int getIvIndex() {
        return ivIndex;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }
}
