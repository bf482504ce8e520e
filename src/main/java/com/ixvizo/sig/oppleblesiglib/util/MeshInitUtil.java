package com.ixvizo.sig.oppleblesiglib.util;

import com.ixvizo.sig.oppleblesiglib.OPSigProjectManager;

/**
 * Start-up of the mesh stack's state: the sequence number saved for the current network is
 * restored, so messages sent after a restart do not reuse sequence numbers.
 */
public class MeshInitUtil {

    public void meshInit() {
        OPSigProjectManager.getInstance().getSequenceNumber().set(CommonUtil.getSequenceNumber());
    }
}
