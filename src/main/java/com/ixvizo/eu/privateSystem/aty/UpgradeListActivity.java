/*
 * Lists devices that have pending firmware upgrades and launches per-device or batch upgrades for
 * them. A load calls IGET_ALL_SKU_VERSIONS, waits three seconds, then requests GET_OTA_LIST
 * through sendCmd. The result is reduced with DeviceUtils.isSameDevice into needUpdateSameDevices,
 * which is sorted and shared with the adapter. Tapping a row stores its device in DeviceOperation
 * and opens either UpgradeSeparateActivity or, after a mesh-OTA dialog, UpgradeActivity in batch
 * mode. UPGRADE_LIST_REFRESH broadcasts either prune matching rows or repeat the query.
 */
package com.ixvizo.eu.privateSystem.aty;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.UpgradeAdapter;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.constant.BroadTag;
import com.ixvizo.eu.privateSystem.mode.DeviceOperation;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.eu.privateSystem.view.dialog.LoadingDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.SkuInfo;
import com.ixvizo.sdk.util.LogUtils;
import com.renvinix.znlib.common.MyToast;

import java.util.ArrayList;
import java.util.List;

public class UpgradeListActivity extends BaseDeviceListActivity {
    private UpgradeAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Posts the delayed list query on the main thread; onDestroy clears it so the query cannot run
     * after the screen is gone.
     */
    private final Handler handler = new Handler();

