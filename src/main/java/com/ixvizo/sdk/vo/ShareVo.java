/*
 * Holds four strings for room, IFTTT, IFTTT device map and device information.
 */
package com.ixvizo.sdk.vo;

public class ShareVo {

    /**
     * The fields are package-private, so other classes in com.ixvizo.sdk.vo can read or write them
     * directly and bypass the accessors.
     */
    String roominfo;

    String iftttinfo;

    String iftttdevicemapinfo;

    String deviceinfo;

    public String getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(String roominfo) {
        this.roominfo = roominfo;
    }

    public String getIftttinfo() {
        return iftttinfo;
    }

    public void setIftttinfo(String iftttinfo) {
        this.iftttinfo = iftttinfo;
    }

    public String getIftttdevicemapinfo() {
        return iftttdevicemapinfo;
    }

    public void setIftttdevicemapinfo(String iftttdevicemapinfo) {
        this.iftttdevicemapinfo = iftttdevicemapinfo;
    }

    public String getDeviceinfo() {
        return deviceinfo;
    }

    public void setDeviceinfo(String deviceinfo) {
        this.deviceinfo = deviceinfo;
    }
}
