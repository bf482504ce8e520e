/*
 * Watches Bluetooth adapter state changes while an activity holds the registration. When Bluetooth
 * turns off with a GATT link open, it stops scanning and GATT. It may also report failure code 903
 * to the current top GATT callback.
 */
package com.ixvizo.eu.util;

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

public class AppBoradCastReceiver {

    private SDKBroadCastReceiver sdkReceiver;

    /**
     * Each call creates a new receiver and registers it on the given activity for
     * ACTION_STATE_CHANGED only.
     */
    public void sdkRegisterReceiver(Activity activity) {
        sdkReceiver = new SDKBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(
                BluetoothAdapter.ACTION_STATE_CHANGED);//setting bluetooth 监听
        activity.registerReceiver(sdkReceiver, intentFilter);
    }

    /**
     * Unregisters from the same activity that registered; the field is left set after this call.
     */
    public void unSdkRegisterReceiver(Activity activity) {
        if (sdkReceiver != null)
            activity.unregisterReceiver(sdkReceiver);
    }

    public class SDKBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra gives 0, which is neither STATE_OFF (10) nor STATE_TURNING_OFF
                // (13), so it falls to default.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.d("Jas", "检测到蓝牙关闭");
                        // Nothing happens unless a GATT connection is reported; scanning is
                        // stopped before the GATT link.
                        if (new PublicManager().GET_IS_GATT_CONNECTED()) {
                            new PublicManager().SEND_STOP_SCAN();
                            new PublicManager().SEND_STOP_GATT();
                            // The 903 failure is skipped when the current target is 2, when there
                            // is no top callback, or when callbacks are blocked.
                            if (BusinessManager.getInstance().getCurrentTarget() != 2 && OPGATTAdapter.getInstance().getTopCallBack() != null && OPGATTAdapter.getInstance().isAllowCallBack()) {
                                LogUtils.d("jas", "gatt连接错误903=====3");
                                OPGATTAdapter.getInstance().getTopCallBack().onFail(903, null, null);
                                // Blocking callbacks after reporting keeps a following broadcast,
                                // such as STATE_OFF after STATE_TURNING_OFF, from reporting 903 a
                                // second time.
                                OPGATTAdapter.getInstance().setAllowCallBack(false);
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }
}
