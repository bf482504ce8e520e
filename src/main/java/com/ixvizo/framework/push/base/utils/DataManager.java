/*
 * Singleton over the private SharedPreferences file "ixvizo_push" that holds string and int
 * values. The instance is built when the class first loads, and its constructor reads
 * CenterManager's context, so CenterManager.init must run before any use.
 */
package com.ixvizo.framework.push.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvizo.framework.push.base.CenterManager;

public class DataManager {

    private static DataManager share = new DataManager();

    private static final String SP_NAME = "ixvizo_push";

    private static SharedPreferences db;

    private DataManager() {
        db = CenterManager.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static DataManager getInstance() {
        return share;
    }

    public DataManager putString(String key, String value) {
        // apply writes to disk in the background; remove below uses commit, which blocks until the
        // write is done.
        db.edit().putString(key, value).apply();
        return this;
    }

    public DataManager putInt(String key, int v) {
        db.edit().putInt(key, v).apply();
        return this;
    }

    public String getString(String key) {
        return db.getString(key, "");
    }

    public int getInt(String key) {
        return db.getInt(key, 0);
    }

    public void remove(String key) {
        db.edit().remove(key).commit();
    }

}
