package com.ixvizo.sdk.bleinterface;

/**
 * 输入方式
 */
public interface IMethod_InputType {

    /**
     * 设置输入方式
     */
    void sendInputType( int inputType, IMsgCallBack cb);

}
