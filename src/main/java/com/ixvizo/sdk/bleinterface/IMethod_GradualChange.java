package com.ixvizo.sdk.bleinterface;

/**
 * 渐入渐出
 */
public interface IMethod_GradualChange {
    /**
     * 设置开关渐入渐出
     */
    void sendGradualChangeEnable(boolean value, IMsgCallBack iPNCallBack);

    /**
     * 渐入渐出动画时间
     */
    void sendGradualChangeTime(int time, IMsgCallBack iPNCallBack);
}
