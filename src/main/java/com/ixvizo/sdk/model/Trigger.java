/*
 * Plain holder for a single message block string with its accessors.
 */
package com.ixvizo.sdk.model;

public class Trigger {
    String MsgBlock;

    public String getMsgBlock() {
        return MsgBlock;
    }

    public void setMsgBlock(String msgBlock) {
        MsgBlock = msgBlock;
    }
}
