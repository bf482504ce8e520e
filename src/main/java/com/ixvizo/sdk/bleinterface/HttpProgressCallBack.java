/*
 * An HTTP result callback that adds integer progress reports.
 */
package com.ixvizo.sdk.bleinterface;

public interface HttpProgressCallBack extends IHttpCallBack {
    void onProgress(int iProgress);
}
