/*
 * Checks whether the app may post notifications and opens the system page for this app's
 * notification settings. It can open that page for a result from an Activity or as a plain start
 * from any Context, and both paths build the same intent.
 */
package com.ixvizo.framework.push.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限状态与通知设置页跳转
 */
public class NotificationUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings; the activity gets requestCode back on return.
     */
    public static void gotoNotificationSettingForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(settingIntent(activity), requestCode);
    }

    public static void gotoNotificationSetting(Context context) {
        Intent intent = settingIntent(context);
        // A non-Activity Context has no task to start into, so without this flag startActivity
        // from an application context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static Intent settingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        return intent;
    }
}
