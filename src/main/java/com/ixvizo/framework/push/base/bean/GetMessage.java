/*
 * Request data for fetching messages: a history flag, a registration id and a message id. msgId is
 * boxed, may be null, and is set only through the constructor.
 */
package com.ixvizo.framework.push.base.bean;

/**
 * 获取消息
 */
public class GetMessage {

    private boolean history;
    private String registrationId;
    private Long msgId;

    public GetMessage(boolean history, String registrationId, Long msgId) {
        this.history = history;
        this.registrationId = registrationId;
        this.msgId = msgId;
    }

    public boolean isHistory() {
        return history;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }


}
