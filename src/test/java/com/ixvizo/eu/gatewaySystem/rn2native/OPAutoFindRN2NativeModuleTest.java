/*
 * Checks the permission and radio queries and the settings shortcuts of OPAutoFindRN2NativeModule
 * against Robolectric's permission and Wi-Fi shadows. Each query is checked in both states:
 * permissions denied and then granted, Wi-Fi off and then on. Then goSetting is checked for
 * location and for the Bluetooth scan permission.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.ixvizo.eu.ShellTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The auto-find flows ask OPAutoFindRN2NativeModule which radios and permissions are in place and
 * open the settings page for what is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class OPAutoFindRN2NativeModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reportsPermissionsAndRadiosAndOpensTheirSettings() {
        // The React context has no activity, so the settings pages are started from the
        // application. That is why their intents are read from the application's shadow and need
        // FLAG_ACTIVITY_NEW_TASK.
        OPAutoFindRN2NativeModule autoFind = ShellTestSupport.module(ShellTestSupport.reactContext(null), OPAutoFindRN2NativeModule.class);

        assertFalse(autoFind.checkLocationPermission());
        assertFalse(autoFind.checkBleFoundPermission());
        // Granting both permissions through the application's shadow turns both checks true
        // without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN);
        assertTrue(autoFind.checkLocationPermission());
        assertTrue(autoFind.checkBleFoundPermission());

        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        assertFalse(autoFind.isWiFiEnabled());
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        assertTrue(autoFind.isWiFiEnabled());

        autoFind.goSetting(OPAutoFindRN2NativeModule.GPS_ENABLE);
        Intent location = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, location.getAction());
        assertTrue((location.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The Bluetooth-scan case opens the app's details settings page instead of a radio
        // settings page.
        autoFind.goSetting(OPAutoFindRN2NativeModule.BLUETOOTH_SCAN);
        Intent permission = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, permission.getAction());
        // The package URI points the details page at this app.
        assertEquals("package:" + app.getPackageName(), permission.getDataString());
    }
}
