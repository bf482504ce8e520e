/*
 * Lets the user pick how a light restores its state, mode 1 (last state) or mode 2 (custom), and
 * sends the choice to one device or to a batch. Two check boxes mirror resetMode, and
 * onViewClicked keeps them mutually exclusive; initData reads the current device's mode to set
 * them. Saving sends to the static lights list when a caller has set one through setLights, and
 * otherwise to the current device. Success shows a toast and broadcasts the mode under
 * RESET_MODE_TYPE, and onDestroy clears the static list.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

/**
 * 复位模式
 */
@SuppressLint("NonConstantResourceId")
public class ResetModeActivity extends BaseAnimationActivity {

    /**
     * Bundle key under which setStartUpBroadCast puts the chosen mode.
     */
    public final static String RESET_MODE_TYPE = "resetMode";

    @Bind(R.id.check_custom)
    CheckBox checkCustom;
    @Bind(R.id.check_last)
    CheckBox checkLast;
    /**
     * Defaults to 1 until a click or a save sets it; setValue changes only the check boxes, not
     * this field.
     */
    private int resetMode = 1;
    private BaseControlDevice device;

    /**
     * Shared by all instances: when non-null, save applies the mode to every light in it instead
     * of the current device.
     */
    private static List<Light> lights;

    public static void setLights(List<Light> l){
        lights = l;
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // Fetched here only if not yet set, because the log line below dereferences device.
        if(device==null){
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
        LogUtils.d("Kim", "复位模式当前设备:" + device.getMac() + " shortId:" + device.getShortID()+" name:"+device.getDeviceName());
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_reset_mode_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Always re-read here and cast to Light, so the current device must be a Light or this
        // throws ClassCastException.
        device = new PublicManager().GET_CURRENT_DEVICE();
        setValue(((Light) device).getResetMode());
    }

    @OnClick({R.id.ll_custom, R.id.check_custom, R.id.check_last, R.id.btn_save, R.id.rl_normal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_custom:
            case R.id.check_custom:
                resetMode = 2;
                checkLast.setChecked(false);
                checkCustom.setChecked(true);
                break;
            case R.id.check_last:
            case R.id.rl_normal:
                resetMode = 1;
                checkLast.setChecked(true);
                checkCustom.setChecked(false);
                break;
            case R.id.btn_save:
                // The saved mode is taken from the check boxes rather than the field, so it
                // matches what is shown.
                if (checkLast.isChecked()) {
                    // 延时上次状态
                    resetMode = 1;
                } else {
                    // 延时自定义状态
                    resetMode = 2;
                }
                LogUtils.d("Kim", "复位模式：" + resetMode);
                if(lights != null) {
                    sendResetModeOneByOne(lights,resetMode);
                }else {
                    sendSignalResetMode((Light) device, resetMode);
                }
                break;
        }
    }

    /**
     * 设置显示的根据数据
     *
     * @param mode 1 延时上次，2 延时自定义
     */
    private void setValue(int mode) {
        // Any value other than 1, such as 0 or 3, shows the custom option.
        if (mode == 1) {
            // 延时上次状态
            checkLast.setChecked(true);
            checkCustom.setChecked(false);
        } else {
            // 延时自定义状态
            checkLast.setChecked(false);
            checkCustom.setChecked(true);
        }
    }

    /**
     * 设置复位模式
     */
    private void sendSignalResetMode(final Light light, final int resetMode) {
        sendCmd(new RunAction() {

            @Override
            public void run(CmdMsgCallback callback) {

                new PublicManager().sendResetMode(light, resetMode, callback);

            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int successCode, String content, List<?> objects) {
                // On success the current device's stored mode is updated too, so reopening this
                // screen shows the new value; the NOTIFY broadcast carries its shortId.
                BaseControlDevice device = new PublicManager().GET_CURRENT_DEVICE();
                Light light1 = (Light) device;
                light1.setResetMode(resetMode);
                setStartUpBroadCast(resetMode);
                Intent intent = new Intent("NOTIFY");
                intent.putExtra("shortId", device.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        }, R.string.saving);
    }

    private void sendResetModeOneByOne(final List<Light> lights, final int resetMode){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {

                new PublicManager().sendResetModeOneByOne(lights,resetMode,callback);

            }
        },new AppCmdCallback.Callback() {

            @Override
            public void success(int successCode, String content, List<?> objects) {
                // The batch path only reports the change; unlike the single-device path, it does
                // not update any Light's stored mode.
                setStartUpBroadCast(resetMode);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // getDialogDesc runs here, before the GPS check below, so a 919 failure has
                // already incremented count when it is tested.
                new CommonDialog(ResetModeActivity.this,getDialogDesc(failCode),
                        R.string.ok)
                        .createDialog().show();

                Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ResetModeActivity.this, "isshowhint", false);
                // The GPS hint appears only when location is off, the user has not ticked the
                // no-more-hints box, and at least two 919 failures have been counted. Showing it
                // resets count to 0.
                if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                    new CommonDialog(ResetModeActivity.this,R.string.tip_opengps,R.string.ok,
                            R.string.cancel,R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String pBtn, DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String pBtn, DialogInterface dialog, boolean ischeck) {
                            // Stores the state of the hint box, so a ticked box suppresses the
                            // hint on later failures.
                            SharedPreferencesUtils.setParam(ResetModeActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        },R.string.saving);
    }

    /**
     * Maps a failure code to a message formatted with that code; for example, 903 gives the
     * GATT-connection text with 903 inserted. Codes 902 and 919 share a text, but only 919
     * increments count.
     */
    private String getDialogDesc(int failCode) {
        String dialogDesc;
        switch (failCode) {
            case 901:
                dialogDesc = String.format(getString(R.string.dialog_cmd_setting_failed), failCode);
                break;
            case 902:
            {
                dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
            }
            break;
            case 903:
                dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                break;
            case 919:
            {
                count++;
                dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
            }
            break;
            default:
                dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                break;
        }
        return dialogDesc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list, so a later launch without setLights falls back to the current
        // device.
        setLights(null);
    }

    /**
     * 发广播去改变主页的UI变化
     *
     * @param startUpValue 设置的复位模式
     */
    private void setStartUpBroadCast(int startUpValue) {
        // Runs only from the success callbacks, so the toast confirms that the send reported
        // success.
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle = new Bundle();
        bundle.putInt(RESET_MODE_TYPE, startUpValue);
        sendDataChangeBroadcast(30, bundle);
    }
}
