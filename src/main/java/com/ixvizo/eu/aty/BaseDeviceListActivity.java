/*
 * Base class for pull-to-refresh recycler screens that also listen for "NOTIFY" and
 * "progress_detail" broadcasts. The receiver registers in initView after the parent's views are
 * built and unregisters in onDestroy. Each action goes to its own abstract hook, and the progress
 * text is read from key_progress_detail. A pull-to-refresh is forwarded to the subclass's
 * dropRefresh.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 带有广播接收更新进度和已读未读消息方法的带下拉刷新的recycleview界面基类
 */
public abstract class BaseDeviceListActivity extends BaseRecyclerViewActivity {

    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        super.initView();
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFY");
        intentFilter.addAction("progress_detail");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void recyclerViewRefresh() {
        dropRefresh();
    }

    @Override
    protected void onDestroy() {
        // Unregistering must match the registration in initView, or Android throws when the screen
        // is destroyed.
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

    /**
     * 下拉刷新处理方法
     */
    protected abstract void dropRefresh();

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The two checks are independent rather than else-if, but any one intent carries a
            // single action, so at most one hook runs.
            if (intent.getAction().equalsIgnoreCase("NOTIFY")) {
                broadCastReceiveNotify(intent);
            }
            if (intent.getAction().equalsIgnoreCase("progress_detail")) {
                // getStringExtra gives null when the broadcast has no such extra, and subclasses
                // receive that null as is.
                String progressDetail = intent.getStringExtra("key_progress_detail");
                broadCastReceiveProgress(progressDetail);
            }
        }
    }
}
