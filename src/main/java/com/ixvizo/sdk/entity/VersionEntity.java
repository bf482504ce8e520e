/*
 * Holds version details for one device: a firmware count, a source type string, and a local and a
 * cloud version string. All four come through the constructor and can be replaced by setters.
 * toString prints them in a fixed bracketed form for logging.
 */
package com.ixvizo.sdk.entity;

public class VersionEntity {

    /**
     * 固件的个数
     */
    private int FirmwareNum;
    private String sourcetype;
    private String localversion;
    private String cloudversion;

    /**
     * The constructor assigns FirmwareNum without this., because the capitalised field name
     * differs from the lower-case parameter.
     */
    public VersionEntity(int firmwareNum, String sourcetype, String localversion, String cloudversion) {
        FirmwareNum = firmwareNum;
        this.sourcetype = sourcetype;
        this.localversion = localversion;
        this.cloudversion = cloudversion;
    }

    public String getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public int getFirmwareNum() {
        return FirmwareNum;
    }

    public void setFirmwareNum(int firmwareNum) {
        FirmwareNum = firmwareNum;
    }

    public String getLocalversion() {
        return localversion;
    }

    public void setLocalversion(String localversion) {
        this.localversion = localversion;
    }

    public String getCloudversion() {
        return cloudversion;
    }

    public void setCloudversion(String cloudversion) {
        this.cloudversion = cloudversion;
    }

    @Override
    public String toString() {
        return "VersionEntity{" +
                "FirmwareNum=" + FirmwareNum +
                ", sourcetype='" + sourcetype + '\'' +
                ", localversion='" + localversion + '\'' +
                ", cloudversion='" + cloudversion + '\'' +
                '}';
    }
}
