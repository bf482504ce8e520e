/*
 * Base fragment that sends Bluetooth commands and HTTP requests through CmdMsgCallback and turns
 * failure status codes into dialogs. Each send method builds a CmdMsgCallback with this fragment
 * as its owner. It sets the action, the loading options and the result callback, then hands the
 * object to MyApplication's exec. Bluetooth sends keep the newest callback in a field so
 * resetPgsTxt can change its progress text. HTTP sends first check connectivity and, when offline,
 * show a network dialog instead of sending. initData registers a broadcast receiver that onDestroy
 * unregisters, and subclasses pass returned status codes to cmdFailDialog, httpFailDialog or
 * isCommonHttpFailDialog.
 */
package com.ixvizo.eu.privateSystem.aty.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.IsInternet;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CancelOnclickCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.AppBoradCastReceiver;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.base.BaseFragment;
import com.renvinix.znlib.common.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理 Fragment 中 callback 窗口 return response回来的数据
 */
public class BaseEuFragment extends BaseFragment implements AppCmdCallback {

    /**
     * Created in initData and unregistered in onDestroy; it stays null if initData never ran,
     * which is why onDestroy checks for null.
     */
    private AppBoradCastReceiver appBoradCastReceiver;
    /**
     * Holds only the callback of the most recent sendCmd call, since every sendCmd overload
     * replaces it. sendHttp uses a local variable of the same name, so HTTP requests are never
     * stored here and resetPgsTxt cannot reach them.
     */
    private CmdMsgCallback cmdMsgCallback;

    @Override
    public void initData() {
        // Registered with the host activity's context; the same getActivity() context is used to
        // unregister in onDestroy.
        appBoradCastReceiver = new AppBoradCastReceiver();
        appBoradCastReceiver.sdkRegisterReceiver(getActivity());
    }


    @Override
    public void initEvent() {

    }

    @Override
    protected View initFragmentView() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public void onDataBinding(JSONArray json, int use) throws JSONException {

    }

    @Override
    public void onDataBinding(JSONObject json, int use) throws JSONException {

    }

    @Override
    public void onError(JSONObject json) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Stops without sending when PhoneUtil.isBtOpendAndOpenDialog returns false. When a GATT
     * connection already exists, the command runs with no loading indicator. Otherwise a loading
     * indicator with the tip_connecting_system text is shown while the command runs.
     */
    @Override
    public void sendCmd(RunAction action, Callback callback) {
        if (!PhoneUtil.isBtOpendAndOpenDialog())return;
        if (new PublicManager().GET_IS_GATT_CONNECTED()) {
            sendCmd(action, callback,false);
        } else {
            sendCmd(action, callback, R.string.tip_connecting_system);
        }

    }

    /**
     * The loading flag alone decides whether an indicator appears; no custom text is set, so
     * CmdMsgCallback's own default applies.
     */
    @Override
    public void sendCmd(RunAction action, Callback callback, boolean loading) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(loading);
        cmdMsgCallback.setCall(callback);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    /**
     * Always shows the loading indicator, with its text taken from the given string resource id.
     */
    @Override
    public void sendCmd(RunAction action, Callback callback, int progressTxtId) {
        cmdMsgCallback = new CmdMsgCallback(this);
        cmdMsgCallback.setAction(action);
        cmdMsgCallback.setShowLoading(true);
        cmdMsgCallback.setLoadingTxtId(progressTxtId);
        cmdMsgCallback.setCall(callback);
        MyApplication.getInstance().exec(cmdMsgCallback);
    }

    /**
     * Adds a bottom button label and a cancel handler to the loading indicator, for commands the
     * user may abort while they run.
     */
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


    /**
     * progressTxtId is applied only when loading is true; with loading false it is ignored.
     */
    @Override
    public void sendCmd(RunAction action, Callback callback, boolean loading, int progressTxtId) {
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
        // Changes the text of the indicator of the last command sent with sendCmd; does nothing if
        // no command has been sent yet.
        if (cmdMsgCallback!=null)cmdMsgCallback.setProgressTxt(progressTxt);
    }

    @Override
    public void sendHttp(RunAction action, CallHttp httpCall) {
        // Delegates with loading false, so the request runs without an indicator.
        sendHttp(action,httpCall,false);
    }

