/*
 * Lists the devices that share the product class and SKU of the device picked for upgrade (read
 * from DeviceOperation), and lets the user upgrade or identify any one of them. initData reads
 * that device, sets the title and keeps its class and SKU, then getOtaList fetches the OTA list
 * through PublicManager. It filters the list down to matches, sorts it, and updates the count
 * text, the empty state and the adapter. Pull-down refresh runs the same fetch with a version
 * query. An UPGRADE_SEPARATE_LIST_REFRESH broadcast reloads the list, and if that leaves it empty
 * the screen sends UPGRADE_LIST_REFRESH onward. initView must run before initEvent, because
 * initEvent uses the adapter that initView creates.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.SeparateUpgradeAdapter;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.InstructionDialog;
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
 * @Description 单独升级页面
 */
public class UpgradeSeparateActivity extends BaseDeviceListActivity {
    /**
     * 可升级设备SKU
     */
    private short productSku;
    /**
     * 可升级设备品类
     */
    private short productClass;
    /**
     * 相同SKU的可升级设备
     */
    private List<BaseControlDevice> sameSkuSevices = new ArrayList<>();
    /**
     * Wraps the same list object as sameSkuSevices, so clearing and refilling that list and then
     * calling notifyDataSetChanged is enough to redraw the rows.
     */
    private SeparateUpgradeAdapter adapter;
    //显示当前为几个设备可升级
    private TextView deviceCountTxt;


    /**
     * The title is not set here because the device name is only known once initData has read the
     * upgrade device.
     */
    @Override
    public void initTitleBar() {
        setLeftButtonDefaultClick();
    }

