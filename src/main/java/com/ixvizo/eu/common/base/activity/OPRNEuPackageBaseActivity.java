/*
 * Shared base for the RN container activities. onCreate sends the user back to WelcomeActivity
 * when the app status is still 0, meaning WelcomeActivity has not set it in this process. It then
 * sets slide transitions and a translucent status bar. onResume and onDestroy keep
 * BleApplication.curActivity pointing at the most recently resumed instance.
 */
package com.ixvizo.eu.common.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.AppStatusManager;
import com.ixvizo.eu.common.WelcomeActivity;
import com.ixvizo.oprnbase.base.OPRNBaseActivity;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.LogUtils;

import qiu.niorgai.StatusBarCompat;

/**
 * Description: Activity包基类，配置App状态检测、页面转场与状态栏
 */

public class OPRNEuPackageBaseActivity extends OPRNBaseActivity {

    private static final String TAG = OPRNEuPackageBaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // App状态检测
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            LogUtils.d(TAG, "状态异常，重启App");
            // 状态为0，则说明App状态为异常，需重启
            Intent launch = new Intent(this, WelcomeActivity.class);
            // CLEAR_TOP removes activities stacked above an existing WelcomeActivity, and NEW_TASK
            // lets the launch start a task when needed.
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launch);
            // finish() does not return from onCreate, so the transition and status bar setup below
            // still run on this finishing instance.
            finish();
        } else {
            LogUtils.d(TAG, "状态正常");
        }

        // 配置转场
        Transition transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
        Transition transition2 = TransitionInflater.from(this).inflateTransition(R.transition.exitslide);
        // Leaving uses the exitslide transition; both entering and coming back use slide.
        getWindow().setExitTransition(transition2);
        getWindow().setEnterTransition(transition);
        getWindow().setReenterTransition(transition);

        StatusBarCompat.translucentStatusBar(this, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 记录当前Activity至BleApplication
        BleApplication.curActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so a newer activity resumed before this one is
        // destroyed keeps its reference.
        if (BleApplication.curActivity == this) {
            BleApplication.curActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public Class<? extends OPRNEuPackageBaseActivity> getPushRNContainerActivityClass() {
        return OPRNEuPackageBaseActivity.class;
    }

}
