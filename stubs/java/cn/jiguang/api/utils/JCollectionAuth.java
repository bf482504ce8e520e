/*
 * Stand-in for the JPush client's JCollectionAuth: records whether the user allowed JPush to
 * collect data.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().putBoolean("collection_auth", auth).apply();
    }
}
