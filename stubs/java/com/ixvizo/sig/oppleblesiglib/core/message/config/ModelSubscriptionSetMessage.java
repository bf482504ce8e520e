/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.config;

import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.Opcode;
import com.ixvizo.sig.oppleblesiglib.core.networking.AccessType;

/** Config Model Subscription Add (device key): element address, group address, model id (2 bytes SIG, 4 vendor). */
public class ModelSubscriptionSetMessage extends MeshMessage {

    public static ModelSubscriptionSetMessage getSimple(int destinationAddress, int elementAddress, int groupAddress, int appKeyIndex, int modelId, boolean isSig) {
        ModelSubscriptionSetMessage message = new ModelSubscriptionSetMessage();
        message.setDestinationAddress(destinationAddress);
        message.setAppKeyIndex(appKeyIndex);
        message.setAccessType(AccessType.DEVICE);
        message.setOpcode(Opcode.CFG_MODEL_SUB_ADD.value);
        byte[] params = new byte[isSig ? 6 : 8];
        params[0] = (byte) elementAddress;
        params[1] = (byte) (elementAddress >> 8);
        params[2] = (byte) groupAddress;
        params[3] = (byte) (groupAddress >> 8);
        for (int i = 4; i < params.length; i++) {
            params[i] = (byte) (modelId >> ((i - 4) * 8));
        }
        message.setParams(params);
        return message;
    }
}
