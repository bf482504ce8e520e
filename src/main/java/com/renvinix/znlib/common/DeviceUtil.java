/*
 * Reads facts about the running app and device through the context held by MyApplication, so
 * MyApplication.onCreate must have set that context first. It returns the installed versionCode,
 * whether a Wi-Fi network is connected, and whether ActivityManager ranks this app's process as
 * background.
 */
package com.renvinix.znlib.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

/**
 * @Description 获取设备的信息
 */
public class DeviceUtil {

	public static int getVersionCode() {
		PackageManager packageManager = MyApplication.getInstance().getContext().getPackageManager();
		PackageInfo packageInfo;
		int versionCode = 0;
		try {
			packageInfo = packageManager.getPackageInfo(MyApplication.getInstance().getContext().getPackageName(),0);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Stays 0 if the package lookup fails.
		return versionCode;
	}

	/**
	 * 检测当前是否是wifi连接
	 * @return
	 */
	public static boolean isWifiConnection(){
		ConnectivityManager connManager = (ConnectivityManager)MyApplication.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// getNetworkInfo gives null when the device does not support the Wi-Fi type; that case
		// counts as not connected.
		if (wifiInfo != null && wifiInfo.isConnected()){
			return true;
		}
		return  false;
	}
	
	
	public static boolean isBackground() {
		
		
        ActivityManager activityManager = (ActivityManager) MyApplication
                .getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only a process whose name equals the package name matches; every other process is
            // skipped.
            if (appProcess.processName.equals(MyApplication.getInstance().getContext()
                    .getPackageName())) {
                // Larger importance values mean less important, so IMPORTANCE_SERVICE and anything
                // ranked below it count as background.
                if (appProcess.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                    Log.i("后台", appProcess.processName);
                    return true;
                } else {
                    Log.i("前台", appProcess.processName);
                    return false;
                }
            }
        }
        // If no matching process is found, the result is also false, the same as foreground.
        return false;
    }
}
