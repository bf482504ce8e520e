/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.config;

import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.Opcode;
import com.ixvizo.sig.oppleblesiglib.core.networking.AccessType;

/** Config Heartbeat Publication Set to a node (device key): publish to all nodes every 2^(periodLog-1) s. */
public class HeartbeatPublicationSetMessage extends MeshMessage {

    public static HeartbeatPublicationSetMessage getSimple(int address, int periodLog) {
        HeartbeatPublicationSetMessage message = new HeartbeatPublicationSetMessage();
        message.setDestinationAddress(address);
        message.setAccessType(AccessType.DEVICE);
        message.setOpcode(Opcode.CFG_HEARTBEAT_PUB_SET.value);
        // destination 0xFFFF, count log 0xFF (endless), period log, ttl, features, net key index 0
        message.setParams(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) periodLog, 0x05, 0x0F, 0x00, 0x00, 0x00});
        return message;
    }
}
