/*
 * A React Native module that relays app foreground and background broadcasts to JavaScript. The
 * constructor registers a receiver for ActivityLifeCycleListener's action. Each broadcast's state
 * string is then emitted as the eventName of an AppCycle event while a React instance is active.
 * invalidate unregisters the receiver when the module is torn down.
 */
package com.ixvizo.oprnbase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class OPRNContainerLifeCycle extends ReactContextBaseJavaModule {
    public static final String TAG = "TAG";

    private ReactApplicationContext mContext;

    private BroadcastReceiver mReceiver;

    public OPRNContainerLifeCycle(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
        registerAppState();
    }

    private void registerAppState() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActivityLifeCycleListener.ACTION_APP_STATE);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The value stored under KEY_STATE, such as the app-background event name. It is
                // null if the sender left it out.
                String state = intent.getStringExtra(ActivityLifeCycleListener.KEY_STATE);
                Log.d(TAG, "====>AppState:" + state);
                WritableNativeMap body = new WritableNativeMap();
                body.putString("eventName", state);
                // Broadcasts that arrive while no React instance is active are dropped, not
                // queued.
                if (mContext.hasActiveReactInstance()) {
                    Log.d(TAG, "====>AppState: rn install");
                    //将广播中的state作为事件转发给RN
                    mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(IxvizoEventEmitter.OPRN2NativeEventAppLifeCycle, body);
                }
            }
        };
        mContext.registerReceiver(mReceiver, intentFilter);
    }

    @Override
    public void invalidate() {
        // The null check and reset make a second invalidate do nothing, instead of unregistering a
        // receiver that is no longer registered, which throws.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.invalidate();
    }

    @Override
    public String getName() {
        // The name JavaScript uses to find this module among the native modules.
        return "OPRNContainerLifeCycle";
    }
}
