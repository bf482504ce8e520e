/*
 * Lets the user pick a sensor delay time on a seek bar and send it either to one device or to a
 * list of sensors. initView sets up the bar with twelve 5-minute steps, initData shows the bounds
 * and the incoming "delayTime" extra and picks up the current device, and initEvent ties bar
 * movement to the label and the save button to a send. The save button takes the list path while
 * the static sensors list is non-null and otherwise sends for the single current device. On
 * success both paths update the in-memory sensors, broadcast DELAY_TIME_REFRESH with the new value
 * and show a toast. On failure they show a dialog chosen by the error code and may suggest turning
 * on location.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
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

    protected SeekBar seekBar;
    protected TextView tvCurrentTime;
    protected TextView delayTimeMinTxt;
    protected TextView delayTimeMaxTxt;
    /**
     * Number of bar steps. At 5 minutes a step, 12 steps reach 60 minutes, which matches maxTime
     * of 3600 seconds.
     */
    private int max = 12;
    /**
     * Lowest delay in seconds, used for bar position 0. The label shows this value in seconds and
     * every other value in minutes.
     */
    private int minTime = 30;
    private int maxTime = 3600;
    private SensorMotionDaylight device;
    /**
     * Because the list is static, a list given to setSensors stays for later instances of this
     * screen until it is replaced. It starts as an empty, non-null list.
     */
    private static List<Sensor> sensors = new ArrayList<>();
    private Button saveBtn;

    /**
     * Passing null makes the save button use the single current device instead of a list.
     */
    public static void setSensors(List<Sensor> sensors1) {
        sensors = sensors1;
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

        // The bar's range becomes 0..12, where 0 means minTime and each step above it is 300
        // seconds.
        seekBar.setMax(max);
    }

    @Override
    public void initData() {
        super.initData();

        delayTimeMinTxt.setText(String.format(getString(R.string.second),
            String.valueOf(minTime)));
        // 3600 / 60 gives the 60 shown as the upper bound label.
        delayTimeMaxTxt.setText(String.format(getString(R.string.percent_minute),
            String.valueOf(maxTime/60)));
        Intent intent = getIntent();
        // Defaults to 900 seconds when the opener supplies no extra, which shows as 15 minutes at
        // step 3.
        int delayTime = intent.getIntExtra("delayTime", 900);
        showDelayTime(delayTime);
        // device is assigned only when the current device is a SensorMotionDaylight; otherwise the
        // field keeps its earlier value.
        if(new PublicManager().GET_CURRENT_DEVICE() instanceof SensorMotionDaylight){
            device = (SensorMotionDaylight) new PublicManager().GET_CURRENT_DEVICE();
        }
    }

    @Override
    public void initEvent() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts a step to seconds: progress 4 gives 1200, shown as 20 minutes, and
                // progress 0 gives 0, which showDelayTime shows as 30 seconds.
                showDelayTime(progress * 5 * 60);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int delayTime;
                int progress = seekBar.getProgress();
                // Position 0 sends minTime (30 s) rather than 0, which matches what the label
                // shows.
                if(progress == 0){
                    delayTime = minTime;
                }else{
                    delayTime = progress * 5 * 60;
                }
                // Any non-null list, including the initial empty one, takes the per-sensor path.
                if(sensors != null){
                    saveDelayTimeOneByOne(delayTime,sensors);
                }else{
                    saveDelayTime(delayTime);
                }
            }
        });
    }

    /**
     * Sets both the label and the bar position from a value in seconds, so the two agree whether
     * the value comes from the intent or from the bar.
     */
    protected void showDelayTime(int value) {
        // Any value up to 30 s, including 0 and negative values, shows 30 seconds and puts the bar
        // at position 0.
        if (value <= minTime) {
            tvCurrentTime.setText(String.format(getString(R.string.second),
                String.valueOf(minTime)));
            seekBar.setProgress(0);
        } else {
            // round up to the next 5-minute step
            int min = (int) Math.ceil(value / 300.0) * 5;
            // For example, 301 s gives ceil(1.003) * 5 = 10 minutes at step 2, and 900 s gives
            // exactly 15 minutes at step 3. A value above 3600 gives a step past 12, which the bar
            // limits to its max.
            tvCurrentTime.setText(String.format(getString(R.string.percent_minute),
                String.valueOf(min)));
            seekBar.setProgress(min / 5);
        }
    }

    protected void saveDelayTime(final int delayTime) {
        // The RunAction sends the delay command for the single device. The Callback below receives
        // the outcome as success or fail, and R.string.saving is passed along as well.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_PIR_SENSOR_DELAY_TIME(device,delayTime,callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdType, String content, List<?> list) {
                // The local copy is updated only in the success branch, so a failed send leaves
                // the stored delay unchanged.
                device.setDelayTime(delayTime);

                // Refreshes the device's list item, then sends a NOTIFY broadcast carrying the
                // device's short id.
                DeviceManager.getInstance().updateBleListItem(device);
                Intent intent = new Intent("NOTIFY");
                intent.putExtra("shortId",device.getShortID());
                BroadCastManager.getInstance().sendBroadCast(intent);

                Bundle info = new Bundle();
                info.putInt("delay_time",delayTime);
                // Other components receive the new delay in seconds under the key "delay_time".
                sendDataChangeBroadcast(BroadTag.DELAY_TIME_REFRESH,info);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int code, String content, List<?> list) {
                String tip;
                // Each listed code maps to a message string formatted with the code, and any other
                // code gets the generic failure text.
                if(code == 901){
                    tip = String.format(getString(R.string.dialog_cmd_setting_failed), code);
                }else if(code == 902){
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                }else if(code == 919){
                    // Only code 919 raises count toward the location prompt below; other codes
                    // leave count unchanged.
                    count++;
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                }else if(code == 903){
                    tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                }else{
                    tip = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                new CommonDialog(ParamDelayTimeActivity.this,tip,R.string.ok).createDialog().show();
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.
                    getParam(ParamDelayTimeActivity.this, "isshowhint", false);
                // The location prompt appears only when GPS is off, the user has not chosen no
                // more hints, and count is at least 2. count is then reset, so it takes two more
                // 919 failures to show it again.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count>=2) {
                    new CommonDialog(ParamDelayTimeActivity.this,
                        R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                            @Override
                            public void dialogLeftBtnListener(String s, DialogInterface dialog, int which) {
                                // The left button opens the system location settings.
                                Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String s, DialogInterface dialog, boolean isFalse) {
                            // Stores the hint checkbox state; a stored true suppresses this prompt
                            // on later failures.
                            SharedPreferencesUtils.setParam(ParamDelayTimeActivity.this, "isshowhint",isFalse);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        },R.string.saving);
    }

    /**
     * Follows the same flow as saveDelayTime but for a list of sensors. Success here skips the
     * device-list refresh and the NOTIFY broadcast.
     */
    protected void saveDelayTimeOneByOne(final int delayTime, final List<Sensor> devices) {
        sendCmd(new RunAction() {

            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().sendSensorDelayTimeChangeOneByOne(devices,delayTime,cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdType, String content, List<?> list) {
                for(Sensor sensor1:devices){
                    // Sensors that are not SensorMotionDaylight are left unchanged locally.
                    if(sensor1 instanceof SensorMotionDaylight)
                        ((SensorMotionDaylight) sensor1).setDelayTime(delayTime);
                }
                Bundle info = new Bundle();
                info.putInt("delay_time",delayTime);
                sendDataChangeBroadcast(BroadTag.DELAY_TIME_REFRESH,info);
                MyToast.showShort(getString(R.string.save_success));
            }

            @Override
            public void fail(int code, String content, List<?> list) {
                String tip;
                // Uses the same code-to-message mapping and the same 919 counting as the
                // single-device path.
                if(code == 901){
                    tip = String.format(getString(R.string.dialog_cmd_setting_failed), code);
                }else if(code == 902){
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                }else if(code == 919){
                    count++;
                    tip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                }else if(code == 903){
                    tip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                }else{
                    tip = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                new CommonDialog(ParamDelayTimeActivity.this,tip,R.string.ok).createDialog().show();
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.
                    getParam(ParamDelayTimeActivity.this, "isshowhint", false);
                // Applies the same location-prompt rule, and resets count after showing the
                // prompt.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count>=2) {
                    new CommonDialog(ParamDelayTimeActivity.this,
                        R.string.tip_opengps, R.string.ok, R.string.cancel,R.string.nomorehints)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                            @Override
                            public void dialogLeftBtnListener(String s, DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String s, DialogInterface dialog, boolean isFalse) {
                            SharedPreferencesUtils.setParam(ParamDelayTimeActivity.this, "isshowhint",isFalse);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        },R.string.saving);
    }
}
