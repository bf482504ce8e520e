/*
 * Shows a motion/daylight sensor's delay time and, where the device supports it, its sensibility,
 * and lets the user change them. initData picks the current device and then sends one query
 * through sendCmd: either the combined smart-parameter query or a delay-only read. The success and
 * fail callbacks fill the text views and check the normal or test radio button. A user tap on a
 * radio button sends a new delay time. Tapping a row forwards to a detail screen, whose values
 * come back through dataChangeHander. The fields delayTime, sensibility and device are shared by
 * all these paths, and the counter count decides when to prompt for location services.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowaveSupportMotion;
import com.ixvizo.sdk.device.SensorMotionDaylightTOF;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class ParamSettingActivity extends BaseEuActivity {
    /**
     * 延时时间布局
     */
    protected LinearLayout delayTimeLayout;
    /**
     * 延时时间
     */
    protected int delayTime = 0;
    /**
     * 测试 延时时间，固定为5s
     */
    protected int TESTDELAYTIME = 5;
    /**
     * 正常延时时间
     */
    protected int NORMALDELAYTIME = 0;
    /**
     * Holds the normal and test buttons. initRadioButtonView checks one of them from the cached
     * delayTime, and a user press on either one sends a new delay time.
     */
    private RadioGroup radioGroup;
    private TextView delayTimeTxt;
    /**
     * Arrow beside the delay row. It is visible only in normal mode, which is also the only mode
     * in which the row is enabled.
     */
    private ImageView delayTimeNextImg;
    /**
     * 灵敏度布局
     */
    protected LinearLayout mSensibilityLayout;
    /**
     * 灵敏度值
     */
    private TextView mSensibilityValueTxt;
    /**
     * 灵敏度
     */
    private int sensibility;

    /**
     * Set in initData. Every query, every setting command and both forward decisions read it, so
     * it is null until initData has run.
     */
    public SensorMotionDaylight device;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        // The layout must be inflated before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_param_set);

        delayTimeLayout = (LinearLayout) findViewById(R.id.param_set_delay_time_rl);
        radioGroup = (RadioGroup) findViewById(R.id.param_set_radiogroup);
        delayTimeTxt = (TextView) findViewById(R.id.param_set_delay_time_txt);
        delayTimeNextImg = (ImageView) findViewById(R.id.param_set_delay_time_img);
        /*******************************************灵敏度************************************/
        mSensibilityLayout = (LinearLayout) findViewById(R.id.param_set_sensibility_rl);
        mSensibilityValueTxt = (TextView) findViewById(R.id.param_set_sensibility_txt);
    }

    @Override
    public void initData() {
        super.initData();

        // The cast assumes the current device is a SensorMotionDaylight. The value for the normal
        // radio button is derived from that device once, here, and reused by every later
        // setDelayTime(true).
        device = (SensorMotionDaylight) new PublicManager().GET_CURRENT_DEVICE();
        NORMALDELAYTIME  = DeviceUtils.getSensorNormalTime(device);
        boolean hasSensibility = DeviceUtils.hasSensibility(device);

        //******************灵敏度******************//
        mSensibilityLayout.setVisibility(hasSensibility ? View.VISIBLE : View.GONE);

        // Devices with sensibility get one combined query that refreshes both rows. Other devices
        // only read the delay time, and their sensibility row stays hidden.
        if (hasSensibility) {
            querySmartParam(device.SUPPORT_SMART_PARAM_KEYS);
        } else {
            queryDelayTime();
        }

    }

    @Override
    public void initEvent() {
        delayTimeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // TOF devices use their own delay picker. Both pickers receive the delayTime
                // currently shown under the key "delayTime".
                if (device instanceof SensorMotionDaylightTOF) {
                    bundle.putInt("delayTime", delayTime);
                    forward(TOFParamDelayTimeActivity.class, bundle);
                } else {
                    bundle.putInt("delayTime", delayTime);
                    // setSensors is static, so it is set to null right before forwarding. This
                    // keeps a value left by another caller from reaching this screen.
                    ParamDelayTimeActivity.setSensors(null);
                    forward(ParamDelayTimeActivity.class, bundle);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioId = radioGroup.getCheckedRadioButtonId();
                // Calling check from initRadioButtonView also fires this listener. The isPressed
                // test lets only a user tap send a command, so displaying a queried value does not
                // write it back to the device.
                if (group.findViewById(checkedId).isPressed()) {
                    if (radioId == R.id.param_set_normal_rbtn) {
                        setDelayTime(true);
                    } else if (radioId == R.id.param_set_test_rbtn) {
                        setDelayTime(false);
                    }
                }
            }
        });

        //****************************灵敏度*******************************//
        mSensibilityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("sensibility", sensibility);
                // The picker matches the two scales in sensibilityToString: three levels for
                // SensorMotionDaylightMicrowaveSupportMotion, and a scale read with thresholds 5
                // and 8 for the rest.
                if (device instanceof SensorMotionDaylightMicrowaveSupportMotion) {
                    forward(ParamSensibilityActivity.class, bundle);
                } else {
                    forward(ParamSensibilityTenActivity.class, bundle);
                }
            }
        });

    }

    @Override
    public void dataChangeHander(int tag, final Bundle b) {
        // Bundles arrive by tag. Tag 16 carries "delay_time", which is shown as a confirmed value.
        // Tag 21 carries "sensibility_value", which is only relabelled. Any other tag is left to
        // the base class.
        super.dataChangeHander(tag, b);
        switch (tag) {
            case 16:
                delayTime = b.getInt("delay_time");
                setDelayTimeValue(true, delayTime);
                break;
            case 21:
                sensibility = b.getInt("sensibility_value");
                sensibilityToString(sensibility);
                break;

        }
    }


    /**
     * 查询灵敏度，包括灵敏度和延时时间
     */
    private void querySmartParam(byte[] params) {
        // Copied into a final local so the anonymous RunAction can capture it.
        final byte[] sparams = params;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, sparams, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // Success reads both values back from the device object, not from content. Passing
                // -1 makes setDelayTimeValue take device.getDelayTime(), so this path depends on
                // the query having stored the values in the device.
                setSensibilityValue(true);
                DeviceManager.getInstance().updateBleListItem(device);
                setDelayTimeValue(true, -1);
                // Test mode is checked only when the loaded delay equals TESTDELAYTIME. Any other
                // delay, for example 30, checks normal.
                initRadioButtonView(delayTime != TESTDELAYTIME);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // Both rows show placeholders here. delayTime is still taken from the device's
                // cached value, so the radio button reflects that cached delay rather than staying
                // blank.
                setDelayTimeValue(false, -1);
                setSensibilityValue(false);
                initRadioButtonView(delayTime != TESTDELAYTIME);
                String dialogDesc = null;
                // Each known fail code selects a message string, and the code is formatted into
                // it. Here 917 and 901 share the smart-parameter message, and unlisted codes get
                // the generic one.
                if (failCode == 917) {
                    dialogDesc = String.format(getString(R.string.dialog_smart_param_fail), failCode);
                } else if (failCode == 901) {
                    dialogDesc = String.format(getString(R.string.dialog_smart_param_fail), failCode);
                } else if (failCode == 902) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 919) {
                    // Only code 919 raises the counter. The counter is shared with queryDelayTime
                    // and setDelayTime, so two 919 failures spread over any of them add up to 2.
                    count ++;
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 903) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }
                new CommonDialog(ParamSettingActivity.this, dialogDesc, R.string.ok).createDialog().show();

                // Reads the opt-out flag saved under "isshowhint", with false as the default when
                // it was never stored.
                Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ParamSettingActivity.this, "isshowhint", false);
                // The location prompt needs three things: location off, no opt-out, and at least
                // two counted 919 failures. After it is shown the counter restarts at zero, so
                // another two failures are needed before it appears again.
                if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                    new CommonDialog(ParamSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int id) {
                            // The left button opens the system location settings screen.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                            // Saves the checkbox state. Once it is true, later failures skip this
                            // prompt until the preference is cleared.
                            SharedPreferencesUtils.setParam(ParamSettingActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.tip_querying);
    }


    /**
     * 获取延时时间的值
     */
    private void queryDelayTime() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_READ_SENSOR_DELAYTIME(device, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // On this path content carries the delay as a decimal string. It is stored in the
                // device, the list item is refreshed, and then it is shown as a confirmed value.
                device.setDelayTime(Integer.valueOf(content));
                DeviceManager.getInstance().updateBleListItem(device);
                setDelayTimeValue(true, Integer.valueOf(content));
                initRadioButtonView(delayTime != TESTDELAYTIME);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // Same handling as the smart query's failure, except the mapping differs: 901 uses
                // the query-failed message here, and 917 falls through to the generic one.
                setDelayTimeValue(false, -1);
                initRadioButtonView(delayTime != TESTDELAYTIME);
                String dialogDesc = null;
                if (failCode == 901) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_query_failed), failCode);
                } else if (failCode == 902) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 919) {
                    count++;
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 903) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }
                new CommonDialog(ParamSettingActivity.this, dialogDesc, R.string.ok).createDialog().show();
                Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ParamSettingActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                    new CommonDialog(ParamSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                            SharedPreferencesUtils.setParam(ParamSettingActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.tip_querying);

    }

    /**
     * 设置延时时间的值
     */
    private void setDelayTime(final boolean isNormal) {
        // Normal sends the device-derived NORMALDELAYTIME, and test sends the fixed TESTDELAYTIME
        // of 5.
        final int time = isNormal ? NORMALDELAYTIME : TESTDELAYTIME;
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_PIR_SENSOR_DELAY_TIME(device, time, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // The cached delay time and the radio state change only after the device confirms.
                // On failure the previous selection is checked again.
                device.setDelayTime(time);
                DeviceManager.getInstance().updateBleListItem(device);
                initRadioButtonView(isNormal);
                setDelayTimeValue(true, time);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                initRadioButtonView(delayTime != TESTDELAYTIME);
                    String.format(getString(R.string.dialog_cmd_setting_failed), failCode);
                    String dialogDesc = null;
                    // Same code-to-message mapping as querySmartParam's failure: 917 and 901 share
                    // the smart-parameter message, and 919 raises the shared counter.
                    if (failCode == 917) {
                        dialogDesc = String.format(getString(R.string.dialog_smart_param_fail), failCode);
                    } else if (failCode == 901) {
                        dialogDesc = String.format(getString(R.string.dialog_smart_param_fail), failCode);
                    } else if (failCode == 902) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 919) {
                        count++;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 903) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    } else {
                        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    new CommonDialog(ParamSettingActivity.this, dialogDesc, R.string.ok).createDialog().show();

                    Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ParamSettingActivity.this, "isshowhint", false);
                    // Same location-prompt rule as in the queries, using the same shared counter
                    // and the same "isshowhint" flag.
                    if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                        new CommonDialog(ParamSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int id) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                                SharedPreferencesUtils.setParam(ParamSettingActivity.this, "isshowhint", ischeck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
            }
        }, R.string.tip_setting);
    }


    /**
     * 灵敏度转为字符形式显示
     */
    private void sensibilityToString(int sensibility) {
        // Three-level devices map 3, 2 and 1 to high, middle and low. Any other value shows the
        // two_line placeholder.
        if (device instanceof SensorMotionDaylightMicrowaveSupportMotion) {
            if (sensibility == 3) {
                mSensibilityValueTxt.setText(R.string.label_high_sensibility);
            } else if (sensibility == 2) {
                mSensibilityValueTxt.setText(R.string.label_middle_sensibility);
            } else if (sensibility == 1) {
                mSensibilityValueTxt.setText(R.string.label_low_sensibility);
            } else {
                mSensibilityValueTxt.setText(R.string.two_line);
            }
        } else {
            // Worked example on the other scale: 9 gives high, 6 gives middle, and 4 gives low.
            // Every value below 5, including zero and negatives, reads as low.
            if (sensibility >= 8) {
                mSensibilityValueTxt.setText(R.string.label_high_sensibility);
            } else if (sensibility >= 5) {
                mSensibilityValueTxt.setText(R.string.label_middle_sensibility);
            } else {
                mSensibilityValueTxt.setText(R.string.label_low_sensibility);
            }
        }
    }

    private void initRadioButtonView(boolean isNormal) {
        // Checking a button here fires the group's listener, but the isPressed test there keeps it
        // from sending a command.
        radioGroup.check(isNormal ? R.id.param_set_normal_rbtn : R.id.param_set_test_rbtn);
        // The delay row opens a picker only in normal mode. In test mode the delay stays at the
        // fixed value, so the row is disabled.
        delayTimeLayout.setEnabled(isNormal);
        delayTimeNextImg.setVisibility(isNormal ? View.VISIBLE : View.GONE);
    }

    private void setDelayTimeValue(boolean isCallback, int time) {
        // -1 means "use the device's cached delay". Any other value is taken as given. delayTime
        // is updated even on the failure path.
        delayTime = time == -1 ? device.getDelayTime() : time;

        // On failure the minute string gets the two_line placeholder instead of a number.
        if (!isCallback) {
            delayTimeTxt.setText(String.format(getString(R.string.percent_minute), getString(R.string.two_line)));
            return;
        }
        // The delay is in seconds. Exactly 5 shows "5 s", and any value up to 30, including 0 or
        // negatives, shows "30 s".
        if (delayTime == 5) {
            delayTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(5)));
        } else if (delayTime <= 30) {
            delayTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(30)));
        } else {
            // Minutes are rounded up to the next multiple of 5 by integer division. For example,
            // 400 s gives min 6, which shows 10. Values from 31 to 59 s give min 0, and values
            // above 3659 s give min 61 or more; neither matches a branch, so both show 0.
            int min = delayTime / 60;
            int tempMin = 0;
            if (0 < min && min <= 5) {
                tempMin = 5;
            } else if (5 < min && min <= 10) {
                tempMin = 10;
            } else if (10 < min && min <= 15) {
                tempMin = 15;
            } else if (15 < min && min <= 20) {
                tempMin = 20;
            } else if (20 < min && min <= 25) {
                tempMin = 25;
            } else if (25 < min && min <= 30) {
                tempMin = 30;
            } else if (30 < min && min <= 35) {
                tempMin = 35;
            } else if (35 < min && min <= 40) {
                tempMin = 40;
            } else if (40 < min && min <= 45) {
                tempMin = 45;
            } else if (45 < min && min <= 50) {
                tempMin = 50;
            } else if (50 < min && min <= 55) {
                tempMin = 55;
            } else if (55 < min && min <= 60) {
                tempMin = 60;
            }
            delayTimeTxt.setText(String.format(getString(R.string.percent_minute), String.valueOf(tempMin)));
        }
    }

    private void setSensibilityValue(boolean isCallback) {
        if (!isCallback) {
            // Failure resets sensibility to 2 and shows the placeholder. A later tap on the row
            // hands 2 to the picker.
            sensibility = 2;
            mSensibilityValueTxt.setText(R.string.two_line);
        } else {
            // The cast assumes the device is a SensorMotionDaylightMicrowave. This method is only
            // reached from querySmartParam, which runs only when hasSensibility was true.
            sensibility = ((SensorMotionDaylightMicrowave) device).getSensibility();
            sensibilityToString(sensibility);
        }

    }
}
