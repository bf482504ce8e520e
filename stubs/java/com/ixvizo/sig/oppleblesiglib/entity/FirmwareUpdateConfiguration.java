/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.entity;

import com.ixvizo.sig.oppleblesiglib.core.access.fu.DistributorType;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.FUCallback;
import com.ixvizo.sig.oppleblesiglib.core.access.fu.UpdatePolicy;

import java.util.List;

public class FirmwareUpdateConfiguration {
    public final List<MeshUpdatingDevice> updatingDevices;
    public final byte[] firmwareData;
    public final byte[] metadata;
    public final int appKeyIndex;
    public final int groupAddress;
    public UpdatePolicy updatePolicy;
    public DistributorType distributorType;
    public int distributorAddress;
    public int proxyAddress;
    public FUCallback callback;
    public byte[] firmwareId;

    public FirmwareUpdateConfiguration(List<MeshUpdatingDevice> updatingDevices, byte[] firmwareData, byte[] metadata, int appKeyIndex, int groupAddress) {
        this.updatingDevices = updatingDevices;
        this.firmwareData = firmwareData;
        this.metadata = metadata;
        this.appKeyIndex = appKeyIndex;
        this.groupAddress = groupAddress;
    }

    public void setUpdatePolicy(UpdatePolicy updatePolicy) {
        this.updatePolicy = updatePolicy;
    }

    public void setDistributorType(DistributorType distributorType) {
        this.distributorType = distributorType;
    }

    public void setDistributorAddress(int distributorAddress) {
        this.distributorAddress = distributorAddress;
    }

    public void setProxyAddress(int proxyAddress) {
        this.proxyAddress = proxyAddress;
    }

    public void setCallback(FUCallback callback) {
        this.callback = callback;
    }

    public void setFirmwareId(byte[] firmwareId) {
        this.firmwareId = firmwareId;
    }
}
