/*
 * Pairs a registration id with the ids of messages marked read; the list is stored as passed, so
 * later changes by the caller show through.
 */
package com.ixvizo.framework.push.base.bean;

import java.util.List;

/**
 * 已读消息
 */
public class ReadMessage {
    private List<Long> msgId;
    private String registrationId;

    public ReadMessage(List<Long> msgId, String registrationId) {
        this.msgId = msgId;
        this.registrationId = registrationId;
    }

    public List<Long> getMsgId() {
        return msgId;
    }

    public void setMsgId(List<Long> msgId) {
        this.msgId = msgId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

}
