/*
 * React Native module that reports whether Wi-Fi and BLE device discovery can run, and opens the
 * matching system settings. JS passes a list of discovery types to getPermissionStatus. For each
 * recognised type, it builds a nested map from the single-check methods below, with each flag as 1
 * or 0. JS can then pass a failing key to goSetting to open the screen that changes it. Which
 * permission is checked depends on the running API level. The checks are blocking synchronous
 * bridge methods, so they return values directly on the JS thread instead of through a promise.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.ixvizo.eu.common.util.SettingUtil;

public class OPAutoFindRN2NativeModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext mContext;
    public OPAutoFindRN2NativeModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
    }


    /**
     * These strings are both result-map keys and goSetting arguments, so a key JS reads as 0 can
     * be handed straight back to open its setting.
     */
    public static final String WIFI_ENABLE = "WIFI_ENABLE";
    public static final String GPS_ENABLE = "GPS_ENABLE";
    public static final String BLE_ENABLE = "BLE_ENABLE";
    public static final String ACCESS_FINE_LOCATION = "ACCESS_FINE_LOCATION";
    public static final String NEARBY_WIFI_DEVICES = "NEARBY_WIFI_DEVICES";
    public static final String BLUETOOTH_SCAN = "BLUETOOTH_SCAN";

    /**
     * The only entries getPermissionStatus recognises; each one also becomes a top-level key of
     * its result.
     */
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_BLE = "ble";


    /**
     * wifi必需开关
     * GPS定位开关
     * 访问微水位置权限
     * 允许访问nearby设备
     *
     * BLE 必需开关
     * 访问微水位置权限
     * 允许搜索nearby设备
     */

    @Override
    public String getName() {
        return "OPAutoFindRN2NativeModule";
    }

    /**
     * Example on API 33 with ["wifi","ble"]: the result is
     * {wifi:{WIFI_ENABLE,GPS_ENABLE,ACCESS_FINE_LOCATION,BLUETOOTH_SCAN},
     * ble:{BLE_ENABLE,BLUETOOTH_SCAN}}. A null or empty array returns an empty map, and unknown
     * entries are skipped. A repeated entry is computed again and overwrites the same key.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getPermissionStatus(ReadableArray readableArray) {
        WritableMap writableMap = new WritableNativeMap();
        if (readableArray == null || readableArray.size() <= 0) {
            return writableMap;
        }
        for (int i = 0; i < readableArray.size(); i++) {
            // A null entry would make the string switch throw NullPointerException, so every
            // element must be a non-null string.
            String key = readableArray.getString(i);
            switch (key) {
                case TYPE_BLE:
                    WritableMap ble = new WritableNativeMap();
                    ble.putInt(BLE_ENABLE, isBleEnabled() ? 1 : 0);
                    // From API 31, BLE scanning is governed by the BLUETOOTH_SCAN runtime
                    // permission. Earlier releases tie scanning to fine location instead.
                    if (Build.VERSION.SDK_INT >= 31) {
                        ble.putInt(BLUETOOTH_SCAN, checkBleFoundPermission() ? 1 : 0);
                    } else {
                        ble.putInt(ACCESS_FINE_LOCATION, checkLocationPermission() ? 1 : 0);
                    }
                    writableMap.putMap(TYPE_BLE, ble);
                    break;
                case TYPE_WIFI:
                    WritableMap wifi = new WritableNativeMap();
                    wifi.putInt(WIFI_ENABLE, isWiFiEnabled() ? 1 : 0);
                    wifi.putInt(GPS_ENABLE, isGPSEnabled() ? 1 : 0);
                    wifi.putInt(ACCESS_FINE_LOCATION, checkLocationPermission() ? 1 : 0);
                    // The API 33 guard keeps the TIRAMISU-only permission check from running on
                    // older releases, where the wifi map then has three keys.
                    if (Build.VERSION.SDK_INT >= 33) {
                        wifi.putInt(BLUETOOTH_SCAN, checkNearbyWifiDevicePermission() ? 1 : 0);
                    }
                    writableMap.putMap(TYPE_WIFI, wifi);
                    break;
            }

        }
        return writableMap;
    }

    @ReactMethod
    public void goSetting(String key) {
        // The three permission keys all open the same app permission screen, and each switch key
        // opens its own settings page. Any other key does nothing, and a null key throws
        // NullPointerException.
        switch (key) {
            case ACCESS_FINE_LOCATION:
                SettingUtil.openPermission(mContext);
                break;
            case BLUETOOTH_SCAN:
                SettingUtil.openPermission(mContext);
                break;
            case GPS_ENABLE:
                SettingUtil.openLocationSetting(mContext);
                break;
            case BLE_ENABLE:
                SettingUtil.openBleSetting(mContext);
                break;
            case WIFI_ENABLE:
                SettingUtil.openWifiSetting(mContext);
                break;
            case NEARBY_WIFI_DEVICES:
                SettingUtil.openPermission(mContext);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkNearbyWifiDevicePermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isGPSEnabled() {

        return SettingUtil.isGPSEnabled(mContext);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isBleEnabled() {

        return SettingUtil.isBleEnabled();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isWiFiEnabled() {

        return SettingUtil.isWiFiEnabled(mContext);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkLocationPermission() {

        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkBlePermission() {

        // Checks the legacy BLUETOOTH permission; getPermissionStatus does not consult this
        // method.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean checkBleFoundPermission() {
        // Below API 31 there is no runtime scan permission to hold, so the method reports true.
        // For example, on API 30 it returns true regardless of grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Promise variant, overloading the synchronous isWiFiEnabled(). It rejects when no WifiManager
     * is available. React Native registers one method per name, so JS reaches the synchronous one.
     */
    @RequiresPermission(Manifest.permission.ACCESS_WIFI_STATE)
    public void isWiFiEnabled(Promise promise) {
        // Failures in the service lookup reject the promise instead of throwing across the bridge.
        try {
            WifiManager wifiManager = (WifiManager) mContext
                    .getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null) {
                promise.resolve(wifiManager.isWifiEnabled());
            } else {
                promise.reject(new RuntimeException("获取wifiManager出错"));
            }
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void openWifiSettings() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // mContext is an application-level context, not an Activity, so the new-task flag is
        // required to start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
