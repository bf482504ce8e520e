/*
 * Lets the user pick which luminaires in the current room are used for daylight, then goes on to
 * sensor choice. refreshData builds row wrappers for the supported devices, leaving out sensors
 * and panels, and chooses newer ones in advance. Row clicks toggle a wrapper's flag and keep
 * chooseDevices in step with it. Next is enabled only while that list is not empty. On next, the
 * choice is sent as the IFTTT actions and recorded in DaylightUtil.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.scene.ChooseLuminariesAdapter;
import com.ixvizo.eu.privateSystem.aty.BaseDeviceListActivity;
import com.ixvizo.eu.privateSystem.callback.AppCmdCallback;
import com.ixvizo.eu.privateSystem.callback.CmdMsgCallback;
import com.ixvizo.eu.privateSystem.callback.RunAction;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.DeviceSdkUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseLuminairesActivity extends BaseDeviceListActivity {

    @BindView(R.id.next_btn)
    Button mNextBtn;

    private ChooseLuminariesAdapter mAdapter;
    /**
     * Row wrappers for the adapter; refreshData clears and refills this list in place instead of
     * replacing it.
     */
    private List<ChooseDevice> allDevices = new ArrayList<>();
    /**
     * Devices whose rows are currently chosen; refreshData and the click handler keep this in step
     * with each row's flag.
     */
    private List<BaseControlDevice> chooseDevices = new ArrayList<>();
    private Room currentArea;


    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_luminaries);
        ButterKnife.bind(this);
        setIsRefresh(false);
        super.initView();
    }


    @Override
    public void initData() {
        super.initData();
        new PublicManager().UPDATE_IFTTT_RULETMPID(18);
        // The adapter has to exist before refreshData notifies it; initEvent also uses mAdapter,
        // so it must run after initData.
        mAdapter = new ChooseLuminariesAdapter(this, allDevices);
        recyclerView.setAdapter(mAdapter);
        refreshData();
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.Choose_luminaires));
        setLeftButtonDefaultClick();
    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {
        new PublicManager().UPDATE_IFTTT_ACTIONS(chooseDevices);
        // Matching counts mean every row is chosen: 3 of 3 sets isAllChoose, while 2 of 3 stores
        // those 2 devices in DaylightUtil.devices.
        if (chooseDevices.size() == allDevices.size()) {
            DaylightUtil.isAllChoose = true;
        } else {
            DaylightUtil.isAllChoose = false;
            // Clearing first keeps devices from an earlier pass through this screen from staying
            // behind.
            if (DaylightUtil.devices.size() > 0) DaylightUtil.devices.clear();
            DaylightUtil.devices.addAll(chooseDevices);
        }
        forward(ChooseDaylightActivity.class);
    }

    /**
     * Left empty: this screen does not react to pulls, broadcast notifications or progress.
     */
    @Override
    protected void dropRefresh() {

    }

    @Override
    protected void broadCastReceiveNotify(Intent intent) {

    }

    @Override
    protected void broadCastReceiveProgress(String action) {

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setAdapterListener(new ChooseLuminariesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Flip the row's flag and mirror the change in chooseDevices, adding on choose and
                // removing on unchoose.
                ChooseDevice chooseDevice = allDevices.get(position);
                boolean b = chooseDevice.isChoose();
                chooseDevice.setChoose(!b);
                if (chooseDevice.isChoose()) {
                    chooseDevices.add(chooseDevice.getDevice());
                } else {
                    chooseDevices.remove(chooseDevice.getDevice());
                }

                // Next stays disabled while nothing is chosen, so the button never sends an empty
                // action list.
                mNextBtn.setEnabled(chooseDevices.size() > 0);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnidentifyClick(int position) {
                // Asks the tapped device to identify itself; success needs no UI, and a failure
                // shows the command error dialog for its code.
                sendCmd(new RunAction() {
                    @Override
                    public void run(CmdMsgCallback cc) throws Exception {
                        new PublicManager().SEND_IDENTIFY(allDevices.get(position).getDevice(), 1, cc);
                    }
                }, new AppCmdCallback.Callback() {
                    @Override
                    public void success(int code, String msg, List<?> list) {

                    }

                    @Override
                    public void fail(int code, String msg, List<?> list) {
                        cmdFailDialog(code);
                    }
                });

            }
        });

    }

    private void refreshData() {
        if (currentArea == null) {
            currentArea = new PublicManager().GET_CURRENT_ROOM();
        }
        // 类设备数据
        if (allDevices != null && allDevices.size() > 0) allDevices.clear();
        // This local list shadows the field; the rows are added to this.allDevices below.
        List<BaseControlDevice> allDevices = currentArea.GET_SUPPORT_DAYLIGHT_DEVICES();
        List<BaseControlDevice> allDevicesTemp = new ArrayList<>();
        allDevicesTemp.addAll(allDevices);
        // Removing at j and then stepping j back keeps the index on the element that shifted into
        // that slot; with [sensor, light], j stays 0 for the light.
        for (int j = 0; j < allDevicesTemp.size(); j++) {
            if ((allDevicesTemp.get(j) instanceof Sensor) || (allDevicesTemp.get(j) instanceof Panel)) {
                allDevicesTemp.remove(j--);
            }
        }
        if (allDevicesTemp.size() > 0) {
            List<BaseControlDevice> deviceList = ListUtil.sortListByVersionAndSkuAndName(allDevicesTemp);
            for (BaseControlDevice device : deviceList) {
                // Skips devices that hastSetDayLightScene flags against the sorted list, and
                // devices that isSupportSensorDevice rejects.
                if (DeviceUtils.hastSetDayLightScene(deviceList, device)) continue;
                if (!DeviceSdkUtils.isSupportSensorDevice(device)) continue;
                ChooseDevice chooseDevice = new ChooseDevice();
                chooseDevice.setDevice(device);
                this.allDevices.add(chooseDevice);
                // Only devices at version 0x1010 or higher start chosen and marked as supporting
                // daylight; a device at 0x1009 still gets a row but starts unchosen.
                if (device.getVersion() >= 0x1010) {
                    chooseDevice.setChoose(true);
                    chooseDevice.setSupportDaylight(true);
                    chooseDevices.add(device);
                }
            }
        }
        mNextBtn.setEnabled(chooseDevices.size() > 0);
        mAdapter.notifyDataSetChanged();
    }


    public class ChooseDevice {

        private BaseControlDevice device;

        private boolean isChoose;
        private boolean supportDaylight;

        public BaseControlDevice getDevice() {
            return device;
        }

        public void setDevice(BaseControlDevice device) {
            this.device = device;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isSupportDaylight() {
            return supportDaylight;
        }

        public void setSupportDaylight(boolean supportDaylight) {
            this.supportDaylight = supportDaylight;
        }
    }
}
