/*
 * Base activity that sends device commands and HTTP requests as CmdMsgCallback objects run by
 * MyApplication, and shows CommonDialog prompts for failure codes, with the same mapping as the
 * fragment base. It records itself as BLEApplication.curActivity on every resume and finishes when
 * the data-change handler gets tag 18. Foreground and background moves set the static
 * ActivityBackgroundUtil.IS_BACKGROUND flag; going to the background starts a timer through a
 * helper instance, and returning cancels that timer and drops the helper. The cmdMsgCallback field
 * holds the last command sent, which resetPgsTxt updates.
 */
package com.ixvizo.eu.aty.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CancelOnclickCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.ActivityBackgroundUtil;
import com.ixvizo.eu.util.IsInternet;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.util.StatusBarUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.application.BLEApplication;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.base.BaseFragmentActivity;
import com.renvinix.znlib.common.MyApplication;

public class BaseEuFragmentActivity extends BaseFragmentActivity implements AppCmdCallback {
    /**
     * Last command callback built by a sendCmd overload; HTTP sends use a local variable, so they
     * never replace it.
     */
    private CmdMsgCallback cmdMsgCallback;
    /**
     * Null except between onBackground and the next onForeground, when it holds the running timer
     * helper.
     */
    private ActivityBackgroundUtil activityBackgroundUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar colour is applied before the base onCreate runs.
        StatusBarUtil.compat(this, getResources().getColor(R.color.main_color));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initTitleBar() {

    }


