/*
 * Transfer bean for a shared device: its MAC address and the permission granted, both kept as
 * plain strings.
 */
package com.ixvizo.sdk.vo;

/**
 * 分享设备记录，permission为权限
 */
public class ShareDeviceVO {

    private String mac;
    private String permission;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
