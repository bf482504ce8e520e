/*
 * Relays push events from the base push receiver to the React Native side and decides which screen
 * a tapped notification opens. Each callback first runs the superclass handling, then forwards the
 * message to OPRNPushNativeModule.handNotificationListener. That static listener is set only once
 * JS has called registerNotificationManager. On a tap, the stored login token and whether an app
 * activity is open choose between two paths: start the main activity with the message kept in
 * shared preferences, or bring the app forward and open PushMessageContentActivity with the
 * message as an extra.
 */
package com.ixvizo.eu.gatewaySystem.push.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ixvizo.eu.gatewaySystem.main.OPGen2MainActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.PushMessageContentActivity;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.common.Constant;
import com.ixvizo.eu.gatewaySystem.rn2native.OPRNPushNativeModule;
import com.ixvizo.framework.push.IxvizoBasePushReceiver;
import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.framework.push.base.utils.LogUtil;
import com.ixvizo.framework.push.base.utils.PushUtil;
import com.ixvizo.sdk.util.JsonUtils;
import com.ixvizo.sdk.util.SPUtils;

public class PushReceiver extends IxvizoBasePushReceiver {

    private static final String TAG = "PushReceiver";

    @Override
    public void onMessage(Context context, PushNotificationMessage message) {
        super.onMessage(context,message);
        // The listener stays null until registerNotificationManager runs, so messages received
        // before JS registers are not passed on to RN.
        if (OPRNPushNativeModule.handNotificationListener != null) {
            OPRNPushNativeModule.handNotificationListener.onMessage(message);
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, PushNotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        if (OPRNPushNativeModule.handNotificationListener != null) {
            OPRNPushNativeModule.handNotificationListener.onMessageArrived(message);
        }
        LogUtil.d("CenterManager --SmartHomeReceiver-- onNotifyMessageArrived-->" , message.toString());
    }

    @Override
    public void onNotifyMessageOpened(Context context, PushNotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        if (OPRNPushNativeModule.handNotificationListener != null) {
            OPRNPushNativeModule.handNotificationListener.onMessageClicked(message);
        }
        Log.d("smartHomeReceiver------->" , message.toString());

        // This key is the same string as OPRNPushNativeModule.IXVIZO_LOGIN_TOKEN, which
        // saveLoginInfo writes and clearLoginInfo removes. An empty value means not logged in.
        String smartHome_login_token = (String)SPUtils.get("smartHome_login_token", "");
        Log.d("mira-------12322----" , "is here");
        // Either a missing token or no open activity takes the cold-start path. Example: the user
        // is logged in but the app was closed, so the token is non-empty, appActivityIsOpen() is
        // false, and the main activity starts.
        if(TextUtils.isEmpty(smartHome_login_token) || !PushUtil.appActivityIsOpen()){
            Intent mIntent = new Intent(context, OPGen2MainActivity.class);
            // The context here is the receiver's, not an Activity, and Android refuses
            // startActivity from a non-activity context unless FLAG_ACTIVITY_NEW_TASK is set.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
            // The intent to the main activity carries no extras, so on this path the JSON stored
            // under this key is the only copy of the tapped message.
            SPUtils.put("com.ixvizo.push.message.body", JsonUtils.EntityToJson(message));
            Log.d(TAG,"推送 保存消息至SP");
            return;
        }

        //已登录的情况
        Log.d("mira-------12322----" , "is here-----");
        // Logged in with an activity open: the task is brought to the front first, so the detail
        // screen opens over the running app.
        if(PushUtil.isAppAlive()){
            //已登录 App活着
            PushUtil.moveToFront();
        }
        Intent mIntent = new Intent(context, PushMessageContentActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra(Constant.KEY_MESSAGE_BODY, message);
        context.startActivity(mIntent);
    }
}
