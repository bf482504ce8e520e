/*
 * Lets the user pick a motion sensor's delay time on a seek bar and send it to the device. The bar
 * has 13 positions: position 0 stands for 30 seconds, and each further step adds 5 minutes, up to
 * 60 minutes. initView sets up the bar, initData shows the incoming value through showDelayTime
 * and picks up the current device, and initEvent wires the bar and the save button. Saving goes
 * through sendCmd, either to the one current device or to the static sensors list. Both fail
 * handlers share the inherited count to decide when to prompt for turning on location services.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class ParamDelayTimeActivity extends BaseEuActivity {
    /**
     * Held statically, so a list given through setSensors stays in effect for later instances of
     * this screen too. It starts as an empty, non-null list, so the save button takes the
     * one-by-one path unless setSensors(null) was called.
     */
    private static List<Sensor> sensors = new ArrayList<>();
    protected SeekBar          seekBar;
    protected TextView tvCurrentTime;
    private   Button           saveBtn;
    protected TextView delayTimeMinTxt;
    protected TextView delayTimeMaxTxt;
    /**
     * Set in initData only when the current device is a SensorMotionDaylight; for any other type
     * it stays null.
     */
    private   SensorMotionDaylight device;

    //最大与最小延迟时间：
    private int max     = 12;
    /**
     * max is the seek bar's top position: 12 steps of 5 minutes give 60 minutes, the same as
     * maxTime of 3600 seconds. minTime, in seconds, is what position 0 stands for.
     */
    private int minTime = 30;
    private int maxTime = 3600;

    /**
     * Replaces the shared list for every instance; passing null sends later saves to the single
     * current device instead.
     */
    public static void setSensors(List<Sensor> devices) {
        ParamDelayTimeActivity.sensors = devices;
    }

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_param_delay_time);
        seekBar = (SeekBar) findViewById(R.id.param_delay_time_seekbar);
        tvCurrentTime = (TextView) findViewById(R.id.param_delay_delay_time_txt);
        saveBtn = (Button) findViewById(R.id.param_delay_time_save_btn);
        delayTimeMinTxt = (TextView) findViewById(R.id.delay_time_min_txt);
        delayTimeMaxTxt = (TextView) findViewById(R.id.delay_time_max_txt);
        // Fixes the bar to positions 0 to 12 before initData moves it with setProgress.
        seekBar.setMax(max);
    }

    @Override
    public void initData() {
        super.initData();
        delayTimeMinTxt.setText(String.format(getString(R.string.second), String.valueOf(minTime)));
        // The upper label is shown in minutes: 3600 / 60 gives 60.
        delayTimeMaxTxt.setText(String.format(getString(R.string.percent_minute), String.valueOf(maxTime / 60)));
        // Falls back to 900 seconds when the intent carries no delayTime; showDelayTime turns that
        // into 15 minutes at position 3.
        int delayTimeSecond = getIntent().getIntExtra("delayTime", 15 * 60);
        showDelayTime(delayTimeSecond);
        BaseControlDevice baseControlDevice = new PublicManager().GET_CURRENT_DEVICE();
        if (baseControlDevice instanceof SensorMotionDaylight) {
            // Fetches the current device from PublicManager a second time for the cast; device
            // stays null for any other device type.
            device = (SensorMotionDaylight) new PublicManager().GET_CURRENT_DEVICE();
        }
    }

    @Override
    public void initEvent() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Previews the value while dragging: position n becomes n times 300 seconds, so
                // position 0 gives 0, which shows the 30-second minimum.
                showDelayTime(progress * 5 * 60);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //保存按钮
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = seekBar.getProgress();
                int second;
                // Position 0 is saved as 30 seconds, not 0; any other position n is n times 300
                // seconds, so position 4 sends 1200.
                if (progress == 0){  //0时
                    second = 30;  //30秒
                }else{
                    second = progress*5 * 60;  //换成秒
                }
                // Any non-null list, even an empty one, goes to the one-by-one save.
                if (sensors != null) {
                    saveDelayTimeOneByOne(second, sensors);

                } else {
                    saveDelayTime(second);
                }
            }
        });
    }

    /**
     * 设置延迟时间发送命令
     *
     * @param delayTime 延迟时间
     */
    protected void saveDelayTime(final int delayTime) {
        // The send runs through sendCmd with R.string.saving as its progress text; local state
        // changes only in success, so a failed send leaves the old delay in place.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_PIR_SENSOR_DELAY_TIME(device, delayTime, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // Updates the cached device first, so updateBleListItem receives the new delay;
                // the NOTIFY broadcast then names the device by its short ID.
                device.setDelayTime(delayTime);
                DeviceManager.getInstance().updateBleListItem(device);
                Intent intent = new Intent("NOTIFY");
                intent.putExtra("shortId", device.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);
                Bundle bundle = new Bundle();
                bundle.putInt("delay_time", delayTime);
                // Reports the saved seconds under the key delay_time with code 16.
                sendDataChangeBroadcast(16, bundle);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                String dialogDesc;
                // Maps each fail code to a message string, passing the code as the format
                // argument: 902 and 919 share the no-devices text, and any code not listed falls
                // back to the general failure text.
                if (failCode == 901) {
                    dialogDesc = String.format(getString(R.string.dialog_cmd_setting_failed), failCode);
                } else if (failCode == 902) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 919) {
                    // Only 919 advances the inherited count that gates the location prompt below.
                    count++;
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 903) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }
                new CommonDialog(ParamDelayTimeActivity.this
                        , dialogDesc
                        , R.string.ok
                ).createDialog().show();
                // True once the user ticked the no-more-hints box, which the hint listener below
                // stores under isshowhint.
                Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ParamDelayTimeActivity.this, "isshowhint", false);
                // The location prompt needs all three: location off, hints not turned off, and
                // count at 2 or more, for example a second 919 failure while location is off.
                if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                    new CommonDialog(ParamDelayTimeActivity.this
                            , R.string.tip_opengps
                            , R.string.ok
                            , R.string.cancel
                            , R.string.nomorehints
                    ).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                            // The left button opens the system location settings screen.
                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(i);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                            // Stores the checkbox state, so a ticked box stops this prompt on
                            // later failures.
                            SharedPreferencesUtils.setParam(ParamDelayTimeActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    // Resets count after showing the prompt, so two more 919 failures are needed
                    // before it can appear again.
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * 逐个为多个传感器保存延迟时间
     *
     * @param delayTime 延迟时间
     * @param devices 传感器列表
     */
    protected void saveDelayTimeOneByOne(final int delayTime, final List<Sensor> devices) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // Hands the whole list and the one delay value to PublicManager; the outcome comes
                // back through callback to the handlers below.
                new PublicManager().sendSensorDelayTimeChangeOneByOne(devices, delayTime, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // Only SensorMotionDaylight entries get the new delay stored, and other sensors in
                // the list are left unchanged. This path also sends no NOTIFY broadcast and no
                // list update.
                for (Sensor sensor : devices) {
                    if (sensor instanceof SensorMotionDaylight) {
                        SensorMotionDaylight sensorPir = (SensorMotionDaylight) sensor;
                        sensorPir.setDelayTime(delayTime);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("delay_time", delayTime);
                // Same code 16 and delay_time key as the single-device save.
                sendDataChangeBroadcast(16, bundle);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // Same code mapping and location prompt as in saveDelayTime, sharing the same
                // count.
                String dialogDesc;
                if (failCode == 901) {
                    dialogDesc = String.format(getString(R.string.dialog_cmd_setting_failed), failCode);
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
                new CommonDialog(ParamDelayTimeActivity.this
                        , dialogDesc
                        , R.string.ok
                ).createDialog().show();
                Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(ParamDelayTimeActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                    new CommonDialog(ParamDelayTimeActivity.this
                            , R.string.tip_opengps
                            , R.string.ok
                            , R.string.cancel
                            , R.string.nomorehints
                    ).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(i);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                            SharedPreferencesUtils.setParam(ParamDelayTimeActivity.this, "isshowhint", ischeck);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.saving);
    }

    /**
     * Shows a delay given in seconds and moves the bar to match. Values up to 30 show 30 seconds
     * at position 0. Larger values are rounded up to the next 5 minutes: 900 gives 15 minutes at
     * position 3, and 301 gives 10 minutes at position 2.
     */
    protected void showDelayTime(int time) {

        if ( time<=minTime ){
            tvCurrentTime.setText(String.format(getString(R.string.second), String.valueOf(minTime)));
            seekBar.setProgress(0);
            return;
        }
        // Divides by 300.0 so the division is done in double and the ceiling can round up; integer
        // division would drop the remainder.
        double temp = time/(5*60.0);
        double num = Math.ceil(temp);//向上取一个整数
        int value = (int) (num * 5);
        tvCurrentTime.setText(String.format(getString(R.string.percent_minute), String.valueOf(value)));
        // value is always a multiple of 5 here, so value / 5 is the exact step count.
        seekBar.setProgress(value/5);
    }
}
