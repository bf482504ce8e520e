/*
 * Shows the failure screen for a device command and lets the user retry it, go back, or identify
 * or restart the listed devices. The string typeString picks the mode: initData sets the
 * description text and identify options and, in most modes, narrows triggerActionIfttt to the
 * failed devices. right() then re-sends the matching command (scene save, scene delete, group add
 * or quit, rule cleanup, or a rescan), while left() and the title-bar back button leave. Each
 * retry goes through sendCmd with a callback that navigates or finishes on success and shows a
 * coded error dialog on failure. All four rule and group failure handlers add up 919 failures in
 * the shared count field before offering location settings.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.ixvizo.eu.IxvizoEuApp;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.scene.app.AppScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.auto.AutoScenesActivity;
import com.ixvizo.eu.privateSystem.aty.scene.daylight.DayLightScenesActivity;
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
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.BridgeDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.PanelVirtualDaylight;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.OPGATTAdapter;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads typeString, devices, device, baseBLEDevices, nameString, adapter, descTxt and count but
 * never assigns them, so they must already hold the failure context by the time initData and the
 * buttons use them.
 */
public class QuitFailedActivity extends BaseFailActivity {

    /**
     * Chooses whether the retried group command adds (true) or removes (false) the device and
     * picks the matching loading text. It comes from the optional "isAdd" extra and defaults to
     * true when absent.
     */
    private boolean isAdd;
    /**
     * Rule set for the scene being edited, fetched in initData and in most modes reduced to the
     * failed devices' actions. It is set to null in search909 mode, where no rule is involved.
     */
    TriggerActionIfttt triggerActionIfttt;
    /**
     * Created on the first dialogShow call and reused after that, so its deleting message is only
     * set once.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void initTitleBar() {
        // The back arrow uses the same exit as the left button, so in search909 mode it
        // disconnects and returns to the search results instead of only finishing.
        setLeftButtonClick(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackAndSetResult();
            }
        });
    }


    @Override
    public void initView() {
        super.initView();
    }



    @Override
    public void initData() {
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        super.initData();
        // Fetched before the mode check so every branch starts from the current rule set,
        // including the branches that leave it unchanged.
        triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
        // These four scene modes share one prompt and identify setting. No null check guards their
        // updateFailActions call, unlike the delete and default branches below.
        if ("savescene".equalsIgnoreCase(typeString) || "savescenepanel".equalsIgnoreCase(typeString) || "savescenedaylight".equalsIgnoreCase(typeString) || "replace_scene".equalsIgnoreCase(typeString)) {
            descTxt.setText(getString(R.string.tip_turn_on_all_select_device));
            adapter.setIdentify(true, true);
            triggerActionIfttt = new PublicManager().updateFailActions(triggerActionIfttt, devices);
            LogUtils.d("Jas", "type String:" + typeString);
        } else if ("deletescenedaylight".equalsIgnoreCase(typeString)) {
            descTxt.setText(getString(R.string.delete_scene_failed));
            adapter.setIdentify(true, true);
            // Narrows the rule set only when it has both rules and action devices; otherwise the
            // fetched value is kept as is.
            if (triggerActionIfttt != null && (triggerActionIfttt.getIfttts() != null && triggerActionIfttt.getActionDevices() != null)) {
                LogUtils.d("Jas", "triggerActionIfttt ！ null");
                triggerActionIfttt = new PublicManager().updateFailActions(triggerActionIfttt, devices);
            }
        } else if ("search909".equalsIgnoreCase(typeString)) {
            triggerActionIfttt = null;
            descTxt.setText(String.format(getString(R.string.tip_cmd_scan_over_pair_window_devices), 909));
            adapter.setIdentify(true, true);
        } else if ("setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString)) {
            // The rule set is kept unchanged here because deleteRemoveActions looks up rules
            // through its button. The 921 code is formatted into the message, and this is the only
            // mode passing false as setIdentify's second flag.
            descTxt.setText(String.format(getString(R.string.edit_scene_delete_relation_failed), 921));
            adapter.setIdentify(true, false);
        } else {
            descTxt.setText(getString(R.string.add_or_remove_smart_switch_or_sensor_failed));
            if (triggerActionIfttt != null && (triggerActionIfttt.getIfttts() != null && triggerActionIfttt.getActionDevices() != null)) {
                // Default mode covers group add or quit failures and narrows the rule set under
                // the same guard as the delete mode.
                triggerActionIfttt = new PublicManager().updateFailActions(triggerActionIfttt, devices);
            }
        }
    }

    @Override
    protected void left() {
        goBackAndSetResult();
    }

    @Override
    protected void right() {
        // Each mode re-sends its own command. typeString is compared ignoring case, and any value
        // not listed falls through to the group add or quit retry.
        if ("savescene".equalsIgnoreCase(typeString)) {
            saveAppScene();
        } else if ("savescenepanel".equalsIgnoreCase(typeString) || "savescenedaylight".equalsIgnoreCase(typeString)) {
            savePanelScene();
        } else if ("deletescenedaylight".equalsIgnoreCase(typeString)) {
            redeleteScence();
        } else if ("search909".equalsIgnoreCase(typeString)) {
            // Stops the scan and drops the Bluetooth connection before reopening device search. It
            // then finishes so this screen is not kept behind it.
            new PublicManager().SEND_STOP_SCAN();
            gattbreack();
            forward(DeviceSearchActivity.class);
            finish();
        } else if ("setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString)) {
            deleteRemoveActions();
        } else if ("replace_scene".equalsIgnoreCase(typeString)) {
            // Nothing is retried here. The screen returns RESULT_OK (-1) with retry=true so the
            // caller repeats the replacement. goBackAndSetResult returns the same code without the
            // extra, so the extra is what tells the two apart.
            Intent intent = new Intent();
            intent.putExtra("retry", true);
            setResult(-1, intent);
            finish();
        } else {
            deviceQuitOrAdd();
        }
    }


    /**
     * Button whose rule deletion failed. It is static, so it is shared by all instances and
     * outlives this screen, and redeleteScence passes it as is, null if it was never set.
     */
    private static Button deleteFailButton;

