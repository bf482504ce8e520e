/*
 * Builds a vendor set message whose fixed payload depends on an on/off flag and is preceded by a
 * transaction id. getSimple prepares an instance addressed to 0xF000 with app key index 0,
 * expecting no responses, and with a fresh tid from MeshMessage.
 */
package com.ixvizo.sig.oppleblesiglib.core.message;

import com.ixvizo.sig.oppleblesiglib.core.message.generic.GenericMessage;

public class NotifySwitchMessage extends GenericMessage {

    private int onOrOff;
    public static int OFF = 0;
    public static int ON = 1;

    public NotifySwitchMessage(int destination, int appKeyIndex) {
        super(destination, appKeyIndex);
    }

    public static NotifySwitchMessage getSimple(int onOrOff) {
        NotifySwitchMessage notifySwitchMessage = new NotifySwitchMessage(0xF000,0);
        notifySwitchMessage.setOnOrOff(onOrOff);
        notifySwitchMessage.setResponseMax(0);
        notifySwitchMessage.setTid(MeshMessage.getTid());
        return notifySwitchMessage;
    }

    public int getOnOrOff() {
        return onOrOff;
    }

    public void setOnOrOff(int onOrOff) {
        this.onOrOff = onOrOff;
    }
    /**
     * Stays -1 until setTid is called; getSimple always sets it.
     */
    private byte tid = -1;

    @Override
    public int getOpcode() {
        // Also writes the inherited opcode field so that it matches the returned value.
        opcode = Opcode.OP_VENDOR_SET.value;
        return opcode;
    }
    public void setTid(byte tid) {
        this.tid = tid;
    }
    @Override
    public byte[] getParams() {
        // Only OFF selects the six-byte payload; any other value, including ON, gets the five-byte
        // one.
        if (onOrOff==OFF) {
            params = new byte[]{tid,(byte)0xab,(byte)0xef,0x1f,(byte)0xf0,0};
        } else{
            params = new byte[]{tid,(byte)0xaa,(byte)0xef,0x10,0x15};
        }
        return params;
    }
}
