/*
 * Builds a vendor set message that starts a scan and expects a reply with the remote provisioning
 * scan start opcode. Each getParams call takes a new tid from MeshMessage, so repeated calls give
 * different payloads.
 */
package com.ixvizo.sig.oppleblesiglib.core.message;

import com.ixvizo.sig.oppleblesiglib.core.message.generic.GenericMessage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 *   启动扫描
 */
public class OPStartScanMessage extends GenericMessage {
    public static int OPSCAN_ATT_TYPE = 0xEFAD;
    public static byte SCAN_TIME_OUT = 0x0D;

    public OPStartScanMessage(int destination, int appKeyIndex) {
        super(destination, appKeyIndex);
        retryCnt=2; // 自动重试2次
    }

    public static OPStartScanMessage getSimple(int destination, int appKeyIndex) {
        return new OPStartScanMessage(destination, appKeyIndex);
    }

    @Override
    public byte[] getParams() {
        // Five bytes in total: the tid, then 0xEFAD little-endian as 0xAD then 0xEF, then 50, then
        // SCAN_TIME_OUT.
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(MeshMessage.getTid());
        buffer.putShort((short) OPSCAN_ATT_TYPE);
        buffer.put((byte)50);
        buffer.put(SCAN_TIME_OUT);
        return buffer.array();
    }

    @Override
    public int getOpcode() {
        return Opcode.OP_VENDOR_SET.value;
    }

    @Override
    public int getResponseOpcode() {
        return Opcode.REMOTE_PROV_SCAN_START .value;
    }
}