    /**
     * The same list instance is handed to UpgradeAdapter, so it is only changed in place (cleared,
     * filled, pruned) and then followed by notifyDataSetChanged, never reassigned.
     */
    private List<BaseControlDevice> needUpdateSameDevices = new ArrayList<>();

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
        getAllSkuVersionDataAndUpdateDevices();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        adapter.setAdapterListener(new UpgradeAdapter.OnItemClickListener() {
            @Override
            public void setOnSeparateClickListener(View view, int position) {
                // The tapped row's device becomes the upgrade device that UpgradeSeparateActivity
                // works from.
                DeviceOperation.setUpgradeDevice(needUpdateSameDevices.get(position));
                forward(UpgradeSeparateActivity.class);
            }

            @Override
            public void setOnAllItemClickListener(View view, int position) {
                // Counts the SKU's firmwares that support mesh OTA for the dialog text. For
                // example, three firmwares with two supporting it give "2". The right button gets
                // R.string.next only when isSkuCanMeshOta is true; otherwise -1 is passed.
                short pclass = needUpdateSameDevices.get(position).getProductClass();
                short psku = needUpdateSameDevices.get(position).getProductSku();
                PublicManager pubManger = new PublicManager();
                Boolean isSkuCanMeshOta = pubManger.isSkuCanMeshOta(pclass, psku);
                List<SkuInfo.FirmWare> firmWares = new PublicManager().getSkuFirmWareState(pclass, psku);
                int canUpgradeNum = 0;
                for(int i = 0; i< firmWares.size() ; i++){
                    if(firmWares.get(i).isSupportMeshOta()){
                        canUpgradeNum++;
                    }
                }
                String message = String.format(getString(R.string.firmware_can_upgraded), canUpgradeNum);
                CommonDialog dialog;
                if(isSkuCanMeshOta){
                    dialog = new CommonDialog(context, message ,String.valueOf(canUpgradeNum) , R.string.cancel, R.string.next,firmWares);
                }else{
                    dialog = new CommonDialog(context, message ,String.valueOf(canUpgradeNum) , R.string.cancel, -1,firmWares);
                }

                // The cancel listener has an empty body, so cancelling does nothing beyond the
                // dialog's own handling.
                dialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
                    @Override
                    public void dialogLeftBtnListener(String msg, DialogInterface dialog, int which) {

                    }
                }).setOnRightClickListener(new CommonDialog.DialogRightListener() {
                    @Override
                    public void dialogRightBtnListener(String msg, DialogInterface dialog, int which) {
                        // Batch launch: UpgradeActivity reads this device and the isAllUpgrade
                        // flag to take its productClass and productSku.
                        DeviceOperation.setUpgradeDevice(needUpdateSameDevices.get(position));
                        Bundle data = new Bundle();
                        data.putBoolean("isAllUpgrade", true);
                        forward(UpgradeActivity.class, data);
                    }
                }).createMeshOtaDialog().show();
            }

        });
    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {
    }

    @Override
    protected void broadCastReceiveProgress(String progress) {

    }

    @Override
    public void dataChangeHander(int action, Bundle data) {
        super.dataChangeHander(action, data);
        // With isSingleUpdate true, rows matching the current upgrade device's SKU and class are
        // removed locally. Otherwise the list is queried again; UpgradeActivity's batch path sends
        // false.
        if(action == BroadTag.UPGRADE_LIST_REFRESH){
            Boolean isSingleUpdate = data.getBoolean("isSingleUpdate");
            LogUtils.d("jas:","升级成功，接受刷新ota列表广播 isSingleUpdate："+isSingleUpdate);
            //除去已经升级的设备
            if(isSingleUpdate){
                for(int i = 0; i < needUpdateSameDevices.size() ; i++){
                    BaseControlDevice needUpdateSameDevice = needUpdateSameDevices.get(i);
                    if(needUpdateSameDevice.getProductSku() == DeviceOperation.getUpgradeDevice().getProductSku()
                     && needUpdateSameDevice.getProductClass() == DeviceOperation.getUpgradeDevice().getProductClass()){
                        needUpdateSameDevices.remove(needUpdateSameDevice);
                    }
                }
                adapter.notifyDataSetChanged();
            }else{
                // Skips IGET_ALL_SKU_VERSIONS and the three-second wait, querying the OTA list
                // directly.
                refreshData(true);
            }
        }
    }

    @Override
    protected void dropRefresh() {
        getAllSkuVersionDataAndUpdateDevices();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed query and closes the loading dialog before the window is torn
        // down.
        handler.removeCallbacksAndMessages(null);
        dialogDismiss();
        super.onDestroy();
    }
    private void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void dialogShow() {
        // Created once and reused on later refreshes.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.setMessage(R.string.check_updates_dialog);
        }
        loadingDialog.show();
    }

    /**
     * The version request is sent with no callback, so the list query simply runs a fixed 3000 ms
     * later whether or not that request has finished.
     */
    private void getAllSkuVersionDataAndUpdateDevices(){
        dialogShow();
        PublicManager pm = new PublicManager();
        pm.IGET_ALL_SKU_VERSIONS(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData(false);
            }
        }, 3000);
    }

    //刷新数据
    private void refreshData(final boolean isSingleUpdate){
        sendCmd(new RunAction() {
            @Override
            public void run(CmdMsgCallback callback) throws Exception {
                PublicManager pm = new PublicManager();
                pm.GET_OTA_LIST(true, callback);
            }
        }, new AppCmdCallback.Callback() {
            @Override
            public void success(int code, String msg, List<?> result) {
                // Success and failure both close the loading dialog and stop the pull-to-refresh
                // indicator.
                dialogDismiss();
                stopRefresh();
                // Each result entry is cast to BaseControlDevice; a null result leaves the list
                // empty.
                List<BaseControlDevice> update_devices = new ArrayList<>();
                if (result != null) {
                    for(int i = 0;i < result.size() ; i++){
                        update_devices.add((BaseControlDevice) result.get(i));
                    }
                }

                //过滤同一SKU的只显示一个
                LogUtils.d("jas", "ota需要升级的数目:"+ update_devices.size());
                // Cleared rather than replaced because the adapter holds this same instance.
                if(needUpdateSameDevices != null && needUpdateSameDevices.size() >0){
                    needUpdateSameDevices.clear();
                }
                // Keeps the first device of each matching group. For example, with A1, A2 and B1
                // where A1 and A2 match, the rows are A1 and B1, so the SDK's order decides which
                // device represents a group.
                for(int i = 0 ; i < update_devices.size() ; i++){
                    BaseControlDevice updateDevice = update_devices.get(i);
                    boolean hasSku = false;
                    for(int j = 0 ; j< needUpdateSameDevices.size() ; j++){
                        BaseControlDevice sameDevice = needUpdateSameDevices.get(j);
                        if(DeviceUtils.isSameDevice(updateDevice, sameDevice)){
                            hasSku = true;
                            break;
                        }
                    }
                    if(!hasSku){
                        needUpdateSameDevices.add(updateDevice);
                        LogUtils.d("Jas", "ota升级页面需要升级设备 name:"+updateDevice.getDeviceName()
                                +"   sku:"+updateDevice.getMac()
                                +"   version:"+ JSON.toJSONString(updateDevice.getAllSourceHexVersion()));
                    }

                }

                // Sorting happens after de-duplication, so it reorders the rows without changing
                // which devices were kept.
                ListUtil.sortListBySkuAndName(needUpdateSameDevices);

                // An empty list switches the screen to the no_device placeholder.
                if(ListUtil.isNotEmpty(needUpdateSameDevices)){
                    isNoData(false);
                }else{
                    isNoData(true, getString(R.string.no_device));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(int code, String msg, List<?> result) {
                dialogDismiss();
                stopRefresh();
                // Code 901 is shown only as a short toast; every other code goes to cmdFailDialog.
                if (code == 901) {
                    MyToast.showShort(getString(R.string.devices_that_can_be_upgraded));
                }else{
                    cmdFailDialog(code);
                }
            }
        },isSingleUpdate, R.string.check_updates_dialog);
    }
}
