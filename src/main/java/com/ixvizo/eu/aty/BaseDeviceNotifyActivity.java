/*
 * Base screen that registers a receiver for "NOTIFY" broadcasts in initView and unregisters it in
 * onDestroy, passing each one to the subclass's broadCastReceiveNotify. The receiver also routes
 * "progress_detail" to broadCastReceiveProgress, but its filter holds only NOTIFY. Progress text
 * therefore arrives only when a subclass registers that action itself, as
 * BaseBroadcastProgressActivity does.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvizo.eu.aty.base.BaseEuActivity;

/**
 * 带有广播接收方法的界面基类
 */
public abstract class BaseDeviceNotifyActivity extends BaseEuActivity {
    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        super.initView();
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFY");
        // Registered after super.initView so the receiver exists only once the screen's views are
        // set up.
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        super.initData();
    }
    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, and it must pair with the registration in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * 广播接收消息已读未读方法
     */
    protected abstract void broadCastReceiveNotify(Intent intent);

    /**
     * 广播接收更新进度方法
     */
    protected abstract void broadCastReceiveProgress(String progressDetail);

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("NOTIFY")) {
                broadCastReceiveNotify(intent);
            }
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                String progressDetail = intent.getStringExtra("key_progress_detail");
                broadCastReceiveProgress(progressDetail);
            }
        }
    }
}
