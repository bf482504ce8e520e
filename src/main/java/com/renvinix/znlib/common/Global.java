/*
 * Holds app-wide static state: a badge count, a push user id, a download path, a target activity
 * class, and the login key and user object kept in MyApplication.mCache. initMyApplication must
 * have created that cache first.
 */
package com.renvinix.znlib.common;

import com.renvinix.znlib.model.User;

import org.json.JSONObject;

/**
 * @descrip 软件信息的使用
 */
public class Global {
	
	public static int badge;

	/** 百度云推送使用 */
	public static String baiduUserId="";

	/** 下载文件的路径 */
	public static String downloadDir = "app/download/";

	private static Class<?> targetActivity;

	public static Class<?> getTargetActivity() {
		return targetActivity;
	}

	public static void setTargetActivity(Class<?> targetActivity) {
		Global.targetActivity = targetActivity;
	}

	public static void setKey(String key, JSONObject object) {
		MyApplication.mCache.put("key", key);
		// Stores the user together with the key, so one call replaces both.
		MyApplication.mCache.put("user", object);
	}

	public static String getKey() {
		return MyApplication.mCache.getAsString("key");
	}

	public static void setUser(JSONObject object) {
		MyApplication.mCache.put("user", object);
	}

	public static User getUser() {
		JSONObject obj = MyApplication.mCache.getAsJSONObject("user");
		User d = null;
		if (obj != null) {
			d = JsonHelper.getObject(obj, User.class);
		} else {
			// With no cached user, this returns an empty User rather than null.
			d = new User();
		}
		return d;
	}

}
