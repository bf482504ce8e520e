/*
 * Lets the user choose which sensors trigger a panel rule, then routes to the next setup page.
 * initView attaches the adapter to the empty mData list. initData fills that list, either from the
 * triggers of the IFTTT rule being edited or from the sensors DaylightUtil reports, and hands it
 * to the adapter. On Next, the chosen devices are counted and capped at 10, then either saved as
 * triggers before NobodyDetectedActivity opens, or the triggers are emptied and
 * NamedButtonActivity opens. The edit flag read from the intent is passed on to whichever page
 * follows.
 */
package com.ixvizo.eu.privateSystem.aty.scene.panel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.scene.ChooseSensorsAdapter;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.entity.ChooseSensorEntity;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.util.DeviceUtils;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.PanelEuScene;
import com.ixvizo.sdk.device.PanelVirtualAPP;
import com.ixvizo.sdk.device.PanelVirtualAuto;
import com.ixvizo.sdk.device.SensorMagnetic;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.model.TriggerActionIfttt;

import java.util.ArrayList;
import java.util.List;

public class ChooseSensorsActivity extends BaseEuActivity {
    @BindView(R.id.choose_sensors_recycleview)
    RecyclerView recyclerView;
    private List<ChooseSensorEntity> mData = new ArrayList<>();
    private ChooseSensorsAdapter mAdapter;
    public static String IS_EDIT = "isedit";
    private Boolean isedit = false;

    /**
     * Current device, set in initData. Its type decides whether skipping is offered and whether
     * zero sensors is accepted.
     */
    BaseControlDevice device;

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_sensors);
        ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChooseSensorsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChooseSensorsAdapter(ChooseSensorsActivity.this, mData);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.choose_sensors));
        setLeftButtonDefaultClick();
        // Adds Skip only for scene and virtual app panels. device is read here, so the button
        // appears only if initData has already set it.
        if (device instanceof PanelEuScene || device instanceof PanelVirtualAPP) {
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
        isedit = getIntent().getBooleanExtra(IS_EDIT, false);
        device = new PublicManager().GET_CURRENT_DEVICE();
        if (isedit) {
            TriggerActionIfttt ifttt = new PublicManager().GET_TRIGGER_ACTION_IFTTT();
            if (ifttt != null) {
                List<BaseControlDevice> triggerDevices = ifttt.getTriggerDevices();
                if (triggerDevices != null) {
                    for (BaseControlDevice one : triggerDevices) {
                        // In edit mode, every existing trigger is listed as chosen, with both
                        // flags true.
                        ChooseSensorEntity entity = new ChooseSensorEntity(true, true, one);
                        mData.add(entity);
                    }
                }
            }
        }
        else {
            // should comes from DeviceUtils.hasOneNotSupportSensorMagneticLight applied to the
            // room's refreshed devices. When it is true, every SensorMagnetic entry is listed
            // unchosen, with both flags false.
            boolean should = DeviceUtils.hasOneNotSupportSensorMagneticLight(new PublicManager().GET_CURRENT_ROOM().REFRESH_DATA(true, (short)0, (short)0));
            List<BaseControlDevice> list = DaylightUtil.obtainCanMotionSensor();
            list = ListUtil.sortListBySkuAndName(list);
            for (int i = 0; i < list.size(); i++) {
                BaseControlDevice one = list.get(i);
                boolean isChose = false;
                // Preselects the first 10 sensors after sorting. With 12 sensors, indexes 0 to 9
                // start chosen and 10 and 11 do not.
                if (i < 10) {
                    isChose = true;
                }
                ChooseSensorEntity entity = new ChooseSensorEntity(isChose, true, one);
                if (should && one instanceof SensorMagnetic) {
                    entity = new ChooseSensorEntity(false, false, one);
                }
                mData.add(entity);
            }
        }

        mAdapter.setData(mData);
    }

    @OnClick(R.id.btn_next)
    public void onBtnNextClicked() {

        List<BaseControlDevice> list = new ArrayList<>();
        for (ChooseSensorEntity s : mData) {
            if (s.isChose()) {
                list.add(s.getDevice());
            }
        }
        int count = list.size();
        // If more than 10 are chosen, a dialog shows with 10 filled into its message, and the user
        // stays on this page.
        if (count > 10) {
            String str = String.format(getString(R.string.tip_chose_sensors_at_most), 10);
            new CommonDialog(this, str, R.string.ok).createDialog().show();
            return;
        }

        // Scene and app panels go to NobodyDetectedActivity only when some chosen sensor is not
        // magnetic. No sensors, or only magnetic ones, goes through skip. Auto panels need at
        // least one sensor. For any other device type the button does nothing.
        if (device instanceof PanelEuScene || device instanceof PanelVirtualAPP) {
            if (count > 0) {
                if (DeviceUtils.onlyHasSensorMagnetic(list)) {
                    skip();
                } else {
                    onToNobodyPage(list);
                }
            } else {
                skip();
            }
        } else if (device instanceof PanelVirtualAuto) {
            if (count <= 0) {
                new CommonDialog(this, R.string.tip_chose_1_sensor_at_least, R.string.ok).createDialog().show();
            } else {
                onToNobodyPage(list);
            }
        }
    }

    private void skip() {
        // Clears the trigger list and sets the rule's DOID to 12 and RULETMPID to 17 before
        // NamedButtonActivity opens.
        new PublicManager().UPDATE_IFTTT_TRIGGERS(new ArrayList<BaseControlDevice>());
        new PublicManager().UPDATE_IFTTT_DOID(12);
        new PublicManager().UPDATE_IFTTT_RULETMPID(17);
        Bundle bundle = new Bundle();
        bundle.putBoolean(NamedButtonActivity.IS_EDIT, isedit);
        forward(NamedButtonActivity.class, bundle);
    }

    private void onToNobodyPage(List<BaseControlDevice> list) {
        new PublicManager().UPDATE_IFTTT_TRIGGERS(list);
        Bundle bundle = new Bundle();
        bundle.putBoolean(NobodyDetectedActivity.IS_EDIT, isedit);
        forward(NobodyDetectedActivity.class, bundle);
    }


}
