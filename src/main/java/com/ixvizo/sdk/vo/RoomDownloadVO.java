/*
 * Pairs a JSON string with an integer version number, with a getter and setter for each.
 */
package com.ixvizo.sdk.vo;

public class RoomDownloadVO {
    private String JsonData;//JSON字符串
    private int Version;//版本号

    /**
     * Leaves JsonData null and Version zero until the setters are called.
     */
    public RoomDownloadVO() {
    }

    public String getJsonData() {
        return JsonData;
    }

    public void setJsonData(String JsonData) {
        this.JsonData = JsonData;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        this.Version = version;
    }
}
