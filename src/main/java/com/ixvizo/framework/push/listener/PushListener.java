/*
 * Contract a push consumer implements to receive events already converted to
 * PushNotificationMessage: pass-through messages, notifications that arrived, and notifications
 * the user tapped.
 */
package com.ixvizo.framework.push.listener;

import android.content.Context;

import com.ixvizo.framework.push.PushNotificationMessage;

public interface PushListener {

    /**
     * 透传消息
     */
    void onMessage(Context context, PushNotificationMessage pushNotificationMessage);

    /**
     * 已经到达，但未打开
     */
    void onNotifyMessageArrived(Context context, PushNotificationMessage notificationMessage);

    /**
     * 已点击打开
     */
    void onNotifyMessageOpened(Context context, PushNotificationMessage notificationMessage);
}
