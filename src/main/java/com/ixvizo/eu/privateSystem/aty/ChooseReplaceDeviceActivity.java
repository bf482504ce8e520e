/*
 * Lets the user pick a device to take the place of the one from
 * DeviceUtils.getCurrentReplaceDevice, copies the old device's scene rules and settings onto it,
 * then offers to remove the old device. initData loads the old device and lists the current room's
 * devices that share its merged class and SKU value, and asks the old device for its current
 * parameters. Next runs the scene sync, then the param sync after a 3 s pause. Progress is shown
 * in a modal dialog whose views are switched by MyBroadCastReceiver on the replace_* actions sent
 * through BroadCastManager. Param sync counts expected, successful and failed commands in shared
 * arrays, and a polling thread reports once they add up. After param success the delete dialog
 * leads into a quit-group, reset or plain delete path chosen by device type, ending in
 * refreshDeviceListPage.
 */
package com.ixvizo.eu.privateSystem.aty;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.adapter.DeviceSearchResultAdapter;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.entity.paramEntity;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.InstructionDialog;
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
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.util.SKUUtil;
import com.renvinix.znlib.common.ActivityStackControlUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类功能是选中设备列表，以及同步参数、场景
 */
public class ChooseReplaceDeviceActivity extends BaseDeviceListActivity {
    /**
     * Extra key read from the result of QuitFailedActivity; when it is true, onActivityResult
     * retries whichever step failType names by clicking that step's retry button in replaceDialog.
     */
    public static final String KEY_RETRY ="retry";

    /**
     * Starts disabled in initData and is only enabled by the row checkbox handler while the
     * adapter reports at least one chosen device.
     */
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * While checked, the list is sorted by online state and RSSI, RSSI refreshes are requested,
     * and row selection is refused with a toast.
     */
    @BindView(R.id.checkbox_showstate_rssi)
    CheckBox mCheckboxShowStateRssi;
    /**
     * Built over the devices list in initData; because refreshDevices can replace that list, every
     * re-sort is followed by adapter.setDevices so the adapter shows the current one.
     */
    private DeviceSearchResultAdapter adapter;
    /**
     * Candidate replacement devices shown in the list, rebuilt by initDevicesList and updated in
     * place by NOTIFY broadcasts and RSSI refreshes.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    /**
     * Snapshot taken when Next is pressed; scene sync, param sync and both retry buttons use only
     * element 0 as the new device, and they return early while it is empty.
     */
    private List<BaseControlDevice> choosedDevices = new ArrayList<>();
    /**
     * Rebuilt on every call to showReplaceDeviceDialog; the view fields below are assigned there
     * and stay null until it has run, so MyBroadCastReceiver needs the dialog built before any
     * replace_* action arrives.
     */
    private AlertDialog replaceDialog;
    private AlertDialog deleteDialog;
    private boolean isShowDialog = false;


    /**
     * Registered in initData for the five replace_* actions and unregistered in onDestroy.
     */
    private MyBroadCastReceiver receiver;
    /**
     * Room whose devices are listed and whose area name is in the title; loaded from PublicManager
     * when still null.
     */
    private Room curRoom;
    /**
     * The device being replaced, fetched from DeviceManager by the MAC of the current replace
     * device; it supplies the scene rules and parameters to copy and is the target of deletion.
     */
    private BaseControlDevice oldDevice;
    private PublicManager publicManager;
    /**
     * Set true when param sync starts; the cancel button and onDestroy clear it, which makes the
     * param polling thread exit at its next check without reporting a result.
     */
    private boolean isReplace;
    /**
     * Request code for QuitFailedActivity. failType stores which step failed last, FAIL_TYPE_SCENE
     * or FAIL_TYPE_PARAM, so a retry result clicks the matching button.
     */
    private static final int REQUEST_SYNC_FAIL = 1011;
    private static final int FAIL_TYPE_SCENE = 1;
    private static final int FAIL_TYPE_PARAM = 2;
    private int failType;



    /**
     * Views of replaceDialog kept in fields so MyBroadCastReceiver can switch each step between
     * progress bar, done icon and retry button.
     */
    private TextView mTvReplaceScene;
    private TextView mTvReplaceParam;
    private ImageView mIvReplaceScene;
    private ImageView mIvReplaceParam;
    private Button mBtnReplaceScene;
    private Button mBtnReplaceParam;
    private ProgressBar mProgressReplaceScene;
    private ProgressBar mProgressReplaceParam;

