/*
 * Counts the activities that are in the started state and sends an app-state broadcast whenever
 * that count leaves zero or returns to zero. startMonitorAppState must be called once, on the
 * application passed to the constructor, before any counting happens. After that,
 * onActivityStarted and onActivityStopped keep activityCount in step. Each broadcast carries the
 * ACTION_APP_STATE action and, under KEY_STATE, the app-active or app-background event name from
 * IxvizoEventEmitter, which OPRNContainerLifeCycle forwards to JavaScript.
 */
package com.ixvizo.oprnbase;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监听应用前后台切换，并以广播形式通知
 */
public class ActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks{

    /**
     * Number of activities between onStart and onStop. Zero means no activity is visible, and
     * isAppOnForeground reads it directly.
     */
    public final AtomicInteger activityCount = new AtomicInteger(0);
    private final Application mApplication;
    public static final String ACTION_APP_STATE = "com.ixvizo.app.state";
    public static final String KEY_STATE = "state";

    public ActivityLifeCycleListener(Application application) {
        mApplication = application;
    }

    public void startMonitorAppState() {
        // 在application上注册自身以监听activity生命周期的变化
        registerLifecycle(mApplication);
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * The check comes before the increment, so only the change from zero to one sends the
     * foreground broadcast. A second activity starting on top of the first sends nothing.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // 没有处于started状态的activity时，说明app从后台回到前台
        if (activityCount.get() == 0) {
            sendAppFourGround();
        }
        // 每启动一个activiy计数+1
        activityCount.incrementAndGet();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // 当activity被onstop的时候，我们就可以讲计数-1,，然后判断当前被stop的
        // 当前activiy是不是最后的一个activiy，如果是的话说明整个app都处于stop状态。
        int newCount = activityCount.decrementAndGet();
        // Only the change from one to zero broadcasts. For example, with two started activities
        // the first stop leaves 1 and stays silent.
        if (newCount == 0) {
            sendAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * True while at least one activity is started.
     */
    public boolean isAppOnForeground() {
        return activityCount.get() > 0;
    }

    /**
     * Both senders build a fresh intent with the same action and key and differ only in the state
     * value they put under KEY_STATE.
     */
    public void sendAppBackground() {
        Intent intent = new Intent();
        intent.setAction(ACTION_APP_STATE);
        intent.putExtra(KEY_STATE, IxvizoEventEmitter.OPRN2NativeEventAppBackground);
        mApplication.sendBroadcast(intent);
    }

    public void sendAppFourGround() {
        Intent intent = new Intent();
        intent.setAction(ACTION_APP_STATE);
        intent.putExtra(KEY_STATE, IxvizoEventEmitter.OPRN2NativeEventAppActive);
        mApplication.sendBroadcast(intent);
    }
}
