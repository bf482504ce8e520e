/*
 * Lets the user pick a device in the current room to take over from the device being replaced,
 * copies the old device's scene bindings and then its settings onto the chosen one, and finally
 * offers to remove the old device. initData resolves the old device, builds the candidate list and
 * schedules queries of the old device's parameters. When Next is pressed, the scene copy runs
 * through sendCmd, and its success starts the parameter copy. The parameter copy fires every
 * command at once and lets a polling thread compare callback counters against an expected total.
 * Each stage sends broadcasts whose actions MyBroadCastReceiver handles by updating the progress
 * dialog's rows. Parameter success leads to the delete-old-device dialog, which leaves the group,
 * resets or deletes the device, and then closes the screens. State shared across these callbacks
 * includes oldDevice, choosedDevices, failType and the isReplace flag that keeps the polling
 * thread alive.
 */
package com.ixvizo.eu.aty;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.DeviceSearchResultAdapter;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.entity.paramEntity;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightBleDimmingModule;
import com.ixvizo.sdk.device.LightBleDimmingModuleSCR;
import com.ixvizo.sdk.device.LightCommercialMin1;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightOnlySwitch;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.device.SensorDaylightCO2;
import com.ixvizo.sdk.device.SensorDaylightPM25;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.device.SensorMotionDaylightMicrowave;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.BroadCastManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.SensorEvent;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.renvinix.znlib.common.ActivityStackControlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint rule suppressed here flags switch statements over R.id values, which onViewClicked
 * uses.
 */
@SuppressLint("NonConstantResourceId")
public class ChooseReplaceDeviceActivity extends BaseDeviceListActivity {

