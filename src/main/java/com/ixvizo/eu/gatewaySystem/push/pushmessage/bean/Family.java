/*
 * Holds a project code and sub-message type, with no accessors.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage.bean;

/**
 * 家庭共享推送
 */
public class Family {
    private String ProjectCode;
    private int SubMessageType;


}
