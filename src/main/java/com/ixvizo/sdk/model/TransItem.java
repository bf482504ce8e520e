/*
 * Carries a message callback with its target device or devices, a retry flag and a runnable in
 * public fields, with no logic of its own.
 */
package com.ixvizo.sdk.model;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseBLEDevice;
import com.ixvizo.sdk.device.BaseControlDevice;

import java.util.List;

/**
 * 消息发送的回调
 */

public class TransItem {
    public IMsgCallBack callback;
    public boolean leRetry;
    public BaseBLEDevice dev;
    public List<BaseControlDevice> devs;
    public Runnable myRunnable;
}
