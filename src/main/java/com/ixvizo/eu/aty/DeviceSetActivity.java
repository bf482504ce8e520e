/*
 * Shows one device's settings page and fills it from that device: SKU, MAC, status or fault,
 * switch, brightness and colour temperature, relay power and energy, up-time counters and a
 * firmware version list. It also offers rename, reset, delete, reboot, replace, control and
 * further settings. The device is read from PublicManager's current device in initData and in
 * onResume. initDeviceData then draws every section, and broadcast notifications swap in the
 * matching BLE-list entry and redraw without a new version query. Commands run through sendCmd,
 * pairing a RunAction that issues the call with an AppCmdCallback that handles the outcome. A
 * successful reset, delete or group exit ends in refreshDeviceListPage, which broadcasts change
 * codes and closes the screen.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.SetVersionAdapter;
import com.ixvizo.eu.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.util.Util;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.LoadingDialog;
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
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备管理
 */
@SuppressLint("NonConstantResourceId")
public class DeviceSetActivity extends BaseBroadcastProgressActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pairs the rename screen launched from onClick with its result in onActivityResult. Any other
     * request code is ignored there.
     */
    private final static int REQUEST_CODE_MODIFY_NAME = 0x11;
    /**
     * Copied from the intent's "from" extra in initData. It is passed on to the rename and
     * delete-failed screens and picks the broadcasts in refreshDeviceListPage. It stays null when
     * the extra is absent, and then none of the from-based broadcasts is sent.
     */
    private String from = null;
    @Bind(R.id.device_modify_name_btn)
    Button modifyNameBtn;
    @Bind(R.id.device_reset_setting_btn)
    Button resetSettingBtn;
    @Bind(R.id.device_param_setting_btn)
    Button paramSettingBtn;
    @Bind(R.id.device_sku_txt)
    TextView skuTxt;
    @Bind(R.id.device_del_device_btn)
    Button delDeviceBtn;
    @Bind(R.id.device_mac_txt)
    TextView macTxt;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_fault_detail)
    TextView mTvFaultDetail;
    @Bind(R.id.rl_state)
    RelativeLayout mRlState;
    @Bind(R.id.ll_power)
    LinearLayout llPower;
    @Bind(R.id.tv_power)
    TextView tvPower;
    /**
     * Replaced in initData, onResume, broadCastReceiveNotify and the version-query fallback. Most
     * methods read it without a null check, so it must be set before any click or command callback
     * runs.
     */
    private BaseControlDevice device;
    /**
     * Created on the first pull-to-refresh and reused after that. dismissLoading checks it for
     * null, because it may never have been created.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created lazily, only in the replace-device branch of onClick, and dropped in onDestroy.
     */
    private PublicManager publicManager;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout; //版本信息

    /**
     * The title comes from the device, so device must already be set when this runs. The rename
     * result and data-change type 7 set the title again later.
     */
    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(device.getDeviceName());
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because the binder finds every required
        // view in the content view and fails if one is missing.
        setContentView(R.layout.activity_device);
        ButterKnife.bind(this);
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the current device every time the screen comes to the front and redraws every
        // section with a version query. This makes the page reflect any change to the current
        // device made while it was in the background.
        device = new PublicManager().GET_CURRENT_DEVICE();
        initDeviceData(true);
    }

    @Override
    public void initData() {
        // Reads the "from" extra and the current device, sets button visibility by user role and
        // device features, and fills the SKU, MAC and power rows. It ends by sending a
        // single-device refresh with no callback, so no result of that refresh is handled here.
        super.initData();
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        from = getIntent().getStringExtra("from");
        device = new PublicManager().GET_CURRENT_DEVICE();
        // Rename is shown to installers and managers. Reset and delete are made visible only for
        // installers, and reset is hidden again for BLE LE devices. For other roles reset and
        // delete keep whatever visibility the layout gives them.
        modifyNameBtn.setVisibility(UserOperation.isInstaller() || UserOperation.isManager() ? View.VISIBLE : View.GONE);
        paramSettingBtn.setVisibility(DeviceUtils.hasSettings(device) ? View.VISIBLE : View.GONE);
        if (UserOperation.isInstaller()) {
            resetSettingBtn.setVisibility(View.VISIBLE);
            delDeviceBtn.setVisibility(View.VISIBLE);
            if (DeviceUtils.isBleLe(device)) {
                resetSettingBtn.setVisibility(View.GONE);
            }
        }
        // The SKU row shows class and SKU merged by SKUUtil into one string.
        skuTxt.setText(SKUUtil.mergeClassSku(device.getProductClass(), device.getProductSku()));
        macTxt.setText(device.getMac());
        // The power row is shown only for a Panel that also implements IMethod_Power. A power of 0
        // shows "--", and any other value shows as a percent, so 45 shows "45%".
        if (device instanceof Panel) {
            if (device instanceof IMethod_Power) {
                llPower.setVisibility(View.VISIBLE);
                Panel panel = (Panel) device;
                int power = panel.getPower();
                tvPower.setText(power == 0 ? "--" : (power + "%"));
            } else {
                llPower.setVisibility(View.GONE);
            }
        } else {
            llPower.setVisibility(View.GONE);
        }
        //刷新单个设备信息
        new PublicManager().SEND_REFRESH_SINGLE_DEVICE(this.device, null);

    }

    @Override
    public void onRefresh() {
        // The dialog is built once and then reused. It appears on top of the swipe spinner, and
        // dismissLoading clears both.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.dialog_refresh_sensor_status);
        }
        loadingDialog.show();
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_REFRESH_SINGLE_DEVICE(DeviceSetActivity.this.device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdType, List<?> successData) {
                // Once the refresh succeeds, devices at or above version 0x10aa get a further
                // source-type version query with 0xffff. Its success rebuilds the version list.
                // Lower versions just close the loading state.
                if (device.getVersion() >= 0x10aa) {
                    //查询sourcetype信息
                    new PublicManager().sendSourceTypeVersionQuery(DeviceSetActivity.this.device, 0xffff, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int successCode, String content, List<?> successData) {
                            dismissLoading();
                            LogUtils.d("Jas", "查询成功");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This runs inside runOnUiThread, so the adapter is updated on
                                    // the UI thread whatever thread the query callback arrives on.
                                    // It reloads the locally stored versions, sorted by firmware
                                    // number, into the current adapter.
                                    versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, DeviceSetActivity.this));
                                    setVersionAdapter.setData(versionData);
                                    setVersionAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFail(int failCode, String msg, List<?> failData) {
                            dismissLoading();
                            LogUtils.d("Jas", "查询失败");
                        }
                    });
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void fail(int failCode, String msg, List<?> failData) {
                dismissLoading();
                cmdFailDialog(failCode);
            }
        }, false);
    }

    @Override
    public void initEvent() {
        // The activity is the click listener for every button here, and onClick dispatches on the
        // view ID. The fields must already be bound when this runs.
        modifyNameBtn.setOnClickListener(this);
        resetSettingBtn.setOnClickListener(this);
        delDeviceBtn.setOnClickListener(this);
        paramSettingBtn.setOnClickListener(this);
        mBtnControl.setOnClickListener(this);
        mBtnPlaceDevice.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        mBtnReboot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is read once and used as the title and text of the confirmation dialogs below.
        String deviceName = device.getDeviceName();
        switch (v.getId()) {
            case R.id.device_modify_name_btn:
                // The "from" extra is forwarded so the rename screen receives the same origin. Its
                // result comes back through onActivityResult under REQUEST_CODE_MODIFY_NAME.
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                Intent intent = new Intent(DeviceSetActivity.this, ModifyDeviceNameActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
                break;
            case R.id.device_reset_setting_btn:
                // The reset text is formatted with the device name first, and the result is then
                // placed into the confirm-warning template. Only the left ("yes") button acts, and
                // it calls resetDevice with type 1, the settings reset.
                String desc = String.format(getString(R.string.sure_warn), String.format(getString(R.string.reset_setting_lower), deviceName));
                new CommonDialog(DeviceSetActivity.this, deviceName, desc, R.string.yes, R.string.no).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        resetDevice(1);
                    }
                }).createDialog().show();
                break;
            case R.id.device_del_device_btn:
                // Confirmation goes through the same two-level format. Choosing yes calls
                // delDevice, which then picks leave-group, reset or delete by device type and
                // room.
                String desc1 = String.format(getString(R.string.sure_warn), String.format(getString(R.string.del_device_remind), deviceName));
                new CommonDialog(DeviceSetActivity.this, deviceName, desc1, R.string.yes, R.string.no).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        delDevice();
                    }
                }).createDialog().show();
                break;
            case R.id.device_param_setting_btn:
                // The first matching test wins. A device with both a gradual-change setting and a
                // delay time opens MoreSettingActivity. When none of the tests match, the button
                // does nothing.
                if (DeviceUtils.hasGradualChange(device)
                        || DeviceUtils.hasSensorPm(device)
                        || DeviceUtils.hasMotorSetting(device)
                        || DeviceUtils.hasAutoStartSetting(device)
                        || DeviceUtils.hasMinTemp(device)//窗帘电机最低自动运行温度
                        || DeviceUtils.hasCutPosition(device)
                        ) {
                    forward(MoreSettingActivity.class);
                } else if (DeviceUtils.hasDelayTime(device)) {
                    forward(ParamSettingActivity.class);
                } else if (DeviceUtils.hasInputType(device)) {
                    forward(InputTypeActivity.class);
                }
                break;
            case R.id.btn_control:
                // Control is offered only for a Light that is online. An offline light gets a
                // toast, and non-Light devices do nothing.
                if (device instanceof Light) {
                    Light light = (Light) device;
                    if (light.isOnline()) {
                        forward(DeviceControlActivity.class);
                    } else {
                        MyToast.showShort(getString(R.string.device_hasoffline_cannotcontrol));
                    }
                }
                break;
            case R.id.btn_replace_device:
                // For a sensor or panel, replacement is allowed only when no device in the current
                // room is offline except this one. Online items are skipped, and the first offline
                // item with a different MAC blocks the replacement. For example, if an offline
                // item in the room has this device's MAC it passes, but any other offline item
                // shows the not-all-online dialog formatted with 910 and returns.
                if (device instanceof Sensor || device instanceof Panel) {
                    if (null == publicManager) {
                        publicManager = new PublicManager();
                    }
                    boolean exclusive = true;
                    Collection<BaseControlDevice> tempAreaDevices = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                    for (BaseControlDevice item : tempAreaDevices) {
                        if (item.isOnline()) {
                            continue;
                        }
                        if (!item.getMac().equalsIgnoreCase(device.getMac())) {
                            exclusive = false;
                            break;
                        }
                    }
                    if (!exclusive) {
                        String notify = String.format(getString(R.string.tip_cmd_not_all_device_online), 910);
                        new CommonDialog(this, notify, R.string.ok).createDialog().show();
                        return;
                    }
                }
                // The device is stored as the replacement target before the BLE list is
                // initialised. Both outcomes of initBleList open ChooseReplaceDeviceActivity, so a
                // failed initialisation does not stop the flow.
                DeviceUtils.setCurrentReplaceDevice(device);
                LogUtils.d("Jas", "设备替换 初始化 ble list");
                showLoading();
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int successCode, String content, List<?> successData) {
                        LogUtils.d("Jas", "设备替换 初始化 ble list 完成");
                        // Hiding the loading view and navigating are posted to the UI thread, so
                        // they run there whatever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                forward(ChooseReplaceDeviceActivity.class);
                            }
                        });
                    }

                    @Override
                    public void onFail(int failCode, String msg, List<?> failData) {
                        LogUtils.d("Jas", "设备替换 初始化 ble list 失败");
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
            case R.id.btn_reboot:
                reboot();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying a non-empty "modifyname" changes anything. It renames the
        // device object held here and resets the title from it.
        if (requestCode == REQUEST_CODE_MODIFY_NAME && resultCode == RESULT_OK) {
            if (null != device && null != data) {
                String newName = data.getStringExtra("modifyname");
                if (!TextUtils.isEmpty(newName)) {
                    device.setDeviceName(newName);
                    setTitle(device.getDeviceName());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open loading dialog and stops the spinner before the references are dropped,
        // so no dialog stays attached to the finished activity.
        dismissLoading();
        loadingDialog = null;
        publicManager = null;
    }

    @Override
    protected void broadCastReceiveProgress(String value) {
        //重置提示语
        resetPgsTxt(value);
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        // Notifications arriving before a device is set are ignored. Otherwise the loading state
        // closes, and the BLE-list entry with the same MAC (case-insensitive) replaces device. The
        // page is then redrawn with false, so no version query is sent on each notification. If no
        // entry matches, nothing is redrawn.
        if (null == device){
            return;
        }
        dismissLoading();
        List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < bleList.size(); i++) {
            if (bleList.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                device = bleList.get(i);
                initDeviceData(false);
                break;
            }
        }
    }

    @Override
    public void dataChangeHander(int type, Bundle data) {
        super.dataChangeHander(type, data);
        switch (type) {
            // Data-change type 7 re-reads the title from the device, and type 23 closes this
            // screen. All other types are left to the base class call above.
            case 7:
                if (device != null)
                    setTitle(device.getDeviceName());
                break;
            case 23:
                finish();
                break;
        }
    }

    /*
     * 组内的传感器和其他设备 解绑，恢复
     * 组内单个设备，根据是否在组内删除，恢复出厂设置
     * */
    private void delDevice() {
        // With no room: an eight-channel dimming panel is reset with type 0, other panels are
        // deleted, lights and sensors are reset with type 0, and anything else is deleted. With a
        // room: panels and sensors first leave the room's group through deviceQuit, which
        // continues the removal, lights are reset with type 0, and anything else is deleted.
        if (null == device.getRoom()) {
            if (device instanceof Panel) {
                if (device instanceof PanelDimmingModuleEight) {
                    resetDevice(0);
                } else {
                    del();
                }
            } else if (device instanceof Light || device instanceof Sensor) {
                resetDevice(0);
            } else {
                del();
            }
        } else if (device instanceof Panel || device instanceof Sensor) {
            deviceQuit();
        } else if (device instanceof Light) {
            resetDevice(0);
        } else {
            del();
        }
    }

    private void reboot() {
        // A successful reboot needs no further action here. A failure shows the shared
        // command-failure dialog for its code.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().sendSingleReboot(device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdType, List<?> successData) {

            }

            @Override
            public void fail(int failCode, String msg, List<?> failData) {
                cmdFailDialog(failCode);
            }
        }, true);
    }

    private void resetDevice(int type) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                // The type is passed to SEND_RESET unchanged. From the loading texts, 0 is the
                // device reset used by delete paths and 1 is the settings reset from the reset
                // button. Success broadcasts the list refresh and closes the screen.
                new PublicManager().SEND_RESET(device, type, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdType, List<?> successData) {
                refreshDeviceListPage();
            }

            @Override
            public void fail(int failCode, String msg, List<?> failData) {
                String dialogDesc;
                // Failure codes 104 and 131 are handled before the type is checked, so both reset
                // types share those dialogs. Those dialogs lead to logout or to project selection
                // on a cleared task.
                if (failCode == 104) {//token失效
                    dialogDesc = String.format(getString(R.string.tip_http_normal_fail_token), failCode);
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                } else if (failCode == 131) {//不是这个用户操作的，弹框去选择项目
                    dialogDesc = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failCode);
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                } else if (type == 0) {
                    // A type 0 reset runs as part of a delete, so its failure dialog offers
                    // "delete anyway", which falls through to a plain del. Only the wording of the
                    // message depends on the code.
                    if (failCode == 902) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 919) {
                        // count carries 919 failures across calls. Each 919 adds one, and the GPS
                        // prompt below needs at least two. For example, a first 919 leaves count
                        // at 1 with no prompt, and a second raises it to 2, which shows the prompt
                        // and then resets count to 0.
                        ++count;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }
                    else if (failCode == 901) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_delete_failed_in_reset), failCode);
                    }
                    else if (failCode == 903) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    } else if (failCode == 11) {
                        dialogDesc = String.format(getString(R.string.tip_http_normal_net_error), failCode);
                    } else {
                        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.del_anyway, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    del();
                                }
                            }).createDialog().show();

                    //提示打开GPS
                    Boolean hint = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);
                    // The GPS prompt appears only when location is off, the user has not ticked
                    // "no more hints", and count has reached 2. The "isshowhint" preference is
                    // written from that checkbox, so once it is true the prompt never appears
                    // again.
                    if (!PhoneUtil.isOPenGPS() && !hint && count >= 2) {
                        new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                        // The left button opens the system location settings. The
                                        // user must come back on their own, and no retry is made.
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean isHint) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isHint);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                } else {
                    // For a type 1 settings reset, the failure dialog has only an OK button and no
                    // delete fallback. The GPS prompt logic is the same as in the type 0 branch.
                    if (failCode == 901) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_reset_device_failed), failCode);
                    } else if (failCode == 903) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    } else if (failCode == 902) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 919) {
                        ++count;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 11) {
                        dialogDesc = String.format(getString(R.string.tip_http_normal_net_error), failCode);
                    } else {
                        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.ok).createDialog().show();
                    Boolean hint = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !hint && count >= 2) {
                        new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean isHint) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isHint);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }
        }, type == 0 ? R.string.tip_resetting_device : R.string.tip_resetting_device_setting);
    }

    private void del() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                // The device's own delete is called with true, and this method does not read the
                // result directly. The outcome comes back through the callback below.
                device.DELETE(cmdMsgCallback, true);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdType, List<?> successData) {
                refreshDeviceListPage();
            }

            @Override
            public void fail(int failCode, String msg, List<?> failData) {
                String dialogDesc = null;
                if (failCode == 104) {//token失效
                    dialogDesc = String.format(getString(R.string.tip_http_normal_fail_token), failCode);
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    new PublicManager().LOGOUT();
                                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                } else if (failCode == 131) {//不是这个用户操作的，弹框去选择项目
                    dialogDesc = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failCode);
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                }
                            }).createDialog().show();
                } else if (failCode == 903 || failCode == 902 || failCode == 919) {
                    // Codes 902, 919 and 903 get a single Cancel dialog with no retry, followed by
                    // the same GPS-prompt check. Each of the three codes sets the message text.
                    if (failCode == 902)
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    if (failCode == 919) {
                        ++count;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }
                    if (failCode == 903)
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);

                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.cancel).
                            createDialog().show();
                    //提示打开GPS
                    Boolean hint = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !hint && count >= 2) {
                        new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean isHint) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isHint);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                } else {//操作失败
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    // Any other failure offers retry, which starts a fresh del call. Each retry
                    // shows its own loading text and can fail again into this same dialog.
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                            del();
                        }
                    }).createDialog().show();
                }
            }
        }, R.string.tip_deleting_device);
    }

    private void deviceQuit() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                // Removes the device from the group of the current room, passing that room's group
                // number. The room is read when the command actually runs.
                new PublicManager().SEND_ADD_QUIT_GROUP(device, false, new PublicManager().GET_CURRENT_ROOM().getGpNo(), cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdType, List<?> successData) {
                // After leaving the group, a sensor or an eight-channel panel gets a type 0 reset
                // and any other panel is deleted. Other device types do nothing here, but
                // delDevice only calls this method for panels and sensors.
                if (device instanceof Sensor) {
                    resetDevice(0);
                } else if (device instanceof Panel) {
                    if (device instanceof PanelDimmingModuleEight) {
                        resetDevice(0);
                    } else {
                        del();
                    }
                }
            }

            @Override
            public void fail(int failCode, String msg, List<?> failData) {
                String dialogDesc = null;
                // Code 901 hands the device and the failure data to DeviceOperation and opens
                // DeleteFailedActivity with the same "from". No dialog is shown for it here.
                if (failCode == 901) {
                    DeviceOperation.setDelOrAddOrQuitDevice(device);
                    DeviceOperation.setDelOrQuitOrAddFailDevice(failData);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    forward(DeleteFailedActivity.class, bundle);
                } else if (failCode == 902 || failCode == 919 || failCode == 903) {
                    if (failCode == 902)
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    if (failCode == 919) {
                        ++count;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }
                    if (failCode == 903)
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.del_anyway, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    del();
                                }
                            }).createDialog().show();
                    //提示打开GPS
                    Boolean hint = (Boolean) SharedPreferencesUtils.getParam(DeviceSetActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !hint && count >= 2) {
                        new CommonDialog(DeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean isHint) {
                                SharedPreferencesUtils.setParam(DeviceSetActivity.this, "isshowhint", isHint);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                } else if (failCode == 908) {
                    // Codes 908, 910 and any other code only set the message here. The dialog
                    // below shows it with a "delete anyway" choice.
                    dialogDesc = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failCode);
                } else if (failCode == 910) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_not_all_device_online), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }
                // The four codes already handled above are excluded, so every other failure
                // reaches this dialog. Choosing "delete anyway" resets an eight-channel panel with
                // type 0 and plainly deletes any other device.
                if (failCode != 902
                        && failCode != 919
                        && failCode != 903
                        && failCode != 901)
                    new CommonDialog(DeviceSetActivity.this, dialogDesc, R.string.del_anyway, R.string.ok).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                    if (device instanceof PanelDimmingModuleEight) {
                                        resetDevice(0);
                                    } else {
                                        del();
                                    }
                                }
                            }).createDialog().show();
            }
        }, R.string.tip_removing_device);
    }

    private void refreshDeviceListPage() {
        // When "from" is "device", change codes 3 and then 2 are broadcast, and when it is
        // "device_search_result", code 4 is broadcast. Any other value, or null, sends neither.
        if (TextUtils.equals(from, "device")) {
            sendDataChangeBroadcast(3, null);
            sendDataChangeBroadcast(2, null);
        } else if (TextUtils.equals(from, "device_search_result")) {
            sendDataChangeBroadcast(4, null);
        }

        // The type-based broadcasts are independent ifs, so one device can trigger more than one
        // of them. The screen is closed afterwards in every case.
        if (device instanceof Panel) {
            sendDataChangeBroadcast(13, null);
        }
        if (device instanceof LightCurtainMotor) {
            sendDataChangeBroadcast(22, null);
        }
        if (device instanceof LightOnlySwitchCommercialSwitch || device instanceof Warm || device instanceof SensorMotionDaylight) {
            sendDataChangeBroadcast(19, null);
        }
        finish();
    }

    private void dismissLoading() {
        // Each step is guarded, so this can run whether or not a swipe refresh is active and
        // before the dialog has ever been created.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Bind(R.id.ll_swich)
    LinearLayout mLlSwitch;
    @Bind(R.id.ll_bright)
    LinearLayout mLlBright;
    @Bind(R.id.ll_cct)
    LinearLayout mLlCct;
    @Bind(R.id.tv_swich)
    TextView mTvSwitch;
    @Bind(R.id.tv_bright)
    TextView mTvBright;
    @Bind(R.id.tv_cct)
    TextView mTvCct;
    @Bind(R.id.btn_control)
    Button mBtnControl;
    @Bind(R.id.btn_replace_device)
    Button mBtnPlaceDevice;

    /**
     * Replaced on every initDeviceData call. Query callbacks read the field when they run, so they
     * update whichever adapter is current at that moment.
     */
    private SetVersionAdapter setVersionAdapter;
    /**
     * Always reassigned from the sorted local version list before it reaches the adapter. The
     * empty list is only a starting value.
     */
    private List<VersionEntity> versionData = new ArrayList<>();
    @Bind(R.id.ll_relaypower)
    LinearLayout mLlRelayPower;
    @Bind(R.id.tv_relaypower)
    TextView mTvRelayPower;

    @Bind(R.id.ll_total_energy)
    LinearLayout mLlTotalEnergy;
    @Bind(R.id.tv_total_energy)
    TextView mTvTotalEnergy;
    @Bind(R.id.ll_startingup)
    LinearLayout mLlStartingUp;
    @Bind(R.id.tv_startingup)
    TextView mTvStartingUp;
    @Bind(R.id.ll_poweron)
    LinearLayout mLlPowerOn;
    @Bind(R.id.tv_poweron)
    TextView mTvPowerOn;
    @Bind(R.id.btn_reboot)
    Button mBtnReboot;

    /**
     * Redraws the page from device in sections: switch, brightness and colour temperature; version
     * list; power and energy; up-time counters; status. A version query is sent only when
     * isQueryVersionList is true, and it is false for broadcast redraws.
     */
    private void initDeviceData(boolean isQueryVersionList) {
        // Devices passing hasSwichControl are cast to Light without an instanceof check, so that
        // helper must only accept Light subclasses.
        if (DeviceUtils.hasSwichControl(device)) {
            Light light = (Light) device;
            int valueBright = light.getBright();
            if (!(device instanceof NoControl)){
                mBtnControl.setVisibility(View.VISIBLE);
            } else {
                mBtnControl.setVisibility(View.GONE);
            }
            // The reboot button is made visible only for a commercial switch. It is never hidden
            // here, so for other types it keeps the visibility the layout gives it.
            if (device instanceof LightOnlySwitchCommercialSwitch) {
                mBtnReboot.setVisibility(View.VISIBLE);
            }
            mLlSwitch.setVisibility(View.VISIBLE);
            boolean openstate = false;
            // The on/off state source depends on the type. An on-off-only switch uses getOnOff() >
            // 0, a remote-control spotlight uses openstate == 1, and every other light counts as
            // on when brightness is above 0.
            if (device instanceof LightOnlySwitch) {
                LightOnlySwitch trueLight = (LightOnlySwitch) device;
                openstate = trueLight.getOnOff() > 0;
            } else if (light instanceof LightRemoteControlSpotLight) {//遥控器会出现，亮度非0但是0%的情况
                openstate = ((LightRemoteControlSpotLight) light).getOpenstate() == 1;
            } else {
                openstate = light.getBright() > 0;
            }
            mTvSwitch.setText(openstate ? R.string.on : R.string.off);
            mLlBright.setVisibility(DeviceUtils.isOnlySwich(device) ? View.GONE : View.VISIBLE);
            LogUtils.d("Jas", "当前的亮度值====" + valueBright);
            // Every branch below overwrites the initial text. A remote spotlight shows "0%"
            // whenever it is off, even if brightness is non-zero. Other lights show "0%" only at
            // brightness 0, and otherwise use calculateBrightPercent with the 2A-device flag.
            String str = "0";
            if (light instanceof LightRemoteControlSpotLight) {
                if (openstate && valueBright != 0) {
                    str = Util.calculateBrightPercent(valueBright, false);
                } else {
                    str = "0" + "%";
                }
            } else {
                if (valueBright == 0) {
                    str = "0" + "%";
                } else {
                    str = Util.calculateBrightPercent(valueBright, DeviceUtils.is2AControlDevice(light));
                }
            }
            mTvBright.setText(str);
            mLlCct.setVisibility(device instanceof Warm ? View.VISIBLE : View.GONE);
            // The value is clamped to 2700–6500 before display: 7000 shows "6500K", 2000 shows
            // "2700K" and 4000 shows "4000K". The row is visible only for Warm devices, but the
            // text is set for every light.
            int value = light.getCct();
            if (value > 6500) {
                value = 6500;
            } else if (value < 2700) {
                value = 2700;
            }
            mTvCct.setText(String.format(Locale.getDefault(), "%dK", value));
        } else {
            mBtnControl.setVisibility(View.GONE);
            mLlSwitch.setVisibility(View.GONE);
            mLlBright.setVisibility(View.GONE);
            mLlCct.setVisibility(View.GONE);
        }
        //设备版本信息
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The layout manager and adapter are rebuilt on each call from the locally stored
        // versions. This fills the list at once even when no query is sent.
        recyclerview.setLayoutManager(layoutManager);
        versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, this));
        setVersionAdapter = new SetVersionAdapter(this, versionData);
        recyclerview.setAdapter(setVersionAdapter);
        // The source-type query is sent only on request and for versions at or above 0x10aa. Its
        // success reloads the local list into the current adapter.
        if (isQueryVersionList && device.getVersion() >= 0x10aa) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback cmdMsgCallback) {
                    LogUtils.d("Jas", "设置=查询sourceType version");
                    new PublicManager().sendSourceTypeVersionQuery(device, 0xFFFF, cmdMsgCallback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int cmdCode, String cmdType, List<?> successData) {
                    LogUtils.d("Jas", "设置=查询sourceType version success");
                    versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, DeviceSetActivity.this));
                    setVersionAdapter.setData(versionData);
                    setVersionAdapter.notifyDataSetChanged();
                }

                @Override
                public void fail(int failCode, String msg, List<?> failData) {
                    // On failure, a plain version query is sent instead. Its success re-reads the
                    // current device on the UI thread before reloading, so the list reflects the
                    // device object updated by that query.
                    LogUtils.d("Jas", "设置=查询sourceType version fail:" + failCode);
                    //发送普通查询设备version信息
                    new PublicManager().queryDeviceVersion(device, false, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int successCode, String content, List<?> successData) {
                            LogUtils.d("Jas", "设置=查询 version success");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    device = new PublicManager().GET_CURRENT_DEVICE();
                                    versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, DeviceSetActivity.this));
                                    setVersionAdapter.setData(versionData);
                                    setVersionAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFail(int failCode, String msg, List<?> failData) {
                            LogUtils.d("Jas", "设置=查询 version fail:" + failCode);
                        }
                    });
                }
            });
        }
        //功率状态
        mLlRelayPower.setVisibility(DeviceUtils.isShowControlBoxPower(device) ? View.VISIBLE : View.GONE);
        // Both the relay-power row and the total-energy row use the same visibility test, so they
        // are always shown or hidden together.
        mLlTotalEnergy.setVisibility(DeviceUtils.isShowControlBoxPower(device) ? View.VISIBLE : View.GONE);
        float instantaneousPower = device.getInstantaneousPower();
        String instantaneousPowerStr;
        // Only exactly -1 shows "--". Any other value, including other negatives, is shown through
        // the relay_power format.
        if (instantaneousPower == -1)
            instantaneousPowerStr = "--";
        else
            instantaneousPowerStr = String.format(getString(R.string.relay_power), String.valueOf(instantaneousPower));
        LogUtils.d("Jas", "功率能耗instantaneousPower：" + instantaneousPower + "  ：" + instantaneousPowerStr);
        mTvRelayPower.setText(instantaneousPowerStr);
        float energy = device.getEnergy();
        // A zero or negative energy falls back to "energy" in the detail JSON. The current value is
        // kept when that key is missing, and only exactly -1 maps to "--".
        if (energy <= 0 && !TextUtils.isEmpty(device.getDetailJson())) {
            try {
                JSONObject jsonObject = new JSONObject(device.getDetailJson());
                energy = (float) jsonObject.optDouble("energy", energy);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Locale.ENGLISH fixes the decimal point to "." whatever the phone language, and the value
        // is rounded to one decimal place, so 12.345 becomes "12.3". A -1 read from the JSON
        // fallback also shows "--".
        String energyS = String.format(Locale.ENGLISH, "%.1f", energy);
        String energyStr;
        if (energy == -1)
            energyStr = "--";
        else
            energyStr = String.format(getString(R.string.Wh), energyS);
        LogUtils.d("Jas", "功率能耗energy：" + energy + "  ：" + energyStr);
        mTvTotalEnergy.setText(energyStr);
        if (DeviceUtils.hasStartingUpTimeAndPowerOnTime(device)) {
            mLlStartingUp.setVisibility(View.VISIBLE);
            mLlPowerOn.setVisibility(View.VISIBLE);
            int startTime = device.getStartinguptime();
            int powerTime = device.getPowerontime();
            // When the start-up time is 0 and detail JSON exists, both times are taken from the
            // JSON, replacing a non-zero power-on time as well. optInt gives 0 for a missing key,
            // so {"startinguptime":30} yields 30 and 0. Unparseable JSON keeps the device values.
            if (startTime == 0 && !TextUtils.isEmpty(device.getDetailJson())) {
                try {
                    JSONObject jsonObject = new JSONObject(device.getDetailJson());
                    startTime = jsonObject.optInt("startinguptime");
                    powerTime = jsonObject.optInt("powerontime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LogUtils.d("Jas", "刷新上电、开机时长:" + startTime + "|" + powerTime);
            mTvStartingUp.setText(DeviceUtils.getTimeStr(this, startTime));
            mTvPowerOn.setText(DeviceUtils.getTimeStr(this, powerTime));
        } else {
            mLlStartingUp.setVisibility(View.GONE);
            mLlPowerOn.setVisibility(View.GONE);
        }

        //======================状态数值处理================
        if (device instanceof Light) {
            // The status row is shown for lights and hidden again for curtain motors. For
            // non-Light devices this method leaves the row as it was.
            mRlState.setVisibility(View.VISIBLE);
            if (device instanceof LightCurtainMotor)
            {
                mRlState.setVisibility(View.GONE);
            } else if (device instanceof LightOnlySwitchCommercialSwitch) {
                //取状态高四位
                int stateMain = device.getState() & 0xf0;
                // Only the high four bits are tested, so 0x5A becomes 0x50 and means overload. The
                // 1000 W variant gets its own overload prompt, and any other nibble counts as
                // normal.
                switch (stateMain) {
                    case 0x10:
                        setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                        break;
                    case 0x20:
                        setStateFault(R.string.relay_status_end_of_life, R.string.relay_status_end_of_life_prompt);
                        break;
                    case 0x50:
                        if (device instanceof LightOnlySwitchCommercialSwitch1000w)
                        {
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
                // These are exact matches on the whole state: 0x10 is a fault and 0xfb is end of
                // life. Any other state is still a fault when the box's own isStateNormal returns
                // false.
                if (device.getState() == 0x10) {
                    setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                } else if (device.getState() == 0xfb) {
                    setStateFault(R.string.relay_status_end_of_life, R.string.relay_status_end_of_life_prompt);
                } else if (!((LightCTControlBox) device).isStateNormal()) {
                    setStateFault(R.string.relay_status_fault, R.string.ct_status_fault_prompt);
                } else {
                    setStateNormal();
                }
            } else if (device instanceof LightCtControlBox2A) {
                // The 2A box is matched on exact state values, each with its own title. Any
                // unlisted value counts as normal.
                switch (device.getState()) {
                    case 0x10:
                        setStateFault(R.string.dev_state_title_drive_fault, R.string.dev_state_desc_drive_fault);
                        break;
                    case 0xfa:
                        setStateFault(R.string.dev_state_title_over_temperature, R.string.dev_state_desc_drive_fault);
                        break;
                    case 0xfb:
                        setStateFault(R.string.dev_state_title_emergency_alarm, R.string.dev_state_desc_emergency_alarm);
                        break;
                    case 0xfc:
                        setStateFault(R.string.dev_state_title_light_short, R.string.dev_state_desc_light_source_fault);
                        break;
                    case 0xfd:
                        setStateFault(R.string.dev_state_title_light_open, R.string.dev_state_desc_light_source_fault);
                        break;
                    default:
                        setStateNormal();
                        break;
                }
            } else if (device instanceof LightRemoteControlSpotLight) {
                // A stuck motor is tested first, so it wins over a sensor fault when both are
                // reported.
                LightRemoteControlSpotLight remote = (LightRemoteControlSpotLight) device;
                if (remote.isStuck()) {
                    setStateFault(R.string.relay_status_fault, R.string.dev_status_remote_light_motor_prompt);
                } else if (remote.isSensorFault()) {
                    setStateFault(R.string.relay_status_fault, R.string.dev_status_remote_light_sensor_fault_prompt);
                } else {
                    setStateNormal();
                }
            } else if (device instanceof LightBleDimmingModule) {
                if (device instanceof LightBleDimmingModuleDALI) {
                    // The DALI module and the plain module use separate code sets. All of these
                    // faults pass -1, so only the title shows, with no detail line. Unlisted
                    // states count as normal.
                    switch (device.getState()) {
                        case 0x10:
                        case 0x7f7:
                        case 0x7f8:
                        case 0x7ff:
                            setStateFault(R.string.relay_status_fault, -1);
                            break;
                        case 0x7f9:
                            setStateFault(R.string.dev_state_title_over_voltage_protection, -1);
                            break;
                        case 0x7fa:
                            setStateFault(R.string.dev_state_title_over_voltage, -1);
                            break;
                        case 0x7fb:
                            setStateFault(R.string.relay_status_overload, -1);
                            break;
                        case 0x7fc:
                            setStateFault(R.string.dev_state_title_over_current, -1);
                            break;
                        case 0x7fd:
                            setStateFault(R.string.dev_state_title_under_voltage_protection, -1);
                            break;
                        case 0x7FE:
                            setStateFault(R.string.dev_state_title_under_voltage, -1);
                            break;
                        default:
                            setStateNormal();
                            break;
                    }
                } else {
                    switch (device.getState()) {
                        case 0x01:
                        case 0x02:
                        case 0x09:
                        case 0x10:
                            setStateFault(R.string.relay_status_fault, -1);
                            break;
                        case 0x03:
                            setStateFault(R.string.dev_state_title_over_voltage_protection, -1);
                            break;
                        case 0x04:
                            setStateFault(R.string.dev_state_title_over_voltage, -1);
                            break;
                        case 0x05:
                            setStateFault(R.string.relay_status_overload, -1);
                            break;
                        case 0x06:
                            setStateFault(R.string.dev_state_title_over_current, -1);
                            break;
                        case 0x07:
                            setStateFault(R.string.dev_state_title_under_voltage_protection, -1);
                            break;
                        case 0x08:
                            setStateFault(R.string.dev_state_title_under_voltage, -1);
                            break;
                        default:
                            setStateNormal();
                            break;
                    }
                }
            } else {
                //取状态高四位
                int stateMain = device.getState() & 0xf0;
                // For other lights the high-nibble check adds 0x30 as a light-source failure but
                // has no overload case. For example, 0x35 & 0xf0 gives 0x30.
                switch (stateMain) {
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

    private void setStateNormal() {
        // The blue OK text and the hidden detail line undo whatever an earlier fault call set,
        // because each redraw calls exactly one of the two state methods for lights.
        mTvStatus.setText(R.string.relay_status_ok);
        mTvStatus.setTextColor(getResources().getColor(R.color.blue_light));
        mTvFaultDetail.setVisibility(View.GONE);
    }

    private void setStateFault(int resID, int detailResID) {
        mTvStatus.setText(resID);
        mTvStatus.setTextColor(getResources().getColor(R.color.red_light));
        // A detail ID of -1 means the fault has no detail text, so the detail line is hidden
        // instead of being left with text from an earlier call.
        if (detailResID != -1) {
            mTvFaultDetail.setText(detailResID);
            mTvFaultDetail.setVisibility(View.VISIBLE);
        } else {
            mTvFaultDetail.setVisibility(View.GONE);
        }
    }
}
