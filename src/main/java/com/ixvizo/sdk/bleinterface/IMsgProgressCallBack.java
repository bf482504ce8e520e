/*
 * Adds integer progress reports to the success and failure callbacks.
 */
package com.ixvizo.sdk.bleinterface;

public interface IMsgProgressCallBack extends IMsgCallBack {
    public void onProgress(int iProgress);
}