    /**
     * Candidate replacement devices. Every re-sort assigns its result back to this field, and that
     * list is then handed to the adapter with setDevices so the adapter and this field hold the
     * same order.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    private DeviceSearchResultAdapter adapter;
    /**
     * Room whose devices are listed. It is filled lazily from PublicManager wherever it is still
     * null, and its room id is the filter key in initDevicesList.
     */
    private Room curRoom;
    private PublicManager publicManager;
    private MyBroadCastReceiver receiver;
    /**
     * Device being replaced. initData re-fetches it from DeviceManager by the MAC of
     * DeviceUtils.getCurrentReplaceDevice. Its scenes, settings and SKU drive filtering and
     * copying, and it is the device deleted at the end.
     */
    private BaseControlDevice oldDevice;
    /**
     * Progress dialog rebuilt on every showReplaceDeviceDialog call. The view fields below point
     * into its layout and stay null until it has been shown once, yet MyBroadCastReceiver
     * dereferences them on every action it handles.
     */
    private AlertDialog replaceDialog;
    private TextView mTvReplaceScene;
    private TextView mTvReplaceParam;
    private ImageView mIvReplaceScene;
    private ImageView mIvReplaceParam;
    private ProgressBar mProgressReplaceScene;
    private ProgressBar mProgressReplaceParam;
    private Button mBtnReplaceScene;
    private Button mBtnReplaceParam;
    private AlertDialog deleteDialog;
    /**
     * Snapshot of the adapter's selection taken when Next is pressed. Only index 0 is used, as the
     * new device for both the scene copy and the parameter copy, including retries from the dialog
     * buttons.
     */
    private List<BaseControlDevice> choosedDevices = new ArrayList<>();
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.checkbox_showstate_rssi)
    CheckBox mCheckboxShowStateRssi;
    private boolean isShowDialog=false;
    /**
     * Boolean extra read from the result of the REQUEST_SYNC_FAIL activity. True makes
     * onActivityResult press the retry button of the stage recorded in failType.
     */
    public static final String KEY_RETRY = "retry";
    private static final int REQUEST_SYNC_FAIL = 1011;
    /**
     * failType takes one of these two values. The scene and parameter failure paths each set it
     * before broadcasting failure, so the last stage to fail decides which retry runs.
     */
    private static final int FAIL_TYPE_SCENE =1 ;
    private static final int FAIL_TYPE_PARAM =2 ;
    private int failType;
    /**
     * Set true when the parameter copy starts, and read by its polling thread as the loop
     * condition. The Cancel button and onDestroy clear it, which ends polling at the next
     * two-second tick without any callback being reported.
     */
    private boolean isReplace;
    @Override
    public void initTitleBar(){
        // Back sends the same two data-change tags as refreshDeviceListPage, but only finishes
        // this activity instead of calling finishProgram.
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDataChangeBroadcast(3, null);
                sendDataChangeBroadcast(2, null);
                finish();
            }
        });
        // curRoom may still be null if the title bar is set up before initData. It must be
        // non-null here because its area name is formatted into the title.
        if (curRoom == null) {
            curRoom = publicManager.GET_CURRENT_ROOM();
        }
        setTitleContent(String.format(getString(R.string.room_title), curRoom.getAreaName()));
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind so the @Bind fields mBtnNext and
        // mCheckboxShowStateRssi resolve. The keep-screen-on flag added here is cleared again in
        // onDestroy.
        setContentView(R.layout.activity_choose_replacedevice);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        setIsRefresh(false);
        setScrollBar(true);
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // The stored replace device is used only for its MAC. The DeviceManager instance with that
        // MAC becomes oldDevice, and querySmartParam later refreshes that same instance with
        // updateBleListItem.
        BaseControlDevice temp = DeviceUtils.getCurrentReplaceDevice();
        oldDevice = DeviceManager.getInstance().getDeviceByMac(temp.getMac());
        publicManager = new PublicManager();
        curRoom = publicManager.GET_CURRENT_ROOM();
        // The adapter wraps the devices list before it is filled. initDevicesList then sorts the
        // list and pushes the result in through isNoDataShow.
        adapter = new DeviceSearchResultAdapter(this, devices,false);
        recyclerView.setAdapter(adapter);
        initDevicesList();
        // Rows show checkboxes. Selection is kept single by OnCheckboxClickListener, and the RSSI
        // column follows the checkbox's initial state.
        adapter.setCheckBoxState(true);
        adapter.setRssiState(mCheckboxShowStateRssi.isChecked());
        adapter.notifyDataSetChanged();
        registerReceiver();
        // Next stays disabled until a row is selected, because the click handler only proceeds
        // when the adapter reports a non-empty selection.
        mBtnNext.setEnabled(false);
        // Queries the old device's stored parameters before any copy starts. The work is deferred
        // to an idle handler, so it runs after the screen has finished setting up.
        querySmartParam(oldDevice);
    }

    @Override
    protected void onDestroy() {
        // Clearing isReplace here stops a running parameter-poll thread. Without that, the thread
        // would keep sleeping and checking counters after the activity is gone.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unRegisterReceiver();
        isReplace=false;
        super.onDestroy();
    }

    @OnClick({R.id.btn_next,R.id.checkbox_showstate_rssi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next: {
                // Takes a fresh copy of the selection. The retry buttons in the dialog reuse this
                // field, so they act on the same device even if the list changes later.
                choosedDevices = adapter.getChooseedDevices();
                if (!ListUtil.isEmpty(choosedDevices)) {
                    BaseControlDevice chooseDevice = choosedDevices.get(0);
                    // The dialog must be shown before the start broadcast, because the receiver
                    // writes to view fields that only exist once showReplaceDeviceDialog has
                    // inflated them.
                    showReplaceDeviceDialog();
                    BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_start"));
                    // Scene copy first. onReplaceDeviceScene reports onSuccess(-1) when the old
                    // device has no scenes, so this path also falls through to the parameter copy
                    // in that case.
                    sendCmd(new RunAction() {
                                @Override
                                public void run(CmdMsgCallback callback) throws Exception {
                                    onReplaceDeviceScene(chooseDevice, callback);
                                }
                            },
                            new AppCmdCallback.Callback() {
                                @Override
                                public void success(int successCode, String content, List<?> objects) {
                                    BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_start"));
                                    try {
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    onReplaceDeviceParam(new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int succode, String content, List<?> objects) {
                                            BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_success"));
                                        }

                                        @Override
                                        public void onFail(int failcode, String content, List<?> objects) {
                                            failType=FAIL_TYPE_PARAM;
                                            // Code 901 with a non-null list opens the
                                            // failed-device screen for result. The fail broadcast
                                            // is still sent, so the dialog shows its retry button
                                            // whether or not that screen is opened.
                                            if (failcode==901&&objects!=null){
                                                showFailDevice(objects);
                                            }
                                            BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_fail"));
                                        }
                                    });
                                }

                                @Override
                                public void fail(int failCode, String content, List<?> objects) {
                                    LogUtils.d("Jas", "替换场景失败");
                                    failType=FAIL_TYPE_SCENE;
                                    // Same handling as a parameter failure, but failType records
                                    // the scene stage so a retry from the failed-device screen
                                    // re-presses the scene button.
                                    if (failCode==901&&objects!=null){
                                        showFailDevice(objects);
                                    }
                                    BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_fail"));
                                }
                            }
                            , false);
                }
            }
            break;
            case R.id.checkbox_showstate_rssi: {

                // Switching the RSSI mode clears every selection, because the list is about to be
                // re-sorted and row positions will change.
                for (int i = 0; i < devices.size(); i++) {
                    adapter.setChooseState(i, false);
                }
                // Checked starts the periodic RSSI refresh in setCheckRefresh. Unchecked stops the
                // scan and re-sorts by online state, SKU and MAC.
                if (mCheckboxShowStateRssi.isChecked() == true) {
                    setCheckRefresh();
                } else {
                    stopCheckRefresh(true);
                }
                adapter.setRssiState(mCheckboxShowStateRssi.isChecked());
                adapter.notifyDataSetChanged();
            }
            break;
            default:
                break;

        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Only the identify, checkbox and open/close callbacks do anything on this screen; the
        // other callbacks are empty.
        adapter.setAdapterListener(new DeviceSearchResultAdapter.OnItemClickListener() {
            @Override
            public void setOnItemLongClickListener(View view, final int position) {

            }

            @Override
            public void setOnItemClickListener(View view, int position) {

            }

            @Override
            public void setOnModifyNameListener(View view, int position) {

            }

            @Override
            public void setOnAddClickListener(View view, int position) {

            }

            @Override
            public void setOnIdentifyListener(View view, int position) {
                final BaseControlDevice device = devices.get(position);
                // Panels other than PanelDimmingModuleEight, and SensorSomato devices, get an
                // on-screen instruction dialog instead of a command. Every other device receives
                // SEND_IDENTIFY with argument 1.
                if ((device instanceof Panel && !(device instanceof PanelDimmingModuleEight)) || device instanceof SensorSomato) {
                    int image = R.drawable.identify_sensorsomato;
                    if (device instanceof Panel) {
                        // Panels replace the default sensor image with their own image from
                        // DeviceUtils. The string resource is then chosen by the same Panel test.
                        image = DeviceUtils.getPanelImage(device);
                    }
                    int i = device instanceof Panel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                    new InstructionDialog(ChooseReplaceDeviceActivity.this, image, i, R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    dialogInterface.dismiss();
                                }
                            }).createDialog().show();
                } else {
                    sendCmd(new RunAction() {
                                @Override
                                public void run(CmdMsgCallback callback) throws Exception {
                                    publicManager.SEND_IDENTIFY(device, 1, callback);
                                }
                            },
                            new AppCmdCallback.Callback() {
                                @Override
                                public void success(int successCode, String content, List<?> objects) {
                                }

                                @Override
                                public void fail(int failCode, String content, List<?> objects) {
                                    // Only failures are reported; a successful identify leaves the
                                    // screen unchanged.
                                    cmdFailDialog(failCode);
                                }
                            });
                }
            }

            @Override
            public void OnCheckboxClickListener(View view, int position) {
                // Selection is refused while RSSI mode is on, because each RSSI refresh re-sorts
                // the list and moves rows.
                if (mCheckboxShowStateRssi.isChecked() == true) {
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_SHORT).show();
                } else {
                    //必须判断设备是否在线
                    if (devices.get(position).isOnline()) {
                        // Single-select toggle: read the row's state, clear every row, then set
                        // the inverse. Example: tapping the already-selected row 2 leaves nothing
                        // selected, so Next is disabled again.
                        boolean state = adapter.getChooseState(position);
                        for (int i = 0; i < devices.size(); i++) {
                                adapter.setChooseState(i, false);
                        }
                        adapter.setChooseState(position, !state);
                        adapter.notifyDataSetChanged();
                        mBtnNext.setEnabled(ListUtil.isNotEmpty(adapter.getChooseedDevices()));
                    }
                }
            }

            @Override
            public void onOpenloseClick(View view, int position) {
                // Assumes the row holds a Light. Any other device type would throw
                // ClassCastException at this cast.
                Light light = (Light) devices.get(position);
                boolean openState;
                // The current state comes from getOnOff for switch-only lights and from brightness
                // for all others. The opposite state is then sent, and both callbacks are empty,
                // so the screen shows no result.
                if (light instanceof LightOnlySwitch) {
                    openState = ((LightOnlySwitch) light).getOnOff() > 0;
                } else {
                    openState = light.getBright() > 0;
                }
                publicManager.SEND_SINGLE_OPEN_CLOSE(!openState, light, new IMsgCallBack() {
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

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        // Tag 4 rebuilds the candidate list from DeviceManager. Other tags are left to the
        // superclass.
        if (tag == 4) {
            initDevicesList();
        }
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals("NOTIFY")) {
            // A missing shortId extra becomes 0. That value is looked up like any other id, and
            // nothing is updated if DeviceManager has no device for it.
            short shortId = intent.getShortExtra("shortId", (short)0);
            BaseControlDevice newDevice = DeviceManager.getInstance().getDeviceByShortId(shortId);
            if (null != newDevice && ListUtil.isNotEmpty(devices)) {
                for (int i = 0; i < devices.size(); i++) {
                    // Every row with the reported shortId is replaced by DeviceManager's current
                    // instance, so later online checks and MAC reads use the fresh object.
                    if (devices.get(i).getShortID() == shortId) {
                        LogUtils.d("Jas","替换设备上报信息:" + newDevice.getDeviceName() + " shortId:" + shortId + "   mac:" + newDevice.getMac() + "  在线状态:" + newDevice.isOnline());
                        devices.set(i, newDevice);
                        LogUtils.d("Jas","替换设备上报信息:" + newDevice.getDeviceName() + " shortId:" + shortId + "   mac:" + newDevice.getMac() + "  在线状态:" + newDevice.isOnline()+" 位置："+i);
                        if (adapter != null) {
                            LogUtils.d("Jas","刷新设备替换设备列表");
                            // The row's chosen flag is read before setDevices and written back
                            // after, so a status report does not drop the user's selection. Only
                            // that one item is then redrawn.
                            boolean isChoose = adapter.getChooseState(i);
                            adapter.setDevices(devices);
                            adapter.setChooseState(i,isChoose);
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

    /**
     * Pull-to-refresh is turned off in initView, and this hook is left empty.
     */
    @Override
    protected void dropRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 111 reloads the candidates only when the launched screen returns RESULT_OK.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                initDevicesList();
            }
        } else if (requestCode == REQUEST_SYNC_FAIL) {
            if (data != null) {
                boolean retry = data.getBooleanExtra(KEY_RETRY, false);
                // 重試
                if (retry) {
                    // The retry buttons exist because reaching the failed-device screen required
                    // the replace dialog to be open. performClick runs their listeners exactly as
                    // a tap would.
                    if (failType== FAIL_TYPE_SCENE) {
                        mBtnReplaceScene.performClick();
                    }else if (failType==FAIL_TYPE_PARAM){
                        mBtnReplaceParam.performClick();
                    }
                }
            }
        }
    }

    private void initDevicesList() {
        // Builds the candidates: BLE devices in the current room whose merged class and SKU equal
        // the old device's, excluding the old device by MAC and keeping only devices
        // DeviceUtils.isPureDevice accepts.
        if (curRoom == null) {
            curRoom = new PublicManager().GET_CURRENT_ROOM();
        }
        devices.clear();
        List<BaseControlDevice> temp = new ArrayList<>();
        List<BaseControlDevice> bleList = DeviceManager.getInstance().getBleList(true);
        // With no room or an empty BLE list, temp stays empty and the screen falls through to the
        // no-data state.
        if (curRoom != null && ListUtil.isNotEmpty(bleList)) {
            for (BaseControlDevice device : bleList) {
                // Devices with no room are skipped, and room ids are compared with equals.
                if (device.getRoom() != null && device.getRoom().getRoomId().equals(curRoom.getRoomId())){
                    temp.add(device);
                }
            }
        }

        for (BaseControlDevice device : temp) {
            String oldSku = SKUUtil.mergeClassSku(oldDevice.getProductClass(),oldDevice.getProductSku());
            String newSku = SKUUtil.mergeClassSku(device.getProductClass(),device.getProductSku());
            // Example: a room with three lights of the old device's SKU, one of them the old
            // device, yields two candidates, provided both pass isPureDevice.
            if ((newSku.equals(oldSku))&&!oldDevice.getMac().equals(device.getMac())&&DeviceUtils.isPureDevice(device)) {
                devices.add(device);
            }
        }

        // The sort depends on the RSSI checkbox. isNoDataShow pushes the sorted list into the
        // adapter, and stopRefresh ends the base list's refresh indicator.
        devices = refreshDevices(devices);
        isNoDataShow();
        stopRefresh();
    }

    /**
     * 设置非空的时候的显示信息
     */
    private void isNoDataShow() {
        // The RSSI toggle is hidden when there is nothing to sort. The adapter receives the list
        // in both branches, so an empty result clears old rows.
        if (ListUtil.isNotEmpty(devices)) {
            isNoData(false);
            mCheckboxShowStateRssi.setVisibility(View.VISIBLE);
        } else {
            mCheckboxShowStateRssi.setVisibility(View.GONE);
            isNoData(true, getString(R.string.no_device_content));
        }

        if (adapter != null) {
            adapter.setDevices(devices);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 刷新设备列表
     *
     * @param Lists
     */
    private List<BaseControlDevice> refreshDevices(List<BaseControlDevice> Lists) {
        // Checked mode orders by online state and RSSI; otherwise by online state, SKU and MAC.
        // Callers always store the returned list back into devices.
        return mCheckboxShowStateRssi.isChecked() ? ListUtil.sortDeviceListByOnlineAndRssi(Lists) : ListUtil.sortListByOnlineAndSkuAndMac(Lists);
    }

    private void setCheckRefresh() {

        // Each success posts UI work, which is throttled by a "lastTime" timestamp kept in
        // SharedPreferences, so the timestamp also persists across screens and launches.
        publicManager.sendRefreshDevicesRSSI(new IMsgCallBack() {
            @Override
            public void onSuccess(int succode, String content, List<?> objects) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                        long currentTime = System.currentTimeMillis();
                        Long lastTime = (long) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "lastTime", -1L);
                        // Throttle: -1 means never run. Example: a stored time of 10000 lets a
                        // success at 11500 through only if 11500 minus 10000 is at least 2000, so
                        // this one is skipped and one at 12100 is applied.
                        if (lastTime == -1 || currentTime - lastTime >= 2 * 1000) {
                            SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "lastTime", currentTime);
                            List<BaseControlDevice> nowBleList = publicManager.GET_BLE_LIST();
                            for (int i = 0; i < devices.size(); i++) {
                                for (int j = 0; j < nowBleList.size(); j++) {
                                    // RSSI values are copied onto the listed device objects by
                                    // case-insensitive MAC match against the latest BLE list.
                                    // Devices missing from that list keep their previous value.
                                    if (devices.get(i).getMac().equalsIgnoreCase(nowBleList.get(j).getMac())) {
                                        devices.get(i).setRssi(nowBleList.get(j).getRssi());
                                    }
                                }
                            }

                            String before = "";
                            for (int i = 0; i < devices.size(); i++) {
                                before += devices.get(i).getDeviceName() + "    " + devices.get(i).getRssi() + "           ";
                            }
                            LogUtils.d("Jas", "=====getRssi蓝牙强度前=====" + before);


                            // Re-sort after the RSSI update so stronger signals move up, then
                            // redisplay through isNoDataShow.
                            devices = refreshDevices(devices);

                            String after = "";
                            for (int i = 0; i < devices.size(); i++) {
                                after += devices.get(i).getDeviceName() + devices.get(i).getRssi() + "=====";
                            }

                            LogUtils.d("Jas", "=====getRssi蓝牙强度后=====" + after);
                            isNoDataShow();

                            stopRefresh();
                        }
                    }
                });
            }

            @Override
            public void onFail(int failcode, String content, List<?> objects) {
                // On failure only the shared loading dialog is dismissed, and the list keeps its
                // previous order and values.
                DialogUtil.dismissNormalDialog();
            }
        });
    }

    private void stopCheckRefresh(boolean refreshDevice) {
        // Stops the scan started for RSSI refresh. The list is re-sorted only when asked, but the
        // adapter is notified in both cases.
        publicManager.SEND_STOP_SCAN();
        if (refreshDevice) {
            devices = refreshDevices(devices);
            adapter.setDevices(devices);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The receiver listens for exactly the five progress actions that the replace flow
        // broadcasts, and it is unregistered in onDestroy.
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("replace_scene_start");
        intentFilter.addAction("replace_scene_fail");
        intentFilter.addAction("replace_param_start");
        intentFilter.addAction("replace_param_fail");
        intentFilter.addAction("replace_param_success");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 反注册广播
     */

    private void unRegisterReceiver() {
        // Unregisters only if registerReceiver ran, since initData is what creates the receiver.
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    /**
     * 更换设备的弹窗
     */
    private void showReplaceDeviceDialog() {
        // A new dialog and view set is built on every call, and the fields are re-pointed at it.
        // Both cancel paths are off, so the Cancel button is the way out.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_replacedevice, null, false);
        replaceDialog = new AlertDialog.Builder(this).setView(layout).create();
        replaceDialog.setCanceledOnTouchOutside(false);
        replaceDialog.setCancelable(false);
        mTvReplaceScene = layout.findViewById(R.id.tv_relace_scene);
        mTvReplaceScene = layout.findViewById(R.id.tv_relace_scene);
        mTvReplaceParam = layout.findViewById(R.id.tv_relace_param);
        mIvReplaceScene = layout.findViewById(R.id.iv_relace_scene);
        mIvReplaceParam = layout.findViewById(R.id.iv_relace_param);
        mBtnReplaceScene = layout.findViewById(R.id.btn_replace_scene);
        mBtnReplaceParam = layout.findViewById(R.id.btn_replace_param);
        mProgressReplaceScene = layout.findViewById(R.id.progress_relace_scene);
        mProgressReplaceParam = layout.findViewById(R.id.progress_relace_param);
        Button mBtnCancel = layout.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling clears isReplace, so a pending parameter poll stops without
                // reporting. Commands already sent are not recalled here.
                isReplace=false;
                replaceDialog.dismiss();
            }
        });
        mBtnReplaceScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scene retry repeats the Next flow's scene step with the same first chosen
                // device. On success it skips the 3000 ms pause that the Next path uses before the
                // parameter step.
                if (!ListUtil.isEmpty(choosedDevices)) {
                    final BaseControlDevice chooseDevice = choosedDevices.get(0);
                    BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_start"));
                    sendCmd(new RunAction() {
                                @Override
                                public void run(CmdMsgCallback callback) throws Exception {
                                    onReplaceDeviceScene(chooseDevice, callback);
                                }
                            },
                            new AppCmdCallback.Callback() {
                                @Override
                                public void success(int successCode, String content, List<?> objects) {

                                    // A successful scene retry moves on to parameter sync
                                    // through the param retry button.
                                    mBtnReplaceParam.performClick();
                                }

                                @Override
                                public void fail(int failCode, String content, List<?> objects) {
                                    LogUtils.d("Jas", "场景同步重试失败");
                                    failType=FAIL_TYPE_SCENE;
                                    if (failCode==901&&objects!=null){
                                        showFailDevice(objects);
                                    }
                                    BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_fail"));
                                }
                            }
                            , false);
                }
            }
        });

        mBtnReplaceParam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parameter retry runs onReplaceDeviceParam immediately with no delay and reports
                // through the same broadcasts as the first attempt.
                if (!ListUtil.isEmpty(choosedDevices)) {
                    BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_start"));
                    onReplaceDeviceParam(new IMsgCallBack() {
                        @Override
                        public void onSuccess(int succode, String content, List<?> objects) {
                            BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_success"));
                        }

                        @Override
                        public void onFail(int failcode, String content, List<?> objects) {
                            failType=FAIL_TYPE_PARAM;
                            if (failcode==901&&objects!=null){
                                showFailDevice(objects);
                            }

                            BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_fail"));
                        }
                    });
                }
            }
        });
        replaceDialog.show();
    }

    private void showFailDevice( List<?> devices) {
        // Hands the current device and the list of failed devices to DeviceOperation's setters,
        // then opens QuitFailedActivity for result. The same extras are sent for scene and
        // parameter failures; failType is what tells them apart on return.
        DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
        DeviceOperation.setDelOrQuitOrAddFailDevice(devices);
        Intent intent = new Intent(this, QuitFailedActivity.class);
        intent.putExtra("typeString", "replace_scene");
        intent.putExtra("nameString", String.valueOf(getText(R.string.sync_scene_config_failed)));
        startActivityForResult(intent, REQUEST_SYNC_FAIL);
    }

    /**
     * 删除旧设备的弹窗
     */
    private void showDeleteOldDeviceDialog() {
        // Shows the old device's name, MAC and icon, and asks whether to remove it. Neither back
        // nor an outside touch closes this dialog.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_deletedevice, null, false);
        deleteDialog = new AlertDialog.Builder(this).setView(layout).create();
        deleteDialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelable(false);
        Button mBtnLeft = layout.findViewById(R.id.btn_left);
        Button mBtnRight = layout.findViewById(R.id.btn_right);
        TextView mTvDeviceName = layout.findViewById(R.id.tv_devicename);
        TextView mTvDeviceMac = layout.findViewById(R.id.tv_devicemac);
        ImageView mIvDevice = layout.findViewById(R.id.iv_device);
        mTvDeviceName.setText(oldDevice.getDeviceName());
        mTvDeviceMac.setText(oldDevice.getMac());
        // The light-off image is the fallback. PanelEuScene, Sensor and Light take their own
        // on-state image from getImage(true), checked in that order, and any other panel keeps the
        // fallback.
        int icon = R.drawable.device_light_off;
        if (oldDevice instanceof PanelEuScene) {
            icon = ((PanelEuScene) oldDevice).getImage(true);
        } else if (oldDevice instanceof Sensor) {
            icon = ((Sensor) oldDevice).getImage(true);
        } else if (oldDevice instanceof Light) {
            icon = ((Light) oldDevice).getImage(true);
        }
        mIvDevice.setImageDrawable(getResources().getDrawable(icon));

        mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the old device goes through onDeleteOldDevice. The other button keeps
                // it, refreshes the list pages and closes the screens.
                if (oldDevice != null) {
                    deleteDialog.dismiss();
                    onDeleteOldDevice(oldDevice);
                }
            }
        });
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                refreshDeviceListPage();
            }
        });
        deleteDialog.show();
    }

    /**
     * 将老设备参与的场景同步到新设备
     *
     * @param newDevice
     * @param callBack
     */
    private void onReplaceDeviceScene(final BaseControlDevice newDevice, final IMsgCallBack callBack) {
        // Copies every scene the old device takes part in to newDevice, one panel button at a
        // time. It reports onSuccess(-1) when there is nothing to copy, onFail(-1) when scenes
        // exist but no matching button is found, and otherwise relays the last copyIftttNew
        // result.
        LogUtils.d("Jas", "scene同步");
        final List<BaseControlDevice> actionDevices = new ArrayList<>();
        final List<com.ixvizo.sdk.model.Button> buttonList = new ArrayList<>();
        List<DeviceIfttt> deviceIfttts = new ArrayList<>();//老设备所有按钮参与的场景
        // Gathers, from the current room, cloned lights as scene action targets and the buttons of
        // every panel as the set of scene triggers.
        List<BaseControlDevice> roomDevices = publicManager.GET_CURRENT_ROOM().getDevices(BaseControlDevice.class);
        for (int i = 0; i < roomDevices.size(); i++) {
            try {
                // setSwitchState(1) is applied to the object returned by clone(). A device whose
                // clone throws CloneNotSupportedException is left out of both lists.
                BaseControlDevice device = (BaseControlDevice) roomDevices.get(i).clone();
                device.setSwitchState(1);
                if (device instanceof Light) {
                    actionDevices.add(device);
                } else if (device instanceof Panel) {
                    Panel panel = (Panel) device;
                    buttonList.addAll(panel.getButtons());
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        if (buttonList != null && buttonList.size() > 0) {
            for (com.ixvizo.sdk.model.Button button : buttonList) {
                LogUtils.d("Jas button:", "" + button.getName() + " gpNo:" + button.getGpNo() + " content:" + button.getContent() + " msgType:" + button.getMsgType());
            }
        }
        // Scene rows are looked up per button for a panel, and by the group number of the first
        // sensor event for a sensor. A sensor with no events would fail on get(0).
        if (oldDevice instanceof Panel) {
            Panel panel = (Panel) oldDevice;
            for (com.ixvizo.sdk.model.Button button : panel.getButtons()) {
                List<DeviceIfttt> temp = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
                if (ListUtil.isNotEmpty(temp)) {
                    deviceIfttts.addAll(temp);
                }
            }
        } else if (oldDevice instanceof Sensor) {
            Sensor sensor = (Sensor) oldDevice;
            deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttBySensorGpNo(((SensorEvent) sensor.getSensorEvents().get(0)).getGpNo());
        } else {
            // For other devices, rows with rule instance id 0 are dropped.
            deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByDevice(oldDevice);
            if (deviceIfttts != null) {
                for (int i = 0; i < deviceIfttts.size(); i++) {
                    if (deviceIfttts.get(i).getRuleInstID() == 0) {
                        // remove(i--) steps the index back, so the element shifted into slot i is
                        // still checked. Example: ids [0,0,5] leave [5].
                        deviceIfttts.remove(i--);
                    }
                }
            }
        }


        if (ListUtil.isEmpty(deviceIfttts)) {
            LogUtils.d("Jas", "没有场景，直接去设置参数");
            // No scenes is treated as success, so the caller moves on to the parameter copy.
            callBack.onSuccess(-1, null, null);
            return;
        }
        final List<com.ixvizo.sdk.model.Button> buttons = new ArrayList<>();
        for (DeviceIfttt deviceIfttt : deviceIfttts) {
            int gpNo = deviceIfttt.getGpNo();
            int content = deviceIfttt.getContent();
            int msgType = deviceIfttt.getMsgType();
            LogUtils.d("Jas button 筛选button:", " gpNo:" + gpNo + " content:" + content + " msgType:" + msgType);
            for (com.ixvizo.sdk.model.Button button : buttonList) {
                // A room button is kept when its group number, content and message type all equal
                // a scene row's. contains() stops a button matched by several rows from being
                // copied twice.
                if (button.getGpNo() == gpNo && button.getContent() == content && button.getMsgType() == msgType && !buttons.contains(button)) {
                    buttons.add(button);
                }
            }
        }
        if (ListUtil.isEmpty(buttons)) {
            LogUtils.d("Jas", "需要替换场景，但是buttons对象为空 错误");
            callBack.onFail(-1, null, null);
            return;
        }
        // One-element arrays let the anonymous callback and its nextDevice method advance the
        // shared index and current button.
        final int[] num = {0};
        final com.ixvizo.sdk.model.Button[] button = {buttons.get(num[0])};
        // Each button is prepared the same way before copying: SET_SCENE, then PublicManager is
        // given the button's trigger actions against the cloned lights and the motion sensors
        // sorted by SKU and name, then the button's edit devices.
        button[0].SET_SCENE();
        List<BaseControlDevice> sensorList = ListUtil.sortListBySkuAndName(DaylightUtil.obtainCanMotionSensor());
        LogUtils.d("Jas", "更新ifttt actions size:" + actionDevices.size());
        publicManager.getButtonTriggerActionIfttts(button[0], actionDevices, sensorList);
        publicManager.getButtonEditDevices(button[0], actionDevices);
        List<DeviceIfttt> deviceIftttsInButton = DataBaseUtil.getBaseControlDeviceIftttByButton(button[0]);
        int olruleInstID = 0;
        // Takes the rule instance id of the first row in this button belonging to the old device's
        // shortId. It stays 0 if none matches.
        for (int i = 0; i < deviceIftttsInButton.size(); i++) {
            DeviceIfttt curDeviceIfttt = deviceIftttsInButton.get(i);
            if (curDeviceIfttt.getDeviceShortId() == oldDevice.getShortID()) {
                olruleInstID = curDeviceIfttt.getRuleInstID();
                break;
            }
        }
        // Panels always pass -1, overriding any id found above.
        if (oldDevice instanceof Panel) {
            olruleInstID = -1;
        }
        newDevice.copyIftttNew(oldDevice, olruleInstID, new IMsgCallBack() {
            @Override
            public void onSuccess(int succode, String content, List<?> objects) {
                // Advances while buttons remain. Example: with three buttons, successes at index 0
                // and 1 call nextDevice, and the success at index 2 (not less than 2) reports
                // completion.
                if (num[0] < buttons.size() - 1) {
                    nextDevice();
                } else {
                    callBack.onSuccess(succode, content, objects);
                }
            }

            private void nextDevice() {
                LogUtils.d("Jas", "设备替换 nextDevice");
                num[0]++;
                button[0] = buttons.get(num[0]);
                button[0].SET_SCENE();
                List<BaseControlDevice> sensorList = ListUtil.sortListBySkuAndName(DaylightUtil.obtainCanMotionSensor());
                publicManager.getButtonTriggerActionIfttts(button[0], actionDevices, sensorList);
                publicManager.getButtonEditDevices(button[0], actionDevices);
                List<DeviceIfttt> deviceIfttts1 = DataBaseUtil.getBaseControlDeviceIftttByButton(button[0]);
                int olruleInstID = 0;
                for (int i = 0; i < deviceIfttts1.size(); i++) {
                    DeviceIfttt curDeviceIfttt = deviceIfttts1.get(i);
                    if (curDeviceIfttt.getDeviceShortId() == oldDevice.getShortID()) {
                        olruleInstID = curDeviceIfttt.getRuleInstID();
                        LogUtils.d("Jas", "老的olruleInstID：" + olruleInstID);
                        break;
                    }
                }
                if (oldDevice instanceof Panel) {
                    olruleInstID = -1;
                }
                // Passing this reuses the same callback, so the chain continues with the same
                // index and button arrays until the last button or the first failure.
                newDevice.copyIftttNew(oldDevice, olruleInstID, this);
            }

            @Override
            public void onFail(int failcode, String content, List<?> objects) {
                // The first failure ends the chain; buttons after it are not attempted.
                callBack.onFail(failcode, content, objects);

            }
        });

    }

    /**
     * Sends every setting the old device supports to the first chosen device without waiting
     * between commands. num counts the expected outcomes, each callback bumps the success or fail
     * counter, and a polling thread reports once the two counters add up to num. Example: a light
     * with start-up and fade settings expects 1 + 2 = 3.
     */
    private void onReplaceDeviceParam(final IMsgCallBack callBack) {
        isReplace=true;
        LogUtils.d("Jas", "param同步");
        // newDevice is cast below to the old device's class for each feature. That relies on the
        // candidate filter having matched the class and SKU.
        final BaseControlDevice newDevice = choosedDevices.get(0);
        int num = 0;
        final int[] successCallbackNum = {0};
        final int[] failCallbackNum = {0};

        //启动亮度
        if (DeviceUtils.hasAutoStartSetting(oldDevice)) {
            num += 1;
            // The start-up type, brightness and colour temperature are read from the old light.
            // The three spotlight-only values stay 0 unless the old device is a
            // LightRemoteControlSpotLight.
            int startup = ((Light) oldDevice).getStartUpType(), startUpBright = ((Light) oldDevice).getStartUpBright(), startUpCct = ((Light) oldDevice).getStartUpCct();
            int startShowState = 0, startAngelHorizontal = 0, startAngelVertical = 0;
            Light light = (Light) oldDevice;
            if (light instanceof LightRemoteControlSpotLight) {
                LightRemoteControlSpotLight lightRemoteControlSpotLight = ((LightRemoteControlSpotLight) light);
                startShowState = lightRemoteControlSpotLight.getStartUpShowstate();
                startAngelHorizontal = lightRemoteControlSpotLight.getStartUpAngelhorizontal();
                startAngelVertical = lightRemoteControlSpotLight.getStartUpAngelvertical();
            }
            //同步
            LogUtils.d("Jas", "param同步 自启动亮度     startup" + "：" + startup + "   startUpBright：" + startUpBright + "  startUpCct:" + startUpCct + " showState:" + startShowState + " angelHorizontal:" + startAngelHorizontal + " angelVertical:" + startAngelVertical);
            final int finalStartup = startup;
            final int finalStartUpBright = startUpBright;
            final int finalStartUpCct = startUpCct;
            final int finalShowState = startShowState;
            final int finalAngelHorizontal = startAngelHorizontal;
            final int finalAngelVertical = startAngelVertical;
            sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            publicManager.sendStartUpStateForLight((Light) newDevice, finalStartup, finalStartUpBright, finalStartUpCct,
                                    (finalShowState), finalAngelHorizontal, finalAngelVertical, callback);
                        }
                    },
                    new AppCmdCallback.Callback() {
                        @Override
                        public void success(int successCode, String content, List<?> objects) {
                            successCallbackNum[0]++;
                        }

                        @Override
                        public void fail(int failCode, String content, List<?> objects) {
                            LogUtils.d("Jas", "param同步 自启动亮度  fail");
                            failCallbackNum[0]++;

                        }
                    });
        }

        //渐变
        if (DeviceUtils.hasGradualChange(oldDevice)) {
            // The fade setting counts as two outcomes, the on/off switch and the fade time. That
            // is why its failure path adds 2 and its success path always adds a second count.
            num += 2;
            boolean fade_isopen = ((Light) oldDevice).isFadeEnable();
            int fade_time = ((Light) oldDevice).getFadeChangeTime();
            LogUtils.d("Jas", "param同步 渐变开关  " + fade_isopen + "  渐变时间：" + fade_time);
            sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback callback) throws Exception {
                            //延迟3秒后再发送渐变开关
                            try {
                                LogUtils.d("Jas", "delay 3000ms send gradual");
                                // The fade switch is sent only after a 3000 ms pause inside the
                                // command's run, holding up that command for the whole pause.
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                LogUtils.d("Jas", "delay send gradual interrupted");
                            }
                            LogUtils.d("Jas", "start send gradual");
                            publicManager.sendGradualChangeEnable(newDevice, fade_isopen, callback);
                        }
                    },
                    new AppCmdCallback.Callback() {
                        @Override
                        public void success(int successCode, String content, List<?> objects) {
                            LogUtils.d("Jas", "param同步 渐变时间  " + fade_time);
                            successCallbackNum[0]++;
                            //同步渐变时间
                            if (fade_time == 0) {
                                successCallbackNum[0]++;
                            } else {
                                publicManager.sendGradualChangeTime(newDevice, fade_time, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int succode, String content, List<?> objects) {
                                        successCallbackNum[0]++;
                                    }

                                    @Override
                                    public void onFail(int failcode, String content, List<?> objects) {
                                        LogUtils.d("Jas", "param同步 渐变时间 fail ");
                                        failCallbackNum[0]++;
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(int failCode, String content, List<?> objects) {
                            LogUtils.d("Jas", "param同步 渐变开关 fail " + failCode);
                            failCallbackNum[0] = failCallbackNum[0] + 2;

                        }
                    });
        }

        //PM
        if (DeviceUtils.hasSensorPm(oldDevice)) {
            // The CO2 sensor expects four outcomes sent as a chain: temperature/humidity, lux,
            // CO2, VOC. A failure at any link adds every outstanding count. Example: a lux failure
            // after one success adds 3, so 1 + 3 = 4.
            if (oldDevice instanceof SensorDaylightCO2) {
                num += 4;
                SensorDaylightCO2 sensorDaylightCO2 = (SensorDaylightCO2) oldDevice;
                final int HumiReportRule = sensorDaylightCO2.getTempHumiReportRule();
                final int luxReportRule = sensorDaylightCO2.getLuxReportRule();
                final int co2ReportRule = sensorDaylightCO2.getCo2ReportRule();
                final int vocReportRule = sensorDaylightCO2.getVocReportRule();
                LogUtils.d("Jas", "param同步 温湿度上报  " + HumiReportRule);
                final SensorDaylightCO2 newsensorDaylightCO2 = (SensorDaylightCO2) newDevice;
                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                newsensorDaylightCO2.sendTempHumiReportRules(HumiReportRule, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;
                                LogUtils.d("Jas", "param同步 照度上报  " + luxReportRule);
                                newsensorDaylightCO2.sendLuxReportRules(luxReportRule, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int succode, String content, List<?> objects) {
                                        successCallbackNum[0]++;
                                        // The message logs the lux rule value while the CO2 rule
                                        // is the one being sent.
                                        LogUtils.d("Jas", "param同步 co2上报  " + luxReportRule);
                                        newsensorDaylightCO2.sendCO2ReportRules(co2ReportRule, new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int succode, String content, List<?> objects) {
                                                successCallbackNum[0]++;
                                                LogUtils.d("Jas", "param同步 voc上报  " + luxReportRule);
                                                newsensorDaylightCO2.sendVOCReportRules(vocReportRule, new IMsgCallBack() {
                                                    @Override
                                                    public void onSuccess(int succode, String content, List<?> objects) {
                                                        successCallbackNum[0]++;
                                                    }

                                                    @Override
                                                    public void onFail(int failcode, String content, List<?> objects) {
                                                        LogUtils.d("Jas", "param同步 voc上报  fail");
                                                        failCallbackNum[0]++;
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFail(int failcode, String content, List<?> objects) {
                                                LogUtils.d("Jas", "param同步 co2上报  fail");
                                                failCallbackNum[0] = failCallbackNum[0] + 2;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(int failcode, String content, List<?> objects) {
                                        LogUtils.d("Jas", "param同步 照度上报  fail");
                                        failCallbackNum[0] = failCallbackNum[0] + 3;
                                    }
                                });
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 温湿度上报  fail");
                                failCallbackNum[0] = failCallbackNum[0] + 4;

                            }
                        }, false);

            } else if (oldDevice instanceof SensorDaylightPM25) {
                // The PM2.5 sensor uses the same chain with three outcomes: temperature/humidity,
                // lux, PM2.5. Failures add 3, 2 or 1 depending on the link. A PM-capable device
                // that is neither class adds nothing to num.
                num += 3;
                SensorDaylightPM25 daylightPM25 = (SensorDaylightPM25) oldDevice;
                final int HumiReportRule = daylightPM25.getTempHumiReportRule();
                final int luxReportRule = daylightPM25.getLuxReportRule();
                final int pm25ReportRule = daylightPM25.getPm25ReportRule();
                LogUtils.d("Jas", "param同步 温湿度上报  " + HumiReportRule);
                final SensorDaylightPM25 newdaylightPM25 = (SensorDaylightPM25) newDevice;
                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                newdaylightPM25.sendTempHumiReportRules(HumiReportRule, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;
                                LogUtils.d("Jas", "param同步 照度上报  " + luxReportRule);
                                newdaylightPM25.sendLuxReportRules(luxReportRule, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int succode, String content, List<?> objects) {
                                        successCallbackNum[0]++;
                                        LogUtils.d("Jas", "param同步 pm25上报  " + luxReportRule);
                                        newdaylightPM25.sendPM25ReportRules(pm25ReportRule, new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int succode, String content, List<?> objects) {
                                                successCallbackNum[0]++;
                                            }

                                            @Override
                                            public void onFail(int failcode, String content, List<?> objects) {
                                                LogUtils.d("Jas", "param同步 pm25上报  fail");
                                                failCallbackNum[0]++;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(int failcode, String content, List<?> objects) {
                                        LogUtils.d("Jas", "param同步 照度上报  fail");
                                        failCallbackNum[0] = failCallbackNum[0] + 2;
                                    }
                                });
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 温湿度上报  fail");
                                failCallbackNum[0] = failCallbackNum[0] + 3;

                            }
                        });
            }

        }
        //卷帘电机阻力
        if (DeviceUtils.hasMotorSetting(oldDevice)) {
            // The curtain drag force goes straight through PublicManager rather than sendCmd. It
            // still adds one outcome.
            num += 1;
            LightCurtainMotor lightCurtainMotor = (LightCurtainMotor) oldDevice;
            int value = lightCurtainMotor.getDragForce();
            LogUtils.d("Jas", "param同步 电机阻力设置 :" + value);
            publicManager.sendCurtainForce(lightCurtainMotor.getDragForce(), (LightCurtainMotor) newDevice, new IMsgCallBack() {
                @Override
                public void onSuccess(int succode, String content, List<?> objects) {
                    successCallbackNum[0]++;
                }

                @Override
                public void onFail(int failcode, String content, List<?> objects) {
                    LogUtils.d("Jas", "param同步 电机阻力设置  fail");
                    failCallbackNum[0]++;
                }
            });
        }

        //传感器
        if (DeviceUtils.hasDelayTime(oldDevice)) {
            num += 1;
            SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight) oldDevice;
            final int value = sensorMotionDaylight.getDelayTime();
            LogUtils.d("Jas", "param同步 传感器延时设置  时间：" + value);
            // A delay time of 0 is counted as a success without sending. The same pattern applies
            // below to sensibility 0, minimum value 0 and cut position 0.
            if (value == 0) {
                successCallbackNum[0]++;
            } else {
                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                publicManager.SEND_PIR_SENSOR_DELAY_TIME((SensorMotionDaylight) newDevice, value, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 传感器延时设置  fail" + failCode);
                                failCallbackNum[0]++;
                            }
                        });
            }
        }

        if (DeviceUtils.hasSensibility(oldDevice)) {
            num += 1;
            SensorMotionDaylightMicrowave sensorMotionDaylightMicrowave = (SensorMotionDaylightMicrowave) oldDevice;
            final int value = sensorMotionDaylightMicrowave.getSensibility();
            LogUtils.d("Jas", "param同步 传感器灵敏度设置  " + value);
            if (value == 0) {
                successCallbackNum[0]++;
            } else {
                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                publicManager.sendSetSensorSensibility((SensorMotionDaylightMicrowave) newDevice, value, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 传感器灵敏度设置  fail");
                                failCallbackNum[0]++;
                            }
                        });
            }
        }

        //复位模式，为1时无需同步
        if (DeviceUtils.isResetMode(oldDevice)) {
            num += 1;
            LightCommercialMin1 lightCommercialMin1 = (LightCommercialMin1) oldDevice;
            final int value = lightCommercialMin1.getResetMode();
            LogUtils.d("Jas", "param同步 复位模式  " + value);
            // A reset mode of 1 is counted as a success, so one outcome is still recorded for this
            // feature.
            if (value == 1) {
                successCallbackNum[0]++;
            } else {
                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                publicManager.sendResetMode((LightCommercialMin1) newDevice, value, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 复位模式设置  fail");
                                failCallbackNum[0]++;
                            }
                        });
            }
        }

        //最低亮度
        if (DeviceUtils.hasMinTemp(oldDevice)) {
            num += 1;
            final int minTmp = ((Light) oldDevice).getMinTemp();
            LogUtils.d("Jas", "param同步 最低亮度  " + minTmp);
            if (minTmp == 0) {
                successCallbackNum[0]++;
            } else {

                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                // Requires the new device to be a LightBleDimmingModule, and the
                                // cut-position command below requires LightBleDimmingModuleSCR.
                                // Otherwise the cast throws inside run.
                                publicManager.SEND_MIN_TEMP(minTmp, (LightBleDimmingModule) newDevice, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;

                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 最低亮度  fail");
                                failCallbackNum[0]++;

                            }
                        });
            }

        }

        //调光相
        if (DeviceUtils.hasCutPosition(oldDevice)) {
            num += 1;
            final int cutPosition = ((Light) oldDevice).getCutPosition();
            LogUtils.d("Jas", "param同步 调光相  " + cutPosition);
            if (cutPosition == 0) {
                successCallbackNum[0]++;
            } else {
                sendCmd(new RunAction() {
                            @Override
                            public void run(CmdMsgCallback callback) throws Exception {
                                publicManager.SEND_CUT_POSITION(cutPosition, (LightBleDimmingModuleSCR) newDevice, callback);
                            }
                        },
                        new AppCmdCallback.Callback() {
                            @Override
                            public void success(int successCode, String content, List<?> objects) {
                                successCallbackNum[0]++;
                            }

                            @Override
                            public void fail(int failCode, String content, List<?> objects) {
                                LogUtils.d("Jas", "param同步 调光相  fail");
                                failCallbackNum[0]++;

                            }
                        });
            }
        }

        // The total is copied into a final local so the polling thread can read it. With no
        // supported features it is 0, and the first check after two seconds reports success.
        final int finalNum = num;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Polls every 2000 ms while isReplace holds. Clearing the flag ends the loop
                    // without calling back, and reaching the total reports once and breaks.
                    while (isReplace) {
                        Thread.sleep(2000);
                        // Example: num 3 with 2 successes and 1 failure reaches 3, and is reported
                        // as onFail(-1) because the fail counter is not zero.
                        boolean isOk = successCallbackNum[0] + failCallbackNum[0] == finalNum;
                        LogUtils.d("Jas", "param同步 开启线程检测  finalNum：" + finalNum + "   success:" + successCallbackNum[0] + "   fail:" + failCallbackNum[0]);
                        if (isOk) {
                            if (failCallbackNum[0] == 0) {
                                LogUtils.d("Jas", "param同步 成功");
                                callBack.onSuccess(200, null, null);

                            } else {
                                LogUtils.d("Jas", "param同步 失败 个数" + failCallbackNum[0]);
                                callBack.onFail(-1, null, null);
                            }
                            break;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    private void querySmartParam(BaseControlDevice device) {
        // Builds one query per parameter group. Type 1 carries the light keys; type 2 carries the
        // device's SUPPORT_SMART_PARAM_KEYS for a curtain motor.
        ArrayList<paramEntity> paramValues=new ArrayList<>();
        // The minimum-value, cut-position and reset-mode keys are added only inside this branch,
        // so a device with none of the start-up or fade features queries none of them.
        if (DeviceUtils.hasAutoStartSetting(device) || DeviceUtils.hasGradualChange(device)) {
            List<Byte> lightSupportSmartParamKeys = new ArrayList<>();
            if (DeviceUtils.hasAutoStartSetting(device)) {
                LogUtils.d("Jas", "有启动亮度功能");
                lightSupportSmartParamKeys.add((byte) 0xEE);
            }
            if (DeviceUtils.hasGradualChange(device)) {
                LogUtils.d("Jas", "有渐变功能");
                lightSupportSmartParamKeys.add((byte) 0x80);
                lightSupportSmartParamKeys.add((byte) 0x81);
            }
            if (DeviceUtils.hasMinTemp(device)) {
                LogUtils.d("Jas", "有最低亮度功能");
                lightSupportSmartParamKeys.add((byte) 0x06);
            }
            if (DeviceUtils.hasCutPosition(device)) {
                LogUtils.d("Jas", "有前切后切功能");
                lightSupportSmartParamKeys.add((byte) 0x07);
            }
            if (DeviceUtils.isResetMode(device)) {
                LogUtils.d("Jas", "有复位模式功能");
                lightSupportSmartParamKeys.add((byte) 0x82);
            }
            byte[] parms = new byte[lightSupportSmartParamKeys.size()];
            for (int i = 0; i < lightSupportSmartParamKeys.size(); i++) {
                parms[i] = lightSupportSmartParamKeys.get(i);
            }
            paramValues.add(new paramEntity(1,parms));
        }
        if (DeviceUtils.hasMotorSetting(device)){
            LogUtils.d("Jas", "有电机阻力功能");
            byte[] parms = device.SUPPORT_SMART_PARAM_KEYS;
            paramValues.add(new paramEntity(2,parms));
        }
        // A PM-capable device only logs here and adds no query.
        if (DeviceUtils.hasSensorPm(device)){
            LogUtils.d("Jas", "有pm功能");
        }
        MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // The queries are staggered on the main looper at i × 1000 ms. Example: two groups
                // send the first immediately and the second one second later.
                if (ListUtil.isNotEmpty(paramValues)) {
                    //消息队列空闲时依次查询参数，每次间隔1秒
                    for (int i = 0; i < paramValues.size(); i++) {
                        paramEntity param = paramValues.get(i);
                        long delay = i * 1000L;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                querySmartParam( device,param.getParam(),param.getValue() );
                            }
                        }, delay);
                    }
                }
                // Returning false removes the idle handler after its first run, so the queries are
                // scheduled exactly once.
                return false;
            }
        };
        // Registered on the calling thread's queue, which is the main thread when called from
        // initData.
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    private void querySmartParam(BaseControlDevice device, byte[] parms,int type) {
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        // A fresh PublicManager sends the query. On success the old device's entry
                        // in DeviceManager's BLE list is refreshed; failure is silent apart from
                        // the progress tip shown by sendCmd.
                        new PublicManager().querySmartDeviceParam(device, parms, callback);
                    }
                },
                new AppCmdCallback.Callback() {
                    @Override
                    public void success(int successCode, String content, List<?> objects) {
                        DeviceManager.getInstance().updateBleListItem(oldDevice);
                    }

                    @Override
                    public void fail(int failCode, String content, List<?> objects) {
                    }
                }, R.string.tip_querying);
    }


    /**
     * 删除老设备
     *
     * @param oldDevice
     */
    private void onDeleteOldDevice(BaseControlDevice oldDevice) {
        LogUtils.d("Jas", "old device 删除");
        // Panels and sensors first leave the room's group. Lights get a factory reset (type 0),
        // and anything else is deleted directly.
        if (oldDevice instanceof Panel || oldDevice instanceof Sensor) {
            deviceQuit(oldDevice);
        } else if (oldDevice instanceof Light) {
            resetDevice(0, oldDevice);
        } else {
            del(oldDevice);
        }
    }

    private void deviceQuit(final BaseControlDevice device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // false removes the device from the current room's group number.
                publicManager.SEND_ADD_QUIT_GROUP(device, false, publicManager.GET_CURRENT_ROOM().getGpNo(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // After leaving the group, sensors and PanelDimmingModuleEight are reset; other
                // panels are deleted. The subclass test must stay inside the Panel branch, because
                // that class is itself a Panel.
                if (device instanceof Sensor) {
                    resetDevice(0, device);
                } else if (device instanceof Panel) {
                    if (device instanceof PanelDimmingModuleEight) {
                        //恢复出厂设置
                        resetDevice(0, device);
                    } else {
                        del(device);
                    }
                }
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                String dialogDesc = null;

                // Codes 902, 919 and 903 show their own "delete anyway" dialog. Only 919 advances
                // count toward the GPS hint.
                if (failCode == 902 || failCode == 919 || failCode == 903) {
                    if (failCode == 902) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    }
                    if (failCode == 919) {
                        count++;
                        dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                    } else if (failCode == 903) {
                        dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    }
                    new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.del_anyway, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    del(device);
                                }
                            }).createDialog().show();

                    Boolean noShowLater=  (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "isshowhint",false);
                    // The GPS prompt appears only when location is off, the user has not ticked
                    // "no more hints", and count has reached 2. Showing it resets count to 0.
                    if(!PhoneUtil.isOPenGPS()&& !noShowLater && count >= 2){
                        new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                                SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint",ischeck);
                            }
                        }).createDialog().show();
                        //代表显示过
                        count = 0;
                    }
                    return;
                }
                // This dialog is shown for every other failure code. Its text falls back to the
                // generic failure message.
                if (failCode == 908) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), failCode);
                } else if (failCode == 910) {
                    dialogDesc = String.format(getString(R.string.tip_cmd_not_all_device_online), failCode);
                } else {
                    dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }
                // Every failure offers "delete anyway", which goes straight to del and skips the
                // group-leave and reset steps.
                new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                        del(device);
                    }
                }).createDialog().show();
            }
        }, R.string.tip_removing_device);
    }


    private void resetDevice(final int type, final BaseControlDevice device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // Type 0 is the only value used on this screen, and it also selects the
                // resetting-device tip and the "delete anyway" branch below.
                publicManager.SEND_RESET(device, type, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> objects) {
                // A successful reset goes straight to refreshDeviceListPage, with no separate
                // delete call.
                refreshDeviceListPage();
            }

            @Override
            public void fail(int failCode, String content, List<?> objects) {
                // Code 104 logs out and restarts at SelectCharacterActivity in a new task. Code
                // 131 restarts at ChoseProjectActivity. Both use dialogs built from their own
                // strings.
                if (failCode == 104) {
                    String dialogDesc = String.format(getString(R.string.tip_http_normal_fail_token), failCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            publicManager.LOGOUT();
                            forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                }
                if (failCode == 131) {
                    String dialogDesc = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                            forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                }

                if (type == 0) {
                    // getFailDesc may raise count on code 919, and the GPS check below depends on
                    // that. Example: two 919 failures in a row reach 2 and trigger the prompt if
                    // location is off.
                    String dialogDesc = getFailDesc(failCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.del_anyway, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                    del(device);
                                }
                            }).createDialog().show();

                    Boolean noShowLater= (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "isshowhint",false);
                    if(!PhoneUtil.isOPenGPS()&& !noShowLater && count >= 2){
                        new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                                SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint",ischeck);
                            }
                        }).createDialog().show();
                        //代表显示过
                        count = 0;
                    }
                } else {
                    // A non-zero type only shows the reason with an OK button. No delete is
                    // offered.
                    String dialogDesc = getFailDesc(failCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.ok).createDialog().show();

                    //检测是否开启GPS
                    Boolean noShowLater=  (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "isshowhint",false);
                    if(!PhoneUtil.isOPenGPS()&& !noShowLater && count >= 2){
                        new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                                SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint",ischeck);
                            }
                        }).createDialog().show();
                        //代表显示过
                        count = 0;
                    }
                }
            }
        }, type == 0 ? R.string.tip_resetting_device : R.string.tip_resetting_device_setting);

    }

    /**
     * 根据失败码获取重置失败的提示文案
     *
     * @param failCode
     * @return
     */
    private String getFailDesc(int failCode) {
        // Maps a reset failure code to its message, with the code formatted into the text. Code
        // 919 also increments count, so callers must check count only after calling this.
        String s;
        switch (failCode) {
            case 11:
                s = String.format(getString(R.string.tip_http_normal_net_error), failCode);
                break;
            case 901:
                s = String.format(getString(R.string.tip_cmd_reset_device_failed), failCode);
                break;
            case 902:
                s = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                break;
            case 903:
                s = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                break;
            case 919:
                count++;
                s = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                break;
            default:
                s = String.format(ChooseReplaceDeviceActivity.this.getString(R.string.tip_cmd_normal_failed), failCode);

        }
        return s;
    }

    private void del(final BaseControlDevice device) {
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        // The device's own DELETE is called with true. Success refreshes the list
                        // pages; failure goes to showFail.
                        device.DELETE(callback, true);
                    }
                },
                new AppCmdCallback.Callback() {
                    @Override
                    public void success(int successCode, String content, List<?> objects) {
                        refreshDeviceListPage();
                    }

                    @Override
                    public void fail(int failCode, String content, List<?> objects) {
                        showFail(failCode, device);
                    }
                }, R.string.tip_deleting_device);
    }

    private void refreshDeviceListPage() {
        // Tags 3 and 2 tell the list screens to reload. finishProgram(1) then closes activities on
        // the stack through ActivityStackControlUtil.
        sendDataChangeBroadcast(3, null);
        sendDataChangeBroadcast(2, null);
        ActivityStackControlUtil.finishProgram(1);
    }

    /**
     * 提示删除失败
     *
     * @param failCode
     * @param device
     */
    private void showFail(int failCode, final BaseControlDevice device) {
        // Code 104 and 131 dialogs, and the 902/919/903 dialog with its GPS check, are shown as
        // matched. The generic retry dialog at the end is shown for every code.
        String dialogDesc = null;
        if (failCode == 104) {
            dialogDesc = String.format(getString(R.string.tip_http_normal_fail_token), failCode);
            new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                    publicManager.LOGOUT();
                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }).createDialog().show();
        }
        if (failCode == 131) {
            dialogDesc = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), failCode);
            new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                @Override
                public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }).createDialog().show();
        }
        if (failCode == 902 || failCode == 919 || failCode == 903) {
            if (failCode == 902) {
                dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
            }
            if (failCode == 919) {
                count++;
                dialogDesc = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
            } else if (failCode == 903) {
                dialogDesc = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
            }
            new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.cancel).createDialog().show();

            //检测是否开启GPS
            Boolean noShowLater=  (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "isshowhint",false);
            if(!PhoneUtil.isOPenGPS()&& !noShowLater && count >= 2){
                new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                    @Override
                    public void dialogHintBtnListener(String btnType, DialogInterface dialogInterface, boolean ischeck) {
                        SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint",ischeck);
                    }
                }).createDialog().show();
                //代表显示过
                count = 0;
            }
        }
        dialogDesc = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
        new CommonDialog(ChooseReplaceDeviceActivity.this, dialogDesc, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
            @Override
            public void dialogLeftBtnListener(String btnType, DialogInterface dialogInterface, int which) {
                // Retry calls del again with the same device, so each further failure comes back
                // through showFail.
                del(device);

            }
        }).createDialog().show();

    }

    //自定义广播类MyBroadCastReceiver
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every action sets both rows of the replace dialog, so the dialog's look depends only
            // on the last broadcast received. All branches require showReplaceDeviceDialog to have
            // run, since they write to its views.
            String action = intent.getAction();
            if (action != null) {
                // Scene start: the scene row shows its spinner, and the parameter row is reset to
                // idle with both its retry button and icon hidden.
                if (action.equalsIgnoreCase("replace_scene_start")) {
                    mProgressReplaceScene.setVisibility(View.VISIBLE);
                    mIvReplaceScene.setVisibility(View.GONE);
                    mBtnReplaceScene.setVisibility(View.GONE);
                    mTvReplaceScene.setText(context.getText(R.string.sync_scene_config));
                    mTvReplaceScene.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                    mProgressReplaceParam.setVisibility(View.GONE);
                    mIvReplaceParam.setVisibility(View.GONE);
                    mBtnReplaceParam.setVisibility(View.GONE);
                    mTvReplaceParam.setText(context.getText(R.string.sync_params_config));
                    mTvReplaceParam.setTextColor(context.getResources().getColor(R.color.middle_text_color));


                } else if (action.equalsIgnoreCase("replace_scene_fail")) {
                    mProgressReplaceScene.setVisibility(View.GONE);
                    mIvReplaceScene.setVisibility(View.GONE);
                    mBtnReplaceScene.setVisibility(View.VISIBLE);
                    mTvReplaceScene.setText(context.getText(R.string.sync_scene_config_failed));
                    mTvReplaceScene.setTextColor(context.getResources().getColor(R.color.color_FF4646));

                    mProgressReplaceParam.setVisibility(View.GONE);
                    mIvReplaceParam.setVisibility(View.GONE);
                    mBtnReplaceParam.setVisibility(View.GONE);
                    mTvReplaceParam.setText(context.getText(R.string.sync_params_config));
                    mTvReplaceParam.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                } else if (action.equalsIgnoreCase("replace_param_start")) {
                    // Parameter start marks the scene row done with its icon, and puts the spinner
                    // on the parameter row.
                    mProgressReplaceScene.setVisibility(View.GONE);
                    mIvReplaceScene.setVisibility(View.VISIBLE);
                    mBtnReplaceScene.setVisibility(View.GONE);
                    mTvReplaceScene.setText(context.getText(R.string.sync_scene_config));
                    mTvReplaceScene.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                    mProgressReplaceParam.setVisibility(View.VISIBLE);
                    mIvReplaceParam.setVisibility(View.GONE);
                    mBtnReplaceParam.setVisibility(View.GONE);
                    mTvReplaceParam.setText(context.getText(R.string.sync_params_config));
                    mTvReplaceParam.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                } else if (action.equalsIgnoreCase("replace_param_fail")) {
                    mProgressReplaceScene.setVisibility(View.GONE);
                    mIvReplaceScene.setVisibility(View.VISIBLE);
                    mBtnReplaceScene.setVisibility(View.GONE);
                    mTvReplaceScene.setText(context.getText(R.string.sync_scene_config));
                    mTvReplaceScene.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                    mProgressReplaceParam.setVisibility(View.GONE);
                    mIvReplaceParam.setVisibility(View.GONE);
                    // Parameter failure shows the parameter retry button and red text, and
                    // setSelected is applied to the text view. The scene row stays marked as done.
                    mBtnReplaceParam.setVisibility(View.VISIBLE);
                    mTvReplaceParam.setText(context.getText(R.string.sync_params_config_failed));
                    mTvReplaceParam.setSelected(true);
                    mTvReplaceParam.setTextColor(context.getResources().getColor(R.color.color_FF4646));
                } else if (action.equalsIgnoreCase("replace_param_success")) {
                    mProgressReplaceScene.setVisibility(View.GONE);
                    mIvReplaceScene.setVisibility(View.VISIBLE);
                    mBtnReplaceScene.setVisibility(View.GONE);
                    mTvReplaceScene.setText(context.getText(R.string.sync_scene_config));
                    mTvReplaceScene.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                    mProgressReplaceParam.setVisibility(View.GONE);
                    mIvReplaceParam.setVisibility(View.VISIBLE);
                    mBtnReplaceParam.setVisibility(View.GONE);
                    mTvReplaceParam.setText(context.getText(R.string.sync_params_config));
                    mTvReplaceParam.setTextColor(context.getResources().getColor(R.color.middle_text_color));

                    LogUtils.d("Jas", "替换流程成功，删除弹窗显示");
                    // Full success closes the progress dialog and, when an old device is known,
                    // opens the dialog asking whether to remove it.
                    replaceDialog.dismiss();
                    if (oldDevice != null) {
                        showDeleteOldDeviceDialog();
                    }
                }
            }
        }
    }
}
