/*
 * Shows and edits the extra parameters of the current device. initData shows rows according to the
 * device's capabilities and collects the parameter keys to query into paramValues. Once the main
 * thread is idle, it sends one query per entry. Each result goes through initdata, which copies
 * the values held by the device object into this screen's fields and labels, and announces success
 * with a NOTIFY broadcast. Tapping a row hands those fields to a sub-screen, and dataChangeHander
 * takes values back by message code and refreshes the labels.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.entity.paramEntity;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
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

/**
 * Suppresses the lint warning raised because onViewClicked uses resource ids as switch case
 * labels.
 */
@SuppressLint("NonConstantResourceId")
public class MoreSettingActivity extends BaseEuActivity {

    @Bind(R.id.btn_motorsettings)
    LinearLayout btnMotorSettings;

    /**
     * The device that is queried and shown; initdata casts it to Light or LightCurtainMotor
     * according to the query type.
     */
    private BaseControlDevice device;

    @Bind(R.id.sensor_report_btn)
    Button sensorReportBtn;
    @Bind(R.id.fade_setting_btn)
    LinearLayout fadeSettingBtn;
    @Bind(R.id.light_setting_btn)
    LinearLayout lightSettingBtn;
    @Bind(R.id.tv_fade)
    TextView tvFade;
    @Bind(R.id.tv_startuplight)
    TextView tvStartupLight;
    @Bind(R.id.tv_motor)
    TextView tvMotor;

    @Bind(R.id.light_mintemp)
    LinearLayout lightMinTemp; // 最低亮度设置

    @Bind(R.id.tv_mintemp)
    TextView tvMinTemp;

    @Bind(R.id.light_cutposition)
    LinearLayout lightCutPosition; // 前后切设置

    @Bind(R.id.tv_cutposition)
    TextView tvCutPosition;
    /**
     * Set on the first failed query and never cleared here, so at most one failure dialog appears
     * for each instance of this screen.
     */
    private boolean isShowDialog = false;
    Light light;

    // 渐变
    boolean fadeIsOpen = false;
    int fadeTime = 0;
    // 开机亮度
    int startUpType = 0;
    /**
     * Start-up brightness handed to the light settings screen; initdata replaces a stored 0 with
     * the current brightness.
     */
    int startUp = 0;
    int cctValue = 0;
    boolean support_cct = false;

    /**
     * Start-up state and angles are used only for spot lights, read from the detail JSON in
     * initdata or from the device getters in dataChangeHander.
     */
    int startUpShowState = 0;
    int startUpAngelHorizontal = 0;
    int startUpAngelVertical = 0;

    int minTemp = 0;
    /**
     * A value of 0 selects the front-cut label, and any other value selects the back-cut label.
     */
    int cutPosition = 0;

