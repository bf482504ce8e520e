package com.ixvizo.eu.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ixvizo.eu.IxvizoEuApp;

import java.util.List;

/**
 * App 相关工具
 */
public class AppUtils {

    /**
     * RN AsyncStorage 的数据库名
     */
    private static final String RN_ASYNC_STORAGE_DB = "RKStorage";

    /**
     * Name of the app's process with this pid, or null when it is not one of the app's processes.
     */
    public static String getProcessName(int pid) {
        ActivityManager manager = (ActivityManager) IxvizoEuApp.mApplicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when some activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /**
     * 退出登录时清空 RN AsyncStorage
     */
    public static void clearRNAsyncStorage(Context context) {
        context.deleteDatabase(RN_ASYNC_STORAGE_DB);
    }
}
