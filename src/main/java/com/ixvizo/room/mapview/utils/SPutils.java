/*
 * Wraps one private SharedPreferences file for boolean settings such as SHADEVIEW_MODE.
 * getInstance must be called with a Context before use, and writes are applied asynchronously.
 */
package com.ixvizo.room.mapview.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPutils {
    public static final String SHADEVIEW_MODE = "shadeview_mode";
    private static final String SP_NAME = "mapviewSharedPreferences";
    private static SPutils instance;
    private static SharedPreferences sharedPreferences;
    private SPutils(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first Context passed picks the preferences; later calls return the same instance and
     * ignore their argument.
     */
    public static SPutils getInstance(Context context) {
        if (instance == null) {
            instance = new SPutils(context);
        }
        return instance;
    }

    public void putBoolean(String key,boolean value) {
        sharedPreferences.edit().putBoolean(key,value).apply();
    }

    public boolean getBoolean(String key,boolean defValue) {
       return sharedPreferences.getBoolean(key,defValue);
    }
}
