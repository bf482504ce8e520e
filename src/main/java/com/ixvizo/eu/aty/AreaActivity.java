/*
 * Shows the devices of one room as a list and lets the user control them as a group, open
 * per-device screens, and, in a selection mode, remove devices from the room or open bulk settings
 * for them. refreshData fills the shared devices list from the room. The adapter, the control
 * popup and the bottom buttons all read that list, and deviceCountSet brings counts and button
 * states in line with it. Each command goes through sendCmd as a RunAction that calls
 * PublicManager, paired with a callback that updates the list or shows a failure dialog. The flags
 * isDeviceRemoving and isOnLongClick stop NOTIFY broadcasts from replacing rows during a removal
 * or a selection. The flags isConnectDeviceDetail and isBroadCastView decide whether onResume
 * starts a detail connect.
 */
package com.ixvizo.eu.aty;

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
import com.ixvizo.eu.adapter.DeviceAdapter;
import com.ixvizo.eu.aty.scene.ScenesActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.mode.UserOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.ControlPopupWindow;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.eu.view.dialog.LoadingDialog;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AreaActivity extends BaseDeviceListActivity {

    /**
     * Room being shown. refreshData loads it from GET_CURRENT_ROOM only while it is still null,
     * and its group number addresses every group command here.
     */
    private Room currentArea;
    private Button allOnBtn;
    private Button allOffBtn;
    private Button sceneBtn;
    private Button addDeviceBtn;
    private DeviceAdapter adapter;
    /**
     * Set true when the user confirms a removal in quitDeviceDialog. Set false again when the
     * removal callback returns or when QuitFailedActivity returns RESULT_OK. While it is true,
     * broadCastReceiveNotify ignores device updates.
     */
    private boolean isDeviceRemoving = false;
    /**
     * Mirrors selection mode and is set only by setIsInChoose. It also blocks NOTIFY row
     * replacement while rows are being selected.
     */
    private boolean isOnLongClick = false;
    private CheckBox checkAll;
    private LinearLayout mLlAll, mLlControlOpenClose;
    private Button btnFinish;
    private LinearLayout include;
    private Button btnRemoveArea;
    private Button btnDelayTime;
    private Button btnStartupLight;
    /**
     * Backing list shared with the adapter. refreshData clears and refills it in place. A
     * multi-device removal assigns it the result of getAfterDeleteList, which is this same list
     * edited in place.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    /**
     * Number of selected rows, kept by hand next to the adapter's choose states. It is compared
     * with devices.size() to tick select-all, and with zero to enable the bottom buttons.
     */
    private int isChooseNum = 0;
    /**
     * Whether the group-control popup is open. The control-all row toggles it, and a long press or
     * setIsInChoose(false) resets it to false.
     */
    private boolean isShow = false;
    private RelativeLayout rlControlAll;
    private ImageView imgVoiceTepControl;
    private ControlPopupWindow controlPopupWindow;
    /**
     * Device targeted by the last row tap or single-row removal. deviceQuit reads it for
     * SEND_ADD_QUIT_GROUP and for its failure handling.
     */
    private BaseControlDevice choseDevice;
    private LoadingDialog loadingDialog;
    /**
     * Set before connectDeviceDetail and cleared in both of its callbacks, so onResume never
     * starts a second connect while one is pending.
     */
    private boolean isConnectDeviceDetail = false;
    /**
     * refresh sets this to its argument and both refresh callbacks set it back to true. onResume
     * connects only while it is true, so refresh(false) holds off that connect until the refresh
     * finishes.
     */
    private boolean isBroadCastView = true;
    private Button mBtnResetMode;

    /**
     * The formatted room title is set only if the room has already been loaded. Only installers
     * and managers get the edit button that opens AreaSetActivity.
     */
    @Override
    public void initTitleBar() {
        if (currentArea != null) {
            setTitle(String.format(getString(R.string.room_title), currentArea.getAreaName()));
            setTitleLength(10);
        }
        setLeftButtonDefaultClick();
        if (UserOperation.isInstaller() || UserOperation.isManager()) {
            setRightButtonClick(R.drawable.edit_white, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward(AreaSetActivity.class);
                }
            });
        }
    }

    /**
     * Shows a title-bar badge with the number of devices in no room, for installers only. The
     * click handler fetches the list again, so the search screen gets the devices as they are at
     * click time rather than at badge time.
     */
    private void initNoRoomBtn() {
        if (isInstaller) {
            List<BaseControlDevice> noRooms = new PublicManager().GET_NO_ROOM_BLE_LIST();
            LogUtils.d("Jas", "add_quit noRoom devices.size()=" + noRooms.size());
            getTitleBar().setNoRoomBtn(String.valueOf(noRooms.size()), R.drawable.no_room_icon, R.drawable.no_room_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<BaseControlDevice> noRooms = new PublicManager().GET_NO_ROOM_BLE_LIST();
                    DeviceOperation.setSearchDevices(noRooms);
                    forward(DeviceSearchResultActivity.class);
                }
            });
        }
    }

    /**
     * Set true only in setIsInChoose(false) when UserOperation.isInstaller() holds, and never set
     * back to false in this class. Until then initNoRoomBtn does nothing.
     */
    private boolean isInstaller;

    @Override
    protected void onResume() {
        super.onResume();
        // Updates the no-room badge on every resume, since removals made on other screens change
        // its count.
        initNoRoomBtn();
        LogUtils.d("Jas", "检测gatt连接状态isConnectDeviceDetail：" + isConnectDeviceDetail + "   gatt:" + new PublicManager().GET_IS_GATT_CONNECTED());
        // Runs only when no detail connect is already pending, GATT is down and the area has
        // devices. isConnectDeviceDetail is cleared when the connect ends, so a later resume can
        // retry after a failed connect.
        if (!isConnectDeviceDetail && !new PublicManager().GET_IS_GATT_CONNECTED() && devices.size() > 0) {
            if (isBroadCastView) {
                // The flag is set before the call so that a resume arriving before either callback
                // skips the connect.
                isConnectDeviceDetail = true;
                connectDeviceDetail();
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_area);
        // Keeps the display on while this screen is alive; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView controlAllTxt = (TextView) findViewById(R.id.control_all_txt);
        allOnBtn = (Button) findViewById(R.id.control_all_on_btn);
        allOffBtn = (Button) findViewById(R.id.control_all_off_btn);
        sceneBtn = (Button) findViewById(R.id.area_scene_btn);
        addDeviceBtn = (Button) findViewById(R.id.area_add_device_btn);
        checkAll = (CheckBox) findViewById(R.id.checkbox_all);
        mLlAll = (LinearLayout) findViewById(R.id.ll_all);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        include = (LinearLayout) findViewById(R.id.ll_include);
        mLlControlOpenClose = (LinearLayout) findViewById(R.id.ll_control_openclose);
        btnRemoveArea = (Button) findViewById(R.id.btn_remove_area);
        btnDelayTime = (Button) findViewById(R.id.btn_delay_time);
        btnStartupLight = (Button) findViewById(R.id.btn_startup_light);
        rlControlAll = (RelativeLayout) findViewById(R.id.rl_controlall);
        imgVoiceTepControl = (ImageView) findViewById(R.id.img_voice_tep_control);
        // The control-all row is forced visible here regardless of its layout default.
        rlControlAll.setVisibility(View.VISIBLE);
        mBtnResetMode = (Button) findViewById(R.id.btn_reset_mode);
        controlAllTxt.setText(getString(R.string.control_area_device));

        setScrollBar(true);
        super.initView();
    }

    /**
     * Order matters. refreshData fills devices before the adapter is built over that same list.
     * Its deviceCountSet call skips adapter updates because the adapter is still null.
     * setIsInChoose(false) calls the adapter without a null check, so it must come after the
     * adapter exists. initPopwindow reads the filled list for CCT support.
     */
    @Override
    public void initData() {
        super.initData();
        refreshData();
        adapter = new DeviceAdapter(this, devices);
        recyclerView.setAdapter(adapter);
        setIsInChoose(false);
        initPopwindow();
    }

    /**
     * Builds a new popup on every call and reads CCT support from the devices present at that
     * moment. setIsClick receives true when the list is empty and false otherwise.
     */
    public void initPopwindow() {
        controlPopupWindow = new ControlPopupWindow(this, R.layout.popwindow_control, DeviceUtils.isSupportCct(devices));
        controlPopupWindow.setOutsideTouchable(false);
        controlPopupWindow.setFocusable(false);
        controlPopupWindow.setTouchable(true);
        controlPopupWindow.setIsClick(ListUtil.isEmpty(devices) ? true : false);

        controlPopupWindow.seWarmAndBrightListener(new ControlPopupWindow.OnWarmAndBrightClickListener() {
            @Override
            public void warmonClick(View v, boolean iswarm) {
                // The warm flag is inverted before sending. warm true sends sendGroupCct(false)
                // and warm false sends sendGroupCct(true). The bright flag is passed to
                // sendGroupDim unchanged.
                sendGroupCct(iswarm == true ? false : true);
            }

            @Override
            public void brightonClick(View v, boolean isbright) {
                sendGroupDim(isbright == true ? true : false);
            }
        });
    }

    /**
     * Tag 3 reloads the list from the room, then requests a BLE list refresh without the loading
     * dialog. Tag 6 sets the bare room name, not the room_title format used in initTitleBar. Tag
     * 14 closes the screen.
     */
    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            case 3:
                refreshData();
                refresh(false);
                break;
            case 6:
                if (currentArea != null) {
                    setTitle(currentArea.getAreaName());
                }
                break;
            case 14:
                finish();
                break;
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The popup toggles only outside selection mode, which is when the adapter's checkbox
        // state is off. Each opening discards the old popup and rebuilds it so its CCT support and
        // click flag match the current devices.
        rlControlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.getCheckBoxState()) {
                    if (isShow == true) {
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

        // Removes every selected row. Position -1 is passed because only the single-device path of
        // quitDeviceDialog and deviceQuit uses position.
        btnRemoveArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitDeviceDialog(-1, adapter.getChooseedDevices());
            }
        });
        // Edits delay time for the selected sensors. The first selected device gets CHOOSE(), then
        // every selected Sensor is collected and handed to ParamDelayTimeActivity through its
        // static setter. With exactly one SensorMotionDaylight, its params are queried first so
        // the screen can open with the current value. Any count other than one opens the screen at
        // once.
        btnDelayTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Sensor> sensors = new ArrayList<>();
                // This local list shadows the devices field inside this handler only.
                List<BaseControlDevice> devices = adapter.getChooseedDevices();
                if (ListUtil.isNotEmpty(devices)) {
                    devices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : devices) {
                    if (device instanceof Sensor) {
                        Sensor sensor = (Sensor) device;
                        sensors.add(sensor);
                    }
                }
                ParamDelayTimeActivity.setSensors(sensors);
                if (sensors.size() == 1) {
                    Sensor sensor = sensors.get(0);
                    if (sensor instanceof SensorMotionDaylight) {
                        SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight) sensor;
                        querySmartParam(sensorMotionDaylight.SUPPORT_SMART_PARAM_KEYS, sensorMotionDaylight);
                    }
                } else {
                    forward(ParamDelayTimeActivity.class);
                }
            }
        });
        // Gathers the selected lights for LightSettingActivity, after calling CHOOSE() on the
        // first selected device. DeviceUtils.isAllSupportCCT of the gathered lights goes in the
        // supportCct extra.
        btnStartupLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Light> lights = new ArrayList<>();
                List<BaseControlDevice> devices = adapter.getChooseedDevices();
                if (ListUtil.isNotEmpty(devices)) {
                    devices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : devices) {
                    if (device instanceof Light) {
                        Light light = (Light) device;
                        lights.add(light);
                    }
                }
                LightSettingActivity.setLights(lights);
                Intent intent = new Intent(AreaActivity.this, LightSettingActivity.class);
                intent.putExtra("supportCct", DeviceUtils.isAllSupportCCT(lights));
                startActivity(intent);
            }
        });
        // Hands the selected lights to ResetModeActivity through its static setter before
        // forwarding, so the list is already in place when that screen starts.
        mBtnResetMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Light> lights = new ArrayList<>();
                List<BaseControlDevice> devices = adapter.getChooseedDevices();
                if (ListUtil.isNotEmpty(devices)) {
                    devices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : devices) {
                    if (device instanceof Light) {
                        Light light = (Light) device;
                        lights.add(light);
                    }
                }
                ResetModeActivity.setLights(lights);
                forward(ResetModeActivity.class);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves selection mode. setIsInChoose(false) also restores the add and scene
                // buttons and closes the popup.
                setIsInChoose(false);
            }
        });
        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped first and its new state decides the branch. Unchecking
                // decrements isChooseNum once per chosen row. Checking resets the count to 0 and
                // adds one per row, so with 5 devices it ends at 5.
                checkAll.setChecked(!checkAll.isChecked());
                if (!checkAll.isChecked()) {
                    for (int i = 0; i < devices.size(); i++) {
                        if (adapter.getChooseState(i)) {
                            adapter.setChooseState(i, false);
                            isChooseNum--;
                        }
                    }
                } else {
                    isChooseNum = 0;
                    for (int i = 0; i < devices.size(); i++) {
                        adapter.setChooseState(i, true);
                        isChooseNum++;
                    }
                }
                initBottomButtonState();
                adapter.notifyDataSetChanged();
            }
        });
        // Both all-on and all-off send one group on/off to the room's group number, and a success
        // reloads the list from the room through refreshData.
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
                // When IS_INSTALLER_HAS_MANAGER is true, scenes are blocked and a notice is shown;
                // otherwise ScenesActivity opens.
                if (new PublicManager().IS_INSTALLER_HAS_MANAGER()) {
                    new CommonDialog(AreaActivity.this, R.string.tip_already_created_manager, R.string.ok).createDialog().show();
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

        // Row callbacks. Each position indexes the devices field, which is the list the adapter
        // was built over.
        adapter.setAdapterListener(new DeviceAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                choseDevice = devices.get(position);
                // The device is marked with CHOOSE() before forwarding. The bundle carries only
                // display flags, not the device.
                choseDevice.CHOOSE();
                Bundle bundle = new Bundle();
                bundle.putString("from", "device");

                // The checks run in order Panel, LightRemoteControlSpotLight, LightCurtainMotor,
                // Sensor, so a device matching several types takes the first branch. The
                // spot-light and curtain screens receive a null bundle.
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
                    forward(SensorSettingActivity.class, bundle);
                } else {
                    forward(DeviceSetActivity.class, bundle);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Only installers can enter selection mode. setIsInChoose(true) clears every
                // choice, then the pressed row is chosen and the count set to 1, so with a single
                // device select-all ends up ticked.
                if (UserOperation.isInstaller()) {
                    setIsInChoose(true);
                    adapter.setChooseState(position, true);
                    isChooseNum = 1;
                    controlPopupWindow.dismiss();
                    imgVoiceTepControl.setImageDrawable(getResources().getDrawable(R.drawable.control_down));
                    isShow = false;
                    initBottomButtonState();
                    checkAll.setChecked(isChooseNum == devices.size() ? true : false);
                }
            }

            @Override
            public void onQuitClick(View view, int position) {
                // Panels must be on the latest version before removal; otherwise the user is sent
                // to the upgrade list. The type check uses the row at position.
                if (devices.get(position) instanceof Panel) {
                    if (new PublicManager().IS_DEVICE_VERSION_LATEST(devices.get(position))) {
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
                final BaseControlDevice device = devices.get(position);
                // Non-panels and PanelDimmingModuleEight send SEND_IDENTIFY with 1, unless they
                // are SensorSomato, and a success is silent. Other panels and SensorSomato send
                // nothing and get an instruction dialog instead.
                if (!(device instanceof Panel) || device instanceof PanelDimmingModuleEight) {
                    if (!(device instanceof SensorSomato)) {
                        sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                new PublicManager().SEND_IDENTIFY(device, 1, callback);
                            }
                        }, new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                cmdFailDialog(failCode);
                            }
                        });
                        return;
                    }
                }
                int image;
                // Reached only by panels other than PanelDimmingModuleEight and by SensorSomato.
                // Panels get a DeviceUtils image and the panel prompt; the sensor gets a fixed
                // image and its own prompt.
                if (device instanceof Panel) {
                    image = DeviceUtils.getPanelImage(device);
                } else {
                    image = R.drawable.identify_sensorsomato;
                }
                int i = device instanceof Panel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                new InstructionDialog(AreaActivity.this,
                        image,
                        i,
                        R.string.ok).setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).createDialog().show();
            }

            @Override
            public void onCheckboxClick(View view, int position) {
                // Flips one row and keeps isChooseNum in step. For example, with 3 devices and 2
                // chosen, choosing the third makes the count 3 and ticks select-all.
                if (!adapter.getChooseState(position)) {
                    adapter.setChooseState(position, true);
                    adapter.notifyItemChanged(position);
                    isChooseNum++;
                } else {
                    adapter.setChooseState(position, false);
                    adapter.notifyItemChanged(position);
                    isChooseNum--;
                }
                initBottomButtonState();
                checkAll.setChecked(isChooseNum == devices.size() ? true : false);
            }

            @Override
            public void onOpenloseClick(View view, int position) {
                // A LightOnlySwitch counts as on when getOnOff() > 0, and any other light when
                // getBright() > 0. The opposite state is sent, and neither result is handled here.
                Light light = (Light) devices.get(position);
                boolean openstate;
                if (light instanceof LightOnlySwitch) {
                    if (((LightOnlySwitch) light).getOnOff() > 0) {
                        openstate = true;
                    } else {
                        openstate = false;
                    }
                } else {
                    if (light.getBright() > 0) {
                        openstate = true;
                    } else {
                        openstate = false;
                    }
                }
                new PublicManager().SEND_SINGLE_OPEN_CLOSE(openstate == true ? false : true, light, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int succode, String content, List<?> objects) {
                    }

                    @Override
                    public void onFail(int failcode, String content, List<?> objects) {
                    }
                });
            }
        });
    }

    private void initBottomButtonState() {
        // Remove needs only a non-empty selection. The other three buttons also need every
        // selected device to pass the matching DeviceUtils check.
        btnRemoveArea.setEnabled(isChooseNum != 0);
        if (isChooseNum == 0) {
            btnDelayTime.setEnabled(false);
            btnStartupLight.setEnabled(false);
            mBtnResetMode.setEnabled(false);
        } else {
            List<BaseControlDevice> devices = adapter.getChooseedDevices();
            btnDelayTime.setEnabled(DeviceUtils.isAllSupportDelayTime(devices));
            btnStartupLight.setEnabled(DeviceUtils.isAllStartUpLight(devices));
            mBtnResetMode.setEnabled(DeviceUtils.isAllResetMode(devices));
        }
    }

    /**
     * Position is used only when choosedevices is null or empty. In that case choseDevice is taken
     * from that row at confirm time, so deviceQuit sends for it. The same emptiness test picks
     * single or plural wording and the path deviceQuit takes.
     */
    private void quitDeviceDialog(int position, List<BaseControlDevice> choosedevices) {
        new CommonDialog(this,
                ListUtil.isEmpty(choosedevices) ? R.string.tip_confirm_remove_device : R.string.tip_confirm_remove_selected_devices,
                R.string.ok,
                R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

            @Override
            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                isDeviceRemoving = true;
                if (ListUtil.isEmpty(choosedevices)) {
                    choseDevice = devices.get(position);
                }
                deviceQuit(position, choosedevices);
            }
        }).createDialog().show();
    }

    private void notLatestVersionDialog() {
        // Confirming opens the upgrade list; cancel just closes the dialog.
        new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel)
                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
    }

    /**
     * The room is fetched once and reused on later calls. The list is cleared and refilled in
     * place so the adapter keeps the same object. If the room is null, the list stays empty and
     * deviceCountSet is not run, so counts and buttons keep their previous state.
     */
    private void refreshData() {

        if (currentArea == null) {
            currentArea = new PublicManager().GET_CURRENT_ROOM();
        }
        if (devices != null && devices.size() > 0) {
            devices.clear();
        }
        if (currentArea != null) {
            // REFRESH_DATA(true, 0, 0) supplies the room's devices, sorted by SKU and then name
            // before they are stored.
            devices.addAll(ListUtil.sortListBySkuAndName(currentArea.REFRESH_DATA(true, (short) 0, (short) 0)));
            deviceCountSet();
        }
        if (controlPopupWindow != null) {
            controlPopupWindow.setIsClick(ListUtil.isEmpty(devices) ? true : false);
        }
    }

    /**
     * Updates the subtitle count and the empty-state view. All on/off is enabled only when devices
     * exist, and scenes need at least one Light. The adapter is updated only once it exists, since
     * the first call comes from initData before the adapter is built.
     */
    private void deviceCountSet() {
        setTitleContent(String.format(getString(R.string.devices_count), devices.size()));

        if (devices.size() > 0) {
            allOffBtn.setEnabled(true);
            allOnBtn.setEnabled(true);
            isNoData(false);
        } else {
            allOffBtn.setEnabled(false);
            allOnBtn.setEnabled(false);
            isNoData(true, getString(R.string.no_device));
        }

        boolean isHasLight = false;
        for (BaseControlDevice device : devices) {
            if (device instanceof Light) {
                isHasLight = true;
                break;
            }
        }

        sceneBtn.setEnabled(isHasLight);

        if (adapter != null) {
            adapter.setDevices(devices);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The argument sets isBroadCastView until either callback restores it to true. The loading
     * dialog is created once and reused, and it appears only when isShow is true and GATT is
     * already connected. The negated GATT state read at the start is passed to sendCmd.
     */
    private void refresh(boolean isShow) {
        isBroadCastView = isShow;
        final boolean gattconnect = new PublicManager().GET_IS_GATT_CONNECTED();
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.tip_refresh);
        }
        if (isShow && gattconnect) {
            loadingDialog.show();
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_REFRESH_BLE_LIST(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                isBroadCastView = true;
                dismissLoading();
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                isBroadCastView = true;
                dismissLoading();
            }
        }, !gattconnect);
    }

    /**
     * Sends on/off to the whole room group. A success only reloads the list from the room and does
     * not request a BLE refresh; a failure shows the command-failure dialog.
     */
    private void allOnOrOff(final boolean isOn) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_ON_OFF(currentArea.getGpNo(), isOn, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                refreshData();
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });
    }

    /**
     * An empty or null datadevices sends SEND_ADD_QUIT_GROUP for choseDevice; otherwise the whole
     * list is removed from the room's group. The progress text follows the same test.
     * setIsInChoose(false) is called here, not in the callbacks, so selection mode ends as soon as
     * the command is handed to sendCmd.
     */
    private void deviceQuit(final int position, final List<BaseControlDevice> datadevices) {

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                if (ListUtil.isEmpty(datadevices)) {
                    new PublicManager().SEND_ADD_QUIT_GROUP(choseDevice, false, currentArea.getGpNo(), callback);
                } else {
                    new PublicManager().sendDevicesRemovedFromArea(datadevices, currentArea.getGpNo(), callback);
                }
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                LogUtils.d("Jas add_quit", "position=" + position + " devices.size=" + devices.size());
                if (ListUtil.isEmpty(datadevices)) {
                    // Single removal drops the row at position. Multi removal drops every row
                    // whose MAC matches a removed device.
                    devices.remove(position);
                } else {
                    devices = getAfterDeleteList(devices, datadevices);
                }
                controlPopupWindow.setIsClick(ListUtil.isEmpty(devices) ? true : false);
                LogUtils.d("Jas add_quit", "after devices.size=" + devices.size());
                deviceCountSet();
                // After the list update, state is reset: removal flag off, selection count 0,
                // no-room badge refreshed, and data-change tag 2 broadcast.
                sendDataChangeBroadcast(2, null);
                isDeviceRemoving = false;
                isChooseNum = 0;
                initNoRoomBtn();
                if (ListUtil.isNotEmpty(datadevices)) {
                    // The success dialog counts the devices returned in objects, not the devices
                    // requested.
                    List<BaseControlDevice> deviceList = getObjectData(objects);
                    String desc = String.format(getString(R.string.dialog_remove_devices_success), deviceList.size(), currentArea.getAreaName());
                    new CommonDialog(AreaActivity.this,
                            currentArea.getAreaName(),
                            desc,
                            R.string.ok).createDialog().show();
                }
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                isDeviceRemoving = false;
                // Code 901 is handled apart from all others. A multi removal shows a count-based
                // failure dialog. A single Panel or Sensor with returned objects opens
                // QuitFailedActivity for result 111, and any other single device gets a plain
                // failure dialog.
                if (failCode == 901) {
                    if (ListUtil.isNotEmpty(datadevices)) {
                        List<BaseControlDevice> deviceList = getObjectData(objects);
                        String desc = String.format(getString(R.string.dialog_remove_devices_fail), deviceList.size(), currentArea.getAreaName(), failCode);
                        new CommonDialog(AreaActivity.this,
                                currentArea.getAreaName(),
                                desc,
                                R.string.ok).createDialog().show();
                    } else {
                        if (choseDevice instanceof Panel || choseDevice instanceof Sensor) {
                            if (objects != null) {
                                DeviceOperation.setDelOrAddOrQuitDevice(choseDevice);
                                DeviceOperation.setDelOrQuitOrAddFailDevice(objects);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isAdd", false);
                                Intent intent = new Intent(AreaActivity.this, QuitFailedActivity.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 111);
                            } else {
                                removeFailDialog(position, failCode);
                            }
                        } else {
                            removeFailDialog(position, failCode);
                        }
                    }
                } else {
                    // Any other code shows the text from getDialogDesc, then possibly the
                    // location-services prompt.
                    new CommonDialog(AreaActivity.this, getDialogDesc(failCode), R.string.ok).createDialog().show();
                    Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(AreaActivity.this, "isshowhint", false);
                    // The location prompt appears only when location is off, the user has not
                    // opted out via "isshowhint", and count is at least 2. getDialogDesc has just
                    // raised count for code 919, so a 919 that takes count from 1 to 2 triggers
                    // it. Count is reset to 0 after the prompt is shown.
                    if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                        new CommonDialog(AreaActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                                // The no-more-hints checkbox is stored under "isshowhint". Once it
                                // is saved as true, the prompt is skipped.
                                SharedPreferencesUtils.setParam(AreaActivity.this, "isshowhint", ischeck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }
        }, ListUtil.isEmpty(datadevices) ? R.string.tip_removing_device : R.string.tip_removing_devices);
        setIsInChoose(false);
    }

    /**
     * Picks a message resource per failure code and formats the code into it. Code 919 reuses the
     * 902 text but also increments count, which drives the location prompt.
     */
    private String getDialogDesc(int failCode) {
        String s;
        switch (failCode) {
            case 902:
                s = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);

                break;
            case 903:
                s = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);

                break;
            case 910:
                s = String.format(getString(R.string.tip_cmd_not_all_device_online), failCode);

                break;
            case 908:
                s = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failCode);

                break;
            case 919:
                count++;
                s = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);

                break;
            default:
                s = String.format(getString(R.string.tip_cmd_normal_failed), failCode);

                break;
        }
        return s;
    }

    private void removeFailDialog(int position, int failcode) {

        // The failure code is formatted into the removal-failed text.
        String dialogDesc = String.format(getString(R.string.tip_remove_light_failed), failcode);

        new CommonDialog(context,
                dialogDesc,
                R.string.ok).createDialog().show();
    }

    @Override
    protected void dropRefresh() {
        // Pull-to-refresh calls refresh(true), so the loading dialog shows when GATT is connected.
        refresh(true);
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        // Every broadcast first clears the swipe spinner and loading dialog, whatever its action.
        dismissLoading();
        String action = intent.getAction();
        if (action != null && action.equals("NOTIFY")) {
            // NOTIFY updates apply only outside removal and selection. A missing shortId extra
            // reads as 0. If DeviceManager has no device for it, nothing changes. Otherwise each
            // row with that shortId is replaced by the manager's object and redrawn alone.
            if (!isDeviceRemoving && !isOnLongClick) {
                short shortId = intent.getShortExtra("shortId", (short) 0);
                BaseControlDevice newDevice = DeviceManager.getInstance().getDeviceByShortId(shortId);
                if (newDevice != null && ListUtil.isNotEmpty(devices)) {
                    for (int i = 0; i < devices.size(); i++) {
                        if (devices.get(i).getShortID() == shortId) {
                            LogUtils.d("Jas", "设备上报信息:" + newDevice.getDeviceName() +
                                    " shortId:" + shortId + "   mac:" + newDevice.getMac() + "  在线状态:" + newDevice.isOnline());
                            devices.set(i, newDevice);
                            LogUtils.d("Jas", "设备上报信息:" + newDevice.getDeviceName() +
                                    " shortId:" + shortId + "   mac:" + newDevice.getMac() + "  在线状态:" + newDevice.isOnline() + " 位置：" + i);
                            if (adapter != null) {
                                adapter.setDevices(devices);
                                adapter.notifyItemChanged(i);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {
        // Progress text is passed straight to resetPgsTxt.
        resetPgsTxt(progress);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used for QuitFailedActivity. RESULT_OK clears the removal flag
        // and reloads the list from the room.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            isDeviceRemoving = false;
            refreshData();
        }
    }

    /**
     * Either the spinner or the dialog may be inactive; each is touched only when active.
     */
    private void dismissLoading() {
        if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        if (loadingDialog != null) if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed and dropped and the popup closed before the screen goes
        // away.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (controlPopupWindow != null) {
            controlPopupWindow.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//清除屏幕常亮
        super.onDestroy();
    }

    /**
     * Entering selection mode clears select-all and every row choice, shows the selection bar and
     * bottom buttons, and hides add, scenes and the control row. It does not change isChooseNum,
     * so callers set it. Leaving shows scenes, shows add only for installers (and records
     * isInstaller), resets the popup arrow and closes the popup.
     */
    public void setIsInChoose(boolean state) {
        isOnLongClick = state;
        if (state) {
            checkAll.setChecked(false);
            for (int i = 0; i < devices.size(); i++) {
                adapter.setChooseState(i, false);
            }
            adapter.setCheckBoxState(state);
            include.setVisibility(View.VISIBLE);
            btnRemoveArea.setVisibility(View.VISIBLE);
            btnDelayTime.setVisibility(View.VISIBLE);
            btnStartupLight.setVisibility(View.VISIBLE);
            mBtnResetMode.setVisibility(View.VISIBLE);
            addDeviceBtn.setVisibility(View.GONE);
            sceneBtn.setVisibility(View.GONE);
            mLlControlOpenClose.setVisibility(View.GONE);
        } else {
            adapter.setCheckBoxState(state);
            include.setVisibility(View.GONE);
            btnRemoveArea.setVisibility(View.GONE);
            btnDelayTime.setVisibility(View.GONE);
            btnStartupLight.setVisibility(View.GONE);
            mBtnResetMode.setVisibility(View.GONE);
            addDeviceBtn.setVisibility(View.GONE);
            sceneBtn.setVisibility(View.VISIBLE);
            if (UserOperation.isInstaller()) {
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
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Casts each returned object to BaseControlDevice. A null input gives an empty list, so the
     * removal dialogs then report a count of 0.
     */
    private List<BaseControlDevice> getObjectData(List<?> objects) {
        List<BaseControlDevice> deviceList = new ArrayList<>();
        if (objects != null) {
            for (int i = 0; i < objects.size(); i++) {
                BaseControlDevice device = (BaseControlDevice) objects.get(i);
                deviceList.add(device);
            }
        }
        return deviceList;
    }

    /**
     * Steps brightness of the whole room group up or down. A success is silent; a failure shows
     * the command-failure dialog.
     */
    private void sendGroupDim(final boolean isUp) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DIM_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });
    }

    /**
     * Steps colour temperature of the whole room group. The warm button reaches this with its flag
     * inverted.
     */
    private void sendGroupCct(final boolean isUp) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_CCT_STEP_UP_DOWN(currentArea.getGpNo(), isUp, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                cmdFailDialog(failCode);
            }
        });
    }

    /**
     * 获取删除之后的设备列表
     */
    private List<BaseControlDevice> getAfterDeleteList(List<BaseControlDevice> list, List<BaseControlDevice> deleteList) {
        // Matches rows by MAC and removes them from the given list in place. After each removal i
        // steps back so the element that shifted into slot i is checked. For example, [A, B, C]
        // with [B] deleted removes B at i=1, drops i to 0, then checks C at i=1. The same list
        // object is returned.
        List<String> deleteMacs = new ArrayList<>();
        for (BaseControlDevice tmp : deleteList) {
            deleteMacs.add(tmp.getMac());
        }
        for (int i = 0; i < list.size(); i++) {
            String mac = list.get(i).getMac();
            if (deleteMacs.contains(mac)) {
                list.remove(i);
                i--;
            }
        }
        return list;
    }

    /**
     * 查询设备参数
     */
    protected void querySmartParam(final byte[] params, final SensorMotionDaylight device) {
        // Shows the querying tip while asking the sensor for the given param keys. A success reads
        // getDelayTime() from the device after the query and passes it as the "delayTime" extra; a
        // failure opens the screen without that extra.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, params, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                int delayTime = device.getDelayTime();
                Bundle bundle = new Bundle();
                bundle.putInt("delayTime", delayTime);
                forward(ParamDelayTimeActivity.class, bundle);
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                forward(ParamDelayTimeActivity.class);
            }
        }, R.string.tip_querying);
    }

    /**
     * Success or failure clears isConnectDeviceDetail so onResume can connect again later. A
     * failure is also logged.
     */
    private void connectDeviceDetail() {
        // Runs only from onResume, after isConnectDeviceDetail has been set true.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_CONNECT_DEVICE_DETAIL(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                isConnectDeviceDetail = false;
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                isConnectDeviceDetail = false;
                LogUtils.d("Jas", "DEVICE_DETAIL---" + failCode);
            }
        });
    }

    /**
     * Maps fewer codes than getDialogDesc, and code 919 raises count in the same way. Pressing OK
     * clears isConnectDeviceDetail. The location prompt follows the same rule as in deviceQuit:
     * location off, no opt-out stored, and count at least 2, with count reset after it shows.
     */
    @Deprecated
    private void showConnectFailDlg(int failCode) {
        String dialogDesc;
        if (failCode == 902) {
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
        } else if (failCode == 919) {
            count++;
            dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
        } else if (failCode == 903) {
            dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
        } else {
            dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
        }

        new CommonDialog(AreaActivity.this, dialogDesc, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                isConnectDeviceDetail = false;
            }
        }).createDialog().show();

        Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(this, "isshowhint", false);
        if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
            new CommonDialog(AreaActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                @Override
                public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                    SharedPreferencesUtils.setParam(AreaActivity.this, "isshowhint", ischeck);
                }
            }).createDialog().show();
            count = 0;
        }
    }
}
