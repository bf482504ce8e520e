/*
 * Lists devices with pending firmware upgrades, one row per distinct device as judged by
 * DeviceUtils.isSameDevice, and launches single or group upgrades from those rows. On start and on
 * pull-to-refresh it shows a loading dialog, asks the SDK for all SKU versions, waits three
 * seconds, then requests the OTA list. needUpdateSameDevices is rebuilt in place from that list,
 * and the adapter displays it. Row clicks store the chosen device in DeviceOperation before
 * forwarding, either to UpgradeSeparateActivity or, after a confirmation dialog, to
 * UpgradeActivity with isAllUpgrade true. A data-change tag 8 from UpgradeActivity either drops
 * matching rows or reloads the list.
 */
package com.ixvizo.eu.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.UpgradeAdapter;
import com.ixvizo.eu.callback.AppCmdCallback;
import com.ixvizo.eu.callback.CmdMsgCallback;
import com.ixvizo.eu.callback.RunAction;
import com.ixvizo.eu.mode.DeviceOperation;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.eu.view.dialog.LoadingDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.SkuInfo;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class UpgradeListActivity extends BaseDeviceListActivity {
    private UpgradeAdapter adapter;
    /**
     * The same list object is handed to the adapter, so refreshData clears and refills it rather
     * than replacing it, and notifyDataSetChanged is enough to redraw.
     */
    private List<BaseControlDevice> needUpdateSameDevices = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Carries the delayed OTA list request; onDestroy removes its pending callbacks so that
     * request does not run after the screen is gone.
     */
    private final Handler handler = new Handler();

    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
        setTitle(getString(R.string.upgrade));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_base_recyclerview_and_btn);
        setIsRefresh(true);
        super.initView();
        adapter = new UpgradeAdapter(this, needUpdateSameDevices);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // 获取全部设备的sku及版本
        getAllSkuVersionDataAndUpdateDevices();
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // 列表点击事件
        adapter.setAdapterListener(new UpgradeAdapter.OnItemClickListener() {
            //单独升级
            @Override
            public void setOnSeparateClickListener(View v, int position) {
                // The row position indexes straight into needUpdateSameDevices, the list the
                // adapter shows.
                BaseControlDevice upgradeDevice = needUpdateSameDevices.get(position);
                DeviceOperation.setUpgradeDevice(upgradeDevice);
                forward(UpgradeSeparateActivity.class);
            }

            //一键升级
            @Override
            public void setOnAllItemClickListener(View v, final int position) {
                // 获取SKU是否支持mesh ota
                short prouctClass = needUpdateSameDevices.get(position).getProductClass();
                short productSku = needUpdateSameDevices.get(position).getProductSku();
                // The next button is offered only for SKUs the SDK reports as mesh-OTA capable;
                // otherwise -1 is passed in its place.
                Boolean bCanMeshota = new PublicManager().isSkuCanMeshOta(prouctClass, productSku);
                List<SkuInfo.FirmWare> firmWares = new PublicManager().getSkuFirmWareState(prouctClass, productSku);
                // Counts the SKU's firmware entries that support mesh OTA for the dialog text. For
                // example, three entries with two supporting it give num 2.
                int num = 0;
                for (int i = 0; i < firmWares.size(); i++) {
                    boolean issupport = firmWares.get(i).isSupportMeshOta();
                    if (issupport) {
                        num++;
                    }
                }

                String strui = String.format(getString(R.string.firmware_can_upgraded), num);

                new CommonDialog(context, strui, String.valueOf(num), R.string.cancel, bCanMeshota ? R.string.next: -1, firmWares).setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String type, DialogInterface dialog, int which) {
                    }
                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String type, DialogInterface dialog, int which) {
                        // The device is stored before forwarding because UpgradeActivity reads it
                        // from DeviceOperation in initData and closes if it is missing.
                        BaseControlDevice upgradeDevice = needUpdateSameDevices.get(position);
                        DeviceOperation.setUpgradeDevice(upgradeDevice);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAllUpgrade", true);
                        forward(UpgradeActivity.class, bundle);
                    }
                }).createMeshOtaDialog().show();
            }
        });
    }

    @Override
    public void dataChangeHander(int tag, Bundle b) {
        super.dataChangeHander(tag, b);
        switch (tag) {
            case 8:
                // UpgradeActivity sends false here, which leads to a full reload. When true, each
                // row with the upgraded device's product SKU and class is removed locally.
                Boolean isSingleUpdate = b.getBoolean("isSingleUpdate");
                LogUtils.d("jas:", "升级成功，接受刷新ota列表广播 isSingleUpdate：" + isSingleUpdate);
                if (isSingleUpdate) {
                    for (int i = 0; i < needUpdateSameDevices.size(); i++) {
                        BaseControlDevice baseControlDevice = needUpdateSameDevices.get(i);
                        if (baseControlDevice.getProductSku() == DeviceOperation.getUpgradeDevice().getProductSku()
                                && baseControlDevice.getProductClass() == DeviceOperation.getUpgradeDevice().getProductClass()) {
                            needUpdateSameDevices.remove(baseControlDevice);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Passing true goes straight to the OTA list request, skipping the SKU-version
                    // request and the three-second wait.
                    refreshData(true);
                }
                break;
        }
    }

    @Override
    protected void broadCastReceiveProgress(String state) {

    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {

    }

    @Override
    protected void dropRefresh() {
        // 获取全部设备的sku及版本
        getAllSkuVersionDataAndUpdateDevices();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // The loading dialog is dismissed before super.onDestroy so it is not left showing for a
        // destroyed screen.
        dialogDismiss();
        super.onDestroy();
    }

    private void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void dialogShow() {
        // The loading dialog is built once and reused on later refreshes.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(UpgradeListActivity.this);
            loadingDialog.setMessage(R.string.check_updates_dialog);
        }
        loadingDialog.show();
    }

    /**
     * 获取所有sku的版本信息并更新设备列表
     */
    private void getAllSkuVersionDataAndUpdateDevices() {
        dialogShow();
        // 获取全部sku的版本信息
        new PublicManager().IGET_ALL_SKU_VERSIONS(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData(false);
            }
        }, 3000L);
    }

    /**
     * isLoad is passed through to sendCmd together with the check-updates message. Both callbacks
     * first dismiss the loading dialog and stop the pull-to-refresh indicator.
     */
    private void refreshData(boolean isLoad) {
        // 发送获取OTA列表
        sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback callback) throws Exception {
                        new PublicManager().GET_OTA_LIST(true, callback);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int typeId, String str, List<?> objectList) {
                        dialogDismiss();
                        stopRefresh();
                        List<BaseControlDevice> allDevices = new ArrayList<>();
                        // A null result list is treated as empty, which ends in the no-device
                        // view.
                        if (objectList != null) {
                            for (int i = 0; i < objectList.size(); i++) {
                                BaseControlDevice iDevice = (BaseControlDevice) objectList.get(i);
                                allDevices.add(iDevice);
                            }
                        }

                        LogUtils.d("jas", "ota需要升级的数目:"+allDevices.size());

                        if (needUpdateSameDevices != null && needUpdateSameDevices.size() > 0) {
                            needUpdateSameDevices.clear();
                        }

                        // Keeps only the first device of each group that DeviceUtils.isSameDevice
                        // matches, in arrival order. For example, results A, B, A2 with A2 the
                        // same as A leave A and B.
                        for (int idevice = 0; idevice < allDevices.size(); idevice++) {
                            Boolean exist = false;
                            BaseControlDevice currentdevice = allDevices.get(idevice);
                            for (int j = 0; j < needUpdateSameDevices.size(); j++) {
                                if (DeviceUtils.isSameDevice(currentdevice, needUpdateSameDevices.get(j))) {
                                    exist = true;
                                    break;
                                }
                            }
                            if (!exist) {
                                needUpdateSameDevices.add(currentdevice);
                                LogUtils.d("Jas", "ota升级页面需要升级设备 name:" +currentdevice.getDeviceName()+
                                        "   sku:" +currentdevice.getMac()+
                                        "   version:" +JSON.toJSONString(currentdevice.getAllSourceHexVersion()));

                            }
                        }

                        // Rows are sorted by SKU and name after de-duplication, so positions
                        // passed to the click listeners refer to this sorted order.
                        ListUtil.sortListBySkuAndName(needUpdateSameDevices);

                        if (ListUtil.isNotEmpty(needUpdateSameDevices)) {
                            isNoData(false);
                        } else {
                            isNoData(true, getString(R.string.no_device));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int typeId, String str, List<?> objectList) {
                        dialogDismiss();
                        stopRefresh();
                        // Fail code 901 only shows a short toast; any other code goes to
                        // cmdFailDialog.
                        if (typeId == 901) {
                            MyToast.showShort(getString(R.string.devices_that_can_be_upgraded));
                        } else {
                            cmdFailDialog(typeId);
                        }
                    }
                },isLoad, R.string.check_updates_dialog
        );

    }

}
