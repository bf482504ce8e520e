/*
 * Screen for choosing a sensor's sensibility from 1 to 10 and sending it to the current device.
 * The value starts from the intent, and the star rating view, minus and plus buttons change it.
 * Every change re-labels it as low, middle or high. Save sends the value through sendCmd. On
 * success the device object is updated, a broadcast goes out and a toast shows. On failure an
 * error dialog is shown, which can also lead to a prompt to turn on GPS.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.List;

public class ParamSensibilityTenActivity extends BaseEuActivity {

    @Bind(R.id.sensibility_starRatingView)
    StarRatingView seekbar;

    @Bind(R.id.sensibility_value_txt)
    TextView mSensibilityTxt;

    @Bind(R.id.v_sensibility_less)
    View vLess;

    @Bind(R.id.v_sensibility_plus)
    View vPlus;

    @Bind(R.id.param_sensibility_save_btn)
    Button btnsave;

    private SensorMotionDaylightMicrowave device;

    @Override
    public void initView() {
        setContentView(R.layout.activity_param_sensibility_ten);
        ButterKnife.bind(this);
        // The device is cast to SensorMotionDaylightMicrowave without a type check, so another
        // kind of current device would throw ClassCastException here.
        device = (SensorMotionDaylightMicrowave) new PublicManager().GET_CURRENT_DEVICE();
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        // If the intent has no "sensibility" extra, the screen starts at 5.
        int sensibility = getIntent().getIntExtra("sensibility", 5);
        seekbar.setMinProgress(1);
        seekbar.setProgress(sensibility);
        // The label is chosen from the progress the view reports after setProgress, not from the
        // raw extra.
        int value = seekbar.getProgress();
        initSensibilityData(value);
    }

    private void initSensibilityData(int value) {
        // Ranges are 8 to 10 high, 5 to 7 middle and 1 to 4 low; for example 7 fails the first
        // test, passes the second and shows the middle label.
        if (value >= 8) {
            showSensibility(R.string.label_high_sensibility);
        } else if (value >= 5) {
            showSensibility(R.string.label_middle_sensibility);
        } else {
            showSensibility(R.string.label_low_sensibility);
        }
    }

    @Override
    public void initEvent() {
        vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = seekbar.getProgress();
                // Caps the value at 10, so a tap at 10 does nothing. The pre-increment makes both
                // setProgress and the label use the new value, for example 6 becomes 7.
                if (progress < 10) {
                    seekbar.setProgress(++progress);
                    initSensibilityData(progress);
                }
            }
        });
        vLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = seekbar.getProgress();
                // Keeps the value at 1 or above, matching the minimum set in initData.
                if (progress > 1) {
                    seekbar.setProgress(--progress);
                    initSensibilityData(progress);
                }
            }
        });
        seekbar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                initSensibilityData(rate);
            }

            @Override
            public void onStopTrackingTouch(int rate) {

            }
        });

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the view holds when the button is tapped.
                saveSensibility(seekbar.getProgress());
            }
        });

    }

    public void showErrorDialog(final int failcode) {
        String dialogDesc;
        // 902 and 919 show the same message, but only 919 adds to count, which controls the GPS
        // prompt below.
        if (failcode == 901) {
            dialogDesc = String.format(getString(R.string.tip_cmd_setting_failed), failcode);
        } else if (failcode == 902) {
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
        } else if (failcode == 919) {
            count++;
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
        } else if (failcode == 903) {
            dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failcode);
        } else {
            dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failcode);
        }
        new CommonDialog(this, dialogDesc, R.string.ok).createDialog().show();
        // 查询是否显示提示GPS信号打开弹窗
        Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        // The GPS prompt appears only when GPS is off, the user has not saved the "isshowhint"
        // opt-out, and count has reached 2. For example, the second 919 failure with GPS off shows
        // it.
        if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
            new CommonDialog(this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                    // Stores the checkbox state, so a checked box stops later prompts through the
                    // noShowLater test.
                    SharedPreferencesUtils.setParam(ParamSensibilityTenActivity.this, "isshowhint", ischeck);
                }
            }).createDialog().show();
            // Resetting count means two more 919 failures are needed before the prompt shows
            // again.
            count = 0;
        }

    }

    public void showSensibility(int sensibility) {
        mSensibilityTxt.setText(sensibility);
    }

    private void saveSensibility(final int progress) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback msgCallback) throws Exception {
                new PublicManager().sendSetSensorSensibility(device, progress, msgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // The device object is updated only in the success callback, after the command
                // succeeds, so a failed save leaves it holding the old value.
                device.setSensibility(progress);
                Bundle bundle = new Bundle();
                // The new value goes under the "sensibility_value" key.
                bundle.putInt("sensibility_value", progress);
                sendDataChangeBroadcast(21, bundle);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                showErrorDialog(failCode);
            }
        }, R.string.saving);

    }
}
