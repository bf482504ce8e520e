/*
 * Provides the shared base for the app's activities: status-bar colour, a broadcast receiver whose
 * exit message (tag 18) finishes the activity, and the static current-activity and background
 * flags that other code reads. Bluetooth commands and HTTP requests are wrapped in a
 * CmdMsgCallback that carries the RunAction, the loading options and the result callback, then run
 * through MyApplication.getInstance().exec. The activity owns a single loading dialog, shown
 * through showLoading and removed by hideLoading. Failure codes from either path are turned into
 * CommonDialog messages, and saved state is handed to PublicManager on low memory and on restore.
 */
package com.ixvizo.eu.aty.base;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CancelOnclickCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.ActivityBackgroundUtil;
import com.ixvizo.eu.util.AppBoradCastReceiver;
import com.ixvizo.eu.util.IsInternet;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.util.StatusBarUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.LoadingDialog;
import com.ixvizo.sdk.application.BLEApplication;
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
     * Most recent command callback from the sendCmd overloads, kept so resetPgsTxt can update its
     * progress text; the sendHttp overloads use local callbacks and do not replace it.
     */
    private CmdMsgCallback ccb;
    /**
     * The one loading dialog; initShowLoading creates it on demand, and hideLoading sets it to
     * null after dismissing it.
     */
    private LoadingDialog cpd;
    /**
     * Bundle from the latest onSaveInstanceState, reused by onLowMemory.
     */
    private Bundle outState;
    private ActivityBackgroundUtil activityBackgroundUtil;
    private AppBoradCastReceiver appBoradCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.compat(this, getResources().getColor(R.color.main_color));
        super.onCreate(savedInstanceState);
    }

    public BaseEuActivity() {
        LogUtils.d("Jas", "activity name:" + getClass().getSimpleName());
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy; the null check there covers an activity
        // destroyed before initData ran.
        appBoradCastReceiver = new AppBoradCastReceiver();
        appBoradCastReceiver.sdkRegisterReceiver(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            case 18:
                // 接收到广播退出应用程序
                LogUtils.d("liu_time", "广播退出App" + getClass().getName());
                // Tag 18 is the exit broadcast: each activity whose handler gets it finishes
                // itself.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this as the foreground activity for code that reads the static field; onDestroy
        // clears it only if it still points here.
        BLEApplication.curActivity = this;
    }

    protected void onForeground() {
        super.onForeground();
        LogUtils.d("liu_time", "-------------aty进入前台-----------");
        // Clears the shared background flag, then cancels and drops any timer that onBackground
        // started.
        ActivityBackgroundUtil.IS_BACKGROUND = false;
        if (activityBackgroundUtil != null) {
            activityBackgroundUtil.cancelTimer();
            activityBackgroundUtil = null;
        }
    }

    protected void onBackground() {
        super.onBackground();
        LogUtils.d("liu_time", "-------------aty进入后台-----------");
        // Sets the shared flag and starts the timer, reusing the existing ActivityBackgroundUtil
        // if onBackground runs again before onForeground.
        ActivityBackgroundUtil.IS_BACKGROUND = true;
        if (activityBackgroundUtil == null) {
            activityBackgroundUtil = new ActivityBackgroundUtil(this);
        }
        activityBackgroundUtil.startTimer();
    }

    /**
     * 普通命令消息
     *
     * @param action
     */
    @Override
    public void sendCmd(RunAction action, Callback call) {
        // Nothing is sent, and call is not invoked here, when the Bluetooth check returns false.
        // Once GATT is connected the command runs without a loading dialog; otherwise the loading
        // text tells the user a connection is being made.
        if (PhoneUtil.isBtOpendAndOpenDialog()) {

            if (new PublicManager().GET_IS_GATT_CONNECTED()) {
                sendCmd(action, call, false);
            } else {
                sendCmd(action, call, R.string.tip_connecting_system);
            }
        }
    }


    public void sendCmd(RunAction action, Callback call, boolean isShowLoading) {
        // Each send replaces ccb, so resetPgsTxt reaches only the latest command.
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(isShowLoading);
        ccb.setCall(call);
        MyApplication.getInstance().exec(ccb);
    }

    /**
     * 发送命令，任意自定义加载文字
     *
     * @param action
     * @param call
     * @param loadingTxtId
     */
    @Override
    public void sendCmd(RunAction action, Callback call, int loadingTxtId) {
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(true);
        ccb.setLoadingTxtId(loadingTxtId);
        ccb.setCall(call);
        MyApplication.getInstance().exec(ccb);
    }

    @Override
    public void sendCmd(RunAction action, Callback call, int loadingTxtId, int bottomButtonTxtId, CancelOnclickCallback cancelOnclickCallback) {
        // Adds a bottom button text and its click handler to the loading options, on top of the
        // custom loading text.
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(true);
        ccb.setLoadingTxtId(loadingTxtId);
        ccb.setBottomButtonId(bottomButtonTxtId);
        ccb.setCancelOnclick(cancelOnclickCallback);
        ccb.setCall(call);
        MyApplication.getInstance().exec(ccb);
    }

    /**
     * 发送命令，选择是否显示默认文字加载框
     *
     * @param action
     * @param call
     */
    public void sendCmd(RunAction action, Callback call, boolean isShowLoading, int loadingTxtId) {
        ccb = new CmdMsgCallback(this);
        ccb.setAction(action);
        ccb.setShowLoading(isShowLoading);
        // loadingTxtId is ignored when isShowLoading is false.
        if (isShowLoading){
            ccb.setLoadingTxtId(loadingTxtId);
        }
        ccb.setCall(call);
        MyApplication.getInstance().exec(ccb);
    }



    /**
     * Does nothing before the first sendCmd.
     */
    public void resetPgsTxt(String progress) {
        if (ccb != null) {
            ccb.setProgressTxt(progress);
        }
    }

    /**
     * http请求不显示loading
     *
     * @param action
     * @param call
     */
    @Override
    public void sendHttp(RunAction action, CallHttp call) {
        sendHttp(action, call, false);

    }

    /**
     * 根据需要开启loading
     *
     * @param action
     * @param call
     * @param isShowLoading
     */
    public void sendHttp(RunAction action, CallHttp call, boolean isShowLoading) {
        // Without a network no request is made and IsInternet shows its network dialog instead;
        // call gets nothing from this path.
        if (IsInternet.isNetworkAvalible(this)) {
            // A local callback, so the ccb field and resetPgsTxt are not affected by HTTP
            // requests.
            CmdMsgCallback ccb = new CmdMsgCallback(this);
            ccb.setAction(action);
            ccb.setShowLoading(isShowLoading);
            ccb.setHttpCall(call);
            MyApplication.getInstance().exec(ccb);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }

    /**
     * 开启loading并显示自定义加载文字
     *
     * @param action
     * @param call
     * @param loadingTxtId
     */
    @Override
    public void sendHttp(RunAction action, CallHttp call, int loadingTxtId) {
        if (IsInternet.isNetworkAvalible(this)) {
            CmdMsgCallback ccb = new CmdMsgCallback(this);
            ccb.setAction(action);
            ccb.setShowLoading(true);
            ccb.setLoadingTxtId(loadingTxtId);
            ccb.setHttpCall(call);
            MyApplication.getInstance().exec(ccb);
        } else {
            IsInternet.DialogCheckNetWork(this);
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDataBinding(JSONObject response, int tag) throws JSONException {

    }

    @Override
    public void onDataBinding(JSONArray response, int tag) throws JSONException {

    }

    @Override
    public void onError(JSONObject response) {

    }

    @Override
    public void showLoading() {
        // initShowLoading returns true only when the activity is finishing, in which case no
        // dialog is shown or updated.
        if (initShowLoading())
            return;
        cpd.setMessage(R.string.loading);
    }

    public void showLoading(String message) {
        if (initShowLoading())
            return;
        cpd.setMessage(message);
    }

    public void showLoading(int id) {
        if (initShowLoading()) return;
        cpd.setMessage(id);
    }

    /**
     * 用于进度条加载时，改变加载框进度文字数值
     *
     * @param progress
     */
    public void showDialogProgress(String progress) {
        try {
            // Updates only a dialog that is visible; any exception from the update is ignored.
            if (cpd != null && cpd.isShowing()) {
                cpd.setProgress(progress);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void hideLoading() {
        try {
            // A dialog that exists but is not showing is kept and reused by the next showLoading.
            if (cpd != null && cpd.isShowing()) {
                cpd.dismiss();
                cpd = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the dialog lazily and shows it if hidden, so repeated showLoading calls reuse one
     * dialog and only change its message.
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
        LogUtils.d("Jas", "onSaveInstanceState");
        // The reference is kept so onLowMemory can hand the same bundle to PublicManager.
        this.outState = outState;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        LogUtils.d("Jas", "onLowMemory");
        // Skipped when state was never saved. On success onSaveInstanceState runs again with the
        // same bundle, storing it back and passing it to the superclass.
        if (outState != null)
            new PublicManager().SAVE_CURRENT(outState, new IMsgCallBack() {
                @Override
                public void onSuccess(int succode, String content, List<?> objects) {
                    onSaveInstanceState(outState);
                }

                @Override
                public void onFail(int failcode, String content, List<?> objects) {

                }
            });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        LogUtils.d("Jas", "onTrimMemory onRestoreInstanceState");
        // PublicManager reads its data back from the bundle before the superclass restores the
        // views.
        new PublicManager().GET_CURRENT(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void ble() {
        LogUtils.d("Jas", "检查蓝牙权限");
        // 判断智能手机是否支持BLE
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without BLE the activity shows a toast and finishes; the adapter check below still
            // runs.
            MyToast.showShort(getString(R.string.not_support_bluetooth));
            finish();
        }

        // 检查蓝牙可用性
        if (null == BLEApplication.BLEadapter
                || !BLEApplication.BLEadapter.isEnabled()) {
            // 提示要允许打开蓝牙连接设备
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 tags the result of the system enable-Bluetooth prompt.
            startActivityForResult(enableBtIntent, 1);
        }
    }

    @Override
    protected void onDestroy() {
        if (appBoradCastReceiver != null) {
            appBoradCastReceiver.unSdkRegisterReceiver(this);
        }
        // Dismisses the loading dialog while the window still exists.
        hideLoading();
        // When moving between activities, the next one's onResume usually runs before this
        // onDestroy, so the field is cleared only if no other activity has replaced it.
        if (BLEApplication.curActivity == this) {
            BLEApplication.curActivity = null;
        }
        super.onDestroy();
    }


    public void cmdFailDialog(int failcode) {
        String dialogDesc = null;
        // Each failure code picks a message whose format string receives the code; for example 903
        // gives the connection-failed text with 903 filled in, and unknown codes use the general
        // failure text.
        if (failcode == 902) {
            // 没有可用的蓝牙设备
            dialogDesc = String.format(
                    getString(R.string.tip_cmd_no_available_ble_devices),
                    failcode);
        } else if (failcode == 919) {
            //没有可用的ble设备
            count++;
            // 919 shows the same text as 902 but also increments count, which gates the GPS prompt
            // below.
            dialogDesc = String.format(
                    getString(R.string.tip_cmd_no_available_ble_devices),
                    failcode);
        } else if (failcode == 903) {
            // 蓝牙连接失败
            dialogDesc = String.format(
                    getString(R.string.tip_cmd_gatt_connection_failed),
                    failcode);
        } else if (failcode == 907) {
            // 密码不正确
            dialogDesc = String.format(
                    getString(R.string.tip_cmd_password_not_right_normal),
                    failcode);
        } else if (failcode == 910) {
            // 设备未全部在线
            dialogDesc = String.format(
                    getString(R.string.tip_cmd_not_all_device_online),
                    failcode);
        } else {
            // 失败异常
            dialogDesc = String.format(
                    getString(R.string.tip_cmd_normal_failed), failcode);
        }

        Dialog failCmdDiag = new CommonDialog(this, dialogDesc, R.string.ok)
                .createDialog();
        failCmdDiag.show();
        // Reads the user's no-more-hints choice, which is false when it was never stored.
        Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint",
                false);
        // The GPS prompt appears only when location is off, the user has not opted out, and count
        // has reached 2. For example, two 919 failures with GPS off show the prompt on the second
        // one and reset count to 0; with GPS on, count is left as it is.
        if (!PhoneUtil.isOPenGPS() && !noShowLater&&count>=2) {
            // 判断是否开启GPS
            Dialog dialog = new CommonDialog(this, R.string.tip_opengps,
                    R.string.ok, R.string.cancel, R.string.nomorehints)
                    .setOnLeftClickListener(
                            new CommonDialog.DialogLeftListener() {

                                @Override
                                public void dialogLeftBtnListener(
                                        String btnType,
                                        DialogInterface dialogInterface, int which) {
                                    Intent gisIntent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    // The left button opens the system location settings.
                                    startActivity(gisIntent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                            // Stores the checkbox state under isshowhint; true suppresses later
                            // GPS prompts.
                            SharedPreferencesUtils.setParam(BaseEuActivity.this,"isshowhint",ischeck);
                        }
                    }).createDialog();
            dialog.show();
            count=0;
        }
    }

    /**
     * 统一处理Http失败后的异常
     *
     * @param failcode
     */
    protected void httpFailDialog(int failcode) {
        String dialogDes = null;
        // Same pattern as cmdFailDialog for HTTP codes. The three verification-code failures
        // (13003, 13001, 13006) use plain strings without the code, and any other code falls back
        // to the general text.
        if (failcode == 102) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_server_time_out),
                    failcode);
        } else if (failcode == 201) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_sys_wrong),
                    failcode);
        } else if (failcode == 119) {
            dialogDes = String.format(
                    getString(R.string.tip_normal_param_wrong),
                    failcode);
        } else if (failcode == 301) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_illegal_request),
                    failcode);
        } else if (failcode == 11) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_net_error),
                    failcode);
        }else if (failcode==13003){
            dialogDes=getString(R.string.verifyCode_send_fail);
        }else if (failcode==13001){
            dialogDes=getString(R.string.verifyCode_send_too_fast);
        }else if (failcode==13006){
            dialogDes=getString(R.string.verifyCode_send_object_illegal);
        }else {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_failed), failcode);
        }
        new CommonDialog(this, dialogDes, R.string.ok).createDialog()
                .show();
    }

    /**
     * 统一处理Http失败后的异常,已做通用处理时返回true
     *
     * @param failcode
     */
    protected boolean isCommonHttpFailDialog(int failcode) {
        String dialogDes = null;
        // Only 102, 201, 119 and 301 count as handled: they show a dialog and return true. Any
        // other code shows nothing and returns false so the caller can handle it; for example 11
        // returns false here but is handled by IsNetErrorNormalDialog.
        boolean isNormalFail = true;
        if (failcode == 102) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_server_time_out),
                    failcode);
        } else if (failcode == 201) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_sys_wrong),
                    failcode);
        } else if (failcode == 119) {
            dialogDes = String.format(
                    getString(R.string.tip_normal_param_wrong),
                    failcode);
        } else if (failcode == 301) {
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_illegal_request),
                    failcode);
        } else {
            isNormalFail = false;
        }
        if (isNormalFail)
            new CommonDialog(this, dialogDes, R.string.ok).createDialog()
                    .show();
        return isNormalFail;
    }

    /**
     * 网络错误统一处理
     *
     * @param failcode
     * @return
     */
    protected boolean IsNetErrorNormalDialog(int failcode) {
        boolean isNetErrorNormal = false;
        String dialogDes = null;
        // Only code 11 shows the network-error dialog and returns true; every other code returns
        // false with nothing shown.
        if (failcode == 11) {
            isNetErrorNormal = true;
            dialogDes = String.format(
                    getString(R.string.tip_http_normal_net_error),
                    failcode);
        }
        if (isNetErrorNormal)
            new CommonDialog(this, dialogDes, R.string.ok).createDialog()
                    .show();
        return isNetErrorNormal;
    }
}
