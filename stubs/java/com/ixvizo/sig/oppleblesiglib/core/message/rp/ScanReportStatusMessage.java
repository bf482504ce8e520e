/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.rp;

import com.ixvizo.sig.oppleblesiglib.core.message.StatusMessage;

import java.util.Arrays;

/** Remote Provisioning Scan Report: RSSI, then the 16-byte device UUID (and OOB info). */
public class ScanReportStatusMessage extends StatusMessage {
    private final byte rssi;
    private final byte[] uuid;

    public ScanReportStatusMessage(byte[] params) {
        rssi = params[0];
        uuid = Arrays.copyOfRange(params, 1, Math.min(params.length, 17));
    }

    public byte getRssi() {
        return rssi;
    }

    public byte[] getUuid() {
        return uuid;
    }
}
