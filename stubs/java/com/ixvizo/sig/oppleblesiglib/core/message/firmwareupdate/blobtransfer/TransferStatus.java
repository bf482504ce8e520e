/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer;

public enum TransferStatus {
    SUCCESS(0), INVALID_BLOCK_NUMBER(1), INVALID_BLOCK_SIZE(2), INVALID_CHUNK_SIZE(3);

    public final int code;

    TransferStatus(int code) {
        this.code = code;
    }
}
