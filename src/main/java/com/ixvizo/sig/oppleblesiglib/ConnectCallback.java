/*
 * Two no-argument methods signal whether a connection attempt succeeded or failed.
 */
package com.ixvizo.sig.oppleblesiglib;

public interface ConnectCallback {
	public void onConnectSuccess();
	public void onConnectFail();
}
