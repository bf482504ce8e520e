/*
 * Runs a single 15-minute countdown while the app is in the background. If the static
 * IS_BACKGROUND flag is still true when the countdown ends, it closes the activity stack,
 * broadcasts an exit tag and ends the process. startTimer and cancelTimer share the one timer
 * field: cancelling sets it to null, so the next start builds a fresh timer.
 */
package com.ixvizo.eu.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.ixvizo.eu.constant.BroadTag;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.ActivityStackControlUtil;

public class ActivityBackgroundUtil {
    private MyCountDownTimer timer;
    /**
     * 15 * 60 * 1000 = 900000 ms. It is passed as both the duration and the tick interval, and
     * onTick does nothing, so onFinish after 15 minutes is the only effect.
     */
    private static final int BACKGROUND_MAX_TIME = 15 * 60 * 1000;
    private Activity activity;
    /**
     * Read only inside onFinish, so its value at the 15-minute mark decides whether the app exits,
     * not its value when the timer started.
     */
    public static boolean IS_BACKGROUND = false;

    public ActivityBackgroundUtil(Activity activity) {
        this.activity = activity;
    }

    public void startTimer() {
        // Business code 10 or 11 returns before any timer is created or started.
        int bussiness = new PublicManager().GET_CURRENT_BUSINESS();

        // 10 和 11 为 OTA 升级业务，不计时
        if(bussiness == 10||bussiness == 11 ){
            LogUtils.d("liu_time", "OAT");
            return;
        }

        // A timer is built only when none exists, so repeated startTimer calls reuse the same
        // instance.
        if (timer == null) {
            timer = new MyCountDownTimer(BACKGROUND_MAX_TIME, BACKGROUND_MAX_TIME);
        }
        LogUtils.d("liu_time", "开始计时，15分钟后退出APP");
        timer.start();
    }

    public void cancelTimer() {
        // Setting the field to null after cancelling makes the next startTimer build a new timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Inner, non-static class, so onFinish can reach the outer activity and cancelTimer.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // cancelTimer runs first, so a later startTimer builds a new timer even if the process
            // keeps running.
            LogUtils.d("liu_time", "time---onFinish()");

            //退出程序，释放资源
            cancelTimer();
            LogUtils.d("liu_time", "IS_BACKGROUND---" + IS_BACKGROUND);
            // If the app came back to the foreground before expiry, the timer ends and nothing
            // else happens.
            if (IS_BACKGROUND) {
                ActivityStackControlUtil.finishProgram();
                Intent intent = new Intent();
                intent.setAction("clue.com.renvinix.datachange.broadcast.BroadcastAction");
                Bundle b = new Bundle();
                // Receivers of this action get the BroadTag.EXIT_APP value under the "tag" key of
                // the extras.
                b.putInt("tag", BroadTag.EXIT_APP);
                intent.putExtras(b);
                activity.sendBroadcast(intent);
                LogUtils.d("liu_time", "activity---结束");
                if (IS_BACKGROUND) {
                    LogUtils.d("liu_time", "System.exit(0)");
                    System.exit(0);
                } else {
                    LogUtils.d("liu_time", "重启APP");
                    Intent i = activity.getApplicationContext().getPackageManager().getLaunchIntentForPackage(activity.getApplicationContext().getPackageName());
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.getApplicationContext().startActivity(i);
                }
            }
        }
    }
}
