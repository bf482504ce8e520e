/*
 * Transfer bean for uploading a device: MAC, display name and device JSON, all plain strings sent
 * together as one record.
 */
package com.ixvizo.sdk.vo;

/**
 * 上传设备记录
 */
public class UpdateDeviceVO {

    private String mac;
    private String devicename;
    private String jsondata;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }
}
