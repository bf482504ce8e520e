/*
 * Reports whether GPS, Bluetooth and Wi-Fi are on and opens the matching system settings page;
 * each opener builds a settings Intent and hands it to open.
 */
package com.ixvizo.eu.common.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * 系统开关状态与设置页跳转
 */
public class SettingUtil {

    /**
     * 应用详情（权限）设置页
     */
    public static void openPermission(Context context) {
        // The package: URI selects this app's own details page, where its permissions can be
        // granted.
        open(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())));
    }

    public static void openLocationSetting(Context context) {
        open(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static void openBleSetting(Context context) {
        open(context, new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }

    public static void openWifiSetting(Context context) {
        open(context, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static boolean isGPSEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No location service gives false rather than an exception.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, which also reads as
        // disabled.
        return adapter != null && adapter.isEnabled();
    }

    public static boolean isWiFiEnabled(Context context) {
        // A missing Wi-Fi service reads as disabled.
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager != null && manager.isWifiEnabled();
    }

    /**
     * The callers pass the React context, which is no activity, so the page opens in a new task.
     */
    private static void open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
