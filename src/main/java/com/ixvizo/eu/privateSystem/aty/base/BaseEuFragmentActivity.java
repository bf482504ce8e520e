/*
 * Base activity with the same command dispatch, HTTP dispatch and failure-dialog helpers as the
 * fragment base, plus app-wide state handling. While resumed it stores itself as
 * BleApplication.curActivity, and on destroy it clears that reference. It finishes itself when the
 * EXIT_APP tag reaches dataChangeHander. Moves between foreground and background set the static
 * ActivityBackgroundUtil.IS_BACKGROUND flag and start or cancel a timer. Each send method wraps
 * the action and callback in a CmdMsgCallback owned by this activity and passes it to
 * MyApplication's exec.
 */
package com.ixvizo.eu.privateSystem.aty.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.IsInternet;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CancelOnclickCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.ActivityBackgroundUtil;
import com.ixvizo.eu.privateSystem.util.StatusBarUtil;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.base.BaseFragmentActivity;
import com.renvinix.znlib.common.MyApplication;

/**
 * 用于处理 Activity 中 callback 窗口 return response回来的数据
 */
public class BaseEuFragmentActivity extends BaseFragmentActivity implements AppCmdCallback {

    /**
     * Created on the first onBackground and discarded in onForeground, so each activity holds at
     * most one timer object at a time.
     */
    private ActivityBackgroundUtil activityBackgroundUtil;
    /**
     * Holds only the callback of the latest sendCmd call; sendHttp keeps its callback in a local
     * of the same name, so resetPgsTxt never affects HTTP requests.
     */
    private CmdMsgCallback cmdMsgCallback;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tints the status bar with main_color; this call is made before the base onCreate runs.
        StatusBarUtil.compat(this, getResources().getColor(R.color.main_color));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the field always names the activity of this type that resumed
        // most recently.
        BleApplication.curActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Checking identity first means that destroying an older activity after a newer one has
        // resumed leaves the newer reference in place.
        if (BleApplication.curActivity == this) {
            BleApplication.curActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initTitleBar() {

    }



    @Override
    public void dataChangeHander(int tag, Bundle data) {
        // The base handler runs first for every tag; only EXIT_APP additionally finishes this
        // activity.
        super.dataChangeHander(tag, data);
        // Tag 18 is delivered to every activity of this base type and closes each one.
        if (tag == BroadTag.EXIT_APP) {
            LogUtils.d("app_state", "广播退出App" + getClass().getName());
            finish();
        }
    }

    /**
     * APP从后台转到前台
     */
    @Override
    protected void onForeground() {
        super.onForeground();
        LogUtils.d("app_state", "-------------进入前台-----------");
        // Static flag shared by every activity of this type, so any one of them moving to the
        // foreground clears it for all.
        ActivityBackgroundUtil.IS_BACKGROUND = false;
        LogUtils.d("app_state", "ActivityBackgroundUtil.IS_BACKGROUND---" + ActivityBackgroundUtil.IS_BACKGROUND);
        // Cancels the pending background timer and drops the instance, so the next onBackground
        // starts a fresh one.
        if (activityBackgroundUtil != null) {
            activityBackgroundUtil.cancelTimer();
            activityBackgroundUtil = null;
        }

    }

    /**
     * APP从前台转到后台
     */
    @Override
    protected void onBackground() {
        super.onBackground();
        LogUtils.d("app_state", "-------------进入后台-----------");
        // Set before the timer starts, so code reading the flag sees the background state while
        // the timer runs.
        ActivityBackgroundUtil.IS_BACKGROUND = true;
        LogUtils.d("app_state", "ActivityBackgroundUtil.IS_BACKGROUND---" + ActivityBackgroundUtil.IS_BACKGROUND);
        // An existing instance is reused if onBackground fires twice without onForeground;
        // startTimer is called in both cases.
        if (activityBackgroundUtil == null) {
            activityBackgroundUtil = new ActivityBackgroundUtil(this);
        }
        activityBackgroundUtil.startTimer();
    }


    @Override
    public void sendCmd(RunAction action, Callback callback) {
        // After the Bluetooth check, this overload always shows a loading indicator and does not
        // check the GATT connection.
        if (!PhoneUtil.isBtOpendAndOpenDialog())return;
        sendCmd(action, callback, true);
    }

    @Override
    public void sendCmd(RunAction action, Callback callback, boolean loading) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(loading);
        cmdMsgCallback.setCall(callback);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    @Override
    public void sendCmd(RunAction action, Callback callback, int progressTxtId) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(true);
        cmdMsgCallback.setLoadingTxtId(progressTxtId);
        cmdMsgCallback.setCall(callback);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    @Override
    public void sendCmd(RunAction action, Callback callback, int progressTxtId, int bottomButtonId, CancelOnclickCallback cancelOnclick) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(true);
        cmdMsgCallback.setLoadingTxtId(progressTxtId);
        cmdMsgCallback.setBottomButtonId(bottomButtonId);
        cmdMsgCallback.setCancelOnclick(cancelOnclick);
        cmdMsgCallback.setCall(callback);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }


