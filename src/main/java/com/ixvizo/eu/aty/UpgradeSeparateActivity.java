/*
 * Lists the devices that share the product class and SKU of the device picked for upgrade and
 * still need an OTA update, and lets the user upgrade or identify each one. initData reads that
 * device from DeviceOperation, keeps its class and SKU, and requests the OTA list. getOtaList
 * filters the returned devices into sameSkuSevices, which the adapter renders, and updates the
 * count label and the empty state. The list is reloaded on pull-to-refresh with the query flag
 * set, and on data-change type 9 with the broadcast flag set; in that second case an empty result
 * is announced with data-change type 8.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.SeparateUpgradeAdapter;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.dialog.InstructionDialog;
import com.ixvizo.sdk.bleinterface.IMethod_LE;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelDimmingModuleEight;
import com.ixvizo.sdk.device.SensorSomato;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单点升级
 */
public class UpgradeSeparateActivity extends BaseDeviceListActivity {

    /**
     * Class and SKU of the device picked for upgrade; both stay 0 when no such device is set,
     * which makes getOtaList skip the request.
     */
    private short productClass;
    private short productSku;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same reference.
     */
    private List<BaseControlDevice> sameSkuSevices = new ArrayList<>();
    private SeparateUpgradeAdapter adapter;

    private TextView deviceCountTxt;

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_single_upgrade);

        deviceCountTxt = (TextView) findViewById(R.id.single_upgrade_count_txt);
        setIsRefresh(true);
        super.initView();

        // The adapter is given this same list instance, so later changes only need
        // notifyDataSetChanged.
        adapter = new SeparateUpgradeAdapter(this, sameSkuSevices);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // With no upgrade device set, the title is left unchanged and no OTA list is requested.
        BaseControlDevice item = DeviceOperation.getUpgradeDevice();
        if (item != null) {
            setTitle(String.format(getString(R.string.title_device_upgrade), item.getDefaultName()));
            productClass = item.getProductClass();
            productSku = item.getProductSku();
            // Initial load, with neither the version query flag nor the broadcast flag set.
            getOtaList(false, false);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new SeparateUpgradeAdapter.OnItemClickListener() {
            @Override
            public void setOnUpgradeClickListener(View v, int position) {
                final BaseControlDevice item = sameSkuSevices.get(position);
                // Stores the chosen device for the next screen before navigating.
                DeviceOperation.setSingleUpgradeDevice(item);
                // Devices implementing IMethod_LE go to the activation screen first, except
                // PanelDimmingModuleEight, which goes straight to UpgradeActivity with
                // isAllUpgrade false like every other type.
                if (item instanceof IMethod_LE && !(item instanceof PanelDimmingModuleEight)) {
                    forward(SmartSwitchActivationActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAllUpgrade", false);
                    forward(UpgradeActivity.class, bundle);
                }
            }

            @Override
            public void setOnIdentifyItemClickListener(View v, int position) {
                BaseControlDevice item = sameSkuSevices.get(position);
                // Panels other than PanelDimmingModuleEight, and SensorSomato sensors, get an
                // instruction dialog with an image and a prompt instead of a command; its OK
                // button only dismisses it.
                if ((item instanceof Panel && !(item instanceof PanelDimmingModuleEight))
                        || item instanceof SensorSomato) {
                    int imgId = item instanceof Panel ? DeviceUtils.getPanelImage(item) : R.drawable.identify_sensorsomato;
                    int promptId = item instanceof Panel ? R.string.panel_notify_desc : R.string.identify_somatosensor_prompt;
                    new InstructionDialog(UpgradeSeparateActivity.this, imgId, promptId, R.string.ok)
                            .setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                                @Override
                                public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).createDialog().show();
                } else {
                    // Every other device is asked by command to identify itself.
                    sendNotify(item);
                }
            }
        });
    }

    @Override
    public void dataChangeHander(int wathchtype, Bundle bundle) {
        super.dataChangeHander(wathchtype, bundle);
        switch (wathchtype) {
            case 9:
                LogUtils.d("jas:", "升级成功，刷新单点升级页面");
                // Reloads with isBroad true so that a list left empty after an upgrade can be
                // reported as type 8.
                getOtaList(false, true);
                break;


        }
    }


    @Override
    protected void broadCastReceiveNotify(Intent intent) {
    }

    @Override
    protected void broadCastReceiveProgress(String content) {
    }

    @Override
    protected void dropRefresh() {
        // Pull-to-refresh passes isQuery true through to GET_OTA_LIST.
        getOtaList(true, false);
    }

    /**
     * 发送闪灯提示信息
     */
    private void sendNotify(BaseControlDevice item) {
        // Runs SEND_IDENTIFY through sendCmd; success needs no screen change, and failure shows
        // cmdFailDialog with the error code.
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback sendCmdMsgCallback) throws Exception {
                new PublicManager().SEND_IDENTIFY(item, 1, sendCmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdid, String msg, List<?> tList) {

            }

            @Override
            public void fail(int errorCode, String msg, List<?> tList) {
                cmdFailDialog(errorCode);

            }
        });
    }


    /**
     * 获取需要升级的设备列表
     *
     * @param isQuery OTA版本更新
     * @param isBroad 收到升级成功广播
     */
    private void getOtaList(final boolean isQuery, final boolean isBroad) {
        // Without a class and SKU from initData there is nothing to match, so the refresh
        // indicator is stopped and no command is sent.
        if (productClass == 0 || productSku == 0) {
            stopRefresh();
            return;
        }

        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback sendCmdMsgCallback) throws Exception {
                new PublicManager().GET_OTA_LIST(isQuery, sendCmdMsgCallback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int cmdid, String msg, List<?> tList) {
                // The refresh indicator is stopped on both the success and the failure path.
                stopRefresh();

                if (sameSkuSevices == null) {
                    sameSkuSevices = new ArrayList<>();
                    adapter = new SeparateUpgradeAdapter(UpgradeSeparateActivity.this, sameSkuSevices);
                    recyclerView.setAdapter(adapter);
                } else {
                    // Cleared before refilling so devices upgraded since the last load drop out of
                    // the list.
                    sameSkuSevices.clear();

                    if (tList != null) {
                        LogUtils.d("jas", "ota相同sku需要升级的数目:" + tList.size());
                        for (int i = 0; i < tList.size(); i++) {
                            BaseControlDevice device = (BaseControlDevice) tList.get(i);
                            // Only exact class and SKU matches are kept; for example, if 5 devices
                            // come back and 2 match, the list holds 2 and the label shows 2.
                            if (device.getProductClass() == productClass && device.getProductSku() == productSku) {
                                sameSkuSevices.add(device);
                                LogUtils.d("Jas", "逐个升级页面需要升级设备 name:" + device.getDeviceName() + "   sku:" + device.getMac() + "   version:" + JSON.toJSONString(device.getAllSourceHexVersion()));
                            }
                        }
                    }

                    // Sorted before the adapter is notified, so rows appear in the sorted order.
                    ListUtil.sortListBySkuAndName(sameSkuSevices);
                    if (ListUtil.isNotEmpty(sameSkuSevices)) {
                        isNoData(false);
                        deviceCountTxt.setVisibility(View.VISIBLE);
                        deviceCountTxt.setText(String.format(getString(R.string.devices_need_upgrade), sameSkuSevices.size()));
                    } else {
                        deviceCountTxt.setVisibility(View.GONE);
                        isNoData(true, getString(R.string.no_device));
                    }
                    adapter.notifyDataSetChanged();

                    // Only for reloads triggered by type 9: when no device of this SKU still needs
                    // an upgrade, type 8 is broadcast with isSingleUpdate true.
                    if (isBroad && ListUtil.isEmpty(sameSkuSevices)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isSingleUpdate", true);
                        sendDataChangeBroadcast(8, bundle);
                    }
                }
            }

            @Override
            public void fail(int errorCode, String msg, List<?> tList) {
                // On failure the list is left as it was and only the error dialog is shown.
                stopRefresh();
                cmdFailDialog(errorCode);
            }
        }, R.string.check_updates_dialog);
    }
}
