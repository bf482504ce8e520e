/*
 * Read-only carrier for one mesh message request. It has no setters and no constructor arguments,
 * so each field keeps its Java default (0, null or false) unless a reflection-based JSON parser
 * fills it, and callers only read it back through the getters.
 */
package com.ixvizo.eu.sigMeshSystem.bean;

/**
 * A mesh message as JS hands it to sendMeshMessage (JSON with the MeshMessage fields); params is
 * hex text, accessType "APPLICATION" or "DEVICE".
 */
public class Message {
    private int opcode;
    /**
     * Stays null when the JSON has no params key; it is text, not bytes, until a consumer converts
     * it.
     */
    private String params;
    private String accessType;
    private int appKeyIndex;
    private int szmic;
    private int sourceAddress;
    private int destinationAddress;
    private int ctl;
    private int ttl;
    private int retryCnt;
    /**
     * The only long field, so a large interval value does not overflow as an int would.
     */
    private long retryInterval;
    private int responseMax;
    private int responseOpcode;
    private int tidPosition;
    private boolean segmented;

    public int getOpcode() {
        return opcode;
    }

    public String getParams() {
        return params;
    }

    public String getAccessType() {
        return accessType;
    }

    public int getAppKeyIndex() {
        return appKeyIndex;
    }

    public int getSzmic() {
        return szmic;
    }

    public int getSourceAddress() {
        return sourceAddress;
    }

    public int getDestinationAddress() {
        return destinationAddress;
    }

    public int getCtl() {
        return ctl;
    }

    public int getTtl() {
        return ttl;
    }

    public int getRetryCnt() {
        return retryCnt;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public int getResponseMax() {
        return responseMax;
    }

    public int getResponseOpcode() {
        return responseOpcode;
    }

    public int getTidPosition() {
        return tidPosition;
    }

    public boolean isSegmented() {
        return segmented;
    }
}
