/*
 * Converts between JSON text and Java objects with one shared Gson instance, and patches
 * device-list JSON.
 */
package com.ixvizo.eu.common.util;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class JsonUtils {

    public final static Gson gson = new Gson();

    /**
     * 对设备列表特殊处理
     *
     * @param json
     * @return
     */
    public static String getJsonAfterDeal(String json) {
        String parsedJson = JSON.parse(json).toString();
        int index = parsedJson.indexOf("SUPPORT_SMART_PARAM_KEYS");
        if (index < 0) {
            return json;
        }
        // Adding the 24-character key length puts index on the key's closing quote in the compact
        // re-serialized text, so index+1 is the colon and index+2 to index+3 is the value. For
        // example, {"SUPPORT_SMART_PARAM_KEYS":""} becomes {"SUPPORT_SMART_PARAM_KEYS":[]}, while
        // any other value returns the input unchanged.
        index += 24;
        if (parsedJson.substring(index + 2, index + 4).equals("\"\"")) {//特殊处理
            StringBuilder builder = new StringBuilder(parsedJson);
            builder.replace(index + 2, index + 4, "[]");
            return builder.toString();
        }
        return json;
    }

    public static <T> T parseToEntity(String json, Class<T> tClass) {
        T entity = null;
        try {
            // Any parse failure is logged and yields null, so callers must check for null.
            entity = gson.fromJson(json, tClass);
        } catch (Exception e) {
            LogUtils.d("jas 异常：", e.getMessage());
        }
        return entity;

    }

    public static <T> List<T> parseToEntityArray(String json, Class<T> tClass) {
        // Unlike parseToEntity, exceptions here propagate to the caller.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, tClass).getType());
    }

    /**
     * Java object to json by Gson
     *
     * @param obj
     * @return
     */
    public static String EntityToJsonByGson(Object obj) {
        return gson.toJson(obj);
    }
}
