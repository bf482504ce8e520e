/*
 * Shared SDK constants: one map key name and one sleep interval.
 */
package com.ixvizo.sdk;

public class Constants {
	public static final String KEY_LENGTH = "length";

	/**
	 * 连接路由器不同设备最短发包睡眠时间
	 */
	public static final int CONNECTWIFI_SLEEP_SENDDATA = 15000;
}
