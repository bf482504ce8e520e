/*
 * Shows the devices found by a Bluetooth search that are not yet in the current room, and lets the
 * user add, remove, identify, rename, configure or reset them. initData seeds noRoomDevices from
 * DeviceOperation's search result, sorts it with refreshDecices and starts dropRefresh, which
 * refreshes the SDK's BLE list and then merges in devices returned by SEND_FIND_FORGET_DEVICE.
 * noRoomDevices is the shared list behind the adapter: command callbacks, the NOTIFY broadcast and
 * the RSSI refresh rewrite it, then call isNoDataShow to push it to the adapter and update the
 * buttons. Commands go through the base class's sendCmd, with a RunAction making the SDK call and
 * an AppCmdCallback handling the outcome. A choose mode entered by long press, tracked by
 * isOnLongClick and isChooseNum, switches the bottom bar to batch actions on the chosen devices.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.DeviceSearchResultAdapter;
import com.ixvizo.eu.aty.name.ModifyDeviceNameActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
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

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.checkbox_all)
    CheckBox checkboxAll;
    @Bind(R.id.btn_finish)
    Button btnFinish;
    @Bind(R.id.ll_include)
    LinearLayout llInclude;
    @Bind(R.id.search_result_count_txt)
    TextView searchResultCountTxt;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerview_no_data_txt)
    TextView recyclerviewNoDataTxt;
    @Bind(R.id.search_result_add_all_btn)
    Button searchResultAddAllBtn;
    @Bind(R.id.search_result_done_btn)
    Button searchResultDoneBtn;
    @Bind(R.id.btn_delete)
    Button btndelete;
    @Bind(R.id.btn_delay_time)
    Button btndelaytime;
    @Bind(R.id.btn_startup_light)
    Button btnstartuplight;
    @Bind(R.id.btn_reset_mode)
    Button mBtResetMode;
    @Bind(R.id.rl_device)
    RelativeLayout rldevice;
    @Bind(R.id.checkbox_showstate_rssi)
    CheckBox checkboxshowstaterssi;
    @Bind(R.id.check_refresh)
    CheckBox checkrefresh;
    @Bind(R.id.search_result_add_btn)
    Button searchResultAddBtn;

    /**
     * Room returned by GET_CURRENT_ROOM in initData. Its group number decides whether a row's add
     * action joins or leaves the group, and it is the target of single-device commands.
     */
    private Room curRoom;
    /**
     * True while a single-device add or quit command is in flight. broadCastReceiveNotify skips
     * updates meanwhile, so a NOTIFY cannot replace list entries mid-command; both callbacks of
     * quitOrAddDevice reset it.
     */
    private boolean isDeviceAddingOrRemoving = false;
    private String roomName;
    private DeviceSearchResultAdapter adapter;
    private PublicManager publicManager;
    /**
     * Mirrors choose mode as set by setIsInChoose. While it is true, NOTIFY broadcasts are ignored
     * so chosen positions keep pointing at the same devices.
     */
    private boolean isOnLongClick = false;
    /**
     * Backing list for the adapter. Several methods replace this reference with the return value
     * of refreshDecices and then hand it to the adapter again, so an old reference may no longer
     * be the displayed list.
     */
    private List<BaseControlDevice> noRoomDevices = new ArrayList<>();
    /**
     * Count of chosen rows, kept in step with the adapter's choose states by the row checkbox, the
     * select-all row and long press. initBottomButtonState and the select-all checkbox both read
     * it.
     */
    private int isChooseNum = 0;
    /**
     * Created on the first dropRefresh and reused after that; closed by refreshDialogDismiss or
     * onDestroy.
     */
    private LoadingDialog refreshDialog;

    /**
     * Registered in initView for BUSINESS_CHANGE and unregistered in onDestroy.
     */
    private BusinessBroadCastReceiver businessReceiver;

    /**
     * The back button takes the same exit path as the done button: data-change broadcasts 3 then
     * 2, then finish. Re-search stops the scan first, then opens DeviceSearchActivity and closes
     * this screen.
     */
    @Override
    public void initTitleBar() {
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDataChangeBroadcast(3, null);
                sendDataChangeBroadcast(2, null);
                finish();
            }
        });

        setRightButtonClick(getString(R.string.research), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicManager.SEND_STOP_SCAN();
                forward(DeviceSearchActivity.class);
                DeviceSearchResultActivity.this.finish();
            }
        });
    }

    @Override
    public void initView() {
        // ButterKnife.bind needs the content view in place and fills the fields used everywhere
        // else in this class. The keep-screen-on flag set here is cleared in onDestroy.
        setContentView(R.layout.activity_search_result);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        businessReceiver = new BusinessBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("BUSINESS_CHANGE");
        registerReceiver(businessReceiver, intentFilter);
        setIsRefresh(true);
        setScrollBar(true);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        publicManager = new PublicManager();
        // GET_CURRENT_ROOM must return a room here, because its name is read at once for the title
        // and kept as roomName for later result dialogs.
        curRoom = publicManager.GET_CURRENT_ROOM();
        roomName = curRoom.getAreaName();

        setTitle(String.format(getString(R.string.room_title), curRoom.getAreaName()));
        // Copies the last search result into this screen's own list, so sorting and removals here
        // leave DeviceOperation's list order untouched. A null result leaves the list empty.
        if (DeviceOperation.getSearchDevice() != null) {
            noRoomDevices.addAll(DeviceOperation.getSearchDevice());
        }

        noRoomDevices = refreshDecices(noRoomDevices);

        // dropRefresh's results reach the screen through its callbacks, while the adapter below
        // starts from the sorted search result.
        dropRefresh();
        adapter = new DeviceSearchResultAdapter(this, noRoomDevices, true);
        recyclerView.setAdapter(adapter);
        // Starts outside choose mode, which shows the add-all and done buttons. isNoDataShow then
        // enables add-all only if some device is online.
        setIsInChoose(false);
        isNoDataShow();
        // The RSSI display and the visibility of the refresh checkbox follow the RSSI checkbox's
        // current state.
        adapter.setRssiState(checkboxshowstaterssi.isChecked());
        checkrefresh.setVisibility(checkboxshowstaterssi.isChecked() ? View.VISIBLE : View.GONE);
    }

    /**
     * Single handler for every listed id, routed here by ButterKnife. The chosen devices are read
     * once up front, so the delete confirmation acts on the selection as it was when the button
     * was pressed.
     */
    @OnClick({R.id.checkbox_showstate_rssi, R.id.check_refresh, R.id.btn_finish, R.id.search_result_done_btn, R.id.btn_delete, R.id.ll_all, R.id.search_result_add_btn, R.id.search_result_add_all_btn,R.id.btn_delay_time,R.id.btn_startup_light,R.id.btn_reset_mode})
    public void onViewClicked(View view) {
        final List<BaseControlDevice> devices = adapter.getChooseedDevices();
        switch (view.getId()) {
            case R.id.btn_delay_time:
                List<Sensor> sensors = new ArrayList<>();
                // CHOOSE is called on the first chosen device before the settings screen opens,
                // and only the Sensor items of the selection are passed on.
                if (ListUtil.isNotEmpty(devices)) {
                    devices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : devices) {
                    if (device instanceof Sensor) {
                        Sensor sensor = (Sensor) device;
                        sensors.add(sensor);
                    }
                }
                // The sensor list goes through a static setter before the screen starts. A single
                // SensorMotionDaylight first queries its smart parameters so the screen can open
                // with its delay time; a count of sensors other than one opens the screen
                // directly.
                ParamDelayTimeActivity.setSensors(sensors);
                if (sensors.size() == 1) {
                    Sensor sensor = sensors.get(0);
                    if (sensor instanceof SensorMotionDaylight) {
                        SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight) sensor;
                        querySmartParam(sensorMotionDaylight.SUPPORT_SMART_PARAM_KEYS,sensorMotionDaylight);
                    }
                } else {
                    forward(ParamDelayTimeActivity.class);
                }
                break;
            case R.id.btn_startup_light:
                List<Light> lights = new ArrayList<>();
                if (ListUtil.isNotEmpty(devices)) {
                    devices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : devices) {
                    if (device instanceof Light) {
                        Light light = (Light) device;
                        lights.add(light);
                    }
                }
                // As with delay time, the Light subset is stored statically before forwarding, and
                // non-light devices in the selection are dropped.
                LightSettingActivity.setLights(lights);
                forward(LightSettingActivity.class);
                break;
            case R.id.btn_reset_mode:
                List<Light> lightsTemp = new ArrayList<>();
                if (ListUtil.isNotEmpty(devices)) {
                    devices.get(0).CHOOSE();
                }
                for (BaseControlDevice device : devices) {
                    if (device instanceof Light) {
                        Light light = (Light) device;
                        lightsTemp.add(light);
                    }
                }
                // Same hand-off as start-up light, but to ResetModeActivity.
                ResetModeActivity.setLights(lightsTemp);
                forward(ResetModeActivity.class);
                break;
            case R.id.checkbox_showstate_rssi:
                // Turning RSSI display on starts the RSSI refresh, ticks the refresh checkbox and
                // disables pull-to-refresh so a pull cannot start during it. Turning it off stops
                // the scan, re-sorts and re-enables pulling.
                if (checkboxshowstaterssi.isChecked()) {
                    setCheckrefresh();
                    checkrefresh.setChecked(true);
                    swiperefreshlayout.setEnabled(false);
                } else {
                    checkrefresh.setChecked(false);
                    // Both checkboxes are unchecked before stopCheckrefresh(true) runs, so
                    // refreshDecices applies the online, SKU and MAC ordering.
                    stopCheckrefresh(true);
                    swiperefreshlayout.setEnabled(true);
                }
                adapter.setRssiState(checkboxshowstaterssi.isChecked());
                checkrefresh.setVisibility(checkboxshowstaterssi.isChecked() ? View.VISIBLE : View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.check_refresh:
                // Pausing with sort false stops the scan but leaves the last RSSI ordering on
                // screen.
                if (checkrefresh.isChecked()) {
                    setCheckrefresh();
                } else {
                    stopCheckrefresh(false);
                }
                break;
            case R.id.search_result_add_all_btn:
                // Bulk add is refused while RSSI refresh runs. The same check guards most row
                // actions in initEvent.
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    addAllDevice(null);
                }
                break;
            case R.id.search_result_add_btn:
                // This button is enabled only with at least one chosen device. An empty list would
                // make addAllDevice add every unassigned device instead.
                addAllDevice(devices);
                setIsInChoose(false);
                break;
            case R.id.search_result_done_btn:
                sendDataChangeBroadcast(3, null);
                sendDataChangeBroadcast(2, null);
                finish();
                break;
            case R.id.btn_delete:
                // Deletion needs confirmation. The left button resets the captured devices one by
                // one and then leaves choose mode.
                new CommonDialog(this, R.string.tip_confirm_delete_selected_devices, R.string.ok, R.string.cancel)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                reSetDevices(devices);
                                setIsInChoose(false);
                            }
                        })
                        .createDialog().show();
                break;
            case R.id.ll_all:
                // Tapping the row flips the select-all checkbox. Unchecking decrements isChooseNum
                // once per chosen row; checking resets the count and adds one per row, so with 5
                // devices it ends at 5.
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
                // Buttons are re-evaluated after the count changes, before the list redraws.
                initBottomButtonState();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_finish:
                setIsInChoose(false);
                break;
        }
    }

    /**
     * Add and delete need at least one chosen row. Delay time, start-up light and reset mode are
     * enabled only when the matching DeviceUtils check over the chosen devices passes; with
     * nothing chosen all three are off.
     */
    private void initBottomButtonState() {
        searchResultAddBtn.setEnabled(isChooseNum != 0);
        btndelete.setEnabled(isChooseNum != 0);
        if (isChooseNum == 0) {
            btndelaytime.setEnabled(false);
            btnstartuplight.setEnabled(false);
            mBtResetMode.setEnabled(false);
        } else {
            List<BaseControlDevice> devices = adapter.getChooseedDevices();
            btndelaytime.setEnabled(DeviceUtils.isAllSupportDelayTime(devices));
            btnstartuplight.setEnabled(DeviceUtils.isAllStartUpLight(devices));
            mBtResetMode.setEnabled(DeviceUtils.isAllResetMode(devices));
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Every row action except the checkbox and open/close is refused with a toast while RSSI
        // refresh runs, because that refresh re-sorts noRoomDevices and a position could then name
        // a different device.
        adapter.setAdapterListener(new DeviceSearchResultAdapter.OnItemClickListener() {

            @Override
            public void setOnItemLongClickListener(View view, int position) {
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    // Long press enters choose mode, which clears all choices, then chooses the
                    // pressed row. With a single device in the list, select-all is shown checked.
                    setIsInChoose(true);
                    adapter.setChooseState(position, true);
                    isChooseNum = 1;//默认选中一个
                    initBottomButtonState();
                    checkboxAll.setChecked(isChooseNum == noRoomDevices.size());
                }
            }

            @Override
            public void setOnItemClickListener(View view, int position) {
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    // CHOOSE is called on the tapped device before a detail screen opens. For
                    // version 0x10AA or higher, a source-type version query is also sent with
                    // 0xffff and no callback.
                    BaseControlDevice choseDevice = noRoomDevices.get(position);
                    choseDevice.CHOOSE();
                    if (choseDevice.getVersion()>=0x10AA)
                        publicManager.sendSourceTypeVersionQuery(choseDevice, 0xffff, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "device_search_result");
                    // The first matching type picks the screen. Panels get extra flags; the remote
                    // spotlight and curtain motor screens get no bundle; sensors and all other
                    // devices receive the from marker.
                    if (choseDevice instanceof Panel) {
                        bundle.putInt("rightimagestate", 1);
                        bundle.putBoolean("canlongclick", true);
                        bundle.putBoolean("showedit", true);
                        forward(PanelActivity.class, bundle);
                    }else if(choseDevice instanceof LightRemoteControlSpotLight){
                        forward(LightRemoteControlActivity.class,null);
                    }else if(choseDevice instanceof LightCurtainMotor){
                        forward(DooyaMotorActivity.class,null);
                    }else if(choseDevice instanceof Sensor){
                        forward(SensorSettingActivity.class,bundle);
                    }else {
                        forward(DeviceSetActivity.class, bundle);
                    }
                }
            }

            @Override
            public void setOnModifyNameListener(View view, int position) {
                //修改设备名称
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    // As with an item tap, CHOOSE comes before the rename screen, which is told it
                    // was opened from search results.
                    noRoomDevices.get(position).CHOOSE();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "device_search_result");
                    forward(ModifyDeviceNameActivity.class, bundle);
                }
            }

            @Override
            public void setOnAddClickListener(View view, int position) {
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    final BaseControlDevice device = noRoomDevices.get(position);
                    //选中面板要检测是否是最新版本
                    if (device instanceof Panel) {
                        if (publicManager.IS_DEVICE_VERSION_LATEST(device)) {
                            isDeviceAddingOrRemoving = true;
                            if (device.getRoom() != null && device.getRoom().getGpNo() == curRoom.getGpNo()) {
                                quitOrAddDevice(false, device);
                            } else {
                                quitOrAddDevice(true, device);
                            }
                        } else {
                            notLatestVersionDialog();
                        }
                    } else {
                        isDeviceAddingOrRemoving = true;
                        if (device.getRoom() != null && device.getRoom().getGpNo() == curRoom.getGpNo()) {
                            quitOrAddDevice(false, device);
                        } else {
                            quitOrAddDevice(true, device);
                        }
                    }
                }
            }

            @Override
            public void setOnIdentifyListener(View view, final int position) {
                final BaseControlDevice device = noRoomDevices.get(position);
                if (checkrefresh.isChecked()) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_LONG).show();
                } else {
                    // By operator precedence this reads as (a panel that is not a
                    // PanelDimmingModuleEight) or a SensorSomato. Those show an instruction dialog
                    // with a picture instead of a command. All others get SEND_IDENTIFY with
                    // argument 1, and only failures are reported.
                    if ((device instanceof Panel) && !(device instanceof PanelDimmingModuleEight) || (device instanceof SensorSomato)) {
                        int image = 0;
                        if (device instanceof Panel) {
                            image = DeviceUtils.getPanelImage(device);
                        } else {
                            image = R.drawable.identify_sensorsomato;
                        }
                        int descId = device instanceof Panel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                        new InstructionDialog(DeviceSearchResultActivity.this, image, descId, R.string.ok).setOnLeftClickListener
                                (new InstructionDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).createDialog().show();
                    } else {
                        sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                                publicManager.SEND_IDENTIFY(device, 1, cmdMsgCallback);
                            }
                        }, new AppCmdCallback.Callback() {
                            @Override
                            public void success(int succode, String content, List<?> objects) {
                            }

                            @Override
                            public void fail(int failcode, String content, List<?> objects) {
                                cmdFailDialog(failcode);
                            }
                        });
                    }
                }
            }

            @Override
            public void OnCheckboxClickListener(View view, int position) {
                // Toggles the row and moves isChooseNum by one. Select-all is ticked only when the
                // count equals the list size, for example 3 of 3.
                if (adapter.getChooseState(position) == false) {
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
            public void onOpenloseClick(View view, final int position) {
                // Assumes the row holds a Light. The light counts as on when a LightOnlySwitch
                // reports getOnOff above 0, or another light has brightness above 0, and the
                // opposite state is sent. Results are ignored and the row is not redrawn here.
                Light light = (Light) noRoomDevices.get(position);
                boolean openstate = false;

                if (light instanceof LightOnlySwitch) {
                    if (((LightOnlySwitch) light).getOnOff() > 0) {
                        openstate = true;
                    }
                } else {
                    if (light.getBright() > 0) {
                        openstate = true;
                    }
                }
                PublicManager publicManager = new PublicManager();
                publicManager.SEND_SINGLE_OPEN_CLOSE(openstate ? false : true, light, new IMsgCallBack() {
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

    /**
     * The left button leads to the upgrade list; cancel only closes the dialog.
     */
    private void notLatestVersionDialog() {
        new CommonDialog(this, R.string.please_upgrade_device_before_use, R.string.set,
                R.string.cancel).setOnLeftClickListener
                (new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                        forward(UpgradeListActivity.class);
                    }
                }).createDialog().show();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Groups first: each listed device takes the room of the first room-data entry with the
        // same MAC, compared ignoring case.
        List<BaseControlDevice> roomList = curRoom.REFRESH_DATA(true, (short) 0, (short) 0);//换组信息
        for (int i = 0; i < noRoomDevices.size(); i++) {
            for (int j = 0; j < roomList.size(); j++) {
                if (noRoomDevices.get(i).getMac().equalsIgnoreCase(roomList.get(j).getMac())) {
                    noRoomDevices.get(i).setRoom(roomList.get(j).getRoom());
                    break;
                }
            }
        }

        List<BaseControlDevice> bleList = publicManager.GET_BLE_LIST();
        // Then presence: a device missing from the SDK's BLE list is removed, and i-- keeps the
        // loop on the element that slid into its place. For example, removing index 2 of 5
        // rechecks the new index 2.
        for (int i = 0; i < noRoomDevices.size(); i++) {
            boolean exitst = false;
            for (int j = 0; j < bleList.size(); j++) {
                if (noRoomDevices.get(i).getMac().equalsIgnoreCase(bleList.get(j).getMac())) {
                    noRoomDevices.set(i, noRoomDevices.get(i));
                    exitst = true;
                }
            }
            if (!exitst) {
                noRoomDevices.remove(i--);
            }
        }

        // The re-sorted list is pushed to the adapter by isNoDataShow, and the pull indicator
        // stops.
        noRoomDevices = refreshDecices(noRoomDevices);
        isNoDataShow();
        stopRefresh();
    }

    private void isNoDataShow() {
        // Add-all is enabled only while at least one listed device is online. An empty list
        // disables add-all, hides the count and the RSSI checkbox, and shows the no-device text.
        if (noRoomDevices.size() > 0) {
            boolean isHasOnlineDevice = false;
            for (BaseControlDevice device : noRoomDevices) {
                if (device.isOnline()) {
                    isHasOnlineDevice = true;
                    break;
                }
            }
            if (isHasOnlineDevice == true) {
                searchResultAddAllBtn.setEnabled(true);
            } else {
                searchResultAddAllBtn.setEnabled(false);
            }
            isNoData(false);
            searchResultCountTxt.setVisibility(View.VISIBLE);
            searchResultCountTxt.setText(String.format(getString(R.string.devices_searched), noRoomDevices.size()));
            checkboxshowstaterssi.setVisibility(View.VISIBLE);
        } else {
            searchResultAddAllBtn.setEnabled(false);
            searchResultCountTxt.setVisibility(View.GONE);
            checkboxshowstaterssi.setVisibility(View.GONE);
            isNoData(true, getString(R.string.no_device));
        }
        // Guards calls that arrive before initData has created the adapter.
        if (adapter != null) {
            adapter.setDevices(noRoomDevices);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            case 4:
                refreshList();
                break;
        }
    }

    /**
     * isAdd true joins curRoom's group and false leaves it. On success the list is re-synced, and
     * either callback clears isDeviceAddingOrRemoving. The progress text depends on the direction.
     */
    private void quitOrAddDevice(final boolean isAdd, final BaseControlDevice device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                publicManager.SEND_ADD_QUIT_GROUP(device, isAdd, curRoom.getGpNo(), cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int succode, String content, List<?> objects) {
                refreshList();
                isDeviceAddingOrRemoving = false;
            }

            @Override
            public void fail(int failcode, String content, List<?> objects) {
                isDeviceAddingOrRemoving = false;
                // Code 901 for a panel or sensor with a returned list opens QuitFailedActivity
                // with request 111. The device and the failed items are passed through
                // DeviceOperation's static setters, and onActivityResult re-syncs on RESULT_OK.
                // Without a list, or for other types, a plain failure dialog is shown.
                if (failcode == 901) {
                    if ((device instanceof Panel) || (device instanceof Sensor)) {
                        DeviceOperation.setDelOrAddOrQuitDevice(device);
                        if (objects != null) {
                            DeviceOperation.setDelOrQuitOrAddFailDevice(objects);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isAdd", isAdd);
                            Intent intent = new Intent(DeviceSearchResultActivity.this, QuitFailedActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 111);
                        } else {
                            removeOrAddFailDialog(isAdd, device, failcode);
                        }
                    } else {
                        removeOrAddFailDialog(isAdd, device, failcode);
                    }
                } else {
                    String dialogDesc;
                    // Known codes choose a message, each formatted with the code. 919 reuses the
                    // 902 text and also counts toward the location prompt.
                    if (failcode == 908) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failcode);
                    } else if (failcode == 910) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_not_all_device_online), failcode);
                    } else if (failcode == 902) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode);
                    } else if (failcode == 919) {
                        count++;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failcode); //与902的显示相同
                    }else if(failcode==903){
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failcode);
                    } else {
                        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failcode);
                    }
                    new CommonDialog(DeviceSearchResultActivity.this, dialogDesc, R.string.ok).createDialog().show();
                    Boolean noShowLater = (Boolean) SharedPreferencesUtils.getParam(DeviceSearchResultActivity.this, "isshowhint", false);
                    // When location is off, the user has not ticked no-more-hints, and count has
                    // reached 2, a prompt offers the location settings. Its hint checkbox is saved
                    // under isshowhint, and count restarts at 0. For example, two 919 failures
                    // with location off show the prompt on the second.
                    if (!PhoneUtil.isOPenGPS() && !noShowLater && count >= 2) {
                        new CommonDialog(DeviceSearchResultActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialog, int which) {
                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialog, boolean ischeck) {
                                SharedPreferencesUtils.setParam(DeviceSearchResultActivity.this, "isshowhint", ischeck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }
        }, isAdd ? R.string.tip_adding_device : R.string.tip_removing_device);
    }

    /**
     * Plain dialog quoting the fail code, worded for add or for remove.
     */
    private void removeOrAddFailDialog(boolean isAdd, BaseControlDevice device, int failcode) {
        String desc;
        if (isAdd) {
            desc = String.format(getString(R.string.tip_add_light_failed), failcode);
        } else {
            desc = String.format(getString(R.string.tip_remove_light_failed), failcode);
        }
        new CommonDialog(DeviceSearchResultActivity.this, desc, R.string.ok).createDialog().show();
    }

    /**
     * 添加设备到当前分组
     *
     * @param needaddLists 为空的话就是全部添加
     */
    private void addAllDevice(final List<BaseControlDevice> needaddLists) {
        // A null or empty list adds every device without a room to the current room's group;
        // otherwise only the given devices are added. The group number is read from
        // GET_CURRENT_ROOM at send time, not from curRoom.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                if (ListUtil.isEmpty(needaddLists)) {
                    publicManager.SEND_ADD_ALL_NO_ROOM_DEVICE_TO_ROOM(publicManager.GET_CURRENT_ROOM().getGpNo(), cmdMsgCallback);
                } else {
                    publicManager.sendDevicesAddToArea(needaddLists, publicManager.GET_CURRENT_ROOM().getGpNo(), cmdMsgCallback);
                }
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int succode, String content, List<?> objects) {
                // The count of returned objects fills the message. The local list is refreshed
                // before the dialog opens, so rows show their new rooms underneath it.
                List<BaseControlDevice> deviceList = getObjectData(objects);
                String desc;
                desc = String.format(getString(R.string.dialog_add_all_devices_success), deviceList.size(), roomName);
                addAllRefreshData();
                new CommonDialog(DeviceSearchResultActivity.this, roomName, desc, R.string.ok).createDialog().show();
            }

            @Override
            public void fail(int failcode, String content, List<?> objects) {
                // 901 is handled as a partial result: the list is refreshed and the dialog reports
                // how many items came back, with the code. Other codes use the common failure
                // dialog.
                if (failcode == 901) {
                    List<BaseControlDevice> deviceList = getObjectData(objects);
                    addAllRefreshData();
                    String desc = String.format(getString(R.string.dialog_add_all_devices_fail), deviceList.size(), roomName, failcode);
                    new CommonDialog(DeviceSearchResultActivity.this, roomName, desc, R.string.ok).createDialog().show();
                } else {
                    cmdFailDialog(failcode);
                }
            }
        }, R.string.tip_adding_devices);
    }

    /**
     * Returns a new list, empty when objects is null. Every element must be a BaseControlDevice,
     * or the cast throws.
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
     * An entry is swapped for the BLE list's object only when the local copy has no room and the
     * BLE copy has one. Newly grouped devices pick up their room, while others keep their local
     * object. Unlike refreshList, nothing is removed here.
     */
    private void addAllRefreshData() {
        List<BaseControlDevice> bleList = publicManager.GET_BLE_LIST();
        for (int i = 0; i < noRoomDevices.size(); i++) {
            for (int j = 0; j < bleList.size(); j++) {
                if (noRoomDevices.get(i).getMac().equalsIgnoreCase(bleList.get(j).getMac())) {
                    if (noRoomDevices.get(i).getRoom() == null && bleList.get(j).getRoom() != null) {
                        noRoomDevices.set(i, bleList.get(j));
                    }
                }
            }
        }

        noRoomDevices = refreshDecices(noRoomDevices);
        isNoDataShow();
        stopRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    protected void dropRefresh() {
        // The loading dialog is built once and reused for later pulls.
        if (refreshDialog == null) {
            refreshDialog = LoadingDialog.createDialog(DeviceSearchResultActivity.this);
            refreshDialog.setMessage(R.string.tip_refresh);
        }
        refreshDialog.show();
        // findForgetDevice follows the BLE list refresh on success and failure alike, so a failed
        // refresh still merges forgotten devices.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                PublicManager publicManager = new PublicManager();
                publicManager.SEND_REFRESH_BLE_LIST(cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int succode, String content, List<?> objects) {
                findForgetDevice();
            }

            @Override
            public void fail(int failcode, String content, List<?> objects) {
                findForgetDevice();
            }
        }, false);
    }

    /**
     * Appends each returned device whose MAC, ignoring case, is not already listed, then re-sorts.
     * The adapter is not updated here; the list reaches the screen when refreshDialogDismiss runs,
     * for example from the BUSINESS_CHANGE receiver. On failure the dialog closes and the code is
     * shown.
     */
    private void findForgetDevice() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                publicManager.SEND_FIND_FORGET_DEVICE(cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int succode, String content, List<?> objects) {
                LogUtils.d("Nemo", "findForgetDevice()---true");
                if (objects != null) {
                    List<BaseControlDevice> forgetDevices = new ArrayList<>();
                    for (int i = 0; i < objects.size(); i++) {
                        BaseControlDevice devide = (BaseControlDevice) objects.get(i);
                        forgetDevices.add(devide);
                    }
                    for (int i = 0; i < forgetDevices.size(); i++) {
                        boolean isExist = false;
                        for (int j = 0; j < noRoomDevices.size(); j++) {
                            if (noRoomDevices.get(j).getMac().equalsIgnoreCase(forgetDevices.get(i).getMac())) {
                                isExist = true;
                            }
                        }
                        if (isExist == false) {
                            noRoomDevices.add(forgetDevices.get(i));
                        }
                    }
                }
                noRoomDevices = refreshDecices(noRoomDevices);
            }

            @Override
            public void fail(int failcode, String content, List<?> objects) {
                LogUtils.d("Nemo", "findForgetDevice()---false");
                refreshDialogDismiss();
                cmdFailDialog(failcode);
            }
        }, false);
    }

    /**
     * Stops the pull indicator, pushes noRoomDevices to the adapter through isNoDataShow, and
     * closes the loading dialog if it is showing.
     */
    private void refreshDialogDismiss() {
        stopRefresh();
        isNoDataShow();
        if (refreshDialog != null && refreshDialog.isShowing()) {
            refreshDialog.dismiss();
        }
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        String action = intent.getAction();
        // Live updates are skipped during a single-device add or remove and in choose mode. A
        // missing shortId extra reads as 0.
        if (action != null && action.equals("NOTIFY") && !isDeviceAddingOrRemoving && !isOnLongClick) {
            Short shortId = intent.getShortExtra("shortId", (short) 0);
            List<BaseControlDevice> bledevices = publicManager.GET_BLE_LIST();
            BaseControlDevice newdevice = null;

            // The loop has no break, so the last BLE device with that short ID wins.
            for (BaseControlDevice bledevice : bledevices) {
                if (bledevice.getShortID() == shortId.shortValue()) {
                    newdevice = bledevice;
                }
            }

            // Every matching row is replaced by the new object, carrying over the old isNew flag,
            // and only that row is redrawn.
            if (newdevice != null && ListUtil.isNotEmpty(noRoomDevices)) {
                for (int i = 0; i < noRoomDevices.size(); i++) {
                    if (noRoomDevices.get(i).getShortID() == shortId.shortValue()) {
                        newdevice.setNew(noRoomDevices.get(i).isNew());
                        noRoomDevices.set(i, newdevice);
                        if (adapter != null) {
                            adapter.setDevices(noRoomDevices);
                            adapter.notifyItemChanged(i);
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
        // Request 111 comes from QuitFailedActivity, opened in quitOrAddDevice; a RESULT_OK return
        // re-syncs the list.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown closes the dialog so its window does not outlive the activity, clears
        // keep-screen-on, unregisters the receiver from initView and stops any scan still running.
        // publicManager may be null if initData never ran.
        if (refreshDialog != null) {
            if (refreshDialog.isShowing()) {
                refreshDialog.dismiss();
            }
            refreshDialog = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unregisterReceiver(businessReceiver);
        if (publicManager != null)
            publicManager.SEND_STOP_SCAN();
        if (adapter != null) {
            adapter.setDevices(noRoomDevices);
            adapter.notifyDataSetChanged();
        }
        super.onDestroy();
    }

    /**
     * Switches the bottom bar between batch mode (delete, the three settings, add chosen,
     * select-all row) and normal mode (done, add all, device row). Entering clears every choose
     * state and the select-all box; isChooseNum is left to the caller. adapter is used in both
     * branches, so this must run after initData creates it.
     */
    public void setIsInChoose(boolean state) {
        isOnLongClick = state;
        if (state) {
            for (int i = 0; i < noRoomDevices.size(); i++) {
                adapter.setChooseState(i, false);
            }
            checkboxAll.setChecked(false);
            rldevice.setVisibility(View.GONE);
            adapter.setCheckBoxState(state);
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
            adapter.setCheckBoxState(state);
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

    /**
     * Resets the given devices one at a time. On full success they are removed from noRoomDevices
     * by MAC, and the selection count is cleared.
     */
    private void reSetDevices(final List<BaseControlDevice> Lists) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmd) throws Exception {
                publicManager.sendResetDevicesOneByOne(Lists, cmd);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int succode, String content, List<?> objects) {
                final List<BaseControlDevice> deviceList = getObjectData(objects);
                String desc;
                desc = String.format(getString(R.string.dialog_delete_devices_success), deviceList.size());

                noRoomDevices = getAfterDeleteList(noRoomDevices, Lists);
                isChooseNum = 0;
                noRoomDevices = refreshDecices(noRoomDevices);
                isNoDataShow();
                stopRefresh();

                new CommonDialog(DeviceSearchResultActivity.this, roomName, desc, R.string.ok).createDialog().show();
            }

            @Override
            public void fail(int failcode, String content, List<?> objects) {
                // For 901, objects is treated as the devices that failed. Lists minus those is
                // removed from noRoomDevices; getAfterDeleteList edits Lists in place to get it.
                // For example, with A, B and C chosen and B failed, A and C are removed.
                // addAllRefreshData then refreshes, and the dialog reports the failed count.
                if (failcode == 901) {
                    //返回成功
                    List<BaseControlDevice> deleteSuccessList = getAfterDeleteList(Lists, (List<BaseControlDevice>) objects);
                    noRoomDevices = getAfterDeleteList(noRoomDevices, deleteSuccessList);
                    isChooseNum = 0;
                    noRoomDevices = refreshDecices(noRoomDevices);
                    isNoDataShow();
                    stopRefresh();

                    //返回失败
                    List<BaseControlDevice> deviceList = getObjectData(objects);
                    addAllRefreshData();
                    String dialogDesc = String.format(getString(R.string.dialog_delete_devices_fail), deviceList.size(), failcode);
                    new CommonDialog(DeviceSearchResultActivity.this, roomName, dialogDesc, R.string.ok).createDialog().show();
                } else {
                    cmdFailDialog(failcode);
                }
            }
        }, R.string.tip_deleting_devices);
    }

    /**
     * With RSSI display and refresh both on, it sorts by RSSI. With RSSI on and refresh paused, it
     * keeps the current order. With RSSI off, it sorts by online state, SKU and MAC. The result
     * may be a different list object, so callers assign it back to noRoomDevices.
     */
    private List<BaseControlDevice> refreshDecices(List<BaseControlDevice> Lists) {
        if (checkboxshowstaterssi.isChecked()) {
            if (checkrefresh.isChecked()) {
                Lists = ListUtil.sortDeviceListByRssi(Lists);
            }
        } else {
            Lists = ListUtil.sortListByOnlineAndSkuAndMac(Lists);//按在线状态、SKU和MAC排序
        }
        return Lists;
    }

    private void setCheckrefresh() {
        // Each success is handled on the UI thread and throttled through the lastTime preference:
        // an update is applied only when at least 1000 ms have passed. For example, with the last
        // update at 4500, a callback at 5200 is skipped and one at 5600 is applied. A stored value
        // of -1 always applies.
        publicManager.sendRefreshDevicesRSSI(new IMsgCallBack() {
            @Override
            public void onSuccess(int succode, String content, List<?> objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long currentTime = System.currentTimeMillis();
                        Long lastTime = (Long) SharedPreferencesUtils.getParam(DeviceSearchResultActivity.this, "lastTime", (long) -1);
                        if (lastTime == -1 || currentTime - lastTime >= 1000) {
                            SharedPreferencesUtils.setParam(DeviceSearchResultActivity.this, "lastTime", currentTime);
                            List<BaseControlDevice> nowBleList = publicManager.GET_BLE_LIST();
                            // Copies the latest RSSI onto matching listed devices by MAC, keeping
                            // the list's own objects.
                            for (int i = 0; i < noRoomDevices.size(); i++) {
                                for (int j = 0; j < nowBleList.size(); j++) {
                                    if (noRoomDevices.get(i).getMac().equalsIgnoreCase(nowBleList.get(j).getMac())) {
                                        noRoomDevices.get(i).setRssi(nowBleList.get(j).getRssi());
                                    }
                                }
                            }

                            String beforeRssi = "";
                            for (int i = 0; i < noRoomDevices.size(); i++) {
                                beforeRssi = beforeRssi + noRoomDevices.get(i).getDeviceName() + noRoomDevices.get(i).getRssi() + "=====";
                            }
                            LogUtils.d("Nemo", "=====getRssi蓝牙强度前=====" + beforeRssi);

                            noRoomDevices = refreshDecices(noRoomDevices);

                            String afterRssi = "";
                            for (int i = 0; i < noRoomDevices.size(); i++) {
                                afterRssi = afterRssi + noRoomDevices.get(i).getDeviceName() + noRoomDevices.get(i).getRssi() + "=====";
                            }
                            LogUtils.d("Nemo", "=====getRssi蓝牙强度后=====" + afterRssi);
                            // The selection count is cleared, then isNoDataShow pushes the
                            // re-sorted list to the adapter.
                            isChooseNum = 0;
                            isNoDataShow();
                            stopRefresh();
                        }
                    }
                });
            }

            @Override
            public void onFail(int failcode, String content, List<?> objects) {
                // Failure only dismisses the SDK's normal dialog; the checkboxes and RSSI state
                // stay as they are.
                DialogUtil.dismissNormalDialog();
            }
        });
    }

    /**
     * Stops the scan. With sort true, refreshDecices is applied again under the current checkbox
     * states before redrawing.
     */
    private void stopCheckrefresh(boolean sort) {
        publicManager.SEND_STOP_SCAN();
        if (sort) {
            noRoomDevices = refreshDecices(noRoomDevices);
        }
        if (adapter != null) {
            adapter.setDevices(noRoomDevices);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes in place every element of list whose MAC exactly matches, case-sensitively, a MAC in
     * deleteList, and returns the same list. The i-- after a removal rechecks the shifted element:
     * for list A, B, C with deleteList B, it removes B at index 1 and then checks C at index 1.
     */
    private List<BaseControlDevice> getAfterDeleteList(List<BaseControlDevice> list, List<BaseControlDevice> deleteList) {
        List<String> deleteMacs = new ArrayList<>();
        for (BaseControlDevice baseControlDevice : deleteList) {
            deleteMacs.add(baseControlDevice.getMac());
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
     * On success, the delay time read back into device is passed to ParamDelayTimeActivity; on
     * failure, the screen opens without it.
     */
    protected void querySmartParam(final byte[] params, final SensorMotionDaylight device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                new PublicManager().querySmartDeviceParam(device, params, cmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int succode, String content, List<?> objects) {
                int delayTime = device.getDelayTime();
                Bundle bundle = new Bundle();
                bundle.putInt("delayTime", delayTime);
                forward(ParamDelayTimeActivity.class, bundle);
            }

            @Override
            public void fail(int failcode, String content, List<?> objects) {
                forward(ParamDelayTimeActivity.class);
            }
        }, R.string.tip_querying);
    }

    /**
     * Listens for BUSINESS_CHANGE. When BusinessManager reports business -1, it closes the refresh
     * dialog and redraws the list on the UI thread; other values are ignored.
     */
    public class BusinessBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("BUSINESS_CHANGE")) {
                final int business = BusinessManager.getInstance().getCurrentBusiness();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (business) {
                            case -1:
                                LogUtils.d("Nemo", "广播BUSINESS_NONE");
                                refreshDialogDismiss();
                                break;
                        }
                    }
                });
            }
        }
    }
}
