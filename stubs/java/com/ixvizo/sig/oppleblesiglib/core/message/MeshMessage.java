/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message;

import com.ixvizo.sig.oppleblesiglib.core.networking.AccessType;

/** An access message as the stack sends it. */
public class MeshMessage {
    private static byte tid = 0;
    protected int opcode;
    protected byte[] params;
    protected AccessType accessType = AccessType.APPLICATION;
    protected int appKeyIndex;
    protected int szmic;
    protected int sourceAddress;
    protected int destinationAddress;
    protected int ctl;
    protected int ttl = 10;
    protected int retryCnt = 2;
    protected long retryInterval = 1280;
    protected int responseMax;
    protected int responseOpcode = -1;
    protected int tidPosition = -1;
    protected boolean segmented;

    /** The transaction id, one more on every call. */
    public static synchronized byte getTid() {
        return tid++;
    }

    public int getOpcode() {
        return opcode;
    }

    public void setOpcode(int opcode) {
        this.opcode = opcode;
    }

    public byte[] getParams() {
        return params;
    }

    public void setParams(byte[] params) {
        this.params = params;
    }

    public AccessType getAccessType() {
        return accessType;
    }

    public void setAccessType(AccessType accessType) {
        this.accessType = accessType;
    }

    public void setAppKeyIndex(int appKeyIndex) {
        this.appKeyIndex = appKeyIndex;
    }

    public void setSzmic(int szmic) {
        this.szmic = szmic;
    }

    public int getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(int sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public int getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(int destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setCtl(int ctl) {
        this.ctl = ctl;
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public void setRetryCnt(int retryCnt) {
        this.retryCnt = retryCnt;
    }

    public void setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setResponseMax(int responseMax) {
        this.responseMax = responseMax;
    }

    public int getResponseOpcode() {
        return responseOpcode;
    }

    public void setResponseOpcode(int responseOpcode) {
        this.responseOpcode = responseOpcode;
    }

    public void setTidPosition(int tidPosition) {
        this.tidPosition = tidPosition;
    }

    public void setSegmented(boolean segmented) {
        this.segmented = segmented;
    }
}
