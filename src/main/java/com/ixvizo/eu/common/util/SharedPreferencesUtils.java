/*
 * Stores and reads single values in one private SharedPreferences file, choosing the typed put or
 * get call from the runtime class of the value or default passed in. The string constants are the
 * keys callers use with setParam and getParam.
 */
package com.ixvizo.eu.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
	private static final String FILE_NAME = "share_date";

	public final static String SENDTIME = "sendtime";
	public final static String CODE_ISHOW_UPDATE = "isshowupdate";
	public final static String CODE_ISHOW_UPDATE_VSRSION = "isshowupdate_version";
	public final static String CODE_ISHOW_HINT = "isshowhint";
	public final static String AREA_TYPE = "areatype";

    public final static String NEWVERSION = "newversion";
	/**
	 * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
	 */
	public static void setParam(Context context, String key, Object object) {

		// Only String, Integer, Boolean, Float and Long are written; a value of any other class
		// reaches commit with nothing put, so the key is left unchanged.
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		}

		else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		}

		else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		}

		else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		}

		else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}

		// commit writes synchronously before returning.
		editor.commit();
	}

	/**
	 * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
	 */
	public static Object getParam(Context context, String key, Object defaultObject) {
		// The default's class picks the getter, so it must match the type originally stored, or
		// the typed getter throws ClassCastException. A default of any other class returns null.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultObject);
		} else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultObject);
		}

		return null;
	}

}
