/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.event;

import com.ixvizo.sig.oppleblesiglib.foundation.Event;

public class OnlineStatusEvent extends Event<String> {
    public static final String EVENT_TYPE_ONLINE_STATUS_NOTIFY = "com.ixvizo.sig.oppleblesiglib.EVENT_TYPE_ONLINE_STATUS_NOTIFY";
    private final String onlineStatusInfo;

    public OnlineStatusEvent(String onlineStatusInfo) {
        super(EVENT_TYPE_ONLINE_STATUS_NOTIFY);
        this.onlineStatusInfo = onlineStatusInfo;
    }

    public String getOnlineStatusInfo() {
        return onlineStatusInfo;
    }
}
