/*
 * Shows the current device's readings and settings and runs its maintenance commands: rename,
 * reset settings, delete or leave the room group, reboot, replace, and open the control or
 * parameter screens. On each resume the device is taken from PublicManager.GET_CURRENT_DEVICE, and
 * initDeviceData draws it: sensor values, power and energy, uptime, status and a sorted firmware
 * version list. A "NOTIFY" receiver, registered in onResume and removed in onStop, redraws the
 * screen when device data changes. Most commands go through sendCmd, which pairs a RunAction that
 * issues the command with an AppCmdCallback that handles success or turns failure codes into
 * dialogs. A successful delete or reset broadcasts list refreshes and closes the screen.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightOnlySwitchCommercialSwitch;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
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
 * Swipe-down calls onRefresh through the OnRefreshListener interface. The activity itself is the
 * click listener for every button, so onClick tells them apart by view id.
 */
public class SensorBoYueDeviceSetActivity extends BaseBroadcastProgressActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.device_mac_txt)
    TextView macTxt;
    @BindView(R.id.device_sku_txt)
    TextView skuTxt;
    @BindView(R.id.device_modify_name_btn)
    Button modifyNameBtn;
    @BindView(R.id.device_reset_setting_btn)
    Button resetSettingBtn;
    @BindView(R.id.device_del_device_btn)
    Button delDeviceBtn;
    @BindView(R.id.device_param_setting_btn)
    Button paramSettingBtn;
    /**
     * Ties the rename screen started in onClick to the result handled in onActivityResult; only
     * that request code updates the title.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 17;
    /**
     * Device being shown. It is replaced in onResume, in initData, in broadCastReceiveNotify and
     * after a fallback version query, so callbacks read whichever instance is current when they
     * run.
     */
    private BaseControlDevice device;
    /**
     * Created only the first time the replace-device check needs the current room, and cleared in
     * onDestroy.
     */
    private PublicManager publicManager;
    /**
     * "from" extra of the launching intent. It is passed on to the rename and delete-failed
     * screens and picks which list-refresh broadcasts refreshDeviceListPage sends.
     */
    private String from = null;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Rebuilt on every initDeviceData call; later version callbacks update the latest instance
     * through setData.
     */
    private SetVersionAdapter setVersionAdapter;
    /**
     * Created lazily on the first pull-to-refresh and reused afterwards; dismissLoading checks it
     * for null.
     */
    private LoadingDialog loadingDialog;
    @BindView(R.id.btn_control)
    Button mBtnControl;
    @BindView(R.id.btn_replace_device)
    Button mBtnPlaceDevice;

    /**
     * Non-null exactly while registered, which is what lets registerReceiver and
     * unRegisterReceiver be called repeatedly without double registration.
     */
    private MyBroadCastReceiver mReceiver;
    @BindView(R.id.tv_switch_speaker)
    TextView mTvSwitchSpeaker;
    @BindView(R.id.tv_volume)
    TextView mTvVolume;
    @BindView(R.id.tv_switch_distinct)
    TextView mTvDistinct;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_lux)
    TextView mTvLux;
    @BindView(R.id.tv_motion)
    TextView mTvMotion;
    @BindView(R.id.tv_pm25)
    TextView mTvPm25;
    @BindView(R.id.ll_volume)
    LinearLayout mLlVolume;
    @BindView(R.id.ll_speed)
    LinearLayout mLlSpeed;
    /**
     * Firmware entries sorted by ListUtil.sortListByFirmwareNum; each rebuild replaces the list
     * rather than editing it.
     */
    private List<VersionEntity> versionData = new ArrayList<>();
    @BindView(R.id.tv_relaypower)
    TextView mTvRelayPower;
    @BindView(R.id.ll_relaypower)
    LinearLayout mLlRelayPower;
    @BindView(R.id.tv_total_energy)
    TextView mTvTotalEnergy;
    @BindView(R.id.ll_total_energy)
    LinearLayout mLlTotalEnergy;
    @BindView(R.id.btn_reboot)
    Button mBtnReboot;
    @BindView(R.id.tv_startingup)
    TextView mTvStartingUp;
    @BindView(R.id.ll_startingup)
    LinearLayout mLlStartingUp;
    @BindView(R.id.tv_poweron)
    TextView mTvPowerOn;
    @BindView(R.id.ll_poweron)
    LinearLayout mLlPowerOn;
    @BindView(R.id.rl_state)
    RelativeLayout mRlState;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_fault_detail)
    TextView mTvFaultDetail;
    @BindView(R.id.ll_switch_speaker)
    LinearLayout mLlSwitchSpeaker;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();

        // device must already be set when this runs, otherwise getDeviceName throws a
        // NullPointerException.
        setTitle(device.getDeviceName());
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sensor_boyue_device);
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // until then every @BindView field is null.
        ButterKnife.bind(this);
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and removed in onStop, so notifications are only handled
        // while the screen is visible.
        registerReceiver();
        // The device is fetched again here so that changes made on other screens, such as a
        // rename, show after returning.
        device = new PublicManager().GET_CURRENT_DEVICE();
        // true asks initDeviceData to also query firmware versions, so every resume sends that
        // query when the version is high enough.
        initDeviceData(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterReceiver();
    }

    @Override
    public void initData() {
        super.initData();
        swipeRefreshLayout.setColorSchemeResources(
                R.color.main_color);
        // May be null when the launching intent has no "from" extra; TextUtils.equals in
        // refreshDeviceListPage then matches neither branch.
        from = getIntent().getStringExtra("from");
        device = new PublicManager().GET_CURRENT_DEVICE();

        // Renaming is offered to installers and managers; parameter settings only when
        // DeviceUtils.hasSettings accepts this device.
        modifyNameBtn.setVisibility((UserOperation.isInstaller() || UserOperation.isManager()) ? View.VISIBLE : View.GONE);
        paramSettingBtn.setVisibility(DeviceUtils.hasSettings(device) ? View.VISIBLE : View.GONE);
        // Reset and delete are shown only for installers, and reset is hidden again for BLE LE
        // devices. There is no else branch, so for other roles these buttons keep their layout
        // visibility.
        if (UserOperation.isInstaller()) {
            resetSettingBtn.setVisibility(View.VISIBLE);
            delDeviceBtn.setVisibility(View.VISIBLE);
            if (DeviceUtils.isBleLe(device)) {
                resetSettingBtn.setVisibility(View.GONE);
            }
        }
        // The SKU label merges product class and product SKU through SKUUtil.mergeClassSku.
        skuTxt.setText(SKUUtil.mergeClassSku(device.getProductClass(), device.getProductSku()));
        macTxt.setText(device.getMac());
        // Status refresh with a null callback: its result is not awaited here, and new data
        // arrives later through the NOTIFY broadcast.
        new PublicManager().SEND_REFRESH_SINGLE_DEVICE(device, null);
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once, and the loading dialog shows progress instead.
        swipeRefreshLayout.setRefreshing(false);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.dialog_refresh_sensor_status);
        }
        loadingDialog.show();
        // Two-step refresh: first the device status, then on success a firmware version query. The
        // loading dialog is dismissed at the end of whichever path finishes.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_REFRESH_SINGLE_DEVICE(device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int errorType, String jsonString, List<?> data) {
                dismissLoading();
                // On failure the error type goes to cmdFailDialog and no version query is sent.
                cmdFailDialog(errorType);
            }

            @Override
            public void success(int type, String payload, List<?> data) {
                // Only devices reporting version 4266 or higher get the source-type version query;
                // lower versions end the refresh here.
                if (device.getVersion() >= 4266) {
                    new PublicManager().sendSourceTypeVersionQuery(device, 65535, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int i, String s, List<?> list) {
                            dismissLoading();
                            LogUtils.d("SensorSet", "查询成功");

                            // The callback thread is not assumed, so the adapter change is posted
                            // to the UI thread; RecyclerView adapters must be changed on the main
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The list is rebuilt from local data through
                                    // DeviceUtils.getLocalVersionList and is not read from the
                                    // callback's list argument.
                                    versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, SensorBoYueDeviceSetActivity.this));
                                    setVersionAdapter.setData(versionData);
                                    setVersionAdapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onFail(int i, String s, List<?> list) {
                            dismissLoading();
                            // A failed version query only closes the dialog and logs; the old list
                            // stays on screen.
                            LogUtils.d("SensorSet", "查询失败");
                        }
                    });
                } else {
                    dismissLoading();
                }
            }
        }, false);
    }


    @Override
    public void initEvent() {
        // Every button shares onClick, which dispatches on view id.
        modifyNameBtn.setOnClickListener(this);
        resetSettingBtn.setOnClickListener(this);
        delDeviceBtn.setOnClickListener(this);
        paramSettingBtn.setOnClickListener(this);
        mBtnControl.setOnClickListener(this);
        mBtnPlaceDevice.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        mBtnReboot.setOnClickListener(this);
    }

    private void registerReceiver() {
        // Guard that makes repeated onResume calls register only one receiver.
        if (mReceiver != null) return;
        mReceiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTIFY");
        registerReceiver(mReceiver, intentFilter);
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            // Clearing the field lets the next onResume register a new receiver.
            mReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The name is read once and used in the titles and texts of the confirmation dialogs.
        String name = device.getDeviceName();
        int id = v.getId();
        if (id == R.id.device_modify_name_btn) {
            Bundle bd = new Bundle();
            bd.putString("from", from);
            // The result comes back in onActivityResult under REQUEST_CODE_MODIFY_NAME.
            startActivityForResult(new Intent(this, ModifyDeviceNameActivity.class).putExtras(bd), REQUEST_CODE_MODIFY_NAME);
        } else if (id == R.id.device_reset_setting_btn) {
            String text = String.format(getString(R.string.sure_warn), String.format(getString(R.string.reset_setting_lower), name));
            CommonDialog resetSettingCommonDialog = new CommonDialog(this, name, text, R.string.yes, R.string.no);
            resetSettingCommonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String rightContent, DialogInterface dialog, int which) {
                    // Type 1 selects a settings reset, which on failure offers only OK, with no
                    // fallback delete.
                    resetDevice(1);
                }
            });
            resetSettingCommonDialog.createDialog().show();
        } else if (id == R.id.device_del_device_btn) {
            String text2 = String.format(getString(R.string.sure_warn), String.format(getString(R.string.del_device_remind), name));
            CommonDialog commonDialog2 = new CommonDialog(this, name, text2, R.string.yes, R.string.no);
            commonDialog2.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String rightContent, DialogInterface dialog, int which) {
                    // Nothing is sent until the user confirms with the left (yes) button;
                    // delDevice then picks the removal path.
                    delDevice();
                }
            });
            commonDialog2.createDialog().show();
        } else if (id == R.id.device_param_setting_btn) {
            forward(ParamSettingActivity.class);
        } else if (id == R.id.btn_control) {
            // Offline devices cannot be controlled, so a toast is shown and no screen is opened.
            if (device.isOnline()){
                forward(SensorDaylightBoYueControlActivity.class);
            }else {
                MyToast.showShort(getString(R.string.device_hasoffline_cannotcontrol));
            }
        } else if (id == R.id.btn_replace_device) {
            // For sensors and panels, replacement needs every other device in the current room
            // online. The first offline device whose MAC differs from this one shows the dialog
            // with code 910 and stops here. For example, a room with this sensor and an offline
            // panel blocks the replacement.
            if (device instanceof Sensor || device instanceof Panel) {
                if (publicManager == null) {
                    publicManager = new PublicManager();
                }
                // REFRESH_DATA(true, 0, 0) returns the room's device list that the loop checks.
                List<BaseControlDevice> list = publicManager.GET_CURRENT_ROOM().REFRESH_DATA(true, (short) 0, (short) 0);
                for (BaseControlDevice bleDevice : list) {
                    if (!bleDevice.isOnline() && !bleDevice.getMac().equalsIgnoreCase(device.getMac())) {
                        String cue = String.format(getString(R.string.tip_cmd_not_all_device_online), 910);
                        new CommonDialog(this, cue, R.string.ok).createDialog().show();
                        return;
                    }
                }
            }

            // The device is stored for ChooseReplaceDeviceActivity to read before the BLE list is
            // rebuilt.
            DeviceUtils.setCurrentReplaceDevice(device);
            LogUtils.d("SensorSet", "设备替换 初始化 ble list");

            showLoading();
            // Success and failure both hide the loading view and open the chooser; only the log
            // line differs, so a failed BLE list init does not block the flow.
            DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                @Override
                public void onSuccess(int i, String s, List<?> list) {
                    LogUtils.d("SensorSet", "设备替换 初始化 ble list 完成");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            forward(ChooseReplaceDeviceActivity.class);
                        }
                    });
                }

                @Override
                public void onFail(int i, String s, List<?> list) {
                    LogUtils.d("SensorSet", "设备替换 初始化 ble list 失败");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            forward(ChooseReplaceDeviceActivity.class);
                        }
                    });
                }
            });
        } else if (id == R.id.btn_reboot) {
            reboot();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new name is applied only on RESULT_OK with a non-null intent and a non-empty
        // "modifyname" extra; an empty name leaves title and device unchanged.
        if (requestCode == REQUEST_CODE_MODIFY_NAME && resultCode == RESULT_OK && device != null && data != null) {
            String name = data.getStringExtra("modifyname");
            if (!TextUtils.isEmpty(name)) {
                device.setDeviceName(name);
                setTitle(device.getDeviceName());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed before its reference is dropped, so no window stays attached
        // after the activity is gone.
        dismissLoading();
        loadingDialog = null;
        publicManager = null;
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        // Progress text from the base broadcast handling goes to resetPgsTxt unchanged.
        resetPgsTxt(progress);
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        // Finds this device in the BLE list by case-insensitive MAC and replaces the field with
        // the list's instance, so the redraw uses the newest data. Only the first match is used,
        // and redrawing skips the version query.
        if (device == null) return;
        dismissLoading();
        List<BaseControlDevice> list = DeviceManager.getInstance().getBleList(false);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                device = list.get(i);
                initDeviceData(false);
                break;
            }
        }
    }

    @Override
    public void dataChangeHander(int dataChangeType, Bundle bundle) {
        super.dataChangeHander(dataChangeType, bundle);
        // DEVICE_NAME_REFRESH retitles from the device field; FINISH_DEVICESET closes this screen.
        // Other types are left to the base class.
        switch (dataChangeType) {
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

    /**
     * Picks the removal path from room membership and device type. Without a room:
     * PanelDimmingModuleEight, Light and Sensor get resetDevice(0), other panels and other types
     * get del(). In a room: panels and sensors first leave the group through deviceQuit, lights
     * get resetDevice(0), the rest del(). For example, a sensor in a room goes deviceQuit, then
     * resetDevice(0) on success, then refreshDeviceListPage.
     */
    private void delDevice() {
        if (device.getRoom() == null) {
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
        } else {
            if (device instanceof Panel || device instanceof Sensor) {
                deviceQuit();
            } else if (device instanceof Light) {
                resetDevice(0);
            } else {
                del();
            }
        }
    }


    /**
     * A successful reboot does nothing here; a failure shows the standard command-failure dialog.
     */
    private void reboot() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().sendSingleReboot(device, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int i, String s, List<?> list) {

            }

            @Override
            public void fail(int i, String s, List<?> list) {
                cmdFailDialog(i);
            }
        }, true);
    }

    /**
     * type 0 is a full reset used when removing the device, type 1 a settings reset started from
     * the reset button. type also picks the loading text and the failure dialogs.
     */
    private void resetDevice(final int type) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_RESET(device, type, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int failType, String jsonString, List<?> data) {
                // 104 shows the token-failure tip; confirming logs out and opens
                // SelectCharacterActivity with NEW_TASK and CLEAR_TASK, dropping the current back
                // stack.
                if (failType == 104) {
                    String errorTip = String.format(
                            getString(R.string.tip_http_normal_fail_token), failType);
                    new CommonDialog(SensorBoYueDeviceSetActivity.this, errorTip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                            new PublicManager().LOGOUT();
                            forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                } else if (failType == 131) {
                    String errorTip = String.format(
                            getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failType);
                    new CommonDialog(SensorBoYueDeviceSetActivity.this, errorTip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                            forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                } else {
                    // For a full reset, each failure dialog offers "delete anyway", which calls
                    // del() and removes the device even though the reset did not finish.
                    if (type == 0) {
                        CommonDialog commonDialog;
                        String cue = null;
                        if (failType == 902) {
                            cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                        } else if (failType == 919) {
                            cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                            // count is shared by resetDevice, del and deviceQuit failures, and
                            // only 919 raises it. Two 919 failures in a row, with GPS off and
                            // "isshowhint" still false, show the open-GPS dialog and set count
                            // back to 0.
                            count++;
                        } else if (failType == 901) {
                            cue = String.format(getString(R.string.tip_cmd_delete_failed_in_reset), failType);
                        } else if (failType == 903) {
                            cue = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failType);
                        } else if (failType == 11) {
                            cue = String.format(getString(R.string.tip_http_normal_net_error), failType);
                        } else {
                            cue = String.format(getString(R.string.tip_cmd_normal_failed), failType);
                        }
                        commonDialog = new CommonDialog(SensorBoYueDeviceSetActivity.this, cue, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                del();
                            }
                        });
                        commonDialog.createDialog().show();
                        Boolean param = (Boolean) SharedPreferencesUtils.getParam(SensorBoYueDeviceSetActivity.this, "isshowhint", false);
                        // The hint preference defaults to false. Once the "no more hints" option
                        // is saved as true, this dialog is never shown again.
                        if (!PhoneUtil.isOPenGPS() && !param && count >= 2) {
                            new CommonDialog(SensorBoYueDeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                            // The left button opens the system location settings
                                            // screen.
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String rightBtnText, DialogInterface purchaserListDialog, boolean isSelected) {
                                    SharedPreferencesUtils.setParam(SensorBoYueDeviceSetActivity.this, "isshowhint", isSelected);
                                }
                            }).createDialog().show();
                            count = 0;
                        }
                    } else {
                        // A failed settings reset shows an OK-only dialog. 901 has its own
                        // reset-failed text here, while the full-reset branch uses the
                        // delete-failed-in-reset text for it.
                        String cue = "";
                        if (failType == 901) {
                            cue = String.format(getString(R.string.tip_cmd_reset_device_failed), failType);
                        } else if (failType == 903) {
                            cue = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failType);
                        } else if (failType == 902) {
                            cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                        } else if (failType == 919) {
                            cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                            count++;
                        } else if (failType == 11) {
                            cue = String.format(getString(R.string.tip_http_normal_net_error), failType);
                        } else {
                            cue = String.format(getString(R.string.tip_cmd_normal_failed), failType);
                        }
                        CommonDialog commonDialog = new CommonDialog(SensorBoYueDeviceSetActivity.this, cue, R.string.ok);
                        commonDialog.createDialog().show();
                        Boolean param = (Boolean) SharedPreferencesUtils.getParam(SensorBoYueDeviceSetActivity.this, "isshowhint", false);
                        if (!PhoneUtil.isOPenGPS() && !param && count >= 2) {
                            new CommonDialog(SensorBoYueDeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String rightBtnText, DialogInterface purchaserListDialog, boolean isSelected) {
                                    SharedPreferencesUtils.setParam(SensorBoYueDeviceSetActivity.this, "isshowhint", isSelected);
                                }
                            }).createDialog().show();
                            count = 0;
                        }
                    }
                }
            }

            @Override
            public void success(int type, String payload, List<?> data) {
                // Success refreshes the list pages and closes this screen.
                refreshDeviceListPage();
            }
        }, type == 0 ? R.string.tip_resetting_device : R.string.tip_resetting_device_setting);
    }

    /**
     * Deletes the device record through its own DELETE call. The same failure-code handling as
     * resetDevice applies for 104 and 131.
     */
    private void del() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                device.DELETE(cmdMsgCallback, true);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int failType, String jsonString, List<?> data) {
                if (failType == 104) {
                    String errorTip = String.format(
                            getString(R.string.tip_http_normal_fail_token), failType);
                    new CommonDialog(SensorBoYueDeviceSetActivity.this, errorTip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                            new PublicManager().LOGOUT();
                            forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        }
                    }).createDialog().show();
                } else if (failType == 131) {
                    String errorTip = String.format(
                            getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failType);
                    new CommonDialog(SensorBoYueDeviceSetActivity.this, errorTip, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                            forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        }
                    }).createDialog().show();
                } else {
                    String cue = null;
                    if (failType == 902) {
                        cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                    } else if (failType == 919) {
                        cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                        count++;
                    } else if (failType == 903) {
                        cue = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failType);
                    }
                    CommonDialog commonDialog;
                    // Failures 902, 919 and 903 give a cancel-only dialog plus the GPS hint check.
                    // Any other code gives a retry dialog whose left button calls del() again as a
                    // new command.
                    if (failType == 902 || failType == 919 || failType == 903) {
                        commonDialog = new CommonDialog(SensorBoYueDeviceSetActivity.this, cue, R.string.cancel);
                        commonDialog.createDialog().show();
                        Boolean param = (Boolean) SharedPreferencesUtils.getParam(SensorBoYueDeviceSetActivity.this, "isshowhint", false);
                        if (!PhoneUtil.isOPenGPS() && !param && count >= 2) {
                            new CommonDialog(SensorBoYueDeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String rightBtnText, DialogInterface purchaserListDialog, boolean isSelected) {
                                    SharedPreferencesUtils.setParam(SensorBoYueDeviceSetActivity.this, "isshowhint", isSelected);
                                }
                            }).createDialog().show();
                            count = 0;
                        }
                    } else {
                        // The generic failure text is built only here, so cue is set on every path
                        // that shows a dialog.
                        cue = String.format(getString(R.string.tip_cmd_normal_failed), failType);
                        commonDialog = new CommonDialog(SensorBoYueDeviceSetActivity.this, cue, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                del();
                            }
                        });
                        commonDialog.createDialog().show();
                    }
                }

            }

            @Override
            public void success(int type, String payload, List<?> data) {
                refreshDeviceListPage();
            }
        }, R.string.tip_deleting_device);
    }

    /**
     * Makes the device leave the current room's group, passing false and the room's gpNo to
     * SEND_ADD_QUIT_GROUP; on success, removal continues by device type.
     */
    private void deviceQuit() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) {
                new PublicManager().SEND_ADD_QUIT_GROUP(device, false, new PublicManager().GET_CURRENT_ROOM().getGpNo(), cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void fail(int failType, String jsonString, List<?> data) {
                String cue = null;
                // 901 shows no dialog. It stores the device and the failed-device data in
                // DeviceOperation and opens DeleteFailedActivity with the same "from" value.
                if (failType == 901) {
                    DeviceOperation.setDelOrAddOrQuitDevice(device);
                    DeviceOperation.setDelOrQuitOrAddFailDevice(data);
                    Bundle bd = new Bundle();
                    bd.putString("from", from);
                    forward(DeleteFailedActivity.class, bd);
                } else if (failType == 908) {
                    cue = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failType);
                } else if (failType == 910) {
                    cue = String.format(getString(R.string.tip_cmd_not_all_device_online), failType);
                } else if (failType == 902) {
                    cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                } else if (failType == 919) {
                    cue = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failType);
                    count++;
                } else if (failType == 903) {
                    cue = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failType);
                }

                CommonDialog commonDialog;
                // Connection-type failures (902, 919, 903) offer "delete anyway", which calls
                // del() directly, and may raise the GPS hint like the other handlers.
                if (failType == 902 || failType == 919 || failType == 903) {
                    commonDialog = new CommonDialog(SensorBoYueDeviceSetActivity.this, cue, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                            del();
                        }
                    });
                    commonDialog.createDialog().show();
                    Boolean param = (Boolean) SharedPreferencesUtils.getParam(SensorBoYueDeviceSetActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !param && count >= 2) {
                        new CommonDialog(SensorBoYueDeviceSetActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String rightBtnText, DialogInterface purchaserListDialog, boolean isSelected) {
                                SharedPreferencesUtils.setParam(SensorBoYueDeviceSetActivity.this, "isshowhint", isSelected);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                } else {
                    if (failType == 901) {
                        // already forwarded to DeleteFailedActivity above
                    } else {
                        // 908 and 910 keep their own texts; every other remaining code gets the
                        // generic failure text. For example, 905 shows the generic text with 905
                        // filled in.
                        if (failType != 908 && failType != 910) {
                            cue = String.format(getString(R.string.tip_cmd_normal_failed), failType);
                        }
                        commonDialog = new CommonDialog(SensorBoYueDeviceSetActivity.this, cue, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String rightBtnText, DialogInterface purchaserListDialog, int which) {
                                // Forced removal mirrors delDevice: the eight-channel dimming
                                // panel is reset, other devices deleted.
                                if (device instanceof PanelDimmingModuleEight) {
                                    resetDevice(0);
                                } else {
                                    del();
                                }
                            }
                        });
                        commonDialog.createDialog().show();
                    }
                }

            }

            @Override
            public void success(int type, String payload, List<?> data) {
                // After leaving the group, a sensor is reset and a panel is reset or deleted as in
                // delDevice. Other types do nothing further here, but delDevice only sends panels
                // and sensors to this method.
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
        }, R.string.tip_removing_device);
    }

    /**
     * Broadcasts refreshes to the list that opened this screen, then type-specific finish
     * broadcasts, then closes. With from equal to "device", both the device and area lists get
     * refreshed.
     */
    private void refreshDeviceListPage() {
        if (TextUtils.equals(from, "device")) {
            sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
            sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
        } else if (TextUtils.equals(from, "device_search_result")) {
            sendDataChangeBroadcast(BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH, null);
        }
        // Each finish broadcast is sent only for its device types, and several may apply to one
        // device; the checks do not exclude one another.
        if (device instanceof Panel) {
            sendDataChangeBroadcast(BroadTag.FINISH_PANEL, null);
        }
        if (device instanceof LightCurtainMotor) {
            sendDataChangeBroadcast(BroadTag.FINISH_DOYYAMOTOR, null);
        }
        if (device instanceof LightOnlySwitchCommercialSwitch || device instanceof Warm || device instanceof SensorMotionDaylight) {
            sendDataChangeBroadcast(BroadTag.FINISH_ELECTRIC_RELAY, null);
        }
        // Called only after a successful reset or delete, so the screen closes once the device is
        // gone.
        finish();
    }

    /**
     * Safe to call any time: it does nothing when the dialog was never created or is already
     * hidden.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    /**
     * Redraws every field from the device field; isRefreshVersion also sends the firmware version
     * query.
     */
    private void initDeviceData(boolean isRefreshVersion) {
        // Requires the current device to be a SensorDaylightBoYue; any other type throws
        // ClassCastException here.
        SensorDaylightBoYue light = (SensorDaylightBoYue) device;

        // Volume and speed switches show off for 0 and on otherwise. A volume of 40 shows "on" and
        // "40%".
        mTvSwitchSpeaker.setText(light.getVolume() == 0 ? R.string.off : R.string.on);
        mTvVolume.setText(light.getVolume() + "%");
        mTvDistinct.setText(light.getSpeed() == 0 ? R.string.off : R.string.on);
        mTvSpeed.setText(light.getSpeed() + "%");
        // Daylight and PM2.5 values are converted to strings and put into their localized format
        // strings.
        mTvLux.setText(String.format(getString(R.string.bright), String.valueOf(light.getDaylight())));
        mTvMotion.setText(light.isPeopleIn() ? R.string.motion : R.string.label_sensor_no_motion);
        mTvPm25.setText(String.format(getString(R.string.label_pm25_value), String.valueOf(light.getPm25())));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        // The layout manager and a new adapter are set on every redraw, including each NOTIFY, so
        // the list restarts from local data each time.
        versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, this));
        setVersionAdapter = new SetVersionAdapter(this, versionData);
        recyclerview.setAdapter(setVersionAdapter);

        if (isRefreshVersion) {
            // Same threshold as onRefresh: only version 4266 and above send the source-type query
            // with 65535.
            if (device.getVersion() >= 4266) {
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) {
                        LogUtils.d("SensorSet", "设置=查询sourceType version");
                        new PublicManager().sendSourceTypeVersionQuery(device, 65535, cmdMsgCallback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void fail(int errorType, String jsonString, List<?> data) {
                        LogUtils.d("SensorSet", "设置=查询sourceType version fail:" + errorType);
                        // When the source-type query fails, it falls back to the plain version
                        // query. On success the device is re-read from PublicManager, since that
                        // query may update the stored device rather than this instance.
                        new PublicManager().queryDeviceVersion(device, false, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int i, String s, List<?> list) {
                                LogUtils.d("SensorSet", "设置=查询 version success");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        device = new PublicManager().GET_CURRENT_DEVICE();
                                        versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, SensorBoYueDeviceSetActivity.this));
                                        setVersionAdapter.setData(versionData);
                                        setVersionAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void onFail(int i, String s, List<?> list) {
                                LogUtils.d("SensorSet", "设置=查询 version fail:" + i);
                            }
                        });
                    }

                    @Override
                    public void success(int type, String payload, List<?> data) {
                        LogUtils.d("SensorSet", "设置=查询sourceType version success");
                        // The success callback rebuilds the list from local data directly, without
                        // posting to the UI thread as the other callbacks do.
                        versionData = ListUtil.sortListByFirmwareNum(DeviceUtils.getLocalVersionList(device, SensorBoYueDeviceSetActivity.this));
                        setVersionAdapter.setData(versionData);
                        setVersionAdapter.notifyDataSetChanged();
                    }
                });

            }
        }


        float relayPowerF = device.getInstantaneousPower();
        String relayPower = "--";
        // -1 is the no-reading value and shows "--"; any other value goes into the relay_power
        // format, for example 12.5 gives that string with "12.5".
        if (relayPowerF == -1) {
            relayPower = "--";
        } else {
            relayPower = String.format(getString(R.string.relay_power), String.valueOf(relayPowerF));
        }
        LogUtils.d("SensorSet", "功率能耗instantaneousPower：" + relayPowerF + "  ：" + relayPower);
        mTvRelayPower.setText(relayPower);
        float energyF = device.getEnergy();

        // A stored energy of zero or less falls back to the "energy" field in the detail JSON.
        // optDouble keeps the stored value when that key is absent.
        if (energyF <= 0 && !TextUtils.isEmpty(device.getDetailJson())) {
            try {
                JSONObject obj = new JSONObject(device.getDetailJson());
                energyF = (float) obj.optDouble("energy", energyF);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Locale.ENGLISH keeps the decimal point a dot whatever the phone's language; 12.34
        // becomes "12.3".
        String energyStr = String.format(Locale.ENGLISH, "%.1f", energyF);
        String energy = "--";
        // The check runs after the JSON fallback, so -1 from the stored value or from the JSON
        // shows "--".
        if (energyF == -1) {
            energy = "--";
        } else {
            energy = String.format(getString(R.string.Wh), energyStr);
        }
        LogUtils.d("SensorSet", "功率能耗energy：" + energyF + "  ：" + energy);
        mTvTotalEnergy.setText(energy);


        // Both uptime rows are always made visible for this device.
        mLlStartingUp.setVisibility(View.VISIBLE);
        mLlPowerOn.setVisibility(View.VISIBLE);
        int starting = device.getStartinguptime();
        int powerOn = device.getPowerontime();
        // Only a stored start-up time of 0 triggers the JSON fallback, and then both values come
        // from JSON. optInt gives 0 for a missing key, so a stored power-on time is replaced even
        // when the JSON lacks it.
        if (starting == 0 && !TextUtils.isEmpty(device.getDetailJson())) {
            try {
                JSONObject obj = new JSONObject(device.getDetailJson());
                starting = obj.optInt("startinguptime");
                powerOn = obj.optInt("powerontime");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        LogUtils.d("SensorSet", "刷新上电、开机时长:" + starting + "|" + powerOn);
        // DeviceUtils.getTimeStr turns each raw duration into the displayed text.
        mTvStartingUp.setText(DeviceUtils.getTimeStr(this, starting));
        mTvPowerOn.setText(DeviceUtils.getTimeStr(this, powerOn));


        // State 1 means fault; every other value shows the normal status.
        if (device.getState() == 1) {
            setStateFault();
        } else {
            setStateNormal();
        }

    }

    /**
     * Normal status text in blue with the fault detail hidden.
     */
    private void setStateNormal() {
        mTvStatus.setText(R.string.relay_status_ok);
        mTvStatus.setTextColor(getResources().getColor(R.color.blue_light));
        mTvFaultDetail.setVisibility(View.GONE);
    }

    /**
     * Fault status uses the PM2.5 sensor fault text in red; the detail line stays hidden here as
     * well.
     */
    private void setStateFault() {
        mTvStatus.setText(R.string.state_pm25_sensor_fault);
        mTvStatus.setTextColor(getResources().getColor(R.color.red_light));
        mTvFaultDetail.setVisibility(View.GONE);
    }

    /**
     * Inner class so it can read the activity's device and redraw it; registerReceiver listens for
     * the "NOTIFY" action only.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {
        public MyBroadCastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored, and the action is compared ignoring case.
            if (action == null) return;
            if (action.equalsIgnoreCase("NOTIFY")) {
                if (device == null) return;
                dismissLoading();
                List<BaseControlDevice> list = DeviceManager.getInstance().getBleList(false);
                for (int i = 0; i < list.size(); i++) {
                    // A matching MAC only triggers a redraw from the current device object, which
                    // is not replaced by the list entry, unlike broadCastReceiveNotify.
                    if (list.get(i).getMac().equalsIgnoreCase(device.getMac())) {
                        initDeviceData(false);
                        break;
                    }
                }
            }
        }
    }
}