    @Override
    public void sendCmd(RunAction action, Callback callback, boolean loading, int progressTxtId) {
        // progressTxtId is applied only when loading is true; with loading false it is ignored.
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(loading);
        if (loading)
            cmdMsgCallback.setLoadingTxtId(progressTxtId);
        cmdMsgCallback.setCall(callback);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }


    @Override
    public void resetPgsTxt(String progressTxt) {
        // Affects only the indicator of the last sendCmd call; it is a no-op before any command
        // has been sent.
        if (cmdMsgCallback != null) cmdMsgCallback.setProgressTxt(progressTxt);
    }


    @Override
    public void sendHttp(RunAction action, CallHttp httpCall) {
        // Delegates with loading false, so the request runs without an indicator.
        sendHttp(action, httpCall, false);
    }

    @Override
    public void sendHttp(RunAction action, CallHttp httpCall, boolean loading) {
        // When offline, the request is never queued and the IsInternet network dialog appears
        // instead; httpCall is not invoked.
        if (IsInternet.isNetworkAvalible(this)) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(loading);
            cmdMsgCallback.setHttpCall(httpCall);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp httpCall, int progressTxtId) {
        if (IsInternet.isNetworkAvalible(this)) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(true);
            cmdMsgCallback.setLoadingTxtId(progressTxtId);
            cmdMsgCallback.setHttpCall(httpCall);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }

    /**
     * Same mapping as the fragment: 902 and 919 share a message, 903, 907 and 910 have their own,
     * and all other codes get generic text. Only 919 raises the inherited count that gates the GPS
     * prompt below.
     */
    protected void cmdFailDialog(int stateCode) {
        String txt = "";
        if (stateCode == 902) {
            txt = String.format(getString(R.string.tip_cmd_no_available_ble_devices), stateCode);
        } else if (stateCode == 919) {
            count += 1;
            txt = String.format(getString(R.string.tip_cmd_no_available_ble_devices), stateCode);
        } else if (stateCode == 903) {
            txt = String.format(getString(R.string.tip_cmd_gatt_connection_failed), stateCode);
        } else if (stateCode == 907) {
            txt = String.format(getString(R.string.tip_cmd_password_not_right_normal), stateCode);
        } else if (stateCode == 910) {
            txt = String.format(getString(R.string.tip_cmd_not_all_device_online), stateCode);
        } else {
            txt = String.format(getString(R.string.tip_cmd_normal_failed), stateCode);
        }
        new CommonDialog(this, txt, R.string.ok).createDialog().show();

        Boolean isHintGps = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        // The GPS prompt needs all three conditions: GPS off, the "isshowhint" preference false,
        // and count at 2 or more. For example, two 919 failures in a row from zero reach 2.
        if (!PhoneUtil.isOPenGPS() && !isHintGps && count >= 2) {
            new CommonDialog(this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String editContent, DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String editContent, DialogInterface dialog, boolean isCheck) {
                    // Uses BaseEuFragmentActivity.this because a plain this here refers to the
                    // anonymous listener, not the Context.
                    SharedPreferencesUtils.setParam(BaseEuFragmentActivity.this, "isshowhint", isCheck);
                }
            }).createDialog().show();
            // After the prompt is shown, count restarts from 0, so two further 919 failures are
            // needed before it can appear again.
            count = 0;
        }
    }


    protected void httpFailDialog(int stateCode) {
        // Codes 102, 201, 119 and 301 get specific messages; every other code gets the generic
        // HTTP failure text.
        String txt = "";
        if (stateCode == 102) {
            txt = String.format(getString(R.string.tip_http_normal_server_time_out), stateCode);
        } else if (stateCode == 201) {
            txt = String.format(getString(R.string.tip_http_normal_sys_wrong), stateCode);

        } else if (stateCode == 119) {
            txt = String.format(getString(R.string.tip_normal_param_wrong), stateCode);

        } else if (stateCode == 301) {
            txt = String.format(getString(R.string.tip_http_normal_illegal_request), stateCode);
        } else {
            txt = String.format(getString(R.string.tip_http_normal_failed), stateCode);
        }
        new CommonDialog(this, txt, R.string.ok).createDialog().show();
    }

    //  102：服务器响应超时
    //  119：请求参数错误
    //  201：系统错误码
    protected boolean isCommonHttpFailDialog(int stateCode) {
        // Returns true and shows a dialog only for 102, 201, 119 and 301. For any other code it
        // returns false without showing anything, so the caller must report it.
        String txt = "";
        boolean isCommonFail = false;
        if (stateCode == 102) {
            txt = String.format(getString(R.string.tip_http_normal_server_time_out), stateCode);
            isCommonFail = true;
        } else if (stateCode == 201) {
            txt = String.format(getString(R.string.tip_http_normal_sys_wrong), stateCode);
            isCommonFail = true;

        } else if (stateCode == 119) {
            txt = String.format(getString(R.string.tip_normal_param_wrong), stateCode);
            isCommonFail = true;

        } else if (stateCode == 301) {
            txt = String.format(getString(R.string.tip_http_normal_illegal_request), stateCode);
            isCommonFail = true;
        }

        if (isCommonFail) {
            new CommonDialog(this, txt, R.string.ok).createDialog().show();
            return true;
        }
        return false;

    }

}
