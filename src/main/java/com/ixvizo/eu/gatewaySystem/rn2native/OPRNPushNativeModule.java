/*
 * Bridges the push framework and login state between native code and React Native. JS calls
 * registerNotificationManager to install a static listener that PushReceiver invokes. Each
 * callback wraps the message as JSON with a MessageType and emits it on the single
 * "com.ixvizo.smarthome.push.event" channel. Other methods return the push token and notification
 * status, and fetch-and-clear the message held by PushMessageContentActivity. They also keep the
 * login token, cloud id and project code in shared preferences, which PushReceiver reads when a
 * notification is tapped. The React context is a static field set by the latest constructor.
 */
package com.ixvizo.eu.gatewaySystem.rn2native;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.ixvizo.eu.gatewaySystem.push.pushmessage.PushMessageContentActivity;
import com.ixvizo.framework.push.PushManager;
import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.framework.push.base.utils.LogUtil;
import com.ixvizo.framework.push.base.utils.NotificationUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.HashMap;

public class OPRNPushNativeModule extends ReactContextBaseJavaModule {

    //声明接收RN方通过NativeModules.OPRNPushNativeModule.registerNotificationManage 接口进行的接收监听事件的名称
    private static final String IXVIZO_PUSH_ON_MESSAGE = "com.ixvizo.smarthome.push.message";
    /**
     * These values reach JS only as the MessageType field of the single push event, which is how
     * JS tells message, click and arrival apart.
     */
    private static final String IXVIZO_PUSH_ON_MESSAGE_CLICKED = "com.ixvizo.smarthome.push.clicked";
    private static final String IXVIZO_PUSH_ON_MESSAGE_ARRIVED = "com.ixvizo.smarthome.push.arrived";

    public static final String IXVIZO_MSG_OPEN_KEY = "com.ixvizo.smarthome.push.notificationOpen";
    public static final String IXVIZO_MSG_READED_KEY = "com.ixvizo.smarthome.push.messageRead";

    /**
     * PushReceiver reads this same key by its literal string, so the two must change together or
     * its login check stops matching.
     */
    public static final String IXVIZO_LOGIN_TOKEN = "smartHome_login_token";
    public static final String IXVIZO_LOGIN_UCLOUDID = "smartHome_user_uCloudId";

    public static final String KEY_IXVIZO_PROJECT_CODE = "smartHome_project_code";

    //本应用进行数据传输的事件名称 JS端NativeEventEmitter addListener监听事件
    private static final String IXVIZO_PUSH_EVENT = "com.ixvizo.smarthome.push.event";
    private static final String TAG = "OPRNPushNativeModule";
    /**
     * Static, so the static listener and getReactContext can reach it without a module instance;
     * each new module instance replaces it.
     */
    private static ReactApplicationContext mContext;

    public static ReactApplicationContext getReactContext() {
        return mContext;
    }



    public OPRNPushNativeModule(ReactApplicationContext context) {
        mContext = context;
    }

    @Override
    public String getName() {
        return TAG;  //注意：必须用该方法，才能在RN代码中用NativeModules获取模块，否则无法获取
    }

