package com.ixvizo.sdk.manger;

import android.content.Intent;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.device.LightRemoteControlSpotLight;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.IftttDaylight;
import com.ixvizo.sdk.model.IftttMotion;
import com.ixvizo.sdk.model.IftttMotionCutrain;
import com.ixvizo.sdk.model.IftttMotionRemoteControlLight;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;
import com.ixvizo.sdk.util.business.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Pushes linkage settings to action devices one at a time and keeps the local rule tables in step
 * with what each device accepted.
 */
public class BusinessManager {

    /**
     * These fields hold the progress of a single setIfttt run. Starting another run before the
     * first finishes resets them under it.
     */
    private int netType;
    private int setIftttFailTImes;
    private int curSetIftttDeviceNum = 0;
    private Ifttt curDeviceIfttt;

    /**
     * 设置ifttt,由于在一个位置设置联动  会对多个灯进行循环设置，所以需要在第一个灯设置成功后再设置下一个灯
     *
     */
    private void setIfttt(final TriggerActionIfttt triggerActionIfttt, final IMsgCallBack callBable) {
        setIftttFailTImes = 0;
        curSetIftttDeviceNum = 0;
        final List<Ifttt> ifttts = triggerActionIfttt.getIfttts();
        final List<BaseControlDevice> devices = triggerActionIfttt.getActionDevices();
        if(ifttts!=null)LogUtils.d("Jas", "iftts size:" + ifttts.size());
        if(devices!=null)LogUtils.d("Jas", "iftts action devices size:" + devices.size());
        // The null checks above only guard the log lines. ifttts must be non-null and non-empty
        // here.
        curDeviceIfttt = ifttts.get(curSetIftttDeviceNum);
        // ifttts and action devices are paired by index, so both lists must have the same order
        // and length. A curtain Ifttt needs a LightCurtainMotor at that index, and every other
        // Ifttt needs a Light, or the cast fails.
        if (curDeviceIfttt instanceof IftttMotionCutrain) {
            ((IftttMotionCutrain) curDeviceIfttt).setRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingPercent());
        } else {
            curDeviceIfttt.setBright(((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getBright());
        }
        curDeviceIfttt.setDelayTime(triggerActionIfttt.getDelayParam());
        curDeviceIfttt.setDoId(triggerActionIfttt.getIftttDoId());
        curDeviceIfttt.setGroupNo(triggerActionIfttt.getButton().getGpNo());
        curDeviceIfttt.setMsgId(triggerActionIfttt.getButton().getMsgType());
        curDeviceIfttt.setPara(triggerActionIfttt.getButton().getContent());
        curDeviceIfttt.setRuleTmp1ID(triggerActionIfttt.getRuleTmpId());
        curDeviceIfttt.setRuleAttr(triggerActionIfttt.getRuleAttr());
        if (curDeviceIfttt instanceof IftttDaylight) {
            //恒照度
            int daylightMode = triggerActionIfttt.getDaylightMode();
            int sensorThreshold = triggerActionIfttt.getThresHold();
            ((IftttDaylight) curDeviceIfttt).setDaylightMode(daylightMode);
            ((IftttDaylight) curDeviceIfttt).setSensorThreshold(sensorThreshold);
            LogUtils.d("Jas", "设置的是恒照度传感器 daylightMode:" + daylightMode + "   sensorThreshold:" + sensorThreshold);
        }
        if (curDeviceIfttt instanceof IftttMotion) {
            int noBodyDim = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyDim();
            int delayTime = triggerActionIfttt.getNoBodyOffDelayTime();
            int cct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingCct();
            int noBodyCct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyCct();
            ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
            ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(delayTime);
            ((IftttMotion) curDeviceIfttt).setCct(cct);
            ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
            LogUtils.d("Jas", "1设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + delayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
        }
        if(curDeviceIfttt instanceof IftttMotionCutrain){
            LogUtils.d("Jas", "设置的是电机无人状态");
            if(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(triggerActionIfttt.getNoBodyOffDelayTime());
            }else {
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(0xff);
                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(0xff);

            }
            if(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter){
                ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                if(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                }else {
                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(0xffff);
                }
            }
        }
        if(curDeviceIfttt instanceof IftttMotionRemoteControlLight){
            LogUtils.d("Jas", "设置的是遥控电机状态");
            int angelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelhorizontal();//水平角
            int angelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelvertical();//垂直角
            int openstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getOpenstate();//有人时电源开关
            int showstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getShowstate();//有人时演示效果
            int nobodyangelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyangelhorizontal();//无人时水平角
            int nobodyangelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyangelvertical(); //无人时垂直角
            int nobodyopenstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyopenstate(); //无人时电源开关
            int nobodyshowstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNobodyshowstate(); //无人时演示效果
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
        }
        // 有触发设备时,设置 sensorGpNos
        if (triggerActionIfttt.getTriggerDevices() != null && triggerActionIfttt.getTriggerDevices().size() > 0) {
            int[] sensorGroupNos = new int[triggerActionIfttt.getTriggerDevices().size()];
            for (int i = 0; i < triggerActionIfttt.getTriggerDevices().size(); i++) {
                // Only the first sensor event's group number of each trigger is used. Every
                // trigger device must be a Sensor with at least one event.
                sensorGroupNos[i] = ((Sensor) triggerActionIfttt.getTriggerDevices().get(i)).getSensorEvents().get(0).getGpNo();
            }
            curDeviceIfttt.setSensorGpNos(sensorGroupNos);
            curDeviceIfttt.setSensorNum(sensorGroupNos.length);
        }
        // Called after every field above is set, just before the send.
        curDeviceIfttt.saveToByteMsg();
        LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个设备设定" + "   mac" + triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getMac());

        Intent intent = new Intent("progress_detail");
        // The step text takes a 1-based position and the total. For example, the second of three
        // devices gives 2 and 3.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, triggerActionIfttt.getActionDevices().size()));
        LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + triggerActionIfttt.getActionDevices().size() + ")");
        BroadCastManager.getInstance().sendBroadCast(intent);
        LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());
        // This list is created once per setIfttt run and shared by every device, because
        // nextDevice and the retries pass this same callback object back to sendIftttSetting.
        final List<BaseControlDevice> failDevices = new ArrayList<BaseControlDevice>();

        triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).sendIftttSetting(curDeviceIfttt, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String message, List list) {
                // curSetIftttDeviceNum still points at the device just sent, because only
                // nextDevice advances it.
                final BaseControlDevice baseControlDevice = triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum);
                final Button button = triggerActionIfttt.getButton();
                final int ruleInstID = curDeviceIfttt.getRuleInstID();
                LogUtils.d("Jas", "设置ifttt，删除原设备和按钮的deviceifttt和ifttt:"+baseControlDevice.getClass().getSimpleName()+"   button:"+button.getName()+" ruleInstID:"+ruleInstID);
                // Rows for this button and device, and for this rule instance, are removed before
                // saving. A repeat setting then replaces the stored linkage instead of adding to
                // it.
                DataBaseUtil.deleteDeviceIftttByButtonAndDevice(baseControlDevice, button);
                DataBaseUtil.deleteIftttByRuleInstId(ruleInstID);
                // 有传感器联动,按传感器组号拆分存储 Ifttt
                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        curDeviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        // The JSON is rebuilt inside the loop so each saved row carries its own
                        // sensorGpNo.
                        curDeviceIfttt.setJsonIfttt();
                        DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                    }
                } else {
                    curDeviceIfttt.setJsonIfttt();
                    DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                }
                // 有传感器联动存储多条联动关系
                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    // The device-to-rule links follow the same split: one DeviceIfttt per sensor
                    // group, or a single one without a sensor group.
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        DeviceIfttt deviceIfttt = new DeviceIfttt();
                        deviceIfttt.setDeviceShortId(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getShortID());
                        deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                        deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                        deviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        deviceIfttt.setMsgType(triggerActionIfttt.getButton().getMsgType());
                        deviceIfttt.setContent(triggerActionIfttt.getButton().getContent());
                        DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                    }
                } else {
                    DeviceIfttt deviceIfttt = new DeviceIfttt();
                    deviceIfttt.setDeviceShortId(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getShortID());
                    deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                    deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                    deviceIfttt.setMsgType(triggerActionIfttt.getButton().getMsgType());
                    deviceIfttt.setContent(triggerActionIfttt.getButton().getContent());
                    DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                }
                List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttList();
                List<Ifttt> iftts = DataBaseUtil.getIftttList();
                LogUtils.d("Jas", "处理后的deviceifttt长度:"+deviceIfttts.size()+"  ifttt长度："+iftts.size());
                for (DeviceIfttt deviceIfttt : deviceIfttts) {
                    LogUtils.d("Jas", "处理后的deviceifttt的ruleInstID:" +deviceIfttt.getRuleInstID());
                }
                nextDevice();
            }

            @Override
            public void onFail(int code, String message, List list) {
                setIftttFailTImes++;
                // Each device gets at most three sends: the first send plus two retries. On the
                // third failure it is added to failDevices and the run moves on instead of
                // aborting.
                if (setIftttFailTImes < 3) {
                    LogUtils.d("Jas", "重试第" + curSetIftttDeviceNum + "个设定ifttt");
                    triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).sendIftttSetting(curDeviceIfttt, this);
                } else {
                    setIftttFailTImes = 0;
                    LogUtils.d("Jas", "失败设备：" + triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getMac());
                    failDevices.add(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum));
                    nextDevice();
                }
            }

            private void nextDevice() {
                setIftttFailTImes = 0;
                // Advances only while the index is below the last one. For three action devices
                // the indices run 0, 1, 2, and after index 2 the run finishes.
                if (curSetIftttDeviceNum < triggerActionIfttt.getActionDevices().size() - 1) {
                    curSetIftttDeviceNum += 1;
                    // This repeats the field filling in setIfttt for the next device, so a change
                    // there must be made here too. In this copy the remote-control branch sets
                    // only the four with-person fields.
                    curDeviceIfttt = triggerActionIfttt.getIfttts().get(curSetIftttDeviceNum);
                    if (curDeviceIfttt instanceof IftttMotionCutrain) {
                        ((IftttMotionCutrain) curDeviceIfttt).setRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingPercent());
                    } else {
                        curDeviceIfttt.setBright(((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getBright());
                    }
                    curDeviceIfttt.setDelayTime(triggerActionIfttt.getDelayParam());
                    curDeviceIfttt.setDoId(triggerActionIfttt.getIftttDoId());
                    curDeviceIfttt.setGroupNo(triggerActionIfttt.getButton().getGpNo());
                    curDeviceIfttt.setMsgId(triggerActionIfttt.getButton().getMsgType());
                    curDeviceIfttt.setPara(triggerActionIfttt.getButton().getContent());
                    curDeviceIfttt.setRuleTmp1ID(triggerActionIfttt.getRuleTmpId());
                    curDeviceIfttt.setRuleAttr(triggerActionIfttt.getRuleAttr());

                    if (curDeviceIfttt instanceof IftttDaylight) {
                        LogUtils.d("Jas", "设置的是恒照度传感器");
                        ((IftttDaylight) curDeviceIfttt).setDaylightMode(triggerActionIfttt.getDaylightMode());
                        ((IftttDaylight) curDeviceIfttt).setSensorThreshold(triggerActionIfttt.getThresHold());
                    }
                    if (curDeviceIfttt instanceof IftttMotion) {
                        int noBodyDim = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyDim();
                        int delayTime = triggerActionIfttt.getNoBodyOffDelayTime();
                        int cct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingCct();
                        int noBodyCct = ((Light) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyCct();
                        ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
                        ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(delayTime);
                        ((IftttMotion) curDeviceIfttt).setCct(cct);
                        ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
                        LogUtils.d("Jas", "2设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + delayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
                    }

                    if(curDeviceIfttt instanceof IftttMotionCutrain){
                        LogUtils.d("Jas", "设置的是电机无人状态");
                        if(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(triggerActionIfttt.getNoBodyOffDelayTime());
                        }else {
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(0xff);
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(0xff);
                        }
                        if(triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter){
                            ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                            if(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()){
                                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                            }else {
                                ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(0xffff);
                            }
                        }
                    }
                    if(curDeviceIfttt instanceof IftttMotionRemoteControlLight){
                        LogUtils.d("Jas", "设置的是遥控电机状态");
                        int angelhorizontal=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelhorizontal();//水平角
                        int angelvertical=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getAngelvertical();//垂直角
                        int openstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getOpenstate();//有人时电源开关
                        int showstate=((LightRemoteControlSpotLight) triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum)).getShowstate();//有人时演示效果
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
                        ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
                    }
                    // 有触发设备时,设置 sensorGpNos
                    if (triggerActionIfttt.getTriggerDevices() != null && triggerActionIfttt.getTriggerDevices().size() > 0) {
                        int[] sensorGroupNos = new int[triggerActionIfttt.getTriggerDevices().size()];
                        for (int i = 0; i < triggerActionIfttt.getTriggerDevices().size(); i++) {
                            sensorGroupNos[i] = ((Sensor) triggerActionIfttt.getTriggerDevices().get(i)).getSensorEvents().get(0).getGpNo();
                        }
                        curDeviceIfttt.setSensorGpNos(sensorGroupNos);
                        curDeviceIfttt.setSensorNum(sensorGroupNos.length);
                    }
                    curDeviceIfttt.saveToByteMsg();
                    LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个设备设定" + "   mac" + triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).getMac());

                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, triggerActionIfttt.getActionDevices().size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + triggerActionIfttt.getActionDevices().size() + ")");
                    LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());
                    // Passing this keeps the retry counter, failDevices and nextDevice in one
                    // place for the whole run, so each device is sent only after the previous one
                    // succeeded or ran out of retries.
                    triggerActionIfttt.getActionDevices().get(curSetIftttDeviceNum).sendIftttSetting(curDeviceIfttt, this);
                } else {
                    // All devices have been handled. The button keeps the rule instance ID of the
                    // first Ifttt.
                    if(triggerActionIfttt.getButton() instanceof ButtonCanEnable){
                        ((ButtonCanEnable) triggerActionIfttt.getButton()).setRuleInstID(triggerActionIfttt.getIfttts().get(0).getRuleInstID());
                    }
                    // 删除移出联动的设备上的ifttt及本地存储
                    List<BaseControlDevice> devices = IftttManager.getInstance().getMoveActions();
                    if(ListUtil.isNotEmpty(devices)) {
                        //校验联动联动设备是否在线
                        boolean onlineLight = DeviceManager.getInstance().isLightOnline(devices);
                        // If any moved-out device is offline, nothing is deleted and the run
                        // reports 921 with those devices. Any failDevices from this run are not
                        // reported on this path.
                        if(onlineLight) {
                            final List<Integer> needDelIftttRuleIds = new ArrayList<>();
                            for (BaseControlDevice device : devices) {
                                // Rule IDs are collected from every moved-out device into one
                                // list. On success, every ID in that list is deleted for each
                                // device.
                                List<DeviceIfttt> deviceIftts = DataBaseUtil.getBaseControlDeviceIftttByButton(triggerActionIfttt.getButton());
                                for (DeviceIfttt deviceIfttt : deviceIftts) {
                                    if(deviceIfttt.getDeviceShortId()==device.getShortID()){
                                        needDelIftttRuleIds.add(deviceIfttt.getRuleInstID());
                                    }
                                }
                            }
                            // The group number sent is the current room's, narrowed to short.
                            getInstance().deleteIfttt(devices, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), needDelIftttRuleIds, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String message, List data) {
                                    LogUtils.d("Jas", "成功,删除本地存储的数据");

                                    for (BaseControlDevice device : devices) {
                                        for (Integer integer : needDelIftttRuleIds) {
                                            LogUtils.d("Jas", "移除设备删除ifttt："+device.getClass().getSimpleName()+"    ruleid:"+integer);
                                            DataBaseUtil.deleteIftttByRuleInstId(integer);
                                        }
                                        LogUtils.d("Jas", "移除设备删除deviceifttt："+device.getClass().getSimpleName());
                                        DataBaseUtil.deleteDeviceIftttByButtonAndDevice(device, triggerActionIfttt.getButton());
                                    }
                                    try {
                                        // This blocks the callback's thread for five seconds
                                        // before the result is reported.
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // 200 is reported only when no device failed. Otherwise the
                                    // caller gets 901 with the failed devices. allDeviceNotify
                                    // runs only on full success and only while a device is
                                    // connected.
                                    if (failDevices.size() == 0) {
                                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                                            DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                                        }
                                        callBable.onSuccess(200, null, null);
                                    } else {
                                        callBable.onFail(901, null, failDevices);
                                    }
                                }

                                @Override
                                public void onFail(int code, String message, List data) {
                                    LogUtils.d("jas", "编辑ifttt的时候，删除差异的deviceifttt 和ifttt失效");
                                    // A failed device-side delete reports 921 and leaves the local
                                    // rows for the moved-out devices in place.
                                    callBable.onFail(921, null, data);
                                }
                            });
                        }else{
                            callBable.onFail(921, null, devices);
                        }
                    }else{
                        try {
                            // With no moved-out devices, the pause before reporting is one second
                            // instead of five.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (failDevices.size() == 0) {
                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                            }
                            callBable.onSuccess(200, null, null);
                        } else {
                            callBable.onFail(901, null, failDevices);
                        }
                    }


                }
            }
        });
    }

    /**
     * This checks the scan and connection state and connects first if needed. It goes on only when
     * every action device of the linkage is online.
     */
    public void sendIftttToNewDevice(final TriggerActionIfttt triggerActionIfttt, final BaseControlDevice newDevice, final BaseControlDevice device, final IMsgCallBack callBack) {
        // The top callback and target are registered before the state checks, so they stay set
        // even when this returns early with 903.
        OPGATTAdapter.getInstance().setTopCallBack(13, callBack);
        netType = 1;
        getInstance().setCurrentTarget(13);
        getInstance().setPsd((String) SPUtils.get("newpwd", ""));
        // A running scan makes this fail at once with 903, and so does connect state 0.
        if (OPScanAdapter.getInstance().getScanState() == 1) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        if (OPGATTAdapter.getInstance().getConnectState() == 0) {
            if (callBack != null)
                callBack.onFail(903, null, null);
            return;
        }
        // Only connect state 1 skips the scan-and-connect step.
        if (OPGATTAdapter.getInstance().getConnectState() != 1) {
            OPScanAdapter.getInstance().beginScanAndConnect(true, new IMsgCallBack() {
                @Override
                public void onSuccess(int code, String message, List list) {
                    // Online status is checked after the connection is made, so it reflects the
                    // freshly connected state. Any offline action device gives 910.
                    final boolean onlineLight = DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices());
                    if(onlineLight){
                        setIftttToNewDevice(triggerActionIfttt, newDevice, device, callBack);
                    }else{
                        callBack.onFail(910, null, null);
                    }
                }

                @Override
                public void onFail(int code, String message, List list) {
                    if (callBack != null)
                        callBack.onFail(code, message, list);
                }
            }, 10000, 3);
        } else {
            final boolean onlineLight = DeviceManager.getInstance().isLightOnline(triggerActionIfttt.getActionDevices());
            if(onlineLight){
                setIftttToNewDevice(triggerActionIfttt, newDevice, device, callBack);
            }else{
                callBack.onFail(910, null, null);
            }
        }
    }
}
