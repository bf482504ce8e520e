package com.ixvizo.sdk.bleinterface;

/**
 * 最低色温
 */
public interface IMethod_minTemp {
    /**
     * 设置最低色温
     */
    void sendMinTemp( int value, IMsgCallBack cb);
}
