/*
 * Runs one firmware upgrade for a device chosen before the screen opens, shows its progress and
 * reports the outcome. The upgrade is either a group upgrade for every device sharing a product
 * class and SKU, or a single-device upgrade. initData reads the isAllUpgrade extra, sets the title
 * from the chosen device, registers a receiver for download, transfer and ota progress broadcasts,
 * then sends one command through sendCmd. Progress broadcasts rewrite loadingTxt while the command
 * runs. The command callback then shows a result dialog whose button broadcasts a data-change tag
 * and finishes the screen, which stays awake and ignores Back until then.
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
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvizo.eu.R;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.SharedPreferencesUtils;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.OTAMaganer;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.PhoneUtil;

import java.util.List;

public class UpgradeActivity extends BaseEuActivity {

    /**
     * Created and registered in initData, and unregistered in onDestroy.
     */
    private MyBroadCastReceiver receiver;
    /**
     * Product class and SKU of the group upgrade target; they are set and read only when
     * isAllUpgrade is true.
     */
    private short productClass;
    private short productSku;
    /**
     * Comes from the isAllUpgrade intent extra, which UpgradeListActivity sets to true for its
     * one-key upgrade; when the extra is absent, a single-device upgrade runs.
     */
    private boolean isAllUpgrade;

    private TextView loadingTxt;
    private TextView loadingContentTxt;

    @Override
    public void initView() {
        // 设置视图
        setContentView(R.layout.activity_device_upgrade);
        // 设置当前屏幕出于发光状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both text views are looked up here because initData and the progress receiver write to
        // loadingTxt later, and the description text is fixed for the whole upgrade.
        loadingTxt = findViewById(R.id.loading_txt);
        loadingContentTxt = findViewById(R.id.loading_content_txt);
        loadingContentTxt.setText(getString(R.string.upgrade_desc));
    }

    @Override
    public void initData() {
        super.initData();
        isAllUpgrade = getIntent().getBooleanExtra("isAllUpgrade", false);
        if (isAllUpgrade) {
            // The group upgrade reads its target from DeviceOperation's upgrade device, which the
            // list screen sets before forwarding. Without one, the screen closes before
            // registering the receiver or sending any command.
            BaseControlDevice upgradeDevice = DeviceOperation.getUpgradeDevice();
            if (upgradeDevice == null) {
                finish();
                return;
            }

            // The title resource is a format string filled with the device's default name.
            setTitle(String.format(getString(R.string.title_device_upgrade), upgradeDevice.getDefaultName()));
            // Class and SKU are copied into fields so the command run later in allUpgrade can
            // build the mesh OTA request from them.
            productClass = upgradeDevice.getProductClass();
            productSku = upgradeDevice.getProductSku();
        } else {
            setTitle(String.format(getString(R.string.title_device_upgrade),
                    DeviceOperation.getSingleUpgradeDevice().getDefaultName()));
        }

        // Registered before the command is sent so progress broadcasts from the start of the
        // upgrade reach the screen. The three action strings must match the ones the receiver
        // compares against.
        receiver = new MyBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ota");
        intentFilter.addAction("DOWNLOAD");
        intentFilter.addAction("OTA_TRANS_FIREWARE");
        registerReceiver(receiver, intentFilter);

        // Placeholder text until the first progress broadcast replaces it.
        loadingTxt.setText(getString(R.string.tip_querying_device_version));
        if (isAllUpgrade) {
            allUpgrade();
        } else {
            singleUpgrade();
        }
    }

    /**
     * Sends SEND_MESH_OTA for the stored class and SKU. Success and every failure end in a dialog
     * whose OK button sends tag 8 with isSingleUpdate false and finishes; the list screen answers
     * that tag by reloading its OTA list.
     */
    private void allUpgrade() {
        // 发送指令
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_MESH_OTA(productClass, productSku, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> object) {
                new com.ixvizo.eu.view.dialog.CommonDialog(UpgradeActivity.this, R.string.tip_cmd_upgrade_success, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                        Bundle b = new Bundle();
                        b.putBoolean("isSingleUpdate", false);
                        sendDataChangeBroadcast(8, b);
                        finish();
                    }
                }).createDialog().show();
            }

            @Override
            public void fail(int failCode, String content, List<?> object) {
                // Each listed code selects its own message resource, formatted with the code
                // itself, and any other code falls to the generic failure text. For example, code
                // 912 shows tip_cmd_mesh_ota_transfer_firmware_failed with 912 filled in.
                String contentStr = "";
                // 902 无可用的蓝牙设备
                if (failCode == 902) {
                    contentStr = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 919) {// 关闭位置权限
                    // Code 919 shows the same text as 902 but also increments count, which gates
                    // the location-settings prompt further down.
                    ++count;
                    contentStr = String.format(getString(R.string.tip_cmd_no_available_ble_devices), failCode);
                } else if (failCode == 911) {
                    contentStr = String.format(getString(R.string.tip_cmd_single_ota_transfer_firmware_failed), failCode);
                } else if (failCode == 912) {
                    contentStr = String.format(getString(R.string.tip_cmd_mesh_ota_transfer_firmware_failed), failCode);
                } else if (failCode == 913) {
                    contentStr = String.format(getString(R.string.tip_cmd_receive_firmware_device_not_update), failCode);
                } else if (failCode == 901) {
                    contentStr = String.format(getString(R.string.tip_cmd_meshota_not_all_success), failCode);
                } else if (failCode == 914) {
                    contentStr = String.format(getString(R.string.tip_cmd_firmware_failed), failCode);
                } else if (failCode == 903) {
                    contentStr = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                } else {
                    contentStr = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                }

                // This result dialog appears for every failure code; the optional location prompt
                // below is created and shown after it.
                new com.ixvizo.eu.view.dialog.CommonDialog(UpgradeActivity.this, contentStr, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                        Bundle b = new Bundle();
                        b.putBoolean("isSingleUpdate", false);
                        sendDataChangeBroadcast(8, b);
                        finish();
                    }
                }).createDialog().show();


                // The location prompt needs location to be off per PhoneUtil.isOPenGPS, the stored
                // isshowhint flag to be false, and count to be at least 2. For example, two 919
                // failures with location off raise count to 2 and show the prompt, after which
                // count is reset to 0.
                Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(UpgradeActivity.this, "isshowhint", false);
                if (!PhoneUtil.isOPenGPS() && !isshowhint) {
                    if (count >= 2) {
                        new CommonDialog(UpgradeActivity.this,
                                R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                    @Override
                                    public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                                        // OK opens the system location source settings; this
                                        // screen itself stays open.
                                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                        startActivity(intent);
                                    }
                                }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                            @Override
                            public void dialogHintBtnListener(String type, DialogInterface dialog, boolean isCheck) {
                                // The no-more-hints checkbox state is stored under isshowhint, so
                                // a checked box suppresses this prompt on later failures in both
                                // upgrade modes.
                                SharedPreferencesUtils.setParam(UpgradeActivity.this, "isshowhint", isCheck);
                            }
                        }).createDialog().show();
                        count = 0;
                    }
                }
            }
        }, false);
    }

    /**
     * Sends SEND_SINGLE_OTA for DeviceOperation's single upgrade device. Every result dialog's
     * button sends tag 9 without a bundle and finishes.
     */
    private void singleUpgrade() {
        // 发送指令
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().SEND_SINGLE_OTA(DeviceOperation.getSingleUpgradeDevice(), callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int successCode, String content, List<?> object) {
                new com.ixvizo.eu.view.dialog.CommonDialog(UpgradeActivity.this, R.string.tip_cmd_upgrade_success, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                        sendDataChangeBroadcast(9, null);
                        finish();
                    }
                }).createDialog().show();
            }

            @Override
            public void fail(int failCode, String content, List<?> object) {
                String contentStr = "";
                // 902 无可用的蓝牙设备
                if (failCode == 902) {
                    // Code 902 uses an InstructionDialog with two step images instead of the plain
                    // dialog the other codes get. Its button also dismisses the dialog before
                    // finishing.
                    contentStr = String.format(getString(R.string.tip_cmd_single_ota_not_find_device), failCode);
                    new InstructionDialog(UpgradeActivity.this,
                            R.drawable.notify_step1, R.drawable.notify_step2, contentStr, R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendDataChangeBroadcast(9, null);
                                    finish();
                                }
                            }).createDialog().show();
                } else if (failCode == 919) {// 关闭位置权限
                    // Code 919 shows the same instruction dialog as 902 and counts toward the
                    // location prompt. In this mode the prompt is checked only for 919, while the
                    // group upgrade checks it after any failure.
                    ++count;
                    contentStr = String.format(getString(R.string.tip_cmd_single_ota_not_find_device), failCode);
                    new InstructionDialog(UpgradeActivity.this,
                            R.drawable.notify_step1, R.drawable.notify_step2, contentStr, R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    sendDataChangeBroadcast(9, null);
                                    finish();
                                }
                            }).createDialog().show();

                    Boolean isshowhint = (Boolean) SharedPreferencesUtils.getParam(UpgradeActivity.this, "isshowhint", false);
                    if (!PhoneUtil.isOPenGPS() && !isshowhint) {
                        if (count >= 2) {
                            new CommonDialog(UpgradeActivity.this,
                                    R.string.tip_opengps, R.string.ok, R.string.cancel, R.string.nomorehints)
                                    .setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                                        @Override
                                        public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivity(intent);
                                        }
                                    }).setDialogHintListener(new CommonDialog.DialogHintListener() {
                                @Override
                                public void dialogHintBtnListener(String type, DialogInterface dialog, boolean isCheck) {
                                    SharedPreferencesUtils.setParam(UpgradeActivity.this, "isshowhint", isCheck);
                                }
                            }).createDialog().show();
                            count = 0;
                        }
                    }
                } else {
                    // Same code-to-message mapping as the group upgrade, except 901, which uses
                    // tip_cmd_singleota_failed instead of the mesh not-all-success text.
                    if (failCode == 911) {
                        contentStr = String.format(getString(R.string.tip_cmd_single_ota_transfer_firmware_failed), failCode);
                    } else if (failCode == 912) {
                        contentStr = String.format(getString(R.string.tip_cmd_mesh_ota_transfer_firmware_failed), failCode);
                    } else if (failCode == 913) {
                        contentStr = String.format(getString(R.string.tip_cmd_receive_firmware_device_not_update), failCode);
                    } else if (failCode == 901) {
                        contentStr = String.format(getString(R.string.tip_cmd_singleota_failed), failCode);
                    } else if (failCode == 914) {
                        contentStr = String.format(getString(R.string.tip_cmd_firmware_failed), failCode);
                    } else if (failCode == 903) {
                        contentStr = String.format(getString(R.string.tip_cmd_gatt_connection_failed), failCode);
                    } else {
                        contentStr = String.format(getString(R.string.tip_cmd_normal_failed), failCode);
                    }

                    new com.ixvizo.eu.view.dialog.CommonDialog(UpgradeActivity.this, contentStr, R.string.ok).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                            sendDataChangeBroadcast(9, null);
                            finish();
                        }
                    }).createDialog().show();
                }
            }
        }, false);
    }

    /**
     * 广播接收器
     */
    public class MyBroadCastReceiver extends BroadcastReceiver {
        /**
         * Updates loadingTxt with the current firmware file name and percentage. The text template
         * is chosen by comparing the broadcast action case-insensitively against the three
         * registered actions.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing progress extra shows as 0.
            int p = intent.getIntExtra("progress", 0);
            OTAMaganer bleMgr = new OTAMaganer();
            // The file name comes from a new OTAMaganer instance on each broadcast, not from the
            // intent.
            String filename = bleMgr.getCurFireName();
            if (intent.getAction().equalsIgnoreCase("DOWNLOAD")) {
                // The percent sign is passed as a format argument, so the template needs no
                // escaped literal percent.
                loadingTxt.setText(String.format(getString(R.string.tip_downloading_firmware), filename, p, "%"));
            }

            if (intent.getAction().equalsIgnoreCase("OTA_TRANS_FIREWARE")) {
                loadingTxt.setText(String.format(getString(R.string.tip_transferring_firmware), filename, p, "%"));
            }

            if (intent.getAction().equalsIgnoreCase("ota")) {
                loadingTxt.setText(String.format(getString(R.string.tip_devices_updating), filename, p, "%"));
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 解除当前屏幕出于发光状态
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Null when initData returned early for a missing group target, in which case nothing was
        // registered.
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as unhandled without calling super, so the default Back handling does
        // not start. The screen normally closes through a result dialog's button, which calls
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
