/*
 * Base receiver for push events. It reads a PushNotificationMessage from the
 * "pushNotificationMessage" extra and routes it, by the "actionType" extra, to one of three empty
 * hooks that subclasses override.
 */
package com.ixvizo.framework.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IxvizoBasePushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message  = intent.getParcelableExtra("pushNotificationMessage");
        String actionType = intent.getStringExtra("actionType");
        // Only the three listed action strings are accepted; any other value throws
        // IllegalStateException.
        switch (actionType) {
            case "onMessage":
                onMessage(context,message);
                break;
            case "onNotifyMessageArrived":
                onNotifyMessageArrived(context,message);
                break;
            case "onNotifyMessageOpened":
                onNotifyMessageOpened(context,message);
                break;
            default:
                throw new IllegalStateException("Unexpected action value: " + actionType);
        }

    }

    /**
     * 处理消息回调
     */
    public void onMessage(Context context, PushNotificationMessage message) {

    }

    /**
     * 通知消息到达
     */
    public void onNotifyMessageArrived(Context context, PushNotificationMessage message) {

    }

    /**
     * 通知消息被点击打开
     */
    public void onNotifyMessageOpened(Context context, PushNotificationMessage message) {

    }

}
