/*
 * Transfer bean for one cloud device-linkage record; the payload stays an unparsed JSON string.
 */
package com.ixvizo.sdk.vo;

/**
 * 云端设备联动记录：jsondata为设备联动的json
 */
public class DeviceIftttVO {

    private String jsondata;

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }
}
