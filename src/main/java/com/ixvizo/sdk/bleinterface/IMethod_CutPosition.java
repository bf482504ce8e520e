/*
 * Device operation that sends an integer cut position, answered through IMsgCallBack.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMethod_CutPosition {
    void sendCutPosition(int line, IMsgCallBack cb);
}
