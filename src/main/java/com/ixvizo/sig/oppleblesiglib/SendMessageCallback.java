package com.ixvizo.sig.oppleblesiglib;

/**
 * One method reports both outcomes through the isSuccess flag.
 */
public interface SendMessageCallback {

    /**
     * 消息发送后回调
     * @param isSuccess  是否发送成功
     */
    void sendSuccess(final boolean isSuccess);
}
