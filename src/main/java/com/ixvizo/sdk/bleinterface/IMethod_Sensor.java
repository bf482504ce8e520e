/*
 * Configures PIR sensor delay and LDR sensor parameters, answering through IMsgCallBack.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_Sensor {
    void sendPirSensorDelayTime(int time, int level, IMsgCallBack iPNCallBack);

    void SEND_LDR_SENSOR_PARA_CONF(int level, int dlevel, int time, IMsgCallBack iPNCallBack);

}
