/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.foundation.event;

import com.ixvizo.sig.oppleblesiglib.entity.RemoteProvisioningDevice;
import com.ixvizo.sig.oppleblesiglib.foundation.Event;

public class RemoteProvisioningEvent extends Event<String> {
    public static final String EVENT_TYPE_REMOTE_PROVISIONING_FAIL = "com.IXVIZO.sig.mesh.EVENT_TYPE_REMOTE_PROVISIONING_FAIL";
    public static final String EVENT_TYPE_REMOTE_PROVISIONING_SUCCESS = "com.IXVIZO.sig.mesh.EVENT_TYPE_REMOTE_PROVISIONING_SUCCESS";
    private final RemoteProvisioningDevice remoteProvisioningDevice;

    public RemoteProvisioningEvent(String type, RemoteProvisioningDevice remoteProvisioningDevice) {
        super(type);
        this.remoteProvisioningDevice = remoteProvisioningDevice;
    }

    public RemoteProvisioningDevice getRemoteProvisioningDevice() {
        return remoteProvisioningDevice;
    }
}
