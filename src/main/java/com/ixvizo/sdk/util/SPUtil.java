/*
 * Keeps one oppid string per mesh in a private SharedPreferences file named by the mesh id; the
 * constructor's editor is reused, commit writes synchronously, and a missing value reads as "".
 */
package com.ixvizo.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static final String KEY_OPPID = "oppid";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SPUtil(Context context, String mesh_id) {
        sp = context.getSharedPreferences(mesh_id, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void saveOppidToSp(String oppid) {
        editor.putString(KEY_OPPID, oppid);
        editor.commit();
    }

    public String getOppidFromSp() {
        return sp.getString(KEY_OPPID, "");
    }

}
