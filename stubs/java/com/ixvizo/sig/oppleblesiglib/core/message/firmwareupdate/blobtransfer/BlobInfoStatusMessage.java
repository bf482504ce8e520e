/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer;

import com.ixvizo.sig.oppleblesiglib.core.message.StatusMessage;

public class BlobInfoStatusMessage extends StatusMessage {
    private int minBlockSizeLog;
    private int maxBlockSizeLog;
    private int maxTotalChunks;
    private int maxChunkSize;
    private int maxBLOBSize;
    private int serverMTUSize;
    private int supportedTransferMode;

    public void setMinBlockSizeLog(int minBlockSizeLog) {
        this.minBlockSizeLog = minBlockSizeLog;
    }

    public void setMaxBlockSizeLog(int maxBlockSizeLog) {
        this.maxBlockSizeLog = maxBlockSizeLog;
    }

    public void setMaxTotalChunks(int maxTotalChunks) {
        this.maxTotalChunks = maxTotalChunks;
    }

    public void setMaxChunkSize(int maxChunkSize) {
        this.maxChunkSize = maxChunkSize;
    }

    public void setMaxBLOBSize(int maxBLOBSize) {
        this.maxBLOBSize = maxBLOBSize;
    }

    public void setServerMTUSize(int serverMTUSize) {
        this.serverMTUSize = serverMTUSize;
    }

    public void setSupportedTransferMode(int supportedTransferMode) {
        this.supportedTransferMode = supportedTransferMode;
    }
}
