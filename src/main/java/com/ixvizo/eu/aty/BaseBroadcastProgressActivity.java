/*
 * Adds a receiver for "progress_detail" broadcasts on top of the NOTIFY handling of
 * BaseDeviceNotifyActivity. It registers in initView after the parent's setup and unregisters in
 * onDestroy. Each broadcast hands its key_progress_detail string to the subclass's
 * broadCastReceiveProgress.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 带有广播接收更新进度方法的界面基类
 */
public abstract class BaseBroadcastProgressActivity extends BaseDeviceNotifyActivity {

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
        // Android throws if this receiver was never registered, so initView must have run before
        // the screen is destroyed.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 广播接收更新进度方法
     */
    @Override
    protected abstract void broadCastReceiveProgress(String progressDetail);

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compared without case, and the extra is passed on as is, which is null when the
            // broadcast has none.
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                String progressDetail = intent.getStringExtra("key_progress_detail");
                broadCastReceiveProgress(progressDetail);
            }
        }
    }

}