    /**
     * Must be called before this screen is started in deletescenedaylight mode, because the retry
     * reads the stored button.
     */
    public static void SetDeleleFailButton(Button deleteFailButton1) {
        deleteFailButton = deleteFailButton1;
    }

    /**
     * Removes the scene button's rules from each failed device, then clears the matching local
     * records and returns to the scene list of the device being edited.
     */
    private void deleteRemoveActions() {
        dialogShow();
        // For each failed device, collects the rules on the scene button whose device short ID
        // equals that device's. Example: failed devices 5 and 7 with records (5, rule 12), (7,
        // rule 12) and (9, rule 13) give [12, 12], and rule 13 is kept. The button query runs once
        // per device, and the IDs are not deduplicated.
        List<Integer> needDelIftttRuleIds = new ArrayList<>();
        for (BaseControlDevice device : devices) {
            List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttByButton(triggerActionIfttt.getButton());
            for (DeviceIfttt deviceIfttt : deviceIftttList) {
                if (deviceIfttt.getDeviceShortId() == device.getShortID()) {
                    needDelIftttRuleIds.add(deviceIfttt.getRuleInstID());
                }
            }
        }
        // The current room's group number is cast to short for the delete, so a value above 32767
        // would wrap to a negative number.
        BusinessManager.getInstance().deleteIfttt(devices, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), needDelIftttRuleIds, new IMsgCallBack() {
            @Override
            public void onSuccess(int type, String action, List<?> data) {
                LogUtils.d("Jas", "成功,删除本地存储的数据");
                // Local cleanup runs only after the devices confirm. Every collected rule ID is
                // deleted for each device, and then each device's own button records are deleted.
                for (BaseControlDevice device : devices) {
                    for (Integer id : needDelIftttRuleIds) {
                        LogUtils.d("Jas", "移除设备删除ifttt：" + device.getClass().getSimpleName() + "    ruleid:" + id);
                        DataBaseUtil.deleteIftttByRuleInstId(id);
                    }
                    LogUtils.d("Jas", "移除设备删除deviceifttt：" + device.getClass().getSimpleName());
                    DataBaseUtil.deleteDeviceIftttByButtonAndDevice(device, triggerActionIfttt.getButton());
                }
                // Waits five seconds on the callback's thread before navigating, with the loading
                // dialog still showing until the dismiss below.
                try {
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                // The destination depends on the device recorded by DeviceOperation, not on the
                // device field. A device of any other type gets no new screen; this one just
                // closes.
                BaseControlDevice quitDevice = DeviceOperation.getDelOrAddOrQuitDevice();
                // Scene panels reopen the panel page. isButtonList selects rightimagestate 2;
                // otherwise the page gets 1 with from=device.
                if (quitDevice instanceof PanelEuScene) {
                    if (IxvizoEuApp.getInstance().isButtonList()) {
                        bundle.putInt("rightimagestate", 2);
                    } else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }
                    forward(PanelActivity.class, bundle);
                } else if (quitDevice instanceof PanelVirtualAuto) {
                    // The auto scene list is told to refresh before it is opened, so it reflects
                    // the removed rules.
                    sendDataChangeBroadcast(BroadTag.AUTO_SCENE_LIST_REFRESH, null);
                    forward(AutoScenesActivity.class);
                } else if (quitDevice instanceof PanelVirtualAPP) {
                    forward(AppScenesActivity.class);
                }
                dialogDismiss();
                finish();
            }

            @Override
            public void onFail(int type, String action, List<?> data) {
                // Codes 910, 902, 919 and 903 get their own messages and any other code gets the
                // generic one, with the code formatted into each. This handler has no
                // retryFailToRefresh call and no silent exit on 901, unlike the retry callbacks
                // below.
                dialogDismiss();
                String msg = null;
                LogUtils.d("Jas", "编辑ifttt的时候，删除差异的deviceifttt 和ifttt失效");
                if (type == 910) {
                    msg = String.format(getString(R.string.tip_turn_on_all_select_light), type);
                } else if (type == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 919) {
                    // count is shared with the other failure handlers, so 919 failures add up
                    // across different retries on this screen.
                    count++;
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), type);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), type);
                }
                new CommonDialog(QuitFailedActivity.this, msg, R.string.ok).createDialog().show();
                // "isshowhint" holds the user's no-more-hints choice; once it is true, the
                // location prompt is never shown again.
                Boolean isShowDialog = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
                // Example: with GPS off and hints not suppressed, a first 919 failure sets count
                // to 1 and shows only the error dialog. A second one brings count to 2, so the
                // prompt also shows and count goes back to 0.
                if (!PhoneUtil.isOPenGPS() && !isShowDialog && count >= 2) {
                    new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                    // Confirming opens the system location settings screen.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isSelected) {
                            // Stores the checkbox state each time it is reported, so clearing it
                            // stores false again.
                            SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", isSelected);
                        }
                    }).createDialog().show();
                    // After this reset, two more 919 failures are needed before the prompt can
                    // return.
                    count = 0;
                }
            }
        });

    }

    /**
     * Re-sends the rule set to the devices. It was already narrowed to the failed devices in
     * initData and is used by the panel and daylight scene modes.
     */
    private void savePanelScene() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_SET_IFTTT_TO_DEVICE(triggerActionIfttt, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int type, String action, List<?> data) {
                // Saves nameString as the button name on the current device, then picks the next
                // screen from the type of the device field.
                triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), nameString, null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("canlongclick", true);
                // Same destination rules as in deleteRemoveActions, except that daylight panels go
                // to the daylight list and auto panels get no destination.
                if (device instanceof PanelEuScene) {
                    if (IxvizoEuApp.getInstance().isButtonList()) {
                        bundle.putInt("rightimagestate", 2);
                    } else {
                        bundle.putString("from", "device");
                        bundle.putInt("rightimagestate", 1);
                    }
                    forward(PanelActivity.class, bundle);
                } else if (device instanceof PanelVirtualDaylight) {
                    forward(DayLightScenesActivity.class);
                } else if (device instanceof PanelVirtualAPP) {
                    forward(AppScenesActivity.class);
                }
            }

            @Override
            public void fail(int type, String action, List<?> data) {
                // retryFailToRefresh runs for every failure code. It comes before the 901 exit,
                // which closes without any dialog.
                retryFailToRefresh(data);
                if (type == 901) {
                    return;
                }
                String msg = null;
                if (type == 910) {
                    msg = String.format(getString(R.string.tip_turn_on_all_room), type);
                } else if (type == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 919) {
                    count++;
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), type);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), type);
                }
                new CommonDialog(QuitFailedActivity.this, msg, R.string.ok).createDialog().show();
                Boolean isShowDialog = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isShowDialog && count >= 2) {
                    new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isSelected) {
                            SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", isSelected);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.setting_scene);
    }

    /**
     * Re-sends the group scene save using the last saved group number and scene, each fetched from
     * its own PublicManager call.
     */
    private void saveAppScene() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_GROUP_DEVICE_SAVE_SCENE(new PublicManager().GET_LAST_SAVE_SCENE_PARAM().getGpNo(), new PublicManager().GET_LAST_SAVE_SCENE_PARAM().getScene(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int type, String action, List<?> data) {
                // On success the button name is refreshed and the app scene list opens, whatever
                // the device type.
                triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), nameString, null);
                forward(AppScenesActivity.class);
            }

            @Override
            public void fail(int type, String action, List<?> data) {
                retryFailToRefresh(data);
                // Unlike savePanelScene, the button name is refreshed on failure too, before the
                // 901 exit.
                triggerActionIfttt.getButton().REFRESH_NAME((Panel) new PublicManager().GET_CURRENT_DEVICE(), nameString, null);
                if (type == 901) {
                    return;
                }
                String msg = null;
                if (type == 910) {
                    msg = String.format(getString(R.string.tip_turn_on_all_room), type);
                } else if (type == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 919) {
                    count++;
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), type);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), type);
                }
                new CommonDialog(QuitFailedActivity.this, msg, R.string.ok).createDialog().show();
                Boolean isShowDialog = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isShowDialog && count >= 2) {
                    new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isSelected) {
                            SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", isSelected);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.setting_scene);
    }

    /**
     * Retries adding the device to, or removing it from, the current room's group according to
     * isAdd. Success leaves through goBackAndSetResult with RESULT_OK.
     */
    private void deviceQuitOrAdd() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // The room's group number is read when the command runs rather than when the
                // button is pressed.
                new PublicManager().SEND_ADD_QUIT_GROUP(device, isAdd, new PublicManager().GET_CURRENT_ROOM().getGpNo(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int type, String action, List<?> data) {
                goBackAndSetResult();
            }

            @Override
            public void fail(int type, String action, List<?> data) {
                retryFailToRefresh(data);
                if (type == 901) {
                    return;
                }
                String msg = null;
                // 908 and 910 get group-specific messages here; 910 uses a different text than in
                // the scene handlers.
                if (type == 908) {
                    msg = String.format(getString(R.string.tip_cmd_gpno_is_same_witsaveh_another_device), type);
                } else if (type == 910) {
                    msg = String.format(getString(R.string.tip_cmd_not_all_device_online), type);
                } else if (type == 901) {
                    msg = String.format(getString(R.string.tip_remove_light_failed), type);
                } else if (type == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 919) {
                    count++;
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), type);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), type);
                }
                new CommonDialog(QuitFailedActivity.this, msg, R.string.ok).createDialog().show();
                Boolean isShowDialog = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isShowDialog && count >= 2) {
                    new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isSelected) {
                            SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", isSelected);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, isAdd ? R.string.tip_adding_device : R.string.tip_removing_device);

    }

    @Override
    protected void broadCastReceiveProgress(String message) {
        // Passes each progress broadcast's message to resetPgsTxt.
        resetPgsTxt(message);
    }

    /**
     * Notify broadcasts are ignored on this screen.
     */
    @Override
    protected void broadCastReceiveNotify(Intent intent) {

    }

    /**
     * Single exit for back, left and successful retries. search909 disconnects and opens the
     * search result screen without setting a result. Every other mode returns RESULT_OK with an
     * empty intent.
     */
    private void goBackAndSetResult() {
        if ("search909".equalsIgnoreCase(typeString)) {
            gattbreack();
            forward(DeviceSearchResultActivity.class);
            finish();
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }


    /**
     * The list item's action depends on the mode: identify in search909 and the scene modes, the
     * base behavior otherwise.
     */
    @Override
    protected void deleteDevice(final int position) {
        if ("search909".equalsIgnoreCase(typeString)) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    // In search909 the position indexes baseBLEDevices, and the entry is cast to
                    // BridgeDevice when the command runs.
                    BridgeDevice device = (BridgeDevice) baseBLEDevices.get(position);
                    new PublicManager().SEND_IDENTIFY_FOR_ORI(device, 2, callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int type, String action, List<?> data) {
                }

                @Override
                public void fail(int type, String action, List<?> data) {
                    cmdFailDialog(type);
                }

            });
        } else if ("savescenepanel".equalsIgnoreCase(typeString) || "savescene".equalsIgnoreCase(typeString) | "savescenedaylight".equalsIgnoreCase(typeString) || "deletescenedaylight".equalsIgnoreCase(typeString) || "setsceneanddeletedevicesfail921".equalsIgnoreCase(typeString) || "replace_scene".equalsIgnoreCase(typeString)) {
            // In the scene modes the position indexes devices instead.
            final BaseControlDevice device = devices.get(position);
            // Because && binds tighter than ||, this holds for panels other than
            // PanelDimmingModuleEight and for every SensorSomato. These devices get an instruction
            // picture and no identify command.
            if (device instanceof Panel && !(device instanceof PanelDimmingModuleEight)|| device instanceof SensorSomato) {
                // Panels get an image chosen by DeviceUtils; body sensors get a fixed one, and
                // each kind has its own description.
                int imageId = device instanceof Panel ? DeviceUtils.getPanelImage(device) : R.drawable.identify_sensorsomato;
                int descRes = device instanceof Panel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                new InstructionDialog(QuitFailedActivity.this, imageId, descRes, R.string.ok).setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).createDialog().show();
                return;
            }
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    new PublicManager().SEND_IDENTIFY(device, 1, callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int type, String action, List<?> data) {
                }

                @Override
                public void fail(int type, String action, List<?> data) {
                    cmdFailDialog(type);
                }

            });
            return;
        } else {
            // Any mode not listed keeps the base class's behavior.
            super.deleteDevice(position);
        }
    }

    @Override
    protected void onRestartDevice(final int position) {
        // Restart is handled only in search909; in every other mode the action does nothing.
        if ("search909".equalsIgnoreCase(typeString)) {
            sendCmd(new RunAction() {
                @Override
                public void run(CmdMsgCallback callback) throws Exception {
                    final BridgeDevice device = (BridgeDevice) baseBLEDevices.get(position);
                    new PublicManager().sendRestartDeviceForOri(device, callback);
                }
            }, new AppCmdCallback.Callback() {
                @Override
                public void success(int type, String action, List<?> data) {
                }

                @Override
                public void fail(int type, String action, List<?> data) {
                    cmdFailDialog(type);
                }

            });
        }
    }

    /**
     * Retries deleting the rules of deleteFailButton in the current room, with both read when the
     * command runs. Success leaves through goBackAndSetResult.
     */
    protected void redeleteScence() {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_DELETE_IFTTT(deleteFailButton, AreaManager.getInstance().getCurrentRoom(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int type, String action, List<?> data) {
                goBackAndSetResult();
            }

            @Override
            public void fail(int type, String action, List<?> data) {
                retryFailToRefresh(data);
                if (type == 901) {
                    return;
                }
                String msg = null;
                if (type == 910) {
                    msg = String.format(getString(R.string.tip_turn_on_all_select_light), type);
                } else if (type == 902) {
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 919) {
                    count++;
                    msg = String.format(getString(R.string.tip_cmd_no_available_ble_devices), type);
                } else if (type == 903) {
                    msg = String.format(getString(R.string.tip_cmd_gatt_connection_failed), type);
                } else {
                    msg = String.format(getString(R.string.tip_cmd_normal_failed), type);
                }
                new CommonDialog(QuitFailedActivity.this, msg, R.string.ok).createDialog().show();
                Boolean isShowDialog = (Boolean) SharedPreferencesUtils.getParam(QuitFailedActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isShowDialog && count >= 2) {
                    new CommonDialog(QuitFailedActivity.this, R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints).
                            setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String message, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String message, DialogInterface dialog, boolean isSelected) {
                            SharedPreferencesUtils.setParam(QuitFailedActivity.this, "isshowhint", isSelected);
                        }
                    }).createDialog().show();
                    count = 0;
                }
            }
        }, R.string.delect_ifttt_dialog);
    }

    /**
     * Sets the adapter's connect state type to 2 and disconnects it. If a bridge is still recorded
     * as connected, it is asked to break its GATT link, and both results of that request are
     * ignored.
     */
    private void gattbreack() {
        OPGATTAdapter.getInstance().setGattConnectStateType(2);
        OPGATTAdapter.getInstance().disConnect();
        BridgeDevice mNowBridgeDevice = DeviceManager.getInstance().getConnectDevice();
        if (mNowBridgeDevice != null)
            mNowBridgeDevice.gattBreak(new IMsgCallBack() {
                @Override
                public void onSuccess(int type, String action, List<?> data) {
                }

                @Override
                public void onFail(int type, String action, List<?> data) {
                }
            });
    }

    /**
     * Loading dialog for deleteRemoveActions; it is created on first use and shown again on later
     * calls.
     */
    private void dialogShow() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.tip_deleting_devices);
        }
        loadingDialog.show();
    }

    //取消loading
    private void dialogDismiss() {
        // Does nothing if the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


}
