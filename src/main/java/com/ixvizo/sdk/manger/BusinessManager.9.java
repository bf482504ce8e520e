package com.ixvizo.sdk.manger;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.model.Ifttt;
import com.ixvizo.sdk.model.IftttDaylight;
import com.ixvizo.sdk.model.IftttMotion;
import com.ixvizo.sdk.model.IftttMotionCutrain;
import com.ixvizo.sdk.model.IftttMotionRemoteControlLight;
import com.ixvizo.sdk.model.IftttNoJson;
import com.ixvizo.sdk.model.TriggerActionIfttt;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.business.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 一些管理业务逻辑，对外封装一层，方便使用
 */

public class BusinessManager {
    /**
     * These fields hold the state of the run in progress, because the anonymous callback reads and
     * advances them between sends. A second call while a run is going resets them for both runs.
     */
    private Ifttt curDeviceIfttt; //当前设置的ifttt
    private int curSetIftttDeviceNum = 0; //正在设定的设备序号
    private int setIftttFailTImes;

    /**
     * Sends each Ifttt in sensorIfttt.getIfttts() to newDevice in list order, one at a time. Each
     * send starts only from the callback of the one before, and the index into the list is
     * curSetIftttDeviceNum. The list must have at least one entry.
     */
    private void setIftttToNewDevice(final TriggerActionIfttt sensorIfttt, final BaseControlDevice newDevice, BaseControlDevice oldDevice, final IMsgCallBack callBack) {
        // A new run starts at the first scene with a fresh retry count.
        setIftttFailTImes = 0;
        curSetIftttDeviceNum = 0;
        List<Ifttt> iftts = sensorIfttt.getIfttts();
        List<BaseControlDevice> actionDevices = sensorIfttt.getActionDevices();
        if (iftts != null) {
            LogUtils.d("Jas", "iftts size:" + iftts.size());
            for (Ifttt ifttt1 : iftts) {
                LogUtils.d("Jas", "  iftts content:" + ifttt1.getJsonIfttt());
            }
        }
        if (actionDevices != null) {
            LogUtils.d("Jas", "iftts action devices size:" + actionDevices.size());
        }
        curDeviceIfttt = iftts.get(curSetIftttDeviceNum);//设置第一个设备的场景
        String jsonIfttt = curDeviceIfttt.getJsonIfttt();
        IftttNoJson iftttNoJson = null;
        if (!TextUtils.isEmpty(jsonIfttt)) {
            // The stored json is read back and turned into a fresh Ifttt of the concrete class
            // picked by device type and template id. The listed object is replaced by it, and its
            // subtype fields are filled from the json below.
            iftttNoJson = new Gson().fromJson(jsonIfttt, IftttNoJson.class);
        }
        if (iftttNoJson != null) {
            curDeviceIfttt = IftttFactory.getInstance().getIftttByDeviceTypeRuleTmpID(iftttNoJson.getDeviceType(), iftttNoJson.getRuleTmp1ID());
            LogUtils.d("Jas", "iftts fill param from jsonIfttt :" + curDeviceIfttt.getClass().getName());
            // Curtain motor rules carry a run percent in place of a brightness, so exactly one of
            // the two is set.
            if (curDeviceIfttt instanceof IftttMotionCutrain)               //电机
                ((IftttMotionCutrain) curDeviceIfttt).setRunPercent((iftttNoJson.getRunPercent()));
            else
                curDeviceIfttt.setBright(iftttNoJson.getBright());

            curDeviceIfttt.setRuleInstID(iftttNoJson.getRuleInstID());
            curDeviceIfttt.setDelayTime(iftttNoJson.getDelayTime());
            curDeviceIfttt.setDoId(iftttNoJson.getDoId());
            curDeviceIfttt.setGroupNo(iftttNoJson.getGroupNo());
            curDeviceIfttt.setMsgId(iftttNoJson.getMsgId());
            curDeviceIfttt.setPara((iftttNoJson.getPara()));
            curDeviceIfttt.setRuleTmp1ID((iftttNoJson.getRuleTmp1ID()));
            curDeviceIfttt.setRuleAttr((iftttNoJson.getRuleAttr()));
            if (curDeviceIfttt instanceof IftttDaylight) {//恒照度模式
                int daylightMode = iftttNoJson.getDaylightMode();
                int sensorThreshold = iftttNoJson.getSensorThreshold();
                ((IftttDaylight) curDeviceIfttt).setDaylightMode(daylightMode);
                ((IftttDaylight) curDeviceIfttt).setSensorThreshold(sensorThreshold);
                LogUtils.d("Jas", "设置的是恒照度传感器 daylightMode:" + daylightMode + "   sensorThreshold:" + sensorThreshold);
            }
            if (curDeviceIfttt instanceof IftttMotion) {
                int noBodyDim = iftttNoJson.getNoBodyDim();//无人调光度
                int noBodyOffDelayTime = iftttNoJson.getNoBodyOffDelayTime();//无人关灯延迟
                int cct = iftttNoJson.getCct();
                int noBodyCct = iftttNoJson.getNoBodyCct();
                ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
                ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(noBodyOffDelayTime);
                ((IftttMotion) curDeviceIfttt).setCct(cct);
                ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
                LogUtils.d("Jas", "1设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + noBodyOffDelayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
            }
            if (curDeviceIfttt instanceof IftttMotionCutrain) {
                LogUtils.d("Jas", "设置的是电机无人状态");
                // Action devices are matched to scenes by index. The nobody fields are filled only
                // when a device exists at the same index, and that device is cast to
                // LightCurtainMotor.
                if (curSetIftttDeviceNum < sensorIfttt.getActionDevices().size()) {
                    // A motor that does not join the nobody scene gets the fixed value 255 for
                    // both nobody fields, not its own values.
                    if (((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(sensorIfttt.getNoBodyOffDelayTime());
                    } else {
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(255);
                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(255);
                    }

                    // Shutters also carry an angle. Their nobody angle falls back to the fixed
                    // 65535 when the shutter does not join the nobody scene.
                    if (sensorIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter) {
                        ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                        if (((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene())
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                        else
                            ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(65535);
                    }
                }
            }
            if (curDeviceIfttt instanceof IftttMotionRemoteControlLight) {    // 设置串接遥控电机状态
                LogUtils.d("Jas", "设置的是遥控电机状态");
                int angelhorizontal = iftttNoJson.getAngelhorizontal();//布帘水平角度
                int angelvertical = iftttNoJson.getAngelvertical();    //布帘竖直角度
                int openstate = iftttNoJson.getOpenstate();            //水平百叶帘开合度
                int showstate = iftttNoJson.getShowstate();            //竖直百叶帘开合度
                int nobodyangelhorizontal = iftttNoJson.getNobodyangelhorizontal();//无人时布帘水平角度
                int nobodyangelvertical = iftttNoJson.getNobodyangelvertical();    //无人时布帘竖直角度
                int nobodyopenstate = iftttNoJson.getNobodyopenstate();            //无人时水平百叶帘开合度
                int nobodyshowstate = iftttNoJson.getNobodyshowstate();            //无人时竖直百叶帘开合度
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
                ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
            }
            // The sensor group numbers set here decide how many rows onSuccess stores.
            curDeviceIfttt.setSensorGpNos(iftttNoJson.getSensorGpNos());
            curDeviceIfttt.setSensorNum(iftttNoJson.getSensorNum());
        } else {//json ifttt转成对象失败，此时将该设备返回
            List<BaseControlDevice> failDevices = new ArrayList<>();
            failDevices.add(newDevice);
            // 设置失败
            callBack.onFail(901, null, failDevices);
        }
        // The byte message is built only when none is present; a message already on the object is
        // sent as it is.
        if (curDeviceIfttt.getMsg() == null || curDeviceIfttt.getMsg().length == 0) {
            LogUtils.d("Jas", "msg empty to saveToMsg");
            curDeviceIfttt.saveToByteMsg();
        }
        LogUtils.d("Jas", "msg length:" + curDeviceIfttt.getMsg().length);
        LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个场景设定   mac" + newDevice.getMac());

        //发送广播到通信界面，更新进度
        Intent intent = new Intent("progress_detail");
        // Progress is 1-based. For the second of three scenes, R.string.step is filled with 2 and
        // 3.
        intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, sensorIfttt.getIfttts().size()));
        LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + sensorIfttt.getIfttts().size() + ")");
        BroadCastManager.getInstance().sendBroadCast(intent);

        LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());

        final List<BaseControlDevice> failDevices = new ArrayList<>();
        // This one callback object handles every scene and every retry, because nextScene and
        // onFail pass it on as "this". So failDevices, declared once here, gathers failures across
        // the whole run and is only checked after the last scene.
        newDevice.sendIftttSetting(curDeviceIfttt, new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> data) {
                //将设定的ifttt存至本地

                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        curDeviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        curDeviceIfttt.setJsonIfttt();
                        DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                    }
                } else {
                    curDeviceIfttt.setJsonIfttt();
                    DataBaseUtil.saveIfttt(curDeviceIfttt, true, null);
                }


                // The device–rule link rows follow the same rule: one per sensor group, or a
                // single row without a sensor group when there are none.
                if (curDeviceIfttt.getSensorGpNos() != null && curDeviceIfttt.getSensorGpNos().length > 0) {
                    for (int i = 0; i < curDeviceIfttt.getSensorGpNos().length; i++) {
                        DeviceIfttt deviceIfttt = new DeviceIfttt();
                        deviceIfttt.setDeviceShortId(newDevice.getShortID());
                        deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                        deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                        deviceIfttt.setSensorGpNo(curDeviceIfttt.getSensorGpNos()[i]);
                        deviceIfttt.setMsgType(sensorIfttt.getButton().getMsgType());
                        deviceIfttt.setContent(sensorIfttt.getButton().getContent());
                        DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                    }
                } else {
                    DeviceIfttt deviceIfttt = new DeviceIfttt();
                    deviceIfttt.setDeviceShortId(newDevice.getShortID());
                    deviceIfttt.setGpNo(curDeviceIfttt.getGroupNo());
                    deviceIfttt.setRuleInstID(curDeviceIfttt.getRuleInstID());
                    deviceIfttt.setMsgType(sensorIfttt.getButton().getMsgType());
                    deviceIfttt.setContent(sensorIfttt.getButton().getContent());
                    DataBaseUtil.saveBaseControlDeviceIfttt(deviceIfttt, true, null);
                }
                // These lists are read back only for logging.
                List<DeviceIfttt> deviceIftts = DataBaseUtil.getBaseControlDeviceIftttList();
                List<Ifttt> newIfttts = DataBaseUtil.getIftttList();
                LogUtils.d("Jas", "处理后的deviceifttt长度:" + deviceIftts.size() + "  ifttt长度：" + newIfttts.size());
                for (DeviceIfttt deviceIfttt : deviceIftts) {
                    LogUtils.d("Jas", "处理后的deviceifttt的ruleInstID:" + deviceIfttt.getRuleInstID());
                }
                // The run advances only after both kinds of row are stored.
                nextScene();
            }

