/*
 * Lists the scene panels of the current room and keeps each row up to date from broadcasts.
 * initView builds the list with an adapter that shares the panels list and registers a receiver
 * for the "NOTIFY" action. initData fills the list, and onDestroy unregisters the receiver. Each
 * broadcast swaps in the device whose shortId matches and refreshes only that row.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.scene.PanelScenesAdapter;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelEuScene2Keys;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前房间的智能开关面板列表
 */
public class PanelScenesActivity extends BaseEuActivity {

    @BindView(R.id.panel_scenes_recycleview)
    RecyclerView recyclerView;

    /**
     * The adapter gets this same list instance, so the list is cleared and refilled in place and
     * never reassigned.
     */
    private List<BaseControlDevice> panels = new ArrayList<>();
    private PanelScenesAdapter mAdapter;

    private MyBroadCastReceiver receiver;


    @Override
    public void initView() {
        setContentView(R.layout.activity_panel_scenes);
        ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PanelScenesAdapter(this, panels);
        recyclerView.setAdapter(mAdapter);

        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // the receiver writes into panels and the adapter.
        receiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY");
        registerReceiver(receiver, filter);

    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.smart_switch_scene));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();

        reGetData();
    }

    private void reGetData() {
        panels.clear();
        String roomId = new PublicManager().GET_CURRENT_ROOM().getRoomId();
        // Devices with no room, or a room id other than the current one, are skipped.
        List<BaseControlDevice> deviceList = DeviceManager.getInstance().getBleList(true);
        for (BaseControlDevice device : deviceList) {
            Room room = device.getRoom();
            if (room != null && roomId.equals(room.getRoomId())) {
                // Every PanelEuScene is kept except PanelEuScene2Keys, so two-key panels never
                // appear in this list.
                if (device instanceof PanelEuScene && !(device instanceof PanelEuScene2Keys)) {
                    panels.add(device);
                }
            }
        }

        for (BaseControlDevice device : panels) {
            LogUtils.d("jasbutton对象名称", "panel列表页面：" + device.getDeviceName()+ " " + device.getDefaultName());
        }

        // The whole list may change, so every row is refreshed rather than a single item.
        mAdapter.setData(panels);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    public class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equalsIgnoreCase("NOTIFY")) {
                // An intent without a shortId extra reads as 0.
                Short shortId = intent.getShortExtra("shortId", (short) 0);
                BaseControlDevice device = DeviceManager.getInstance().getDeviceByShortId(shortId);
                if (ListUtil.isNotEmpty(panels)) {
                    for (int i = 0; i < panels.size(); i++) {
                        if (panels.get(i).getShortID() == shortId) {
                            LogUtils.d("jas", "设备上报信息:"+device.getDeviceName()+" shortId:"+shortId+"   mac:"+device.getMac()+"  在线状态:"+device.isOnline());
                            // The entry is replaced with the object DeviceManager returns, and the
                            // loop keeps going, so every entry with that shortId is replaced.
                            // notifyItemChanged(i) then redraws just that row.
                            panels.set(i, device);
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

}
