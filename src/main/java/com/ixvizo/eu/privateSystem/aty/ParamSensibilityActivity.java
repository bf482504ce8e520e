/*
 * Lets the user pick one of three sensibility levels for the current microwave motion sensor and
 * send it to the device. initView sets the layout, binds the views and fetches the device.
 * initData then reads the incoming level and ticks the matching box. Each row click updates
 * currentSensibility and the boxes, and the save button passes that value to sendCmd. On success
 * the device object is updated and a broadcast carries the new value; on failure an error dialog
 * appears, sometimes followed by a prompt to turn on location.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ParamSensibilityActivity extends BaseEuActivity {

    @BindView(R.id.check_high)
    CheckBox checkHigh;
    @BindView(R.id.ll_high)
    LinearLayout llHigh;
    @BindView(R.id.check_medium)
    CheckBox checkMedium;
    @BindView(R.id.ll_mediun)
    LinearLayout llMediun;
    @BindView(R.id.check_low)
    CheckBox checkLow;
    @BindView(R.id.ll_low)
    LinearLayout llLow;
    @BindView(R.id.param_sensibility_save_btn)
    Button btnsave;

    /**
     * Fetched once in initView and used by both the save action and its success callback, so
     * saving depends on initView having run first.
     */
    private SensorMotionDaylightMicrowave device;

    /**
     * Selected level as set by onViewClicked: 1 low, 2 medium, 3 high. The initial 1 is always
     * overwritten in initData.
     */
    private int currentSensibility = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_param_sensibility);
        ButterKnife.bind(this);
        // The cast throws ClassCastException if the current device is of another type.
        device = (SensorMotionDaylightMicrowave) new PublicManager().GET_CURRENT_DEVICE();
    }

    @Override
    public void initTitleBar() {

        setLeftButtonDefaultClick();

    }

    @Override
    public void initData() {
        super.initData();
        // A missing "sensibility" extra gives 2 (medium). Any value outside 1 to 3 is turned back
        // into 2 by setCheckClick.
        currentSensibility = getIntent().getIntExtra("sensibility", 2);
        setCheckClick(currentSensibility);

    }

    /**
     * Picks a message template by code and formats the code into it. 901 uses the setting-failed
     * text, 902 and 919 the no-available-BLE text, 903 the GATT-connection text, and any other
     * code the generic failure text.
     */
    public void showErrorDialog(final int error_code) {
        String string;
        if (error_code == 901) {
            string = String.format(getString(R.string.tip_cmd_setting_failed), error_code);
        } else if (error_code == 902) {
            string = String.format(getString(R.string.tip_cmd_no_available_ble_devices), error_code);
        } else if (error_code == 919) { //扫描无结果
            // count is an inherited counter; within this method only this branch raises it.
            count++;
            string = String.format(getString(R.string.tip_cmd_no_available_ble_devices), error_code);
        } else if (error_code == 903) {
            string = String.format(getString(R.string.tip_cmd_gatt_connection_failed), error_code);
        } else {
            string = String.format(getString(R.string.tip_cmd_normal_failed), error_code);
        }

        new CommonDialog(this, string, R.string.ok)
                .createDialog().show();

        // Flag saved by the "no more hints" checkbox. It defaults to false, so the prompt is
        // allowed until the user opts out.
        Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        // Example: count starts at 0, GPS is off and there is no opt-out. The first 919 failure
        // leaves count at 1, so no prompt. The second raises it to 2, and the location prompt
        // opens after the error dialog.
        if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
            new CommonDialog(this,
                    R.string.tip_opengps
                    , R.string.ok, R.string.cancel, R.string.nomorehints)
                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                        @Override
                        public void dialogLeftBtnListener(String btnTex, DialogInterface dialog, int which) {

                            // Opens the system location settings screen so the user can turn
                            // location on.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {

                @Override
                public void dialogHintBtnListener(String btnText, DialogInterface dialog, boolean isChecked) {

                    // Stores the checkbox state, so later calls skip the prompt once it is true.
                    SharedPreferencesUtils.setParam(ParamSensibilityActivity.this, "isshowhint", isChecked);
                }
            }).createDialog().show();
            // After the reset, two more counted failures are needed before the prompt can show
            // again.
            count = 0;
        }
    }

    /**
     * The action runs the SDK command with the callback that sendCmd supplies. The device object
     * is changed only in success, so a failed save leaves its earlier value.
     */
    private void saveSensibility(final int progress) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().sendSetSensorSensibility(device, progress, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {
                device.setSensibility(progress);

                Bundle bundle = new Bundle();
                // Receivers of SENSIBILITY_REFRESH read the new level under the key
                // "sensibility_value".
                bundle.putInt("sensibility_value", progress);
                sendDataChangeBroadcast(BroadTag.SENSIBILITY_REFRESH, bundle);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int i, String s, List<?> list) {
                // The failure code decides which message showErrorDialog formats.
                showErrorDialog(i);
            }
        }, R.string.saving);
    }


    @OnClick({R.id.ll_high, R.id.ll_mediun, R.id.ll_low, R.id.param_sensibility_save_btn})

    public void onViewClicked(View view) {
        // Row clicks only change the local selection. Nothing goes to the device until the save
        // button is pressed.
        switch (view.getId()) {
            case R.id.ll_high:
                currentSensibility = 3;
                setCheckClick(3);
                break;
            case R.id.ll_mediun:
                currentSensibility = 2;
                setCheckClick(2);
                break;
            case R.id.ll_low:
                currentSensibility = 1;
                setCheckClick(1);
                break;

            case R.id.param_sensibility_save_btn:
                saveSensibility(currentSensibility);
                break;
        }
    }

    /**
     * Keeps exactly one box checked. Any index other than 1, 2 or 3 (for example 0 from a bad
     * extra) checks medium and also resets currentSensibility to 2, so a later save sends 2.
     */
    public void setCheckClick(int index) {
        if (index == 3) {
            checkHigh.setChecked(true);
            checkMedium.setChecked(false);
            checkLow.setChecked(false);

        } else if (index == 2) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(true);
            checkLow.setChecked(false);

        } else if (index == 1) {
            checkHigh.setChecked(false);
            checkMedium.setChecked(false);
            checkLow.setChecked(true);
        } else {
            currentSensibility = 2;
            checkHigh.setChecked(false);
            checkMedium.setChecked(true);
            checkLow.setChecked(false);
        }
    }
}
