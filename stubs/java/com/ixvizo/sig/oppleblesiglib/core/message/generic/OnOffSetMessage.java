/* Stand-in for the SIG-mesh device stack that the wrapper imports (no registry serves it): called members only. */
package com.ixvizo.sig.oppleblesiglib.core.message.generic;

import com.ixvizo.sig.oppleblesiglib.core.message.MeshMessage;
import com.ixvizo.sig.oppleblesiglib.core.message.Opcode;

/** Generic OnOff Set: on/off byte then the transaction id; acknowledged ones expect OnOff Status. */
public class OnOffSetMessage extends GenericMessage {

    public OnOffSetMessage(int destination, int appKeyIndex) {
        super(destination, appKeyIndex);
    }

    public static OnOffSetMessage getSimple(int address, int appKeyIndex, int onOff, boolean ack, int rspMax) {
        OnOffSetMessage message = new OnOffSetMessage(address, appKeyIndex);
        message.setOpcode(ack ? Opcode.G_ONOFF_SET.value : Opcode.G_ONOFF_SET_NOACK.value);
        message.setParams(new byte[]{(byte) onOff, MeshMessage.getTid()});
        message.setResponseOpcode(ack ? Opcode.G_ONOFF_STATUS.value : -1);
        message.setResponseMax(rspMax);
        return message;
    }
}
