/*
 * Serializable pair of a group number and an event number, with plain accessors.
 */
package com.ixvizo.sdk.model;

import java.io.Serializable;

/*
 * 触发条件
 *
 * */

public class SensorEvent implements Serializable {
    int gpNo;
    int eventNo;

    public int getEventNo() {
        return eventNo;
    }

    public void setEventNo(int eventNo) {
        this.eventNo = eventNo;
    }

    public int getGpNo() {
        return gpNo;
    }

    public void setGpNo(int gpNo) {
        this.gpNo = gpNo;
    }
}
