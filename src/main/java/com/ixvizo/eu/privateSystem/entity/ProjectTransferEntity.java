/*
 * Stores each id and the time as plain strings, with a getter and setter for each.
 */
package com.ixvizo.eu.privateSystem.entity;

/**
 * One transfer record from a source user to a destination user, each given by a user id and an
 * Ixvizo id.
 */
public class ProjectTransferEntity {
    private String SrcUserId;
    private String SrcIxvizoId;
    private String DestUserId;
    private String DestIxvizoId;
    /**
     * The time is kept as a raw String and is never parsed here, so any format, or null, passes
     * through unchanged.
     */
    private String DateTime;

    /**
     * All five parameters are Strings, in the order source user id, source Ixvizo id, destination
     * user id, destination Ixvizo id, time, so a swapped argument still compiles and ends up in
     * the wrong field.
     */
    public ProjectTransferEntity(String srcUserId, String srcIxvizoId, String destUserId, String destIxvizoId, String dateTime) {
        SrcUserId = srcUserId;
        SrcIxvizoId = srcIxvizoId;
        DestUserId = destUserId;
        DestIxvizoId = destIxvizoId;
        DateTime = dateTime;
    }

    public String getSrcUserId() {
        return SrcUserId;
    }

    public void setSrcUserId(String srcUserId) {
        SrcUserId = srcUserId;
    }

    public String getSrcIxvizoId() {
        return SrcIxvizoId;
    }

    public void setSrcIxvizoId(String srcIxvizoId) {
        SrcIxvizoId = srcIxvizoId;
    }

    public String getDestUserId() {
        return DestUserId;
    }

    public void setDestUserId(String destUserId) {
        DestUserId = destUserId;
    }

    public String getDestIxvizoId() {
        return DestIxvizoId;
    }

    public void setDestIxvizoId(String destIxvizoId) {
        DestIxvizoId = destIxvizoId;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    /**
     * Every value is wrapped in single quotes, so a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ProjectTransferEntity{" +
                "SrcUserId='" + SrcUserId + '\'' +
                ", SrcIxvizoId='" + SrcIxvizoId + '\'' +
                ", DestUserId='" + DestUserId + '\'' +
                ", DestIxvizoId='" + DestIxvizoId + '\'' +
                ", DateTime='" + DateTime + '\'' +
                '}';
    }
}