    @Override
    public void initView() {
        // The layout is inflated before the base initView runs, and recyclerView is used only
        // after it returns.
        setContentView(R.layout.activity_single_upgrade);
        deviceCountTxt = findViewById(R.id.single_upgrade_count_txt);

        setIsRefresh(true);
        super.initView();

        adapter = new SeparateUpgradeAdapter(this, sameSkuSevices);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        //得到需要升级的设备
        BaseControlDevice baseControlDevice = DeviceOperation.getUpgradeDevice();
        // With no upgrade device, class and SKU stay 0 and getOtaList returns at once on every
        // later refresh, only stopping the refresh indicator.
        if (baseControlDevice != null) {
            //在这里设置标题栏
            setTitle(String.format(getString(R.string.title_device_upgrade), baseControlDevice.getDefaultName()));
            productClass = baseControlDevice.getProductClass();
            productSku = baseControlDevice.getProductSku();
            // The first load neither asks for versions nor counts as a broadcast refresh.
            getOtaList(false, false);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Row buttons index into sameSkuSevices, so a position must come from the list the adapter
        // currently shows.
        adapter.setAdapterListener(new SeparateUpgradeAdapter.OnItemClickListener() {
            @Override
            public void setOnUpgradeClickListener(View view, int position) {
                //开始升级时点击时，设置一下，需要进行升级的设备
                BaseControlDevice bDevice = sameSkuSevices.get(position);
                // Stored before navigating so the next screen knows which single device to work
                // on.
                DeviceOperation.setSingleUpgradeDevice(bDevice);
                // LE devices go through the activation screen first, except the eight-way dimming
                // module, which, like every other device, goes straight to UpgradeActivity with
                // isAllUpgrade false.
                if (bDevice instanceof IMethod_LE && !(bDevice instanceof PanelDimmingModuleEight)) {
                    forward(SmartSwitchActivationActivity.class);//八路不在进激活页面
                } else {
                    Bundle b = new Bundle();
                    b.putBoolean("isAllUpgrade", false);
                    forward(UpgradeActivity.class, b);
                }
            }

            @Override
            public void setOnIdentifyItemClickListener(View view, int position) {
                BaseControlDevice bDevice = sameSkuSevices.get(position);
                // Panels other than the eight-way dimming module, and SensorSomato devices, are
                // identified by a local picture-and-prompt dialog; every other device gets an
                // identify command.
                boolean isPanel = bDevice instanceof Panel;
                boolean canSend = isPanel && !(bDevice instanceof PanelDimmingModuleEight);
                if (canSend || bDevice instanceof SensorSomato) {
                    int drawableId = isPanel ? DeviceUtils.getPanelImage(bDevice) :
                            R.drawable.identify_sensorsomato;
                    int desId = isPanel ? R.string.panel_notify_desc :
                            R.string.identify_somatosensor_prompt;

                    InstructionDialog dialog = new InstructionDialog(UpgradeSeparateActivity.this,
                            drawableId, desId, R.string.ok);
                    dialog.setOnLeftClickListener(new InstructionDialog.DialogLeftListener() {
                        @Override
                        public void dialogLeftBtnListener(String msg, DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    // The dialog's single OK button only dismisses it.
                    dialog.createDialog().show();
                } else {
                    sendNotify(bDevice);
                }

            }
        });
    }

    @Override
    public void dataChangeHander(int code, Bundle bundle) {
        super.dataChangeHander(code, bundle);
        // Reloads with isBroad true, so a list emptied by a finished upgrade triggers the wider
        // refresh at the end of getOtaList.
        if (code == BroadTag.UPGRADE_SEPARATE_LIST_REFRESH) {
            LogUtils.d("jas:", "升级成功，刷新单点升级页面");
            getOtaList(false, true);
        }
    }

    /**
     * This screen ignores progress and notify broadcasts.
     */
    @Override
    protected void broadCastReceiveProgress(String data) {

    }


    @Override
    protected void broadCastReceiveNotify(Intent intent) {

    }

    @Override
    protected void dropRefresh() {
        // A manual pull-down passes true so the version query runs, unlike the initial and
        // broadcast loads.
        getOtaList(true, false);
    }

    private void sendNotify(final BaseControlDevice device) {
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                // Success needs no action; a failure code is shown through cmdFailDialog.
                new PublicManager().SEND_IDENTIFY(device, 1, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {

            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                cmdFailDialog(code);
            }
        });
    }

    /**
     * 获取OTA升级列表
     *
     * @param isQueryVersion 是否查询版本
     * @param isBroad        收到广播来刷新列表的
     */
    private void getOtaList(boolean isQueryVersion, boolean isBroad) {
        // A zero class or SKU means initData found no upgrade device, so nothing is fetched and
        // the spinner is stopped.
        if (productClass == 0 || productSku == 0) {
            stopRefresh();
            return;
        }
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                new PublicManager().GET_OTA_LIST(isQueryVersion, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                stopRefresh();
                if (sameSkuSevices == null) {
                    sameSkuSevices = new ArrayList<>();
                    adapter = new SeparateUpgradeAdapter(UpgradeSeparateActivity.this, sameSkuSevices);
                    recyclerView.setAdapter(adapter);
                    return;
                }
                // The list is emptied first, so a null result or no matches leaves zero rows and
                // the no-device state.
                sameSkuSevices.clear();
                if (result != null){
                    LogUtils.d("jas", "ota相同sku需要升级的数目:" + result.size());
                    for (int i = 0; i < result.size(); i++) {
                        BaseControlDevice bDevice = (BaseControlDevice) result.get(i);
                        // A device is kept only when both class and SKU match; for example, if 5
                        // devices come back and 2 match, the count text shows 2.
                        if (bDevice.getProductClass() == productClass && bDevice.getProductSku() == productSku) {
                            sameSkuSevices.add(bDevice);
                            LogUtils.d("Jas", "逐个升级页面需要升级设备 name:" + bDevice.getDeviceName() + "   sku:" + bDevice.getMac()
                                    + "   version:" + JSON.toJSONString(bDevice.getAllSourceHexVersion()));
                        }
                    }
                }

                // Sorted by SKU and name before display, so row positions follow this order.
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

                // Only a broadcast-triggered reload that finds no devices left notifies the other
                // upgrade list, tagging the bundle with isSingleUpdate true.
                if (isBroad && ListUtil.isEmpty(sameSkuSevices)) {
                    Bundle b = new Bundle();
                    b.putBoolean("isSingleUpdate", true);
                    sendDataChangeBroadcast(BroadTag.UPGRADE_LIST_REFRESH, b);
                }
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                // The refresh indicator is stopped on failure as well, so it never stays spinning.
                stopRefresh();
                cmdFailDialog(code);
            }
        },R.string.check_updates_dialog);
    }
}
