package com.ixvizo.sdk.bleinterface;

/**
 * 开启设置
 */
public interface IMethod_StartUpSettings {
    /**
     * 设置开启模式设置
     */
    void sendStartUp(int model,int target_b,int target_ct,int target_r,int target_g,int target_b2, IMsgCallBack cb);
}
