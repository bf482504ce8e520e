/*
 * Mutable record of one project transfer: the source and destination user ids, the source and
 * destination SrcIxvizoId/DestIxvizoId values, and a date-time string. toString prints every field
 * in single quotes.
 */
package com.ixvizo.eu.entity;

public class ProjectTransferEntity {

    /**
     * The fields start with capital letters, so each setter, whose parameter has the same name,
     * must write through "this."; the constructor's lower-case parameters avoid the clash.
     */
    private String SrcUserId;
    private String SrcIxvizoId;
    private String DestUserId;
    private String DestIxvizoId;
    /**
     * The date and time are kept as an unparsed String, and no format is checked here.
     */
    private String DateTime;

    /**
     * All five values are stored as given, with no check for null or empty strings.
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

    public void setSrcUserId(String SrcUserId) {
        this.SrcUserId = SrcUserId;
    }

    public String getSrcIxvizoId() {
        return SrcIxvizoId;
    }

    public void setSrcIxvizoId(String SrcIxvizoId) {
        this.SrcIxvizoId = SrcIxvizoId;
    }

    public String getDestUserId() {
        return DestUserId;
    }

    public void setDestUserId(String DestUserId) {
        this.DestUserId = DestUserId;
    }

    public String getDestIxvizoId() {
        return DestIxvizoId;
    }

    public void setDestIxvizoId(String DestIxvizoId) {
        this.DestIxvizoId = DestIxvizoId;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }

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
