/*
 * Shows a device's parameter settings screen and keeps its labels in step with the current device
 * from PublicManager. initData reveals only the rows the device supports and builds one query per
 * parameter group. After the UI thread first goes idle it sends those queries about a second apart
 * through sendCmd. Each reply, success or failure, goes to initdata, which reads the device
 * object's values into fields and labels. Tapping a row opens its editor with those fields in a
 * Bundle, and dataChangeHander applies the values that editor broadcasts back.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.entity.paramEntity;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingActivity extends BaseEuActivity {

    @BindView(R.id.fade_setting_btn)
    LinearLayout fadeSettingBtn;
    @BindView(R.id.light_setting_btn)
    LinearLayout lightSettingBtn;
    @BindView(R.id.tv_fade)
    TextView tvFade;
    @BindView(R.id.tv_startuplight)
    TextView tvStartupLight;
    @BindView(R.id.tv_mintemp)
    TextView tvMinTemp;
    @BindView(R.id.light_mintemp)
    LinearLayout lightMinTemp;
    @BindView(R.id.light_cutposition)
    LinearLayout lightCutPosition;
    @BindView(R.id.btn_motorsettings)
    LinearLayout btnMotorSettings;
    @BindView(R.id.tv_motor)
    TextView tvMotor;
    @BindView(R.id.tv_cutposition)
    TextView tvCutPosition;
    @BindView(R.id.sensor_report_btn)
    Button sensorReportBtn;
    @BindView(R.id.light_resetMode)
    LinearLayout mLlResetMode;
    @BindView(R.id.tv_resetMode)
    TextView mTvResetMode;

    /**
     * The device whose parameters are shown; initdata casts it to Light or LightCurtainMotor
     * depending on the query type.
     */
    private BaseControlDevice device;
    /**
     * Set by initdata for type 1 replies to the same object as device, cast to Light.
     */
    Light light;

    /**
     * Becomes true on the first failed query and is never cleared here, so at most one failure
     * dialog appears per screen instance.
     */
    private boolean isShowDialog = false;

    /**
     * Fills device only if it is still null, so the title bar setup has a device even if it runs
     * before initData, which fetches it again regardless.
     */
    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();

        if (device == null) {
            device = new PublicManager().GET_CURRENT_DEVICE();
        }
        setTitle(getString(R.string.param_setting));
    }

    /**
     * Cached parameter values that are shown in the labels and handed to the editor screens;
     * initdata fills them from the device, and dataChangeHander updates them from what the editors
     * report.
     */
    boolean fadeIsOpen = false;
    int fadeTime = 0;
    int startUpType = 0;
    int startUp = 0;
    int cctValue = 0;
    boolean support_cct = false;
    int startUpShowState = 0;
    int startUpAngelHorizontal = 0;
    int startUpAngelVertical = 0;
    int minTemp = 0;
    int cutPosition = 0;
    /**
     * Starts at 1, the value that shows the normal reset mode label.
     */
    int resetMode = 1;
    int motorPosition = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_more_setting);
        ButterKnife.bind(this);

    }

    /**
     * Query plan built by initData, one entry per parameter group: type 1 with the light key
     * bytes, type 2 with the motor keys.
     */
    private final ArrayList<paramEntity> paramValues = new ArrayList<>();

    /**
     * Rows start hidden in the layout, and each one is made visible only when DeviceUtils reports
     * the matching feature.
     */
    @Override
    public void initData() {
        super.initData();

        device = new PublicManager().GET_CURRENT_DEVICE();
        LogUtils.d("Jas", "设置页面当前设备:" + device.getMac() + " shortId:" + device.getShortID() + " name:" + device.getDeviceName());

        // The min-temperature, cut-position and reset-mode checks sit inside this block. Their
        // rows and keys appear only when the device also has start-up brightness or gradual
        // change.
        if (DeviceUtils.hasAutoStartSetting(device) || DeviceUtils.hasGradualChange(device)) {
            List<Byte> list = new ArrayList<>();
            if (DeviceUtils.hasAutoStartSetting(device)) {
                LogUtils.d("Jas", "有启动亮度功能");
                lightSettingBtn.setVisibility(View.VISIBLE);
                list.add((byte) 0xEE);
            }
            if (DeviceUtils.hasGradualChange(device)) {
                LogUtils.d("Jas", "有渐变功能");
                fadeSettingBtn.setVisibility(View.VISIBLE);
                list.add((byte) 0x80);
                list.add((byte) 0x81);
            }
            if (DeviceUtils.hasMinTemp(device)) {
                LogUtils.d("Jas", "有最低亮度功能");
                lightMinTemp.setVisibility(View.VISIBLE);
                list.add((byte) 0x06);
            }
            if (DeviceUtils.hasCutPosition(device)) {
                LogUtils.d("Jas", "有前切后切功能");
                lightCutPosition.setVisibility(View.VISIBLE);
                list.add((byte) 0x07);
            }
            if (DeviceUtils.isResetMode(device)) {
                LogUtils.d("Jas", "有复位模式");
                mLlResetMode.setVisibility(View.VISIBLE);
                list.add((byte) 0x82);
            }
            // Copies the collected keys into a byte array in the order they were added. A device
            // with only gradual change, for example, gives two keys.
            byte[] keys = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                keys[i] = list.get(i);
            }
            // Exactly one type 1 entry is added however many features matched, so all light keys
            // go out in a single query.
            paramValues.add(new paramEntity(1, keys));
        }
        if (DeviceUtils.hasMotorSetting(device)) {
            LogUtils.d("Jas", "有电机阻力功能");
            btnMotorSettings.setVisibility(View.VISIBLE);
            // The motor group queries every key the device itself lists as supported, not a fixed
            // set.
            byte[] keys = device.SUPPORT_SMART_PARAM_KEYS;
            paramValues.add(new paramEntity(2, keys));
        }
        // The sensor report row has no query; its screen is opened without any cached values.
        if (DeviceUtils.hasSensorPm(device)) {
            LogUtils.d("Jas", "有pm功能");
            sensorReportBtn.setVisibility(View.VISIBLE);
        }


        // Queries run once, after the first idle moment of the UI thread, so the views set visible
        // above are laid out first. The first query starts at once and each later one is posted
        // 1000 ms after the one before, so two queries go out about a second apart.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                if (ListUtil.isNotEmpty(paramValues)) {
                    for (int i = 0; i < paramValues.size(); i++) {
                        final paramEntity entity = paramValues.get(i);
                        long delay = i * 1000L;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                querySmartParam(entity.getParam(), entity.getValue());
                            }
                        }, delay);
                    }
                }
                return false;
            }
        });
    }


    /**
     * Each editor receives the values cached here, so a row opened before its query returns gets
     * the field defaults, such as 0.
     */
    @OnClick({R.id.fade_setting_btn, R.id.sensor_report_btn, R.id.btn_motorsettings, R.id.light_setting_btn, R.id.light_mintemp, R.id.light_cutposition, R.id.light_resetMode})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_motorsettings:
                // The editor is given the drag-force level last read or reported, 0, 1 or 2.
                bundle.putInt(DooyaMotorSettingActivity.POSITION, motorPosition);
                forward(DooyaMotorSettingActivity.class, bundle);
                break;
            case R.id.fade_setting_btn:
                bundle.putBoolean("isopen", fadeIsOpen);
                bundle.putInt("time", fadeTime);
                forward(CctFadeSetActivity.class, bundle);

                break;
            case R.id.light_setting_btn:

                bundle.putInt("startupBrightType", startUpType);
                bundle.putInt("startupBright", startUp);
                bundle.putInt("cctValue", cctValue);
                bundle.putBoolean("supportCct", support_cct);
                bundle.putInt("showState", startUpShowState);
                bundle.putInt("angelHorizontal", startUpAngelHorizontal);
                bundle.putInt("angelVertical", startUpAngelVertical);
                // Passes null to the editor's static setLights before opening it, as the
                // min-temperature and cut-position rows also do.
                LightSettingActivity.setLights(null);
                forward(LightSettingActivity.class, bundle);
                break;
            case R.id.sensor_report_btn:
                forward(SensorReportSetActivity.class);
                break;
            case R.id.light_mintemp:
                bundle.putInt("mintemp", minTemp);
                MinTempActivity.setLights(null);
                forward(MinTempActivity.class, bundle);
                break;
            case R.id.light_cutposition:
                bundle.putInt("cutposition", cutPosition);
                CutPositionActivity.setLights(null);
                forward(CutPositionActivity.class, bundle);
                break;
            // Unlike the other rows, this one forwards without a Bundle, so the reset mode screen
            // gets no current value from here.
            case R.id.light_resetMode:
                LightSettingActivity.setLights(null);
                forward(ResetModeActivity.class);
                break;
        }
    }

    /**
     * Receives the tagged updates sent back by the editor screens and refreshes the matching field
     * and label without querying the device again.
     */
    @Override
    public void dataChangeHander(int tag, Bundle bundle) {
        super.dataChangeHander(tag, bundle);
        switch (tag) {
            case BroadTag.SET_FADE:
                fadeIsOpen = bundle.getBoolean("isopen");
                fadeTime = bundle.getInt("time");
                if (fadeIsOpen) {
                    tvFade.setText(String.format(getString(R.string.second), String.valueOf(fadeTime)));
                } else
                    tvFade.setText(getString(R.string.off));
                break;
            case BroadTag.SET_STARTUP_LIGHT:
                startUpType = bundle.getInt("startupBrightType");
                // Type 0 shows the last-time label; any other type shows custom.
                String str = startUpType == 0 ? getString(R.string.start_uplight_lasttime) : getString(R.string.custom);
                tvStartupLight.setText(str);
                // Only a custom start-up re-reads the stored values from the device object, the
                // spotlight fields for a LightRemoteControlSpotLight and brightness and CCT for a
                // plain Light. Type 0 leaves the cached values untouched.
                if (startUpType == 1) {
                    if (device instanceof LightRemoteControlSpotLight) {
                        startUpAngelHorizontal = ((LightRemoteControlSpotLight) device).getStartUpAngelhorizontal();
                        startUpAngelVertical = ((LightRemoteControlSpotLight) device).getStartUpAngelvertical();
                        startUpShowState = ((LightRemoteControlSpotLight) device).getStartUpShowstate();
                        startUp = ((LightRemoteControlSpotLight) device).getStartUpBright();
                    } else if (device instanceof Light) {
                        startUp = ((Light) device).getStartUpBright();
                        cctValue = ((Light) device).getStartUpCct();
                    }
                }
                break;
            case BroadTag.SET_MOTOR://电机阻力
                motorPosition = bundle.getInt(DooyaMotorSettingActivity.POSITION);
                // Levels 2, 1 and 0 map to high, middle and low sensibility; any other value
                // leaves the label as it was.
                if (motorPosition == 2) {
                    tvMotor.setText(getString(R.string.label_high_sensibility));
                } else if (motorPosition == 1) {
                    tvMotor.setText(getString(R.string.label_middle_sensibility));
                } else if (motorPosition == 0) {
                    tvMotor.setText(getString(R.string.label_low_sensibility));
                }
                break;
            case BroadTag.SET_MINTEMP:
                minTemp = bundle.getInt("mintemp");
                // Integer division gives 10 percent steps, and values below 25 show as 1%. For
                // example, 60 gives 60/25=2, shown as 20%, and 24 shows as 1%.
                String tstrTemp = minTemp < 25 ? "1%" : (minTemp / 25) * (10) + "%";
                tvMinTemp.setText(tstrTemp);
                break;
            case BroadTag.CUT_POSITION:
                cutPosition = bundle.getInt("cutposition");
                // 0 is the front cut position and any other value is the back.
                tvCutPosition.setText(cutPosition == 0 ? R.string.cut_position_front : R.string.cut_position_back);
                break;
            case BroadTag.SET_RESET_MODE:
                resetMode = bundle.getInt("resetMode");
                if (resetMode == 1) {
                    mTvResetMode.setText(R.string.reset_mode_normal);
                } else {
                    mTvResetMode.setText(R.string.reset_mode_professional);
                }
                break;
        }
    }

    /**
     * The query goes through sendCmd with the querying tip text. Both callbacks call initdata with
     * the entry's type, so the labels are filled even when the device does not answer.
     */
    private void querySmartParam(final byte[] parms, final int type) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, parms, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdType, String result, List<?> data) {
                initdata(true, type);
            }

            @Override
            public void fail(int cmdType, String result, List<?> data) {
                // Fills the labels from the cached device values before any dialog, so a failed
                // query still leaves the rows readable.
                initdata(false, type);
                // When both groups fail, only the first failure shows a message; later failures
                // still refresh the labels through initdata above.
                if (isShowDialog) {
                    return;
                }
                isShowDialog = true;
                String content;
                // Codes 917 and 901 share the parameter-failure text, and 902 and 919 share the
                // no-device text. Each message is formatted with the code itself.
                if (cmdType == 917) {
                    content = String.format(getString(R.string.dialog_smart_param_fail), cmdType);
                } else if (cmdType == 901) {
                    content = String.format(getString(R.string.dialog_smart_param_fail), cmdType);
                } else if (cmdType == 902) {
                    content = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdType);
                } else if (cmdType == 919) {
                    // count grows only on code 919, and since this line sits past the isShowDialog
                    // check it is reached only while no failure dialog has been shown.
                    count++;
                    content = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdType);
                } else if (cmdType == 903) {
                    content = String.format(getString(R.string.tip_cmd_gatt_connection_failed), cmdType);
                } else {
                    content = String.format(getString(R.string.tip_cmd_normal_failed), cmdType);
                }
                new CommonDialog(MoreSettingActivity.this, content, R.string.ok).createDialog().show();
                // A stored true under isshowhint, set through the hint option of the prompt below,
                // stops the GPS prompt for good.
                Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(MoreSettingActivity.this, "isshowhint", false);
                // The location prompt is added only when GPS is off, the user has not opted out,
                // and count has reached 2.
                if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
                    new CommonDialog(MoreSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int which) {
                                    Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(gpsIntent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String text, DialogInterface dialog, boolean ishint) {
                            // Stores the state of the dialog's no-more-hints option.
                            SharedPreferencesUtils.setParam(MoreSettingActivity.this, "isshowhint", ishint);
                        }
                    }).createDialog().show();
                    // Resets the counter so the prompt needs two more 919 failures before it can
                    // appear again.
                    count = 0;
                }
            }
        }, R.string.tip_querying);
    }

    /**
     * Type 1 reads the light parameters and type 2 reads the motor drag force from the device
     * object; the query reply has updated it only when isSuccess is true. Listeners are told
     * through the NOTIFY broadcast only on success.
     */
    public void initdata(boolean isSuccess, int type) {
        if (type == 1) {
            // The type 1 path relies on device being a Light, because the cast comes before any
            // feature check.
            light = (Light) device;
            if (isSuccess) {
                fadeIsOpen = light.isFadeEnable();
                fadeTime = light.getFadeChangeTimeValue();
                DeviceManager.getInstance().updateBleListItem(light);
                // A failed query shows fade as off, but the start-up, min-temperature,
                // cut-position and reset-mode rows below are still read from the device.
                tvFade.setText(fadeIsOpen ? String.format(getString(R.string.second), String.valueOf(fadeTime)) : getString(R.string.off));
            } else {
                tvFade.setText(getString(R.string.off));
            }
            if (DeviceUtils.hasAutoStartSetting(light)) {
                startUp = light.getStartUpBright();
                cctValue = light.getStartUpCct();
                startUpType = light.getStartUpType();
                // CCT is offered in the start-up editor only when the light is also a Warm device.
                support_cct = light instanceof Warm;
                if (light instanceof LightRemoteControlSpotLight) {
                    // Spotlight start-up state and angles are parsed from the device's detail
                    // JSON; getIntValue yields 0 for a missing key.
                    final JSONObject jsonObject = JSON.parseObject(((LightRemoteControlSpotLight) light).getDetailJson());
                    startUpShowState = jsonObject.getIntValue("startUpShowstate");
                    startUpAngelHorizontal = jsonObject.getIntValue("startUpAngelhorizontal");
                    startUpAngelVertical = jsonObject.getIntValue("startUpAngelvertical");
                }
                if (isSuccess) {
                    DeviceManager.getInstance().updateBleListItem(light);
                }
                tvStartupLight.setText(getString(startUpType == 0 ? R.string.start_uplight_lasttime : R.string.custom));
                // A stored start-up brightness of 0 falls back to the current brightness, and for
                // CCT lights a CCT of 0 falls back to the current CCT.
                if (startUp == 0) {
                    startUp = light.getBright();
                }
                if (support_cct && cctValue == 0) {
                    cctValue = light.getCct();
                }
                // For the last-time start-up type both values are always the current brightness
                // and CCT, overriding the fallbacks above.
                if (startUpType == 0) {
                    startUp = light.getBright();
                    cctValue = light.getCct();
                }
            }
            if (DeviceUtils.hasMinTemp(light)) {
                minTemp = light.getMinTemp();
                // Same step conversion as in dataChangeHander, so for example 100 shows as 40%.
                String tstrTemp = minTemp < 25 ? "1%" : (minTemp / 25) * (10) + "%";
                tvMinTemp.setText(tstrTemp);
                DeviceManager.getInstance().updateBleListItem(light);
            }
            if (DeviceUtils.hasCutPosition(light)) {
                cutPosition = light.getCutPosition();
                tvCutPosition.setText(getString(cutPosition == 0 ? R.string.cut_position_front : R.string.cut_position_back));
                DeviceManager.getInstance().updateBleListItem(light);
            }
            // A reset mode of 1 shows the normal label, and any other value shows professional.
            if (DeviceUtils.isResetMode(device)) {
                LogUtils.d("Jas", "有复位模式");
                resetMode = light.getResetMode();
                LogUtils.d("Jas", "有复位模式:" + resetMode);
                if (resetMode == 1) {
                    mTvResetMode.setText(R.string.reset_mode_normal);
                } else {
                    mTvResetMode.setText(R.string.reset_mode_professional);
                }
            }
        } else if (type == 2) {
            // This local shadows the light field, so the motor path leaves that field unchanged.
            LightCurtainMotor light = (LightCurtainMotor) device;
            motorPosition = light.getDragForce();
            if (motorPosition == 2) {
                tvMotor.setText(getString(R.string.label_high_sensibility));
            } else if (motorPosition == 1) {
                tvMotor.setText(getString(R.string.label_middle_sensibility));
            } else if (motorPosition == 0) {
                tvMotor.setText(getString(R.string.label_low_sensibility));
            }
            DeviceManager.getInstance().updateBleListItem(light);
        }
        // The NOTIFY broadcast carries only the device's short ID, so receivers must look up the
        // new values themselves.
        if (isSuccess) {
            Intent intent = new Intent("NOTIFY");
            intent.putExtra("shortId", device.getShortID());
            BroadCastManager.getInstance().sendBroadCast(intent);
        }
    }


}
