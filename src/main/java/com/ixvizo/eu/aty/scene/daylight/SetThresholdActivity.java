/*
 * Reads the chosen daylight sensor's current illuminance and stores it as the scene's threshold,
 * then moves on to the rule-saving screen. initData takes the current room's group number and the
 * sensor from DaylightUtil, and a receiver registered in initView refreshes the shown reading when
 * a NOTIFY broadcast for that sensor arrives. Tapping next requests a fresh reading and, on
 * success, writes it as the threshold and sets daylight mode 1 before forwarding. The plus, minus
 * and star controls dim either the whole group or the selected lights, depending on
 * DaylightUtil.isAllChoose. onResume starts a device connection when no GATT link is up and BLE
 * devices are listed.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.StarRatingView;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class SetThresholdActivity extends BaseEuActivity {

    @Bind(R.id.tv_light_name)
    TextView tvLightName;
    @Bind(R.id.btn_on)
    Button btnOn;
    @Bind(R.id.btn_off)
    Button btnOff;
    @Bind(R.id.v_less)
    View vLess;
    @Bind(R.id.v_plus)
    View vPlus;
    @Bind(R.id.tv_per)
    TextView tvPer;
    @Bind(R.id.sensor_value_txt)
    TextView tvSensorValue;
    @Bind(R.id.rl_control_item_bottom)
    RelativeLayout rlControlItemBottom;
    @Bind(R.id.starRatingView)
    StarRatingView starRatingView;
    /**
     * Group number of the current room, set in initData and used by the group on/off and group dim
     * commands.
     */
    private int gpNo;
    /**
     * 1 means on; 0 hides the brightness row in initView and is set by the off button.
     */
    private int switch_state = 1;   //默认是开的
    private int bright = 0x66;   //灯光的亮度
    private SensorMotionDaylight sensor;
    private short sensorValue;
    /**
     * The rating bar runs from 0 to 20 and each step is 5 percent; brightRate is 255/20 = 12.75,
     * so progress 10 maps to brightness (int)127.5 = 127 and progress 20 maps to 255.
     */
    private int progressMax = 20;    //最大进度值
    private double  brightRate= 255.0/progressMax;  //灯泡更改亮度的比率
    private MyBroadCastReceiver receiver;
    private Room currentArea;


    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.Calibration_Illuminance));
        setLeftButtonDefaultClick();
    }


    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_set_threshold);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the null check there skips unregistering
        // if this receiver was never created.
        receiver=new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFY");
        intentFilter.addAction("progress_detail");
        registerReceiver(receiver, intentFilter);
        tvLightName.setText(R.string.daylight_control);
        // The starting brightness 0x66 = 102 gives 102/12.75 = 8.0, so the bar starts at progress
        // 8 and the label at 40%.
        starRatingView.setProgress((int)(bright/brightRate));
        tvPer.setText((int)(bright/brightRate)*5+"%");
        if (switch_state == 0) {
            rlControlItemBottom.setVisibility(View.GONE);
        }
        // Both on/off buttons are hidden, so their listeners set in initEvent cannot be reached
        // from the screen unless the buttons are made visible again.
        btnOff.setVisibility(View.GONE);
        btnOn.setVisibility(View.GONE);
    }

    /**
     * 显示传感器的值
     */
    private void showSensor(short value) {
        // A reading of zero is shown as the placeholder "--" through a separate format string, not
        // as the number itself.
        if (value == 0) {
            tvSensorValue.setText(Html.fromHtml(String.format(getString(R.string.Sensor_value_0), "--")));
        } else {
            tvSensorValue.setText(Html.fromHtml(String.format(getString(R.string.Sensor_value), value)));
        }
    }


    @Override
    public void initData() {
        super.initData();
        // The result of GET_CURRENT_ROOM is dereferenced directly, and the sensor from
        // DaylightUtil is used right away, so both must be set before this screen opens.
        gpNo = new PublicManager().GET_CURRENT_ROOM().getGpNo();
        sensor = DaylightUtil.getChooseSensor();
        showSensor(sensor.getDaylight());
    }

    /**
     * Requests a fresh reading from the sensor. Only on success is sensor.getDaylight() read
     * again, displayed and written as the threshold; the last argument is the text shown while the
     * command runs.
     */
    @OnClick(R.id.next_btn)
    public void onNextClick() {
        //send获取照度值
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GET_SENSOR_DAYLIGHT_WHEN_IFTTT(sensor, callback);
            }

        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> data) {
                //更新ui
                LogUtils.d("Jas恒照度", "获取照度值成功");
                showSensor(sensor.getDaylight());
                //执行命令更新bean数据 设定场景阈值
                new PublicManager().UPDATE_IFTTT_SENSOR_THRESHOLD(sensor.getDaylight());
                LogUtils.d("Jas恒照度", "设定传感器阈值: " + sensor.getDaylight());

                // 设定传感器的mode参数为1
                new PublicManager().UPDATE_IFTTT_DAYLIGHT_MODE(1);
                LogUtils.d("Jas恒照度", "下发恒照度成功");
                forward(SavaRuleActivity.class);
            }

            @Override
            public void fail(int code, String message, List<?> data) {
                LogUtils.d("Jas恒照度", "获取照度值失败");
                // The loading indicator is hidden explicitly before either failure dialog appears.
                hideLoading();
                // Code 916 gets its own dialog, whose OK button clears isConnectDeviceDetail so a
                // later onResume may connect again; every other code goes to cmdFailDialog.
                if (code == 916) {
                    //暂无最新照度值数据
                    new CommonDialog(SetThresholdActivity.this, String.format(getString(R.string.not_get_new_daylight_data_dialog), code), R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String id, DialogInterface dialog, int which) {
                                    isConnectDeviceDetail = false;
                                }
                            })
                            .createDialog().show();
                } else {
                    cmdFailDialog(code);
                }
            }
        }, R.string.set_threshold_dialog);
    }

    /*连接*/
    private boolean isConnectDeviceDetail = false;

    @Override
    public void onResume() {
        super.onResume();
        // Connects only when no attempt is pending, GATT is not connected and the BLE list is
        // non-empty; the flag is set first so another resume does not start a second attempt.
        if (!isConnectDeviceDetail && !new PublicManager().GET_IS_GATT_CONNECTED() && new PublicManager().GET_BLE_LIST().size() > 0) {
            isConnectDeviceDetail = true;
            connectDeviceDetail();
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
                switch_state = 1;
                //点击打开单灯组灯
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
                //点击关闭单灯组灯
                setOnOrOff(false);
            }
        });

        vPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = starRatingView.getProgress();
                // Plus stops at progressMax (20) and minus stops at 0, so each tap moves one 5%
                // step and sends one dim command; at either limit nothing is sent.
                if (progress < progressMax) {
                    starRatingView.setProgress(++progress);
                    setBrCmd(progress);
                }
            }
        });


        vLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = starRatingView.getProgress();
                if (progress > 0) {
                    starRatingView.setProgress(--progress);
                    setBrCmd(progress);
                }
            }
        });


        //点击拖动滑条
        starRatingView.setOnRateChangeListener(new StarRatingView.OnRateChangeListener() {
            @Override
            public void onRateChange(int progress) {
                // Dragging only updates the label; the dim command goes out once, when the touch
                // stops, and not on every change.
                tvPer.setText(progress * 5 + "%");
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                setBrCmd(progress);
            }

        });
    }

    @Override
    protected void onDestroy() {
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
    /**
     * The local bright hides the field of the same name, which keeps its starting 0x66; for
     * example, progress 8 sends (int)(8*12.75) = 102 and shows 40%.
     */
    private void setBrCmd(int progress) {
        int bright = (int)(progress * brightRate);
        tvPer.setText(progress*5+"%");
        // isAllChoose selects a single group command by gpNo over per-light commands for the
        // chosen lights.
        if (DaylightUtil.isAllChoose) {
            sendGroupDim(bright);
        } else {
            sendSignalDim(bright);
        }
    }

    private void setOnOrOff(boolean isOn) {
        if (DaylightUtil.isAllChoose) {
            sendGroupOnOrOff(isOn);
        } else {
            sendSingleOnOrOff(isOn);
        }
    }

    /**
     * 组 开关
     */
    private void sendGroupOnOrOff(final boolean isOn) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // gpNo comes from initData, which runs before any button can send this command.
                new PublicManager().SEND_GROUP_ON_OFF(gpNo, isOn, callback);

            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> data) {
            }

            @Override
            public void fail(int code, String message, List<?> data) {
                cmdFailDialog(code);
            }
        });
    }

    private void sendSingleOnOrOff(boolean isOn) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // On/off passes DaylightUtil.devices directly, while single dimming passes the
                // list from getChooseLightsByDevices().
                new PublicManager().SEND_SINGLE_OPEN_CLOSE_ONE_BY_ONE(isOn, DaylightUtil.devices, callback);

            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> data) {
            }

            @Override
            public void fail(int code, String message, List<?> data) {
                cmdFailDialog(code);
            }
        },R.string.set_on_off_dialog);
    }


    /**
     * 组 调光
     */
    private void sendGroupDim(int bright) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM(gpNo, bright, callback);
            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int code, String message, List<?> data) {


            }

            @Override
            public void fail(int code, String message, List<?> data) {
                cmdFailDialog(code);
            }
        });
    }


    //单灯 调光
    private void sendSignalDim(int bright) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_SINGLE_DIM_ONE_BY_ONE(bright, DaylightUtil.getChooseLightsByDevices() , callback);

            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int code, String message, List<?> data) {

            }

            @Override
            public void fail(int code, String message, List<?> data) {
                cmdFailDialog(code);
            }
        },R.string.set_bright_dialog);
    }

    /**
     * 连接
     */
    private void connectDeviceDetail() {

        // Starts a connection. On success it clears isConnectDeviceDetail; on failure it maps the
        // code to a message, shows it, and may then add a prompt to enable location.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String message, List<?> data) {
                isConnectDeviceDetail = false;
            }

            @Override
            public void fail(int code, String message, List<?> data) {
                String dialogDesc = "";
                // 902 and 919 share the no-available-BLE message, and only 919 increments count,
                // which gates the GPS prompt below; 903 gets the GATT message and any other code a
                // generic one, each with the code formatted in.
                if (code == 902) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 919) {
                    count++;
                    dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 903) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                new CommonDialog(SetThresholdActivity.this, dialogDesc, R.string.ok)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String id, DialogInterface dialog, int which) {
                                isConnectDeviceDetail = false;
                            }
                        })
                        .createDialog().show();


                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(SetThresholdActivity.this, "isshowhint", false);

                // The GPS prompt appears only when location is off, the no-more-hints box was
                // never ticked, and count has reached 2; count is reset to 0 after the prompt is
                // shown, so it needs two more 919 failures before it shows again.
                if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {//提醒
                    new CommonDialog(SetThresholdActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String id, DialogInterface dialog, int which) {//定位
                                    // OK opens the system location settings so the user can turn
                                    // GPS on.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            })
                            .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String id, DialogInterface dialog, boolean isCheck) {
                                    // Saves the checkbox state under isshowhint, which is read
                                    // above with false as the default, so ticking it suppresses
                                    // this prompt on later failures.
                                    SharedPreferencesUtils.setParam(SetThresholdActivity.this, "isshowhint", isCheck);
                                }


                            })
                            .createDialog().show();
                    count = 0;
                }
            }
        });

    }

    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action != null) {
                // Refreshes only when the shortId extra is non-zero, a device with that id exists,
                // and it equals the chosen sensor's id; the cast is to SensorMotionDaylight, so
                // that id must belong to a daylight sensor.
                if (action.equalsIgnoreCase("NOTIFY") && intent !=null) {//传感器更新照度值
                    short shortId = intent.getShortExtra("shortId", (short) 0);
                    if (shortId != 0) {
                        BaseControlDevice device = DeviceManager.getInstance().getDeviceByShortId(shortId);
                        if (null != device && sensor.getShortID() == shortId) {
                            sensor.setDaylight(((SensorMotionDaylight) device).getDaylight());
                            LogUtils.d("Jas", "传感器光照度更新:" + sensor.getDaylight());
                            showSensor(sensor.getDaylight());
                        }

                    }
                }
                // Checked on its own rather than as an else branch; a progress_detail broadcast
                // hands its key extra to resetPgsTxt.
                if(action .equalsIgnoreCase("progress_detail")){
                    String key=intent.getStringExtra("key_progress_detail");
                    resetPgsTxt(key);
                }
            }
        }
    }
}
