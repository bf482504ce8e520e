/*
 * Lets the user choose the sensors that trigger the current device's rule. initData fills mData,
 * which the adapter shares, either from the rule's existing triggers in edit mode or from every
 * sensor that can detect motion. The Next button collects the checked entries, rejects more than
 * ten, and then, depending on the device's type, either skips sensors or stores them and opens
 * NobodyDetectedActivity. initView must run before initData, because initData calls
 * mAdapter.setData. The skip button appears only if device was set before initTitleBar ran.
 */
package com.ixvizo.eu.aty.scene.panel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.ChooseSensorsAdapter;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.entity.ChooseSensorEntity;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.DeviceUtils;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.model.TriggerActionIfttt;

import java.util.ArrayList;
import java.util.List;

public class ChooseSensorsActivity extends BaseEuActivity {

    @Bind(R.id.choose_sensors_recycleview)
    RecyclerView recyclerView;
    private List<ChooseSensorEntity> mData = new ArrayList<>();
    private ChooseSensorsAdapter mAdapter;
    /**
     * Edit-mode flag read from the intent and passed on to whichever screen comes next.
     */
    private Boolean isedit = false;
    public static String IS_EDIT = "isedit";
    /**
     * Device read in initData; its class decides whether skipping is allowed and where Next leads.
     */
    BaseControlDevice device;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_sensors);

        ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is built on the same mData list that initData fills.
        mAdapter = new ChooseSensorsAdapter(this, mData);

        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        setTitle(this.getString(R.string.choose_sensors));
        setLeftButtonDefaultClick();
        // Only PanelEuScene and PanelVirtualAPP may skip, because onBtnNextClicked makes
        // PanelVirtualAuto pick at least one sensor.
        if (device instanceof PanelEuScene ||
                device instanceof PanelVirtualAPP) {
            setRightButtonClick(getString(R.string.skip), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    skip();
                }
            });
        }

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        isedit = intent.getBooleanExtra(IS_EDIT, false);

        device = new PublicManager().GET_CURRENT_DEVICE();
        List<BaseControlDevice> allSensorList;
        // In edit mode each existing trigger is listed as checked. If there is no rule, or it has
        // no trigger list, the list stays empty.
        if (isedit) {
            TriggerActionIfttt triggerActionIfttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
            if (triggerActionIfttt != null) {
                List<BaseControlDevice> mSensorList = triggerActionIfttt.getTriggerDevices();
                if (mSensorList != null) {
                    // This loop variable hides the device field, so the field is not changed.
                    for (BaseControlDevice device : mSensorList) {
                        mData.add(new ChooseSensorEntity(true, true, device));
                    }
                }
            }
        } else {
            PublicManager manager = new PublicManager();
            Room currentRoom = manager.GET_CURRENT_ROOM();
            // The room's devices are used only to decide whether magnetic sensors can be offered.
            List<BaseControlDevice> list = currentRoom.REFRESH_DATA(true, (short) 0, (short) 0);

            boolean hasOneNotSupportSensorMagneticLight = DeviceUtils.hasOneNotSupportSensorMagneticLight(list);

            allSensorList = DaylightUtil.obtainCanMotionSensor();
            allSensorList = ListUtil.sortListBySkuAndName(allSensorList);

            for (int i = 0; i < allSensorList.size(); i++) {
                BaseControlDevice device = allSensorList.get(i);
                boolean chose = false;
                // The first ten sensors in sorted order start checked, which matches the limit of
                // ten in onBtnNextClicked. With 12 sensors, indexes 0 to 9 are checked and 10 and
                // 11 are not.
                if (i < 10) {
                    chose = true;
                }

                // If any light in the room lacks magnetic-sensor support, each SensorMagnetic is
                // created with both flags false instead of (chose, true).
                boolean isNotSupport = hasOneNotSupportSensorMagneticLight && device instanceof SensorMagnetic;

                ChooseSensorEntity entity;

                if (isNotSupport) {
                    entity = new ChooseSensorEntity(false, false, device);
                } else {
                    entity = new ChooseSensorEntity(chose, true, device);
                }
                mData.add(entity);
            }

        }


        mAdapter.setData(mData);

    }


    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {
        List<BaseControlDevice> list = new ArrayList<>();

        for (ChooseSensorEntity entity : mData) {
            if (entity.isChose()) {
                list.add(entity.getDevice());
            }
        }
        int size = list.size();
        // For example, 11 checked sensors show the at-most-10 dialog and nothing else happens.
        if (size > 10) {
            String message = String.format(getString(R.string.tip_chose_sensors_at_most), 10);
            new CommonDialog(this, message, R.string.ok).createDialog().show();
        } else if (device instanceof PanelEuScene || device instanceof PanelVirtualAPP) {

            if (size > 0) {
                // A choice made only of magnetic sensors is treated like choosing none and goes
                // through skip.
                if (DeviceUtils.onlyHasSensorMagnetic(list)) {
                    skip();
                } else {
                    onToNobodyPage(list);
                }
            } else {
                skip();
            }

        } else if (device instanceof PanelVirtualAuto) {
            // PanelVirtualAuto needs at least one sensor. For any other device type the click does
            // nothing.
            if (size <= 0) {
                new CommonDialog(this, R.string.tip_chose_1_sensor_at_least, R.string.ok).createDialog().show();
            } else {
                onToNobodyPage(list);
            }
        }

    }

    private void skip() {
        PublicManager publicManager = new PublicManager();
        // Replaces the rule's triggers with an empty list and stores the fixed values 12 and 17,
        // then opens NamedButtonActivity.
        publicManager.UPDATE_IFTTT_TRIGGERS(new ArrayList<BaseControlDevice>());
        publicManager.UPDATE_IFTTT_DOID(12);
        publicManager.UPDATE_IFTTT_RULETMPID(17);
        Bundle bundle = new Bundle();
        bundle.putBoolean(NamedButtonActivity.IS_EDIT, isedit);
        forward(NamedButtonActivity.class, bundle);
    }

    private void onToNobodyPage(List<BaseControlDevice> list) {
        PublicManager publicManager = new PublicManager();

        // Stores the chosen sensors as the rule's triggers before the edit flag is passed to
        // NobodyDetectedActivity.
        publicManager.UPDATE_IFTTT_TRIGGERS(list);

        Bundle bundle = new Bundle();
        bundle.putBoolean(NobodyDetectedActivity.IS_EDIT, isedit);
        forward(NobodyDetectedActivity.class, bundle);
    }
}
