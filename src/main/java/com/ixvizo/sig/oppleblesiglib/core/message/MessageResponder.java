/*
 * Builds preset status replies for a mesh message from the response opcode that the message
 * expects. responseMessage wraps the result of generateStatusMessage in a NotificationMessage
 * whose first two constructor arguments are zero and whose last is null. generateStatusMessage
 * picks a status class by opcode and fills fixed fields for some of them, so the reply never
 * depends on any received data.
 */
package com.ixvizo.sig.oppleblesiglib.core.message;

import com.ixvizo.sig.oppleblesiglib.core.message.firmwaredistribution.FDCapabilitiesStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwaredistribution.FDReceiversStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwaredistribution.FDStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwaredistribution.FDUploadStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.DistributionStatus;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer.BlobBlockStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer.BlobInfoStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer.BlobTransferStatusMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.firmwareupdate.blobtransfer.TransferStatus;

public class MessageResponder {
    public static NotificationMessage responseMessage(MeshMessage meshMessage) {
        int opcode = meshMessage.getResponseOpcode();
        NotificationMessage notificationMessage = new NotificationMessage(0, 0, opcode, null);
        // This may be null when no case matches the response opcode, and it is still set on the
        // notification.
        StatusMessage statusMessage = generateStatusMessage(meshMessage);
        notificationMessage.setStatusMessage(statusMessage);
        return notificationMessage;
    }

    public static  StatusMessage generateStatusMessage(MeshMessage meshMessage) {
        int opcode = meshMessage.getResponseOpcode();
        // Stays null for any opcode not handled below, so callers must expect a null return.
        StatusMessage statusMessage = null;
        if(opcode == Opcode.FD_CAPABILITIES_STATUS.value) {
            statusMessage = new FDCapabilitiesStatusMessage();
        } else if(opcode == Opcode.FD_RECEIVERS_STATUS.value) {
            statusMessage = new FDReceiversStatusMessage();
        } else if(opcode == Opcode.FD_UPLOAD_STATUS.value) {
            statusMessage = new FDUploadStatusMessage();
        } else if(opcode == Opcode.BLOB_INFORMATION_STATUS.value) {
            // Blob information gets fixed capability values rather than parsed ones; the minimum
            // and maximum block size logs are both 18.
            statusMessage = new BlobInfoStatusMessage();
            ((BlobInfoStatusMessage)statusMessage).setMinBlockSizeLog(18);
            ((BlobInfoStatusMessage)statusMessage).setMaxBlockSizeLog(18);
            ((BlobInfoStatusMessage)statusMessage).setMaxTotalChunks(1261);
            ((BlobInfoStatusMessage)statusMessage).setMaxChunkSize(208);
            ((BlobInfoStatusMessage)statusMessage).setMaxBLOBSize(3);
            ((BlobInfoStatusMessage)statusMessage).setServerMTUSize(380);
            ((BlobInfoStatusMessage)statusMessage).setSupportedTransferMode(1);
        } else if(opcode == Opcode.BLOB_TRANSFER_STATUS.value) {
            statusMessage = new BlobTransferStatusMessage();
        } else if(opcode == Opcode.BLOB_BLOCK_STATUS.value) {
            // Block status is preset to success with format 1.
            statusMessage = new BlobBlockStatusMessage();
            ((BlobBlockStatusMessage)statusMessage).setStatus(TransferStatus.SUCCESS.code);
            ((BlobBlockStatusMessage)statusMessage).setFormat(1);
        } else if(opcode == Opcode.FD_STATUS.value) {
            // Distribution status is preset to success, while the other FD and blob transfer
            // statuses keep their constructor defaults.
            statusMessage = new FDStatusMessage();
            ((FDStatusMessage)statusMessage).status = DistributionStatus.SUCCESS.code;
        }
        return statusMessage;
    }
}
