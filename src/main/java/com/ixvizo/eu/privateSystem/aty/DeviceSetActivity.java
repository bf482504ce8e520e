/*
 * Shows the settings and detail screen for the device that PublicManager reports as current, with
 * its SKU, MAC, battery level, switch, brightness and color-temperature state, firmware versions,
 * power and energy figures, uptime and fault status. Buttons for rename, reset, delete, parameter
 * settings, control, replacement and reboot appear by user role and device type. The device field
 * is re-read in initData and onResume, and swapped for the matching BLE-list entry when a notify
 * broadcast arrives; initDeviceData then redraws every panel from it. Commands go through sendCmd
 * as a RunAction that issues the request plus a callback that maps the result code to a dialog.
 * Removal chains between deviceQuit, resetDevice and del, and a successful removal broadcasts list
 * refreshes and closes the screen.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.common.util.Util;
import com.ixvizo.eu.privateSystem.adapter.SetVersionAdapter;
import com.ixvizo.eu.privateSystem.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;
import com.ixvizo.sdk.bleinterface.IMethod_Power;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleDALI;
import com.ixvizo.sdk.device.LightCTControlBox;
import com.ixvizo.sdk.device.LightCtControlBox2A;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch1000w;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.NoControl;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.Warm;
import com.ixvizo.sdk.entity.VersionEntity;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives progress and notify broadcasts through its base activity, and registers itself as the
 * swipe layout's refresh listener so the pull-down gesture runs onRefresh.
 */
