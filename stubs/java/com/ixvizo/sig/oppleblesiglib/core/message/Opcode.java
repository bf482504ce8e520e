/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message;

/** Access opcodes as ints: 1 byte, 2 bytes (0x8xxx) or 3 bytes (vendor, 0xCx in the low byte order of the stack). */
public enum Opcode {
    OP_VENDOR_SET(0x27DC4),
    G_ONOFF_SET(0x8202),
    G_ONOFF_SET_NOACK(0x8203),
    G_ONOFF_STATUS(0x8204),
    CFG_APPKEY_ADD(0x00),
    CFG_MODEL_SUB_ADD(0x801B),
    CFG_HEARTBEAT_PUB_SET(0x8039),
    REMOTE_PROV_SCAN_START(0x8052),
    REMOTE_PROV_SCAN_REPORT(0x8055),
    REMOTE_PROV_LINK_OPEN(0x8059),
    FD_CAPABILITIES_STATUS(0x8317),
    FD_RECEIVERS_STATUS(0x8313),
    FD_UPLOAD_STATUS(0x8320),
    FD_STATUS(0x831E),
    BLOB_TRANSFER_STATUS(0xB704),
    BLOB_CHUNK_TRANSFER(0x7D),
    BLOB_BLOCK_STATUS(0x7E),
    BLOB_INFORMATION_STATUS(0xB70B);

    public final int value;

    Opcode(int value) {
        this.value = value;
    }
}
