/*
 * Holds the action names used for app-wide broadcast intents, plus a single shared instance that
 * sends intents through a Context stored by init. The Context is static and shared by all callers,
 * so init must run before the first sendBroadCast.
 */
package com.ixvizo.sdk.manger;

import android.content.Context;
import android.content.Intent;

public class BroadCastManager  {

    //发现广播
    public static final String ACTION_NOTIFY = "NOTIFY";
    //获取到广播
    public static final String ACTION_RSSI = "RSSI";
    //连接广播
    public static final String ACTION_CONNECT = "CONNECT";
    //下载广播
    public static final String ACTION_DOWNLOAD = "DOWNLOAD";


    public static final String ACTION_LOG_GET = "LOG_GET";

    // 接收到ota设备广播
    public static final String ACTION_OTA = "ota";

    // 链接ota广播
    public static final String ACTION_GATT_CONNECT = "GATT_CONNECT";
    //断开连接广播
    public static final String ACTION_GATT_DISCONNECT = "GATT_DISCONNECT";
    //重新连接广播
    public static final String ACTION_GATT_RETRY = "GATT_RETRY";

    // 发送ota固件广播
    public static final String ACTION_OTA_TRANS_FIREWARE = "OTA_TRANS_FIREWARE";

    public static final String ACTION_CONNECT_CHECKVERSION = "CONNECT_CHECKVERSION";
    //ota 进度广播
    public static final String ACTION_PROGRESS_DETAIL = "progress_detail";
    //ota 进度附加项目
    public static final String KEY_PROGRESS_DETAIL = "key_progress_detail";

    //通知后台主页刷新广播
    public static final String ACTION_BUSINESS_CHANGE = "BUSINESS_CHANGE";
    //APP离线自动化开始规则
    public static final String ACTION_REPLACE_PARAM = "replace_param_start";
    public static final String ACTION_REPLACE_SCENE = "replace_scene_start";
    //APP离线自动化开始成功
    public static final String ACTION_REPLACE_PARAM_SUCCESS = "replace_param_success";
    public static final String ACTION_REPLACE_PARAM_FAIL = "replace_param_fail";
    public static final String ACTION_REPLACE_SCENE_FAIL = "replace_scene_fail";

    private static BroadCastManager broadCastManager;
    /**
     * Starts as null and is replaced by each init call, so the last Context passed in is the one
     * every send uses.
     */
    private static Context mContext;

    private BroadCastManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; the instance
     * itself keeps no state of its own.
     */
    public static BroadCastManager getInstance() {
        if (broadCastManager == null) {
            synchronized (BroadCastManager.class) {
                if (broadCastManager == null) {
                    broadCastManager = new BroadCastManager();
                }
            }
        }
        return broadCastManager;
    }

    /**
     * This is static and does not need getInstance first, so it can be called early, for example
     * during app startup.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Throws a NullPointerException if init has never been called, because mContext would still be
     * null.
     */
    public void sendBroadCast(Intent intent) {
        mContext.sendBroadcast(intent);
    }
}
