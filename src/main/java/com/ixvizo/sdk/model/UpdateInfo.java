/*
 * Bean for an app update check: a message and the latest version name, both plain strings, with no
 * parsing or comparison here.
 */
package com.ixvizo.sdk.model;

/**
 * App升级信息
 */
public class UpdateInfo {

    private String msg;
    private String latestVersion;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }
}
