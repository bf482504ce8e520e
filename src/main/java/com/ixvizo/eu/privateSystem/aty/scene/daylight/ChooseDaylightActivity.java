/*
 * Lists the daylight-capable sensors from DaylightUtil as single-choice rows, with the first row
 * chosen in advance. Each ChooseSensor pairs a device with a flag that the adapter reads from
 * chooseSensorList. A row click resets every flag so that only the clicked row stays chosen. On
 * next, the one chosen device is sent as the IFTTT trigger and stored in DaylightUtil, then
 * CalibrationIlluminanceActivity opens. With no choice, a dialog appears instead.
 */
package com.ixvizo.eu.privateSystem.aty.scene.daylight;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvizo.eu.R;
import com.ixvizo.eu.common.util.ListUtil;
import com.ixvizo.eu.privateSystem.adapter.scene.ChooseDaylightAdapter;
import com.ixvizo.eu.privateSystem.aty.base.BaseEuActivity;
import com.ixvizo.eu.privateSystem.util.DaylightUtil;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.SensorMotionDaylight;
import com.ixvizo.sdk.manger.PublicManager;

import java.util.ArrayList;
import java.util.List;

public class ChooseDaylightActivity extends BaseEuActivity{

    @BindView(R.id.choose_daylight_recycleview)
    RecyclerView recyclerView;
    private ChooseDaylightAdapter mAdapter;
    /**
     * These are the rows the adapter shows; each entry's flag decides which sensor OnNextBtnClick
     * takes.
     */
    private List<ChooseSensor> chooseSensorList = new ArrayList<>();
    /**
     * Scratch list rebuilt on each next click from the chosen rows; it has to end with exactly one
     * device.
     */
    private List<BaseControlDevice> sensors = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_daylight);
        ButterKnife.bind(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ChooseDaylightAdapter(this,chooseSensorList);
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
        for(BaseControlDevice device:DaylightUtil.getSupportDayLightSensor()){
            ChooseSensor sensor = new ChooseSensor();
            sensor.setDevice(device);
            chooseSensorList.add(sensor);
        }
        // Choosing the first sensor in advance lets next work without a tap; with no supported
        // sensors the list stays empty and next shows the dialog.
        if(ListUtil.isNotEmpty(chooseSensorList)){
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
                for(int i=0;i<chooseSensorList.size();i++){
                    if(position==i){
                        chooseSensorList.get(i).setChoose(true);
                    }else{
                        chooseSensorList.get(i).setChoose(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    @OnClick(R.id.btn_next)
    public void OnNextBtnClick(){
        if(sensors == null)return;
        if(sensors.size()>0)sensors.clear();
        for(ChooseSensor sensor:chooseSensorList){
            if(sensor.isChoose()){
                sensors.add(sensor.getDevice());
            }
        }
        // A count of zero, for example when no supported sensor exists, shows the no-sensor
        // dialog; the click handler and the preselection each leave only one flag set.
        if(sensors.size()!=1){
            new CommonDialog(ChooseDaylightActivity.this, R.string.no_sensor_dialog,R.string.ok).createDialog().show();
        }else{
            new PublicManager().UPDATE_IFTTT_TRIGGERS(sensors);
            // The cast requires the chosen device to be a SensorMotionDaylight; any other type
            // throws ClassCastException.
            DaylightUtil.setChooseSensor((SensorMotionDaylight)sensors.get(0));
            forward(CalibrationIlluminanceActivity.class);
        }

    }

    /**
     * Row model that pairs a sensor device with its selection flag.
     */
    public class ChooseSensor{
        private BaseControlDevice device;
        private boolean isChose;

        public boolean isChoose() {
            return isChose;
        }

        public void setChoose(boolean choose) {
            isChose = choose;
        }

        public BaseControlDevice getDevice() {
            return device;
        }

        public void setDevice(BaseControlDevice device) {
            this.device = device;
        }
    }
}
