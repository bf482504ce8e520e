/*
 * Carries a JSON payload string and an integer version number, read and written through plain
 * accessors with no validation.
 */
package com.ixvizo.sdk.vo;

public class DeviceIftttDownloadVO {
    private String  JsonData;
    private int  Version;

    public String getJsonData() {
        return JsonData;
    }

    public void setJsonData(String jsonData) {
        JsonData = jsonData;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
