/*
 * Lists the devices found by a Bluetooth search and lets the user add each one to the current room
 * or take it out again. From here the user can also add every found device at once, reset (delete)
 * a selection, make a device identify itself, and open per-device or batch setting screens. On
 * start it copies the search results from DeviceOperation, sorts them, then refreshes the BLE list
 * and looks up forgotten devices, appending any new MACs. Commands go through sendCmd with a
 * RunAction and an AppCmdCallback; add, remove and delete results rebuild noRoomDevices, re-sort
 * it with refreshDecices and push it to the adapter through isNoDataShow. A long press enters
 * choose mode, where isChooseNum has to stay in step with the adapter's choose states because it
 * drives the bottom buttons. While RSSI refresh is on, the list is re-sorted by signal about once
 * a second and most row actions are refused.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.DeviceSearchResultAdapter;
import com.ixvizo.eu.privateSystem.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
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
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.renvinix.znlib.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchResultActivity extends BaseDeviceListActivity {

    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.search_result_count_txt)
    TextView searchResultCountTxt;
    @BindView(R.id.checkbox_showstate_rssi)
    CheckBox checkboxshowstaterssi;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.search_result_add_all_btn)
    Button searchResultAddAllBtn;
    @BindView(R.id.search_result_add_btn)
    Button searchResultAddBtn;
    @BindView(R.id.search_result_done_btn)
    Button searchResultDoneBtn;
    @BindView(R.id.recyclerview_no_data_txt)
    TextView recyclerviewNoDataTxt;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.ll_include)
    LinearLayout llInclude;
    @BindView(R.id.btn_delete)
    Button btndelete;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.rl_device)
    RelativeLayout rldevice;
    @BindView(R.id.btn_delay_time)
    Button btndelaytime;
    @BindView(R.id.btn_startup_light)
    Button btnstartuplight;
    @BindView(R.id.btn_reset_mode)
    Button mBtResetMode;
    /**
     * Shown only while the RSSI checkbox is ticked. While it is checked the list keeps re-sorting
     * by signal, so add-all and the row tap, long-press, rename, add/remove and identify handlers
     * show a toast and do nothing.
     */
    @BindView(R.id.check_refresh)
    CheckBox checkrefresh;

    private PublicManager publicManager;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired, or
     * unregisterReceiver throws on a receiver that was never registered.
     */
    private BusinessBroadCastReceiver businessReceiver;
    /**
     * 进度对话框
     */
    private LoadingDialog refreshDialog;
    /**
     * Read once in initData. Its gpNo is the group every add, quit and add-all targets, and it
     * decides whether an add/remove tap adds or quits.
     */
    private Room curRoom;
    private DeviceSearchResultAdapter adapter;
    /**
     * 正在添加或删除设备标志
     */
    private boolean isDeviceAddingOrRemoving = false;
    /**
     * True while choose mode (checkboxes and batch buttons) is shown. Like the flag above, it also
     * suspends NOTIFY row updates so chosen rows are not replaced.
     */
    private boolean isOnLongClick = false;

    /**
     * The list the adapter shows. Sorting may return a different list object, so each place that
     * reassigns it must later hand it to the adapter again through isNoDataShow, stopCheckrefresh
     * or adapter.setDevices.
     */
    private List<BaseControlDevice> noRoomDevices = new ArrayList<>();
    /**
     * Count of chosen rows, kept by hand alongside the adapter's per-row choose flags.
     * initBottomButtonState enables buttons from it, and the select-all box is ticked when it
     * equals the list size.
     */
    private int isChooseNum = 0;
    /**
     * Captured once from curRoom and reused as the title and text argument of the add-all and
     * delete result dialogs.
     */
    private String roomName;


    @Override
    public void initTitleBar() {
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both refresh broadcasts go out before finishing so the device and area lists
                // behind this screen reload with any room changes made here; the Done button does
                // the same.
                sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
                finish();
            }
        });
        setRightButtonClick(getString(R.string.research), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scanning is stopped before reopening the search screen, which starts its own
                // scan; this screen finishes so the stack keeps only one result page.
                publicManager.SEND_STOP_SCAN();
                forward(DeviceSearchActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initView() {

        setContentView(R.layout.activity_search_result);

        // The screen stays awake for the whole search session; onDestroy clears this flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        businessReceiver = new BusinessBroadCastReceiver();
        IntentFilter businessFilter = new IntentFilter();
        // BUSINESS_CHANGE is the only action this receiver reacts to; it is how a finished refresh
        // closes the loading dialog.
        businessFilter.addAction("BUSINESS_CHANGE");
        registerReceiver(businessReceiver, businessFilter);



        // Both settings are applied before super.initView so the base class can read them while
        // building the list.
        setIsRefresh(true);
        setScrollBar(true);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        publicManager = new PublicManager();
        curRoom = publicManager.GET_CURRENT_ROOM();
        roomName = curRoom.getAreaName();

        setTitle(String.format(getString(R.string.room_title), curRoom.getAreaName()));
        // The results are copied into this activity's own list, so the removals and sorting done
        // here change that copy rather than the list DeviceOperation returns. A null result simply
        // leaves the list empty.
        if (DeviceOperation.getSearchDevice() != null) {
            noRoomDevices.addAll(DeviceOperation.getSearchDevice());
        }

        //排序
        noRoomDevices = refreshDecices(noRoomDevices);

        // Starts the BLE refresh before the adapter exists. isNoDataShow checks adapter for null
        // because of this order.
        dropRefresh();

        //设备列表
        adapter = new DeviceSearchResultAdapter(this, noRoomDevices, true);
        // recyclerView, not the bound recyclerview field, receives the adapter; it is the list the
        // base class set up.
        recyclerView.setAdapter(adapter);

        //是否显示check
        setIsInChoose(false);
        //没有设备搜索到处理
        isNoDataShow();

        // The adapter's RSSI display and the refresh checkbox visibility follow the RSSI
        // checkbox's current state, so a restored checkbox state is honoured.
        adapter.setRssiState(checkboxshowstaterssi.isChecked());
        checkrefresh.setVisibility(checkboxshowstaterssi.isChecked() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.search_result_add_all_btn, R.id.search_result_add_btn,
            R.id.search_result_done_btn, R.id.checkbox_showstate_rssi, R.id.ll_all,
            R.id.btn_finish, R.id.btn_delete, R.id.btn_delay_time,R.id.btn_startup_light,
            R.id.btn_reset_mode,R.id.check_refresh})
    public void onViewClicked(View view) {
        // Read once per click, so the delete confirmation and the batch screens act on the
        // selection as it was at the moment of the click.
        List<BaseControlDevice> devices = adapter.getChooseedDevices();
        switch (view.getId()) {
            //添加所有设备按钮
            case R.id.search_result_add_all_btn:
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    // Passing null makes addAllDevice send the add-all-no-room command rather than
                    // a list-based add.
                    addAllDevice(null);
                }
                break;
            //返回房间按钮
            case R.id.search_result_done_btn:
                sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
                finish();
                break;
            //显示设备的RSSI强度
            case R.id.checkbox_showstate_rssi:
                // Turning RSSI display on starts the periodic RSSI refresh, ticks its checkbox and
                // disables pull-to-refresh. Turning it off stops the scan and re-sorts back to the
                // online/SKU/MAC order.
                if (checkboxshowstaterssi.isChecked()) {
                    setCheckrefresh();
                    checkrefresh.setChecked(true);
                    swiperefreshlayout.setEnabled(false);
                } else {
                    checkrefresh.setChecked(false);
                    stopCheckrefresh(true);
                    swiperefreshlayout.setEnabled(true);
                }
                adapter.setRssiState(checkboxshowstaterssi.isChecked());
                checkrefresh.setVisibility(checkboxshowstaterssi.isChecked() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            //是否刷新RSSI(选择内容之后定时器还在跑,不停刷新,影响选择和CHeckBox状态..)
            case R.id.check_refresh:
                if (checkrefresh.isChecked()) {
                    setCheckrefresh();
                } else {
                    // Stops the scan without re-sorting, so the current RSSI order stays frozen
                    // while the user chooses rows.
                    stopCheckrefresh(false);
                }
                break;
            //所有按钮
            case R.id.ll_all:
                // Unticking clears each chosen row and counts it down. With a count in step, it
                // reaches 0. Ticking resets the count and chooses every row. For example, 4 listed
                // devices gives isChooseNum 4.
                checkboxAll.setChecked(!checkboxAll.isChecked());
                if (!checkboxAll.isChecked()) {
                    for (int i = 0; i < noRoomDevices.size(); i++) {
                        if (adapter.getChooseState(i)) {
                            adapter.setChooseState(i, false);
                            isChooseNum--;
                        }
                    }
                } else {
                    isChooseNum = 0;
                    for (int i = 0; i < noRoomDevices.size(); i++) {
                        adapter.setChooseState(i, true);
                        isChooseNum++;
                    }
                }
                initBottomButtonState();
                adapter.notifyDataSetChanged();
                break;
            //删除设备按钮
            case R.id.btn_delete:
                // Resetting only runs after the left (OK) button; the selection captured above is
                // what gets reset, and choose mode is left at once without waiting for the result.
                CommonDialog commonDialog = new CommonDialog(this, R.string.tip_confirm_delete_selected_devices, R.string.ok, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String str, DialogInterface dialog, int position) {
                                reSetDevices(devices);
                                setIsInChoose(false);
                            }
                        });
                commonDialog.createDialog().show();
                break;
            //取消按钮
            case R.id.btn_finish:
                setIsInChoose(false);
                break;
            //延时时间
            case R.id.btn_delay_time:
                // Only the Sensor instances among the chosen devices are passed on. CHOOSE is
                // called on the first chosen device before the next screen opens.
                List<Sensor> sensors = new ArrayList<>();
                if (ListUtil.isNotEmpty(devices))
                    devices.get(0).CHOOSE();
                for (BaseControlDevice baseControlDevice : devices) {
                    if (baseControlDevice instanceof Sensor) {
                        sensors.add((Sensor) baseControlDevice);
                    }
                }
                ParamDelayTimeActivity.setSensors(sensors);
                // Exactly one SensorMotionDaylight first has its smart parameters queried, so the
                // delay screen can open with the current delay time. With zero or two or more
                // sensors, the delay screen opens directly with the list set above.
                if (sensors.size() == 1) {
                    Sensor sensor=sensors.get(0);
                    if(sensor instanceof SensorMotionDaylight){
                        SensorMotionDaylight sensorMotionDaylight=(SensorMotionDaylight) sensor;
                        querySmartParam(((SensorMotionDaylight) sensor).SUPPORT_SMART_PARAM_KEYS,sensorMotionDaylight);
                    }
                } else{
                    forward(ParamDelayTimeActivity.class);
                }

                break;
            case R.id.btn_startup_light:
                // Only Light instances among the chosen devices go to the start-up light screen;
                // the reset-mode case below gathers the same subset for its own screen.
                List<Light> lights = new ArrayList<>();
                if (ListUtil.isNotEmpty(devices))
                    devices.get(0).CHOOSE();
                for (BaseControlDevice baseControlDevice : devices) {
                    if (baseControlDevice instanceof Light) {
                        lights.add((Light) baseControlDevice);
                    }
                }
                LightSettingActivity.setLights(lights);
                forward(LightSettingActivity.class);
                break;


            case R.id.btn_reset_mode:
                List<Light> resetlights = new ArrayList<>();
                if (ListUtil.isNotEmpty(devices))
                    devices.get(0).CHOOSE();
                for (BaseControlDevice baseControlDevice : devices) {
                    if (baseControlDevice instanceof Light) {
                        resetlights.add((Light) baseControlDevice);
                    }
                }
                ResetModeActivity.setLights(resetlights);
                forward(ResetModeActivity.class);
                break;
        }
    }

    private void initBottomButtonState() {
        // With nothing chosen, every batch button is off. Otherwise add and delete are on, and
        // delay time, start-up light and reset mode are on only when DeviceUtils reports that all
        // chosen devices support them.
        searchResultAddBtn.setEnabled(isChooseNum != 0);
        btndelete.setEnabled(isChooseNum != 0);
        if (isChooseNum == 0) {
            btndelaytime.setEnabled(false);
            btnstartuplight.setEnabled(false);
            mBtResetMode.setEnabled(false);
        } else {
            List<BaseControlDevice> chooseedDevices = adapter.getChooseedDevices();
            btndelaytime.setEnabled(DeviceUtils.isAllSupportDelayTime(chooseedDevices));
            btnstartuplight.setEnabled(DeviceUtils.isAllStartUpLight(chooseedDevices));
            mBtResetMode.setEnabled(DeviceUtils.isAllResetMode(chooseedDevices));
        }
    }

    /**
     * 事件监听
     */
    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new DeviceSearchResultAdapter.OnItemClickListener() {
            //设备长点击
            @Override
            public void setOnItemLongClickListener(View view, int position) {
                // setIsInChoose(true) clears every choose flag first, so the long-pressed row is
                // chosen after it and the count is set to exactly 1. The select-all box ends up
                // ticked only when the list has a single device.
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    setIsInChoose(true);
                    adapter.setChooseState(position, true);
                    isChooseNum = 1;
                    initBottomButtonState();
                    checkboxAll.setChecked(isChooseNum == noRoomDevices.size());
                }
            }

            //设备点击
            @Override
            public void setOnItemClickListener(View view, int position) {
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    BaseControlDevice baseControlDevice = noRoomDevices.get(position);

                    // CHOOSE runs before any screen opens, so the target screen works on this
                    // device. Devices reporting version 0x10aa or higher also get a
                    // source-type/version query first; for example 0x10ab sends it and 0x10a9 does
                    // not.
                    baseControlDevice.CHOOSE();
                    if (baseControlDevice.getVersion() >= 0x10aa) {
                        publicManager.sendSourceTypeVersionQuery(baseControlDevice, 0xffff, null);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "device_search_result");
                    // The type checks run in this order, so a Panel or one of the special light
                    // types is routed before the generic branch. Inside Sensor,
                    // SensorDaylightBoYue gets its own screen and every other sensor shares
                    // SensorSettingActivity.
                    if (baseControlDevice instanceof Panel) {
                        bundle.putInt("rightimagestate", 1);
                        bundle.putBoolean("canlongclick", true);
                        bundle.putBoolean("showedit", true);
                        forward(PanelActivity.class, bundle);
                    } else if (baseControlDevice instanceof LightRemoteControlSpotLight) {
                        forward(LightRemoteControlActivity.class, null);
                    } else if (baseControlDevice instanceof LightCurtainMotor) {
                        forward(DooyaMotorActivity.class, null);
                    } else if (baseControlDevice instanceof Sensor) {
                        if (baseControlDevice instanceof SensorDaylightBoYue) {
                            forward(SensorBoYueDeviceSetActivity.class, bundle);
                        } else {
                            forward(SensorSettingActivity.class, bundle);
                        }
                    } else {
                        forward(DeviceSetActivity.class, bundle);
                    }
                }
            }

            //设备名称点击
            @Override
            public void setOnModifyNameListener(View view, int position) {
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    noRoomDevices.get(position).CHOOSE();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "device_search_result");
                    forward(ModifyDeviceNameActivity.class, bundle);
                }
            }

            //设备添加或者移除点击
            @Override
            public void setOnAddClickListener(View view, int position) {
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    BaseControlDevice baseControlDevice = noRoomDevices.get(position);
                    //面板特殊处理
                    if (baseControlDevice instanceof Panel) {
                        boolean isLatestVersion = publicManager.IS_DEVICE_VERSION_LATEST(baseControlDevice);
                        if (isLatestVersion) {
                            isDeviceAddingOrRemoving = true;
                            // The direction comes from the device's room. If its gpNo equals the
                            // current room's gpNo, the device is quit from the room; if it has no
                            // room or another room, it is added. Both branches set the busy flag
                            // first.
                            if (baseControlDevice.getRoom() != null && baseControlDevice.getRoom().getGpNo() == curRoom.getGpNo()) {
                                quitOrAddDevice(false, baseControlDevice);
                            } else {
                                quitOrAddDevice(true, baseControlDevice);
                            }
                        }  else {
                            //弹对话框提示升级设备
                            notLatestVersionDialog();
                        }
                    } else {
                        isDeviceAddingOrRemoving = true;
                        if (baseControlDevice.getRoom() != null && baseControlDevice.getRoom().getGpNo() == curRoom.getGpNo()) {
                            quitOrAddDevice(false, baseControlDevice);
                        } else {
                            quitOrAddDevice(true, baseControlDevice);
                        }
                    }
                }
            }

            //设备识别点击事件
            @Override
            public void setOnIdentifyListener(View view, int position) {
                final BaseControlDevice baseControlDevice = noRoomDevices.get(position);

                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    // Panels, except PanelDimmingModuleEight, and SensorSomato devices only get an
                    // instruction dialog, with an image and text chosen by type. Every other
                    // device is sent SEND_IDENTIFY with argument 1.
                    if ((baseControlDevice instanceof Panel && !(baseControlDevice instanceof PanelDimmingModuleEight)) || (baseControlDevice instanceof SensorSomato)) {
                        int identifyImageRes;
                        int identifyDescRes;
                        if (baseControlDevice instanceof Panel) {
                            identifyImageRes = DeviceUtils.getPanelImage(baseControlDevice);
                            identifyDescRes = R.string.panel_notify_desc;
                        } else {
                            identifyImageRes = R.drawable.identify_sensorsomato;
                            identifyDescRes = R.string.identify_somatosensor_prompt;
                        }
                        InstructionDialog instructionDialog = new InstructionDialog(DeviceSearchResultActivity.this, identifyImageRes, identifyDescRes, R.string.ok).setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String str, DialogInterface dialog, int position) {
                                dialog.dismiss();
                            }
                        });
                        instructionDialog.createDialog().show();
                    } else {
                        sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                publicManager.SEND_IDENTIFY(baseControlDevice, 1, callback);
                            }
                        }, new AppCmdCallback.Callback() {
                            @Override
                            public void success(int cmdCode, String cmdName, List<?> objs) {
                            }

                            @Override
                            public void fail(int failCode, String failName, List<?> objs) {
                                // Success needs no action; only a failure is reported, through the
                                // shared command-failure dialog.
                                cmdFailDialog(failCode);
                            }
                        });
                    }
                }

            }

            @Override
            public void OnCheckboxClickListener(View view, int position) {
                // Flips one row's flag, redraws only that row and moves the count by one. With 3
                // devices and 2 chosen, choosing the third makes 3 == 3, so select-all becomes
                // ticked.
                final boolean isChoose = adapter.getChooseState(position);
                if (!isChoose) {
                    adapter.setChooseState(position, true);
                    adapter.notifyItemChanged(position);
                    isChooseNum++;
                } else {
                    adapter.setChooseState(position, false);
                    adapter.notifyItemChanged(position);
                    isChooseNum--;
                }
                initBottomButtonState();
                checkboxAll.setChecked(isChooseNum == noRoomDevices.size());
            }

            @Override
            public void onOpenloseClick(View view, int position) {
                // The row is treated as a Light. Its current state is on when a LightOnlySwitch
                // has onOff above 0, or any other light has brightness above 0, and the opposite
                // state is sent. For example, brightness 0 sends an open command. The result
                // callbacks do nothing, so the row changes only through a later NOTIFY.
                Light baseControlDevice = (Light) noRoomDevices.get(position);
                boolean isOn;
                if (baseControlDevice instanceof LightOnlySwitch) {
                    isOn = ((LightOnlySwitch) baseControlDevice).getOnOff() > 0;
                } else {
                    isOn = baseControlDevice.getBright() > 0;
                }
                new PublicManager().SEND_SINGLE_OPEN_CLOSE(!isOn, baseControlDevice, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int cmdcode, String cmdname, List<?> objs) {
                    }

                    @Override
                    public void onFail(int cmdcode, String cmdname, List<?> objs) {
                    }
                });
            }

        });

    }

    //设备版本不是最新的提示框
    private void notLatestVersionDialog() {
        new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set, R.string.cancel).
                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String str, DialogInterface dialog, int position) {
                        // The left (Set) button takes the user to the upgrade list; Cancel just
                        // closes the dialog.
                        forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
    }

    /**
     * 刷新数据
     */
    private void refreshList() {
        //更新Mac地址相同的设备的房间号
        List<BaseControlDevice> allList = curRoom.REFRESH_DATA(true, (short) 0, (short) 0);
        // First pass: each listed device takes the room of the first entry with the same MAC,
        // ignoring case, from the current room's refreshed data. This is how a freshly added or
        // quit device shows its new room.
        for (int i = 0; i < noRoomDevices.size(); i++) {
            for (int j = 0; j < allList.size(); j++) {
                if (noRoomDevices.get(i).getMac().equalsIgnoreCase(allList.get(j).getMac())) {
                    noRoomDevices.get(i).setRoom(allList.get(j).getRoom());
                    break;
                }
            }
        }
        //更新无房间列表
        List<BaseControlDevice> list = publicManager.GET_BLE_LIST();
        // Second pass: rows whose MAC is absent from the BLE list are removed. i is stepped back
        // after each removal so the next row is not skipped. For example, with [A, B, C] and B
        // missing, B is removed at i=1, i returns to 0, and the loop then checks C at 1.
        for (int i = 0; i < noRoomDevices.size(); i++) {
            //不在蓝牙列表中的设备从列表移除
            boolean findIt = false;
            for (int j = 0; j < list.size(); j++) {
                if (noRoomDevices.get(i).getMac().equalsIgnoreCase(list.get(j).getMac())) {
                    //update
                    noRoomDevices.set(i, noRoomDevices.get(i));
                    findIt = true;
                }
            }
            if(!findIt){
                noRoomDevices.remove(i);
                i--;
            }
        }
        //排序
        noRoomDevices = refreshDecices(noRoomDevices);

        isNoDataShow();
        stopRefresh();
    }

    /**
     * 没有数据展示处理
     */
    private void isNoDataShow() {

        // Add-all is enabled only when at least one listed device is online. With an empty list,
        // the count text and RSSI checkbox are hidden and the no-device message is shown instead.
        if (noRoomDevices.size() > 0) {
            boolean isOline = false;
            for (BaseControlDevice baseControlDevice : noRoomDevices) {
                if (baseControlDevice.isOnline()) {
                    isOline = true;
                    break;
                }
            }
            if (isOline) {
                searchResultAddAllBtn.setEnabled(true);
            } else {
                searchResultAddAllBtn.setEnabled(false);
            }
            isNoData(false);
            searchResultCountTxt.setVisibility(View.VISIBLE);
            searchResultCountTxt.setText(String.format(
                    getString(R.string.devices_searched), noRoomDevices.size()));
            checkboxshowstaterssi.setVisibility(View.VISIBLE);
        } else {
            searchResultAddAllBtn.setEnabled(false);
            searchResultCountTxt.setVisibility(View.GONE);
            checkboxshowstaterssi.setVisibility(View.GONE);
            isNoData(true, getString(R.string.no_device));
        }
        // adapter can still be null during the first refresh started from initData, so the list is
        // pushed only once it exists.
        if (adapter != null) {
            adapter.setDevices(noRoomDevices);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * 数据变化时广播刷新的消息
     */
    @Override
    public void dataChangeHander(int type, Bundle bundle) {
        super.dataChangeHander(type, bundle);
        // Only DEVICE_SEARCH_RESULT_LIST_REFRESH reloads this list; every other type is left to
        // the base handler.
        if (type == BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH) {
            //刷新数据
            refreshList();
        }
    }

    /**
     * 移除或者添加灯具
     *
     * @param isAdd
     * @param baseControlDevice
     */
    private void quitOrAddDevice(final boolean isAdd, final BaseControlDevice baseControlDevice) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.SEND_ADD_QUIT_GROUP(baseControlDevice, isAdd, curRoom.getGpNo(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdName, List<?> objs) {
                // On success the rows take the new room and drop devices that left the BLE list;
                // the busy flag is cleared after that, so NOTIFY updates resume on the refreshed
                // list.
                refreshList();
                isDeviceAddingOrRemoving = false;
            }

            @Override
            public void fail(int failCode, String failName, List<?> objs) {
                isDeviceAddingOrRemoving = false;
                // Code 901 ends here through the early return, so it never reaches the GPS prompt
                // below. For a Panel or Sensor with failed devices in objs, those devices are
                // stored and QuitFailedActivity opens with request 111; any other case shows the
                // add/remove failure dialog.
                if (failCode == 901) {
                    if (baseControlDevice instanceof Panel || baseControlDevice instanceof Sensor) {
                        DeviceOperation.setDelOrAddOrQuitDevice(baseControlDevice);
                        if (objs != null) {
                            DeviceOperation.setDelOrQuitOrAddFailDevice(objs);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAdd", isAdd);
                            Intent intent = new Intent(DeviceSearchResultActivity.this, QuitFailedActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 111);
                        } else {
                            removeOrAddFailDialog(isAdd, baseControlDevice, failCode);
                        }
                    } else {
                        removeOrAddFailDialog(isAdd, baseControlDevice, failCode);
                    }
                    return;
                } else if (failCode==908){
                    // Codes 908, 910, 902, 919 and 903 each pick their own message string, and any
                    // other code gets the generic one; the code is formatted into the text in
                    // every case.
                    String quitDialog =
                            String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device),
                                    failCode);


                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            quitDialog,
                            R.string.ok).createDialog().show();

                } else if (failCode == 910) {
                    String quitDialog =
                            String.format(getString(R.string.tip_cmd_not_all_device_online),
                                    failCode);
                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            quitDialog,
                            R.string.ok).createDialog().show();
                } else if (failCode == 902) {
                    String quitDialog =
                            String.format(getString(R.string.tip_cmd_no_available_ble_devices),
                                    failCode);

                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            quitDialog,
                            R.string.ok).createDialog().show();
                } else if (failCode==919) {
                    // Only 919 failures raise count. Once it reaches 2, and the GPS prompt is
                    // allowed, the prompt below shows and count goes back to 0. For example, two
                    // 919 failures with location off show the prompt on the second.
                    count++;
                    String quitDialog =
                            String.format(getString(R.string.tip_cmd_no_available_ble_devices),
                                    failCode);

                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            quitDialog,
                            R.string.ok).createDialog().show();
                } else if (failCode==903) {
                    String quitDialog =
                            String.format(getString(R.string.tip_cmd_gatt_connection_failed),
                                    failCode);

                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            quitDialog,
                            R.string.ok).createDialog().show();
                } else {
                    String quitDialog =
                            String.format(getString(R.string.tip_cmd_normal_failed),
                                    failCode);

                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            quitDialog,
                            R.string.ok).createDialog().show();
                }
                // The prompt needs location off, the stored isshowhint preference still false, and
                // count of at least 2. The hint checkbox's value is saved back to that preference,
                // so ticking it stops later prompts.
                Boolean isShowHint = (Boolean) SharedPreferencesUtils.getParam(DeviceSearchResultActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS()&&!isShowHint&&count>=2) {
                    CommonDialog dateDialog = new CommonDialog(DeviceSearchResultActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints);
                    dateDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String str, DialogInterface dialog, int position) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String s, DialogInterface dialog, boolean isCheck) {
                            SharedPreferencesUtils.setParam(DeviceSearchResultActivity.this, "isshowhint", isCheck);
                        }
                    });
                    dateDialog.createDialog().show();
                    count=0;
                }
            }
        }, isAdd ? R.string.tip_adding_device : R.string.tip_removing_device);
    }

    /**
     * 移除或者添加失败提示框
     *
     * @param cmdCode
     */
    private void removeOrAddFailDialog(boolean isAdd, BaseControlDevice baseControlDevice, int cmdCode) {
        // Chooses the add or remove failure text by direction and formats the failure code into
        // it.
        String failDialog = isAdd ? String.format(getString(R.string.tip_add_light_failed), cmdCode) :
                String.format(getString(R.string.tip_remove_light_failed), cmdCode);
        new CommonDialog(
                this,
                failDialog,
                R.string.ok).createDialog().show();
    }

    /**
     * 添加所有的设备
     */
    private void addAllDevice(final List<BaseControlDevice> needaddLists) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // An empty or null list adds every no-room device to the current room; a non-empty
                // list adds only those devices. Both paths read gpNo from the current room at send
                // time.
                if (ListUtil.isEmpty(needaddLists))
                    publicManager.SEND_ADD_ALL_NO_ROOM_DEVICE_TO_ROOM(
                            publicManager.GET_CURRENT_ROOM().getGpNo(), callback);
                else publicManager.sendDevicesAddToArea(needaddLists, publicManager.GET_CURRENT_ROOM().getGpNo(),
                        callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdName, List<?> objs) {
                // objs holds the added devices, and its size goes into the message with the room
                // name. The list is refreshed before the dialog is shown.
                List<BaseControlDevice> devices = getObjectData(objs);
                String addAllDialog =
                        String.format(getString(R.string.dialog_add_all_devices_success),
                                devices.size(), roomName);
                addAllRefreshData();

                new CommonDialog(
                        DeviceSearchResultActivity.this,
                        roomName, addAllDialog,
                        R.string.ok).createDialog().show();
            }

            @Override
            public void fail(int failCode, String failName, List<?> objs) {
                // Code 901 is reported with the count from objs and still refreshes the list,
                // since some devices may have joined; any other code falls back to the generic
                // failure dialog.
                if (failCode == 901) {
                    List<BaseControlDevice> devices = getObjectData(objs);
                    addAllRefreshData();
                    String addAllDialog =
                            String.format(getString(R.string.dialog_add_all_devices_fail),
                                    devices.size(), roomName, failCode);
                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            roomName, addAllDialog,
                            R.string.ok).createDialog().show();
                } else cmdFailDialog(failCode);
            }
        }, R.string.tip_adding_devices);

    }

    /**
     * 获取添加全部回调数据
     *
     * @return
     */
    private List<BaseControlDevice> getObjectData(List<?> rightList) {
        // Casts every element of the callback list to BaseControlDevice. A null list gives an
        // empty list, so callers can always call size().
        List<BaseControlDevice> devices = new ArrayList<>();
        if (rightList != null) {
            for (int i = 0; i < rightList.size(); i++) {
                devices.add((BaseControlDevice) rightList.get(i));
            }
        }
        return devices;
    }

    /**
     * 添加全部后刷新数据
     */
    private void addAllRefreshData() {
        //更新无房间列表
        List<BaseControlDevice> list = publicManager.GET_BLE_LIST();
        // Only rows that had no room and whose BLE-list match by MAC now has one are replaced by
        // that BLE entry. Rows are never removed here, so added devices stay listed with their new
        // room.
        for (int i = 0; i < noRoomDevices.size(); i++) {
            for (int j = 0; j < list.size(); j++) {
                if (noRoomDevices.get(i).getMac().equalsIgnoreCase(list.get(j).getMac())) {
                    if (noRoomDevices.get(i).getRoom() == null && list.get(j).getRoom() != null) {
                        noRoomDevices.set(i, list.get(j));
                    }
                }
            }
        }

        //排序
        noRoomDevices = refreshDecices(noRoomDevices);

        isNoDataShow();
        stopRefresh();
    }

    /**
     * 重写下拉刷新
     */
    @Override
    protected void dropRefresh() {

        // The loading dialog is shown before the refresh command is sent and stays up across the
        // forgotten-device lookup.
        if (refreshDialog == null) {
            refreshDialog = LoadingDialog.createDialog(this);
            refreshDialog.setMessage(R.string.tip_refresh);
        }
        refreshDialog.show();

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_REFRESH_BLE_LIST(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdName, List<?> objs) {
                // The forgotten-device lookup runs whether the BLE list refresh succeeded or
                // failed, so both callbacks lead to the same next step.
                LogUtils.d("Milo", "刷新Ble List success,开始寻找遗忘设备");
                findForgetDevice();
            }

            @Override
            public void fail(int failCode, String failStr, List<?> objs) {
                LogUtils.d("Milo", "刷新Ble List fail,开始寻找遗忘设备");
                findForgetDevice();
            }
        }, false);

    }

    /**
     * 查找遗忘设备
     */
    private void findForgetDevice() {

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.SEND_FIND_FORGET_DEVICE(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdName, List<?> objs) {
                LogUtils.d("Milo", "findForgetDevice()---true");
                // Each returned device is appended only when no listed row has the same MAC,
                // ignoring case, and the merged list is then sorted. This success path does not
                // close the loading dialog or push the list to the adapter; refreshDialogDismiss
                // does both when the BUSINESS_CHANGE receiver sees business -1.
                if (objs != null) {
                    List<BaseControlDevice> devices = new ArrayList<>();
                    for (int i = 0; i < objs.size(); i++) {
                        devices.add((BaseControlDevice) objs.get(i));
                    }
                    //确定遗忘设备
                    for (int i = 0; i < devices.size(); i++) {
                        //避免重复添加已在列表中的设备
                        boolean isNotAdded = true;
                        for (int j = 0; j < noRoomDevices.size(); j++) {
                            if (noRoomDevices.get(j).getMac().equalsIgnoreCase(devices.get(i).getMac())) {
                                isNotAdded = false;
                            }
                        }
                        if (isNotAdded)
                            noRoomDevices.add(devices.get(i));
                    }
                }
                //排序
                noRoomDevices = refreshDecices(noRoomDevices);
            }

            @Override
            public void fail(int failCode, String failName, List<?> objs) {
                LogUtils.d("Milo", "findForgetDevice()---false");
                // On failure the dialog is closed here directly, since the list is final, and the
                // failure code is shown.
                refreshDialogDismiss();
                cmdFailDialog(failCode);
            }
        }, false);

    }

    /**
     * 刷新数据结束后，处理加载等待的dialog动画和 刷新动画
     */
    private void refreshDialogDismiss() {
        // Stops the pull-to-refresh animation, pushes the current list to the adapter, then closes
        // the loading dialog if it is showing.
        stopRefresh();
        isNoDataShow();
        if (refreshDialog != null && refreshDialog.isShowing()) {
            refreshDialog.dismiss();
        }

    }

    /**
     * 刷新设备状态
     *
     * @param intent 状态信息
     */
    @Override
    protected void broadCastReceiveNotify(Intent intent) {

        final String action = intent.getAction();
        if (action == null) return;
        // NOTIFY updates are skipped while a command is adding or removing a device or choose mode
        // is open. A missing shortId extra reads as 0.
        if (action.equals("NOTIFY") && !isDeviceAddingOrRemoving && !isOnLongClick) {
            Short shortId = intent.getShortExtra("shortId", (short) 0);
            List<BaseControlDevice> devices=publicManager.GET_BLE_LIST();
            BaseControlDevice device=null;
            // If several BLE entries share the short ID, the last one in the list wins because the
            // loop does not break.
            for (BaseControlDevice baseControlDevice:devices){
                if (baseControlDevice.getShortID() == shortId) {
                    device=baseControlDevice;
                }
            }
            if (device != null && ListUtil.isNotEmpty(noRoomDevices)) {
                for (int i = 0; i < noRoomDevices.size(); i++) {
                    if (noRoomDevices.get(i).getShortID() == shortId) {
                        // The fresh BLE object replaces the row but keeps the row's isNew flag;
                        // only changed rows are redrawn.
                        device.setNew(noRoomDevices.get(i).isNew());
                        noRoomDevices.set(i, device);
                        if (adapter != null) {
                            adapter.setDevices(noRoomDevices);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }

        }

    }

    /**
     * 刷新进度提示信息
     *
     * @param message 进度信息
     */
    @Override
    protected void broadCastReceiveProgress(String message) {
        resetPgsTxt(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 is the QuitFailedActivity opened after a 901 add/quit failure. An OK result
        // reloads rooms and membership for the list.
        if (requestCode == 111 && resultCode == RESULT_OK){
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed and the reference dropped.
        if (refreshDialog != null) {
            if (refreshDialog.isShowing()) {
                refreshDialog.dismiss();
            }
            refreshDialog = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unregisterReceiver(businessReceiver);
        if (publicManager != null) {
            // Scanning is stopped when the screen closes, whatever state the RSSI checkboxes were
            // left in.
            publicManager.SEND_STOP_SCAN();
        }

        if (adapter != null) {
            adapter.setDevices(noRoomDevices);
            adapter.notifyDataSetChanged();
        }

        super.onDestroy();
    }

    /**
     * Entering choose mode clears every row's choose flag but leaves isChooseNum alone, so callers
     * set the count themselves. Leaving it swaps the batch buttons back for add-all and Done.
     */
    public void setIsInChoose(boolean state) {
        isOnLongClick = state;
        if (isOnLongClick) {
            for (int i = 0; i < noRoomDevices.size(); i++) {
                adapter.setChooseState(i, false);
            }
            checkboxAll.setChecked(false);
            rldevice.setVisibility(View.GONE);
            adapter.setCheckBoxState(isOnLongClick);
            llInclude.setVisibility(View.VISIBLE);
            btndelete.setVisibility(View.VISIBLE);
            btndelaytime.setVisibility(View.VISIBLE);
            btnstartuplight.setVisibility(View.VISIBLE);
            mBtResetMode.setVisibility(View.VISIBLE);
            searchResultDoneBtn.setVisibility(View.GONE);
            searchResultAddBtn.setVisibility(View.VISIBLE);
            searchResultAddAllBtn.setVisibility(View.GONE);
        } else {
            rldevice.setVisibility(View.VISIBLE);
            adapter.setCheckBoxState(isOnLongClick);
            llInclude.setVisibility(View.GONE);
            btndelete.setVisibility(View.GONE);
            btndelaytime.setVisibility(View.GONE);
            btnstartuplight.setVisibility(View.GONE);
            mBtResetMode.setVisibility(View.GONE);
            searchResultDoneBtn.setVisibility(View.VISIBLE);
            searchResultAddBtn.setVisibility(View.GONE);
            searchResultAddAllBtn.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    public class BusinessBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context content, Intent intent) {
            // When the current business becomes -1, the log names it BUSINESS_NONE. The refresh
            // has then finished, so the loading dialog closes and the list is shown; the work is
            // posted to the UI thread because it touches views.
            if (intent.getAction().equalsIgnoreCase("BUSINESS_CHANGE")) {
                final int business = BusinessManager.getInstance().getCurrentBusiness();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (business == -1) {
                            LogUtils.d("Milo", "广播BUSINESS_NONE");
                            refreshDialogDismiss();
                        }
                    }
                });
            }
        }
    }

    /**
     * 删除设备
     *
     * @param Lists
     */
    private void reSetDevices(final List<BaseControlDevice> Lists) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // The selected devices are reset one at a time; objs in the callbacks holds the
                // devices reported back.
                publicManager.sendResetDevicesOneByOne(Lists, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdName, List<?> objs) {
                List<BaseControlDevice> devices = getObjectData(objs);
                String deleteDialog =
                        String.format(getString(R.string.dialog_delete_devices_success),
                                devices.size());
                // On full success every requested MAC is removed from the list, the selection
                // count resets, and the count in the dialog comes from objs.
                noRoomDevices = getAfterDeleteList(noRoomDevices, Lists);
                isChooseNum = 0;

                //排序
                noRoomDevices = refreshDecices(noRoomDevices);

                isNoDataShow();
                stopRefresh();
                new CommonDialog(
                        DeviceSearchResultActivity.this,
                        roomName, deleteDialog, R.string.ok).createDialog().show();
            }

            @Override
            public void fail(int failCode, String failName, List<?> objs) {
                if (failCode == 901) {
                    // On a partial 901 failure, the devices in objs are first dropped from the
                    // requested list, which changes that list itself. Only the remainder is
                    // removed from the screen, so the devices in objs stay listed, and their count
                    // is shown in the failure text.
                    List<BaseControlDevice> afterList = getAfterDeleteList(Lists, (List<BaseControlDevice>) objs);
                    noRoomDevices = getAfterDeleteList(noRoomDevices, afterList);
                    isChooseNum = 0;

                    //排序
                    noRoomDevices = refreshDecices(noRoomDevices);

                    isNoDataShow();
                    stopRefresh();
                    List<BaseControlDevice> devices = getObjectData(objs);
                    addAllRefreshData();
                    String failDialog =
                            String.format(
                                    getString(R.string.dialog_delete_devices_fail),
                                    devices.size(), failCode);
                    new CommonDialog(
                            DeviceSearchResultActivity.this,
                            roomName,failDialog,
                            R.string.ok).createDialog().show();
                } else cmdFailDialog(failCode);

            }
        }, R.string.tip_deleting_devices);
    }

    //排序
    private List<BaseControlDevice> refreshDecices(List<BaseControlDevice> devices) {
        //未加载完checkboxshowstaterssi会为空
        if (null == checkboxshowstaterssi) {
            // The bound checkbox is still null before ButterKnife.bind, so early calls use the
            // online/SKU/MAC order. With RSSI display on, the list is sorted by RSSI only while
            // refresh is checked and is otherwise returned unchanged, keeping its order frozen.
            devices = ListUtil.sortListByOnlineAndSkuAndMac(devices);
        } else {
            if (checkboxshowstaterssi.isChecked()) {
                devices = checkrefresh.isChecked() ? ListUtil.sortDeviceListByRssi(devices) : devices;
            } else devices = ListUtil.sortListByOnlineAndSkuAndMac(devices);
        }
        return devices;
    }

    /**
     * 刷新RSSI
     */
    private void setCheckrefresh() {

        publicManager.sendRefreshDevicesRSSI(new IMsgCallBack() {
            @Override
            public void onSuccess(int cmdcode, String cmdname, List<?> objs) {//刷新信号强度
                DeviceSearchResultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断时间差为1秒执行一次临时更新信号强度
                        long currentTime = System.currentTimeMillis();
                        // The time of the last update is kept in SharedPreferences under lastTime,
                        // with -1 meaning none yet. Callbacks at 0, 400 and 1100 ms update at 0
                        // and 1100 only, because 400 is under the 1000 ms gap.
                        Long lastTime = (Long) SharedPreferencesUtils.getParam(DeviceSearchResultActivity.this, "lastTime", (long) -1);
                        if (lastTime == -1 || (currentTime - lastTime) >= 1000) {
                            SharedPreferencesUtils.setParam(DeviceSearchResultActivity.this, "lastTime", currentTime);
                            //刷新RSSI
                            List<BaseControlDevice> devices = publicManager.GET_BLE_LIST();
                            //更新无房间列表
                            for (int i = 0; i < noRoomDevices.size(); i++) {
                                for (int j = 0; j < devices.size(); j++) {
                                    if (noRoomDevices.get(i).getMac().equalsIgnoreCase(devices.get(j).getMac())) {
                                        // Each row takes the RSSI of every BLE entry with the same
                                        // MAC, ignoring case, before the list is logged, re-sorted
                                        // and logged again.
                                        noRoomDevices.get(i).setRssi(devices.get(j).getRssi());
                                    }
                                }
                            }
                            //例遍数组里面属性
                            String beforeRssi = "";
                            for (int i = 0; i < noRoomDevices.size(); i++) {
                                beforeRssi += noRoomDevices.get(i).getDeviceName() + noRoomDevices.get(i).getRssi() + "=====";
                            }
                            LogUtils.d("Milo", "=====getRssi蓝牙强度前=====" + beforeRssi);

                            noRoomDevices = refreshDecices(noRoomDevices);

                            String afterRssi = "";
                            for (int i = 0; i < noRoomDevices.size(); i++) {
                                afterRssi += noRoomDevices.get(i).getDeviceName() + noRoomDevices.get(i).getRssi() + "=====";
                            }
                            LogUtils.d("Milo", "=====getRssi蓝牙强度后=====" + afterRssi);
                            // Each applied update sets the selection count back to 0 before the
                            // list is redrawn.
                            isChooseNum = 0;
                            isNoDataShow();
                            stopRefresh();
                        }
                    }
                });

            }

            @Override
            public void onFail(int cmdcode, String cmdname, List<?> objs) {
                // A failed RSSI refresh only closes the shared normal dialog; the list and its
                // checkboxes are left as they were.
                DialogUtil.dismissNormalDialog();
            }
        });
    }

    /**
     * 停止刷新RSSI
     */
    private void stopCheckrefresh(boolean isSort) {
        // The scan is always stopped; a re-sort happens only when isSort is true, that is when
        // RSSI display is turned off, and the adapter then gets the current list.
        publicManager.SEND_STOP_SCAN();
        //排序
        if (isSort)
            noRoomDevices = refreshDecices(noRoomDevices);
        if (adapter != null) {
            adapter.setDevices(noRoomDevices);
            adapter.notifyDataSetChanged();
        }
    }

    private List<BaseControlDevice> getAfterDeleteList(List<BaseControlDevice> oldList, List<BaseControlDevice> Lists) {
        // Removes from oldList, in place, every row whose MAC exactly matches, by List.contains,
        // one in the second list, then returns that same object. Stepping i back after a removal
        // keeps the next row from being skipped.
        List<String> macs = new ArrayList<>();
        for (BaseControlDevice baseControlDevice : Lists) {
            macs.add(baseControlDevice.getMac());
        }
        for (int i = 0; i < oldList.size(); i++) {
            if (macs.contains(oldList.get(i).getMac())) {
                oldList.remove(i);
                i--;
            }
        }
        return oldList;
    }


    /**
     * The query reads the given parameter keys from the sensor. On success the delay time read
     * back from the device is passed to the delay screen as delayTime; on failure that screen
     * opens without it.
     */
    protected void querySmartParam(final byte[] params, final SensorMotionDaylight device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, params, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdCode, String cmdName, List<?> objs) {
                int delayTime = device.getDelayTime();
                Bundle bundle=new Bundle();
                bundle.putInt("delayTime",delayTime);
                forward(ParamDelayTimeActivity.class,bundle);
            }

            @Override
            public void fail(int failCode, String failName, List<?> objs) {
                    forward(ParamDelayTimeActivity.class);
            }
        }, R.string.tip_querying);
    }
}
