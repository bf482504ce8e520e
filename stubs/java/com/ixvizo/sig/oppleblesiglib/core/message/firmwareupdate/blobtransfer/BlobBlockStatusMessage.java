/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer;

import com.ixvizo.sig.oppleblesiglib.core.message.StatusMessage;

public class BlobBlockStatusMessage extends StatusMessage {
    private int status;
    private int format;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFormat(int format) {
        this.format = format;
    }
}
