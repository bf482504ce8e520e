/*
 * Base fragment that turns device commands and HTTP requests into CmdMsgCallback objects run by
 * MyApplication.getInstance().exec, and turns numeric failure codes into CommonDialog prompts.
 * Each sendCmd overload builds a new callback, sets its action, loading state and text, stores it
 * in the cmdMsgCallback field, then executes it; resetPgsTxt later edits the progress text of
 * whichever command was sent last. The sendHttp overloads check connectivity first and show a
 * network dialog instead of sending when offline. A broadcast receiver is registered in initData
 * and unregistered in onDestroy, and the null check there skips unregistering if initData never
 * ran.
 */
package com.ixvizo.eu.aty.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CancelOnclickCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.AppBoradCastReceiver;
import com.ixvizo.eu.util.IsInternet;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.base.BaseFragment;
import com.renvinix.znlib.common.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseEuFragment extends BaseFragment implements AppCmdCallback {
    /**
     * Holds the most recently sent command callback; every sendCmd overload that builds one
     * overwrites it, and resetPgsTxt targets it. HTTP sends use a local variable instead, so they
     * never replace it.
     */
    private CmdMsgCallback cmdMsgCallback;
    /**
     * Null until initData creates and registers it, which is why onDestroy checks it before
     * unregistering.
     */
    private AppBoradCastReceiver appBoradCastReceiver;

    @Override
    protected View initFragmentView() {
        return null;
    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        appBoradCastReceiver = new AppBoradCastReceiver();
        appBoradCastReceiver.sdkRegisterReceiver(getActivity());
    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDataBinding(JSONObject reqData, int reqTag) throws JSONException {
        // 接口返回数据为键值对
    }

    @Override
    public void onDataBinding(JSONArray reqData, int reqTag) throws JSONException {
        // 接口返回数据为数组列表
    }

    @Override
    public void onError(JSONObject reqData) {
    }


    @Override
    public void sendCmd(RunAction action, Callback call) {
        // Proceeds only when PhoneUtil.isBtOpendAndOpenDialog() returns true; otherwise nothing is
        // sent. With the GATT link already up the command runs without a loading view, otherwise
        // loading is shown with the connecting-system text.
        if (PhoneUtil.isBtOpendAndOpenDialog()) {

            if(new PublicManager().GET_IS_GATT_CONNECTED()){
                sendCmd(action, call, false);
            }else{
                sendCmd(action, call, R.string.tip_connecting_system);
            }
        }
    }


    @Override
    public void sendCmd(RunAction action, Callback call, boolean isShowLoading) {
        // A new callback per call replaces the stored one, so resetPgsTxt reaches only this newest
        // command.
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
        // This overload always shows loading, with loadingTxtId as its text.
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
        // The text id is applied only when loading is shown; with isShowLoading false,
        // loadingTxtId is ignored.
        if (isShowLoading) {
            cmdMsgCallback.setLoadingTxtId(loadingTxtId);
        }
        cmdMsgCallback.setCall(call);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    @Override
    public void resetPgsTxt(String message) {
        // Does nothing before the first sendCmd; the field is never cleared here, so later calls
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
        // Offline requests are not kept for later: only the network-check dialog is shown and the
        // action never runs.
        if (IsInternet.isNetworkAvalible(getActivity())) {
            // This local shadows the field, so resetPgsTxt cannot change the text of an HTTP
            // request.
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(isShowLoading);
            cmdMsgCallback.setHttpCall(callHttp);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(getActivity());
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp callHttp, int loadingTxtId) {
        if (IsInternet.isNetworkAvalible(getActivity())) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(true);
            cmdMsgCallback.setLoadingTxtId(loadingTxtId);
            cmdMsgCallback.setHttpCall(callHttp);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, using getActivity() as the context as registration
        // did.
        if (appBoradCastReceiver != null) {
            appBoradCastReceiver.unSdkRegisterReceiver(getActivity());
        }
        super.onDestroy();

    }


    /**
     * 指令失败弹框提示
     */
    protected void cmdFailDialog(int code) {
        String dialogDesc;
        // Picks a message template by code and formats the code into it. 902 and 919 share the
        // no-available-BLE-devices text, but only 919 increments count, which drives the GPS
        // prompt below; any unlisted code gets the generic command-failure text.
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
        // The failure dialog is always shown; the GPS prompt, when it appears, is created after
        // it.
        new CommonDialog(getActivity(), dialogDesc, R.string.ok).createDialog().show();
        //添加打开gps弹框提示
        Boolean isShow = (Boolean) SharedPreferencesUtils.getParam(getActivity(), "isshowhint", false);
        // The GPS prompt needs GPS off, the no-more-hints preference unset, and count at 2 or
        // more. Example from count 0: the first 919 makes it 1 and shows only the failure dialog;
        // the second makes it 2 and, with GPS off and no opt-out, also shows the prompt and resets
        // count to 0. If GPS is on, count is not reset and keeps growing.
        if (!PhoneUtil.isOPenGPS() && !isShow && count >= 2) {
            new CommonDialog(getActivity(),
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
                    // Stores the checkbox state; once true, the check above keeps the GPS prompt
                    // from showing again.
                    SharedPreferencesUtils.setParam(getActivity(), "isshowhint", ischeck);
                }
            }).createDialog().show();
            count = 0;
        }
    }

    /**
     * http请求失败弹框提示
     */
    protected void httpFailDialog(int code) {
        String dialogDes;
        // Known HTTP codes get specific texts with the code formatted in; every other code gets
        // the generic HTTP failure text, and a dialog is always shown.
        if (code == 102) { //服务器处理请求超时
            dialogDes = String.format(getString(R.string.tip_http_normal_server_time_out), code);
        } else if (code == 201) { //服务器处理错误
            dialogDes = String.format(getString(R.string.tip_http_normal_sys_wrong), code);
        } else if (code == 119) {//参数错误
            dialogDes = String.format(getString(R.string.tip_normal_param_wrong), code);
        } else if (code == 301) {//非法请求
            dialogDes = String.format(getString(R.string.tip_http_normal_illegal_request), code);
        } else if (code == 11) {//网络异常
            dialogDes = String.format(getString(R.string.tip_http_normal_net_error), code);
        } else {
            dialogDes = String.format(getString(R.string.tip_http_normal_failed), code);
        }
        new CommonDialog(getActivity(), dialogDes, R.string.ok).createDialog().show();
    }


    /**
     * 判断是否是常用http请求错误，如果是，就弹框提示
     */
    protected boolean isCommonHttpFailDialog(int code) {
        // Shows a dialog and returns true only for 102, 201, 119 or 301; for any other code,
        // including 11, nothing is shown and false is returned so the caller can handle it.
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
            new CommonDialog(getActivity(), dialogDes, R.string.ok).createDialog().show();
        }
        return isComm;
    }
}
