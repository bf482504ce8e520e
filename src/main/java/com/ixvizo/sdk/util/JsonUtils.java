package com.ixvizo.sdk.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * The SDK's name for the app's JSON helpers ({@link com.ixvizo.eu.common.util.JsonUtils}: Gson), with the
 * fastjson forms (which honour {@code @JSONField}) that the SDK's callers also use.
 */
public class JsonUtils extends com.ixvizo.eu.common.util.JsonUtils {

    /**
     * Java object to json by fastjson
     */
    public static String EntityToJson(Object obj) {
        return JSON.toJSONString(obj);
    }

    public static <T> T JsonToEntity(String json, Class<T> tClass) {
        return JSON.parseObject(json, tClass);
    }

    public static <T> List<T> parseToList(String json, Class<T> tClass) {
        return JSON.parseArray(json, tClass);
    }
}
