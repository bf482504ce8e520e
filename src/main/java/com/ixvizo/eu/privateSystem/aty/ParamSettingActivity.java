/*
 * Screen for a motion and daylight sensor's settings. It loads the current device, reads its delay
 * time, and also its sensibility when the device has one, then shows both. The user can switch
 * between a normal and a test delay, or open the detail screens for delay and sensibility. Each
 * device command is a RunAction paired with an AppCmdCallback.Callback and passed to sendCmd; on
 * success the result is written back to the device object and the BLE list, then the text and
 * radio buttons are redrawn. The fields delayTime and sensibility hold the last shown values, are
 * forwarded to the detail screens and are kept current by dataChangeHander; initView must run
 * before initData, whose queries write to the views.
 */
package com.ixvizo.eu.privateSystem.aty;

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
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowaveSupportMotion;
import com.ixvizo.sdk.device.SensorMotionDaylightTOF;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

//感应器参数设置
public class ParamSettingActivity extends BaseEuActivity {
    /**
     * Set in setDelayTimeValue to the device delay, in seconds going by that method's formats,
     * even when the read failed. Comparing it with TESTDELAYTIME decides which radio button is
     * checked, and it is passed to the delay screen.
     */
    protected int delayTime = 0; //延时时间
    /**
     * Delay sent when test mode is chosen; a stored delay equal to it checks the test button, and
     * any other value checks the normal button.
     */
    protected int TESTDELAYTIME = 5; //测试模式延时
    /**
     * Replaced in initData by DeviceUtils.getSensorNormalTime for the current device, so the 0
     * here only holds until then.
     */
    protected int NORMALDELAYTIME = 0; //正常模式延时

    protected LinearLayout delayTimeLayout; //设置延时
    private RadioGroup radioGroup;  //测试模式或者正常模式
    private TextView delayTimeTxt; //显示延时时间

    private ImageView delayTimeNextImg; //进入更多

    /**
     * Set in initData from PublicManager's current device; every command and each instanceof check
     * that picks a detail screen or a sensibility scale uses it.
     */
    public SensorMotionDaylight device; //当前设备

    protected LinearLayout mSensibilityLayout; //设置灵敏度
    private TextView mSensibilityValueTxt; //显示灵敏度

    /**
     * Last sensibility value, shown through sensibilityToString and passed to the sensibility
     * screen; it is set to 2 when the smart-parameter query fails.
     */
    private int sensibility;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        // The views found here are used by initData and by every command callback, so this method
        // has to run first.
        setContentView(R.layout.activity_param_set);
        delayTimeLayout =  findViewById(R.id.param_set_delay_time_rl);
        radioGroup = findViewById(R.id.param_set_radiogroup);
        delayTimeTxt =  findViewById(R.id.param_set_delay_time_txt);
        delayTimeNextImg = findViewById(R.id.param_set_delay_time_img);

        mSensibilityLayout = findViewById(R.id.param_set_sensibility_rl);

