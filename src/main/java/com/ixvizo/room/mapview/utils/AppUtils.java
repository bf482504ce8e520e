/*
 * Reads screen size and status bar height from the context's resources and finds the Activity
 * behind a view's context.
 */
package com.ixvizo.room.mapview.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class AppUtils {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 状态栏高度 (系统资源 status_bar_height), 取不到时为0 */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name among the platform's dimension resources; 0 is never a valid id, so it
        // means not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 视图所在的Activity: 逐层解开 ContextWrapper (如 ThemedReactContext 之外的包装), 找不到时为 null */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        // The walk stops at the first Activity; a base context that is no longer a wrapper ends it
        // with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
