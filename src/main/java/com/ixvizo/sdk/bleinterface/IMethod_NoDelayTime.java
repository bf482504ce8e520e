/*
 * Empty marker interface with no methods; it only tags implementing classes.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_NoDelayTime {
}
