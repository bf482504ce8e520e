/*
 * Lets the user pick a minimum level on a ten-step StarRatingView and send it to one or more
 * dimming lights. The incoming MIN_TEMP extra, the value shown and the value sent all use a raw
 * unit of 25 per step, with step 0 stored as 3 and step 10 sent as 255. The label, by contrast,
 * shows ten percent per step and 1% at step 0. Save sends to the static lights list one by one
 * when it is set, otherwise to the current device if it is a LightBleDimmingModule. A success
 * shows a toast and broadcasts SET_MINTEMP with the raw value. A failure shows a dialog, and after
 * repeated 919 errors with GPS off it offers location settings.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class MinTempActivity extends BaseAnimationActivity {

    /**
     * Key for both the incoming intent extra and the bundle of the SET_MINTEMP broadcast.
     */
    public static final String MIN_TEMP = "mintemp";
    @BindView(R.id.rl_low)
    RelativeLayout rllow;
    @BindView(R.id.rl_add)
    RelativeLayout rladd;
    @BindView(R.id.tv_bright)
    TextView tvbright;
    @BindView(R.id.seekbar)
    StarRatingView seekbar;

    private BaseControlDevice device;
    /**
     * Static, so it is shared by all instances and keeps whatever setLights last stored after this
     * screen closes.
     */
    private static List<LightBleDimmingModule> lights = new ArrayList<>();

    /**
     * Raw value from the intent; when the extra is absent it is 0, which shows as step 0 and 1%.
     */
    private int mintemp;

    /**
     * Must be called before the screen is opened for the save path to use this list.
     */
    public static void setLights(List<LightBleDimmingModule> lights) {
        MinTempActivity.lights = lights;
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // initData fetches the current device again without this check.
        if (device == null) {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_min_temp);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        device = new PublicManager().GET_CURRENT_DEVICE();

        mintemp = getIntent().getIntExtra(MIN_TEMP, 0);
        showState(mintemp);

    }

    /**
     * Converts a raw value to a step by integer division by 25. Any value below 25, such as 3,
     * gives step 0 and the text "1%"; 130 gives step 5 and "50%"; 255 gives step 10 and "100%". It
     * also moves the seekbar, so callers that already set the step set it twice to the same value.
     */
    private void showState(int temp) {
        int progress = 0;
        if (temp < 25) {
            progress = 0;

        } else {
            progress = temp / 25;
        }

        int curTemp = progress == 0 ? 1 : progress * 10;

        seekbar.setProgress(progress);
        tvbright.setText(curTemp + "%");
    }

    @OnClick({R.id.rl_low, R.id.rl_add, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_low:
                int temp = seekbar.getProgress();
                // Example: at step 3 this moves to step 2 and shows 20%; at step 0 the bar stays
                // at 0 and showState(3) shows 1%.
                if (temp > 0) {
                    seekbar.setProgress(--temp);
                    showState(temp * 25);
                } else {
                    seekbar.setProgress(0);
                    showState(3);
                }
                break;

            case R.id.rl_add:
                temp = seekbar.getProgress();
                // Capped at step 10; from step 9 this moves to 10 and showState(250) shows 100%,
                // and at 10 nothing changes.
                if (temp < 10) {
                    seekbar.setProgress(++temp);
                    showState(temp * 25);
                }
                break;

            case R.id.btn_save:
                int tempP = 3;
                // 10 色温满档 3 色温最小档
                if (seekbar.getProgress() == 10) {
                    // Step 10 sends 255 rather than 10 * 25 = 250, and step 0 sends 3; step 4, for
                    // example, sends 100.
                    tempP =  255;
                } else if (seekbar.getProgress() == 0) {
                    tempP =  3;
                } else {
                    tempP = seekbar.getProgress() * 25;
                }

                // Only a null list falls through to the single-device path; if device is not a
                // LightBleDimmingModule either, nothing is sent.
                if (lights != null) {
                    setMinTempCmdOneByOne(tempP, lights);
                } else
                if (device instanceof LightBleDimmingModule){
                    setMinTempCmd(tempP, (LightBleDimmingModule) device);
                }
                break;

        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        seekbar.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                // Both callbacks turn the step into the same raw value used on save, except that
                // step 10 gives 250, which showState still displays as step 10 and 100%.
                if (rate == 0) {
                    rate = 3;
                } else {
                    rate = rate * 25;
                }
                showState(rate);
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                if (rate == 0) {
                    rate = 3;
                } else {
                    rate = rate * 25;
                }
                showState(rate);
            }
        });
    }

    public void setMinTempCmd(final int temp, final LightBleDimmingModule deviceList) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback runCmdCallback) {
                new PublicManager().SEND_MIN_TEMP(temp, deviceList, runCmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int iDeviceIndex, String deviceMac, List<?> failList) {
                // Success shows a toast and broadcasts the raw value that was sent.
                setStartUpBroadCast(temp);
            }

            @Override
            public void fail(int errorCode, String deviceMac, List<?> failList) {
                String msg = "";
                // 902 and 919 share the no-devices text, but only 919 adds to count, which both
                // send methods share.
                if (errorCode == 901) {
                    msg = String.format(getString(R.string.dialog_cmd_setting_failed), errorCode);
                } else if (errorCode == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 919) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                    count++;
                } else if (errorCode == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }

                new CommonDialog(MinTempActivity.this, msg, R.string.ok)
                        .createDialog()
                        .show();
                // Defaults to false, so the GPS prompt can appear until the user checks its
                // no-more-hints option.
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(MinTempActivity.this, "isshowhint", false);
                // The prompt needs GPS off, the hint not suppressed and at least two 919 failures;
                // count resets only when the prompt is shown, so with GPS on it keeps growing.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                    new CommonDialog(MinTempActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String input, DialogInterface dialog, int which) {
                                    // The left button opens the system location settings.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String input, DialogInterface dialog, boolean isHintClick) {
                            // Stores the checkbox state; true stops this prompt in both send
                            // methods from then on.
                            SharedPreferencesUtils.setParam(MinTempActivity.this, "isshowhint", isHintClick);
                        }
                    })
                            .createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Same flow as setMinTempCmd, but passes the whole list to SEND_MIN_TEMP_ONEBYONE; its failure
     * handling is identical and uses the same count.
     */
    public void setMinTempCmdOneByOne(final int temp, final List<LightBleDimmingModule> deviceList) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback runCmdCallback) {
                new PublicManager().SEND_MIN_TEMP_ONEBYONE(temp, deviceList, runCmdCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int iDeviceIndex, String deviceMac, List<?> failList) {
                setStartUpBroadCast(temp);
            }

            @Override
            public void fail(int errorCode, String deviceMac, List<?> failList) {
                String msg = "";
                if (errorCode == 901) {
                    msg = String.format(getString(R.string.dialog_cmd_setting_failed), errorCode);
                } else if (errorCode == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                } else if (errorCode == 919) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errorCode);
                    count++;
                } else if (errorCode == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errorCode);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), errorCode);
                }

                new CommonDialog(MinTempActivity.this, msg, R.string.ok)
                        .createDialog()
                        .show();
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(MinTempActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                    new CommonDialog(MinTempActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String input, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String input, DialogInterface dialog, boolean isHintClick) {
                            SharedPreferencesUtils.setParam(MinTempActivity.this, "isshowhint", isHintClick);
                        }
                    })
                            .createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * The bundle carries the raw value under MIN_TEMP, the same key initData reads from the
     * intent.
     */
    private void setStartUpBroadCast(int temp) {
        MyToast.showShort(getString(R.string.save_success));
        Bundle bundle = new Bundle();
        bundle.putInt(MIN_TEMP, temp);
        sendDataChangeBroadcast(BroadTag.SET_MINTEMP, bundle);
    }
}
