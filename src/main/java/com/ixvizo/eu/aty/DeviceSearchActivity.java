/*
 * Drives the device search screen during network setup: it records the devices without a room,
 * asks the SDK to start a BLE scan through sendCmd, and follows progress through "BUSINESS_CHANGE"
 * broadcasts. Each broadcast's current business value picks which of four step indicators shows a
 * spinner and which show a finished icon. The scan callbacks only store the result list and a
 * success flag. When business -1 arrives, those results are copied into devices, handed to
 * DeviceOperation, and the result screen opens. A failure shows a dialog once per attempt,
 * offering a retry that resets the one-shot flags and scans again, and possibly a GPS hint.
 */
package com.ixvizo.eu.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchActivity extends BaseEuActivity {
    /**
     * Registered in initData and unregistered in onDestroy, so both must keep using this same
     * instance.
     */
    private MyBroadCastReceiver receiver;
    /**
     * Raw list from the scan success callback; read only when business -1 arrives, where each
     * element is cast to BaseControlDevice.
     */
    private List<?> resultDevice;
    /**
     * Finished-step icons, one per search stage; imgShow pairs each with the matching loading
     * spinner below.
     */
    private ImageView broadcast_searching_img, brief_searching_img, modify_password_img, detail_searching_img;
    private ProgressBar broadcast_searching_loading, brief_searching_loading, modify_password_loading, detail_searching_loading;
    /**
     * Holds the no-room device list after searchDevice; in the business -1 branch it is cleared or
     * replaced and refilled with the scan results before being passed on.
     */
    private List<BaseControlDevice> devices = new ArrayList<BaseControlDevice>();
    /**
     * Set true only by a success callback with a non-null list and false by any failure, so the
     * final step uses results only if the last callback succeeded.
     */
    private Boolean isSuccess = false;
    /**
     * Lets only the first failure callback of an attempt show dialogs; the retry button sets it
     * back to true.
     */
    private boolean isFirstFalse = true;
    /**
     * Guards the business -1 branch so the result screen is opened and finish runs once, even if
     * -1 is broadcast again.
     */
    private boolean isReceiveBusinessNone = true;
    /**
     * Business 1 may be broadcast repeatedly; only the first one moves the indicators to step 2.
     */
    private boolean isFirstReceiveBriefSearching = true;

    @Override
    public void initTitleBar() {

    }


    @Override
    public void initView() {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_create_device_search);
        // 屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        broadcast_searching_img = (ImageView) findViewById(R.id.device_search_broadcast_searching_img);
        brief_searching_img = (ImageView) findViewById(R.id.device_search_brief_searching_img);
        modify_password_img = (ImageView) findViewById(R.id.device_search_modify_password_img);
        detail_searching_img = (ImageView) findViewById(R.id.device_search_detail_searching_img);

        broadcast_searching_loading = (ProgressBar) findViewById(R.id.device_search_broadcast_searching_loading);
        brief_searching_loading = (ProgressBar) findViewById(R.id.device_search_brief_searching_loading);
        modify_password_loading = (ProgressBar) findViewById(R.id.device_search_modify_password_loading);
        detail_searching_loading = (ProgressBar) findViewById(R.id.device_search_detail_searching_loading);

    }

    @Override
    public void initData() {
        super.initData();
        // 注册一个广播
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("BUSINESS_CHANGE");
        registerReceiver(receiver, filter);

        // The search starts only after the receiver is registered, so progress broadcasts
        // triggered by the scan are not missed.
        searchDevice();
    }

    private void searchDevice() {
        // Snapshot of devices without a room; the 909 failure path passes it to DeviceOperation.
        devices = new PublicManager().GET_NO_ROOM_BLE_LIST();
        for (int i = 0; i < devices.size(); i++) {
            LogUtils.d("Jas","没有房间的设备: " + devices.get(i).getMac());
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception{
                new PublicManager().SEND_START_BLESCAN(callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> returnValue) {
                // A success with a null list changes nothing, and navigation still waits for the
                // business -1 broadcast rather than this callback.
                if(returnValue != null){
                    isSuccess = true;
                    resultDevice = returnValue;
                    LogUtils.d("jas","设备配网-5搜索结果页面搜索设备数目："+resultDevice.size());
                }

            }

            @Override
            public void fail(int code, String msg, List<?> returnValue) {
                isSuccess = false;
                // Later failures in the same attempt only clear isSuccess, so at most one dialog
                // set appears per attempt.
                if (isFirstFalse) {
                    isFirstFalse = false;
                    // 906 gets an OK-only dialog whose button closes the screen; no retry is
                    // offered.
                    if (code == 906) {
                        // The error code is formatted into the string resource, e.g. code 906
                        // fills the resource's format placeholder.
                        String message = String.format(getString(R.string.tip_cmd_phone_not_support_ble), code);
                        new CommonDialog(DeviceSearchActivity.this, message, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                                finish();
                            }
                        }).createDialog().show();
                    } else {    //常规错误，开始搜索失败的提示处理
                        String message = "";
                        // Each known code picks a message resource, and 902 and 919 share the same
                        // text; any other code falls through to the generic failure message.
                        if (code == 902) {
                            message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                        } else if (code == 919) {
                            // Only 919 raises count, which drives the GPS hint below.
                            count += 1;
                            message = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                        } else if (code == 903) {
                            message = String.format(getString(R.string.tip_cmd_gatt_connect_wrong), code);
                        } else if (code == 905) {
                            message = String.format(getString(R.string.tip_cmd_brief_search_get_nothing), code);
                        } else if (code == 907) {
                            message = String.format(getString(R.string.tip_cmd_password_not_right), code);
                        } else if (code == 909) {
                            // 909 hands the no-room list, the current device and the failed list
                            // to DeviceOperation, then opens QuitFailedActivity with typeString
                            // "search909"; the return skips the dialogs.
                            DeviceOperation.setSearchDevices(devices);
                            DeviceOperation.setDelOrAddOrQuitDevice(new PublicManager().GET_CURRENT_DEVICE());
                            DeviceOperation.setDelOrQuitOrAddFailDevice(returnValue);
                            Bundle bundle = new Bundle();
                            bundle.putString("typeString", "search909");
                            forward(QuitFailedActivity.class,bundle);
                            finish();
                            return;
                        } else {
                            message = String.format(getString(R.string.tip_cmd_normal_failed), code);
                        }

                        // The left button retries the search, and the right button accepts the
                        // failure and moves on to the result list.
                        new CommonDialog(DeviceSearchActivity.this, message, R.string.retry, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                                // All three one-shot flags are reset so the new attempt behaves
                                // like the first. The GATT connect state type is set to 2 before
                                // scanning again.
                                isReceiveBusinessNone = true;
                                isFirstReceiveBriefSearching = true;
                                isFirstFalse = true;
                                OPGATTAdapter.getInstance().setGattConnectStateType(2);
                                searchDevice();
                            }
                        }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                            @Override
                            public void dialogRightBtnListener(String tag, DialogInterface dialog, int which) {
                                //这种情况也需要跳转到配网列表页面
                                DeviceOperation.setSearchDevices(new PublicManager().GET_NO_ROOM_BLE_LIST());
                                forward(DeviceSearchResultActivity.class);
                                finish();
                            }
                        }).createDialog().show();
                        // The stored flag defaults to false, so the hint shows until the user
                        // ticks the "no more hints" box.
                        Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(DeviceSearchActivity.this, "isshowhint", false);
                        // The hint shows only with GPS off, no opt-out, and count at least 2. For
                        // example, two 919 failures across retries raise count to 1 and then 2,
                        // and the second opens this dialog on top of the retry dialog.
                        if (!PhoneUtil.isOPenGPS() && !isshowhint && count >= 2) {
                            new CommonDialog(DeviceSearchActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String tag, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String tag, DialogInterface dialog, boolean ischeck) {
                                    // Saving the checkbox state means a ticked box suppresses
                                    // every later GPS hint.
                                    SharedPreferencesUtils.setParam(DeviceSearchActivity.this, "isshowhint", ischeck);
                                }
                            }).createDialog().show();
                            // After a hint is shown, count is reset, so another hint needs two
                            // more 919 failures.
                            count = 0;
                        }
                    }
                }

            }

        }, false);
   }

    /**
     * For type n from 1 to 4, steps before n show their finished icon, step n shows its spinner,
     * and later steps are hidden. Type 5 marks all four finished, and any other value changes
     * nothing.
     */
    private void imgShow(int type) {
        if (type == 1) {
            broadcast_searching_loading.setVisibility(View.VISIBLE);
            broadcast_searching_img.setVisibility(View.GONE);
            brief_searching_loading.setVisibility(View.GONE);
            brief_searching_img.setVisibility(View.GONE);
            modify_password_loading.setVisibility(View.GONE);
            modify_password_img.setVisibility(View.GONE);
            detail_searching_loading.setVisibility(View.GONE);
            detail_searching_img.setVisibility(View.GONE);
        } else if (type == 2) {
            broadcast_searching_img.setVisibility(View.VISIBLE);
            brief_searching_loading.setVisibility(View.VISIBLE);
            broadcast_searching_loading.setVisibility(View.GONE);
            brief_searching_img.setVisibility(View.GONE);
            modify_password_loading.setVisibility(View.GONE);
            modify_password_img.setVisibility(View.GONE);
            detail_searching_loading.setVisibility(View.GONE);
            detail_searching_img.setVisibility(View.GONE);
        } else if (type == 3) {
            broadcast_searching_img.setVisibility(View.VISIBLE);
            brief_searching_img.setVisibility(View.VISIBLE);
            modify_password_loading.setVisibility(View.VISIBLE);
            broadcast_searching_loading.setVisibility(View.GONE);
            brief_searching_loading.setVisibility(View.GONE);
            modify_password_img.setVisibility(View.GONE);
            detail_searching_loading.setVisibility(View.GONE);
            detail_searching_img.setVisibility(View.GONE);
        } else if (type == 4) {
            broadcast_searching_img.setVisibility(View.VISIBLE);
            brief_searching_img.setVisibility(View.VISIBLE);
            modify_password_img.setVisibility(View.VISIBLE);
            detail_searching_loading.setVisibility(View.VISIBLE);
            broadcast_searching_loading.setVisibility(View.GONE);
            brief_searching_loading.setVisibility(View.GONE);
            modify_password_loading.setVisibility(View.GONE);
            detail_searching_img.setVisibility(View.GONE);
        } else if (type == 5) {
            broadcast_searching_img.setVisibility(View.VISIBLE);
            brief_searching_img.setVisibility(View.VISIBLE);
            modify_password_img.setVisibility(View.VISIBLE);
            detail_searching_img.setVisibility(View.VISIBLE);
            broadcast_searching_loading.setVisibility(View.GONE);
            brief_searching_loading.setVisibility(View.GONE);
            modify_password_loading.setVisibility(View.GONE);
            detail_searching_loading.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // 此处清除flag
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pairs with registerReceiver in initData; skipping it would leak the receiver past this
        // activity.
        unregisterReceiver(receiver);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default back handling, so the user
        // cannot leave while a search runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不让点击物理键
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("BUSINESS_CHANGE")) {// 判断广播
                // The business value is read on the receiver's thread and captured as a final
                // local for the UI runnable, because views may only be touched on the UI thread.
                final int business = BusinessManager.getInstance().getCurrentBusiness();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Business 0, 1, 3 and 4 map to steps 1, 2, 3 and 4, and -1 means all
                        // done. Other values such as 2 are ignored.
                        switch (business) {
                            case 1:
                                if (isFirstReceiveBriefSearching) {
                                    isFirstReceiveBriefSearching = false;
                                    imgShow(2);
                                }
                                break;
                            case 0:
                                imgShow(1);
                                break;
                            case 3:
                                imgShow(3);
                                break;
                            case 4:
                                imgShow(4);
                                break;
                            case -1:
                                // 全部完成，跳转到搜索结果页面
                                imgShow(5);
                                if (isReceiveBusinessNone) {
                                    isReceiveBusinessNone = false;
                                    // A non-empty list is cleared in place, and otherwise a new
                                    // list is created, so a null devices cannot reach the add
                                    // calls below.
                                    if (devices != null && devices.size() > 0) {
                                        devices.clear();
                                    } else {
                                        devices = new ArrayList<BaseControlDevice>();
                                    }

                                    // If the last callback failed or no list arrived, an empty
                                    // list is passed on, so the result screen shows no devices.
                                    if (isSuccess && resultDevice != null) {
                                        for (int i = 0; i < resultDevice.size(); i++) {
                                            // Any element that is not a BaseControlDevice would
                                            // throw ClassCastException here.
                                            BaseControlDevice controlDevide = (BaseControlDevice) resultDevice.get(i);
                                            devices.add(controlDevide);
                                        }
                                    }
                                    LogUtils.d("jas","设备配网-6搜索设备数目" + devices.size());
                                    // The result screen reads the devices from DeviceOperation
                                    // rather than from the intent.
                                    DeviceOperation.setSearchDevices(devices);
                                    forward(DeviceSearchResultActivity.class);
                                    finish();
                                }
                                break;
                        }

                    }
                });
            }

        }

    }
}