    @Override
    public void initView() {

    }


    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Static reference updated on every resume, so it points to whichever activity resumed
        // last.
        BLEApplication.curActivity = this;

    }

    @Override
    public void dataChangeHander(int tag, Bundle data) {
        // The base handler runs first for every tag; only tag 18 adds finishing this activity.
        super.dataChangeHander(tag, data);
        switch (tag) {
            case 18://广播退出App
                LogUtils.d("app_time", "广播退出App" + getClass().getName());
                finish();
                break;
        }
    }


    @Override
    protected void onForeground() {
        super.onForeground();
        LogUtils.d("app_time", "-------------进入前台-----------");
        // Clearing the shared flag, then cancelling and dropping the timer, undoes what
        // onBackground set up.
        ActivityBackgroundUtil.IS_BACKGROUND = false;
        LogUtils.d("app_time", "ActivityBackgroundUtil.IS_BACKGROUND---" + ActivityBackgroundUtil.IS_BACKGROUND);
        if (null != activityBackgroundUtil) {
            activityBackgroundUtil.cancelTimer();
            activityBackgroundUtil = null;
        }
    }

    @Override
    protected void onBackground() {
        super.onBackground();
        LogUtils.d("app_time", "-------------进入后台-----------");
        ActivityBackgroundUtil.IS_BACKGROUND = true;
        LogUtils.d("app_time", "ActivityBackgroundUtil.IS_BACKGROUND---" + ActivityBackgroundUtil.IS_BACKGROUND);
        // An existing helper is reused if one is still held, so repeated background calls invoke
        // startTimer on the same instance rather than creating new ones.
        if (null == activityBackgroundUtil) {
            activityBackgroundUtil = new ActivityBackgroundUtil(this);
        }
        activityBackgroundUtil.startTimer();
    }


    @Override
    public void sendCmd(RunAction action, Callback call) {
        // Sends only when PhoneUtil.isBtOpendAndOpenDialog() returns true, and then always with
        // loading shown; unlike the fragment base there is no GATT-connection check and no custom
        // loading text.
        if (PhoneUtil.isBtOpendAndOpenDialog()) {
            sendCmd(action, call, true);
        }
    }

    @Override
    public void sendCmd(RunAction action, Callback call, boolean isShowLoading) {
        // Each call replaces the stored callback, so resetPgsTxt reaches only this newest command.
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(isShowLoading);
        cmdMsgCallback.setCall(call);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }


    @Override
    public void sendCmd(RunAction action, Callback call, int loadingTxtId) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        // Loading is always shown here, with loadingTxtId as its text.
        cmdMsgCallback.setShowLoading(true);
        cmdMsgCallback.setLoadingTxtId(loadingTxtId);
        cmdMsgCallback.setCall(call);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    @Override
    public void sendCmd(RunAction action, Callback call, int loadingTxtId, int bottomButtonTxtId, CancelOnclickCallback cancelOnclickCallback) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(true);
        cmdMsgCallback.setLoadingTxtId(loadingTxtId);
        // Same as the loadingTxtId overload, plus a bottom button text id and a cancel click
        // callback on the loading setup.
        cmdMsgCallback.setBottomButtonId(bottomButtonTxtId);
        cmdMsgCallback.setCancelOnclick(cancelOnclickCallback);
        cmdMsgCallback.setCall(call);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    @Override
    public void sendCmd(RunAction action, Callback call, boolean isShowLoading, int loadingTxtId) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(isShowLoading);
        // loadingTxtId is ignored when loading is off.
        if (isShowLoading) {
            cmdMsgCallback.setLoadingTxtId(loadingTxtId);
        }
        cmdMsgCallback.setCall(call);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    @Override
    public void resetPgsTxt(String message) {
        // No effect before the first sendCmd; the field is never cleared here, so later calls
        // still target the last command sent.
        if (cmdMsgCallback != null) {
            cmdMsgCallback.setProgressTxt(message);
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp callHttp) {
        // Delegates with loading turned off.
        sendHttp(action, callHttp, false);

    }

    @Override
    public void sendHttp(RunAction action, CallHttp callHttp, boolean isShowLoading) {
        // When offline, only the network-check dialog is shown and the action is not executed.
        if (IsInternet.isNetworkAvalible(this)) {
            // This local shadows the field, so resetPgsTxt cannot reach HTTP requests.
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(isShowLoading);
            cmdMsgCallback.setHttpCall(callHttp);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp callHttp, int loadingTxtId) {
        // Same connectivity gate as above; loading is forced on with the given text.
        if (IsInternet.isNetworkAvalible(this)) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(true);
            cmdMsgCallback.setLoadingTxtId(loadingTxtId);
            cmdMsgCallback.setHttpCall(callHttp);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }


    /**
     * 指令失败弹框提示
     */
    protected void cmdFailDialog(int code) {
        String dialogDesc;
        // 902 and 919 share the no-available-BLE-devices text, but only 919 increments count
        // toward the GPS prompt; unlisted codes get the generic command-failure text, and the code
        // is formatted into each message.
        if (code == 902) {
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
        } else if (code == 919) {
            count++;
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
        } else if (code == 903) { //GATT 连接失败
            dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
        } else if (code == 907) {
            dialogDesc = String.format(getString(R.string.tip_cmd_password_not_right_normal), code);
        } else if (code == 910) { //无所有灯设备在线
            dialogDesc = String.format(getString(R.string.tip_cmd_not_all_device_online), code);
        } else {
            dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), code);
        }
        // The failure dialog is always shown before any GPS prompt.
        new CommonDialog(BaseEuFragmentActivity.this, dialogDesc, R.string.ok).createDialog().show();
        //添加打开gps弹框提示
        Boolean isShow = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        // The prompt needs GPS off, the no-more-hints preference unset and count at 2 or more.
        // Example from count 0: the first 919 gives 1 and only the failure dialog; the second
        // gives 2 and, with GPS off and no opt-out, also the prompt, then count returns to 0. With
        // GPS on, count is never reset here.
        if (!PhoneUtil.isOPenGPS() && !isShow && count >= 2) {
            new CommonDialog(this,
                    R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String leftBtnName, DialogInterface dialogInterface, int which) {
                    // The left button opens the system location settings screen.
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String hintBtnName, DialogInterface dialogInterface, boolean ischeck) {
                    // Saves the no-more-hints checkbox state; a stored true suppresses the GPS
                    // prompt on later failures.
                    SharedPreferencesUtils.setParam(BaseEuFragmentActivity.this, "isshowhint", ischeck);
                }
            }).createDialog().show();
            // Reset only when the prompt is shown, so the next prompt needs two more 919 failures.
            count = 0;
        }
    }

    /**
     * http请求失败弹框提示
     */
    protected void httpFailDialog(int code) {
        String dialogDes;
        // Codes 102, 201, 119 and 301 get specific texts; every other code, including 11, gets the
        // generic HTTP failure text, and a dialog is always shown.
        if (code == 102) { //服务器处理请求超时
            dialogDes = String.format(getString(R.string.tip_http_normal_server_time_out), code);
        } else if (code == 201) { //服务器处理错误
            dialogDes = String.format(getString(R.string.tip_http_normal_sys_wrong), code);
        } else if (code == 119) {//参数错误
            dialogDes = String.format(getString(R.string.tip_normal_param_wrong), code);
        } else if (code == 301) {//非法请求
            dialogDes = String.format(getString(R.string.tip_http_normal_illegal_request), code);
        } else {
            dialogDes = String.format(getString(R.string.tip_http_normal_failed), code);
        }
        new CommonDialog(BaseEuFragmentActivity.this, dialogDes, R.string.ok).createDialog().show();
    }

    /**
     * 判断是否是常用http请求错误，如果是，就弹框提示
     */
    protected boolean isCommonHttpFailDialog(int code) {
        // Shows a dialog and returns true only for 102, 201, 119 or 301; otherwise it shows
        // nothing and returns false so the caller can handle the code itself.
        boolean isComm = true;
        String dialogDes = null;
        if (code == 102) { //服务器处理请求超时
            dialogDes = String.format(getString(R.string.tip_http_normal_server_time_out), code);
        } else if (code == 201) { //服务器处理错误
            dialogDes = String.format(getString(R.string.tip_http_normal_sys_wrong), code);
        } else if (code == 119) {//参数错误
            dialogDes = String.format(getString(R.string.tip_normal_param_wrong), code);
        } else if (code == 301) {//非法请求
            dialogDes = String.format(getString(R.string.tip_http_normal_illegal_request), code);
        } else {
            isComm = false;
        }
        if (isComm) {
            new CommonDialog(BaseEuFragmentActivity.this, dialogDes, R.string.ok).createDialog().show();
        }
        return isComm;
    }


}
