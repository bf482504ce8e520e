/*
 * Bridges JPush broadcast callbacks into the app's own push abstraction. Each message callback
 * copies the SDK object's fields into a new PushNotificationMessage and hands it to the
 * PushListener held by the CenterManager singleton; if no listener is set, the message is only
 * logged or dropped. The two registration callbacks pass the JPush registration ID to
 * CenterManager.initRegisterId with a first argument of 0. onConnected does this only while
 * CenterManager.pushBrandRegisterId is empty, so it won't replace an ID already recorded, while
 * onRegister always passes it on. Every override calls super first.
 */
package com.ixvizo.framework.push.jiguang;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.framework.push.base.CenterManager;
import com.ixvizo.framework.push.base.utils.LogUtil;
import com.ixvizo.framework.push.listener.PushListener;

/**
 * JPush delivers its callbacks to this receiver, so it must be the receiver the SDK is configured
 * with.
 */
public class JGPushReceiver extends JPushMessageReceiver {

    private static final String TAG = JGPushReceiver.class.getSimpleName();

    /**
     * 透传消息
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        PushNotificationMessage pushNotificationMessage = new PushNotificationMessage();
        // A pass-through message carries only id, extras, text and title, so the other fields of
        // the converted message keep their defaults.
        pushNotificationMessage.msgId = customMessage.messageId;
        pushNotificationMessage.notificationExtras = customMessage.extra;
        pushNotificationMessage.notificationContent = customMessage.message;
        pushNotificationMessage.notificationTitle = customMessage.title;
        // The listener is looked up on every callback rather than cached, so one registered after
        // startup is still reached; when it is null the message is discarded.
        PushListener pushListener = CenterManager.getInstance().getPushListener();
        if (pushListener != null) {
            pushListener.onMessage(context, pushNotificationMessage);
        }
    }

    /**
     * 通知栏中通知消息点击
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtil.d(TAG, "[onConnected] --onNotifyMessageOpened-------" + notificationMessage);
        // Conversion happens before the listener check, so a copy is built even when nobody
        // receives it.
        PushNotificationMessage myNotificationMessage = getMyNotificationMessage(notificationMessage);
        PushListener pushListener = CenterManager.getInstance().getPushListener();
        if (pushListener != null) {
            pushListener.onNotifyMessageOpened(context,myNotificationMessage);
        }
    }

    /**
     * 通知栏中，通知消息到达
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        PushNotificationMessage myNotificationMessage = getMyNotificationMessage(notificationMessage);
        PushListener pushListener = CenterManager.getInstance().getPushListener();
        LogUtil.d(TAG, "[onConnected] --onNotifyMessageArrived-------" + notificationMessage);
        if (pushListener != null) {
            LogUtil.d(TAG, "[onConnected] --onNotifyMessageArrived--sendListener");
            pushListener.onNotifyMessageArrived(context,myNotificationMessage);
        }
    }


    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        // getRegistrationID is read straight from the SDK here, since the boolean alone doesn't
        // carry the ID.
        LogUtil.d(TAG, "[onConnected] " + isConnected + "-----" + JPushInterface.getRegistrationID(context));
        // TextUtils.isEmpty is true for both null and "", so any missing ID triggers a fill from
        // the SDK's current registration ID.
        if (TextUtils.isEmpty(CenterManager.pushBrandRegisterId)) {
            CenterManager.getInstance().initRegisterId(0, JPushInterface.getRegistrationID(context));
        }
    }

    /**
     * 获取极光推送 RegistrationId
     */
    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        LogUtil.d(TAG, "[onRegister--jpush--] " + s);
        // Unlike onConnected, this passes the new ID unconditionally, so a later registration
        // overwrites an earlier one.
        CenterManager.getInstance().initRegisterId(0, s);
    }

    /**
     * Field-by-field copy from the SDK type to the app type, so listeners never depend on JPush
     * classes; the SDK's _webPagePath lands in webPagePath.
     */
    private PushNotificationMessage getMyNotificationMessage(NotificationMessage notificationMessage) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.msgId = notificationMessage.msgId;
        message.context = notificationMessage.context;
        message.notificationContent = notificationMessage.notificationContent;
        message.notificationTitle = notificationMessage.notificationTitle;
        message.notificationSmallIcon = notificationMessage.notificationSmallIcon;
        message.notificationLargeIcon = notificationMessage.notificationLargeIcon;
        message.notificationBuilderId = notificationMessage.notificationBuilderId;
        message.notificationBigText = notificationMessage.notificationBigText;
        message.notificationBigPicPath = notificationMessage.notificationBigPicPath;
        message.notificationInbox = notificationMessage.notificationInbox;
        message.notificationPriority = notificationMessage.notificationPriority;
        message.notificationCategory = notificationMessage.notificationCategory;
        message.notificationId = notificationMessage.notificationId;
        message.notificationType = notificationMessage.notificationType;
        message.notificationChannelId = notificationMessage.notificationChannelId;
        message.webPagePath = notificationMessage._webPagePath;
        message.notificationExtras = notificationMessage.notificationExtras;
        return message;
    }
}
