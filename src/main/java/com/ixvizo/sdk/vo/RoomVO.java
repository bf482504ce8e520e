/*
 * Transfer bean for a cloud area record whose JSON is kept as an unparsed string.
 */
package com.ixvizo.sdk.vo;

/**
 * 云端区域记录：jsondata为区域的json
 */
public class RoomVO {

    private String jsondata;

    public String getJsondata() {
        return jsondata;
    }

    public void setJsondata(String jsondata) {
        this.jsondata = jsondata;
    }
}
