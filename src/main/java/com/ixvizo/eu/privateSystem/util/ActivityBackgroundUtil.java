/*
 * Counts down 15 minutes and, if the public static IS_BACKGROUND flag is true when time runs out,
 * finishes the app's activities, broadcasts an exit tag through the held Activity and ends the
 * process. Callers pair startTimer with cancelTimer. This class only reads the flag and never
 * writes it.
 */
package com.ixvizo.eu.privateSystem.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;

/**
 * 实现后台15分钟后退出APP，并重启APP
 */
public class ActivityBackgroundUtil{

    /**
     * 15 × 60 × 1000 = 900,000 ms, used both as the countdown length and as the tick interval.
     */
    private static final int BACKGROUND_MAX_TIME = 15*60*1000;
    private MyCountDownTimer timer;
    //是否进入后台
    public static boolean IS_BACKGROUND = false;
    private Activity activity;

    public ActivityBackgroundUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * 开始计时
     */
    public void startTimer(){
        int currentBusiness = new PublicManager().GET_CURRENT_BUSINESS();
        // For business values 10 and 11 no timer is created or started, and the call only logs.
        if(currentBusiness==10 || currentBusiness==11){
            LogUtils.d("liu_time","OAT");
        }else{
            if(timer==null){
                // The timer is built lazily and then reused. onTick is empty, so only onFinish
                // does any work.
                timer = new MyCountDownTimer(BACKGROUND_MAX_TIME,BACKGROUND_MAX_TIME);
            }
            LogUtils.d("liu_time","开始计时，15分钟后退出APP");
            // Calling start again on a running timer restarts the full 15 minutes.
            timer.start();
        }

    }
    /**
     * 取消计时
     */
    public void cancelTimer(){
        if(timer!=null){
            timer.cancel();
            // Dropping the reference makes the next startTimer build a fresh timer.
            timer = null;
        }

    }

    public class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtils.d("liu_time","time---onFinish()");
            // The timer is cleared first, so a later startTimer creates a new one even when the
            // exit path below is skipped.
            cancelTimer();
            LogUtils.d("liu_time","IS_BACKGROUND---"+IS_BACKGROUND);
            if(IS_BACKGROUND){
                // The exit runs in this order: close the tracked activities, send the EXIT_APP
                // broadcast, then end the process.
                ActivityStackControlUtil.finishProgram();
                Intent intent = new Intent();
                intent.setAction("clue.com.renvinix.datachange.broadcast.BroadcastAction");
                Bundle bundle = new Bundle();
                bundle.putInt("tag",BroadTag.EXIT_APP);
                intent.putExtras(bundle);
                activity.sendBroadcast(intent);
                LogUtils.d("liu_time","activity---结束");

                if(IS_BACKGROUND){
                    LogUtils.d("liu_time","System.exit(0)");
                    System.exit(0);
                }else{
                    // This branch launches the package's launcher activity from the application
                    // context with CLEAR_TOP.
                    LogUtils.d("liu_time","重启APP");
                    Intent launchIntent = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.getApplicationContext().startActivity(launchIntent);
                }
            }
        }
    }
}
