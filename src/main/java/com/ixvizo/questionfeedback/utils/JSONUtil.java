/*
 * Wraps org.json and Gson so that callers get null, an empty string or an empty list instead of
 * exceptions.
 */
package com.ixvizo.questionfeedback.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JSONUtil {

    /** 解析失败或为空时返回 null */
    public static JSONObject parse(String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** 键不存在或对象为 null 时返回 "" */
    public static String getString(JSONObject object, String key) {
        return object == null ? "" : object.optString(key);
    }

    public static String getString(String json, String key) {
        return getString(parse(json), key);
    }

    /** JSON 数组转为实体列表, 解析不了时为空列表 */
    public static <T> List<T> parseToList(String json, Class<T> cls) {
        try {
            // The list type is built at run time from cls. Gson returns null for empty input,
            // which becomes an empty list; malformed JSON or mismatched elements throw a
            // RuntimeException that is caught below.
            List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            return list == null ? new ArrayList<T>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }
}
