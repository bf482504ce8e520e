/*
 * Transfer bean for a cloud device record: the device's JSON is carried as a raw string, next to
 * the cloud data version as an int.
 */
package com.ixvizo.sdk.vo;

/**
 * 云端设备记录：jsondata为设备的json，version为云端数据版本
 */
public class DeviceVO {

    private int version;
    private String jsondata;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }
}