    /**
     * 接口 JS调用， 获取客户端推送token {PushToken} 信息，返回JSON 字符串
     * @param promise
     */
    @ReactMethod
    public void getPushToken(Promise promise) {

        int mPushBrand = PushManager.getInstance().getPushBrand();
        String mPushToken = PushManager.getInstance().getPushToken();

        JSONObject mJSONObject = new JSONObject();
        try {
            // The promise resolves with a JSON string, not a map, so JS has to parse it; Platform
            // is fixed at 0 and the production flag at true on this side.
            mJSONObject.put("RegistrationId", mPushToken);
            mJSONObject.put("PushPlugin", mPushBrand);
            mJSONObject.put("Platform", 0);
            mJSONObject.put("IsIosProducttion", true);
            promise.resolve(mJSONObject.toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
            promise.reject(exception.getMessage());
        }

    }

    /**
     * 注册本地Native推送消息的监听服务
     */
    @ReactMethod
    public void registerNotificationManager() {

        // Each call replaces any earlier listener. The callbacks emit through the static context,
        // so they follow whichever React context was created last.
        handNotificationListener = new HandNotificationListener(){

            @Override
            public void onMessage(PushNotificationMessage pushMessage) {
                LogUtil.d("registerNotificationManager", IXVIZO_PUSH_ON_MESSAGE);
                sendPushEventToRn(IXVIZO_PUSH_ON_MESSAGE, pushMessage);
            }

            @Override
            public void onMessageClicked(PushNotificationMessage pushNotificationMessage) {
                LogUtil.d("registerNotificationManager", IXVIZO_PUSH_ON_MESSAGE_CLICKED);
                sendPushEventToRn(IXVIZO_PUSH_ON_MESSAGE_CLICKED, pushNotificationMessage);
            }

            @Override
            public void onMessageArrived(PushNotificationMessage pushNotificationMessage) {
                LogUtil.d("registerNotificationManager", IXVIZO_PUSH_ON_MESSAGE_ARRIVED);
                sendPushEventToRn(IXVIZO_PUSH_ON_MESSAGE_ARRIVED, pushNotificationMessage);
            }

        };
    }

    //用于接收推送后的消息，传给RN层
    public static OPRNPushNativeModule.HandNotificationListener handNotificationListener;

    /**
     * PushReceiver calls onMessage for pass-through messages, onMessageArrived when a notification
     * is shown and onMessageClicked when it is tapped.
     */
    public interface HandNotificationListener{
        void onMessage(PushNotificationMessage pushNotificationMessage);
        void onMessageClicked(PushNotificationMessage pushNotificationMessage);
        void onMessageArrived(PushNotificationMessage pushNotificationMessage);
    }


    /**
     * 获取设备的消息通知开关是否是打开的
     * @param promise
     */
    @ReactMethod
    public void getDevicePushIsOpen(Promise promise) {
        // Resolves a plain boolean, which is true when notifications are enabled for the app.
        boolean state = NotificationUtil.isNotificationEnabled(mContext);
        try {
            promise.resolve(state);
        } catch (JSONException exception) {
            exception.printStackTrace();
            promise.reject(exception.getMessage());
        }
    }


    /**
     * 跳转手机自带消息通知设置页面
     */
    @ReactMethod
    public void gotoNotificationSetting() {
        NotificationUtil.gotoNotificationSetting(mContext);
    }

    /**
     * 获取点击通知消息过来的json字符串消息内容
     * @param promise
     */
    @ReactMethod
    public void getPushContent(Promise promise) {
        try {
            String message = null;
            Gson gson = new Gson();
            // This is a one-shot read: the static message is cleared after serialising, so a
            // second call, or a call with no tapped message, resolves null.
            if(PushMessageContentActivity.message != null){
                message = gson.toJson(PushMessageContentActivity.message);
                PushMessageContentActivity.message = null;
            }
            Log.d("hugebug--->", String.valueOf(message));

            promise.resolve(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @ReactMethod
    public void setIxvizoLoginToken(String token, Promise promise)  {
        try {
            Log.d("mira-------1212e---" , "token received");
            promise.resolve("OK");
        }catch (Exception e){
            Log.d("mira-------1212e---1--" , e.getMessage());
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void saveProjectCode(String projectCode, Promise promise) {
        // A null or empty project code leaves any stored code in place; the promise resolves "OK"
        // in both cases.
        if (!TextUtils.isEmpty(projectCode)) {
            LogUtils.d(TAG, projectCode);
            SPUtils.put(KEY_IXVIZO_PROJECT_CODE, projectCode);
        } else {
            LogUtils.d(TAG, "projectCode null");
        }
        promise.resolve("OK");
    }

    @ReactMethod
    public void clearProjectCode(Promise promise) {
        SPUtils.remove(KEY_IXVIZO_PROJECT_CODE);
        promise.resolve("OK");
    }

    // 空实现，不做任何处理
    @ReactMethod
    public void clearIxvizoLoginToken(Promise promise) {
    }

    final String KEY_TOKEN = "Token";
    final String KEY_U_CLOUD_ID = "UCloudId";
    @ReactMethod
    public void saveLoginInfo(ReadableMap readableMap, Promise promise)  {
        Log.d("saveLoginInfo-1212e---" , "save");
        // Only keys present in the map are written, and absent keys leave earlier values stored.
        // Example: {Token:"abc"} updates the token and keeps the cloud id. A non-string Token or
        // UCloudId value would throw ClassCastException.
        HashMap<String, Object> map = readableMap.toHashMap();
        if(map.containsKey(KEY_TOKEN)) {
            String token = (String) map.get(KEY_TOKEN);
            Log.d("saveLoginInfo-121---" , "token saved");
            SPUtils.put(IXVIZO_LOGIN_TOKEN, token);
        }

        if(map.containsKey(KEY_U_CLOUD_ID)) {
            String cloudId = (String) map.get(KEY_U_CLOUD_ID);
            Log.d("saveLoginInfo-12133---" , String.valueOf(cloudId));
            // A null cloud id is stored as an empty string, so later reads with an empty default
            // see the same value either way.
            SPUtils.put(IXVIZO_LOGIN_UCLOUDID, cloudId == null ? "" : cloudId);
        }
        promise.resolve("OK");
    }
    @ReactMethod
    public void clearLoginInfo() {
        // With the token removed, PushReceiver treats later taps as logged out and takes its
        // main-activity path.
        SPUtils.remove(IXVIZO_LOGIN_TOKEN);
        SPUtils.remove(IXVIZO_LOGIN_UCLOUDID);
        Log.d("saveLoginInfo-1212e---" , "clear");
    }

    /**
     * 接受到推送后传消息给RN
     * @param type
     * @param pushNotificationMessage
     */
    private void sendPushEventToRn(String type, PushNotificationMessage pushNotificationMessage) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MessageType",type);
        // MessageBody is itself a JSON string nested inside the outer JSON, so JS must parse
        // twice. Example:
        // {"MessageType":"com.ixvizo.smarthome.push.clicked","MessageBody":"{...}"}.
        jsonObject.put("MessageBody", JSON.toJSONString(pushNotificationMessage));
        // The payload is emitted as a string, not a map, and needs the static context to be set
        // with its JS side running.
        mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(IXVIZO_PUSH_EVENT, jsonObject.toString());
    }

    private void gotoRNView(String type, PushNotificationMessage jsonObject) {
        switch (type){
            case IXVIZO_MSG_READED_KEY:

                break;
            case IXVIZO_MSG_OPEN_KEY:
                break;
        }
    }

}
