/*
 * Static key-value store over the single private SharedPreferences file FILE_NAME, which every
 * method opens from the saved context, so init must run before any other call. put picks the typed
 * setter from the value's runtime type and stores anything else as its toString text, and get
 * picks the typed getter from the default's type. Writes go through SharedPreferencesCompat, which
 * calls Editor.apply when reflection finds it and commit otherwise. The string constants are key
 * names for these calls.
 */
package com.ixvizo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * SharePreference封装工具类
 */

public class SPUtils {
    public static final String OPCODE_GEN = "opcode_gen";
    public static final String KEY_SOURCETYPE = "key_sourcetype";
    public static final String KEY_OPCODE = "opcode";
    public static final String KEY_CLOUDVERSION = "key_cloudversion";
    public static final String KEY_OPPID = "oppid";
    public static final String KEY_RSSI_DOWN = "rssi_down";
    public static final String KEY_NEW_PWD = "newpwd";
    public static final String KEY_OPNAME = "op_name";
    public static final String KEY_CUR_FWNAME = "cur_fwname";
    public static final String KEY_DETAIL_END_TIME = "detail_end_time";
    public static final String KEY_BRIEF_END_TIME = "brief_time";
    public static final String KEY_ROOM_ID = "room_id"; //房间号
    public static final String KEY_INSTALLER_OPPID = "installer_oppid"; //施工工程师opp id
    public static final String KEY_PROJECT_TYPE = "project_type"; //项目的分类
    public static final String KEY_ROOM_GPNO = "room_gp_no";

    public static final String KEY_TOKEN = "token";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_USER_EMAIL = "user_email";

    public static final String KEY_VERSION_BASIC_DATA_CLIENT = "version_basic_client";
    public static final String KEY_VERSION_BASIC_DATA_SERVER = "version_basic_server";
    public static final String KEY_VERSION_USER_DEVICE_CLIENT = "version_user_device_client";
    public static final String KEY_VERSION_USER_DEVICE_SERVER = "version_user_device_server";

    public static final String KEY_VERSION_ROOM_CLIENT = "version_room_client";
    public static final String KEY_VERSION_ROOM_SERVER = "version_room_server";

    public static final String KEY_VERSION_DEVICE_CLIENT = "version_device_client";
    public static final String KEY_VERSION_DEVICE_SERVER = "version_device_server";

    public static final String KEY_VERSION_IFTTT_CLIENT = "version_ifttt_client";
    public static final String KEY_VERSION_IFTTT_SERVER = "version_ifttt_server";

    public static final String KEY_VERSION_DEVICEIFTTT_CLIENT = "version_deviceifttt_client";
    public static final String KEY_VERSION_DEVICEIFTTT_SERVER = "version_deviceifttt_server";

    public static final String KEY_NOTIFY_COST_TIME = "notify_cost_time";
    public static final String KEY_NOTIFY_END_TIME = "notify_end_time";

    public static final String KEY_NORMAL_TIMEOUT_TIME = "normal_timeout_time";

    public static final String KEY_TL_BACK_COST_TIME_10_TO_50 = "tl_back_10_to_50";
    public static final String KEY_TL_BACK_COST_TIME_50_TO_100 = "tl_back_50_to_100";
    public static final String KEY_TL_BACK_COST_TIME_MORE_100 = "tl_back_more_100";
    public static final String KEY_TL_BACK_COST_TIME_LESS_10 = "tl_back_less_10";

    public static final String KEY_SINGLE_RETRY_NUM_LIMIT = "single_retry_num_retry";

    public static final String KEY_OPCODE_DOWNLOAD_SUCCESS = "opcode_download_success";
    public static final String KEY_TL_BRIEF_BACK_COST_TIME = "brief_search_cost_time";

    public static final String KEY_SINGLE_OTA_MAC = "single_ota_mac";

    public static final String KEY_RNOTA = "key_rnota";

    public static final String KEY_NOW_SHARE = "now_share";
    public static final String KEY_DEVICE_MAC = "device_mac";
    public static final String KEY_USER_AGREE_AUTHORIZE = "user_agree_authorize";

    /**
     * Null until init is called; every method below dereferences it, so an earlier call throws
     * NullPointerException.
     */
    private static Context context;
    private static long startTimes;

    /**
     * Throws on construction, so no instance is ever made and all state and behaviour are static.
     */
    public SPUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void init(Context context) {
        // Stores the given context as is; each later call opens the preferences file through it.
        SPUtils.context = context;
    }

    public static final String FILE_NAME = "ble_mesh";

    /**
     * 写入
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String)
            editor.putString(key, (String) object);
        else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, such as Double, is stored as its toString text, so 1.5 becomes "1.5"
            // and must be read back with a String default; a null value also reaches this branch
            // and throws NullPointerException.
            editor.putString(key, object.toString());
        }
        // Goes through the compat helper rather than straight to apply, so the write is
        // asynchronous when apply is available.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 读取
     *
     * @param key
     * @param defaultObject
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        // The default's runtime type chooses the getter; if the key holds a value of another type,
        // the SharedPreferences getter throws ClassCastException, e.g. reading a stored Long with
        // an Integer default.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default or one of another type, such as Double, returns null without reading the
        // key, even when the key exists.
        return null;
    }

    /**
     * 移除
     *
     * @param key
     */
    public static void remove(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes every key in FILE_NAME, including the token, version and time keys above, not
        // just one group.
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 是否包含这个key
     *
     * @return 包含这个key时返回true
     */
    public static boolean contains(String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll() {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once when the nested class is first used; null means Editor has no public
         * apply method, and every write then commits synchronously.
         */
        private static final Method sApplyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException e) {
                return null;
            }
        }

        /**
         * Calls apply reflectively when it was found and returns right after, so a successful
         * apply is not followed by a second commit.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is missing or the reflective call threw; those exceptions are
            // swallowed and commit writes synchronously instead.
            editor.commit();
        }
    }
}
