/*
 * Holds a badge count to set for one registration id; the count is a boxed Integer, so callers may
 * pass null and readers must handle it.
 */
package com.ixvizo.framework.push.base.bean;

/**
 *设置角标数
 */
public class SetBadge {
    private String registrationId;
    private Integer badge;

    public SetBadge(String registrationId, Integer badge) {
        this.registrationId = registrationId;
        this.badge = badge;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public Integer getBadge() {
        return badge;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public void setBadge(Integer badge) {
        this.badge = badge;
    }
}
