/*
 * Receives a start-up time item and a power-on time item together.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_StartingUpTimeAndPowerOnTime {
    /**
     * 开启时间、上电时间
     */
    void onStartingUpTimeAndPowerOnTime(int startingUpTimeItem,int powerOnTimeItem);
}
