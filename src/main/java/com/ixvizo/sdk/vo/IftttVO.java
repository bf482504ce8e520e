/*
 * Transfer bean for a cloud linkage record whose JSON is kept as an unparsed string.
 */
package com.ixvizo.sdk.vo;

/**
 * 云端联动记录：jsondata为联动的json
 */
public class IftttVO {

    private String jsondata;

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }
}
