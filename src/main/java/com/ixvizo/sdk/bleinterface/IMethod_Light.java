/*
 * Light control commands. Brightness, colour temperature and RGB each have an absolute set and a
 * stepped change, all acknowledged through IMsgCallBack. The step methods also take an action and
 * timing and spacing parameters.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_Light {
    /**
     * 亮度设置
     */
    void SEND_BRIGHT_SET(int level, IMsgCallBack iPNCallBack);

    /**
     * 亮度步进
     */
    void SEND_BRIGHT_STEP(int action, int level, int time, int space, IMsgCallBack iPNCallBack);

    /**
     * 色温设置
     */
    void SEND_CCT(int intCCT, IMsgCallBack iPNCallBack);

    /**
     * 色温步进
     */
    void SEND_CCT_STEP(int action, int level, int time, int space, IMsgCallBack iPNCallBack);

    /**
     * 设定RGB
     */
    void SEND_RGB_SET(int valR, int valG, int valB, IMsgCallBack iPNCallBack);

    /**
     * RGB步进
     */
    void SEND_RGB_STEP(int type, int value, int time, int rgb, int space, int mode, IMsgCallBack iPNCallBack);



}
