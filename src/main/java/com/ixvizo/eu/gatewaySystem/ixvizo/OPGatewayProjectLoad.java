/*
 * Opens the gateway main screen with four display flags passed as boolean extras and clears the
 * existing task; selectProject simply forwards to appStartWithProject.
 */
package com.ixvizo.eu.gatewaySystem.ixvizo;

import android.app.Activity;
import android.content.Intent;

import com.ixvizo.eu.gatewaySystem.main.OPGen2MainActivity;
import com.ixvizo.oprnbase.activityManager.ActivityManager;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 网关项目加载
 */
public class OPGatewayProjectLoad {
    private static final String TAG = OPGatewayProjectLoad.class.getSimpleName();


    /**
     * 选择网关项目
     */
    public static void selectProject(Activity activity, boolean showScene, boolean showAuto, boolean showEnergy, boolean showDevices){
        appStartWithProject(activity, showScene, showAuto, showEnergy, showDevices);
    }

    /**
     * 应用启动后跳转到网关主界面
     *
     * activity 为空时使用栈顶的 Activity
     */
    public static void appStartWithProject(Activity activity, boolean showScene, boolean showAuto, boolean showEnergy, boolean showDevices){
        if (activity == null){
            // With no activity given, the top activity from ActivityManager is used; if that is
            // null too, nothing opens and the call is only logged.
            activity = ActivityManager.getInstance().getTopActivity();
            if (activity == null){
                LogUtils.d(TAG, "appStartWithProject activity null");
                return;
            }
        }
        Intent intent = new Intent(activity, OPGen2MainActivity.class);
        intent.putExtra("showScene",showScene);
        intent.putExtra("showAuto",showAuto);
        intent.putExtra("showEnergy",showEnergy);
        intent.putExtra("showDevices",showDevices);
        // Clearing the task leaves the gateway main screen as the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

}