    /**
     * 窗帘电机阻力
     */
    int motorPosition = 0;
    /**
     * Holds one entry per query: value 1 marks the standard light query and value 2 the motor
     * query, and each entry's key bytes are what querySmartParam sends.
     */
    private final ArrayList<paramEntity> paramValues = new ArrayList<>();


    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        // The device is taken from PublicManager only when it is not set yet; initData fetches it
        // again regardless.
        if(device == null)
            device = new PublicManager().GET_CURRENT_DEVICE();
        setTitle(getString(R.string.param_setting));
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks up every required
        // view in it and throws when one is missing.
        setContentView(R.layout.activity_more_setting);
        ButterKnife.bind(this);
    }

    /**
     * Sends one query for the given keys through sendCmd with the querying tip. Both success and
     * failure end in initdata with the same type, so the labels are filled either way; only
     * failure adds the error dialog.
     */
    private void querySmartParam(final byte[] parms, final int type) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, parms, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String cmd, List<?> data) {
                initdata(true, type);
            }

            @Override
            public void fail(int code, String cmd, List<?> data) {
                initdata(false, type);

                // Only the first failure builds dialogs; later failures just refresh the labels.
                if (!isShowDialog) {
                    isShowDialog = true;
                    String desc;
                    // Codes 917 and 901 share the parameter-failure text, 902 and 919 share the
                    // no-available-device text, and 903 gets the connection-failure text. Any
                    // other code gets the normal failure text, and each text is formatted with the
                    // code.
                    if (code == 917) {
                        desc = String.format(getString(R.string.dialog_smart_param_fail), code);
                    } else if (code == 901) {
                        desc = String.format(getString(R.string.dialog_smart_param_fail), code);
                    } else if (code == 902) {
                        desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                    } else if (code == 919) {
                        // Only code 919 adds to count, which must reach 2 for the location prompt
                        // below.
                        count++;
                        desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                    } else if (code == 903) {
                        desc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);

                    } else {
                        desc = String.format(getString(R.string.tip_cmd_normal_failed), code);
                    }

                    new CommonDialog(MoreSettingActivity.this, desc, R.string.ok).createDialog().show();

                    // The saved flag defaults to false, so the location prompt can appear until
                    // the user ticks its no-more-hints box.
                    Boolean isshow = (Boolean) SharedPreferencesUtils.getParam(MoreSettingActivity.this, "isshowhint", false);

                    // The prompt needs location services off, the flag unset and count at least 2;
                    // count is reset to 0 afterwards, so it must climb to 2 again before the next
                    // prompt.
                    if (!PhoneUtil.isOPenGPS() && !isshow && count >= 2) {
                        new CommonDialog(MoreSettingActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                                        // 打开系统定位设置
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                })
                                .setDialogHintListener(new CommonDialog.DialogHintListener() {
                                    @Override
                                    public void dialogHintBtnListener(String type, DialogInterface dialog, boolean ischeck) {
                                        // Stores the checkbox state, so a ticked box suppresses
                                        // the prompt through the check above.
                                        SharedPreferencesUtils.setParam(MoreSettingActivity.this, "isshowhint", ischeck);
                                    }
                                })
                                .createDialog().show();
                        count = 0;
                    }

                }
            }
        }, R.string.tip_querying);

    }


    @Override
    public void initData() {
        super.initData();


        // Read again regardless of initTitleBar; every later step uses this value.
        device = new PublicManager().GET_CURRENT_DEVICE();

        LogUtils.d("Jas", "设置页面当前设备:" + device.getMac() + " shortId:" + (int) device.getShortID()+" name:"+device.getDeviceName());

        // The minimum-brightness, cut-position and reset-mode checks sit inside this block, so for
        // a device with neither start-up brightness nor gradual change those rows stay hidden and
        // their keys unsent.
        if (DeviceUtils.hasAutoStartSetting(device) || DeviceUtils.hasGradualChange(device)) {

            List<Byte> lightSupportSmartParamKeys = new ArrayList<>();

            // 开灯亮度设置
            if (DeviceUtils.hasAutoStartSetting(device)) {
                LogUtils.d("Jas", "有启动亮度功能");
                lightSettingBtn.setVisibility(View.VISIBLE);
                // Each supported feature appends its key bytes in a fixed order; gradual change
                // adds two keys.
                lightSupportSmartParamKeys.add((byte) -18);
            }
            // 渐变调节
            if (DeviceUtils.hasGradualChange(device)) {
                LogUtils.d("Jas", "有渐变功能");
                fadeSettingBtn.setVisibility(View.VISIBLE);
                lightSupportSmartParamKeys.add((byte) -128);
                lightSupportSmartParamKeys.add((byte) -127);
            }
            if(DeviceUtils.hasMinTemp(device)){
                LogUtils.d("Jas", "有最低亮度功能");
                lightMinTemp.setVisibility(View.VISIBLE);
                lightSupportSmartParamKeys.add((byte) 6);
            }

            if(DeviceUtils.hasCutPosition(device)){
                LogUtils.d("Jas", "有前切后切功能");
                lightCutPosition.setVisibility(View.VISIBLE);
                lightSupportSmartParamKeys.add((byte) 7);
            }

            if(DeviceUtils.isResetMode(device)){
                LogUtils.d("Jas", "有复位模式");
                mLlResetMode.setVisibility(View.VISIBLE);
                lightSupportSmartParamKeys.add((byte) -126);
            }

            // Copies the boxed list into the byte array the query needs, keeping order; a device
            // with start-up brightness and gradual change gives the three bytes -18, -128, -127.
            byte[] parms = new byte[lightSupportSmartParamKeys.size()];
            for (int i = 0; i < lightSupportSmartParamKeys.size(); i++) {
                parms[i] = lightSupportSmartParamKeys.get(i);
            }

            // 标准智能灯
            paramValues.add(new paramEntity(1, parms));

        }

        if (DeviceUtils.hasMotorSetting(device)) {
            LogUtils.d("Jas", "有电机阻力功能");
            btnMotorSettings.setVisibility(View.VISIBLE);
            // The motor query uses the key list the device object itself declares, unlike the
            // light keys built above, and it is tagged as type 2.
            byte[] parms = device.SUPPORT_SMART_PARAM_KEYS;
            paramValues.add(new paramEntity(2, parms));
        }

        if (DeviceUtils.hasSensorPm(device)) {
            LogUtils.d("Jas", "有pm功能");
            // The PM sensor row only becomes visible; it adds no query.
            sensorReportBtn.setVisibility(View.VISIBLE);
        }

        // 等主线程空闲后依次查询参数
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            // Runs when the main message queue goes idle, so the queries start only after the
            // setup work already queued has run.
            @Override
            public boolean queueIdle() {
                if (ListUtil.isNotEmpty(paramValues)) {
                    for (int i = 0; i < paramValues.size(); i++) {
                        final paramEntity paramEntity = paramValues.get(i);
                        // The first query goes out at once and each later one is posted 1000 ms
                        // later. With two entries they start 0 s and 1 s apart.
                        long delay = i * 1000L;
                        // Posting to the main looper keeps each querySmartParam call on the UI
                        // thread.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                querySmartParam(paramEntity.getParam(), paramEntity.getValue());
                            }
                        }, delay);


                    }
                }

                // Returning false removes this idle handler, so the queries are scheduled once and
                // not every time the queue goes idle again.
                return false;
            }
        });
    }


    /**
     * Each tapped row packs the values last loaded into this screen into a Bundle under the keys
     * the target screen reads, then opens it; the same keys appear again in dataChangeHander.
     */
    @OnClick({R.id.btn_motorsettings,  R.id.sensor_report_btn, R.id.fade_setting_btn, R.id.light_setting_btn, R.id.light_resetMode,R.id.light_mintemp,R.id.light_cutposition})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_motorsettings:
                // Passes the last known motor sensitivity, 0 to 2, so the motor screen starts from
                // it.
                bundle.putInt(DooyaMotorSettingActivity.POSITION, motorPosition);
                forward(DooyaMotorSettingActivity.class, bundle);
                break;

            case R.id.sensor_report_btn:
                forward(SensorReportSetActivity.class);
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
                LightSettingActivity.setLights(null);
                forward(LightSettingActivity.class, bundle);
                break;
            case R.id.light_resetMode:
                LightSettingActivity.setLights(null );
                forward(ResetModeActivity.class);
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
            default:
                break;
        }
    }


    /**
     * Handles message codes after the base class has seen them: 24 fade, 25 start-up type, 26
     * motor sensitivity, 27 minimum brightness, 28 cut position and 30 reset mode; other codes are
     * ignored here.
     */
    @Override
    public void dataChangeHander(int what, Bundle bundle) {
        super.dataChangeHander(what, bundle);
        switch (what) {

            case 24:

                fadeIsOpen = bundle.getBoolean("isopen");
                fadeTime = bundle.getInt("time");

                if (fadeIsOpen) {
                    tvFade.setText(String.format(getString(R.string.second), String.valueOf(fadeTime)));
                } else {
                    tvFade.setText(getString(R.string.off));
                }
                break;

            // Only the start-up type comes from the bundle. For custom start-up (1), brightness
            // and related values are read again from the device object; for 0 the earlier fields
            // stay.
            case 25:
                startUpType = bundle.getInt("startupBrightType");
                String valueformat;
                if (startUpType == 0) {
                    valueformat = getString(R.string.start_uplight_lasttime);
                } else {
                    valueformat = getString(R.string.custom);
                }
                tvStartupLight.setText(valueformat);


                if (startUpType == 1) {
                    // The spot-light check comes first, and that branch leaves cctValue untouched;
                    // a plain Light updates only brightness and colour temperature.
                    if (device instanceof LightRemoteControlSpotLight) {
                        LightRemoteControlSpotLight spotLight = (LightRemoteControlSpotLight) device;
                        startUpAngelHorizontal = spotLight.getStartUpAngelhorizontal();
                        startUpAngelVertical = spotLight.getStartUpAngelvertical();
                        startUpShowState = spotLight.getStartUpShowstate();
                        startUp = spotLight.getStartUpBright();

                    } else if (device instanceof Light) {
                        Light mLight = (Light) device;
                        startUp = mLight.getStartUpBright();
                        cctValue = mLight.getStartUpCct();
                    }
                }



                break;
            case 26:
                motorPosition = bundle.getInt(DooyaMotorSettingActivity.POSITION);
                // Values outside 0 to 2 leave the label unchanged.
                if (motorPosition == 2) {
                    tvMotor.setText(getString(R.string.label_high_sensibility));
                } else if (motorPosition == 1) {
                    tvMotor.setText(getString(R.string.label_middle_sensibility));
                } else if (motorPosition == 0) {
                    tvMotor.setText(getString(R.string.label_low_sensibility));
                }
                break;
            case 27:
                minTemp = bundle.getInt("mintemp");
                String factor;
                // Integer division rounds down to steps of 10 percent: 60 gives 60/25 = 2, shown
                // as 20%, while 24 or less shows 1%.
                if(minTemp<25){
                    factor =  "1%";
                }else {
                    factor =   minTemp/25 * 10 + "%";
                }
                tvMinTemp.setText(factor );
                break;
            case 28:
                cutPosition = bundle.getInt("cutposition");
                tvCutPosition.setText(cutPosition == 0 ? R.string.cut_position_front : R.string.cut_position_back);
                break;
            case 30:
                resetMode = bundle.getInt("resetMode");
                // A value of 1 shows the normal label; every other value shows the professional
                // one.
                if(resetMode == 1)
                    mTvResetMode.setText(R.string.reset_mode_normal);
                else
                    mTvResetMode.setText(R.string.reset_mode_professional);
                break;
            default:
                break;
        }
    }


    /**
     * Copies the values the device object holds after a query into this screen's fields and
     * labels; type 1 reads the device as a Light and type 2 as a LightCurtainMotor. A failed query
     * still runs most of this method, so those fields come from whatever the object already held.
     */
    public void initdata(boolean issuccess, int type) {
        if (type == 1) {
            light = (Light) device;
            // On failure only the fade label is reset to off, and fadeIsOpen and fadeTime keep
            // their earlier values.
            if (issuccess) {
                fadeIsOpen = light.isFadeEnable();
                fadeTime = light.getFadeChangeTimeValue();

                DeviceManager.getInstance().updateBleListItem(light);
                tvFade.setText(fadeIsOpen ? String.format(getString(R.string.second), String.valueOf(fadeTime)) : getString(R.string.off));

            } else {
                tvFade.setText(getString(R.string.off));
            }


            if (DeviceUtils.hasAutoStartSetting(light)) {
                startUp = light.getStartUpBright();
                cctValue = light.getStartUpCct();
                startUpType = light.getStartUpType();
                // Colour temperature is offered only when the light is a Warm.
                support_cct = (light instanceof Warm);

                if (light instanceof LightRemoteControlSpotLight) {
                    LightRemoteControlSpotLight spotLight = (LightRemoteControlSpotLight) light;
                    String json = spotLight.getDetailJson();
                    // getIntValue yields 0 for a key the JSON lacks, so a missing angle or state
                    // reads as 0.
                    JSONObject jsonObject = JSON.parseObject(json);
                    startUpShowState = jsonObject.getIntValue("startUpShowstate");
                    startUpAngelHorizontal = jsonObject.getIntValue("startUpAngelhorizontal");
                    startUpAngelVertical = jsonObject.getIntValue("startUpAngelvertical");
                }
                if (issuccess) {
                    DeviceManager.getInstance().updateBleListItem(light);
                }

                tvStartupLight.setText(getString(startUpType == 0 ? R.string.start_uplight_lasttime : R.string.custom));

                // A stored start-up brightness of 0, and for colour lights a stored colour value
                // of 0, are replaced with the current ones. With type 0, both always become the
                // current values: stored start-up 40 with current brightness 70 gives startUp 70.
                if (startUp == 0) {
                    startUp = light.getBright();
                }
                if (support_cct && cctValue == 0) {
                    cctValue = light.getCct();
                }

                if (startUpType == 0) {// 上次亮度
                    startUp = light.getBright();
                    cctValue = light.getCct();
                }
            }
            if(DeviceUtils.hasMinTemp(light)){
                minTemp = light.getMinTemp();
                String factor;
                // This is the same scaling as in dataChangeHander: 100 gives 100/25 = 4, shown as
                // 40%.
                if(minTemp<25){
                    factor =  "1%";
                }else {
                    factor =   minTemp/25 * 10 + "%";
                }
                tvMinTemp.setText(factor );
                DeviceManager.getInstance().updateBleListItem(light);
            }
            if(DeviceUtils.hasCutPosition(light)){
                cutPosition = light.getCutPosition();
                tvCutPosition.setText(getString(cutPosition == 0 ? R.string.cut_position_front : R.string.cut_position_back));
                DeviceManager.getInstance().updateBleListItem(light);
            }

            // This check uses device while the others use light; here both refer to the same
            // object.
            if(DeviceUtils.isResetMode(device)) {

                LogUtils.d("Jas","有复位模式");
                resetMode = light.getResetMode();
                LogUtils.d("Jas","有复位模式:"+resetMode);
                if(resetMode == 1)
                    mTvResetMode.setText(R.string.reset_mode_normal);
                else
                    mTvResetMode.setText(R.string.reset_mode_professional);
            }

        } else if (type == 2) {
            // The cast holds because initData queues type 2 only for devices that pass
            // hasMotorSetting.
            LightCurtainMotor mLightCurtainMotor = (LightCurtainMotor) device;
            motorPosition = mLightCurtainMotor.getDragForce();

            if (motorPosition == 2) {
                tvMotor.setText(getString(R.string.label_high_sensibility));
            } else if (motorPosition == 1) {
                tvMotor.setText(getString(R.string.label_middle_sensibility));
            } else if (motorPosition == 0) {
                tvMotor.setText(getString(R.string.label_low_sensibility));
            }
            DeviceManager.getInstance().updateBleListItem(mLightCurtainMotor);

        }
        // Only a successful query announces the device's short id in a NOTIFY broadcast, whichever
        // type ran.
        if (issuccess) {
            Intent intent = new Intent("NOTIFY");
            intent.putExtra("shortId", device.getShortID());
            BroadCastManager.getInstance().sendBroadCast(intent);
        }
    }

    @Bind(R.id.tv_resetMode)
    TextView mTvResetMode;
    @Bind(R.id.light_resetMode)
    LinearLayout mLlResetMode;

    /**
     * Starts at 1, which shows the normal label until a query or a result sets it.
     */
    int resetMode = 1;
}
