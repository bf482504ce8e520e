/*
 * Listens for "progress_detail" broadcasts while the activity is alive and hands each one's
 * "key_progress_detail" string to the subclass. The receiver is registered in initView and
 * unregistered in onDestroy, so initView must run before onDestroy.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;

public abstract class BaseSceneBroadcastActivity extends BaseEuActivity {
    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        super.initView();
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("progress_detail");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    //接收广播的进度
    protected abstract void broadCastReceiveProgress(String progress);

    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra yields null when the sender put no such extra, so subclasses can
            // receive a null progress.
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                broadCastReceiveProgress(intent.getStringExtra("key_progress_detail"));
            }
        }
    }
}
