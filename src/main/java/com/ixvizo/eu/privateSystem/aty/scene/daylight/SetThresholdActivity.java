/*
 * Screen for calibrating a daylight sensor's illuminance threshold. It shows the chosen sensor's
 * current reading and lets the user switch and dim the selected lights. On Next it reads a fresh
 * value from the sensor, stores it as the rule threshold and moves on. Brightness is held as a
 * star count from 0 to 20 in starRatingView and becomes a 0–255 level only when a command is sent.
 * That command goes to the room group or to the individually chosen devices, depending on
 * DaylightUtil.isAllChoose. A broadcast receiver, registered in initView and removed in onDestroy,
 * keeps the shown reading in step with sensor notifications, and onResume opens a device
 * connection when none is active.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.view.StarRatingView;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class SetThresholdActivity extends BaseEuActivity {
    private MyBroadCastReceiver receiver;
    @BindView(R.id.tv_light_name)
    TextView tvLightName;
    @BindView(R.id.btn_on)
    Button btnOn;
    @BindView(R.id.btn_off)
    Button btnOff;
    @BindView(R.id.v_less)
    View vLess;
    @BindView(R.id.v_plus)
    View vPlus;
    @BindView(R.id.tv_per)
    TextView tvPer;
    @BindView(R.id.rl_control_item_bottom)
    RelativeLayout rlControlItemBottom;
    @BindView(R.id.starRatingView)
    StarRatingView starRatingView;
    @BindView(R.id.sensor_value_txt)
    TextView tvSensorValue;
    /**
     * switch_state 1 means lights on and 0 off; the starting brightness 102 maps to 8 stars (102 /
     * 12.75 = 8.0) and 40% on screen.
     */
    private int switch_state = 1, bright = 102;
    private int progressMax = 20;//滑块最大值
    /**
     * Brightness units per star: 255 / 20 = 12.75, so 20 stars correspond to the full level 255.
     */
    private double brightRate = 255.0 / 20;//每个星星的光照度
    /**
     * Group number of the current room, used by the group on/off and dim commands.
     */
    private int gpNo;
    /**
     * Sensor chosen through DaylightUtil; its daylight value is overwritten both by the Next query
     * and by matching NOTIFY broadcasts.
     */
    private SensorMotionDaylight sensor;
    private Room currentArea;
    /**
     * True while a connectDeviceDetail request or its failure dialog is pending, so onResume does
     * not start another one.
     */
    private boolean isConnectDeviceDetail = false;

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.Calibration_Illuminance));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_set_threshold);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        receiver = new MyBroadCastReceiver();
        IntentFilter intFilter = new IntentFilter();
        intFilter.addAction("NOTIFY");
        intFilter.addAction("progress_detail");
        // Receives sensor notifications and progress text; it is unregistered in onDestroy.
        registerReceiver(receiver, intFilter);

        tvLightName.setText(R.string.daylight_control);
        // Star count 102 / 12.75 = 8 and percentage 8 * 5 = 40%, since each star stands for 5%.
        starRatingView.setProgress((int) (bright / brightRate));
        tvPer.setText((int) (bright / brightRate) * 5 + "%");
        if (switch_state == 0) {
            rlControlItemBottom.setVisibility(View.GONE);
        }
        // Both switch buttons start hidden, so their listeners in initEvent only act if the layout
        // shows them later.
        btnOff.setVisibility(View.GONE);
        btnOn.setVisibility(View.GONE);
    }

    /**
     * Writes the reading into the sensor label. A value of 0 is treated as no data and rendered as
     * "--" through a separate string resource; any other value is formatted into the HTML string.
     */
    private void showSensor(short daylight) {
        //传感器值
        if (daylight == 0) {
            tvSensorValue.setText(Html.fromHtml(String.format(getString(R.string.Sensor_value_0), "--")));
        } else {
            tvSensorValue.setText(Html.fromHtml(String.format(getString(R.string.Sensor_value), daylight)));
        }
    }

    @Override
    public void initData() {
        super.initData();
        gpNo = new PublicManager().GET_CURRENT_ROOM().getGpNo();
        sensor = DaylightUtil.getChooseSensor();
        // Shows the last stored reading before any fresh query is made.
        showSensor(sensor.getDaylight());
    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {
        // Asks the sensor for a fresh daylight value while sendCmd shows
        // R.string.set_threshold_dialog as the loading text.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GET_SENSOR_DAYLIGHT_WHEN_IFTTT(sensor, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int resultCode, String resultMsg, List<?> msgModels) {
                LogUtils.d("Jas恒照度", "获取照度值成功");
                // After the query the value is read back from sensor, displayed and then stored as
                // the threshold.
                showSensor(sensor.getDaylight());//显示传感器光照度值
                new PublicManager().UPDATE_IFTTT_SENSOR_THRESHOLD(sensor.getDaylight()); //设置阀值
                LogUtils.d("Jas恒照度", "设定传感器阀值: " + sensor.getDaylight());

                // Threshold and mode 1 are both written before forward opens SavaRuleActivity.
                new PublicManager().UPDATE_IFTTT_DAYLIGHT_MODE(1); //设置处理模式
                LogUtils.d("Jas恒照度", "下发恒照度成功");
                forward(SavaRuleActivity.class);
            }

            @Override
            public void fail(int resultCode, String resultMsg, List<?> msgModels) {
                LogUtils.d("Jas恒照度", "获取照度值失败");
                // Hides the loading indicator before any failure dialog. Code 916 gets its own
                // message with the code formatted in; every other code goes to cmdFailDialog.
                hideLoading();
                if (resultCode == 916) {
                    new CommonDialog(SetThresholdActivity.this, String.format(SetThresholdActivity.this.getString(R.string.not_get_new_daylight_data_dialog), resultCode), R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String s, DialogInterface dialog, int which) {
                                    // Clearing the flag when the dialog is dismissed lets a later
                                    // onResume try connecting again.
                                    isConnectDeviceDetail = false;
                                }
                            })
                            .createDialog().show();
                } else {
                    cmdFailDialog(resultCode);
                }
            }
        }, R.string.set_threshold_dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connects only if no attempt is pending, no GATT link is up and at least one BLE device
        // is listed. The flag is set before the call, so a quick pause and resume cannot start a
        // second request.
        if (!isConnectDeviceDetail) {
            if (!new PublicManager().GET_IS_GATT_CONNECTED()) {
                if (new PublicManager().GET_BLE_LIST().size() > 0) {
                    isConnectDeviceDetail = true;
                    connectDeviceDetail();
                }
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        btnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOn.setBackground(ContextCompat.getDrawable(SetThresholdActivity.this, R.drawable.selector_btn));
                btnOn.setTextColor(ContextCompat.getColorStateList(SetThresholdActivity.this, R.color.font_enable_blue_white));
                rlControlItemBottom.setVisibility(View.VISIBLE);
                // Records the on state; with 0 the brightness row below is hidden.
                switch_state = 1;
                setOnOrOff(true);
            }
        });

        btnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOn.setTextColor(ContextCompat.getColorStateList(SetThresholdActivity.this, R.color.font_enable_grey_white));
                btnOn.setBackground(ContextCompat.getDrawable(SetThresholdActivity.this, R.drawable.check_off_state_btn));
                rlControlItemBottom.setVisibility(View.GONE);
                switch_state = 0;
                setOnOrOff(false);
            }
        });

        //增加亮度
        vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bright = starRatingView.getProgress();
                if (bright<20) {
                    bright=bright+1;
                    starRatingView.setProgress(bright);
                    setBrCmd(bright);
                }
            }
        });
        //减亮度
        vLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int bright = starRatingView.getProgress();
                if (bright>0) {
                    bright=bright-1;
                    starRatingView.setProgress(bright);
                    setBrCmd(bright);
                }
            }
        });

        // While dragging, only the percentage text follows the rating. The brightness command goes
        // out once, when the touch stops, so one drag sends one command.
        starRatingView.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                tvPer.setText(rate * 5 + "%");
            }

            @Override
            public void onStopTrackingTouch(int rate) {
                setBrCmd(rate);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Guards against a failure before the receiver was created in initView.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }


    /**
     * Converts a star count to a 0–255 level by multiplying by 12.75 and truncating: 8 stars give
     * 102, 1 star gives 12 and 20 give 255. The percentage text uses the star count, at 5% per
     * star.
     */
    private void setBrCmd(int bright) {
        int b = (int) (bright * brightRate);
        tvPer.setText(bright * 5 + "%");

        // All selected sends one group command by gpNo; otherwise each chosen light is dimmed
        // separately.
        if (DaylightUtil.isAllChoose) {
            sendGroupDim(b);
        } else {
            sendSignalDim(b);
        }
    }

    /*----------------------接口-----------------------*/
    private void setOnOrOff(boolean on) {
        if (DaylightUtil.isAllChoose) {
            sendGroupOnOrOff(on);
        } else {
            sendSingleOnOrOff(on);
        }
    }

    /**
     * Switches the whole room group by gpNo and passes no loading message resource. Success does
     * nothing; only a failure surfaces, through cmdFailDialog.
     */
    private void sendGroupOnOrOff(boolean on) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, on, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int resultCode, String resultMsg, List<?> msgModels) {

            }

            @Override
            public void fail(int resultCode, String resultMsg, List<?> msgModels) {
                cmdFailDialog(resultCode);
            }
        });
    }

    /**
     * Switches each device in DaylightUtil.devices one by one, with R.string.set_on_off_dialog as
     * the loading text.
     */
    private void sendSingleOnOrOff(boolean on) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_SINGLE_OPEN_CLOSE_ONE_BY_ONE(on, DaylightUtil.devices, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int resultCode, String resultMsg, List<?> msgModels) {

            }

            @Override
            public void fail(int resultCode, String resultMsg, List<?> msgModels) {
                cmdFailDialog(resultCode);
            }
        }, R.string.set_on_off_dialog);
    }

    /**
     * Dims the room group to the given 0–255 level; success is silent and failures go to
     * cmdFailDialog.
     */
    private void sendGroupDim(int bright) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM(gpNo, bright, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int resultCode, String resultMsg, List<?> msgModels) {

            }

            @Override
            public void fail(int resultCode, String resultMsg, List<?> msgModels) {
                cmdFailDialog(resultCode);
            }
        });
    }

    /**
     * Dims the lights returned by DaylightUtil.getChooseLightsByDevices one by one, with
     * R.string.set_bright_dialog as the loading text.
     */
    private void sendSignalDim(int bright) {

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_SINGLE_DIM_ONE_BY_ONE(bright, DaylightUtil.getChooseLightsByDevices(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int resultCode, String resultMsg, List<?> msgModels) {

            }

            @Override
            public void fail(int resultCode, String resultMsg, List<?> msgModels) {
                cmdFailDialog(resultCode);
            }
        }, R.string.set_bright_dialog);
    }

    /**
     * Requests a device connection. Success clears isConnectDeviceDetail; failure shows a message
     * chosen by result code and may also prompt the user to enable location.
     */
    private void connectDeviceDetail() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int resultCode, String resultMsg, List<?> msgModels) {
                isConnectDeviceDetail = false;
            }

            @Override
            public void fail(int resultCode, String resultMsg, List<?> msgModels) {
                String content;
                // Codes 902 and 919 share the no-available-devices message and 903 has its own.
                // Only 919 increments count, which drives the location prompt below.
                if (resultCode == 902) {
                    content = String.format(SetThresholdActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), resultCode);
                } else if (resultCode == 919) {
                    count++;
                    content = String.format(SetThresholdActivity.this.getString(R.string.tip_cmd_no_available_ble_devices), resultCode);
                } else if (resultCode == 903) {
                    content = String.format(SetThresholdActivity.this.getString(R.string.tip_cmd_gatt_connection_failed), resultCode);
                } else {
                    content = String.format(SetThresholdActivity.this.getString(R.string.tip_cmd_normal_failed), resultCode);
                }
                new CommonDialog(SetThresholdActivity.this, content, R.string.ok).
                        setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String s, DialogInterface dialog, int which) {
                                isConnectDeviceDetail = false;
                            }
                        })
                        .createDialog().show();

                // The location prompt appears when GPS is off, the user has not asked for no more
                // hints and count has reached 2, for example after two 919 failures. count is
                // reset once the prompt is shown, so the next prompt needs two more failures.
                boolean isshowhint = (boolean) SharedPreferencesUtils.getParam(SetThresholdActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                    new CommonDialog(SetThresholdActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String s, DialogInterface dialog, int which) {
                            // The confirm button opens the system location settings screen.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String s, DialogInterface dialog, boolean isHint) {
                            // Stores the no-more-hints choice under isshowhint; true suppresses
                            // this prompt on later failures.
                            SharedPreferencesUtils.setParam(SetThresholdActivity.this, "isshowhint", isHint);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        });
    }

    //蓝牙广播信息
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Handles the two actions registered in initView; a null action is ignored.
            final String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equalsIgnoreCase("NOTIFY") && intent != null) {
                // A shortId of 0 is the default for a missing extra, so such broadcasts are
                // skipped.
                short shortId = intent.getShortExtra("shortId", (short) 0);
                if (shortId == 0)
                    return;
                BaseControlDevice device = DeviceManager.getInstance().getDeviceByShortId(shortId);


                if (device != null) {
                    // Only a notification from the chosen sensor updates the display. The device
                    // found is cast to SensorMotionDaylight, so a matching short id must belong to
                    // that type.
                    if (sensor.getShortID() == shortId) {
                        sensor.setDaylight(((SensorMotionDaylight) device).getDaylight());
                        LogUtils.d("Jas", "传感器光照度更新:" + sensor.getDaylight());
                        showSensor(sensor.getDaylight());//显示传感器光照度值
                    }

                }
            }

            if (action.equalsIgnoreCase("progress_detail")) {
                // Passes the progress text from the key_progress_detail extra to resetPgsTxt.
                resetPgsTxt(intent.getStringExtra("key_progress_detail"));
            }

        }
    }
}
