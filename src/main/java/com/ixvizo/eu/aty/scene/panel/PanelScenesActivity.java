/*
 * Lists the scene panels in the current room and keeps their rows up to date as device reports
 * arrive. reGetData fills the panels list from the SDK's BLE device list and hands it to
 * PanelScenesAdapter. A receiver registered in initView replaces matching entries on each NOTIFY
 * broadcast, and onDestroy unregisters it.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.PanelScenesAdapter;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PanelScenesActivity extends BaseEuActivity {

    @Bind(R.id.panel_scenes_recycleview)
    RecyclerView recyclerView;
    /**
     * The same list is passed to the adapter at construction and on every refresh or update.
     */
    private List<BaseControlDevice> panels = new ArrayList<>();
    private PanelScenesAdapter mAdapter;
    private MyBroadCastReceiver receiver;

    @Override
    public void initView() {
        super.setContentView(R.layout.activity_panel_scenes);
        ButterKnife.bind(this);

        // The adapter is created on the still-empty list; initData fills it later through
        // reGetData.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        mAdapter = new PanelScenesAdapter(this, panels);
        recyclerView.setAdapter(mAdapter);

        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY");
        registerReceiver(receiver, filter);
    }

    @Override
    public void initTitleBar() {
        super.setTitle(getString(R.string.smart_switch_scene));
        super.setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        reGetData();
    }

    private void reGetData() {
        // Cleared first so repeated refreshes do not duplicate entries.
        panels.clear();
        String roomId = new PublicManager().GET_CURRENT_ROOM().getRoomId();

        List<BaseControlDevice> baseControlDevices = DeviceManager.getInstance().getBleList(true);
        for (BaseControlDevice baseControlDevice : baseControlDevices) {
            Room currentroom = baseControlDevice.getRoom();
            // Devices without a room are skipped, as are devices in any room other than the
            // current one.
            if (currentroom != null && roomId.equals(currentroom.getRoomId())) {
                if (baseControlDevice instanceof PanelEuScene) {
                    // Keeps PanelEuScene devices except the 2-key model.
                    if (!(baseControlDevice instanceof PanelEuScene2Keys))
                        panels.add(baseControlDevice);
                }
            }
        }

        for (BaseControlDevice panel : panels) {
            LogUtils.d("dbgbutton对象名称", "panel列表页面：" + panel.getDeviceName() + " " + panel.getDefaultName());
        }
        mAdapter.setData(panels);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("NOTIFY")) {
                // A missing shortId extra defaults to 0, which then matches only a panel whose
                // short id is 0.
                Short shortId = intent.getShortExtra("shortId", (short) 0);

                BaseControlDevice newdevice = DeviceManager.getInstance().getDeviceByShortId(shortId);

                if (ListUtil.isNotEmpty(panels))
                    for (int i = 0; i < panels.size(); i++) {
                        // Every entry with a matching short id is replaced by the device the
                        // manager now returns for that id, and only that row is redrawn.
                        if (panels.get(i).getShortID() == shortId.shortValue()) {
                            //找到原始设备id
                            LogUtils.d("dbg", "设备上报信息:" + newdevice.getDeviceName() + " shortId:" +
                                    shortId + "   mac:" + newdevice.getMac() + "  在线状态:"+newdevice.isOnline());
                            panels.set(i, newdevice);
                            if (mAdapter != null) {
                                mAdapter.setData(panels);
                                mAdapter.notifyItemChanged(i);
                            }

                        }
                    }
            }
        }
    }

}
