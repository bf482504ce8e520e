/*
 * Registers a receiver for the "progress_detail" broadcast when the view is set up and removes it
 * in onDestroy, handing each matching broadcast's "key_progress_detail" string to the subclass.
 * initView must run before onDestroy so there is a receiver to unregister.
 */
package com.ixvizo.eu.aty.scene.panel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvizo.eu.aty.base.BaseEuActivity;

public abstract class BaseSceneBroadcastActivity extends BaseEuActivity {
    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        super.initView();
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("progress_detail");
        registerReceiver(receiver, filter);
    }

    /**
     * Called on the main thread with the extra's text, which is null when the broadcast carried no
     * such extra.
     */
    protected abstract void broadCastReceiveProgress(String detail);

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                //接受progress信息
                broadCastReceiveProgress(intent.getStringExtra("key_progress_detail"));
            }
        }
    }
}
