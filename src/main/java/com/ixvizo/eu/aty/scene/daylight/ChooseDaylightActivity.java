/*
 * Lets the user pick one daylight sensor before calibration. initData wraps each supported sensor
 * from DaylightUtil in a ChooseSensor row and preselects the first one. The item listener keeps
 * exactly one row selected by rewriting every row's flag and redrawing. The next button collects
 * the selected devices; with exactly one it sends that device as the trigger through
 * PublicManager, stores it in DaylightUtil and opens the calibration screen, otherwise it shows a
 * dialog.
 */
package com.ixvizo.eu.aty.scene.daylight;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.adapter.scene.ChooseDaylightAdapter;
import com.ixvizo.eu.aty.base.BaseEuActivity;
import com.ixvizo.eu.util.DaylightUtil;
import com.ixvizo.eu.util.ListUtil;
import com.ixvizo.eu.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseDaylightActivity extends BaseEuActivity {

    @Bind(R.id.choose_daylight_recycleview)
    RecyclerView recyclerView;
    private ChooseDaylightAdapter mAdapter;
    /**
     * Row list handed to the adapter both in initView and in initData's setData call; the click
     * listener flips flags on these same row objects.
     */
    private List<ChooseSensor> chooseSensorList = new ArrayList<>();
    /**
     * Scratch list that is emptied and refilled with the selected rows' devices on each
     * next-button click.
     */
    private List<BaseControlDevice> sensors = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_daylight);
        ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ChooseDaylightAdapter(this, chooseSensorList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initTitleBar() {
        setTitle(getString(R.string.Choose_daylight));
        setLeftButtonDefaultClick();
    }

    @Override
    public void initData() {
        super.initData();
        List<BaseControlDevice> mSensors = DaylightUtil.getSupportDayLightSensor();
        for (BaseControlDevice device : mSensors) {
            ChooseSensor chooseSensor = new ChooseSensor();
            chooseSensor.setDevice(device);
            chooseSensorList.add(chooseSensor);
        }
        // Preselecting the first row lets a user who taps next straight away still submit a
        // sensor; with no supported sensors nothing is selected and next shows the no-sensor
        // dialog.
        if (ListUtil.isNotEmpty(chooseSensorList)) {
            chooseSensorList.get(0).setChoose(true);
        }
        mAdapter.setData(chooseSensorList);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setAdapterListener(new ChooseDaylightAdapter.OnItemClickListener() {
            @Override
            public void onItemCilck(int position) {
                // Every row other than the tapped one is cleared, so at most one stays selected;
                // e.g. tapping position 2 of 4 leaves only row 2 true.
                for (int i = 0; i < chooseSensorList.size(); i++) {
                    if (position == i) {
                        chooseSensorList.get(i).setChoose(true);
                    } else {
                        chooseSensorList.get(i).setChoose(false);
                    }
                }
                mAdapter.notifyDataSetChanged();

            }
        });

    }

    @OnClick(R.id.btn_next)
    public void OnNextBtnClick() {
        if (sensors != null) {
            if (sensors.size() > 0) {
                sensors.clear();
            }
            //  判断是否选中一个redar为选中状态
            for (ChooseSensor device : chooseSensorList) {
                if (device.isChoose()) {
                    sensors.add(device.getDevice());
                }
            }
            // Any count other than one, such as zero when the list is empty, shows the dialog
            // instead of moving on.
            if (sensors.size() == 1) {
                new PublicManager().UPDATE_IFTTT_TRIGGERS(sensors);
                // The cast requires the selected device to be a SensorMotionDaylight; any other
                // type throws ClassCastException here.
                DaylightUtil.setChooseSensor((SensorMotionDaylight) sensors.get(0));
                forward(CalibrationIlluminanceActivity.class);
            } else {
                new CommonDialog(this, R.string.no_sensor_dialog, R.string.ok).createDialog().show();

            }
        }
    }

    /**
     * Pairs one device with its selected flag for a single list row.
     */
    public class ChooseSensor {
        private BaseControlDevice device;
        private boolean isChose;

        public boolean isChoose() {
            return isChose;
        }

        public void setChoose(boolean chose) {
            isChose = chose;
        }

        public BaseControlDevice getDevice() {
            return device;
        }

        public void setDevice(BaseControlDevice device) {
            this.device = device;
        }
    }
}
