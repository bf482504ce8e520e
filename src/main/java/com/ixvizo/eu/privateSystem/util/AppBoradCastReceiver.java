/*
 * Registers a receiver for Bluetooth adapter state changes on an Activity. When the adapter turns
 * off while a GATT link is up, it stops scanning and the GATT connection and reports failure code
 * 903 to the current top callback. Register and unregister must use the same Activity, and the
 * receiver is kept in a single field.
 */
package com.ixvizo.eu.privateSystem.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

/**
 * App自定义的广播
 */
public class AppBoradCastReceiver {

    private SDKBroadCastReceiver sdkReceiver;

    /**
     * @explain SDK相关广播
     * @param context
     */
    public void sdkRegisterReceiver(Activity context){
        // Each call replaces the stored receiver, so only the latest registration can be undone
        // here.
        sdkReceiver = new SDKBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(sdkReceiver, intentFilter);
    }

    /**
     * @explain 解注册SDK相关广播
     * @param context
     */
    public void unSdkRegisterReceiver(Activity context){
        // Does nothing if sdkRegisterReceiver was never called.
        if(sdkReceiver!=null){
            context.unregisterReceiver(sdkReceiver);
        }
    }

    /**
     * @explain SDK广播
     */
    public class SDKBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // The default of 0, used when the extra is missing, matches neither state, so such
                // an intent is ignored.
                if(blueState == BluetoothAdapter.STATE_TURNING_OFF || blueState == BluetoothAdapter.STATE_OFF){//屏蔽中间状态
                    LogUtils.d("Jas","检测到蓝牙关闭");
                    if (new PublicManager().GET_IS_GATT_CONNECTED()) {
                        new PublicManager().SEND_STOP_SCAN();
                        new PublicManager().SEND_STOP_GATT();
                        // The failure is reported only outside pairing, and only when a top
                        // callback exists and callbacks are allowed.
                        if(BusinessManager.getInstance().getCurrentTarget()!= BusinessManager.TARGET_PAIR&&OPGATTAdapter.getInstance().getTopCallBack()!=null&&OPGATTAdapter.getInstance().isAllowCallBack())
                        {
                            LogUtils.d("jas","gatt连接错误903=====3");
                            OPGATTAdapter.getInstance().getTopCallBack().onFail(903,null,null);
                            // Turning callbacks off keeps 903 from being reported twice, since
                            // both TURNING_OFF and OFF pass the state check above.
                            OPGATTAdapter.getInstance().setAllowCallBack(false);
                        }
                    }
                }
            }
        }
    }

}
