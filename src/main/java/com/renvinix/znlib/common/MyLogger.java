/*
 * Thin wrapper that logs to Logcat under a fixed tag; debug behaves exactly like d.
 */
package com.renvinix.znlib.common;

import android.util.Log;

/**
 * 日志工具: 以类名为标签输出到 Logcat
 */
public class MyLogger {

	private final String tag;

	private MyLogger(String tag) {
		this.tag = tag;
	}

	public static MyLogger getLogger(String tag) {
		return new MyLogger(tag);
	}

	public void d(String msg) {
		// String.valueOf writes a null message as "null".
		Log.d(tag, String.valueOf(msg));
	}

	public void debug(String msg) {
		d(msg);
	}

	public void i(String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
