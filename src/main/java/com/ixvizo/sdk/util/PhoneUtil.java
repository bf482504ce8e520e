/*
 * Static helpers for phone state that all read from one Context stored by init. Every method
 * except getNumbers and isReleaseEnv dereferences that context, so init must come first. Bluetooth
 * state is read through the system BluetoothManager, location state is delegated to
 * PermissionsUtils, and the SSID and IP come from the current WifiInfo.
 */
package com.ixvizo.sdk.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixvizo.sdk.application.BleApplication;

/**
 * 手机状态：应用版本、蓝牙/GPS是否打开、Wi-Fi信息。init必须先调用
 */
public class PhoneUtil {
    private static Context context;

    public static void init(Context context) {
        PhoneUtil.context = context;
    }

    /**
     * 蓝牙是否打开，没打开时请求用户打开蓝牙
     */
    public static boolean isBtOpendAndOpenDialog() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return true;
        }
        // Prefers the current activity. When falling back to the stored context,
        // FLAG_ACTIVITY_NEW_TASK is added, because starting an activity from a non-activity
        // context requires it.
        Context starter = BleApplication.curActivity != null ? BleApplication.curActivity : context;
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        if (starter == context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Failure to launch the enable request is only logged.
            starter.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils.d("PhoneUtil", "无法请求打开蓝牙：" + e.getMessage());
        }
        // Returns false even after launching the request, because the user's answer is not
        // awaited.
        return false;
    }

    /**
     * 定位服务（GPS）是否打开，蓝牙搜索需要
     */
    public static boolean isOPenGPS() {
        return PermissionsUtils.checkGpsServer(context);
    }

    /**
     * 应用版本名，取不到时返回null
     */
    public static String getVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 主版本：版本名的前两段，如 1.12.3 -> 1.12
     */
    public static String getMainVersion() {
        String version = getVersion();
        if (version == null) {
            return "";
        }
        String[] parts = version.split("\\.");
        // A version name without a dot, such as "2", is returned whole. A null version already
        // returned an empty string above.
        return parts.length > 1 ? parts[0] + "." + parts[1] : parts[0];
    }

    /**
     * 非调试包即为正式环境；init之前视为正式环境
     */
    public static boolean isReleaseEnv() {
        if (context == null || context.getApplicationInfo() == null) {
            return true;
        }
        // Debuggable builds carry FLAG_DEBUGGABLE, so its absence counts as release.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * 当前连接的Wi-Fi名称（不带引号）
     */
    public static String getSsid() {
        WifiInfo info = getWifiInfo();
        // Returns an empty string when there is no connection info or SSID.
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    public static String getPhoneIp() {
        WifiInfo info = getWifiInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    private static WifiInfo getWifiInfo() {
        // Uses the application context to get the Wi-Fi service.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    /**
     * 取出字符串中的数字，如 "uint16" -> "16"
     */
    public static String getNumbers(String content) {
        // Removes every non-digit anywhere in the string, so "a1b2" gives "12".
        return content == null ? "" : content.replaceAll("[^0-9]", "");
    }
}
