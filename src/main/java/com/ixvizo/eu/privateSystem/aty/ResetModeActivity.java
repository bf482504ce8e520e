/*
 * Lets the user choose between two reset modes, 1 (the check_last option) and 2 (the custom
 * option), and saves the choice to lights. If a caller has stored a list through the static
 * setLights, the mode is sent to that batch. Otherwise it goes to the current device, which must
 * be a Light. A successful save shows a toast and broadcasts the new mode under SET_RESET_MODE,
 * and batch failures may also prompt the user to turn on location. onDestroy clears the stored
 * list.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseAnimationActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

/**
 * 复位模式设置
 */
public class ResetModeActivity extends BaseAnimationActivity {

    @BindView(R.id.check_custom)
    CheckBox checkCustom;
    @BindView(R.id.check_last)
    CheckBox checkLast;

    private BaseControlDevice device;
    /**
     * Only 1 and 2 are ever assigned; save recomputes it from the checkboxes.
     */
    private int resetMode = 1;
    public static final String RESET_MODE_TYPE = "resetMode";
    /**
     * Static, so a list can be handed in before this activity exists; every instance shares it
     * until onDestroy clears it.
     */
    private static List<Light> lights;

    public static void setLights(List<Light> lights) {
        ResetModeActivity.lights = lights;
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();

        // Fetched here only while still null, so the log line below has a device whichever init
        // step runs first.
        if (device == null) {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
        LogUtils.d("Jas", "复位模式当前设备:" + device.getMac() + " shortId:" + (int) device.getShortID() + " name:" + device.getDeviceName());
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_reset_mode_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        device = new PublicManager().GET_CURRENT_DEVICE();
        // The cast requires the current device to be a Light; its stored reset mode sets the
        // initial checkboxes.
        setValue(((Light) device).getResetMode());
    }


    @OnClick({R.id.check_last, R.id.check_custom, R.id.btn_save, R.id.ll_custom, R.id.rl_normal})
    public void onViewClicked(View view) {
        // Each option has a row and a checkbox that lead to the same mode, and checking one clears
        // the other, so exactly one stays checked.
        switch (view.getId()) {
            case R.id.check_last:
            case R.id.rl_normal:
                resetMode = 1;
                checkLast.setChecked(true);
                checkCustom.setChecked(false);
                break;
            case R.id.check_custom:
            case R.id.ll_custom:
                resetMode = 2;
                checkLast.setChecked(false);
                checkCustom.setChecked(true);
                break;
            case R.id.btn_save:
                // Save reads the mode back from checkLast rather than trusting the field:
                // unchecked means mode 2.
                if (checkLast.isChecked())
                    resetMode = 1;
                else
                    resetMode = 2;
                LogUtils.d("Jas", "复位模式：" + resetMode);
                // A stored batch takes priority over the current device.
                if (lights != null) {
                    sendResetModeOneByOne(lights, resetMode);
                } else {
                    sendSignalResetMode((Light) device, resetMode);
                }
                break;
        }
    }

    /**
     * Any value other than 1 shows the custom option; for example 0 or 3 both check custom.
     */
    private void setValue(int mode) {
        if (mode == 1) {
            checkLast.setChecked(true);
            checkCustom.setChecked(false);
        } else {
            checkCustom.setChecked(true);
            checkLast.setChecked(false);
        }
    }

    /**
     * Runs the single-device command through sendCmd with the saving text. On success the cached
     * current device's reset mode is updated before the toast and data-change broadcast, and a
     * "NOTIFY" broadcast carries its shortId. Failures go to cmdFailDialog.
     */
    private void sendSignalResetMode(final Light light, final int resetMode) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().sendResetMode(light, resetMode, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
                BaseControlDevice currentDevice = new PublicManager().GET_CURRENT_DEVICE();
                ((Light) currentDevice).setResetMode(resetMode);

                setStartUpBroadCast(resetMode);

                Intent intent = new Intent("NOTIFY");
                intent.putExtra("shortId", currentDevice.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                cmdFailDialog(code);
            }
        }, R.string.saving);
    }

    /**
     * Sends the mode to the listed lights in one command. Success only toasts and broadcasts;
     * unlike the single-device path, no cached device is updated.
     */
    private void sendResetModeOneByOne(final List<Light> lights, final int resetMode) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) {
                new PublicManager().sendResetModeOneByOne(lights, resetMode, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
                setStartUpBroadCast(resetMode);
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                // getDialogDesc must run before the check below, because a 919 code raises count
                // there.
                String tip = getDialogDesc(code);

                new CommonDialog(ResetModeActivity.this, tip, R.string.ok).createDialog().show();
                Boolean ishint = (Boolean) SharedPreferencesUtils.getParam(ResetModeActivity.this, "isshowhint", false);
                // The location prompt appears only when GPS is off, the user has not opted out of
                // hints, and count has reached 2. Example: after two 919 failures count is 2, so
                // the second failure shows the prompt, and count then restarts at 0.
                if (!PhoneUtil.isOPenGPS() && !ishint && count >= 2) {
                    new CommonDialog(ResetModeActivity.this, R.string.tip_opengps,
                            R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String content, DialogInterface dialog, int which) {
                            //把手机定位打开
                            Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(locationIntent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String s, DialogInterface dialogInterface, boolean isChecked) {
                            // Stores the checkbox state; true hides the prompt on later failures.
                            SharedPreferencesUtils.setParam(ResetModeActivity.this, "isshowhint", isChecked);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Formats a failure text that includes the code. 902 and 919 share the same text, and only 919
     * also counts toward the location prompt.
     */
    private String getDialogDesc(int code) {
        String desc;
        switch (code) {
            case 901:
                desc = String.format(getString(R.string.dialog_cmd_setting_failed), code);
                break;
            case 902:
                desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            case 903:
                desc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                break;
            case 919:
                count++;
                desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            default:
                desc = String.format(getString(R.string.tip_cmd_normal_failed), code);
                break;
        }
        return desc;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static list makes the next launch without a list save to the current device
        // alone.
        setLights(null);
    }

    /**
     * Shows the save toast and sends the chosen mode in a bundle under RESET_MODE_TYPE, tagged
     * SET_RESET_MODE.
     */
    private void setStartUpBroadCast(int resetMode) {
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle = new Bundle();
        bundle.putInt(RESET_MODE_TYPE, resetMode);
        sendDataChangeBroadcast(BroadTag.SET_RESET_MODE, bundle);
    }

}
