/*
 * Base for screens that listen for device notifications. initView registers a receiver for the
 * "NOTIFY" action, and onDestroy unregisters it. Each received intent is passed to
 * broadCastReceiveNotify. Subclasses also implement broadCastReceiveProgress, which the receiver
 * calls for "progress_detail" intents.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;

/**
 * 默认监听通知的基类
 */

public abstract class BaseDeviceNotifyActivity extends BaseEuActivity {

    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        // super.initView runs first, then the receiver is registered; the two calls in onDestroy
        // come in the reverse order.
        super.initView();

        // 注册广播
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFY");
        // Only "NOTIFY" is added to this filter. BaseBroadcastProgressActivity registers a second
        // receiver that delivers "progress_detail".
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        super.initData();
        // 子页面自行实现
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    protected abstract void broadCastReceiveNotify(Intent intent);

    protected abstract void broadCastReceiveProgress(String cmd);

    /**
     * 广播接收者
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("NOTIFY")) {
                // The whole intent is passed on, so the subclass reads whatever extras the
                // notification carries.
                broadCastReceiveNotify(intent);
            }
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                String cmd = intent.getStringExtra("key_progress_detail");
                broadCastReceiveProgress(cmd);

            }
        }
    }
}
