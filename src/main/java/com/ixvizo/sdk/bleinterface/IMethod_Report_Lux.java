package com.ixvizo.sdk.bleinterface;

/**
 * 亮度上报
 */
public interface IMethod_Report_Lux {
    /**
     * 设置自动上报亮度
     */
    void sendLuxReportRules( int rules, IMsgCallBack cb);

}
