package com.ixvizo.sdk.bleinterface;

/**
 * 普通灯
 */
public interface IMethod_LE {
}
