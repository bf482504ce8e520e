/*
 * Runs a firmware upgrade for either one device or every device of one product class and SKU,
 * chosen by the "isAllUpgrade" intent extra. initData takes the target from DeviceOperation and
 * registers a receiver for the "ota", "DOWNLOAD" and "OTA_TRANS_FIREWARE" broadcasts. It then
 * starts allUpgrade or singleUpgrade, each of which hands a PublicManager OTA call and a result
 * callback to sendCmd. While the job runs, progress broadcasts rewrite loadingTxt. On success or
 * failure a dialog appears whose OK button broadcasts a list refresh and closes the screen, and
 * the back key is swallowed so the user cannot leave mid-upgrade.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.SharedPreferencesUtils;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.InstructionDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class UpgradeActivity extends BaseEuActivity {

    /**
     * Status line: it starts with the querying-version text and is overwritten by every progress
     * broadcast the receiver handles.
     */
    private TextView loadingTxt;
    /**
     * Kept so onDestroy can unregister it; it stays null when initData closes the screen before
     * registering.
     */
    private MyBroadCastReceiver receiver;
    /**
     * Read once from the intent in initData; true selects the batch path (allUpgrade), false the
     * single path (singleUpgrade).
     */
    private boolean isAllUpgrade;
    /**
     * Set only in batch mode from the chosen device and passed to SEND_MESH_OTA; in single mode
     * they keep their default of 0 and are not read.
     */
    private short productClass , productSku;//ota升级的品类和SKU

    @Override
    public void initView() {
        setContentView(R.layout.activity_device_upgrade);
        // Keeps the display awake for the whole transfer; onDestroy clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        loadingTxt = (TextView) findViewById(R.id.loading_txt);
        TextView loadingContentTxt = (TextView) findViewById(R.id.loading_content_txt);
        loadingContentTxt.setText(getString(R.string.upgrade_desc));
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to false, so starting this screen without the extra runs a single upgrade;
        // UpgradeListActivity puts true for its batch button.
        isAllUpgrade = getIntent().getBooleanExtra("isAllUpgrade", false);

        if (isAllUpgrade) {//批量升级
            BaseControlDevice upgradeDevice = DeviceOperation.getUpgradeDevice();
            // With no batch device chosen the screen closes before the receiver is registered, so
            // receiver stays null for onDestroy.
            if (upgradeDevice == null) {
                finish();
                return;
            }
            setTitle(String.format(getString(R.string.title_device_upgrade), upgradeDevice.getDefaultName()));
            productClass = upgradeDevice.getProductClass();
            productSku = upgradeDevice.getProductSku();
        } else {//单个升级
            // Single mode reads its device from DeviceOperation.getSingleUpgradeDevice(), the same
            // source singleUpgrade later passes to SEND_SINGLE_OTA.
            setTitle( String.format(getString(R.string.title_device_upgrade), DeviceOperation.getSingleUpgradeDevice().getDefaultName()) );
        }

        // Registered before the command is sent so progress broadcasts from the start of the job
        // reach loadingTxt; the three actions match the ones tested in MyBroadCastReceiver.
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ota");
        filter.addAction("DOWNLOAD");
        filter.addAction("OTA_TRANS_FIREWARE");
        registerReceiver(receiver, filter);

        loadingTxt.setText(getString(R.string.tip_querying_device_version));
        if(isAllUpgrade){
            allUpgrade();
        }else{
            singleUpgrade();
        }
    }

    private void allUpgrade() {
        // Sends one mesh OTA covering every device with the stored productClass and productSku.
        // The outcome arrives through the success or fail callback below.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager manager = new PublicManager();
                manager.SEND_MESH_OTA(productClass, productSku, callback);
            };
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                // Pressing OK broadcasts UPGRADE_LIST_REFRESH with isSingleUpdate false, which
                // makes UpgradeListActivity query its list again rather than prune rows locally.
                new CommonDialog(UpgradeActivity.this, R.string.tip_cmd_upgrade_success, R.string.ok)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {

                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isSingleUpdate" , false);
                                sendDataChangeBroadcast(BroadTag.UPGRADE_LIST_REFRESH , bundle);
                                finish();
                            }
                        })
                        .createDialog().show();
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                // Each listed code picks its own message, and every branch formats the code into
                // it. For example, 903 yields the GATT-connection text with 903 inserted, while an
                // unlisted code such as 950 falls through to the generic failure text.
                String failContent;
                if (code == 902) {
                    failContent = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 919) {
                    // Of the codes here, only 919 increments count for the GPS hint; 902 shows the
                    // same message without counting.
                    count++;
                    failContent = String.format(getString(R.string.tip_cmd_no_available_ble_devices), code);
                } else if (code == 911) {
                    failContent = String.format(getString(R.string.tip_cmd_single_ota_transfer_firmware_failed), code);
                } else if (code == 912) {
                    failContent = String.format(getString(R.string.tip_cmd_mesh_ota_transfer_firmware_failed), code);
                } else if (code == 913) {
                    failContent = String.format(getString(R.string.tip_cmd_receive_firmware_device_not_update), code);
                } else if (code == 901) {
                    failContent = String.format(getString(R.string.tip_cmd_meshota_not_all_success), code);
                } else if (code == 914) {
                    failContent = String.format(getString(R.string.tip_cmd_firmware_failed), code);
                } else if(code == 903) {
                    failContent = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                } else {
                    failContent = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }
                // The failure dialog closes the screen exactly as success does, so the list is
                // queried again even after a failed batch.
                new CommonDialog(UpgradeActivity.this, failContent, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSingleUpdate" , false);
                        sendDataChangeBroadcast(BroadTag.UPGRADE_LIST_REFRESH , bundle);
                        finish();
                    }
                }).createDialog().show();

                // The GPS hint needs all three conditions: location off, the user not having
                // chosen no-more-hints, and count at 2 or more. With GPS off, the second 919
                // failure raises it on top of the failure dialog.
                Boolean isshowHint = (Boolean) SharedPreferencesUtils.getParam(UpgradeActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && isshowHint == false && count >= 2) {
                    new CommonDialog(UpgradeActivity.this, R.string.tip_opengps, R.string.ok,R.string.cancel ,R.string.nomorehints)
                            .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(intent);
                                }
                            }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                        @Override
                        public void dialogHintBtnListener(String msg, DialogInterface dialog, boolean on) {
                            // Stores the no-more-hints choice; once it is true, the isshowHint
                            // test keeps the GPS hint from appearing on later failures.
                            SharedPreferencesUtils.setParam(UpgradeActivity.this, "isshowhint", on);
                        }
                    }).createDialog().show();
                    // Reset after showing, so two more 919 failures are needed before the hint
                    // appears again.
                    count = 0;
                }
            }
        }, false);
    }

    /**
     * 单个升级
     */
    private void singleUpgrade() {
        // Hands the one device from DeviceOperation to SEND_SINGLE_OTA; every outcome ends with
        // UPGRADE_SEPARATE_LIST_REFRESH sent with no bundle.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager manager = new PublicManager();
                manager.SEND_SINGLE_OTA(DeviceOperation.getSingleUpgradeDevice(), callback);
            };
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                new CommonDialog(UpgradeActivity.this, R.string.tip_cmd_upgrade_success, R.string.ok)
                        .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                            @Override
                            public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                sendDataChangeBroadcast(BroadTag.UPGRADE_SEPARATE_LIST_REFRESH, null);
                                finish();
                            }
                        })
                        .createDialog().show();
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                String failContent;
                // The device-not-found codes 902 and 919 use InstructionDialog with two step
                // images instead of the plain dialog. Each of these branches returns, so the
                // generic dialog at the end is not shown as well.
                if(code == 902){
                    failContent = String.format(getString(R.string.tip_cmd_single_ota_not_find_device) , code);
                    new InstructionDialog(UpgradeActivity.this,
                            R.drawable.notify_step1,
                            R.drawable.notify_step2,
                            failContent,R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendDataChangeBroadcast(BroadTag.UPGRADE_SEPARATE_LIST_REFRESH, null);
                                    finish();
                                }
                            }).createDialog().show();
                    return;
                }else if(code == 919){
                    // As in batch mode, only 919 feeds the GPS hint counter; the hint check below
                    // mirrors the batch one.
                    count++;
                    failContent = String.format(getString(R.string.tip_cmd_single_ota_not_find_device) , code);
                    new InstructionDialog(UpgradeActivity.this,
                            R.drawable.notify_step1,
                            R.drawable.notify_step2,
                            failContent,R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendDataChangeBroadcast(BroadTag.UPGRADE_SEPARATE_LIST_REFRESH, null);
                                    finish();
                                }
                            }).createDialog().show();

                    Boolean isshowHint = (Boolean) SharedPreferencesUtils.getParam(UpgradeActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && isshowHint == false && count >= 2) {
                        new CommonDialog(UpgradeActivity.this, R.string.tip_opengps, R.string.ok,R.string.cancel ,R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String msg, DialogInterface dialog, boolean on) {
                                SharedPreferencesUtils.setParam(UpgradeActivity.this, "isshowhint", on);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                    // The remaining codes fall through and share the generic dialog built after
                    // the chain.
                    return;
                }else if(code == 911){
                    failContent = String.format(getString(R.string.tip_cmd_single_ota_transfer_firmware_failed), code);
                }else if(code == 912){
                    failContent = String.format(getString(R.string.tip_cmd_mesh_ota_transfer_firmware_failed), code);
                }else if(code == 913){
                    failContent = String.format(getString(R.string.tip_cmd_receive_firmware_device_not_update), code);
                }else if(code == 901){
                    // Code 901 gets a single-OTA failure message here, unlike the batch path,
                    // which reports that not all devices succeeded.
                    failContent = String.format(getString(R.string.tip_cmd_singleota_failed), code);
                } else if (code == 914) {
                    failContent = String.format(getString(R.string.tip_cmd_firmware_failed), code);
                } else if (code == 903) {
                    failContent = String.format(getString(R.string.tip_cmd_gatt_connection_failed), code);
                }else{
                    failContent = String.format(getString(R.string.tip_cmd_normal_failed), code);
                }

                // Closing after any failure also sends the separate-list refresh, so the calling
                // screen updates either way.
                new CommonDialog(UpgradeActivity.this, failContent, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                        sendDataChangeBroadcast(BroadTag.UPGRADE_SEPARATE_LIST_REFRESH, null);
                        finish();
                    }
                }).createDialog().show();
            }
        }, false);
    }

    /**
     * Turns each progress broadcast into status text. It reads "progress" (0 when absent) and the
     * current firmware name from OTAMaganer, then picks the template from the action, compared
     * case-insensitively. For example, DOWNLOAD with progress 40 shows the downloading text with
     * the name and "40%".
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int progress = intent.getIntExtra("progress", 0);
            String upfireName = new OTAMaganer().getCurFireName();
            // An intent with no action is ignored; otherwise each of the three actions is tested
            // in turn, and at most one matches.
            if (intent.getAction() != null) {
                if (intent.getAction().equalsIgnoreCase("DOWNLOAD")) {
                    loadingTxt.setText(String.format(getString(R.string.tip_downloading_firmware), upfireName, progress + "%"));
                }
                if (intent.getAction().equalsIgnoreCase("OTA_TRANS_FIREWARE")) {
                    loadingTxt.setText(String.format(getString(R.string.tip_transferring_firmware), upfireName, progress + "%"));
                }
                if (intent.getAction().equalsIgnoreCase("ota")) {
                    loadingTxt.setText(String.format(getString(R.string.tip_devices_updating), upfireName, progress + "%"));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the keep-screen-on flag set in initView.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // receiver is null when initData finished early, and unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super keeps the back key from closing the screen while
        // the upgrade runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
