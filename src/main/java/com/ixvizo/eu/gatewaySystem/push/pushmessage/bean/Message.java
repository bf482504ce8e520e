/*
 * Carries a push's project code, message type and parsed JSON body; Gson turns it into the
 * notificationOpen payload, using the field names ProjectCode, MessageType and pushContent as
 * keys.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage.bean;

import com.google.gson.JsonObject;

public class Message {
    private String ProjectCode;
    private int MessageType;
    private JsonObject pushContent;

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public JsonObject getPushContent() {
        return pushContent;
    }

    public void setPushContent(JsonObject pushContent) {
        this.pushContent = pushContent;
    }
}
