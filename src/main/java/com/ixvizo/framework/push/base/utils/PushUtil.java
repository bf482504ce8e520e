/*
 * Static helpers built on CenterManager's context, so each needs CenterManager.init first. They
 * check whether the app's process is running, bring its task to the front, and test pass-through
 * messages for an "ixvizoPushType" of 1. They also derive a device id string from ANDROID_ID, the
 * telephony device id, a random UUID or a stored identity.
 */
package com.ixvizo.framework.push.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixvizo.framework.push.base.CenterManager;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtil {
    /**
     * 检测进程是否存活
     *
     * @return
     */
    public static boolean isAppAlive() {
        String packageName = CenterManager.getInstance().getContext().getPackageName();
        ActivityManager activityManager = ((ActivityManager) CenterManager.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (int i = 0; i < appProcesses.size(); i++) {
            // Only a process named exactly like the package matches; processes with a suffixed
            // name do not count.
            if (appProcesses.get(i).processName.equals(packageName)) {
                LogUtil.d("NotificationLaunch",
                        String.format("the %s is running, isAppAlive return true", packageName));
                return true;
            }
        }

        LogUtil.d("NotificationLaunch",
                String.format("the %s is not running, isAppAlive return false", packageName));
        return false;
    }


    /**
     * 应用是否打开，若已打开则移到前台
     *
     * @return
     */
    public static boolean appActivityIsOpen() {

        try {
            ActivityManager mActivityManager = (ActivityManager) CenterManager.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Checks at most 100 tasks; the first whose top activity is in this package is brought
            // to the front and gives true. Any Throwable caught below also yields false.
            List<ActivityManager.RunningTaskInfo> list = mActivityManager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals(CenterManager.getInstance().getContext().getPackageName())) {
                    mActivityManager.moveTaskToFront(info.id, 0);
                    return true;
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 移动到最前端
     */
    public static void moveToFront() {
        // The boolean result is discarded, so callers cannot tell whether a task was moved.
        appActivityIsOpen();
    }


    //校验透传的消息类型
    public static boolean isMessageArrived(String message) {
        // A null message returns false without parsing.
        if (message != null) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                // optString turns a numeric 1 into "1", so both {"ixvizoPushType":1} and "1" pass;
                // null, non-JSON or other values give false.
                return "1".equals(jsonObject.optString("ixvizoPushType", ""));
            } catch (JSONException e) {
                // Malformed JSON lands here and falls through to false.
                e.printStackTrace();

            }
        }
        return false;
    }


    //获取androidid
    public static String getAndroidId() {
        Context mContext = CenterManager.getInstance().getContext();
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID uuid = null;

        try {
            // A normal ANDROID_ID becomes a name-based UUID, so the same ID always yields the same
            // string. In the other branch, the device id is used the same way, and without one a
            // random UUID changes on every call.
            if (!"9774d56d682e549c".equals(androidId)) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                final String deviceId = tm.getDeviceId();
                if (deviceId != null) {
                    uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
                } else {
                    uuid = UUID.randomUUID();
                }


            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // uuid stays null only when the byte encoding throws; then the persisted identity is
        // returned instead.
        if (uuid == null) {
            androidId = getIdentity(mContext);
        } else {
            androidId = uuid.toString();
        }

        return androidId;
    }

    /**
     * The first call stores a random UUID without dashes, 32 hex characters, under "identity" in
     * the default preferences; later calls return that same value.
     */
    private static String getIdentity(Context context) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        String identity = prefs.getString("identity", null);
        if (identity == null) {
            identity = UUID.randomUUID().toString().replaceAll("-", "");
            prefs.edit().putString("identity", identity).apply();
        }
        return identity;
    }


}