        mSensibilityValueTxt = findViewById(R.id.param_set_sensibility_txt);

    }

    @Override
    public void initData() {
        super.initData();
        // The cast assumes the current device is a SensorMotionDaylight; NORMALDELAYTIME depends
        // on it, so it must be read before any delay command is sent.
        device = (SensorMotionDaylight) new PublicManager().GET_CURRENT_DEVICE();
        NORMALDELAYTIME = DeviceUtils.getSensorNormalTime(device);
        boolean hasSensibility = DeviceUtils.hasSensibility(device);
        mSensibilityLayout.setVisibility(hasSensibility ? View.VISIBLE : View.GONE);
        // Devices with a sensibility use the smart-parameter query, whose success fills in both
        // sensibility and delay; other devices only read the delay time.
        if(hasSensibility) {
            querySmartParam(device.SUPPORT_SMART_PARAM_KEYS);
        } else {
            queryDelayTime();
        }
    }

    @Override
    public void initEvent() {
        // In test mode initRadioButtonView disables this row, so on Android the click listener
        // only fires while normal mode is shown.
        delayTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The static sensor setting of ParamDelayTimeActivity (shared by the TOF screen) is
                // passed null before each visit from here, so the current device is the one set.
                ParamDelayTimeActivity.setSensors(null);
                // TOF devices open their own delay screen; both targets receive the current
                // delayTime under the key "delayTime".
                if (device instanceof SensorMotionDaylightTOF) {
                    bundle.putInt("delayTime", delayTime);
                    forward(TOFParamDelayTimeActivity.class, bundle);
                } else {
                    bundle.putInt("delayTime", delayTime);
                    forward(ParamDelayTimeActivity.class, bundle);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = radioGroup.getCheckedRadioButtonId();
                // radioGroup.check in initRadioButtonView also fires this listener, but that
                // button is not pressed then. Only a user tap passes this test, so redrawing the
                // buttons never sends a command.
                if (group.findViewById(checkedId).isPressed()) {
                    if (id == R.id.param_set_normal_rbtn) {
                        setDelayTime(true);
                    } else if (id == R.id.param_set_test_rbtn) {
                        setDelayTime(false);
                    }
                }
            }
        });

        mSensibilityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("sensibility", sensibility);
                // The two targets match the two value scales in sensibilityToString: 1 to 3 for
                // this device type, and thresholds at 5 and 8 for the rest.
                if (device instanceof SensorMotionDaylightMicrowaveSupportMotion) {
                    forward(ParamSensibilityActivity.class, bundle);
                } else {
                    forward(ParamSensibilityTenActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void dataChangeHander(int what, Bundle bundle) {
        super.dataChangeHander(what, bundle);
        switch (what) {
            case BroadTag.DELAY_TIME_REFRESH:
                // Refresh messages carry the new delay under "delay_time" and the new sensibility
                // under "sensibility_value"; storing them keeps the values sent to the detail
                // screens current.
                delayTime = bundle.getInt("delay_time");
                setDelayTimeValue(true, delayTime);
                break;
            case BroadTag.SENSIBILITY_REFRESH:
                //灵敏度
                sensibility = bundle.getInt("sensibility_value");
                sensibilityToString(sensibility);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the given smart-parameter keys to the device and updates both the sensibility and
     * delay displays from the device object once the reply is in.
     */
    private void querySmartParam(final byte[] params) {
        RunAction run = new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, params, cmdMsgCallback);
            }
        };
        AppCmdCallback.Callback callback = new AppCmdCallback.Callback() {
            @Override
            public void success(int id, String msg, List<?> data) {
                // Order matters: the sensibility is drawn first and the BLE list refreshed, then
                // -1 makes setDelayTimeValue take the delay stored on the device, and only after
                // that is delayTime current enough to choose the radio button.
                setSensibilityValue(true);
                DeviceManager.getInstance().updateBleListItem(device);
                setDelayTimeValue(true, -1);
                initRadioButtonView(delayTime != TESTDELAYTIME); //根据时间判断正常或者测试模式
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                // Even on failure, setDelayTimeValue sets delayTime from the device before showing
                // the placeholder, so the radio buttons below still follow the stored delay.
                setDelayTimeValue(false, -1);
                setSensibilityValue(false);
                initRadioButtonView(delayTime != TESTDELAYTIME); //根据时间判断正常或者测试模式

                String message;
                // Codes 917 and 901 use the smart-parameter failure text, 902 and 919 the
                // no-available-devices text, 903 the GATT connection text, and any other code the
                // generic failure text; each message has the code formatted into it.
                if (code == 917) {
                    message = String.format(getString(R.string.dialog_smart_param_fail), code);
                } else if(code == 901){
                    message = String.format(getString(R.string.dialog_smart_param_fail), code);
                } else if(code == 902){
                    message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if(code == 919){
                    // The counter rises only on code 919. With GPS off and hints not turned off,
                    // the second 919 failure shows the location dialog below and resets the
                    // counter to 0, so the third one does not.
                    count++;
                    message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 903) {
                    message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else{
                    message = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                new CommonDialog(ParamSettingActivity.this, message, R.string.ok)
                        .createDialog().show();

                // "isshowhint" defaults to false; ticking the no-more-hints box stores true, and
                // from then on the location dialog is skipped in all three failure paths.
                Boolean isHint = (Boolean) SharedPreferencesUtils.getParam(ParamSettingActivity.this,"isshowhint",false);
                if (!PhoneUtil.isOPenGPS() && !isHint && count >= 2){
                    new CommonDialog(ParamSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int which) {
                                    // The left button opens the system location settings; the hint
                                    // listener only stores the checkbox state.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String msg, DialogInterface dialogInterface,boolean checked) {
                                    SharedPreferencesUtils.setParam(ParamSettingActivity.this,
                                            "isshowhint", checked);
                                }
                            })
                            .createDialog()
                            .show();
                    count = 0;
                }

            }
        };

        sendCmd(run, callback, R.string.tip_querying);
    }

    /**
     * Reads only the delay time, for devices without a sensibility; the reply's msg carries the
     * delay as a decimal string.
     */
    private void queryDelayTime() {
        RunAction run = new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_READ_SENSOR_DELAYTIME(device, cmdMsgCallback);
            }
        };
        AppCmdCallback.Callback callback = new AppCmdCallback.Callback() {
            @Override
            public void success(int id, String msg, List<?> data) {
                // The delay is stored on the device before the BLE list refresh, so the list and
                // this screen show the same value.
                device.setDelayTime(Integer.valueOf(msg));
                DeviceManager.getInstance().updateBleListItem(device);
                setDelayTimeValue(true,  Integer.valueOf(msg));
                initRadioButtonView(delayTime != TESTDELAYTIME); //根据时间判断正常或者测试模式
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                setDelayTimeValue(false, -1);
                initRadioButtonView(delayTime != TESTDELAYTIME); //根据时间判断正常或者测试模式
                String message;
                // This mapping differs from the smart-parameter paths: 901 uses the query-failed
                // text and there is no 917 branch, so 917 gets the generic failure text here.
                if (code == 901) {
                    message = String.format(getString(R.string.tip_cmd_query_failed), code);
                }else if(code == 902){
                    message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if(code == 919){
                    count++;
                    message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 903) {
                    message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else {
                    message = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                new CommonDialog(ParamSettingActivity.this, message, R.string.ok)
                        .createDialog().show();

                Boolean isHint = (Boolean) SharedPreferencesUtils.getParam(ParamSettingActivity.this,"isshowhint",false);
                if (!PhoneUtil.isOPenGPS() && !isHint && count >= 2){
                    new CommonDialog(ParamSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String msg, DialogInterface dialogInterface,boolean checked) {
                                    SharedPreferencesUtils.setParam(ParamSettingActivity.this,
                                            "isshowhint", checked);
                                }
                            })
                            .createDialog()
                            .show();
                    count = 0;
                }
            }
        };
        sendCmd(run, callback, R.string.tip_querying);
    }

    /**
     * Writes the normal or test delay to the device. Called only from a user tap on a radio
     * button, with true for the normal button.
     */
    private void setDelayTime(final boolean normalMode) {
        // For example, choosing test mode sends 5, and choosing normal mode sends whatever
        // DeviceUtils gave for this device.
        final int time = normalMode ? NORMALDELAYTIME : TESTDELAYTIME;
        RunAction run = new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_PIR_SENSOR_DELAY_TIME(device, time, cmdMsgCallback);
            }
        };
        AppCmdCallback.Callback callback = new AppCmdCallback.Callback() {
            @Override
            public void success(int id, String msg, List<?> data) {
                // The sent time is stored on the device and the list is refreshed before the view
                // update; setDelayTimeValue then sets delayTime to the same time.
                device.setDelayTime(time);
                DeviceManager.getInstance().updateBleListItem(device);
                initRadioButtonView(normalMode);
                setDelayTimeValue(true, time);
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                // every failure is reported to the user here, and the radio buttons go back to
                // the mode of the delay the device kept
                initRadioButtonView(delayTime != TESTDELAYTIME); //根据时间判断正常或者测试模式
                {
                    msg = String.format(getString(R.string.dialog_cmd_setting_failed), code);
                    String message;
                    // Same code-to-message mapping as querySmartParam, including the 919 counter
                    // and the location hint.
                    if (code == 917) {
                        message = String.format(getString(R.string.dialog_smart_param_fail), code);
                    } else if(code == 901){
                        message = String.format(getString(R.string.dialog_smart_param_fail), code);
                    } else if(code == 902){
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                    } else if(code == 919){
                        count++;
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                    } else if (code == 903) {
                        message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                    } else{
                        message = String.format(getString(R.string.tip_cmd_normal_failed), code);
                    }
                    new CommonDialog(ParamSettingActivity.this, message, R.string.ok)
                            .createDialog().show();

                    Boolean isHint = (Boolean) SharedPreferencesUtils.getParam(ParamSettingActivity.this,"isshowhint",false);
                    if (!PhoneUtil.isOPenGPS() && !isHint && count >= 2){
                        new CommonDialog(ParamSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String msg, DialogInterface dialogInterface, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                })
                                .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                    @Override
                                    public void dialogHintBtnListener(String msg, DialogInterface dialogInterface,boolean checked) {
                                        SharedPreferencesUtils.setParam(ParamSettingActivity.this,
                                                "isshowhint", checked);
                                    }
                                })
                                .createDialog()
                                .show();
                        count = 0;
                    }
                }
            }
        };

        sendCmd(run, callback, R.string.tip_setting);
    }

    /**
     * Maps a raw sensibility to a high, middle or low label, using a scale that depends on the
     * device type.
     */
    private void sensibilityToString(int sensibility) {
        if (device instanceof SensorMotionDaylightMicrowaveSupportMotion) {
            // On this device type only 3, 2 and 1 have labels; for example 0 or 4 shows the
            // placeholder string.
            if (sensibility == 3) {
                mSensibilityValueTxt.setText(R.string.label_high_sensibility);
            } else if (sensibility == 2) {
                mSensibilityValueTxt.setText(R.string.label_middle_sensibility);
            } else if (sensibility == 1) {
                mSensibilityValueTxt.setText(R.string.label_low_sensibility);
            }else {
                mSensibilityValueTxt.setText(R.string.two_line);
            }
        } else {
            // Other devices use thresholds: 10 or 8 is high, 6 or 5 is middle, and 4, 0 or a
            // negative value is low.
            if (sensibility >= 8) {
                mSensibilityValueTxt.setText(R.string.label_high_sensibility);
            } else if (sensibility >= 5) {
                mSensibilityValueTxt.setText(R.string.label_middle_sensibility);
            } else {
                mSensibilityValueTxt.setText(R.string.label_low_sensibility);
            }
        }
    }


    /**
     * Checks the matching radio button and enables the delay row with its arrow only in normal
     * mode; this never sends a command, because the programmatic check is not a press.
     */
    private void initRadioButtonView(boolean normalMode) {
        radioGroup.check(normalMode ? R.id.param_set_normal_rbtn : R.id.param_set_test_rbtn);
        delayTimeLayout.setEnabled(normalMode);
        delayTimeNextImg.setVisibility(normalMode ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates delayTime and shows the delay as text. A time of -1 means the delay stored on the
     * device is used; cmd_state false shows the placeholder minutes after delayTime is still
     * updated.
     */
    private void setDelayTimeValue(boolean cmd_state, int time) {
        time = time == -1 ? device.getDelayTime() : time;
        delayTime = time;
        int minute = 5;
        if (!cmd_state) {
            delayTimeTxt.setText(String.format(getString(R.string.percent_minute), getString(R.string.two_line)));
            return;
        }
        // Exactly 5 shows 5 seconds; any other value up to 30, including 0 or 10, shows 30
        // seconds.
        if (time == 5) {
            delayTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(5)));
        } else if (time <= 30) {
            delayTimeTxt.setText(String.format(getString(R.string.second), String.valueOf(30)));
        } else {
            // Integer division gives whole minutes, rounded up to a 5-minute step by the chain
            // below. For example, 90 gives 1 and shows 5 minutes, 600 shows 10, 660 gives 11 and
            // shows 15. Values of 31 to 59 give 0, and above 3659 give 61 or more; both fall to
            // the last branch and show 0 minutes.
            time = time / 60;
            if (0 < time && time <= 5) {
                minute = 5;
            } else if (5 < time && time <= 10) {
                minute = 10;
            } else if (10 < time && time <= 15) {
                minute = 15;
            } else if (15 < time && time <= 20) {
                minute = 20;
            } else if (20 < time && time <= 25) {
                minute = 25;
            } else if (25 < time && time <= 30) {
                minute = 30;
            } else if (30 < time && time <= 35) {
                minute = 35;
            } else if (35 < time && time <= 40) {
                minute = 40;
            } else if (40 < time && time <= 45) {
                minute = 45;
            } else if (45 < time && time <= 50) {
                minute = 50;
            } else if (50 < time && time <= 55) {
                minute = 55;
            } else if (55 < time && time <= 60) {
                minute = 60;
            } else {
                minute = 0;
            }
            delayTimeTxt.setText(String.format(getString(R.string.percent_minute), String.valueOf(minute)));
        }
    }

    /**
     * Reads the sensibility from the device after the smart-parameter query. It is called only
     * from querySmartParam, which initData uses only when DeviceUtils.hasSensibility is true.
     */
    private void setSensibilityValue(boolean cmd_state) {
        if (!cmd_state) {
            // On failure 2 is kept as the value passed to the sensibility screen, while the text
            // shows the placeholder.
            sensibility = 2;
            mSensibilityValueTxt.setText(R.string.two_line);
            return;
        }
        sensibility = ((SensorMotionDaylightMicrowave) device).getSensibility();
        sensibilityToString(sensibility);
    }

}
