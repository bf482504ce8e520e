/*
 * Maps an org.json object to a class by serializing it to text and parsing that with a new Gson.
 */
package com.renvinix.znlib.common;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonHelper {

	/** JSON对象转为实体, 字段按名称对应 */
	public static <T> T getObject(JSONObject obj, Class<T> cls) {
		return new Gson().fromJson(obj.toString(), cls);
	}
}
