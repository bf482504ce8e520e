/*
 * Turns Wi-Fi network-state broadcasts into a React Native event. The ReactApplicationContext it
 * is built with serves two purposes: it is used to query WifiManager and to reach the JS event
 * emitter. On a NETWORK_STATE_CHANGED broadcast whose NetworkInfo reports CONNECTED, it emits
 * "event.native.networkChange" with a two-element array. The first element is a map with SSID and
 * BSSID, and the second is a map with the device IP address.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.format.Formatter;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {


    /**
     * Used for system services and for emitting; emitting needs the JS side of this context to be
     * running.
     */
    private final ReactApplicationContext mContext;

    public NetworkConnectChangedReceiver(ReactApplicationContext context) {
        mContext = context;
    }

    /**
     * Sends through RCTDeviceEventEmitter, so any JS listener subscribed to eventName receives the
     * array as its payload.
     */
    public void sendEventToRn(String eventName, @Nullable WritableArray event) {
        mContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, event);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
        }

        /**
         * WIFI状态发生变化，而且只有当 WifiManager.EXTRA_NETWORK_INFO 状态为 connected下，
         * 才需要连接热点信息
         */
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Connection details come from the system at receive time, not from the broadcast
            // extras.
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (null != parcelableExtra) {
                //获取联网状态的NetWorkInfo对象
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;

                //获取联网状态
                NetworkInfo.State state = networkInfo.getState();

                //判断是否联网
                boolean isConnected = state == NetworkInfo.State.CONNECTED;
                if (isConnected) {
                    if (state == NetworkInfo.State.CONNECTED) {

                        WritableArray bundles = Arguments.createArray();
                        WritableMap map = Arguments.createMap();
                        // With a null wifiInfo the first map is still pushed, but empty, so JS
                        // gets two entries and cannot rely on SSID or BSSID being present.
                        if (wifiInfo != null) {
                            String ssid = wifiInfo.getSSID();
                            // Android wraps SSIDs that decode as UTF-8 in double quotes. For
                            // example, the raw value "\"HomeNet\"" becomes HomeNet, while an
                            // unquoted value is passed through as is.
                            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                                ssid = ssid.substring(1, ssid.length() - 1).trim();
                            }
                            map.putString("SSID", ssid);
                            map.putString("BSSID", wifiInfo.getBSSID());
                        }
                        WritableMap map1 = Arguments.createMap();
                        map1.putString("ip", getSelfIP());
                        // The order is fixed: index 0 holds the SSID/BSSID map and index 1 holds
                        // the ip map.
                        bundles.pushMap(map);
                        bundles.pushMap(map1);
                        sendEventToRn("event.native.networkChange", bundles);
                    }

                }
            }
        }
    }


    public String getSelfIP() {
        //获取wifi服务
        try {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            //获取ip
            int ipAddress = wifiManager.getDhcpInfo().ipAddress;
            return Formatter.formatIpAddress(ipAddress);
        } catch (Exception e) {
            return "";
        }
    }
}
