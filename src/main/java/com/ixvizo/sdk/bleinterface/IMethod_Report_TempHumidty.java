/*
 * Single-method interface taking an integer rule code and a result callback.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_Report_TempHumidty {
    /**
     * 设置自动上报 温湿度
     */
    void sendTempHumiReportRules( int rules, IMsgCallBack cb);


}
