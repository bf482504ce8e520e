/*
 * Singleton entry point for push. init builds a PushHelper and swallows any Throwable;
 * getPushToken and getPushBrand forward to that helper. initJiPush is a separate path that
 * configures the JPushInterface library directly.
 */
package com.ixvizo.framework.push;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

public class PushManager {
    private static PushManager instance = new PushManager();
    private PushHelper pushHelper;

    private int badgeNumber;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * 初始化推送
     */
    public void init(Application application, boolean isDebug) {
        try {
            // On any Throwable the trace is printed and pushHelper keeps its previous value, which
            // is null before the first successful init.
            this.pushHelper = new PushHelper(application, isDebug);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    public void initJiPush(Context context, boolean isDebug) {
        // Both this call and setDebugMode come before JPushInterface.init.
        JCollectionAuth.setAuth(context, true);
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
        Log.d("Push", "reg id:" + JPushInterface.getRegistrationID(context));

    }


    public void setLocalBadgeNumber(Context context, int badgeNumber) {
        this.badgeNumber = badgeNumber;
    }

    public void clearBadgeNumber() {
    }


    public String getPushToken() {
        // Precondition: init must have completed without throwing; otherwise pushHelper is null
        // here.
        return pushHelper.getPushToken();
    }

    public int getPushBrand() {
        return pushHelper.getPushBrand();
    }


}