public class DeviceSetActivity extends BaseBroadcastProgressActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * onRefresh starts its spinner through the pull gesture, and dismissLoading stops it again
     * after each refresh result.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.device_modify_name_btn)
    Button modifyNameBtn;

    @BindView(R.id.device_reset_setting_btn)
    Button resetSettingBtn;

    @BindView(R.id.device_del_device_btn)
    Button delDeviceBtn;

    @BindView(R.id.device_param_setting_btn)
    Button paramSettingBtn;

    @BindView(R.id.device_sku_txt)
    TextView skuTxt;

    @BindView(R.id.device_mac_txt)
    TextView macTxt;

    /**
     * Made visible only for switch-capable devices that are not NoControl; onClick handles it only
     * for Light instances.
     */
    @BindView(R.id.btn_control)
    Button mBtnControl;

    @BindView(R.id.tv_swich)
    TextView mTvSwitch;

    @BindView(R.id.tv_bright)
    TextView mTvBright;

    @BindView(R.id.tv_cct)
    TextView mTvCct;

    @BindView(R.id.ll_cct)
    LinearLayout mLlCct;
    @BindView(R.id.ll_swich)
    LinearLayout mLlSwitch;
    @BindView(R.id.ll_bright)
    LinearLayout mLlBright;

    @BindView(R.id.ll_relaypower)
    LinearLayout mLlRelayPower;

    @BindView(R.id.tv_relaypower)
    TextView mTvRelayPower;

    @BindView(R.id.ll_total_energy)
    LinearLayout mLlTotalEnergy;

    @BindView(R.id.tv_total_energy)
    TextView mTvTotalEnergy;

    @BindView(R.id.ll_startingup)
    LinearLayout mLlStartingUp;

    @BindView(R.id.tv_startingup)
    TextView mTvStartingUp;

    @BindView(R.id.ll_poweron)
    LinearLayout mLlPowerOn;

    @BindView(R.id.tv_poweron)
    TextView mTvPowerOn;

    /**
     * Lists the firmware versions. initDeviceData gives it a new layout manager and adapter on
     * every call.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The fault-status row. initDeviceData sets it only when the device is a Light; for other
     * devices it keeps whatever visibility the layout gives it.
     */
    @BindView(R.id.rl_state)
    RelativeLayout mRlState;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    /**
     * Opens device replacement, which for sensors and panels first checks that the rest of the
     * room is online.
     */
    @BindView(R.id.btn_replace_device)
    Button mBtnPlaceDevice;

    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.ll_power)
    LinearLayout llPower;

    /**
     * Only initDeviceData changes its visibility, and only to VISIBLE for
     * LightOnlySwitchCommercialSwitch devices; the non-switch branch there does not hide it.
     */
    @BindView(R.id.btn_reboot)
    Button mBtnReboot;

    /**
     * Matched in onActivityResult so a name returned by the rename screen is applied to the device
     * and the title.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 17;

    /**
     * The device on display. onResume, initData, broadCastReceiveNotify and the version-query
     * fallback all reassign it. Every command callback reads it when it runs, so a command acts on
     * whichever object the field holds at that moment.
     */
    private BaseControlDevice device;

    /**
     * Created lazily, and only by the replace-device branch to read the current room. onDestroy
     * clears it. Other code paths build a fresh PublicManager for each call.
     */
    private PublicManager publicManager;

    /**
     * Built on the first pull-to-refresh and then reused. dismissLoading hides it, and onDestroy
     * drops the reference.
     */
    private LoadingDialog loadingDialog;

    /**
     * Origin tag taken from the "from" extra. It is passed on to the rename and delete-failed
     * screens and decides which list-refresh broadcasts refreshDeviceListPage sends. It stays null
     * when the extra is absent.
     */
    private String from = null;

    @BindView(R.id.tv_fault_detail)
    TextView mTvFaultDetail;

    /**
     * Replaced on every initDeviceData call; the refresh and version callbacks update whichever
     * instance is current when they run.
     */
    private SetVersionAdapter setVersionAdapter;

    /**
     * Latest sorted version list. It can become null when the utility returns null, and the
     * callbacks check for that before using it.
     */
    private List<VersionEntity> versionData = new ArrayList<VersionEntity>();

    @Override
    public void initTitleBar() {
        // Dereferences device, so the field must be assigned before the title bar is set up.
        setLeftButtonDefaultClick();
        setTitle(device.getDeviceName());
    }

    @Override
    public void initView() {
        // The layout must be inflated before ButterKnife.bind so the annotated views can be found,
        // and bound before super.initView touches them.
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the current device again on every return to the foreground, for example after
        // renaming or controlling it. It then redraws with isFrist true, so the version query
        // repeats on each resume for devices at version 4266 or higher.
        device = new PublicManager().GET_CURRENT_DEVICE();
        initDeviceData(true);
    }

    @Override
    public void initData() {
        super.initData();

        //下拉
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);

        // Read once here. A missing extra leaves from null, which makes refreshDeviceListPage skip
        // the list broadcasts.
        from = getIntent().getStringExtra("from");
        device = new PublicManager().GET_CURRENT_DEVICE();

        // Installers and managers may rename. The parameter button depends only on whether
        // DeviceUtils reports settings for this device.
        modifyNameBtn.setVisibility((UserOperation.isInstaller() || UserOperation.isManager()) ? View.VISIBLE : View.GONE);
        paramSettingBtn.setVisibility(DeviceUtils.hasSettings(device) ? View.VISIBLE : View.GONE);
        // Reset and delete are made visible only for installers; for other roles they keep the
        // layout's visibility. A directly connected BLE device then has reset hidden again.
        if (UserOperation.isInstaller()) {
            resetSettingBtn.setVisibility(View.VISIBLE);
            delDeviceBtn.setVisibility(View.VISIBLE);
            //蓝牙直连时 隐藏恢复出厂设置按钮
            if (DeviceUtils.isBleLe(device)) {
                resetSettingBtn.setVisibility(View.GONE);
            }
        }

        // Shows the product class and SKU merged into one string by SKUUtil.
        skuTxt.setText(SKUUtil.mergeClassSku(device.getProductClass(), device.getProductSku()));
        macTxt.setText(device.getMac());

        //电量
        if (device instanceof Panel) {
            Panel panel = (Panel) device;
            if (panel instanceof IMethod_Power) {
                llPower.setVisibility(View.VISIBLE);
                int power = panel.getPower();
                tvPower.setText(power == 0 ? "--" : power + "%");
            } else {
                llPower.setVisibility(View.GONE);
            }
        } else {
            llPower.setVisibility(View.GONE);
        }

        // Sends a refresh without a callback, so no result is handled on this path.
        new PublicManager().SEND_REFRESH_SINGLE_DEVICE(device, null);
    }

    @Override
    public void onRefresh() {
        // The dialog and its message are set up only once; later pulls reuse the same instance.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.dialog_refresh_sensor_status);
        }
        loadingDialog.show();

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_REFRESH_SINGLE_DEVICE(device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdIndex, String msg, List<?> data) {
                // Devices below version 4266 skip the version query, so only the loading UI is
                // closed.
                if (device.getVersion() >= 4266) {
                    new PublicManager().sendSourceTypeVersionQuery(device, 0xFFFF, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> data) {

                            dismissLoading();
                            LogUtils.d("DeviceSet", "查询成功");
                            // The adapter is changed on the main thread, so the rebuild is posted
                            // through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Rebuilds the list from DeviceUtils.getLocalVersionList and
                                    // orders it with ListUtil.sortListByFirmwareNum.
                                    versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device,DeviceSetActivity.this));
                                    // A null or empty result leaves the previous rows on screen
                                    // and skips the adapter update.
                                    if (versionData == null || versionData.size() == 0) {
                                        return;
                                    }
                                    setVersionAdapter.setData(versionData);
                                    setVersionAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> data) {
                            dismissLoading();
                            LogUtils.d("DeviceSet", "查询失败");
                        }
                    });
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void fail(int cmdIndex, String msg, List<?> data) {
                dismissLoading();
                // The failure code goes to cmdFailDialog after the loading UI is closed.
                cmdFailDialog(cmdIndex);
            }
        }, false);
    }

    @Override
    public void initEvent() {
        // The activity is the click listener for every button, so onClick dispatches on the view
        // id.
        modifyNameBtn.setOnClickListener(this);
        resetSettingBtn.setOnClickListener(this);
        delDeviceBtn.setOnClickListener(this);
        paramSettingBtn.setOnClickListener(this);
        mBtnControl.setOnClickListener(this);
        mBtnPlaceDevice.setOnClickListener(this);

        //刷新
        swipeRefreshLayout.setOnRefreshListener(this);
        //重启
        mBtnReboot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is read once, up front, for the reset and delete dialog texts.
        String deviceName = device.getDeviceName();
        switch (v.getId()) {
            case R.id.device_modify_name_btn://修改名字
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                // Started for a result so onActivityResult can apply the new name. The from tag
                // travels with the request.
                startActivityForResult(new Intent(this, ModifyDeviceNameActivity.class).putExtras(bundle), REQUEST_CODE_MODIFY_NAME);
                break;

            case R.id.device_reset_setting_btn://重置
                // The message is built in two steps: the reset text is formatted with the device
                // name, then wrapped in the sure_warn confirmation text.
                String restString = String.format(getString(R.string.reset_setting_lower), deviceName);
                String resetMsg = String.format(getString(R.string.sure_warn), restString);
                // Only the yes button has a listener; choosing no just closes the dialog.
                CommonDialog resetDialog = new CommonDialog(this, deviceName, resetMsg, R.string.yes, R.string.no);
                resetDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String editeText, DialogInterface dialog, int flag) {
                        // Type 1 selects the configuration-reset progress text, and on failure it
                        // shows the single-OK dialog branch, which has no delete-anyway option.
                        resetDevice(1);//仅重置配置
                    }
                }).createDialog().show();
                break;

            case R.id.device_del_device_btn://删除
                String delString = String.format(getString(R.string.del_device_remind), deviceName);
                String delMsg = String.format(getString(R.string.sure_warn), delString);
                CommonDialog delDialog = new CommonDialog(this, deviceName, delMsg, R.string.yes, R.string.no);
                delDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String editeText, DialogInterface dialog, int flag) {
                        // delDevice decides between leaving the group, a factory reset and a plain
                        // delete.
                        delDevice();
                    }
                }).createDialog().show();
                break;

            case R.id.device_param_setting_btn: // 跳到设置参数界面
                // The checks run in order: MoreSettingActivity wins over ParamSettingActivity,
                // which wins over InputTypeActivity. If none matches, the click does nothing even
                // though the button is visible.
                if (DeviceUtils.hasGradualChange(device) || DeviceUtils.hasSensorPm(device)
                        || DeviceUtils.hasMotorSetting(device)
                        || DeviceUtils.hasAutoStartSetting(device) || DeviceUtils.hasMinTemp(device)
                        || DeviceUtils.hasCutPosition(device)) {
                    forward(MoreSettingActivity.class);
                } else if (DeviceUtils.hasDelayTime(device)) {
                    forward(ParamSettingActivity.class);
                } else if (DeviceUtils.hasInputType(device)) {
                    forward(InputTypeActivity.class);
                }
                break;

            case R.id.btn_control://控制

                // Only Light devices react. An offline light shows a toast instead of opening the
                // control screen.
                if (device instanceof Light) {
                    Light light = (Light) device;
                    if (light.isOnline()) {
                        forward(DeviceControlActivity.class);
                    } else {
                        MyToast.showShort(getString(R.string.device_hasoffline_cannotcontrol));
                    }
                }
                break;

            case R.id.btn_replace_device: //设备替换

                //传感器、面板替换时要求房间内其他设备都在线
                if (device instanceof Sensor || device instanceof Panel) {
                    if (publicManager == null) {
                        publicManager = new PublicManager();
                    }
                    // Refreshes the current room's device list with these arguments before the
                    // online check runs over it.
                    List<BaseControlDevice> mRoomDeviceList = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                    for (BaseControlDevice deviceX : mRoomDeviceList) {
                        if (!deviceX.isOnline() && !deviceX.getMac().equalsIgnoreCase(device.getMac())) {
                            String oL_report = String.format(getString(R.string.tip_cmd_not_all_device_online), 910);
                            new CommonDialog(this, oL_report, R.string.ok).createDialog().show();
                            return;
                        }
                    }
                }

                // Stores the device through DeviceUtils before the BLE list is loaded and the
                // replacement screen opens.
                DeviceUtils.setCurrentReplaceDevice(device);
                //设备替换页面初始化蓝牙列表
                LogUtils.d("DeviceSet", "设备替换 初始化 ble list");
                showLoading();
                // The next screen opens whether the BLE list loads or not; a failure is only
                // logged. Both outcomes hide the loading UI on the main thread first.
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> data) {
                        LogUtils.d("DeviceSet", "设备替换 初始化 ble list 完成");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                forward(ChooseReplaceDeviceActivity.class);
                            }
                        });
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> data) {
                        LogUtils.d("DeviceSet", "设备替换 初始化 ble list 失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                forward(ChooseReplaceDeviceActivity.class);
                            }
                        });
                    }
                });

                break;

            case R.id.btn_reboot://重启
                // Sends a reboot command to this single device.
                reboot();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_MODIFY_NAME://修改设备名称
                if (resultCode == RESULT_OK && device != null && data != null) {
                    String deviceName = data.getStringExtra("modifyname");
                    if (!TextUtils.isEmpty(deviceName)) {
                        device.setDeviceName(deviceName);
                        setTitle(device.getDeviceName());
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoading();
        loadingDialog = null;
        publicManager = null;
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        resetPgsTxt(progress);
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        if (device == null) {
            return;
        }
        dismissLoading();
        List<BaseControlDevice> mList = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < mList.size(); i++) {
            BaseControlDevice baseControlDevice = mList.get(i);
            if (baseControlDevice.getMac().equalsIgnoreCase(device.getMac())) {
                device = baseControlDevice;
                initDeviceData(false);
                break;
            }
        }
    }

    @Override
    public void dataChangeHander(int msgCode, Bundle data) {
        super.dataChangeHander(msgCode, data);
        switch (msgCode) {
            case BroadTag.DEVICE_NAME_REFRESH:
                if (device != null) {
                    setTitle(device.getDeviceName());
                }
                break;

            case BroadTag.FINISH_DEVICESET:
                finish();
                break;
        }
    }

    /*************************** 一些公用方法 ***********************************/

    private void delDevice() {
        // With no room: a PanelDimmingModuleEight gets a factory reset, other panels a plain
        // delete, lights and sensors a factory reset, and anything else a plain delete. In a room:
        // panels and sensors first leave the room group through deviceQuit, lights get a factory
        // reset, and other types a plain delete.
        if (device.getRoom() == null) {
            if (device instanceof Panel) {
                if (device instanceof PanelDimmingModuleEight) {
                    //重置出厂设置
                    resetDevice(0);
                } else {
                    del();
                }
            } else if (device instanceof Light || device instanceof Sensor) {
                //重置出厂设置
                resetDevice(0);
            } else {
                del();
            }
        } else {
            // The Panel and Sensor check comes before the Light check, so a device matching both
            // goes through deviceQuit.
            if (device instanceof Panel || device instanceof Sensor) {
                deviceQuit();
            } else if (device instanceof Light) {
                //重置出厂设置
                resetDevice(0);
            } else {
                del();
            }
        }
    }

    ;

    /**
     * 设备重启
     */
    private void reboot() {
        //向单个设备发送重启命令
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                // The command goes through sendCmd; success needs no further action here, and
                // failure shows cmdFailDialog.
                new PublicManager().sendSingleReboot(device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdIndex, String msg, List<?> data) {
            }

            @Override
            public void fail(int cmdIndex, String msg, List<?> data) {
                cmdFailDialog(cmdIndex);
            }
        }, true);
    }

    /**
     * 重置设备
     */
    private void resetDevice(final int type) {
        // Type 0 is a full factory reset and type 1 resets only configuration. The type selects
        // both the progress text and the failure-dialog branch. Success runs
        // refreshDeviceListPage, which closes the screen.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_RESET(device, type, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int cmdIndex, String msg, List<?> data) {
                refreshDeviceListPage();
            }

            @Override
            public void fail(int cmdIndex, String msg, List<?> data) {
                // Default for the "isshowhint" preference read in the type 0 branch.
                Boolean Isshow = false;

                // For code 104 the dialog's OK logs out and restarts at SelectCharacterActivity
                // with NEW_TASK plus CLEAR_TASK, which empties the back stack. The return skips
                // every other mapping.
                if (cmdIndex == 104) {
                    String error = String.format(getString(R.string.tip_http_normal_fail_token), cmdIndex);
                    new CommonDialog(DeviceSetActivity.this, error, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                    return;
                }

                // For code 131 the OK button reopens project selection in a cleared task, without
                // logging out.
                if (cmdIndex == 131) {
                    String error = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), cmdIndex);
                    new CommonDialog(DeviceSetActivity.this, error, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                    return;
                }


                // 完全重置
                if (type == 0) {
                    // Exactly one of the two tip variables is set by this chain. For example, 902
                    // and 919 map to the no-available-BLE text, and 919 also increments count.
                    // 901, 903 and 11 pick their own texts, and any other code gets the generic
                    // one.
                    String errorTipWhenWitsaveDeviceNoAvailable = null;
                    String errorTipWhenResetFail = null;
                    if (cmdIndex == 902) {
                        errorTipWhenWitsaveDeviceNoAvailable = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 919) {
                        count++;
                        errorTipWhenWitsaveDeviceNoAvailable = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 901) {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_cmd_delete_failed_in_reset), cmdIndex);
                    } else if (cmdIndex == 903) {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_cmd_gatt_connection_failed), cmdIndex);
                    } else if (cmdIndex == 11) {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_http_normal_net_error), cmdIndex);
                    } else {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_cmd_normal_failed), cmdIndex);
                    }
                    String errorTip = errorTipWhenWitsaveDeviceNoAvailable != null ? errorTipWhenWitsaveDeviceNoAvailable : errorTipWhenResetFail;

                    // A failed full reset still offers "delete anyway", which falls back to a
                    // plain del().
                    CommonDialog dialog = new CommonDialog(DeviceSetActivity.this, errorTip, R.string.del_anyway, R.string.ok);
                    dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                            del();
                        }
                    }).createDialog().show();

                    // A stored true here suppresses the GPS hint below.
                    Boolean dontnotify = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", Isshow);

                    // count is shared by resetDevice, del and deviceQuit. A first 919 makes it 1
                    // and shows no hint; a second makes it 2, and the hint appears if GPS is off
                    // and hints are not suppressed. count is cleared only when the hint shows, so
                    // while GPS stays on it keeps its value, and the next failure handled here
                    // after GPS is switched off shows the hint.
                    if (!PhoneUtil.isOPenGPS() && dontnotify != true && count >= 2) {
                        CommonDialog dialog1 = new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);
                        dialog1.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                // Opens the system location settings screen.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String text, DialogInterface dialog, boolean isChecked) {
                                // Saves the dialog's checkbox state, and a checked box stops later
                                // hints.
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isChecked);
                            }
                        }).createDialog().show();
                        // Restarts the tally so another hint needs two more increments.
                        count = 0;
                    }
                }

                // 包括重置出厂参数设置
                else {
                    // Configuration-reset failures map codes differently: 901 gets the
                    // reset-failed text. The result is a plain OK dialog with no delete-anyway
                    // fallback.
                    String errorTipWhenWitsaveDeviceNoAvailable = null;
                    String errorTipWhenResetFail = null;
                    if (cmdIndex == 901) {
                        errorTipWhenWitsaveDeviceNoAvailable = String.format(getString(R.string.tip_cmd_reset_device_failed), cmdIndex);
                    } else if (cmdIndex == 903) {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_cmd_gatt_connection_failed), cmdIndex);
                    } else if (cmdIndex == 902) {
                        errorTipWhenWitsaveDeviceNoAvailable = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 919) {
                        count++;
                        errorTipWhenWitsaveDeviceNoAvailable = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 11) {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_http_normal_net_error), cmdIndex);
                    } else {
                        errorTipWhenResetFail = String.format(getString(R.string.tip_cmd_normal_failed), cmdIndex);
                    }
                    String errorTip = errorTipWhenWitsaveDeviceNoAvailable != null ? errorTipWhenWitsaveDeviceNoAvailable : errorTipWhenResetFail;

                    new CommonDialog(DeviceSetActivity.this, errorTip, R.string.ok).createDialog().show();

                    // Same hint rule and shared count as the full-reset branch.
                    Boolean dontnotify = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);

                    if (!PhoneUtil.isOPenGPS() && dontnotify != true && count >= 2) {
                        CommonDialog dialog1 = new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);
                        dialog1.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String text, DialogInterface dialog, boolean isChecked) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isChecked);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }
        }, type == 0 ? R.string.tip_resetting_device : R.string.tip_resetting_device_setting);
    }

    /**
     * 删除设备
     */
    private void del() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                // Asks the device object itself to delete, passing true and the command callback.
                device.DELETE(cmdMsgCallback, true);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdIndex, String msg, List<?> data) {
                // A successful delete refreshes the lists and closes the screen.
                refreshDeviceListPage();
            }

            @Override
            public void fail(int cmdIndex, String msg, List<?> data) {
                // Codes 104 and 131 are handled exactly as in resetDevice.
                if (cmdIndex == 104) {
                    String error = String.format(getString(R.string.tip_http_normal_fail_token), cmdIndex);
                    new CommonDialog(DeviceSetActivity.this, error, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                    return;
                }

                if (cmdIndex == 131) {
                    String error = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), cmdIndex);
                    new CommonDialog(DeviceSetActivity.this, error, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                    return;
                }

                // For 902, 919 and 903, errorTip ends up holding the 902, 919 or 903 text
                // respectively; the second if leaves a 902 text in place. Only 919 increments
                // count. The dialog offers cancel only, with no retry.
                if (cmdIndex == 902 || cmdIndex == 919 || cmdIndex == 903) {
                    String errorTip = null;
                    if (cmdIndex == 902) {
                        errorTip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    }
                    if (cmdIndex == 919) {
                        count++;
                        errorTip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 903) {
                        errorTip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), cmdIndex);
                    }
                    new CommonDialog(DeviceSetActivity.this, errorTip, R.string.cancel).createDialog().show();

                    // Same GPS-hint rule and shared count as resetDevice.
                    Boolean dontnotify = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);

                    if (!PhoneUtil.isOPenGPS() && dontnotify != true && count >= 2) { //刷新BLE搜索提示打开GPS服务
                        new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String text, DialogInterface dialog, boolean isChecked) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isChecked);
                            }
                        }).createDialog().show();
                        count = 0;
                    }

                } else {
                    // Any other code offers a retry. A retry calls del() again and sends a new
                    // command, with no limit on attempts.
                    String errorTip = String.format(getString(R.string.tip_cmd_normal_failed), cmdIndex);
                    new CommonDialog(DeviceSetActivity.this, errorTip, R.string.retry, R.string.cancel).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                    del();
                                }
                            }).createDialog().show();
                }
            }
        }, R.string.tip_deleting_device);
    }

    /**
     * 离开设备
     */
    private void deviceQuit() {
        // Removes the device from the current room's group by passing false and the room's gpNo.
        // deviceQuit is reached only for panels and sensors, and on success it moves on to a reset
        // or a delete.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().SEND_ADD_QUIT_GROUP(device, false,
                        new PublicManager().GET_CURRENT_ROOM().getGpNo(), cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdIndex, String msg, List<?> data) {
                // A sensor gets a factory reset after leaving. A PanelDimmingModuleEight also gets
                // a reset, while other panels get a plain delete.
                if (device instanceof Sensor) {
                    //重置出厂设置
                    resetDevice(0);
                } else if (device instanceof Panel) {
                    if (device instanceof PanelDimmingModuleEight) {
                        //重置出厂设置
                        resetDevice(0);
                    } else {
                        del();
                    }
                }
            }

            @Override
            public void fail(int cmdIndex, String msg, List<?> data) {
                // Code 901 stores the device and the failure data in DeviceOperation, then opens
                // DeleteFailedActivity with the from tag.
                if (cmdIndex == 901) {
                    DeviceOperation.setDelOrAddOrQuitDevice(device);
                    DeviceOperation.setDelOrQuitOrAddFailDevice(data);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    forward(DeleteFailedActivity.class, bundle);
                } else if (cmdIndex == 902 || cmdIndex == 919 || cmdIndex == 903) {
                    String errorTip = null;
                    if (cmdIndex == 902) {
                        errorTip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 919) {
                        count++;
                        errorTip = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmdIndex);
                    } else if (cmdIndex == 903) {
                        errorTip = String.format(getString(R.string.tip_cmd_gatt_connection_failed), cmdIndex);
                    }
                    new CommonDialog(DeviceSetActivity.this, errorTip, R.string.del_anyway, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                    del();
                                }
                            }).createDialog().show();

                    // Same GPS-hint rule and shared count as resetDevice.
                    Boolean dontnotify = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);

                    if (!PhoneUtil.isOPenGPS() && dontnotify != true && count >= 2) {
                        new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String text, DialogInterface dialog, boolean isChecked) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isChecked);
                            }
                        }).createDialog().show();
                        count = 0;
                    }

                } else {
                    // 908 gets the gpNo-clash text, 910 the not-all-online text, and any other
                    // code the generic text. errorTip prefers the online text, which is null only
                    // for 908. Here "delete anyway" resets a PanelDimmingModuleEight and plainly
                    // deletes any other device, sensors included.
                    String errorTipWhenOnline = null;
                    String errorTipWhenGPno = null;
                    if (cmdIndex == 908) { // 模块内gpno重复
                        errorTipWhenGPno = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), cmdIndex);
                    } else if (cmdIndex == 910) {
                        errorTipWhenOnline = String.format(getString(R.string.tip_cmd_not_all_device_online), cmdIndex);
                    } else {
                        errorTipWhenOnline = String.format(getString(R.string.tip_cmd_normal_failed), cmdIndex);
                    }
                    String errorTip = errorTipWhenOnline != null ? errorTipWhenOnline : errorTipWhenGPno;
                    new CommonDialog(DeviceSetActivity.this, errorTip, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String text, DialogInterface dialog, int flag) {
                            if (device instanceof PanelDimmingModuleEight) {
                                //重置出厂设置
                                resetDevice(0);
                            } else {
                                del();
                            }
                        }
                    }).createDialog().show();
                }
            }
        }, R.string.tip_removing_device);
    }

    /**
     * 刷新设备列表页面
     */
    private void refreshDeviceListPage() {
        // from "device" refreshes the device and area lists, and "device_search_result" refreshes
        // the search results. A null or other tag sends no list broadcast.
        if (TextUtils.equals(from, "device")) {
            sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
            sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
        } else if (TextUtils.equals(from, "device_search_result")) {
            sendDataChangeBroadcast(BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH, null);
        }
        // Type-specific finish broadcasts are not exclusive, so a device matching several checks
        // sends each one before the screen closes.
        if (device instanceof Panel) {
            sendDataChangeBroadcast(BroadTag.FINISH_PANEL, null);
        }
        if (device instanceof LightCurtainMotor) {
            sendDataChangeBroadcast(BroadTag.FINISH_DOYYAMOTOR, null);
        }

        //蓝牙添加页面刷新
        if (device instanceof LightOnlySwitchCommercialSwitch || device instanceof Warm || device instanceof SensorMotionDaylight) {
            sendDataChangeBroadcast(BroadTag.FINISH_ELECTRIC_RELAY, null);
        }

        finish();
    }

    /**
     * 隐藏加载框
     */
    private void dismissLoading() {
        // Can be called whether or not anything is showing; it stops the swipe spinner and hides
        // the dialog if visible.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设备详情 部分灯具状态 控制
     */
    private void initDeviceData(boolean isFrist) {

        /*************  开关 区域  *************/
        if (DeviceUtils.hasSwichControl(device)) {
            //开关状态
            Light light = (Light) device;
            // The cast assumes DeviceUtils.hasSwichControl returns true only for Light instances.
            int bright = light.getBright();

            //可控制的设备显示控制按钮
            if (!(device instanceof NoControl)) {
                // NoControl devices show the status rows but no control button.
                mBtnControl.setVisibility(View.VISIBLE);
            } else {
                mBtnControl.setVisibility(View.GONE);
            }

            //纯开关设备重启按钮
            if (device instanceof LightOnlySwitchCommercialSwitch) {
                mBtnReboot.setVisibility(View.VISIBLE);
            }

            mLlSwitch.setVisibility(View.VISIBLE);
            // Plain switches count as on when onOff is above 0, remote spotlights when openstate
            // equals 1, and other lights when brightness is above 0. For example, a dimmed light
            // at brightness 0 reads off.
            int status = 0;
            //遥控射灯、纯开关 开关状态与普通灯具不一样
            if (device instanceof LightOnlySwitch) {
                status = ((LightOnlySwitch) device).getOnOff() > 0 ? 1 : 0;
            } else if (light instanceof LightRemoteControlSpotLight) {
                status = ((LightRemoteControlSpotLight) light).getOpenstate() == 1 ? 1 : 0;
            } else {
                status = light.getBright() > 0 ? 1 : 0;
            }

            mTvSwitch.setText(status == 0 ? R.string.off : R.string.on);

            //开关类的设备不显示亮度
            mLlBright.setVisibility(DeviceUtils.isOnlySwich(device) ? View.GONE : View.VISIBLE);
            // Only-switch devices hide the brightness row, although the text is still computed.
            LogUtils.d("DeviceSet", "当前的亮度值====" + bright);
            String brightStr = "0%";
            // A remote spotlight shows "0%" whenever it is off, even if a brightness is stored.
            // Other lights show "0%" only at brightness 0, and otherwise convert with the
            // 2A-control flag from DeviceUtils.
            if (light instanceof LightRemoteControlSpotLight) {
                //遥控射灯：关闭时亮度显示为0
                brightStr = (status > 0 && bright != 0) ? Util.calculateBrightPercent(bright, false) : "0%";
            } else {
                brightStr = bright == 0 ? "0%" : Util.calculateBrightPercent(bright, DeviceUtils.is2AControlDevice(light));
            }
            mTvBright.setText(brightStr);

            //是否显示色温
            mLlCct.setVisibility(device instanceof Warm ? View.VISIBLE : View.GONE);
            // The value is clamped to 2700..6500 before display: 7000 shows "6500K" and 0 shows
            // "2700K". The row itself is visible only for Warm devices.
            int cct = light.getCct();
            if (cct > 6500) {
                cct = 6500;
            } else if (cct < 2700) {
                cct = 2700;
            }
            mTvCct.setText(String.format(Locale.getDefault(), "%dK", cct));

        } else {
            // Non-switch devices hide all four switch-area controls, but the reboot button is left
            // as it is.
            mBtnControl.setVisibility(View.GONE);
            mLlSwitch.setVisibility(View.GONE);
            mLlBright.setVisibility(View.GONE);
            mLlCct.setVisibility(View.GONE);
        }

        /*************  版本号设置区  *************/
        //List
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The list is rebuilt from local data on every redraw, so it appears even before any query
        // answers.
        recyclerview.setLayoutManager(linearLayoutManager);
        versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device,this));
        setVersionAdapter = new SetVersionAdapter(DeviceSetActivity.this, versionData);
        recyclerview.setAdapter(setVersionAdapter);
        // The version query is sent only on the first load from onResume and only for devices at
        // version 4266 or higher. A failure falls back to queryDeviceVersion, and its success
        // reloads the current device from PublicManager before the list is rebuilt on the main
        // thread.
        if (isFrist && device.getVersion() >= 4266) {

            //查询设备版本
            sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback cmdMsgCallback) {
                            LogUtils.d("DeviceSet", "设置=查询sourceType version");
                            //查询sourceType version
                            new PublicManager().sendSourceTypeVersionQuery(device, 0xFFFF, cmdMsgCallback);
                        }
                    },
                    new AppCmdCallback.Callback() {
                        @Override
                        public void success(int cmdIndex, String msg, List<?> data) {
                            LogUtils.d("DeviceSet", "设置=查询sourceType version success");
                            versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, DeviceSetActivity.this));
                            // A null or empty list keeps the adapter's previous rows.
                            if (versionData == null || versionData.size() == 0) {
                                return;
                            }
                            setVersionAdapter.setData(versionData);
                            setVersionAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void fail(int cmdIndex, String msg, List<?> data) {
                            LogUtils.d("DeviceSet", "设置=查询sourceType version fail:" + cmdIndex);
                            new PublicManager().queryDeviceVersion(device, false, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String msg, List<?> data) {
                                    LogUtils.d("DeviceSet", "设置=查询 version success");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The device field is replaced with PublicManager's
                                            // current device so the rebuilt list matches the
                                            // queried data.
                                            BaseControlDevice tmpdevice = new PublicManager().GET_CURRENT_DEVICE();
                                            device = tmpdevice;
                                            versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, DeviceSetActivity.this));
                                            if (versionData == null || versionData.size() == 0) {
                                                return;
                                            }
                                            setVersionAdapter.setData(versionData);
                                            setVersionAdapter.notifyDataSetChanged();

                                        }
                                    });
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {
                                    LogUtils.d("DeviceSet", "设置=查询 version fail:" + code);
                                }
                            });
                        }
                    });


        }


        /*************  设备信息区  *************/
        //继电器功率以及灯具能耗
        mLlRelayPower.setVisibility(DeviceUtils.isShowControlBoxPower(device) ? View.VISIBLE : View.GONE);
        // Both the relay-power row and the energy row follow the same DeviceUtils check.
        mLlTotalEnergy.setVisibility(DeviceUtils.isShowControlBoxPower(device) ? View.VISIBLE : View.GONE);

        //功率能耗
        float instantaneousPower = device.getInstantaneousPower();
        // -1 means no reading and shows "--". Otherwise the value is inserted as text, so 12.5
        // gives "12.5" in the relay_power format.
        String instantaneousPowerDesc = instantaneousPower != -1 ? String.format(getString(R.string.relay_power), String.valueOf(instantaneousPower)) : "--";
        LogUtils.d("DeviceSet", "功率能耗instantaneousPower：" + instantaneousPower + "  ：" + instantaneousPowerDesc);
        mTvRelayPower.setText(instantaneousPowerDesc);
        //获取灯具能耗（无值时从devicejson中取）
        float energy = device.getEnergy();
        // When the stored energy is 0 or less and detail JSON exists, the JSON "energy" value is
        // used, with the current value as the default when the key is missing. Malformed JSON
        // keeps the current value and prints the stack trace.
        if (energy <= 0 && !TextUtils.isEmpty(device.getDetailJson())) {
            try {
                energy = (float) (new JSONObject(device.getDetailJson()).optDouble("energy", energy));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Uses the English locale with one decimal, so 3.14159 becomes "3.1". Only exactly -1
        // becomes "--", so 0 shows as "0.0" in the Wh text.
        String enString = String.format(Locale.ENGLISH, "%.1f", energy);
        String energyDesc = (energy != -1) ? String.format(getString(R.string.Wh), enString) : "--";
        LogUtils.d("DeviceSet", "功率能耗energy：" + energy + "  ：" + energyDesc);
        mTvTotalEnergy.setText(energyDesc);

        //上电、开机时长
        if (DeviceUtils.hasStartingUpTimeAndPowerOnTime(device)) {
            // A startingUpTime of 0 triggers the JSON fallback, which overwrites both values.
            // optInt returns 0 for missing keys, so a nonzero powerOnTime can be replaced by 0.
            mLlStartingUp.setVisibility(View.VISIBLE);
            mLlPowerOn.setVisibility(View.VISIBLE);
            //上电和开机时间
            int startingUpTime = device.getStartinguptime();
            int powerOnTime = device.getPowerontime();
            //未取到时从json中取
            if (startingUpTime == 0 && !TextUtils.isEmpty(device.getDetailJson())) {
                try {
                    JSONObject jSONObject = new JSONObject(device.getDetailJson());
                    startingUpTime = jSONObject.optInt("startinguptime");
                    powerOnTime = jSONObject.optInt("powerontime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.d("DeviceSet", "刷新上电、开机时长:" + startingUpTime + "|" + powerOnTime);

            // DeviceUtils.getTimeStr formats both durations.
            mTvStartingUp.setText(DeviceUtils.getTimeStr(this, startingUpTime));
            mTvPowerOn.setText(DeviceUtils.getTimeStr(this, powerOnTime));
        } else {
            mLlStartingUp.setVisibility(View.GONE);
            mLlPowerOn.setVisibility(View.GONE);
        }

        //设备状态（故障状态），仅灯具显示
        if (device instanceof Light) {
            // The row is shown first, then hidden again for curtain motors; every other Light type
            // sets either a fault or a normal state.
            mRlState.setVisibility(View.VISIBLE);
            //窗帘电机类型不显示
            if (device instanceof LightCurtainMotor) {
                mRlState.setVisibility(View.GONE);
            } else if (device instanceof LightOnlySwitchCommercialSwitch) {

                // Only the high nibble is compared. For example, state 0x53 & 0xF0 gives 0x50, the
                // overload case, whose prompt differs for the 1000w model.
                int stateMain = ((Light) device).getState() & 0xF0;
                switch (stateMain) {
                    case 0x10:
                        setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                        break;
                    case 0x20:
                        setStateFault(R.string.relay_status_end_of_life, R.string.relay_status_end_of_life_prompt);
                        break;
                    case 0x50:
                        if (device instanceof LightOnlySwitchCommercialSwitch1000w) {
                            setStateFault(R.string.relay_status_overload, R.string.relay_status_overload_prompt1000w);
                        } else {
                            setStateFault(R.string.relay_status_overload, R.string.relay_status_overload_prompt);
                        }
                        break;
                    default:
                        setStateNormal();
                        break;
                }

            } else if (device instanceof LightCTControlBox) {
                // Compares the whole state value. 0x10 and 0xFB are checked first, then
                // isStateNormal decides the remaining values.
                if (((Light) device).getState() == 0x10) {
                    setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                } else if (((Light) device).getState() == 0xFB) {
                    setStateFault(R.string.relay_status_end_of_life, R.string.relay_status_end_of_life_prompt);
                } else if (!((LightCTControlBox) device).isStateNormal()) {
                    setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                } else {
                    setStateNormal();
                }
            } else if (device instanceof LightCtControlBox2A) {
                // Whole state values are compared here: 0x10, 0xFA, 0xFB, 0xFC and 0xFD each pick
                // their own title. 0x10 and 0xFA share the drive-fault detail, and 0xFC and 0xFD
                // share the light-source detail.
                switch (((Light) device).getState()) {
                    case 0x10:
                        setStateFault(R.string.dev_state_title_drive_fault, R.string.dev_state_desc_drive_fault);
                        break;
                    case 0xFA:
                        setStateFault(R.string.dev_state_title_over_temperature, R.string.dev_state_desc_drive_fault);
                        break;
                    case 0xFB:
                        setStateFault(R.string.dev_state_title_emergency_alarm, R.string.dev_state_desc_emergency_alarm);
                        break;
                    case 0xFC:
                        setStateFault(R.string.dev_state_title_light_short, R.string.dev_state_desc_light_source_fault);
                        break;
                    case 0xFD:
                        setStateFault(R.string.dev_state_title_light_open, R.string.dev_state_desc_light_source_fault);
                        break;
                    default:
                        setStateNormal();
                        break;
                }
            } else if (device instanceof LightRemoteControlSpotLight) {
                //遥控射灯异常提示
                LightRemoteControlSpotLight dev = (LightRemoteControlSpotLight) device;
                // Stuck is checked before sensor fault, so a device reporting both shows the stuck
                // prompt.
                if (dev.isStuck()) {
                    setStateFault(R.string.relay_status_fault, R.string.dev_status_remote_light_motor_prompt);
                } else if (dev.isSensorFault()) {
                    setStateFault(R.string.relay_status_fault, R.string.dev_status_remote_light_sensor_fault_prompt);
                } else {
                    setStateNormal();
                }

            }
            else if (device instanceof LightBleDimmingModule) {
                // The DALI variant maps its own state values: 0x10, 2039, 2040 and 2047 give the
                // generic fault, and 2041 to 2046 give the specific titles. Every case passes -1,
                // so no detail line appears.
                if (device instanceof LightBleDimmingModuleDALI) {
                    switch (((Light) device).getState()) {
                        case 0x10:
                        case 2039:
                        case 2040:
                        case 2047:
                            setStateFault(R.string.relay_status_fault, -1);
                            break;
                        case 2041:
                            setStateFault(R.string.dev_state_title_over_voltage_protection, -1);
                            break;
                        case 2042:
                            setStateFault(R.string.dev_state_title_over_voltage, -1);
                            break;
                        case 2043:
                            setStateFault(R.string.relay_status_overload, -1);
                            break;
                        case 2044:
                            setStateFault(R.string.dev_state_title_over_current, -1);
                            break;
                        case 2045:
                            setStateFault(R.string.dev_state_title_under_voltage_protection, -1);
                            break;
                        case 2046:
                            setStateFault(R.string.dev_state_title_under_voltage, -1);
                            break;
                        default:
                            setStateNormal();
                            break;
                    }
                } else {
                    // The non-DALI module uses 0x1 to 0x9 plus 0x10 in the same pattern, also with
                    // no detail line.
                    switch (((Light) device).getState()) {
                        case 0x10:
                        case 0x1:
                        case 0x2:
                        case 0x9:
                            setStateFault(R.string.relay_status_fault, -1);
                            break;
                        case 0x3:
                            setStateFault(R.string.dev_state_title_over_voltage_protection, -1);
                            break;
                        case 0x4:
                            setStateFault(R.string.dev_state_title_over_voltage, -1);
                            break;
                        case 0x5:
                            setStateFault(R.string.relay_status_overload, -1);
                            break;
                        case 0x6:
                            setStateFault(R.string.dev_state_title_over_current, -1);
                            break;
                        case 0x7:
                            setStateFault(R.string.dev_state_title_under_voltage_protection, -1);
                            break;
                        case 0x8:
                            setStateFault(R.string.dev_state_title_under_voltage, -1);
                            break;
                        default:
                            setStateNormal();
                            break;
                    }
                }
            } else {

                // Other lights compare the high nibble only, so state 0x25 masks to 0x20 and shows
                // end-of-life.
                int value = ((Light) device).getState() & 0xF0;
                switch (value) {
                    case 0x10:
                        setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                        break;
                    case 0x20:
                        setStateFault(R.string.relay_status_end_of_life, R.string.relay_status_end_of_life_prompt);
                        break;
                    case 0x30:
                        setStateFault(R.string.error_lightfailure, R.string.error_lightfailure_detail);
                        break;
                    default:
                        setStateNormal();
                        break;
                }
            }
        }
    }

    /**
     * 设备状态（正常状态）
     */
    private void setStateNormal() {
        // Resets the status row to the normal text in blue and hides the detail line left by any
        // earlier fault.
        mTvStatus.setText(R.string.relay_status_ok);
        mTvStatus.setTextColor(getResources().getColor(R.color.blue_light));
        mTvFaultDetail.setVisibility(View.GONE);
    }

    /**
     * 设备状态（故障状态）
     */
    private void setStateFault(int tipid, int stringid) {
        // tipid sets the red status title. A stringid of -1 means no detail text, so the detail
        // line is hidden.
        mTvStatus.setText(tipid);
        mTvStatus.setTextColor(getResources().getColor(R.color.red_light));
        if (stringid != -1) {
            mTvFaultDetail.setText(stringid);
            mTvFaultDetail.setVisibility(View.VISIBLE);
        } else {
            mTvFaultDetail.setVisibility(View.GONE);
        }
    }

}
