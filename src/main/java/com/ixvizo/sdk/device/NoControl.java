package com.ixvizo.sdk.device;

/**
 * 不执行控制的设备的标记接口
 */
public interface NoControl {
}
