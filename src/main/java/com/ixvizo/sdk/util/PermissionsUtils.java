/*
 * Requests runtime permissions through RxPermissions, reports whether location and Wi-Fi are
 * switched on, and opens the matching system settings pages. checkPermissions turns one combined
 * grant result into success or fail on a Callback. The check methods return booleans, so a caller
 * can ask first and open a settings page only when the answer is false.
 */
package com.ixvizo.sdk.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvizo.questionfeedback.view.imagepicker.utils.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionsUtils {


    /**
     * A wider set than PERMISSIONS: the same two location permissions plus storage and camera.
     */
    public static String[] permissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Location permissions for Bluetooth scanning before Android 12 (API 31), and the Bluetooth
     * runtime permissions from Android 12 on.
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * From Android 12 on, fine location is still asked for alongside the Bluetooth scan and
     * connect permissions; PERMISSIONS_BLE_S leaves it out.
     */
    public static String[] PERMISSIONS_S = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * The same array object as PERMISSIONS, so writing an element through either name changes
     * both.
     */
    public static String[] PERMISSIONS_BLE = PERMISSIONS;
    public static String[] PERMISSIONS_BLE_S = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    public static void checkPermissions(String[] permissions, final Activity activity, final Callback callback) {
        // The wrapper is built on the given activity, which must be alive to show the system
        // permission dialogs.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // request emits one Boolean for the whole array, so a single denial among several grants
        // still leads to fail.
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // callback is dereferenced in both branches, so it must not be null.
                if (aBoolean) {
                    // All requested permissions are granted

                    LogUtils.d("tove", "获取到权限");
                    callback.success();
                } else {
                    // At least one permission is denied
                    LogUtils.d("tove", "没有权限");

                    callback.fail();
                }
            }
        });
    }



    public static boolean checkGpsServer(Context mContext) {
        boolean hasAvailable = false;

        // Starts at 0, the value of LOCATION_MODE_OFF, so a missing setting is reported as
        // location being off.
        int locationMode = 0;
        String locationProviders;

        // From API 19 the location mode is read; older systems only offer the list of allowed
        // providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            hasAvailable = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
        } else {

            //获取当前允许的定位提供者,为空表示定位已关闭
            locationProviders = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            hasAvailable = !TextUtils.isEmpty(locationProviders);

        }


        return hasAvailable;
    }

    public static void openGpsServerSetPage(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Opens this app's page in the system settings, where permissions can be granted.
     */
    public static void goPermissionSet(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:<name>" URI, which makes the details page open for this app rather
        // than for another one.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean checkWifiIsEnable(Context mContext) {

        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        // When the Wi-Fi service cannot be obtained, Wi-Fi is reported as disabled instead of
        // throwing.
        if (wm != null) {
            return wm.isWifiEnabled();
        }
        return false;
    }


    public static void openWifiSetPage(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    public interface Callback {

        void success();

        void fail();
    }
}