            // Moves the run forward. It is called after a stored success and after a scene's last
            // failure. It resets the retry count, then either builds and sends the next scene or,
            // after the last index, deletes the removed devices' rules and reports the result.
            private void nextScene() {
                setIftttFailTImes = 0;
                // With three scenes, indexes 0 and 1 advance to the next scene, while index 2 goes
                // to the finishing branch.
                if (curSetIftttDeviceNum < sensorIfttt.getIfttts().size() - 1) {
                    curSetIftttDeviceNum++;
                    curDeviceIfttt = sensorIfttt.getIfttts().get(curSetIftttDeviceNum);
                    String jsonIfttt = curDeviceIfttt.getJsonIfttt();
                    IftttNoJson iftttNoJson = null;
                    if (!TextUtils.isEmpty(jsonIfttt)) {
                        iftttNoJson = new Gson().fromJson(jsonIfttt, IftttNoJson.class);
                    }
                    if (iftttNoJson != null) {
                        // Here the device type is taken from the listed Ifttt object, not from the
                        // json.
                        curDeviceIfttt = IftttFactory.getInstance().getIftttByDeviceTypeRuleTmpID(curDeviceIfttt.getDeviceType(), iftttNoJson.getRuleTmp1ID());
                        if (curDeviceIfttt instanceof IftttMotionCutrain)//电机
                            ((IftttMotionCutrain) curDeviceIfttt).setRunPercent(iftttNoJson.getRunPercent());
                        else
                            curDeviceIfttt.setBright(iftttNoJson.getBright());

                        curDeviceIfttt.setDelayTime(iftttNoJson.getDelayTime());
                        curDeviceIfttt.setDoId(iftttNoJson.getDoId());
                        curDeviceIfttt.setGroupNo(iftttNoJson.getGroupNo());
                        curDeviceIfttt.setMsgId(iftttNoJson.getMsgId());
                        curDeviceIfttt.setPara(iftttNoJson.getPara());
                        curDeviceIfttt.setRuleTmp1ID(iftttNoJson.getRuleTmp1ID());
                        curDeviceIfttt.setRuleAttr(iftttNoJson.getRuleAttr());
                        if (curDeviceIfttt instanceof IftttDaylight) {//恒照度模式
                            int daylightMode = iftttNoJson.getDaylightMode();
                            int sensorThreshold = iftttNoJson.getSensorThreshold();
                            ((IftttDaylight) curDeviceIfttt).setDaylightMode(daylightMode);
                            ((IftttDaylight) curDeviceIfttt).setSensorThreshold(sensorThreshold);
                            LogUtils.d("Jas", "设置的是恒照度传感器 daylightMode:" + daylightMode + "   sensorThreshold:" + sensorThreshold);
                        }
                        if (curDeviceIfttt instanceof IftttMotion) {
                            int noBodyDim = iftttNoJson.getNoBodyDim();//无人调光度
                            int noBodyOffDelayTime = iftttNoJson.getNoBodyOffDelayTime();//无人关灯延迟
                            int cct = iftttNoJson.getCct();
                            int noBodyCct = iftttNoJson.getNoBodyCct();
                            ((IftttMotion) curDeviceIfttt).setNoBodyDim(noBodyDim);
                            ((IftttMotion) curDeviceIfttt).setNoBodyOffDelayTime(noBodyOffDelayTime);
                            ((IftttMotion) curDeviceIfttt).setCct(cct);
                            ((IftttMotion) curDeviceIfttt).setNoBodyCct(noBodyCct);
                            LogUtils.d("Jas", "1设置的是无人调亮度 noBodyDim:" + noBodyDim + "  noBodyOffDelayTime:" + noBodyOffDelayTime + "   cct:" + cct + "   noBodyCct:" + noBodyCct);
                        }
                        if (curDeviceIfttt instanceof IftttMotionCutrain) {
                            LogUtils.d("Jas", "设置的是电机无人状态");
                            if (curSetIftttDeviceNum < sensorIfttt.getActionDevices().size()) {
                                if (((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene()) {
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(((LightCurtainMotor) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyRunPercent());
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(sensorIfttt.getNoBodyOffDelayTime());
                                } else {
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyRunPercent(255);
                                    ((IftttMotionCutrain) curDeviceIfttt).setNoBodyOffDelayTime(255);
                                }

                                if (sensorIfttt.getActionDevices().get(curSetIftttDeviceNum) instanceof LightCurtainMotorShutter) {
                                    ((IftttMotionCutrain) curDeviceIfttt).setShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getIftttSettingAngel());
                                    if (((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).isJoinNobodyScene())
                                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(((LightCurtainMotorShutter) sensorIfttt.getActionDevices().get(curSetIftttDeviceNum)).getNoBodyShutterAngle());
                                    else
                                        ((IftttMotionCutrain) curDeviceIfttt).setNoBodyShutterAngel(65535);
                                }
                            }
                        }
                        if (curDeviceIfttt instanceof IftttMotionRemoteControlLight) {
                            LogUtils.d("Jas", "设置的是遥控电机状态");
                            int angelhorizontal = iftttNoJson.getAngelhorizontal();//布帘水平角度
                            int angelvertical = iftttNoJson.getAngelvertical();    //布帘竖直角度
                            int openstate = iftttNoJson.getOpenstate();            //水平百叶帘开合度
                            int showstate = iftttNoJson.getShowstate();            //竖直百叶帘开合度
                            int nobodyangelhorizontal = iftttNoJson.getNobodyangelhorizontal();//无人时布帘水平角度
                            int nobodyangelvertical = iftttNoJson.getNobodyangelvertical();    //无人时布帘竖直角度
                            int nobodyopenstate = iftttNoJson.getNobodyopenstate();            //无人时水平百叶帘开合度
                            int nobodyshowstate = iftttNoJson.getNobodyshowstate();            //无人时竖直百叶帘开合度
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelhorizontal(angelhorizontal);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setAngelvertical(angelvertical);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setOpenstate(openstate);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setShowstate(showstate);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelhorizontal(nobodyangelhorizontal);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyangelvertical(nobodyangelvertical);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyopenstate(nobodyopenstate);
                            ((IftttMotionRemoteControlLight) curDeviceIfttt).setNobodyshowstate(nobodyshowstate);
                        }
                        curDeviceIfttt.setSensorGpNos(iftttNoJson.getSensorGpNos());
                        curDeviceIfttt.setSensorNum(iftttNoJson.getSensorNum());
                    } else {//json ifttt转成对象失败，此时将该设备返回
                        List<BaseControlDevice> failDevices = new ArrayList<>();
                        failDevices.add(newDevice);
                        // 设置失败
                        callBack.onFail(901, null, failDevices);
                    }
                    if (curDeviceIfttt.getMsg() == null || curDeviceIfttt.getMsg().length == 0) {
                        LogUtils.d("Jas", "msg empty to saveToMsg");
                        curDeviceIfttt.saveToByteMsg();
                    }
                    LogUtils.d("Jas", "第" + curSetIftttDeviceNum + "个场景设定   mac" + newDevice.getMac());

                    //发送广播到通信界面，更新进度
                    Intent intent = new Intent("progress_detail");
                    intent.putExtra("key_progress_detail", String.format(BleApplication.getInstance().getContext().getString(R.string.step), curSetIftttDeviceNum + 1, sensorIfttt.getIfttts().size()));
                    BroadCastManager.getInstance().sendBroadCast(intent);
                    LogUtils.d("Jas", "(step " + (curSetIftttDeviceNum + 1) + " of " + sensorIfttt.getIfttts().size() + ")");
                    LogUtils.d("Jas", "ruleId = " + curDeviceIfttt.getRuleInstID());
                    // The next scene reuses this callback, so retries and the shared fail list
                    // carry on.
                    newDevice.sendIftttSetting(curDeviceIfttt, this);
                } else { //最后一个场景发送成功
                    // A ButtonCanEnable takes the rule instance id of the first listed scene, that
                    // is the object in the list and not the rebuilt copy.
                    if (sensorIfttt.getButton() instanceof ButtonCanEnable) {
                        ((ButtonCanEnable) sensorIfttt.getButton()).setRuleInstID(sensorIfttt.getIfttts().get(0).getRuleInstID());
                    }
                    //如果有删除的设备 ，需要先将这些设备删除
                    final List<BaseControlDevice> moveActions = IftttManager.getInstance().getMoveActions();
                    // Devices taken out of the scene have their rules deleted before the final
                    // result is reported. This is tried only when isLightOnline holds for the
                    // whole list; otherwise the result is 921 with those devices.
                    if (ListUtil.isNotEmpty(moveActions)) {
                        if (DeviceManager.getInstance().isLightOnline(moveActions)) {
                            final List<Integer> needDelIftttRuleIds = new ArrayList<>();
                            for (BaseControlDevice device : moveActions) {
                                // The links for this button are looked up again for each removed
                                // device. Only the rule ids whose short id matches that device are
                                // collected.
                                List<DeviceIfttt> deviceIfttts = DataBaseUtil.getBaseControlDeviceIftttByButton(sensorIfttt.getButton());
                                for (DeviceIfttt deviceIfttt : deviceIfttts) {
                                    if (deviceIfttt.getDeviceShortId() == device.getShortID()) {
                                        //device与ifttt的联系被表deviceifttt维系
                                        needDelIftttRuleIds.add(deviceIfttt.getRuleInstID());
                                    }
                                }
                            }
                            // The delete is sent on the current room's group number, narrowed to
                            // short.
                            BusinessManager.getInstance().deleteIfttt(moveActions, (short) AreaManager.getInstance().getCurrentRoom().getGpNo(), needDelIftttRuleIds, new IMsgCallBack() {
                                @Override
                                public void onSuccess(int code, String msg, List<?> data) {
                                    LogUtils.d("Jas", "成功,删除本地存储的数据");

                                    // Local rows are removed only after the devices confirm. Every
                                    // collected rule id is deleted for each device, and then the
                                    // device's links for this button.
                                    for (BaseControlDevice device : moveActions) {
                                        for (Integer ruleInstId : needDelIftttRuleIds) {
                                            LogUtils.d("Jas", "移除设备删除ifttt：" + device.getClass().getSimpleName() + "    ruleid:" + ruleInstId);
                                            DataBaseUtil.deleteIftttByRuleInstId(ruleInstId);
                                        }

                                        LogUtils.d("Jas", "移除设备删除deviceifttt：" + device.getClass().getSimpleName());
                                        DataBaseUtil.deleteDeviceIftttByButtonAndDevice(device, sensorIfttt.getButton());
                                    }
                                    // Blocks the calling thread for 5 s before the final notify
                                    // and report.
                                    try {
                                        Thread.sleep(5000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // 200 goes out only when no scene ran out of retries, after a
                                    // notify on the connected device if one is present. Otherwise
                                    // the result is 901 with the failed devices.
                                    if (failDevices.size() == 0) {
                                        if (DeviceManager.getInstance().getConnectDevice() != null) {
                                            DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                                        }
                                        callBack.onSuccess(200, null, null);
                                    } else {
                                        callBack.onFail(901, null, failDevices);
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg, List<?> data) {
                                    LogUtils.d("jas", "编辑ifttt的时候，删除差异的deviceifttt 和ifttt失效");
                                    // A failed delete is reported as 921, passing on the data from
                                    // the delete call.
                                    callBack.onFail(921, null, data);
                                }
                            });
                        } else {
                            callBack.onFail(921, null, moveActions);
                        }

                    } else {
                        // Blocks the calling thread for 1 s before the final notify and report
                        // when nothing was removed.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (failDevices.size() == 0) {
                            if (DeviceManager.getInstance().getConnectDevice() != null) {
                                DeviceManager.getInstance().getConnectDevice().allDeviceNotify();
                            }
                            callBack.onSuccess(200, null, null);
                        } else {
                            callBack.onFail(901, null, failDevices);
                        }
                    }
                }
            }

            @Override
            public void onFail(int code, String msg, List<?> data) {
                // Each scene gets at most three sends: the first try plus two resends. On the
                // third failure the count resets and the run moves on, so one failing scene does
                // not stop the rest.
                setIftttFailTImes++;
                if (setIftttFailTImes < 3) {
                    LogUtils.d("Jas", "重试第" + curSetIftttDeviceNum + "个设定ifttt");
                    // Resends the same built rule object, so any change made to it before the send
                    // stays in place.
                    newDevice.sendIftttSetting(curDeviceIfttt, this);
                } else {
                    setIftttFailTImes = 0;
                    LogUtils.d("Jas", "失败设备：" + newDevice.getMac());
                    // newDevice is added once for every scene that runs out of retries, so the
                    // list can hold the same device several times. A non-empty list makes the
                    // final report 901 instead of 200.
                    failDevices.add(newDevice);
                    nextScene();
                }


            }
        });
    }
}
