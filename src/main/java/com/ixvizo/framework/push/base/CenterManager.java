/*
 * Routes push events to the app as a private broadcast and keeps registration ids. init stores the
 * context and registers an IxvizoBasePushReceiver for RECEIVER_ACTION with the package name as
 * category. sendBroadCast builds the matching intent, and the default PushListener calls it for
 * each of its three events with the matching ActionType. Push type and token persist through
 * DataManager, while the brand and JPush ids live in static fields.
 */
package com.ixvizo.framework.push.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.ixvizo.framework.push.IxvizoBasePushReceiver;
import com.ixvizo.framework.push.PushNotificationMessage;
import com.ixvizo.framework.push.base.utils.DataManager;
import com.ixvizo.framework.push.base.utils.LogUtil;
import com.ixvizo.framework.push.listener.PushListener;

public class CenterManager {
    //推送类型
    public static final String PUSH_TYPE = "ixvizo_push_type";
    public static final String PUSH_TOKEN = "ixvizo_push_token";

    //参数
    public static final String EXTRA_PARAMS = "notificationExtras";//透传的参数
    public static final String EXTRA_XIAOMI_PARAMS = "key_message";//小米的参数
    public static final String RECEIVER_ACTION = "com.ixvizo.push.intent.RECEIVE_MESSAGE";
    public static String jPushRegisterId;
    public static String pushBrandRegisterId;
    public static final String USER_ID = "USER_ID";
    public static final String KEY_REGISTER_ID = "KEY_REGISTER_ID";
    /**
     * Codes stored under PUSH_TYPE by initRegisterId; getPushType returns 0 when nothing was
     * stored, which reads the same as TYPE_JPUSH.
     */
    public static final int TYPE_JPUSH = 0;//极光推送
    public static final int TYPE_HUAWEI = 1;//华为
    public static final int TYPE_XIAOMI = 2;//小米
    public static final int TYPE_OPPO = 3;//OPPO
    public static final int TYPE_VIVO = 4;//VIVO
    public static final int TYPE_MEIZU = 5;//MEIZU
    public static final int TYPE_HUASUO = 6;//华硕
    public static final int TYPE_FCM = 7;//FCM


    /**
     * Written only by setPushType and initBrandRegisterId; getPushType reads the stored int, not
     * this string.
     */
    private String pushType;
    private boolean isInDebugMode;
    private Context context;

    private int badgeNumber;//角标

    public static int delay;//延迟


    private CenterManager() {

    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CenterManager instance = new CenterManager();

    /**
     * Needs init to have set context first, otherwise getPackageName throws. Package and category
     * both match the filter registered in init, so the intent reaches that receiver inside this
     * app.
     */
    public void sendBroadCast(PushNotificationMessage pushNotificationMessage, String actionType) {

        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(RECEIVER_ACTION);
        intent.addCategory(context.getPackageName());
        intent.putExtra("actionType", actionType);
        intent.putExtra("pushNotificationMessage", pushNotificationMessage);
        // 发送广播，由本应用注册的OppleBasePushReceiver接收
        context.sendBroadcast(intent);
    }

    /**
     * 推送事件监听
     */
    private PushListener pushListener = new PushListener() {

        // Each default callback logs and rebroadcasts; setPushListener replaces the whole object,
        // so these broadcasts stop unless the new listener sends them itself.
        @Override
        public void onMessage(Context context, PushNotificationMessage pushNotificationMessage) {
            // A null message throws here, before any broadcast is sent.
            LogUtil.d("CenterManager ---- onMessage-->", pushNotificationMessage.toString());
            sendBroadCast(pushNotificationMessage, ActionType.ON_MESSAGE);
        }

        @Override
        public void onNotifyMessageOpened(Context context, PushNotificationMessage pushNotificationMessage) {
            LogUtil.d("CenterManager ---- onNotifyMessageOpened-->", pushNotificationMessage.toString());
            sendBroadCast(pushNotificationMessage, ActionType.ON_NOTIFY_MESSAGE_OPENED);
        }

        @Override
        public void onNotifyMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
            LogUtil.d("CenterManager ---- onNotifyMessageArrived-->", pushNotificationMessage.toString());
            sendBroadCast(pushNotificationMessage, ActionType.ON_NOTIFY_MESSAGE_ARRIVED);
        }

    };

    /**
     * 获取单例
     *
     * @return
     */
    public static CenterManager getInstance() {
        return instance;
    }

    /**
     * Must run before sendBroadCast, DataManager or PushUtil are used. Each call registers one
     * more receiver, so calling it twice makes every broadcast arrive twice.
     */
    public void init(Context context, boolean isInDebugMode) {
        this.context = context;
        this.isInDebugMode = isInDebugMode;
        IntentFilter myIntentFilter = new IntentFilter(RECEIVER_ACTION);
        myIntentFilter.addCategory(context.getPackageName());
        IxvizoBasePushReceiver pushReceiver = new IxvizoBasePushReceiver();
        // From API 33 the flagged overload registers the receiver as not exported, so other apps
        // cannot send to it; older versions lack that parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(pushReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(pushReceiver, myIntentFilter);
        }
    }


    /**
     * 设置推送监听
     *
     * @param pushListener
     */
    public void setPushListener(PushListener pushListener) {
        this.pushListener = pushListener;
    }

    /**
     * 获取推送监听
     *
     * @return
     */
    public PushListener getPushListener() {
        return this.pushListener;
    }

    /**
     * 获取当前上下文
     *
     * @return
     */
    public Context getContext() {
        return this.context;
    }


    public void setPushType(String pushMessage) {
        this.pushType = pushMessage;
    }

    /**
     * 设置推送品牌型号
     */
    public void initBrandRegisterId(String registerId, String pushType) {
        // Kept in memory only, unlike initRegisterId, which also persists the token.
        this.pushBrandRegisterId = registerId;//品牌id
        setPushType(pushType);
    }

    /**
     * 注册RegisterId
     */
    public void initRegisterId(int type, String registerId) {
        this.pushBrandRegisterId = registerId;//品牌id
        // The first DataManager access opens its preferences file through getContext, so init must
        // already have run.
        DataManager.getInstance().putInt(PUSH_TYPE, type);
        DataManager.getInstance().putString(PUSH_TOKEN, registerId);
    }

    /**
     * 获取推送类型
     */
    public int getPushType() {
        return DataManager.getInstance().getInt(PUSH_TYPE);
    }


    /**
     * 获取品牌RegisterId
     */
    public String getPushToken() {
        return DataManager.getInstance().getString(PUSH_TOKEN);
    }

    /**
     * 设置极光RegisterId
     */
    public void initJPushRegisterId(String registerId) {
        this.jPushRegisterId = registerId;//JPushid
    }

    /**
     * Held until replaced; showLog uses it to show a dialog, and with null showLog only logs.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;

    }

    //展示日志
    public void showLog(final String data) {
        // The dialog is built later on the UI thread, so errors inside run() escape this catch;
        // only posting and logging are covered.
        try {
            if (activity != null) {
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(data);
                        builder.setPositiveButton("确定", null);

                        builder.show();
                    }
                });

            }
            Log.d("push=====", data);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