    @Override
    public void sendHttp(RunAction action, CallHttp httpCall, boolean loading) {
        // When offline, nothing is queued, httpCall is never invoked, and the IsInternet network
        // dialog is shown instead.
        if (IsInternet.isNetworkAvalible(getActivity())) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(loading);
            cmdMsgCallback.setHttpCall(httpCall);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(getActivity());
        }
    }

    @Override
    public void sendHttp(RunAction action, CallHttp httpCall, int progressTxtId) {
        // Same connectivity gate as the boolean overload, but the indicator is always shown, with
        // text from progressTxtId.
        if (IsInternet.isNetworkAvalible(getActivity())) {
            CmdMsgCallback cmdMsgCallback = new CmdMsgCallback(this);
            cmdMsgCallback.setAction(action);
            cmdMsgCallback.setShowLoading(true);
            cmdMsgCallback.setLoadingTxtId(progressTxtId);
            cmdMsgCallback.setHttpCall(httpCall);
            MyApplication.getInstance().exec(cmdMsgCallback);
        } else {
            IsInternet.DialogCheckNetWork(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initData created the receiver.
        if (appBoradCastReceiver!=null)appBoradCastReceiver.unSdkRegisterReceiver(getActivity());
        super.onDestroy();
    }


    /**
     * Picks a message by code: 902 and 919 share the no-available-devices text, 903, 907 and 910
     * each have their own text, and any other code gets the generic failure text. stateCode is the
     * format argument every time. Only 919 increments the inherited count field.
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
        new CommonDialog(getActivity(), txt, R.string.ok).createDialog().show();

        // Preference "isshowhint", false by default, becomes true once the user ticks the
        // no-more-hints box in the GPS prompt.
        Boolean isHintGps = (Boolean) SharedPreferencesUtils.getParam(getActivity(), "isshowhint", false);
        // Checked after every failure code, not only 919. Example with count at 0: a first 919
        // makes it 1 and no prompt appears. A second 919 makes it 2, so with GPS off and hints not
        // suppressed, the prompt shows and count returns to 0.
        if (!PhoneUtil.isOPenGPS() && !isHintGps && count >= 2) {
            new CommonDialog(getActivity(), R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String editContent, DialogInterface dialog, int which) {
                            // The left (OK) button opens the system location-source settings
                            // screen.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String editContent, DialogInterface dialog, boolean isCheck) {
                    // Stores the checkbox state, so ticking it suppresses this prompt on later
                    // failures until the value is set false again.
                    SharedPreferencesUtils.setParam(getActivity(), "isshowhint", isCheck);
                }
            }).createDialog().show();
            // Reset only when the prompt is shown; if GPS is on, count keeps its value and later
            // failures check again.
            count = 0;
        }
    }


    //  102：服务器响应超时
    //  119：请求参数错误
    //  201：系统错误码
    protected void httpFailDialog(int stateCode) {
        // Codes 102, 201, 119, 301 and 11 each map to their own message; any other code gets the
        // generic HTTP failure text. All results are shown in a single OK dialog.
        String txt = "";
        if (stateCode == 102) {
            txt = String.format(getString(R.string.tip_http_normal_server_time_out), stateCode);
        } else if (stateCode == 201) {
            txt = String.format(getString(R.string.tip_http_normal_sys_wrong), stateCode);

        } else if (stateCode == 119) {
            txt = String.format(getString(R.string.tip_normal_param_wrong), stateCode);

        } else if (stateCode == 301) {
            txt = String.format(getString(R.string.tip_http_normal_illegal_request), stateCode);
        } else if (stateCode == 11) {
            txt = String.format(getString(R.string.tip_http_normal_net_error), stateCode);
        } else {
            txt = String.format(getString(R.string.tip_http_normal_failed), stateCode);

        }
        new CommonDialog(getActivity(), txt, R.string.ok).createDialog().show();
    }

    /**
     * Shows a dialog and returns true only for 102, 201, 119 and 301. Any other code returns false
     * with no dialog, leaving the caller to report that failure itself.
     */
    protected boolean isCommonHttpFailDialog(int stateCode) {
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
            new CommonDialog(getActivity(), txt, R.string.ok).createDialog().show();
            return true;
        }
        return false;

    }
}
