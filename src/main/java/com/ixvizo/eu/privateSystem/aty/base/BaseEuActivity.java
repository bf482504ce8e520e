/*
 * Base activity that routes Bluetooth commands and HTTP requests through CmdMsgCallback objects
 * run by the application executor, and shares one loading dialog between showLoading and
 * hideLoading. It registers an SDK broadcast receiver in initData and unregisters it in onDestroy,
 * and it finishes itself on the EXIT_APP key. Resume and destroy keep BleApplication.curActivity
 * pointing at the live activity. onBackground and onForeground toggle a static background flag and
 * start or cancel a timer helper. Error codes from commands and requests are mapped to message
 * dialogs, and repeated 919 failures with GPS off can prompt the user to open location settings.
 */
package com.ixvizo.eu.privateSystem.aty.base;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.IsInternet;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CancelOnclickCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.ActivityBackgroundUtil;
import com.ixvizo.eu.privateSystem.util.AppBoradCastReceiver;
import com.ixvizo.eu.privateSystem.util.StatusBarUtil;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.base.BaseActivity;
import com.renvinix.znlib.common.MyApplication;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseEuActivity extends BaseActivity implements AppCmdCallback {

    /**
     * The single loading dialog; it is created lazily by initShowLoading and set to null on
     * dismiss, so the next show builds a fresh one.
     */
    private LoadingDialog cpd;
    private AppBoradCastReceiver appBoradCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.compat(this, getResources().getColor(R.color.main_color));
        super.onCreate(savedInstanceState);
    }

    public BaseEuActivity() {
        LogUtils.d("DevLog", "activity name:" + this.getClass().getSimpleName());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // Subclasses that override initData without calling super skip this registration, and
        // onDestroy then has nothing to unregister.
        appBoradCastReceiver = new AppBoradCastReceiver();
        appBoradCastReceiver.sdkRegisterReceiver(this);
    }

    @Override
    public void dataChangeHander(int key, Bundle data) {
        // The superclass handles the key first; only EXIT_APP is acted on here, and any other key
        // is ignored.
        super.dataChangeHander(key, data);
        switch (key) {
            case BroadTag.EXIT_APP:
                LogUtils.d("lifecycle_time", "广播退出App" + this.getClass().getName());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Empty defaults, so subclasses override only the callbacks they use.
     */
    @Override
    public void onDataBinding(JSONObject result, int method) throws JSONException {

    }

    @Override
    public void onDataBinding(JSONArray result, int method) throws JSONException {

    }

    @Override
    public void onError(JSONObject result) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes this activity as the current one; onDestroy clears it only while it still
        // points here, so a newer activity that resumed in between keeps its entry.
        BleApplication.curActivity = this;
    }

    @Override
    protected void onForeground() {
        super.onForeground();
        LogUtils.d("lifecycle_time", "-------------aty进入前台-----------");
        // Undoes onBackground: the flag is cleared, and the timer helper is cancelled and dropped
        // so the next background entry creates a new one.
        ActivityBackgroundUtil.IS_BACKGROUND = false;
        if (activityBackgroundUtil != null) {
            activityBackgroundUtil.cancelTimer();
            activityBackgroundUtil = null;
        }
    }

    /**
     * Only the most recent command callback is kept, and resetPgsTxt acts on that one; HTTP sends
     * never replace it.
     */
    private CmdMsgCallback ccb;

    @Override
    public void sendCmd(RunAction action, Callback call) {
        // Nothing is sent when the Bluetooth check fails.
        if (!PhoneUtil.isBtOpendAndOpenDialog())
            return;

        // When GATT is already connected the command runs with no loading dialog; otherwise it
        // shows the connecting text while the link is made.
        if (new PublicManager().GET_IS_GATT_CONNECTED()) {
            sendCmd(action, call, false);
        } else {
            sendCmd(action, call, R.string.tip_connecting_system);
        }
    }

    @Override
    public void sendCmd(RunAction action, Callback call, boolean showLoading) {
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(showLoading);
        ccb.setCall(call);
        MyApplication.getInstance().exec(ccb);
    }

    @Override
    public void sendCmd(RunAction action, Callback call, int loadTxtId) {
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(true);
        ccb.setLoadingTxtId(loadTxtId);
        ccb.setCall(call);

        MyApplication.getInstance().exec(ccb);
    }

    @Override
    public void sendCmd(RunAction action, Callback call, int loadTxtId, int bottomBtnText, CancelOnclickCallback cancelback) {
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(true);
        ccb.setLoadingTxtId(loadTxtId);
        ccb.setBottomButtonId(bottomBtnText);
        ccb.setCancelOnclick(cancelback);
        ccb.setCall(call);

        MyApplication.getInstance().exec(ccb);
    }

    @Override
    public void sendCmd(RunAction action, Callback call, boolean showLoading, int loadTxtId) {
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(showLoading);
        // The text id applies only when loading is shown; with showLoading false it is ignored.
        if (showLoading)
            ccb.setLoadingTxtId(loadTxtId);
        ccb.setCall(call);
        MyApplication.getInstance().exec(ccb);
    }

    @Override
    public void resetPgsTxt(String tag) {
        // Has no effect until a command has been sent from this activity.
        if (ccb != null) {
            ccb.setProgressTxt(tag);
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp call) {
        sendHttp(action, call, false);

    }

    @Override
    public void sendHttp(RunAction action, CallHttp call, boolean showLoading) {
        // Without a network the action never runs; only the network dialog is shown, and call is
        // not invoked here.
        if (IsInternet.isNetworkAvalible(this)) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(showLoading);
            cmdMsgCallback.setHttpCall(call);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp call, int loadTxtId) {
        if (IsInternet.isNetworkAvalible(this)) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(true);
            cmdMsgCallback.setLoadingTxtId(loadTxtId);
            cmdMsgCallback.setHttpCall(call);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }


    @Override
    public void showLoading() {
        // initShowLoading returns true only when the activity is finishing, so no dialog is
        // touched then; otherwise a dialog that is already showing just gets a new message.
        if (initShowLoading())
            return;
        cpd.setMessage(R.string.loading);
    }

    public void showLoading(String msg) {
        if (initShowLoading())
            return;
        cpd.setMessage(msg);
    }

    public void showLoading(int msgID) {
        if (initShowLoading())
            return;
        cpd.setMessage(msgID);
    }

    public void showDialogProgress(String msg) {
        try {

            // Progress text is applied only to a dialog that is already showing; any exception is
            // swallowed.
            if (cpd != null && cpd.isShowing()) {
                cpd.setProgress(msg);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (cpd != null && cpd.isShowing()) {
                // Dropping the reference after dismiss means the next showLoading creates a new
                // dialog rather than reusing this one.
                cpd.dismiss();
                cpd = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The return value is inverted: true means skip, false means the dialog now exists and is
     * showing.
     */
    private boolean initShowLoading() {
        if (isFinishing()) {
            return true;
        }
        if (cpd == null) {
            cpd = LoadingDialog.createDialog(this);
        }
        if (!cpd.isShowing()) {
            cpd.show();
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        LogUtils.d("DevLog", "onSaveInstanceState");
        // Kept so onLowMemory can hand the last saved state to the SDK.
        this.outState = outState;
        super.onSaveInstanceState(outState);
    }

    private Bundle outState;

    @Override
    public void onLowMemory() {
        LogUtils.d("DevLog", "onLowMemory");
        // Runs only after a state bundle has been saved; on success the same bundle goes through
        // onSaveInstanceState again, and a failure is ignored.
        if (outState != null) {
            new PublicManager().SAVE_CURRENT(outState, new IMsgCallBack() {
                @Override
                public void onSuccess(int flag, String message, List<?> result) {
                    onSaveInstanceState(outState);
                }

                @Override
                public void onFail(int flag, String message, List<?> result) {

                }
            });
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.d("DevLog", "onTrimMemory onRestoreInstanceState");
        // The SDK reads the bundle before the superclass restores views from it.
        new PublicManager().GET_CURRENT(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void ble() {
        LogUtils.d("DevLog", "检查蓝牙权限");
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            MyToast.showShort(getString(R.string.not_support_bluetooth));
            finish();
        }

        if (BleApplication.BLEadapter == null || !BleApplication.BLEadapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Asks the system to enable Bluetooth, with request code 1, when the shared adapter is
            // absent or turned off.
            startActivityForResult(enableIntent, 1);
        }
    }

    private ActivityBackgroundUtil activityBackgroundUtil;

    @Override
    protected void onBackground() {
        super.onBackground();
        LogUtils.d("lifecycle_time", "-------------aty进入后台-----------");
        ActivityBackgroundUtil.IS_BACKGROUND = true;
        // The helper is reused if onForeground has not cleared it; startTimer runs on every
        // background entry.
        if (activityBackgroundUtil == null)
            activityBackgroundUtil = new ActivityBackgroundUtil(this);
        activityBackgroundUtil.startTimer();
    }

    @Override
    protected void onDestroy() {
        // Teardown runs before super: unregister the receiver, then dismiss the loading dialog so
        // it does not outlive its window, then clear the current-activity pointer.
        if (appBoradCastReceiver != null)
            appBoradCastReceiver.unSdkRegisterReceiver(this);
        hideLoading();
        if (BleApplication.curActivity == this)
            BleApplication.curActivity = null;
        super.onDestroy();
    }

    public void cmdFailDialog(int errorId) {

        String message;
        // Each known code picks a message that is formatted with the code; 902 and 919 share a
        // message, but only 919 advances count toward the GPS prompt.
        if (errorId == 902) {
            message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorId);
        } else if (errorId == 919) {
            count++;
            message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorId);
        } else if (errorId == 903) {
            message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorId);
        } else if (errorId == 907) {
            message = String.format(getString(R.string.tip_cmd_password_not_right_normal), errorId);
        } else if (errorId == 910) {
            message = String.format(getString(R.string.tip_cmd_not_all_device_online), errorId);
        } else {
            message = String.format(getString(R.string.tip_cmd_normal_failed), errorId);
        }

        new CommonDialog(this, message, R.string.ok).createDialog().show();
        // The stored choice defaults to false, so the GPS prompt stays possible until the user
        // picks the no-more-hints option.
        Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        if (!PhoneUtil.isOPenGPS()&&!isshowhint) {
            // For example, two 919 failures with GPS off show the error dialog twice, and the
            // second call also shows the GPS prompt; count then drops to 0, so two more 919
            // failures are needed before it appears again.
            if(count>=2) {
                new CommonDialog(this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String result, DialogInterface dialog, int which) {
                                // 跳转到系统的位置设置界面
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                    @Override
                    public void dialogHintBtnListener(String result, DialogInterface dialog, boolean isHint) {
                        // Storing true here turns off every later GPS prompt from this method.
                        SharedPreferencesUtils.setParam(BaseEuActivity.this, "isshowhint", isHint);
                    }
                }).createDialog().show();
                count = 0;
            }
        }
    }

    /**
     * Always shows one dialog; the three verification-code errors use fixed text, and every other
     * message embeds the numeric code.
     */
    protected void httpFailDialog(int errorId) {
        String message;
        if (errorId == 102) {
            message = String.format(getString(R.string.tip_http_normal_server_time_out), errorId);
        } else if (errorId == 201) {
            message = String.format(getString(R.string.tip_http_normal_sys_wrong), errorId);
        } else if (errorId == 119) {
            message = String.format(getString(R.string.tip_normal_param_wrong), errorId);
        } else if (errorId == 301) {
            message = String.format(getString(R.string.tip_http_normal_illegal_request), errorId);
        } else if (errorId == 11) {
            message = String.format(getString(R.string.tip_http_normal_net_error), errorId);
        } else if (errorId == 13003) {
            message = getString(R.string.verifyCode_send_fail);
        } else if (errorId == 13001) {
            message = getString(R.string.verifyCode_send_too_fast);
        } else if (errorId == 13006) {
            message = getString(R.string.verifyCode_send_object_illegal);
        } else {
            message = String.format(getString(R.string.tip_http_normal_failed), errorId);
        }
        new CommonDialog(this, message, R.string.ok).createDialog().show();
    }

    /**
     * Shows a dialog only for 102, 201, 119 and 301 and returns true. Any other code, such as 11,
     * returns false with no dialog, leaving it to the caller or to IsNetErrorNormalDialog.
     */
    protected boolean isCommonHttpFailDialog(int errorId) {
        boolean isDialog = true;
        String message;
        if (errorId == 102) {
            message = String.format(getString(R.string.tip_http_normal_server_time_out), errorId);
        } else if (errorId == 201) {
            message = String.format(getString(R.string.tip_http_normal_sys_wrong), errorId);
        } else if (errorId == 119) {
            message = String.format(getString(R.string.tip_normal_param_wrong), errorId);
        } else if (errorId == 301) {
            message = String.format(getString(R.string.tip_http_normal_illegal_request), errorId);
        } else {
            message = null;
            isDialog = false;
        }
        if (isDialog) {
            new CommonDialog(this, message, R.string.ok).createDialog().show();
            return true;
        }
        return isDialog;
    }

    /**
     * Handles only code 11, the network error; it returns true after showing its dialog and false
     * for every other code.
     */
    protected boolean IsNetErrorNormalDialog(int errorId) {
        boolean isDialog = false;
        String message;
        if (errorId == 11) {
            message = String.format(getString(R.string.tip_http_normal_net_error), errorId);
            isDialog = true;
        } else {
            message = null;
        }
        if (isDialog) {
            new CommonDialog(this, message, R.string.ok).createDialog().show();
        }
        return isDialog;
    }
}
