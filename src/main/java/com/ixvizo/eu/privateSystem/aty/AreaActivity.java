/*
 * Shows the devices of one room and lets the user switch them as a group or one by one, select
 * several for batch settings, or remove them from the room. The room is read once into
 * currentArea, and refreshData rebuilds the shared devices list from it; the adapter, the control
 * popup and the bottom buttons all read that list. Each command goes through sendCmd as a
 * RunAction that issues the PublicManager call, plus an AppCmdCallback.Callback that updates the
 * list or shows a failure dialog. Choose mode starts when an installer long-presses a row and ends
 * through setIsInChoose(false); isChooseNum tracks the selection count. NOTIFY broadcasts replace
 * single list entries by short ID, except while a removal is running or choose mode is on.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.DeviceAdapter;
import com.ixvizo.eu.privateSystem.aty.scene.ScenesActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.constant.Cons;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.mode.UserOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.ControlPopupWindow;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.InstructionDialog;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightBoYue;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseDeviceListActivity  {

    private Button allOnBtn;
    private Button allOffBtn;
    private Button sceneBtn;
    private Button addDeviceBtn;
    private Button btnFinish;
    private Button btnRemoveArea;
    private Button btnDelayTime;
    private Button btnStartupLight;
    private Button mBtnResetMode;
    private RelativeLayout rlControlAll;

    private ImageView imgVoiceTepControl;
    /**
     * Set when the user confirms a removal. It is cleared when the command answers, or when
     * QuitFailedActivity returns RESULT_OK. While it is true, NOTIFY broadcasts leave the list
     * untouched.
     */
    private boolean isDeviceRemoving = false;
    /**
     * Mirrors choose mode as set by setIsInChoose; while true, broadcastReceiveNotify ignores
     * device updates.
     */
    private boolean isOnLongClick = false;
    /**
     * The list the adapter shows. refreshData clears and refills it in place, and
     * getAfterDeleteList hands back this same object, so the adapter keeps pointing at it.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    /**
     * Read from PublicManager on the first refreshData that finds it null, and not re-read after
     * that. While it is null the list stays empty and the title text is not set.
     */
    private Room currentArea;
    private DeviceAdapter deviceAdapter;
    /**
     * Device that the last row tap or single-device removal applies to; deviceQuit sends it and
     * its 901 failure path inspects its type.
     */
    private BaseControlDevice choseDevice;
    private LoadingDialog loadingDialog;
    /**
     * Count of checked rows in choose mode, kept by hand next to the adapter's own choose states;
     * the select-all box is checked only when it equals devices.size().
     */
    private int isChooseNum = 0;
    private LinearLayout include;
    private LinearLayout mLlAll;
    private CheckBox checkAll;
    /**
     * Whether the control popup is open; toggled by the control-all row and reset to false
     * whenever choose mode is entered or left.
     */
    private boolean isShow = false;
    /**
     * Makes sure onResume starts only one device detail connect at a time; both callbacks of
     * connectDeviceDetail clear it.
     */
    private boolean isConnectDeviceDetail = false;
    private LinearLayout mLlControlOpenClose;

    /**
     * False only while a refresh started by a DEVICE_LIST_REFRESH broadcast is waiting for its
     * answer; during that time onResume does not start a device detail connect.
     */
    private boolean isBroadCastView = true;
    private ControlPopupWindow controlPopupWindow;
    /**
     * Becomes true in setIsInChoose(false) for installers; initNoRoomBtn returns early until then.
     */
    private boolean isInstaller;

    @Override
    public void initTitleBar() {
        // room_title is a format string filled with the room name; with no room known the title is
        // left as it is.
        if (currentArea != null) {
            this.setTitle(String.format(getString(R.string.room_title), currentArea.getAreaName()));
        }
        this.setLeftButtonDefaultClick();
        // The edit button that opens AreaSetActivity is only added for installers and managers.
        if (UserOperation.isInstaller() || UserOperation.isManager()) {
            this.setRightButtonClick(R.drawable.edit_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward(AreaSetActivity.class);
                }
            });
        }
    }

    /**
     * For installers, puts a button in the title bar labelled with the number of devices that are
     * in no room. Tapping it opens DeviceSearchResultActivity with those devices. It runs on every
     * resume and after each successful removal, so the count keeps up with devices moved out of
     * this room.
     */
    private void initNoRoomBtn() {
        if (!isInstaller)
            return;
        List<BaseControlDevice> noRoomdevices = new PublicManager().GET_NO_ROOM_BLE_LIST();
        LogUtils.d("Jas", "add_quit noRoom devices.size()=" + noRoomdevices.size());
        getTitleBar().setNoRoomBtn(String.valueOf(noRoomdevices.size()),
                R.drawable.no_room_icon,
                R.drawable.no_room_btn,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The no-room list is fetched again at tap time instead of reusing
                        // noRoomdevices, so it includes devices removed since the button was
                        // drawn.
                        DeviceOperation.setSearchDevices(new PublicManager().GET_NO_ROOM_BLE_LIST());
                        forward(DeviceSearchResultActivity.class);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initNoRoomBtn();
        LogUtils.d("Jas", "检测gatt连接状态"
                + "isConnectDeviceDetail：" + isConnectDeviceDetail + "   gatt:" + new PublicManager().GET_IS_GATT_CONNECTED());
        // A detail connect starts only when none is pending, GATT is not connected, the room has
        // devices and no broadcast-driven refresh is waiting. The flag is set before the call, so
        // another resume before the callback cannot start a second one.
        if (!isConnectDeviceDetail && !new PublicManager().GET_IS_GATT_CONNECTED() && devices.size() > 0 && isBroadCastView) {
            isConnectDeviceDetail = true;
            connectDeviceDetail();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_area);
        // Keeps the screen on while this activity exists; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView allTextView = (TextView) findViewById(R.id.control_all_txt);
        allOnBtn = (Button) findViewById(R.id.control_all_on_btn);
        allOffBtn = (Button) findViewById(R.id.control_all_off_btn);
        sceneBtn = (Button) findViewById(R.id.area_scene_btn);
        addDeviceBtn = (Button) findViewById(R.id.area_add_device_btn);
        checkAll = findViewById(R.id.checkbox_all);
        mLlAll = findViewById(R.id.ll_all);
        btnFinish = findViewById(R.id.btn_finish);
        include = findViewById(R.id.ll_include);
        mLlControlOpenClose = findViewById(R.id.ll_control_openclose);
        btnRemoveArea = findViewById(R.id.btn_remove_area);
        btnDelayTime = findViewById(R.id.btn_delay_time);
        btnStartupLight = findViewById(R.id.btn_startup_light);
        rlControlAll = findViewById(R.id.rl_controlall);
        imgVoiceTepControl = findViewById(R.id.img_voice_tep_control);
        rlControlAll.setVisibility(View.VISIBLE);
        mBtnResetMode = findViewById(R.id.btn_reset_mode);

        allTextView.setText(getString(R.string.control_area_device));
        setScrollBar(true);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // refreshData runs while deviceAdapter is still null, so deviceCountSet skips the adapter
        // step. The adapter is then created on the same devices list.
        refreshData();
        deviceAdapter = new DeviceAdapter(this, devices);
        recyclerView.setAdapter(deviceAdapter);
        // Leaving choose mode here also sets the starting button visibility and, for installers,
        // isInstaller, which onResume's initNoRoomBtn needs.
        setIsInChoose(false);
        // Built after the list is filled so the popup knows whether the room's devices support
        // CCT.
        initPopwindow();
    }

    /**
     * Creates a new control popup. Its CCT controls depend on DeviceUtils.isSupportCct over the
     * current devices, and setIsClick receives whether the list is empty. The popup's warm and
     * bright buttons are wired to the group CCT and dim step commands for this room.
     */
    public void initPopwindow() {
        controlPopupWindow = new ControlPopupWindow(this, R.layout.popwindow_control, DeviceUtils.isSupportCct(devices));
        controlPopupWindow.setOutsideTouchable(false);
        controlPopupWindow.setFocusable(false);
        controlPopupWindow.setTouchable(true);
        controlPopupWindow.setIsClick(ListUtil.isEmpty(devices));
        controlPopupWindow.seWarmAndBrightListener(new ControlPopupWindow.OnWarmAndBrightClickListener() {
            @Override
            public void warmonClick(View btn, boolean isAdd) {
                // The warm direction is inverted: an add press sends false to the CCT step
                // command, and a subtract press sends true.
                sendGroupCct(!isAdd);

            }

            @Override
            public void brightonClick(View btn, boolean isAdd) {
                // Brightness passes isAdd through unchanged, unlike the warm button above.
                sendGroupDim(isAdd);
            }
        });
    }

    @Override
    public void dataChangeHander(int dataType, Bundle bundle) {
        super.dataChangeHander(dataType, bundle);
        switch (dataType) {
            case BroadTag.FINISH_AREA:
                finish();
                break;
            // Sets the bare room name, not the room_title format used in initTitleBar.
            case BroadTag.AREA_NAME_REFRESH:
                if (currentArea != null) {
                    setTitle(currentArea.getAreaName());
                }
                break;
            case BroadTag.DEVICE_LIST_REFRESH:
                // Reloads from the room object first, then asks for a device list refresh with
                // isBroadCastView false. That hides the loading dialog and holds back onResume's
                // detail connect until the refresh answers.
                refreshData();
                refresh(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        rlControlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The popup only toggles outside choose mode. Opening always rebuilds it, so its
                // CCT controls and click state match the list as it is now.
                if (!deviceAdapter.getCheckBoxState()) {
                    if (isShow) {
                        controlPopupWindow.dismiss();
                        imgVoiceTepControl.setImageDrawable(getResources().getDrawable(R.drawable.control_down));
                        isShow = false;
                    } else {
                        controlPopupWindow = null;
                        initPopwindow();
                        controlPopupWindow.showAsDropDown(mLlControlOpenClose);
                        imgVoiceTepControl.setImageDrawable(getResources().getDrawable(R.drawable.control_up));
                        isShow = true;
                    }
                }
            }
        });
        btnRemoveArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position -1 goes together with the selected list; position is only read when
                // that list is empty, and this button is disabled while isChooseNum is 0.
                quitDeviceDialog(-1, deviceAdapter.getChooseedDevices());
            }
        });
        btnDelayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Sensor> sensors = new ArrayList<>();
                List<BaseControlDevice> chooseedDevices = deviceAdapter.getChooseedDevices();
                // The first selected device is marked with CHOOSE before the settings screen
                // opens.
                if (ListUtil.isNotEmpty(chooseedDevices)) {
                    chooseedDevices.get(0).CHOOSE();
                }
                // Only Sensor entries are passed on; other device types in the selection are left
                // out of the delay settings.
                for (BaseControlDevice device : chooseedDevices) {
                    if (device instanceof Sensor)
                        sensors.add((Sensor) device);
                }
                ParamDelayTimeActivity.setSensors(sensors);
                // With exactly one sensor of type SensorMotionDaylight, its parameters are queried
                // first, and querySmartParam then opens the screen with the current delay. With
                // any other number of sensors, the screen opens at once.
                if (sensors.size() == 1) {
                    Sensor sensor = sensors.get(0);
                    if (sensor instanceof SensorMotionDaylight) {
                        SensorMotionDaylight device = ((SensorMotionDaylight) sensor);
                        querySmartParam(device.SUPPORT_SMART_PARAM_KEYS, device);
                    }
                } else {
                    forward(ParamDelayTimeActivity.class);
                }
            }
        });
        btnStartupLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only Light entries are passed on. supportCct tells LightSettingActivity whether
                // every one of them supports CCT.
                List<Light> lights = new ArrayList<>();
                List<BaseControlDevice> chooseedDevices = deviceAdapter.getChooseedDevices();
                if (ListUtil.isNotEmpty(chooseedDevices)) {
                    chooseedDevices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : chooseedDevices) {
                    if (device instanceof Light)
                        lights.add((Light) device);
                }
                LightSettingActivity.setLights(lights);
                Intent intent = new Intent(AreaActivity.this, LightSettingActivity.class);
                intent.putExtra("supportCct", DeviceUtils.isAllSupportCCT(lights));
                startActivity(intent);
            }
        });
        mBtnResetMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected Light entries for ResetModeActivity in the same way as the
                // startup light button.
                List<Light> lights = new ArrayList<>();
                List<BaseControlDevice> chooseedDevices = deviceAdapter.getChooseedDevices();
                if (ListUtil.isNotEmpty(chooseedDevices)) {
                    chooseedDevices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : chooseedDevices) {
                    if (device instanceof Light)
                        lights.add((Light) device);
                }
                ResetModeActivity.setLights(lights);
                forward(ResetModeActivity.class);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsInChoose(false);
            }
        });

        // The row flips the select-all box itself and then applies the new state to every row.
        // Unchecking lowers isChooseNum once per row that was chosen, so it reaches 0 when the
        // count was in step. Checking resets it and counts every row, e.g. a room of 5 devices
        // gives 5.
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAll.setChecked(!checkAll.isChecked());

                if (!checkAll.isChecked()) {
                    for (int x = 0; x < devices.size(); x++) {
                        if (deviceAdapter.getChooseState(x)) {
                            deviceAdapter.setChooseState(x, false);
                            isChooseNum--;
                        }
                    }
                } else {
                    isChooseNum = 0;
                    for (int x = 0; x < devices.size(); x++) {
                        deviceAdapter.setChooseState(x, true);
                        isChooseNum++;
                    }
                }
                // The bottom buttons are recomputed before the list is redrawn, because their
                // enabled state depends on the new selection.
                initBottomButtonState();
                deviceAdapter.notifyDataSetChanged();
            }
        });
        allOnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOnOrOff(true);
            }
        });


        allOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allOnOrOff(false);
            }
        });
        sceneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While IS_INSTALLER_HAS_MANAGER is true, the scenes screen is not opened and only
                // the notice dialog is shown.
                if (new PublicManager().IS_INSTALLER_HAS_MANAGER()) {//在当前网关下已经有过管理员（不局限于本次安装商）
                    CommonDialog dialog = new CommonDialog(AreaActivity.this, R.string.tip_already_created_manager, R.string.ok);
                    dialog.createDialog().show();
                } else {
                    forward(ScenesActivity.class);
                }
            }
        });
        addDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(DeviceCreateActivity.class);
            }
        });

        // Every callback below looks devices up by adapter position, so they rely on the adapter
        // showing this same list in the same order.
        deviceAdapter.setAdapterListener(new DeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped device is marked with CHOOSE and kept in choseDevice, then routed by
                // type. Panels, remote spotlights and curtain motors are tested before Sensor, and
                // SensorDaylightBoYue is tested within Sensor. Anything else opens
                // DeviceSetActivity.
                choseDevice = devices.get(position);
                choseDevice.CHOOSE();
                Bundle bundle = new Bundle();
                bundle.putString("from", "device");
                if (choseDevice instanceof Panel) {
                    bundle.putInt("rightimagestate", 1);
                    bundle.putBoolean("canlongclick", true);
                    bundle.putBoolean("showedit", true);
                    forward(PanelActivity.class, bundle);

                } else if (choseDevice instanceof LightRemoteControlSpotLight) {
                    forward(LightRemoteControlActivity.class, null);

                } else if (choseDevice instanceof LightCurtainMotor) {
                    forward(DooyaMotorActivity.class, null);

                } else if (choseDevice instanceof Sensor) {
                    if (choseDevice instanceof SensorDaylightBoYue) {
                        forward(SensorBoYueDeviceSetActivity.class, bundle);
                    } else {
                        forward(SensorSettingActivity.class, bundle);
                    }
                } else {
                    forward(DeviceSetActivity.class, bundle);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only installers can enter choose mode. setIsInChoose clears every choose state,
                // so the pressed row is checked after it and the count set to 1. In a one-device
                // room, select-all is checked at once.
                if (UserOperation.isInstaller()) {
                    setIsInChoose(true);
                    deviceAdapter.setChooseState(position, true);
                    isChooseNum = 1;
                    controlPopupWindow.dismiss();
                    imgVoiceTepControl.setImageDrawable(getResources().getDrawable(R.drawable.control_down));
                    isShow = false;
                    initBottomButtonState();
                    checkAll.setChecked(isChooseNum == devices.size());//全选
                }
            }

            @Override
            public void onQuitClick(View view, int position) {
                BaseControlDevice quitDevice = devices.get(position);
                // A panel can only be removed when its version is the latest; otherwise the user
                // is offered the upgrade list. Other devices go straight to the confirm dialog.
                if (quitDevice instanceof Panel) {
                    if (new PublicManager().IS_DEVICE_VERSION_LATEST(quitDevice)) {
                        quitDeviceDialog(position, null);
                    } else {
                        notLatestVersionDialog();
                    }
                } else {
                    quitDeviceDialog(position, null);
                }

            }

            @Override
            public void onIdentifyClick(View view, int position) {
                BaseControlDevice device = devices.get(position);
                boolean isPanel = device instanceof Panel;
                // Panels other than PanelDimmingModuleEight, and SensorSomato devices, get an
                // instruction dialog with a picture instead of a command. Every other device is
                // sent SEND_IDENTIFY with the value 1.
                if ((isPanel && !(device instanceof PanelDimmingModuleEight)) || device instanceof SensorSomato) {
                    int resId = isPanel ? DeviceUtils.getPanelImage(device) : R.drawable.identify_sensorsomato;
                    int desc = isPanel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                    new InstructionDialog(AreaActivity.this, resId, desc, R.string.ok).
                            setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String clickEvent, DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).createDialog().show();
                } else {
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback cb) throws Exception {
                            new PublicManager().SEND_IDENTIFY(device, 1, cb);
                        }
                    }, new AppCmdCallback.Callback() {
                        // Success needs no action; only a failure shows cmdFailDialog with its
                        // code.
                        @Override
                        public void success(int id, String msg, List<?> devices) {
                        }

                        @Override
                        public void fail(int failedId, String msg, List<?> devices) {
                            cmdFailDialog(failedId);
                        }
                    });
                }

            }

            @Override
            public void onCheckboxClick(View view, int position) {
                // Flips one row and moves isChooseNum by one. For example, checking the last
                // unchecked row of 3 makes the count 3 and checks select-all.
                if (!deviceAdapter.getChooseState(position)) {
                    deviceAdapter.setChooseState(position, true);
                    deviceAdapter.notifyItemChanged(position);
                    isChooseNum++;
                } else {
                    deviceAdapter.setChooseState(position, false);
                    deviceAdapter.notifyItemChanged(position);
                    isChooseNum--;
                }
                initBottomButtonState();
                checkAll.setChecked(isChooseNum == devices.size() ? true : false);
            }

            @Override
            public void onOpenloseClick(View view, int position) {

                // The cast requires the row to hold a Light. LightOnlySwitch state comes from
                // getOnOff; other lights count as on when their brightness is above 0.
                Light device = (Light) (devices.get(position));
                boolean isOn = false;
                if (device instanceof LightOnlySwitch) {
                    isOn = ((LightOnlySwitch) device).getOnOff() > 0;
                } else {
                    isOn = device.getBright() > 0;
                }
                boolean on = !isOn;
                // Sends the opposite of the current state. Neither callback changes the screen
                // here.
                new PublicManager().SEND_SINGLE_OPEN_CLOSE(on, device, new IMsgCallBack() {
                    @Override
                    public void onFail(int i, String s, List<?> list) {

                    }

                    @Override
                    public void onSuccess(int i, String s, List<?> list) {

                    }
                });
            }
        });

    }

    /**
     * Remove only needs some selection. Delay time, startup light and reset mode each need every
     * selected device to support that setting, as DeviceUtils decides.
     */
    private void initBottomButtonState() {
        btnRemoveArea.setEnabled(isChooseNum != 0);
        if (isChooseNum == 0) {
            btnDelayTime.setEnabled(false);
            btnStartupLight.setEnabled(false);
            mBtnResetMode.setEnabled(false);
        } else {
            List<BaseControlDevice> chooseedDevices = deviceAdapter.getChooseedDevices();

            btnDelayTime.setEnabled(DeviceUtils.isAllSupportDelayTime(chooseedDevices));
            btnStartupLight.setEnabled(DeviceUtils.isAllStartUpLight(chooseedDevices));
            mBtnResetMode.setEnabled(DeviceUtils.isAllResetMode(chooseedDevices));
        }
    }

    /**
     * A null or empty list means the single device at position; otherwise the whole list is
     * removed. The message resource differs between the two cases.
     */
    private void quitDeviceDialog(int position, List<BaseControlDevice> choosedevices) {
        CommonDialog dialog = new CommonDialog(AreaActivity.this,
                ListUtil.isEmpty(choosedevices) ? R.string.tip_confirm_remove_device : R.string.tip_confirm_remove_selected_devices,
                R.string.ok,
                R.string.cancel);
        dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String clickEvent, DialogInterface dialog, int id) {
                // On confirm, the removing flag blocks NOTIFY updates. For one device, choseDevice
                // is set from position, because deviceQuit sends choseDevice rather than the
                // position.
                isDeviceRemoving = true;
                if (ListUtil.isEmpty(choosedevices))
                    choseDevice = devices.get(position);
                deviceQuit(position, choosedevices);
            }
        }).createDialog().show();
    }

    /**
     * Shown when a panel is not on the latest version; the set button opens UpgradeListActivity
     * and cancel does nothing.
     */
    private void notLatestVersionDialog() {
        CommonDialog dialog = new CommonDialog(AreaActivity.this,
                R.string.please_upgrade_device_before_use,
                R.string.set,
                R.string.cancel);
        dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String clickEvent, DialogInterface dialog, int id) {
                forward(UpgradeListActivity.class);
            }
        }).createDialog().show();
    }

    /**
     * 刷新页面数据
     */
    private void refreshData() {
        if (currentArea == null) {
            currentArea = new PublicManager().GET_CURRENT_ROOM();
        }
        // Cleared in place rather than replaced, so the adapter, which was given this list object,
        // sees the new contents.
        if (devices != null && devices.size() > 0) {
            devices.clear();
        }
        if (currentArea != null) {
            // The room's REFRESH_DATA(true, 0, 0) result is ordered with
            // ListUtil.sortListBySkuAndName before filling the list; the count and buttons are
            // then updated.
            devices.addAll(ListUtil.sortListBySkuAndName(currentArea.REFRESH_DATA(true, (short) 0, (short) 0)));
            deviceCountSet();
        }
        // The popup is only there after initData, so the first call skips this step.
        if (controlPopupWindow != null)
            controlPopupWindow.setIsClick(ListUtil.isEmpty(devices));
    }

    /**
     * 刷新数量统计
     */
    private void deviceCountSet() {
        // devices_count is a format string filled with the current list size.
        setTitleContent(String.format(getString(R.string.devices_count), devices.size()));

        // An empty room disables the all-on and all-off buttons and shows the no_device empty
        // view.
        if (devices.size() > 0) {
            allOffBtn.setEnabled(true);
            allOnBtn.setEnabled(true);
            isNoData(false);
        } else {
            allOffBtn.setEnabled(false);
            allOnBtn.setEnabled(false);
            isNoData(true, getString(R.string.no_device));
        }
        // The scene button is enabled only if at least one Light is in the room.
        boolean isContainLight = false;
        for (BaseControlDevice device : devices) {
            if (device instanceof Light) {
                isContainLight = true;
                break;
            }
        }
        sceneBtn.setEnabled(isContainLight);

        // Null during the first refreshData in initData, before the adapter is created.
        if (deviceAdapter != null) {
            deviceAdapter.setDevices(devices);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for the device list to be refreshed. From pull-down (true) with GATT connected, the
     * loading dialog shows. From a broadcast (false) it never shows, and isBroadCastView stays
     * false until a callback sets it back.
     */
    private void refresh(final boolean isBroadCastView) {
        this.isBroadCastView = isBroadCastView;
        boolean gattConnected = new PublicManager().GET_IS_GATT_CONNECTED();
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.tip_refresh);
        }
        if (isBroadCastView && gattConnected) {
            loadingDialog.show();
        }

        // Both callbacks restore isBroadCastView to true and hide the swipe spinner and dialog;
        // the list itself is not reloaded here.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().SEND_REFRESH_BLE_LIST(cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                AreaActivity.this.isBroadCastView = true;
                dismissLoading();
            }


            @Override
            public void fail(int code, String msg, List<?> result) {
                AreaActivity.this.isBroadCastView = true;
                dismissLoading();
            }
        }, !gattConnected);//当gatt没连接时才显示进度条


    }

    /**
     * 群开开关
     */
    private void allOnOrOff(final boolean isOn) {
        // Sends on or off to the room's group number from currentArea. Success reloads the list
        // from the room; failure shows cmdFailDialog with the code.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(currentArea.getGpNo(), isOn, cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                refreshData();
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * 灯具退群
     */
    private void deviceQuit(final int position, final List<BaseControlDevice> datadevices) {
        // Removes choseDevice alone when datadevices is empty, or every device in datadevices,
        // from the room's group. The progress text differs between the two cases.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                if (ListUtil.isEmpty(datadevices)) {
                    new PublicManager().SEND_ADD_QUIT_GROUP(choseDevice, false, currentArea.getGpNo(), cb);
                } else {
                    new PublicManager().sendDevicesRemovedFromArea(datadevices, currentArea.getGpNo(), cb);
                }
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {

                LogUtils.d("Jas add_quit", "position=" + position + " devices.size=" + devices.size());
                // The single case removes by position, so position must still point at the same
                // device as when the dialog opened. The batch case removes every entry whose MAC
                // is in the sent list.
                if (ListUtil.isEmpty(datadevices)) {
                    devices.remove(position);
                } else {
                    devices = getAfterDeleteList(devices, datadevices);
                }
                controlPopupWindow.setIsClick(ListUtil.isEmpty(devices));
                LogUtils.d("Jas add_quit", "after devices.size=" + devices.size());
                deviceCountSet();
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);//刷新区域列表
                isDeviceRemoving = false;
                // setIsInChoose(false) already ran when the command was sent, so only the count is
                // reset here.
                isChooseNum = 0;
                initNoRoomBtn();
                // Only a batch removal reports how many devices the result lists, together with
                // the room name.
                if (ListUtil.isNotEmpty(datadevices)) {
                    List<BaseControlDevice> objectData = getObjectData(result);
                    String format1 = String.format(getString(R.string.dialog_remove_devices_success), objectData.size(), currentArea.getAreaName());
                    CommonDialog dialog = new CommonDialog(AreaActivity.this,
                            currentArea.getAreaName(),
                            format1,
                            R.string.ok);
                    dialog.createDialog().show();
                }
            }

            @Override
            public void fail(int failedId, String msg, List<?> devices) {
                isDeviceRemoving = false;
                // Code 901 gets detailed handling. A batch shows how many failed. A single panel
                // or sensor with a failed-device list opens QuitFailedActivity. Any other single
                // case shows tip_remove_light_failed. Any other code gets getDialogDesc's text and
                // may lead to the GPS prompt.
                if (failedId == 901) {
                    if (ListUtil.isNotEmpty(datadevices)) {
                        List<BaseControlDevice> objectData = getObjectData(devices);
                        String format = String.format(getString(R.string.dialog_remove_devices_fail), objectData.size(), currentArea.getAreaName(), failedId);
                        String areaName = currentArea.getAreaName();
                        CommonDialog dialog = new CommonDialog(AreaActivity.this,
                                areaName,
                                format,
                                R.string.ok);
                        dialog.createDialog().show();
                    } else {
                        if ((choseDevice instanceof Panel || choseDevice instanceof Sensor)) {
                            // Here devices is this callback's parameter, which shadows the field
                            // of the same name.
                            if (devices != null) {
                                // The device and the failed list are stored for
                                // QuitFailedActivity. A RESULT_OK return with Cons.REQUEST_CODE
                                // reloads the list in onActivityResult.
                                DeviceOperation.setDelOrAddOrQuitDevice(choseDevice);
                                DeviceOperation.setDelOrQuitOrAddFailDevice(devices);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isAdd", false);
                                Intent intent = new Intent(AreaActivity.this, QuitFailedActivity.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, Cons.REQUEST_CODE);//退群失败，暂时不刷新列表
                            } else {
                                removeFailDialog(position, failedId);
                            }
                        } else {
                            removeFailDialog(position, failedId);
                        }
                    }
                } else {
                    String desc = getDialogDesc(failedId);
                    CommonDialog dialog = new CommonDialog(AreaActivity.this, desc, R.string.ok);
                    dialog.createDialog().show();
                    // The GPS prompt shows only when location is off, the no-more-hints box was
                    // never saved as ticked, and count has reached 2. count rises on code 919 in
                    // getDialogDesc, so the second 919 failure shows it, and count then goes back
                    // to 0.
                    Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(AreaActivity.this, "isshowhint", false);
                    if ((!PhoneUtil.isOPenGPS()) && !isshowhint && count >= 2) {
                        CommonDialog dialog2 = new CommonDialog(AreaActivity.this, R.string.tip_opengps,
                                R.string.ok,
                                R.string.cancel, R.string.nomorehints);
                        dialog2.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String clickEvent, DialogInterface dialog, int i) {
                                // The ok button opens the system location settings.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String clickEvent, DialogInterface dialog, boolean ischeck) {
                                // Saves the box state, so a ticked box stops the prompt on later
                                // failures.
                                SharedPreferencesUtils.setParam(AreaActivity.this, "isshowhint", ischeck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }
        }, ListUtil.isEmpty(datadevices) ? R.string.tip_removing_device : R.string.tip_removing_devices);
        // Choose mode ends right after sendCmd is called, before the command answers.
        setIsInChoose(false);
    }


    /**
     * Turns a failure code into a format string filled with that code. 902 and 919 share the same
     * text, but 919 also increments count, which drives the GPS prompt in deviceQuit. Unknown
     * codes get tip_cmd_normal_failed.
     */
    private String getDialogDesc(int id) {
        String desc = "";
        switch (id) {
            case 902:
                desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), id);
                break;
            case 910:
                desc = String.format(getString(R.string.tip_cmd_not_all_device_online), id);
                break;
            case 903:
                desc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), id);
                break;
            case 908:
                desc = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), id);
                break;
            case 919:
                count++;
                desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), id);
                break;
            default:
                desc = String.format(getString(R.string.tip_cmd_normal_failed), id);
                break;
        }


        return desc;
    }

    /**
     * Shows tip_remove_light_failed filled with the failure code, with an ok button only.
     */
    private void removeFailDialog(int position, int failedId) {
        String format = String.format(getString(R.string.tip_remove_light_failed), failedId);
        CommonDialog dialog = new CommonDialog(context, format, R.string.ok);
        dialog.createDialog().show();
    }


    /**
     * Pull-to-refresh passes true, so the loading dialog may show when GATT is connected.
     */
    @Override
    protected void dropRefresh() {
        refresh(true);
    }


    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        // Every broadcast first hides the loading UI, even one without an action.
        dismissLoading();
        String action = intent.getAction();
        if (action == null)
            return;
        if (action.equals("NOTIFY")) {

            // Updates are skipped while a removal runs or choose mode is on.
            if (!isDeviceRemoving && !isOnLongClick) {
                // A missing shortId extra reads as 0. The device comes from DeviceManager, and
                // every list entry with that short ID is replaced by the manager's object, with
                // only that row redrawn.
                short shortID = intent.getShortExtra("shortId", (short) 0);
                BaseControlDevice baseControlDeviceByShortId = DeviceManager.getInstance().getDeviceByShortId(shortID);
                if (baseControlDeviceByShortId != null && ListUtil.isNotEmpty(devices)) {

                    for (int i = 0; i < devices.size(); i++) {
                        if (devices.get(i).getShortID() == shortID) {
                            LogUtils.d("Jas", "设备上报信息:" + baseControlDeviceByShortId.getDeviceName() + " shortId:" + shortID + "   mac:" + baseControlDeviceByShortId.getMac() + "  在线状态:" + baseControlDeviceByShortId.isOnline());

                            devices.set(i, baseControlDeviceByShortId);
                            LogUtils.d("Jas", "设备上报信息:" + baseControlDeviceByShortId.getDeviceName() + " shortId:" + shortID + "   mac:" + baseControlDeviceByShortId.getMac()
                                    + "  在线状态:" + baseControlDeviceByShortId.isOnline() + " 位置：" + i);
                            if (deviceAdapter != null) {
                                deviceAdapter.setDevices(devices);
                                deviceAdapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        resetPgsTxt(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from QuitFailedActivity, started with Cons.REQUEST_CODE, clears
        // the removing flag and reloads the list.
        if (requestCode == Cons.REQUEST_CODE && resultCode == RESULT_OK) {

            isDeviceRemoving = false;
            refreshData();
        }
    }

    /**
     * Stops both the pull-to-refresh spinner and the loading dialog, whichever is active.
     */
    private void dismissLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog and popup are closed before the window goes away, and the keep-screen-on flag
        // set in initView is cleared.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing())
                loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (controlPopupWindow != null) {
            controlPopupWindow.dismiss();
        }
        //清除 FLAG_KEEP_SCREEN_ON
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();

    }

    /**
     * Entering clears select-all and every row's choose state, but not isChooseNum; callers set
     * the count themselves. It shows the batch buttons and hides add, scene and the control row.
     */
    public void setIsInChoose(boolean isInChoose) {
        isOnLongClick = isInChoose;
        if (isInChoose) {
            checkAll.setChecked(false);
            for (int i = 0; i < devices.size(); i++) {
                deviceAdapter.setChooseState(i, false);
            }
            deviceAdapter.setCheckBoxState(isInChoose);
            include.setVisibility(View.VISIBLE);
            btnRemoveArea.setVisibility(View.VISIBLE);
            btnDelayTime.setVisibility(View.VISIBLE);
            btnStartupLight.setVisibility(View.VISIBLE);
            mBtnResetMode.setVisibility(View.VISIBLE);
            addDeviceBtn.setVisibility(View.GONE);
            sceneBtn.setVisibility(View.GONE);
            mLlControlOpenClose.setVisibility(View.GONE);

        } else {
            // Leaving hides the batch buttons, shows scene, and shows add only for installers. It
            // also closes the popup and resets its arrow.
            deviceAdapter.setCheckBoxState(isInChoose);
            include.setVisibility(View.GONE);
            btnRemoveArea.setVisibility(View.GONE);
            btnDelayTime.setVisibility(View.GONE);
            btnStartupLight.setVisibility(View.GONE);
            mBtnResetMode.setVisibility(View.GONE);
            addDeviceBtn.setVisibility(View.GONE);
            sceneBtn.setVisibility(View.VISIBLE);
            if (UserOperation.isInstaller()) {
                // Once set, it stays true for the life of the activity; initNoRoomBtn checks it.
                isInstaller = true;
                addDeviceBtn.setVisibility(View.VISIBLE);
            }

            imgVoiceTepControl.setImageDrawable(getResources().getDrawable(R.drawable.control_down));
            isShow = false;
            if (controlPopupWindow != null) {
                controlPopupWindow.dismiss();
            }
            mLlControlOpenClose.setVisibility(View.VISIBLE);

        }
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Casts each element of a callback list to BaseControlDevice; a null list gives an empty
     * result.
     */
    private List<BaseControlDevice> getObjectData(List<?> datas) {
        List<BaseControlDevice> datadatas = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                datadatas.add((BaseControlDevice) datas.get(i));
            }
        }
        return datadatas;
    }

    /**
     * Steps the room group's brightness up or down, following isAdd; only a failure shows a
     * dialog.
     */
    private void sendGroupDim(final boolean isAdd) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isAdd, cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {

            }

            @Override
            public void fail(int failedId, String msg, List<?> data) {
                cmdFailDialog(failedId);
            }
        });
    }

    /**
     * Steps the room group's CCT using the isAdd it receives, which the popup has already
     * inverted; only a failure shows a dialog.
     */
    private void sendGroupCct(final boolean isAdd) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isAdd, cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {

            }

            @Override
            public void fail(int failedId, String msg, List<?> data) {
                cmdFailDialog(failedId);
            }
        });
    }

    /**
     * Removes, in place, every entry whose MAC appears in deletelist and returns the same list
     * object. x steps back after each removal so the element that moved into x is still checked.
     * For example, removing B from [A,B,C] puts C at index 1, which is checked next.
     */
    private List<BaseControlDevice> getAfterDeleteList(List<BaseControlDevice> alldevices, final List<BaseControlDevice> deletelist) {
        List<String> deleteMacs = new ArrayList<>();
        for (BaseControlDevice device : deletelist) {
            deleteMacs.add(device.getMac());
        }
        for (int x = 0; x < alldevices.size(); x++) {
            if (deleteMacs.contains(alldevices.get(x).getMac())) {
                alldevices.remove(x);
                x--;
            }
        }
        return alldevices;
    }

    /**
     * Reads the given parameter keys from the sensor before the delay screen opens. Success passes
     * the sensor's getDelayTime value in the bundle; failure opens the screen without it.
     */
    protected void querySmartParam(final byte[] keys, final SensorMotionDaylight sensor) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().querySmartDeviceParam(sensor, keys, cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
                int delayTime = sensor.getDelayTime();
                Bundle bundle = new Bundle();
                bundle.putInt("delayTime", delayTime);
                forward(ParamDelayTimeActivity.class, bundle);
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                //如果查询失败不影响功能
                forward(ParamDelayTimeActivity.class);
            }
        }, R.string.tip_querying);
    }

    /**
     * Both callbacks clear isConnectDeviceDetail, so a later onResume can try again; a failure is
     * only logged.
     */
    private void connectDeviceDetail() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> data) {
                isConnectDeviceDetail = false;
            }

            @Override
            public void fail(int code, String msg, List<?> data) {
                LogUtils.d("Jas", "DEVICE_DETAIL---" + code);
                isConnectDeviceDetail = false;
            }
        });
    }

    /**
     * Marked deprecated. It maps 902, 919 and 903 like getDialogDesc, with 919 incrementing count,
     * and shows the dialog itself. Pressing ok clears isConnectDeviceDetail. The same GPS prompt
     * as in deviceQuit may follow.
     */
    @Deprecated
    private void showConnectFailDlg(int code) {
        String desc = "";
        switch (code) {
            case 902:
                desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            case 919:
                count++;
                desc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                break;
            case 903:
                desc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                break;
            default:
                desc = String.format(getString(R.string.tip_cmd_normal_failed), code);
                break;
        }
        CommonDialog dialog = new CommonDialog(this, desc, R.string.ok);
        dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String clickEvent, DialogInterface dialog, int id) {
                isConnectDeviceDetail = false;
            }
        }).createDialog().show();
        Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        // Shown under the same conditions as in deviceQuit, and count is reset to 0 once it shows.
        if ((!PhoneUtil.isOPenGPS()) && !isshowhint && count >= 2) {
            CommonDialog dialog2 = new CommonDialog(this, R.string.tip_opengps,
                    R.string.ok,
                    R.string.cancel, R.string.nomorehints);
            dialog2.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String clickEvent, DialogInterface dialog, int i) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String clickEvent, DialogInterface dialog, boolean ischeck) {
                    SharedPreferencesUtils.setParam(AreaActivity.this, "isshowhint", ischeck);
                }
            }).createDialog().show();
            count = 0;
        }
    }

}