    /**
     * The back button sends both list refresh broadcasts before finishing so the screens
     * underneath reload their device and area data.
     */
    @Override
    public void initTitleBar() {
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
                sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
                finish();
            }
        });
        // Loads the room when it is still null; the title formats room_title with the room's area
        // name.
        if (curRoom == null) {
            curRoom = publicManager.GET_CURRENT_ROOM();
        }
        setTitleContent(String.format(getString(R.string.room_title), curRoom.getAreaName()));
    }

    /**
     * Keeps the screen on for the whole replace flow; onDestroy clears the flag. Pull refresh is
     * turned off and the scroll bar enabled before the base class's initView runs.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_replacedevice);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 设置屏幕常亮
        ButterKnife.bind(this);
        setIsRefresh(false);
        setScrollBar(true);
        super.initView();
    }

    /**
     * Order matters here: oldDevice must be set before initDevicesList, which compares every
     * candidate with it, and the adapter must wrap the devices list before it is filled.
     */
    @Override
    public void initData() {
        super.initData();
        BaseControlDevice device = DeviceUtils.getCurrentReplaceDevice();
        // Re-fetched by MAC, so the instance held by DeviceManager is the one used as oldDevice
        // from here on.
        oldDevice = DeviceManager.getInstance().getDeviceByMac(device.getMac());

        publicManager = new PublicManager();
        curRoom = publicManager.GET_CURRENT_ROOM();

        adapter = new DeviceSearchResultAdapter(this, devices, false);
        recyclerView.setAdapter(adapter);


        // Fills the list, then turns on the adapter's checkboxes and matches its RSSI display to
        // the checkbox state.
        initDevicesList();
        adapter.setCheckBoxState(true);
        adapter.setRssiState(mCheckboxShowStateRssi.isChecked());
        adapter.notifyDataSetChanged();
        // Registered before Next can be pressed, so the first replace_scene_start broadcast
        // already has a receiver.
        registerReceiver();

        mBtnNext.setEnabled(false);
        // Asks the old device for its stored parameters; on success the DeviceManager entry for
        // oldDevice is updated.
        querySmartParam(oldDevice);


    }

    /**
     * Clearing isReplace stops a running param polling thread at its next check, and the receiver
     * is removed before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        //clearFlags恢复屏幕常亮状态
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        unRegisterReceiver();
        isReplace=false;
        super.onDestroy();
    }

    /**
     * Next runs the whole replace flow for the chosen device; the RSSI checkbox switches the list
     * between sort orders.
     */
    @OnClick({R.id.btn_next, R.id.checkbox_showstate_rssi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Refreshes the snapshot from the adapter; with nothing chosen, Next does nothing.
                choosedDevices = adapter.getChooseedDevices();
                //进行同步场景
                if (ListUtil.isEmpty(choosedDevices)) {
                    return;
                }

                // The row checkbox handler allows one choice at a time, so the first element is
                // the device chosen.
                BaseControlDevice chooseDevice = choosedDevices.get(0);

                // The dialog is built and shown before the first broadcast, because the receiver
                // writes into its views.
                showReplaceDeviceDialog();
                BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_start"));
                // Scene sync runs through sendCmd; a success starts the param step and a failure
                // stops the flow with the scene retry button shown.
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        onReplaceDeviceScene(chooseDevice, cmdMsgCallback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_start"));
                        // Blocks the callback's thread for 3 s between the scene step finishing
                        // and the param step starting.
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException interruptedException) {
                            interruptedException.printStackTrace();
                        }
                        onReplaceDeviceParam(new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> errModels) {
                                BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_success"));

                            }

                            @Override
                            public void onFail(int code, String msg, List<?> errModels) {
                                // failType is set before any fail screen opens, so a retry from
                                // QuitFailedActivity clicks the param button.
                                failType=FAIL_TYPE_PARAM;
                                // Only code 901 with a failed-device list opens
                                // QuitFailedActivity; any other failure only shows the retry
                                // button through the broadcast.
                                if (code == 901&&errModels!=null) {
                                    showFailDevice(errModels);
                                }

                                BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_fail"));

                            }
                        });
                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas","替换场景失败");
                        // Marks the scene step as failed so a retry result from the fail screen
                        // clicks the scene retry button.
                        failType=FAIL_TYPE_SCENE;
                        if (errCode == 901&&errModels!=null) {
                            showFailDevice(errModels);
                        }
                        BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_fail"));


                    }
                }, false);
                break;
            // All selections are cleared first because re-sorting moves devices to other rows, and
            // a kept index would then point at another device.
            case R.id.checkbox_showstate_rssi:
                for (int i = 0; i < devices.size(); i++) {
                    adapter.setChooseState(i, false);
                }

                // Checked asks for fresh RSSI values; unchecked stops the scan and re-sorts by
                // online state, SKU and MAC.
                if (mCheckboxShowStateRssi.isChecked()) {
                    setCheckRefresh();  //显示rssi
                } else {
                    stopCheckRefresh(true);
                }
                adapter.setRssiState(mCheckboxShowStateRssi.isChecked());
                adapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Only identify, row checkbox and open/close clicks do anything; the other adapter callbacks
     * are left empty.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new DeviceSearchResultAdapter.OnItemClickListener() {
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
            public void setOnIdentifyListener(View view, final int position) {
                final BaseControlDevice device = devices.get(position);
                // Panels other than PanelDimmingModuleEight, and SensorSomato devices, get an
                // instruction dialog with a picture instead of a command; every other device is
                // sent SEND_IDENTIFY with argument 1, and a failure shows cmdFailDialog.
                boolean isSpecialKey = (device instanceof Panel && !(device instanceof PanelDimmingModuleEight));
                if (isSpecialKey || (device instanceof SensorSomato)) {
                    int iconImageRes = isSpecialKey ? DeviceUtils.getPanelImage(device) : R.drawable.identify_sensorsomato;
                    int contentRes = isSpecialKey ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                    new InstructionDialog(ChooseReplaceDeviceActivity.this, iconImageRes, contentRes, R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .createDialog()
                            .show();
                } else {
                    sendCmd(new RunAction() {
                        @Override
                        public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                            publicManager.SEND_IDENTIFY(device, 1, cmdMsgCallback);
                        }
                    }, new AppCmdCallback.Callback() {
                        @Override
                        public void success(int errCode, String errMsg, List<?> errModels) {

                        }

                        @Override
                        public void fail(int errCode, String errMsg, List<?> errModels) {
                            cmdFailDialog(errCode);
                        }
                    });
                }

            }

            // Single choice: the row's old state is saved, every row is cleared, then the row is
            // set to the opposite of its old state. With row 1 chosen, clicking row 2 chooses only
            // row 2, and clicking row 2 again clears it and disables Next.
            @Override
            public void OnCheckboxClickListener(View view, int position) {
                // Selection is refused while the RSSI list is shown, because that list keeps
                // re-sorting.
                if (mCheckboxShowStateRssi.isChecked()) {
                    //正在搜索状态;
                    Toast.makeText(context, context.getString(R.string.tip_stop_refreshing_byrssi), Toast.LENGTH_SHORT).show();
                } else {
                    // Offline devices cannot be chosen; their clicks are ignored.
                    if (devices.get(position).isOnline()) {  //在线可以选中
                        boolean isCheck = adapter.getChooseState(position);
                        for (int i = 0; i < devices.size(); i++) {
                            adapter.setChooseState(i, false);
                        }
                        adapter.setChooseState(position, !isCheck);
                        adapter.notifyDataSetChanged();

                        mBtnNext.setEnabled(ListUtil.isNotEmpty(adapter.getChooseedDevices()));
                    }
                }
            }

            @Override
            public void setOnItemLongClickListener(View view, int position) {

            }

            // The row is cast to Light. LightOnlySwitch is taken as on when getOnOff is above 0,
            // other lights when brightness is above 0, and the opposite state is sent; both
            // results are ignored.
            @Override
            public void onOpenloseClick(View view, int position) {
                Light light = (Light) devices.get(position);
                boolean islightOn;
                if (light instanceof LightOnlySwitch) {
                    islightOn = ((LightOnlySwitch) light).getOnOff() > 0;
                } else {
                    // 普通灯
                    islightOn = light.getBright() > 0;
                }

                //单开或者关
                publicManager.SEND_SINGLE_OPEN_CLOSE(!islightOn, light, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> errModels) {

                    }

                    @Override
                    public void onFail(int code, String msg, List<?> errModels) {

                    }
                });
            }
        });


    }

    /**
     * Left empty; pull refresh is also turned off in initView.
     */
    @Override
    protected void dropRefresh() {
    }

    //============================================================================

    @Override
    public void dataChangeHander(int updateType, Bundle data) {
        // A search-result refresh rebuilds the candidate list from DeviceManager.
        super.dataChangeHander(updateType, data);
        if (updateType == BroadTag.DEVICE_SEARCH_RESULT_LIST_REFRESH) {
            initDevicesList();
        }
    }

    /**
     * NOTIFY broadcasts carry the shortId of a device whose state changed; any other action is
     * ignored.
     */
    @Override
    protected void broadCastReceiveNotify(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (action.equals("NOTIFY")) {
            // A missing extra reads as 0, and when DeviceManager has no device for the id, nothing
            // changes.
            short changeDeviceshortId = intent.getShortExtra("shortId", (short) 0);
            BaseControlDevice device = DeviceManager.getInstance().getDeviceByShortId(changeDeviceshortId);
            if (device == null) {
                return;
            }
            // Every row with the same shortId is replaced by the DeviceManager object, since the
            // loop has no break.
            if (ListUtil.isNotEmpty(devices)) {
                for (int i = 0; i < devices.size(); i++) {
                    short shortid = devices.get(i).getShortID();
                    if (shortid == changeDeviceshortId) {

                        LogUtils.d("Jas", "替换设备上报信息:" + device.getDeviceName() + " shortId:" + changeDeviceshortId + "   mac:" + device.getMac() + "  在线状态:" + device.isOnline());
                        devices.set(i, device);
                        LogUtils.d("Jas", "替换设备上报信息:" + device.getDeviceName() + " shortId:" + changeDeviceshortId + "   mac:" + device.getMac() + "  在线状态:" + device.isOnline() + " 位置：" + i);

                        //局部刷新
                        if (adapter != null) {
                            LogUtils.d("Jas", "刷新设备替换设备列表");
                            // The row's choose state is read before setDevices and written back
                            // after it, so the update keeps the user's selection; only that row is
                            // redrawn.
                            boolean isCheck = adapter.getChooseState(i);
                            adapter.setDevices(devices);
                            adapter.setChooseState(i, isCheck);
                            adapter.notifyItemChanged(i);
                        }

                    }
                }
            }
        }

    }

    /**
     * Progress actions go straight to the base class's resetPgsTxt.
     */
    @Override
    protected void broadCastReceiveProgress(String action) {
        resetPgsTxt(action);
    }

    /**
     * Code 111 with RESULT_OK reloads the candidates; REQUEST_SYNC_FAIL with the retry extra
     * re-runs the failed step by clicking its button in replaceDialog, so that dialog must still
     * exist.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                initDevicesList();
            }
        }else if (requestCode == REQUEST_SYNC_FAIL) {

            if (data != null &&data.getBooleanExtra(KEY_RETRY, false)) {
                //重试
                if (failType == FAIL_TYPE_SCENE) {
                    mBtnReplaceScene.performClick();
                } else if (failType == FAIL_TYPE_PARAM) {
                    mBtnReplaceParam.performClick();
                }
            }
        }

    }

    //===============================================================================

    //获取排序后的设备列表
    private void initDevicesList() {

        // Builds the candidate list: BLE devices from DeviceManager, kept only when their room id
        // is curRoom's, their merged class and SKU equals oldDevice's, their MAC differs, and
        // DeviceUtils.isPureDevice accepts them. For example, with oldDevice at SKU A, MAC X and
        // room devices A/X, A/Y and B/Z, only A/Y can be listed.
        if (curRoom == null) {
            curRoom = new PublicManager().GET_CURRENT_ROOM();
        }
        // Cleared in place first, so a room that yields no matches leaves an empty list and the
        // no-data view.
        devices.clear();

        List<BaseControlDevice> allDevices = new ArrayList<>();
        List<BaseControlDevice> tempList = DeviceManager.getInstance().getBleList(true);


        // With no room, or an empty BLE list, nothing is added and the no-data view is shown.
        if (curRoom != null && ListUtil.isNotEmpty(tempList)) {
            for (BaseControlDevice deviceTemp : tempList) {
                if (deviceTemp.getRoom() != null && deviceTemp.getRoom().getRoomId().equals(curRoom.getRoomId())) {

                    allDevices.add(deviceTemp);
                }
            }
        }

        for (BaseControlDevice deviceTemp : allDevices) {
            // The old device's merged value is the same on every pass; only the candidate's value
            // changes.
            String oldDeviceSkuType =SKUUtil.mergeClassSku(oldDevice.getProductClass(),oldDevice.getProductSku());
            String newDeviceSkuType = SKUUtil.mergeClassSku(deviceTemp.getProductClass(),deviceTemp.getProductSku());
            //只能找到列表中相同的设备；
            if (newDeviceSkuType.equals(oldDeviceSkuType) ) {
                // The old device itself has the same SKU, so it is left out by MAC.
                if (!oldDevice.getMac().equals(deviceTemp.getMac()) ) {

                    // filter multifunction devices
                    if (DeviceUtils.isPureDevice(deviceTemp)) {
                        devices.add(deviceTemp);
                    }
                }
            }

        }


        // The sort order follows the RSSI checkbox; the sorted list becomes devices, and
        // isNoDataShow passes it to the adapter.
        devices = refreshDevices(devices);

        isNoDataShow();
        stopRefresh();
    }

    /**
     * Shows the empty view and hides the RSSI checkbox when there are no candidates, then gives
     * the adapter the current list, which may be a new object after sorting.
     */
    private void isNoDataShow() {
        if (ListUtil.isNotEmpty(devices) ) {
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


    //排序展示
    private List<BaseControlDevice> refreshDevices(List<BaseControlDevice> devices) {
        // Sorts by online state and RSSI while the checkbox is checked, else by online state, SKU
        // and MAC; the returned list is what callers assign back to devices.
        List<BaseControlDevice> deviceList;
        if (mCheckboxShowStateRssi.isChecked()) {
            deviceList = ListUtil.sortDeviceListByOnlineAndRssi(devices);
        } else {
            deviceList = ListUtil.sortListByOnlineAndSkuAndMac(devices);
        }

        return deviceList;
    }

    /**
     * Each successful refresh is handled on the UI thread: RSSI values from GET_BLE_LIST are
     * copied onto candidates with the same MAC, ignoring case, then the list is re-sorted and
     * redrawn.
     */
    private void setCheckRefresh() {
        publicManager.sendRefreshDevicesRSSI(new IMsgCallBack() {
            @Override
            public void onSuccess(int errCode, String errMsg, List<?> errModels) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long currentTime = System.currentTimeMillis();
                        // lastTime is kept in SharedPreferences, so the throttle outlives this
                        // screen. With lastTime 10000 and now 11500, the gap of 1500 is under 2000
                        // and the update is skipped; at 12100 it runs and stores 12100. -1 means
                        // no update yet.
                        Long lastTime = (Long) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "lastTime", -1L);
                        if (lastTime != -1L && (currentTime - lastTime) < 2000L) {
                            return;
                        }
                        SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "lastTime", currentTime);
                        List<BaseControlDevice> blelist = publicManager.GET_BLE_LIST();
                        // Devices missing from the BLE list keep their old RSSI.
                        for (int i = 0; i < devices.size(); i++) {
                            for (int j = 0; j < blelist.size(); j++) {
                                if (devices.get(i).getMac().equalsIgnoreCase(blelist.get(j).getMac())) {
                                    devices.get(i).setRssi(blelist.get(j).getRssi());
                                }
                            }
                        }

                        // The before and after strings only feed the debug log around the re-sort.
                        String before = "";
                        for (int i = 0; i < devices.size(); i++) {
                            before += devices.get(i).getDeviceName() + "    " + devices.get(i).getRssi() + "           ";
                        }
                        LogUtils.d("Jas", "=====getRssi蓝牙强度前=====" + before);
                        devices = refreshDevices(devices);
                        String after = "";
                        for (int i = 0; i < devices.size(); i++) {
                            after += devices.get(i).getDeviceName() + devices.get(i).getRssi() + "=====";
                        }
                        LogUtils.d("Jas", "=====getRssi蓝牙强度后=====" + after);
                        isNoDataShow();
                        stopRefresh();

                    }
                });
            }

            // A failure only dismisses the shared normal dialog; the list is left as it was.
            @Override
            public void onFail(int errCode, String errMsg, List<?> errModels) {
                DialogUtil.dismissNormalDialog();

            }
        });
    }

    /**
     * Stops the scan; with isRssi true the list is re-sorted, by SKU and MAC now that the checkbox
     * is unchecked, and passed to the adapter.
     */
    private void stopCheckRefresh(boolean isRssi) {
        publicManager.SEND_STOP_SCAN();
        if (isRssi) {
            devices = refreshDevices(devices);
            adapter.setDevices(devices);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The five actions are the ones sent through BroadCastManager during the replace flow; each
     * one sets the dialog's views in MyBroadCastReceiver.
     */
    private void registerReceiver() {
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("replace_scene_start");
        filter.addAction("replace_scene_fail");
        filter.addAction("replace_param_start");
        filter.addAction("replace_param_fail");
        filter.addAction("replace_param_success");
        registerReceiver(receiver, filter);
    }

    /**
     * Guarded because initData may not have registered a receiver by the time onDestroy runs.
     */
    private void unRegisterReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }


    /**
     * Builds the progress dialog; it cannot be dismissed by back or by touching outside, so it
     * only closes through cancel or a param success.
     */
    private void showReplaceDeviceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_replacedevice, null, false);
        replaceDialog = new AlertDialog.Builder(this).setView(view).create();
        replaceDialog.setCanceledOnTouchOutside(false);
        replaceDialog.setCancelable(false);
        mTvReplaceScene = (TextView) view.findViewById(R.id.tv_relace_scene);
        mTvReplaceScene = (TextView) view.findViewById(R.id.tv_relace_scene);
        mTvReplaceParam = (TextView) view.findViewById(R.id.tv_relace_param);
        mIvReplaceScene = (ImageView) view.findViewById(R.id.iv_relace_scene);
        mIvReplaceParam = (ImageView) view.findViewById(R.id.iv_relace_param);
        mBtnReplaceScene = (Button) view.findViewById(R.id.btn_replace_scene);
        mBtnReplaceParam = (Button) view.findViewById(R.id.btn_replace_param);
        mProgressReplaceScene = (ProgressBar) view.findViewById(R.id.progress_relace_scene);
        mProgressReplaceParam = (ProgressBar) view.findViewById(R.id.progress_relace_param);


        // Cancel clears isReplace, which ends the param polling thread at its next check, and
        // closes the dialog.
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReplace=false;
                replaceDialog.dismiss();
            }
        });

        //场景同步
        mBtnReplaceScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the scene step with the first chosen device and the same fail handling
                // as Next.
                if (ListUtil.isEmpty(choosedDevices)) {
                    return;
                }

                BaseControlDevice chooseDevice = choosedDevices.get(0);
                BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_start"));
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        onReplaceDeviceScene(chooseDevice, cmdMsgCallback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        // A successful scene retry goes on to the param sync through the param
                        // retry button.
                        mBtnReplaceParam.performClick();
                    }

                    // On a second scene failure, failType is set again and the fail screen opens
                    // for code 901 with a failed-device list.
                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas","场景同步重试失败");
                        failType=FAIL_TYPE_SCENE;
                        if (errCode == 901&&errModels!=null) {

                            showFailDevice(errModels);
                        }
                        BroadCastManager.getInstance().sendBroadCast(new Intent("replace_scene_fail"));

                    }
                }, false);

            }
        });
        //参数同步
        mBtnReplaceParam.setOnClickListener(new View.OnClickListener() {
            // Retries only the param step; unlike the flow from Next there is no 3 s pause before
            // it starts.
            @Override
            public void onClick(View v) {
                if (ListUtil.isEmpty(choosedDevices)) {
                    return;
                }

                BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_start"));
                onReplaceDeviceParam(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> errModels) {
                        BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_success"));
                    }

                    @Override
                    public void onFail(int code, String msg, List<?> errModels) {
                        failType=FAIL_TYPE_PARAM;
                        if (code == 901&&errModels!=null) {
                            showFailDevice(errModels);
                        }

                        BroadCastManager.getInstance().sendBroadCast(new Intent("replace_param_fail"));

                    }
                });
            }
        });
        replaceDialog.show();
    }

    /**
     * Stores the current device and the failed models in DeviceOperation for QuitFailedActivity,
     * which opens with type replace_scene and the scene failure text for both steps; its result
     * comes back under REQUEST_SYNC_FAIL.
     */
    private void showFailDevice(List<?> errModels){
        DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
        DeviceOperation.setDelOrQuitOrAddFailDevice(errModels);

        Intent intent = new Intent(this, QuitFailedActivity.class);
        intent.putExtra("typeString","replace_scene");
        intent.putExtra("nameString", String.valueOf(getText(R.string.sync_scene_config_failed)));
        startActivityForResult(intent, REQUEST_SYNC_FAIL);
    }

    //显示删除以前的设备Dialog
    private void showDeleteOldDeviceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_deletedevice, null, false);
        deleteDialog = new AlertDialog.Builder(this).setView(view).create();
        deleteDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.setCancelable(false);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btn_right = (Button) view.findViewById(R.id.btn_right);
        TextView name = (TextView) view.findViewById(R.id.tv_devicename);
        TextView mac = (TextView) view.findViewById(R.id.tv_devicemac);
        ImageView iv_device = (ImageView) view.findViewById(R.id.iv_device);


        name.setText(oldDevice.getDeviceName());
        mac.setText(oldDevice.getMac());
        // Image by type: PanelEuScene, Sensor and Light each give their getImage(true); any other
        // device keeps device_light_off.
        int deviceImage = R.drawable.device_light_off;

        if (oldDevice instanceof PanelEuScene) {
            final PanelEuScene panel = (PanelEuScene) oldDevice;
            deviceImage = panel.getImage(true);

        } else if (oldDevice instanceof Sensor) {
            Sensor sensor = (Sensor) oldDevice;
            deviceImage = sensor.getImage(true);
        } else if (oldDevice instanceof Light) {
            Light light = (Light) oldDevice;
            deviceImage = light.getImage(true);
        }
        iv_device.setImageDrawable(getResources().getDrawable(deviceImage));

        //删除以前的设备
        btn_right.setOnClickListener(new View.OnClickListener() {
            // Deleting closes the dialog and runs the delete path that fits oldDevice's type.
            @Override
            public void onClick(View v) {
                if (oldDevice == null) {
                    return;
                }
                deleteDialog.dismiss();
                onDeleteOldDevice(oldDevice);
            }
        });

        //取消删除以前的设备
        btnLeft.setOnClickListener(new View.OnClickListener() {
            // Keeping the old device skips deletion and goes straight to the list refresh and
            // finishProgram step.
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
                refreshDeviceListPage();
            }
        });
        deleteDialog.show();
    }


    /**
     * 同步场景
     * @param newDevice 新选择的设备
     */
        private void onReplaceDeviceScene(BaseControlDevice newDevice, final IMsgCallBack callBack) {
         // Copies oldDevice's scene rules to newDevice one button at a time. It gathers the room's
         // lights as action targets and its panel buttons, finds oldDevice's rules, matches each
         // rule to buttons by gpNo, content and msgType, then calls copyIftttNew per matched
         // button in order. The first failure ends the chain at callBack.onFail; after the last
         // success it calls callBack.onSuccess. With no rules it succeeds at once with code -1.
         LogUtils.d("Jas","scene同步");
        List<BaseControlDevice> actionDevices = new ArrayList<>();
        List<com.ixvizo.sdk.model.Button> oldButtons = new ArrayList<>();


        List<DeviceIfttt> oldAllIftttList = new ArrayList<>();
        Room currentRoom = publicManager.GET_CURRENT_ROOM();
        //获取当前房间的所有设备 &&过滤
        //筛选出老的可以编辑的action集合
        List<BaseControlDevice> allDevices = currentRoom.getDevices(BaseControlDevice.class);
        // Each room device is cloned and given switch state 1; lights become action targets and
        // panels contribute their buttons. A CloneNotSupportedException skips that device.
        for (int i = 0; i < allDevices.size(); i++) {
            try {
                BaseControlDevice deviceTemp = (BaseControlDevice) allDevices.get(i).clone();
                deviceTemp.setSwitchState(1);
                if (deviceTemp instanceof Light) {
                    actionDevices.add(deviceTemp);
                } else if (deviceTemp instanceof Panel) {
                    oldButtons.addAll(((Panel) deviceTemp).getButtons());
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
        if (oldButtons.size() > 0) {
            for (com.ixvizo.sdk.model.Button b : oldButtons) {
                LogUtils.d("Jas button:", "" + b.getName() + " gpNo:" + b.getGpNo() + "" + " content:" + b.getContent() + " msgType:" + b.getMsgType());
            }
        }
        // Panels gather the rules of each of their buttons; sensors gather rules by the gpNo of
        // their first sensor event, so a sensor needs at least one event; every other device
        // gathers rules by device.
        if (oldDevice instanceof Panel) {
            List<com.ixvizo.sdk.model.Button> oldbuttons = ((Panel) oldDevice).getButtons();
            for (com.ixvizo.sdk.model.Button button : oldbuttons) {
                List<DeviceIfttt> buttonList = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
                if (ListUtil.isNotEmpty(buttonList)) {
                    oldAllIftttList.addAll(buttonList);
                }
            }
        } else if (oldDevice instanceof Sensor) {
           oldAllIftttList = DataBaseUtil.getBaseControlDeviceIftttBySensorGpNo(((Sensor) oldDevice).getSensorEvents().get(0).getGpNo());
        } else {
            //灯开关
           oldAllIftttList = DataBaseUtil.getBaseControlDeviceIftttByDevice(oldDevice);
            if (oldAllIftttList != null) {
                for (int j = 0; j < oldAllIftttList.size(); j++) {
                    // Rules with ruleInstID 0 are dropped; j is stepped back because removal
                    // shifts the next rule into slot j. With ids [0, 0, 5], both zeros go and [5]
                    // is left.
                    if (oldAllIftttList.get(j).getRuleInstID() == 0) {
                        oldAllIftttList.remove(j);
                        j--;
                    }
                }
            }
        }

        // An empty or null rule list means no scenes to copy, and the else branch reports success
        // so param sync still runs.
        if (!ListUtil.isEmpty(oldAllIftttList)) {

            List<com.ixvizo.sdk.model.Button> temButtonList = new ArrayList<>();

            for (DeviceIfttt olditftt : oldAllIftttList) {
                int gpNo = olditftt.getGpNo();
                int content = olditftt.getContent();
                int msgType = olditftt.getMsgType();
                LogUtils.d("Jas button 筛选button:", "" + " gpNo:" + gpNo + " content:" + content + " msgType:" + msgType);
                for (com.ixvizo.sdk.model.Button button : oldButtons) {
                    // A button matches when gpNo, content and msgType all equal the rule's;
                    // contains keeps a button that matches several rules from being copied twice.
                    if (button.getGpNo() == gpNo && button.getContent() == content && button.getMsgType() == msgType) {
                        if (!temButtonList.contains(button)) {
                            temButtonList.add(button);
                        }

                    }
                }
            }
            // Rules were found but no room button matches them, so the step fails with -1.
            if (ListUtil.isEmpty(temButtonList)) {
             LogUtils.d("Jas","需要替换场景，但是buttons对象为空 错误");
                callBack.onFail(-1,null,null);
                return;
            }

            // One-element array so the anonymous callback can advance the button index.
            final int[] num = {0};
            final com.ixvizo.sdk.model.Button button = temButtonList.get(0);
            final List<com.ixvizo.sdk.model.Button> finalTemButtonList = temButtonList;
            // The first button is prepared the same way nextDevice prepares each later one:
            // SET_SCENE, then its trigger actions and editable devices are filled from the room's
            // lights and the sorted motion sensors.
            button.SET_SCENE();

            //获取可以添加动作的传感器设备
            List<BaseControlDevice> motionSensors = DaylightUtil.obtainCanMotionSensor();
            List<BaseControlDevice> sensors = ListUtil.sortListBySkuAndName(motionSensors);
            LogUtils.d("Jas", "更新ifttt actions size:" + actionDevices.size());

            publicManager.getButtonTriggerActionIfttts(button, actionDevices, sensors);
            publicManager.getButtonEditDevices(button, actionDevices);

            // Looks for the button's rule whose device shortId is oldDevice's and takes its
            // ruleInstID, else 0; panels always pass -1 instead.
            int olruleInstID = 0;
            List<DeviceIfttt> oldIftts = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
            for (int j = 0; j < oldIftts.size(); j++) {
                DeviceIfttt olddeviceIftt = oldIftts.get(j);
                if (olddeviceIftt.getDeviceShortId()==oldDevice.getShortID()){
                    olruleInstID=olddeviceIftt.getRuleInstID();
                    break;
                }
            }

            newDevice.copyIftttNew(oldDevice, oldDevice instanceof Panel ? -1 : olruleInstID, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> errModels) {
                    // Chains through the buttons. With 3 buttons: success at index 0 gives 0 < 2,
                    // next; index 1 gives 1 < 2, next; index 2 gives 2 < 2 false, so the caller's
                    // onSuccess runs.
                    if (num[0] < finalTemButtonList.size() - 1) {
                        nextDevice();
                    } else {
                        callBack.onSuccess(code,msg,errModels);
                    }
                }

                @Override
                public void onFail(int code, String msg, List<?> errModels) {
                    callBack.onFail(code,msg,errModels);
                }

                // Prepares the next button like the first and passes this same callback to
                // copyIftttNew, so each success moves one step along the list.
                private void nextDevice() {
                    LogUtils.d("Jas", "设备替换 nextDevice");
                    num[0]++;
                    final com.ixvizo.sdk.model.Button button = finalTemButtonList.get(num[0]);
                    button.SET_SCENE();

                    //获取可以添加动作的传感器设备
                    List<BaseControlDevice> motionSensors = DaylightUtil.obtainCanMotionSensor();
                    List<BaseControlDevice> sensors = ListUtil.sortListBySkuAndName(motionSensors);

                    publicManager.getButtonTriggerActionIfttts(button, actionDevices, sensors);
                    publicManager.getButtonEditDevices(button, actionDevices);

                    int ruleInstID = 0;
                    List<DeviceIfttt> oldIftts = DataBaseUtil.getBaseControlDeviceIftttByButton(button);
                    for (int j = 0; j < oldIftts.size(); j++) {
                        DeviceIfttt olddeviceIftt = oldIftts.get(j);
                        if (olddeviceIftt.getDeviceShortId()==oldDevice.getShortID()){
                            ruleInstID=olddeviceIftt.getRuleInstID();
                            LogUtils.d("Jas", "老的olruleInstID："+ruleInstID);
                            break;
                        }
                    }

                    newDevice.copyIftttNew(oldDevice, oldDevice instanceof Panel ? -1 : ruleInstID, this);
                }

            });
        } else {
            LogUtils.d("Jas", "没有场景，直接去设置参数");
            callBack.onSuccess(-1, null, null);
        }
    }

    //更换前，同步之前绑定的所有参数
    private void onReplaceDeviceParam(final IMsgCallBack callBack) {
        // Copies oldDevice's settings to the first chosen device. Each setting the old device
        // supports adds its expected command count to finalNum and sends commands whose callbacks
        // count successes or failures; settings whose stored value needs no command count as
        // successes straight away. A polling thread reports the outcome once both counts add up to
        // finalNum.
        isReplace=true;
        LogUtils.d("Jas","param同步");
        final BaseControlDevice newDevice = choosedDevices.get(0);


        // One-element arrays so the many anonymous callbacks can update shared counters.
        final int[] finalNum = {0};
        final int[] successCallbackNum = {0};
        final int[] failCallbackNum = {0};

        //自启动亮度
        if (DeviceUtils.hasAutoStartSetting(oldDevice)) {
            // Auto-start is one expected point. LightRemoteControlSpotLight also sends its
            // start-up show state and two angles; other lights send 0 for these three.
            Light autoLight = (Light) oldDevice;

            final int fade_type = autoLight.getStartUpType();
            final int fade_bright = autoLight.getStartUpBright();
            final int fade_cct = autoLight.getStartUpCct();
            final int showState, angelHorizontal, angelVertical;
            if (autoLight instanceof LightRemoteControlSpotLight) {
                showState = ((LightRemoteControlSpotLight) autoLight).getStartUpShowstate();
                angelHorizontal = ((LightRemoteControlSpotLight) autoLight).getStartUpAngelhorizontal();
                angelVertical = ((LightRemoteControlSpotLight) autoLight).getStartUpAngelvertical();
            } else {
                showState = angelHorizontal = angelVertical = 0;
            }


            LogUtils.d("Jas", "param同步 自启动亮度     startup：" + fade_type + "   startUpBright：" + fade_bright + "  startUpCct:" + fade_cct
                    + " showState:" + showState + " angelHorizontal:" + angelHorizontal + " angelVertical:" + angelVertical);

            RunAction runAction = new RunAction() {
                @Override
                public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                    publicManager.sendStartUpStateForLight((Light) newDevice, fade_type, fade_bright, fade_cct, showState, angelHorizontal, angelVertical, cmdMsgCallback);

                }
            };
            sendCmd(runAction, new AppCmdCallback.Callback() {
                @Override
                public void success(int errCode, String errMsg, List<?> errModels) {
                    successCallbackNum[0]++;
                }

                @Override
                public void fail(int errCode, String errMsg, List<?> errModels) {
                    LogUtils.d("Jas", "param同步 自启动亮度  fail");
                    failCallbackNum[0]++;
                }
            });
            //自启动亮度
            finalNum[0] +=1;


        }

        //渐变时间开关 渐变开关
        if (DeviceUtils.hasGradualChange(oldDevice)) {

            // Gradual change is two points: the enable flag and the fade time. The enable command
            // waits 3 s inside its run before it is sent.
            Light gradualLight = (Light) oldDevice;

            final boolean fade_isopen = gradualLight.isFadeEnable();
            final int fade_time = gradualLight.getFadeChangeTime();
            LogUtils.d("Jas", "param同步 渐变开关  " + fade_isopen + "  渐变时间：" + fade_time);
            RunAction runAction = new RunAction() {
                @Override
                public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                    try {
                        LogUtils.d("Jas","delay 3000ms send gradual");
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        LogUtils.d("Jas", "delay send gradual interrupted");
                    }
                    LogUtils.d("Jas", "start send gradual");
                    publicManager.sendGradualChangeEnable(newDevice, fade_isopen, cmdMsgCallback);
                }
            };
            // Only a successful enable leads on to the time. A fade time of 0 counts that point as
            // a success without a command. Example: enable ok and time 0 gives 2 successes for the
            // 2 points.
            sendCmd(runAction, new AppCmdCallback.Callback() {
                @Override
                public void success(int errCode, String errMsg, List<?> errModels) {
                    LogUtils.d("Jas", "param同步 渐变时间  " + fade_time);
                    successCallbackNum[0]++;
                    if (fade_time == 0) {
                        successCallbackNum[0]++;
                        return;
                    }

                    publicManager.sendGradualChangeTime(newDevice, fade_time, new IMsgCallBack() {
                        @Override
                        public void onSuccess(int code, String msg, List<?> errModels) {
                            successCallbackNum[0]++;
                        }

                        @Override
                        public void onFail(int code, String msg, List<?> errModels) {
                            LogUtils.d("Jas", "param同步 渐变时间 fail ");
                            failCallbackNum[0]++;
                        }
                    });

                }

                // A failed enable also counts the time that was never sent, so the two points
                // still add up.
                @Override
                public void fail(int errCode, String errMsg, List<?> errModels) {
                    LogUtils.d("Jas", "param同步 渐变开关 fail " + errCode);
                    //渐变失败 两个点位都算失败
                    failCallbackNum[0] += 2;
                }
            });

            finalNum[0] += 2;

        }


        //溫濕度上报规则 ，照度上报规则 PM25/co2上报规则
        if (DeviceUtils.hasSensorPm(oldDevice)) {
            // CO2 sensors chain four commands: temperature and humidity, lux, CO2, then VOC, each
            // started only after the one before succeeds.
            if (oldDevice instanceof SensorDaylightCO2) {
                final SensorDaylightCO2 device = (SensorDaylightCO2) oldDevice;
                final int tempHumiReportRule = device.getTempHumiReportRule();
                final int lightReportRule = device.getLuxReportRule();
                final int co2ReportRule = device.getCo2ReportRule();
                final int vocReportRule = device.getVocReportRule();  //voc
                LogUtils.d("Jas", "param同步 温湿度上报" + "  " + tempHumiReportRule);
                final SensorDaylightCO2 newsensorDaylightCO2 = (SensorDaylightCO2) newDevice;
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        newsensorDaylightCO2.sendTempHumiReportRules(tempHumiReportRule, cmdMsgCallback);
                    }
                };
                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;
                        LogUtils.d("Jas", "param同步 照度上报" + "  " + lightReportRule);
                        newsensorDaylightCO2.sendLuxReportRules(lightReportRule, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> errModels) {
                                successCallbackNum[0]++;
                                LogUtils.d("Jas", "param同步 co2上报" + "  " + lightReportRule);
                                newsensorDaylightCO2.sendCO2ReportRules(co2ReportRule, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg, List<?> errModels) {
                                        successCallbackNum[0]++;

                                        LogUtils.d("Jas", "param同步 voc上报" + "  " + lightReportRule);
                                        newsensorDaylightCO2.sendVOCReportRules(vocReportRule, new IMsgCallBack() {
                                            @Override
                                            public void onSuccess(int code, String msg, List<?> errModels) {
                                                successCallbackNum[0]++;
                                            }

                                            @Override
                                            public void onFail(int code, String msg, List<?> errModels) {
                                                LogUtils.d("Jas", "param同步 voc上报" + "  fail");
                                                failCallbackNum[0]++;
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> errModels) {
                                        LogUtils.d("Jas", "param同步 co2上报" + "  fail");
                                        // A failure counts itself and every later step in the
                                        // chain. If lux fails after temperature succeeded, that is
                                        // 1 success plus 3 failures, which equals the 4 expected.
                                        failCallbackNum[0] += 2;
                                    }
                                });


                            }

                            @Override
                            public void onFail(int code, String msg, List<?> errModels) {
                                LogUtils.d("Jas", "param同步 照度上报" + "  fail");
                                failCallbackNum[0] += 3;
                            }
                        });


                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 温湿度上报" + "  fail");
                        failCallbackNum[0] += 4;
                    }
                }, false);

                finalNum[0] += 4;
            } else if (oldDevice instanceof SensorDaylightPM25) {
                final SensorDaylightPM25 device = (SensorDaylightPM25) oldDevice;
                final int tempHumiReportRule = device.getTempHumiReportRule();
                final int lightReportRule = device.getLuxReportRule();
                final int pm25ReportRule = device.getPm25ReportRule();

                LogUtils.d("Jas", "param同步 温湿度上报" + "  " + tempHumiReportRule);
                final SensorDaylightPM25 newdaylightPM25 = (SensorDaylightPM25) newDevice;
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        newdaylightPM25.sendTempHumiReportRules(tempHumiReportRule, cmdMsgCallback);
                    }
                };
                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;
                        LogUtils.d("Jas", "param同步 照度上报" + "  " + lightReportRule);
                        newdaylightPM25.sendLuxReportRules(lightReportRule, new IMsgCallBack() {
                            @Override
                            public void onSuccess(int code, String msg, List<?> errModels) {
                                successCallbackNum[0]++;
                                LogUtils.d("Jas", "param同步 pm25上报" + "  " + lightReportRule);
                                newdaylightPM25.sendPM25ReportRules(pm25ReportRule, new IMsgCallBack() {
                                    @Override
                                    public void onSuccess(int code, String msg, List<?> errModels) {
                                        successCallbackNum[0]++;
                                    }

                                    @Override
                                    public void onFail(int code, String msg, List<?> errModels) {
                                        LogUtils.d("Jas", "param同步 pm25上报" + "  fail");
                                        failCallbackNum[0]++;
                                    }
                                });

                            }

                            @Override
                            public void onFail(int code, String msg, List<?> errModels) {
                                LogUtils.d("Jas", "param同步 照度上报" + "  fail");
                                failCallbackNum[0] += 2;
                            }
                        });


                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 温湿度上报" + "  fail");
                        failCallbackNum[0] += 3;
                    }
                });

                finalNum[0] += 3;

            }
        }

        //电机阻力值
        if (DeviceUtils.hasMotorSetting(oldDevice)) {
            // The drag force is sent to newDevice as a LightCurtainMotor, counting one point.
            finalNum[0] += 1;
            LightCurtainMotor curtainMotor = (LightCurtainMotor) oldDevice;
            LogUtils.d("Jas", "param同步 电机阻力设置 :" + curtainMotor.getDragForce());
            publicManager.sendCurtainForce(curtainMotor.getDragForce(), (LightCurtainMotor) newDevice, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String msg, List<?> errModels) {
                    successCallbackNum[0]++;
                }

                @Override
                public void onFail(int code, String msg, List<?> errModels) {
                    LogUtils.d("Jas", "param同步 电机阻力设置  fail");
                    failCallbackNum[0]++;
                }
            });
        }

        //人体传感器感应的设置
        if (DeviceUtils.hasDelayTime(oldDevice)) {
            // A delay time of 0 counts as a success without a command; any other value is sent as
            // the PIR delay time.
            finalNum[0] += 1;
            SensorMotionDaylight sensor = (SensorMotionDaylight) oldDevice;
            final int time = sensor.getDelayTime();
            LogUtils.d("Jas", "param同步 传感器延时设置  时间：" + time);
            if (time == 0) {
                successCallbackNum[0]++;
            } else {
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        publicManager.SEND_PIR_SENSOR_DELAY_TIME((SensorMotionDaylight) newDevice, time, cmdMsgCallback);
                    }
                };

                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;

                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 传感器延时设置  fail" + errCode);
                        failCallbackNum[0]++;
                    }
                });
            }

        }

        //传感器灵敏度设置
        if (DeviceUtils.hasSensibility(oldDevice)) {
            // A sensibility of 0 counts as a success without a command.
            finalNum[0] += 1;
            SensorMotionDaylightMicrowave microwave = (SensorMotionDaylightMicrowave) oldDevice;
            final int sensitive = microwave.getSensibility();
            LogUtils.d("Jas", "param同步 传感器灵敏度设置  " + sensitive);

            if (sensitive == 0) {
                successCallbackNum[0]++;
            } else {
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        publicManager.sendSetSensorSensibility((SensorMotionDaylightMicrowave) newDevice, sensitive, cmdMsgCallback);
                    }
                };

                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;
                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 传感器灵敏度设置  fail");
                        failCallbackNum[0]++;
                    }
                });
            }

        }

        //复位模式
        if (DeviceUtils.isResetMode(oldDevice)) {
            finalNum[0] += 1;
            LightCommercialMin1 oldLight = (LightCommercialMin1) oldDevice;
            final int type = oldLight.getResetMode();
            LogUtils.d("Jas", "param同步 复位模式  " + type);

            // Reset mode 1 counts as a success without a command; other modes are sent.
            if (type == 1) {
                successCallbackNum[0]++;
            } else {
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        publicManager.sendResetMode((LightCommercialMin1) newDevice, type, cmdMsgCallback);
                    }
                };

                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;
                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 复位模式设置  fail");
                        failCallbackNum[0]++;
                    }
                });
            }

        }

        //最低亮度
        if (DeviceUtils.hasMinTemp(oldDevice)) {
            finalNum[0] += 1;
            Light oldLight = (Light) oldDevice;
            final int value = oldLight.getMinTemp();
            LogUtils.d("Jas", "param同步 最低亮度  " + value);
            // Minimum brightness 0 counts as a success without a command; other values go to
            // newDevice as a LightBleDimmingModule.
            if (value == 0) {
                successCallbackNum[0]++;
            } else {
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        publicManager.SEND_MIN_TEMP(value, (LightBleDimmingModule) newDevice, cmdMsgCallback);
                    }
                };

                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;
                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 最低亮度  fail");
                        failCallbackNum[0]++;
                    }
                });
            }
        }

        //调光相
        if (DeviceUtils.hasCutPosition(oldDevice)) {
            finalNum[0] += 1;
            Light oldLight = (Light) oldDevice;
            final int position = oldLight.getCutPosition();
            LogUtils.d("Jas", "param同步 调光相  " + position);
            // Cut position 0 counts as a success without a command; other values go to newDevice
            // as a LightBleDimmingModuleSCR.
            if (position == 0) {
                successCallbackNum[0]++;
            } else {
                RunAction runAction = new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                        publicManager.SEND_CUT_POSITION(position, (LightBleDimmingModuleSCR) newDevice, cmdMsgCallback);
                    }
                };

                sendCmd(runAction, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int errCode, String errMsg, List<?> errModels) {
                        successCallbackNum[0]++;
                    }

                    @Override
                    public void fail(int errCode, String errMsg, List<?> errModels) {
                        LogUtils.d("Jas", "param同步 调光相  fail");
                        failCallbackNum[0]++;
                    }
                });
            }
        }


        // Checks every 2 s, after the first sleep, whether successes plus failures equal the
        // expected total; then it calls onSuccess(200) when no failure was counted, else
        // onFail(-1), from this background thread. With nothing to copy the total is 0 and success
        // is reported after 2 s.
        final int finalNum1 = finalNum[0];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (true) {
                        // Cancel and onDestroy clear isReplace; the loop then exits without
                        // calling either callback.
                        if (!isReplace){
                            break;  //取消同步操作
                        }
                        Thread.sleep(2000);
                        boolean result = (successCallbackNum[0] + failCallbackNum[0]) == finalNum1;
                        LogUtils.d("Jas", "param同步 开启线程检测  finalNum：" + finalNum1 + "   success:" + successCallbackNum[0] + "   fail:" + failCallbackNum[0]);
                        if (result) {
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
        });
        thread.start();

    }


    /**
     * Collects parameter keys to read from the device. Group 1 is built only when it has
     * auto-start or gradual change, and the min brightness, cut position and reset keys are added
     * only inside that group; group 2 holds the device's SUPPORT_SMART_PARAM_KEYS when it has a
     * motor setting. The PM check only logs.
     */
    private void querySmartParam(final BaseControlDevice device) {

        //有的设备不支持读取参数
        final List<paramEntity> keys = new ArrayList<>();

        if (DeviceUtils.hasAutoStartSetting(device) || DeviceUtils.hasGradualChange(device)) {
            List<Byte> tempDatas = new ArrayList<>();

            if (DeviceUtils.hasAutoStartSetting(device)) {
                LogUtils.d("Jas", "有启动亮度功能");
                tempDatas.add((byte) 0xEE);
            }
            if (DeviceUtils.hasGradualChange(device)) {
                LogUtils.d("Jas", "有渐变功能");
                tempDatas.add((byte) 0x80);
                tempDatas.add((byte) 0x81);
            }
            if (DeviceUtils.hasMinTemp(device)) {
                LogUtils.d("Jas", "有最低亮度功能");
                tempDatas.add((byte) 0x06);
            }
            if (DeviceUtils.hasCutPosition(device)) {
                LogUtils.d("Jas", "有前切后切功能");
                tempDatas.add((byte) 0x07);
            }
            if (DeviceUtils.isResetMode(device)) {
                LogUtils.d("Jas", "有复位模式功能");
                tempDatas.add((byte) 0x82);
            }
            // Unboxes the keys into a byte array in the order they were added.
            byte[] datas = new byte[tempDatas.size()];
            for (int i = 0; i < tempDatas.size(); i++) {
                datas[i] = tempDatas.get(i);
            }

            keys.add(new paramEntity(1, datas));

        }
        if (DeviceUtils.hasMotorSetting(device)) {//读取电机阻力
            LogUtils.d("Jas", "有电机阻力功能");
            byte[] datas = device.SUPPORT_SMART_PARAM_KEYS;
            keys.add(new paramEntity(2, datas));
        }
        if (DeviceUtils.hasSensorPm(device)) {
            LogUtils.d("Jas", "有pm功能");
        }

        // Returning false removes the idle handler after one run. Queries after the first are
        // posted 1 s apart, so the UI thread is not blocked while waiting.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // With two groups the delays are 0 and 1000 ms; with none, nothing is queried.
                if (ListUtil.isNotEmpty(keys)) {
                    for (int i = 0; i < keys.size(); i++) {
                        final paramEntity entity = keys.get(i);

                        long time = i * 1000L;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                querySmartParam(device, entity.getParam(), entity.getValue());
                            }
                        }, time);
                    }
                }
                return false;
            }
        });


    }

    //查询设备的智能参数
    private void querySmartParam(final BaseControlDevice device, final byte[] param, final int value) {
        // Each query uses its own PublicManager inside run. A success updates DeviceManager's BLE
        // entry for oldDevice; a failure is ignored, and tip_querying is the progress text.
        RunAction mRunAction = new RunAction() {
            @Override
            public void run(CmdMsgCallback mCmdMsgCallback) throws Exception {
                PublicManager publicManager = new PublicManager();
                publicManager.querySmartDeviceParam(device, param, mCmdMsgCallback);
            }
        };
        sendCmd(mRunAction, new AppCmdCallback.Callback() {
            @Override
            public void success(int errCode, String errMsg, List<?> errModels) {
                DeviceManager.getInstance().updateBleListItem(oldDevice);

            }

            @Override
            public void fail(int errCode, String errMsg, List<?> errModels) {

            }
        }, R.string.tip_querying);
    }

    /**
     * 删除老的设备
     * <p>
     * 传感器 面板走强制退组流程
     * 灯： 走复位流程
     */
    private void onDeleteOldDevice(final BaseControlDevice oldDevice) {
        // Panels and sensors leave the group first; lights are factory reset with delete 0; any
        // other type is deleted directly.
        LogUtils.d("Jas", "old device 删除");
        if (oldDevice instanceof Panel || oldDevice instanceof Sensor) {
            //强制退组
            deviceQuit(oldDevice);


        } else if (oldDevice instanceof Light) {
            //开启恢复出厂设置
            resetDevice(0, oldDevice);
        } else {
            //直接删设备
            del(oldDevice);
        }
    }


    //强制退组
    private void deviceQuit(final BaseControlDevice device) {
        // Sends a quit-group for the current room's gpNo. After a success, sensors and
        // PanelDimmingModuleEight are reset and other panels are deleted.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.SEND_ADD_QUIT_GROUP(device, false, publicManager.GET_CURRENT_ROOM().getGpNo(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int errCode, String errMsg, List<?> errModels) {
                if (device instanceof Sensor) {
                    //强制退组成功 传感器直接恢复出厂设置
                    resetDevice(0, device);
                } else if (device instanceof Panel) {
                    //强制退组成功 8定位面板直接恢复出厂设置
                    if (device instanceof PanelDimmingModuleEight) {
                        resetDevice(0, device);
                    } else {
                        //强制退组成功 面板直接调用删除操作
                        del(device);
                    }


                }
            }

            @Override
            public void fail(int errCode, String errMsg, List<?> errModels) {
                String message = null;
                // 902, 919 and 903 show their text with a delete-anyway option; 919 also raises
                // count, and the GPS prompt shows when GPS is off, the hint is not turned off and
                // count is 2 or more, after which count is reset. Example: two 919 failures with
                // GPS off show the prompt.
                if (errCode == 902
                        || errCode == 919
                        || errCode == 903
                        ) {
                    if (errCode == 902) {
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errCode);
                    }
                    if (errCode == 919 ) {
                        count++;
                        message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errCode);
                    } else if (errCode == 903) {
                        message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errCode);
                    }

                    new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                        @Override
                        public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                            del(device);
                        }
                    }).createDialog().show();
                    //检测GPs是否开启
                    Boolean shouldHind = (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this, "isshowhint",
                            false);
                    if (!PhoneUtil.isOPenGPS() && !shouldHind && count >= 2) {
                        new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                                    @Override
                                    public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);

                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String name, DialogInterface dialog, boolean isCheck) {
                                SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint", isCheck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                    return;
                }
                // Other codes show 908, 910 or a general failure text, each also offering delete
                // anyway.
                if (errCode == 908) {
                    message = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), errCode);
                } else if (errCode == 910) {
                    message = String.format(getString(R.string.tip_cmd_not_all_device_online), errCode);
                } else {
                    message = String.format(getString(R.string.tip_cmd_normal_failed), errCode);
                }
                new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                    @Override
                    public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                        del(device);
                    }
                }).createDialog().show();
            }
        }, R.string.tip_removing_device);
    }

    /**
     * Sends SEND_RESET with delete as its flag; the progress text depends on whether delete is 0.
     * A success refreshes the lists and finishes through refreshDeviceListPage.
     */
    private void resetDevice(final int delete, final BaseControlDevice device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                publicManager.SEND_RESET(device, delete, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int errCode, String errMsg, List<?> errModels) {
                refreshDeviceListPage();

            }

            @Override
            public void fail(int errCode, String errMsg, List<?> errModels) {
                String message = null;
                Boolean shouldHind;
                // 104 offers logout and goes to SelectCharacterActivity in a new cleared task; 131
                // goes to ChoseProjectActivity. These checks do not return, so the
                // delete-dependent dialog below is shown as well.
                if (errCode == 104) {
                    message = String.format(getString(R.string.tip_http_normal_fail_token), errCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                        @Override
                        public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                            publicManager.LOGOUT();
                            forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                }

                if (errCode == 131) {
                    message = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), errCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                        @Override
                        public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                            forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }).createDialog().show();
                }
                // With delete 0 the failure text comes with delete anyway; otherwise only OK is
                // offered. Both branches apply the same GPS prompt rule, using count raised by
                // getFailDesc.
                if (delete == 0) {
                    message = getFailDesc(errCode);
                    new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.del_anyway, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                        @Override
                        public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                            del(device);
                        }
                    }).createDialog().show();
                    //检测GPs是否开启
                    shouldHind = (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this,
                            "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !shouldHind && count >= 2) {
                        new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                                    @Override
                                    public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);

                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String name, DialogInterface dialog, boolean isCheck) {
                                SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint", isCheck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                } else {
                    message = getFailDesc(errCode);

                    new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.ok).createDialog().show();

                    //检测GPs是否开启
                    shouldHind = (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this,
                            "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !shouldHind && count >= 2) {
                        new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                                setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                                    @Override
                                    public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);

                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String name, DialogInterface dialog, boolean isCheck) {
                                SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint", isCheck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }

        }, delete == 0 ? R.string.tip_resetting_device : R.string.tip_resetting_device_setting);
    }

    //获取失败描述
    private String getFailDesc(int errCode) {

        // Maps an error code to a message; 919 also raises count, so calling this has a side
        // effect used by the GPS prompt check.
        String message;
        switch (errCode) {
            case 901:
                message = String.format(getString(R.string.tip_cmd_reset_device_failed), errCode);
                break;
            case 902:
                message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errCode);
                break;
            case 919:
                count++;
                message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errCode);
                break;
            case 903:
                message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errCode);
                break;
            case 11:
                message = String.format(getString(R.string.tip_http_normal_net_error), errCode);
                break;
            default:
                message = String.format(getString(R.string.tip_cmd_normal_failed), errCode);
                break;

        }
        return message;
    }

    /**
     * Deletes the device through its own DELETE with true; a success refreshes the lists and
     * finishes, a failure goes to showFail.
     */
    private void del(final BaseControlDevice device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cmdMsgCallback) throws Exception {
                device.DELETE(cmdMsgCallback, true);

            }
        }, new AppCmdCallback.Callback() {

            @Override
            public void success(int errCode, String errMsg, List<?> errModels) {
                refreshDeviceListPage();
            }

            @Override
            public void fail(int errCode, String errMsg, List<?> errModels) {
                showFail(errCode, device);
            }
        }, R.string.tip_deleting_device);
    }

    /**
     * Both refresh broadcasts go out before ActivityStackControlUtil.finishProgram(1), so the list
     * screens reload after the replacement.
     */
    private void refreshDeviceListPage() {
        sendDataChangeBroadcast(BroadTag.DEVICE_LIST_REFRESH, null);
        sendDataChangeBroadcast(BroadTag.AREA_LIST_REFRESH, null);
        ActivityStackControlUtil.finishProgram(1);
    }

    /**
     * 104 and 131 show the same dialogs as resetDevice. 902, 919 and 903 show a cancel-only dialog
     * and may show the GPS prompt. Every path ends with a general failure dialog whose retry calls
     * del again.
     */
    private void showFail(int errCode, final BaseControlDevice device) {
        String message = null;
        if (errCode == 104) {
            message = String.format(getString(R.string.tip_http_normal_fail_token), errCode);
            new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                @Override
                public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                    publicManager.LOGOUT();
                    forward(SelectCharacterActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }).createDialog().show();
        }
        if (errCode == 131) {
            message = String.format(getString(R.string.tip_http_normal_fail_opcode_not_belong_user), errCode);
            new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


                @Override
                public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                    forward(ChoseProjectActivity.class, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
            }).createDialog().show();
        }
        if (errCode == 902
                || errCode == 919
                || errCode == 903) {
            if (errCode == 902) {
                message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errCode);
            }
            if (errCode == 919) {
                count++;
                message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), errCode);
            } else if (errCode == 903) {
                message = String.format(getString(R.string.tip_cmd_gatt_connection_failed), errCode);
            }

            new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.cancel).createDialog().show();
            Boolean shouldHind = (Boolean) SharedPreferencesUtils.getParam(ChooseReplaceDeviceActivity.this,
                    "isshowhint", false);
            if (!PhoneUtil.isOPenGPS() && !shouldHind && count >= 2) {
                new CommonDialog(ChooseReplaceDeviceActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                        setOnLeftClickListener(new CommonDialog.DialogLeftListener() {

                            @Override
                            public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);

                            }
                        }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                    @Override
                    public void dialogHintBtnListener(String name, DialogInterface dialog, boolean isCheck) {
                        SharedPreferencesUtils.setParam(ChooseReplaceDeviceActivity.this, "isshowhint", isCheck);
                    }
                }).createDialog().show();
                count = 0;
            }

        }

        message = String.format(getString(R.string.tip_cmd_normal_failed), errCode);
        new CommonDialog(ChooseReplaceDeviceActivity.this, message, R.string.retry, R.string.cancel).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {


            @Override
            public void dialogLeftBtnListener(String name, DialogInterface dialog, int which) {
                del(device);
            }
        }).createDialog().show();
    }

    /**
     * Turns each replace_* action into a set of dialog view states, so the dialog only shows what
     * the broadcasts report.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }

            // Scene start: scene progress bar shown, param row idle.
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
                // Scene fail: scene retry button and red failure text; the param row stays idle.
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
                // Param start: scene marked done with its icon, param progress bar shown.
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
                // Param fail: scene stays done, param retry button shown with red failure text.
                mProgressReplaceScene.setVisibility(View.GONE);
                mIvReplaceScene.setVisibility(View.VISIBLE);
                mBtnReplaceScene.setVisibility(View.GONE);
                mTvReplaceScene.setText(context.getText(R.string.sync_scene_config));
                mTvReplaceScene.setTextColor(context.getResources().getColor(R.color.middle_text_color));
                mProgressReplaceParam.setVisibility(View.GONE);
                mIvReplaceParam.setVisibility(View.GONE);
                mBtnReplaceParam.setVisibility(View.VISIBLE);
                mTvReplaceParam.setText(context.getText(R.string.sync_params_config_failed));
                mTvReplaceParam.setSelected(true);
                mTvReplaceParam.setTextColor(context.getResources().getColor(R.color.color_FF4646));


            } else if (action.equalsIgnoreCase("replace_param_success")) {  //替换成功
                // Param success: both rows show the done icon, the progress dialog closes, and the
                // delete dialog follows while oldDevice is set.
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


                replaceDialog.dismiss();
                if (oldDevice == null) {
                    return;
                }
                showDeleteOldDeviceDialog();


            }
        }

    }
}
