/*
 * Adds a receiver for "progress_detail" broadcasts on top of the "NOTIFY" receiver that
 * BaseDeviceNotifyActivity registers. Each progress broadcast's "key_progress_detail" string is
 * passed to broadCastReceiveProgress, which the subclass implements. initView registers the
 * receiver and onDestroy unregisters it.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * can init broadcast easily
 */

public abstract class BaseBroadcastProgressActivity extends BaseDeviceNotifyActivity {

    /**
     * This receiver is separate from the parent's, which has its own field and handles NOTIFY.
     */
    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        // super.initView registers the parent's NOTIFY receiver first; this class then registers
        // its own receiver for progress_detail.
        super.initView();
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("progress_detail");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // This class unregisters its own receiver, and super.onDestroy then unregisters the
        // parent's.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected abstract void broadCastReceiveProgress(String progress);

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                String cmd = intent.getStringExtra("key_progress_detail");
                broadCastReceiveProgress(cmd);
            }
        }
    }
}
