/*
 * Runs a Bluetooth device search screen. Once the needed permissions are granted, it starts a BLE
 * scan through PublicManager. It then follows the search through BUSINESS_CHANGE broadcasts and
 * shows each stage as a spinner or a finished icon. The scan callback only records results or
 * reports a failure; the receiver's -1 state ends a successful run by handing the collected
 * devices to DeviceOperation and moving to the result screen. Three boolean flags make the failure
 * dialog, the first brief-search update and the final navigation one-shot per attempt, and a retry
 * resets all three together.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.DialogNotify;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PermissionsUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchActivity extends BaseEuActivity {

    /**
     * Each of the four search steps has a finished icon and a loading spinner; imgShow toggles
     * these so that at most one spinner is visible at a time.
     */
    private ImageView broadcastSearchingImg,briefSearchingImg,modifyPasswordImg,detailSearchingImg;
    private ProgressBar broadcastSearchingLoading,briefSearchingLoading,modifyPasswordLoading,detailSearchingLoading;

    /**
     * Registered in initData and unregistered in onDestroy, so its lifetime matches the
     * activity's.
     */
    private MyBroadCastReceiver receiver;
    /**
     * Seeded in searchDevice with devices that have no room; in the -1 state it is emptied and
     * refilled from the scan result before being passed on.
     */
    private List<BaseControlDevice> devices = new ArrayList<>();
    /**
     * Holds the list from the last non-null scan success; the -1 state reads it only while
     * isSuccess is true.
     */
    private List<?> resultDevice;
    /**
     * Set true by a non-null success and false by any failure, so the later of the two decides
     * whether resultDevice is used.
     */
    private Boolean isSuccess = false;
    /**
     * A retry sets this back to true; any further failures within the same attempt are ignored
     * without showing a dialog.
     */
    private boolean isFirstFalse = true; // 是否为第一次失败
    /**
     * Guards the navigation in the -1 state so that repeated -1 broadcasts open the result screen
     * only once per attempt.
     */
    private boolean isReceiveBusinessNone = true; // 是否接收到了界面跳转的标识
    private boolean isFirstReceiveBriefSearching = true; // 是否第一次进入了briefSearching的Self

    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, otherwise they would find no
        // views.
        setContentView(R.layout.activity_create_device_search);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        broadcastSearchingImg = findViewById(R.id.device_search_broadcast_searching_img);
        briefSearchingImg = findViewById(R.id.device_search_brief_searching_img);
        modifyPasswordImg = findViewById(R.id.device_search_modify_password_img);
        detailSearchingImg = findViewById(R.id.device_search_detail_searching_img);
        broadcastSearchingLoading = findViewById(R.id.device_search_broadcast_searching_loading);
        briefSearchingLoading = findViewById(R.id.device_search_brief_searching_loading);
        modifyPasswordLoading = findViewById(R.id.device_search_modify_password_loading);
        detailSearchingLoading = findViewById(R.id.device_search_detail_searching_loading);
    }

    @Override
    public void initData() {
        super.initData();
        // The receiver is registered before checkPermission, which may start the scan, so progress
        // broadcasts are not missed.
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("BUSINESS_CHANGE");
        registerReceiver(receiver, filter);
        checkPermission();
    }

    /**
     * Only a granted permission leads to searchDevice; a denial leaves the screen waiting on the
     * notify dialog.
     */
    private void checkPermission() {
        // 如果android版本是12.0 之前的，则去调用之前的location权限，反之，则调用bluetooth权限
        PermissionsUtils.checkPermissions(
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PermissionsUtils.PERMISSIONS_BLE
                        : PermissionsUtils.PERMISSIONS_BLE_S, this, new PermissionsUtils.Callback() {
                    @Override
                    public void success() {
                        searchDevice();
                    }

                    @Override
                    public void fail() {
                        Log.d("=====>", "no permission");
                        showPermissionNotify();
                    }
                });
    }

    private void showPermissionNotify() {
        // 如果android版本是12.0 之前的，需要提示开启 Location，否则提示蓝牙权限
        String locationDes = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? (String) getText(R.string.location_permission_desc)
                : (String) getText(R.string.permission_desc_s);
        // Both buttons close this screen, and the dialog cannot be dismissed any other way, so a
        // denied permission always ends the search.
        DialogNotify dialog = new DialogNotify.Builder(this)
                .setTitle((String) getText(R.string.permission_explain)).setDesc(locationDes)
                .setLeftBtn(R.string.goSet, (dialogInterface, i) -> {
                    PermissionsUtils.goPermissionSet(DeviceSearchActivity.this);
                    finish();
                })
                .setRightBtn(R.string.location_refuse, (dialogInterface, i) -> DeviceSearchActivity.this.finish())
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Starts a scan attempt; it is called once after permissions are granted and again from the
     * retry button.
     */
    private void searchDevice() {
        // Replaces devices with the current no-room list; the 909 path passes this list on, and
        // each retry reads it again.
        devices = (new PublicManager()).GET_NO_ROOM_BLE_LIST();
        for (int j = 0; j < devices.size(); j++) {
            LogUtils.d("Jas","没有房间的设备: "+devices.get(j).getMac());
        }
        // The scan command is sent with a callback whose success and fail methods only update
        // state or show dialogs; moving on after a success is left to the receiver.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback cb) throws Exception {
                // 开始蓝牙扫描
                (new PublicManager()).SEND_START_BLESCAN(cb);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmd, String msg, List<?> entity) {
                // A null success list is ignored, leaving isSuccess and resultDevice as they were.
                if (entity != null) {
                    isSuccess = true;
                    resultDevice = entity;
                    LogUtils.d("jas","设备配网-5搜索结果页面搜索设备数目："+resultDevice.size());
                }
            }

            @Override
            public void fail(int cmd, String msg, List<?> lightBleDevices) {
                isSuccess = false;
                // Only the first failure of an attempt reaches the branches below; later ones only
                // set isSuccess to false.
                if (isFirstFalse) {
                    isFirstFalse = false;  // 只对第一次失败做提示
                    String string;
                    // Code 906 gets an OK-only dialog that closes the screen, and it returns
                    // before the retry dialog and the GPS check.
                    if (cmd == 906) {
                        string = String.format(getString(R.string.tip_cmd_phone_not_support_ble), cmd);
                        new CommonDialog(DeviceSearchActivity.this, string, R.string.ok)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String dialogName, DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).createDialog().show();
                        return;
                    } else if (cmd == 902) {
                        string = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmd);
                    } else if (cmd == 919) {
                        // Within this class, only code 919 raises count, and count feeds the GPS
                        // prompt below.
                        count++;
                        string = String.format(getString(R.string.tip_cmd_no_available_ble_devices), cmd);
                    } else if (cmd == 903) {
                        string = String.format(getString(R.string.tip_cmd_gatt_connect_wrong), cmd);
                    } else if (cmd == 905) {
                        string = String.format(getString(R.string.tip_cmd_brief_search_get_nothing), cmd);
                    } else if (cmd == 907) {
                        string = String.format(getString(R.string.tip_cmd_password_not_right), cmd);
                    } else if (cmd == 909) {
                        // Code 909 stores the search list, the current device and the failed
                        // devices in DeviceOperation, then opens QuitFailedActivity marked
                        // "search909" instead of showing a dialog.
                        DeviceOperation.setSearchDevices(devices);
                        DeviceOperation.setDelOrAddOrQuitDevice((new PublicManager()).GET_CURRENT_DEVICE());
                        DeviceOperation.setDelOrQuitOrAddFailDevice(lightBleDevices);
                        Bundle bundle = new Bundle();
                        bundle.putString("typeString", "search909");
                        forward(QuitFailedActivity.class,bundle);
                        finish();
                        return;
                    } else {
                        string = String.format(getString(R.string.tip_cmd_normal_failed), cmd);
                    }
                    // Every code that does not return above gets this dialog: retry restarts the
                    // scan, and OK gives up and shows the result screen.
                    new CommonDialog(DeviceSearchActivity.this, string, R.string.retry, R.string.ok)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String dialogName, DialogInterface dialog, int which) {
                                    // All three one-shot flags are reset so the new attempt can
                                    // again show a failure, the brief-search stage and the final
                                    // navigation.
                                    isReceiveBusinessNone = true;
                                    isFirstReceiveBriefSearching = true;
                                    isFirstFalse = true;
                                    OPGATTAdapter.getInstance().setGattConnectStateType(2);
                                    searchDevice();
                                }
                            }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                        @Override
                        public void dialogRightBtnListener(String dialogName, DialogInterface dialog, int which) {
                            // Reads the no-room list again rather than reusing devices, which the
                            // -1 state may have replaced with scan results.
                            DeviceOperation.setSearchDevices( (new PublicManager()).GET_NO_ROOM_BLE_LIST());
                            forward(DeviceSearchResultActivity.class);
                            finish();
                        }
                    }).createDialog().show();
                    // Defaults to false, so the GPS prompt is allowed until the user ticks "no
                    // more hints".
                    Boolean realHint = (Boolean) SharedPreferencesUtils.getParam(DeviceSearchActivity.this,"isshowhint",false);
                    // Example: a first 919 failure makes count 1 and shows no prompt; after a
                    // retry, a second 919 makes count 2, and with GPS off the prompt appears and
                    // count returns to 0.
                    if (!PhoneUtil.isOPenGPS() && !realHint && count >= 2){
                        // GPS 关闭、未选择不再提示且计数达到两次时，提示打开 GPS
                        new CommonDialog(DeviceSearchActivity.this,R.string.tip_opengps,R.string.ok,R.string.cancel,R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String dialogName, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String dialogName, DialogInterface dialog, boolean isChecked) {
                                // Stores the checkbox state, so a ticked box keeps the condition
                                // above false on later failures.
                                SharedPreferencesUtils.setParam(DeviceSearchActivity.this,"isshowhint",isChecked);
                            }
                        }).createDialog().show();
                        // Resets after showing the prompt, so two more counted failures are needed
                        // before it can appear again.
                        count = 0;
                    }
                }
            }
        }, false);
    }

    /**
     * Types 1 to 4 mark the earlier steps as finished and put a spinner on step n; type 5 marks
     * all four as finished; any other value leaves the views unchanged.
     */
    private void imgShow(int type){
        if (type == 1){
            broadcastSearchingLoading.setVisibility(View.VISIBLE);
            broadcastSearchingImg.setVisibility(View.GONE);
            briefSearchingLoading.setVisibility(View.GONE);
            briefSearchingImg.setVisibility(View.GONE);
            modifyPasswordLoading.setVisibility(View.GONE);
            modifyPasswordImg.setVisibility(View.GONE);
            detailSearchingLoading.setVisibility(View.GONE);
            detailSearchingImg.setVisibility(View.GONE);
        } else if (type == 2){
            broadcastSearchingImg.setVisibility(View.VISIBLE);
            briefSearchingLoading.setVisibility(View.VISIBLE);
            broadcastSearchingLoading.setVisibility(View.GONE);
            briefSearchingImg.setVisibility(View.GONE);
            modifyPasswordLoading.setVisibility(View.GONE);
            modifyPasswordImg.setVisibility(View.GONE);
            detailSearchingLoading.setVisibility(View.GONE);
            detailSearchingImg.setVisibility(View.GONE);
        } else if (type == 3){
            broadcastSearchingImg.setVisibility(View.VISIBLE);
            briefSearchingImg.setVisibility(View.VISIBLE);
            modifyPasswordLoading.setVisibility(View.VISIBLE);
            broadcastSearchingLoading.setVisibility(View.GONE);
            briefSearchingLoading.setVisibility(View.GONE);
            modifyPasswordImg.setVisibility(View.GONE);
            detailSearchingLoading.setVisibility(View.GONE);
            detailSearchingImg.setVisibility(View.GONE);
        } else if (type == 4){
            broadcastSearchingImg.setVisibility(View.VISIBLE);
            briefSearchingImg.setVisibility(View.VISIBLE);
            modifyPasswordImg.setVisibility(View.VISIBLE);
            detailSearchingLoading.setVisibility(View.VISIBLE);
            broadcastSearchingLoading.setVisibility(View.GONE);
            briefSearchingLoading.setVisibility(View.GONE);
            modifyPasswordLoading.setVisibility(View.GONE);
            detailSearchingImg.setVisibility(View.GONE);
        } else if (type == 5) {
            broadcastSearchingImg.setVisibility(View.VISIBLE);
            briefSearchingImg.setVisibility(View.VISIBLE);
            modifyPasswordImg.setVisibility(View.VISIBLE);
            detailSearchingImg.setVisibility(View.VISIBLE);
            broadcastSearchingLoading.setVisibility(View.GONE);
            briefSearchingLoading.setVisibility(View.GONE);
            modifyPasswordLoading.setVisibility(View.GONE);
            detailSearchingLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the current business state to a progress stage; the -1 state also finishes a successful
     * search.
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("BUSINESS_CHANGE")) {
                // The state is read on the broadcast thread before posting, so the UI work uses
                // the value current when the broadcast arrived.
                int business = BusinessManager.getInstance().getCurrentBusiness();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // State 2 and any value not listed leave the display unchanged.
                        switch (business) {
                            case -1:
                                // The completed display is shown on every -1 broadcast, but the
                                // navigation below runs once per attempt.
                                imgShow(5);
                                if (isReceiveBusinessNone) {
                                    isReceiveBusinessNone = false;
                                    // Either empties the existing list or creates one, so devices
                                    // is never null when it is handed on.
                                    if (devices != null && devices.size()>0){
                                        devices.clear();
                                    } else {
                                        devices = new ArrayList<>();
                                    }
                                    // If the last callback was a failure or no list arrived, an
                                    // empty list is passed to the result screen.
                                    if (isSuccess && resultDevice != null) {
                                        for (int i = 0; i < resultDevice.size(); i++) {
                                            // Each entry is cast to BaseControlDevice, so the
                                            // success list must hold only that type.
                                            BaseControlDevice entity = (BaseControlDevice) resultDevice.get(i);
                                            devices.add(entity);
                                        }
                                    }
                                    LogUtils.d("jas", "设备配网-6搜索设备数目"+devices.size());
                                    DeviceOperation.setSearchDevices(devices);
                                    forward(DeviceSearchResultActivity.class);
                                    finish();
                                }
                                break;
                            case 0:
                                imgShow(1);
                                break;
                            case 1:
                                // Later state-1 broadcasts in the same attempt are ignored, so
                                // stage 2 is set only once until a retry.
                                if (isFirstReceiveBriefSearching) {
                                    isFirstReceiveBriefSearching = false;
                                    imgShow(2);
                                }
                                break;
                            case 3:
                                imgShow(3);
                                break;
                            case 4:
                                imgShow(4);
                                break;
                        }
                    }
                });
            }
        }
    }

    @Override
    public void initTitleBar() {
    }

    @Override
    protected void onDestroy() {
        // 恢复默认。
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Balances the registerReceiver call in initData.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false skips the default handling for the back key, which keeps the user on
        // this screen while the search runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
