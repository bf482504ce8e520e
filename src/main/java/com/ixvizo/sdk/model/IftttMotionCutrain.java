/*
 * Curtain-motor variant of the motion rule, using the same message layout and sensor handling as
 * IftttMotion. Its tail slots carry a run percent and a shutter angle for the present and nobody
 * states instead of brightness and colour temperature. saveToByteMsg rebuilds msg with these
 * values, setJsonIfttt tags the JSON with device type 2, and updateActionsAndTriggers pushes the
 * decoded values onto curtain motor and shutter devices. Header and trigger-sensor decoding come
 * unchanged from IftttMotion.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.LightCurtainMotorShutter;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class IftttMotionCutrain extends IftttMotion implements Serializable {

    /**
     * Present-state run percent, written to the one-byte percent slot.
     */
    int runPercent;

    /**
     * Defaults to 0xFF, the value updateActionsAndTriggers reads as the motor not joining the
     * nobody scene, so leaving it unset keeps the motor out of that scene.
     */
    int noBodyRunPercent = 0xFF;

    /**
     * Both angle fields start at 0xFFFF, all ones in their two-byte slots, when never set.
     */
    int shutterAngel = 0xFFFF;

	int noBodyShutterAngel = 0xFFFF;

    public int getRunPercent() {
        return runPercent;
    }

    public void setRunPercent(int runPercent) {
        this.runPercent = runPercent;
    }

	public int getNoBodyRunPercent() {
		return noBodyRunPercent;
	}

	public void setNoBodyRunPercent(int noBodyRunPercent) {
		this.noBodyRunPercent = noBodyRunPercent;
	}

    public int getShutterAngel() {
        return shutterAngel;
    }

    public void setShutterAngel(int shutterAngel) {
        this.shutterAngel = shutterAngel;
    }

	public int getNoBodyShutterAngel() {
		return noBodyShutterAngel;
	}

	public void setNoBodyShutterAngel(int noBodyShutterAngel) {
		this.noBodyShutterAngel = noBodyShutterAngel;
	}

	/**
	 * Unlike the light variant, this omits bright, cct, noBodyDim and noBodyCct, and instead
	 * writes the four curtain values with device type 2.
	 */
	@Override
	public void setJsonIfttt() {
		IftttNoJson nojson = new IftttNoJson();
		nojson.setDoId(getDoId());
		nojson.setGroupNo(getGroupNo());
		nojson.setId(getId());
		nojson.setMsg(getMsg());
		nojson.setDelayTime(getDelayTime());
		nojson.setRuleAttr(getRuleAttr());
		nojson.setRuleInstID(getRuleInstID());
		nojson.setRuleTmp1ID(getRuleTmp1ID());
		nojson.setSensorGpNo(getSensorGpNo());
		nojson.setSensorGpNos(getSensorGpNos());
		nojson.setSensorNum(getSensorNum());
		nojson.setMsgId(getMsgId());
		nojson.setPara(getPara());
		nojson.setNoBodyOffDelayTime(getNoBodyOffDelayTime());
		nojson.setRunPercent(getRunPercent());
		nojson.setShutterAngel(getShutterAngel());
		nojson.setNoBodyRunPercent(getNoBodyRunPercent());
		nojson.setNoBodyShutterAngel(getNoBodyShutterAngel());
		nojson.setDeviceType(2);
		jsonIfttt = new Gson().toJson(nojson);
	}

	@Override
	public void saveToByteMsg() {
		// The super call is IftttMotion's, which builds a light-layout msg. This method recomputes
		// the same offsets and replaces msg, so only the curtain message remains.
		super.saveToByteMsg();
		if(sensorGpNos != null){
			BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18 + 2 * sensorGpNos.length;
		}else{
			BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18;
		}
		BLEProtocal.POS_IFTTT_MOVE_PERCENT = BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME + 1;
		BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_MOVE_PERCENT + 1;
		BLEProtocal.POS_IFTTT_NOBODY_PERCENT = BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE + 2;
		BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_NOBODY_PERCENT + 1;
		BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME = BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE + 2;
		BLEProtocal.LENGTH_IFTTT_MOVE = BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME + 1;

		msg = new byte[BLEProtocal.LENGTH_IFTTT_MOVE];
		// Header bytes 0-16 and the sensor list from byte 17 match IftttMotion exactly; only the
		// tail values differ.
		System.arraycopy(ByteUtil.short8ToByte((short) enable), 0, msg, 0,1);
		System.arraycopy(ByteUtil.intToByte(ruleInstID), 0, msg, 1,4);
		System.arraycopy(ByteUtil.shortToByte((short) (int) ruleTmp1ID), 0, msg, 5,2);
		System.arraycopy(ByteUtil.short8ToByte((short) ruleAttr), 0, msg, 7,1);
		System.arraycopy(ByteUtil.short8ToByte((short) doId), 0, msg, 8,1);
		System.arraycopy(ByteUtil.shortToByte((short) groupNo), 0, msg, 9,2);
		System.arraycopy(ByteUtil.shortToByte((short) msgId), 0, msg, 11,2);
		System.arraycopy(ByteUtil.intToByte(para), 0, msg, 13,4);
		if(sensorGpNos != null){
			System.arraycopy(ByteUtil.short8ToByte((short) sensorNum), 0, msg, 17,1);
			for(int i = 0; i < sensorGpNos.length; i++){
			System.arraycopy(ByteUtil.shortToByte((short)sensorGpNos[i]), 0, msg, 18 + i * 2,2);
					LogUtils.d("Jas", "ifttt设定电机"
								+ " sensorNum:" + sensorNum
								+ " sensorGpNos[" + i +"]):" + sensorGpNos[i]);
				}
		}
		// runPercent goes in the one-byte percent slot, shutterAngel in the two-byte slot, then
		// the nobody pair, then the off delay. With one sensor group, delayTime lands at 20, and
		// the rest at 21, 22-23, 24, 25-26 and 27, in a 28-byte message.
		System.arraycopy(ByteUtil.short8ToByte((short) delayTime), 0, msg, BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME,1);
		System.arraycopy(ByteUtil.short8ToByte((short) runPercent), 0, msg, BLEProtocal.POS_IFTTT_MOVE_PERCENT,1);
		System.arraycopy(ByteUtil.shortToByte((short)shutterAngel), 0, msg, BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE,2);
		System.arraycopy(ByteUtil.short8ToByte((short)noBodyRunPercent), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_PERCENT,1);
		System.arraycopy(ByteUtil.shortToByte((short)noBodyShutterAngel), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE,2);
		System.arraycopy(ByteUtil.short8ToByte((short)noBodyOffDelayTime), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME,1);

		LogUtils.d("Jas", "ifttt设定电机 "
					+ " enable:" + enable
					+ " ruleInstID:" + ruleInstID
					+ " ruleTmp1ID:" + ruleTmp1ID
					+ " ruleAttr:" + ruleAttr
					+ " doId：" + doId
					+ " groupNo:" + groupNo
					+ " msgId:" + msgId
					+ " para:" + para
					+ " delayTime:" + delayTime
					+ " runPercent:" + runPercent
					+ " shutterAngel:" + shutterAngel
					+ " noBodyRunPercent:" + noBodyRunPercent
					+ " noBodyShutterAngel:" + noBodyShutterAngel
					+ " noBodyOffDelayTime:" + noBodyOffDelayTime);
	}

	/**
	 * 更新 trigger action
	 */
	@Override
	public void updateActionsAndTriggers(TriggerActionIfttt triggerAction, short areaNum, List<BaseControlDevice> deviceList) {
		// 设置窗帘
		short sensorNum = ByteUtil.byteToShort(msg[17]);
		// Offsets are rebuilt from byte 17 the same way as in IftttMotion before the tail is read.
		if(sensorNum > 0){
			BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18 + 2 * sensorNum;
		}else{
			BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18;
		}
		BLEProtocal.POS_IFTTT_MOVE_PERCENT = BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME + 1;
		BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_MOVE_PERCENT + 1;
		BLEProtocal.POS_IFTTT_NOBODY_PERCENT = BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE + 2;
		BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE = BLEProtocal.POS_IFTTT_NOBODY_PERCENT + 1;
		BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME = BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE + 2;
		int percent = ByteUtil.byteToInt(msg[BLEProtocal.POS_IFTTT_MOVE_PERCENT]);
		short shuttrAngel = ByteUtil.byteToShort(msg, BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE);
		// The two type checks run independently, so a device that is both a LightCurtainMotor and
		// a LightCurtainMotorShutter gets both percents and angles. A plain Light matching areaNum
		// is left untouched here.
		for(int i = 0; i < deviceList.size(); i++){
			if (deviceList.get(i).getShortID() == areaNum) {
				if(deviceList.get(i) instanceof LightCurtainMotor) {
					LogUtils.d("JasSceneEdit",areaNum + "    percent " + percent);
					LightCurtainMotor curtainMotor = (LightCurtainMotor) deviceList.get(i);
					curtainMotor.setPercent(percent);
					short noBodyPercent = ByteUtil.byteToShort(msg[BLEProtocal.POS_IFTTT_NOBODY_PERCENT]);
					curtainMotor.setNoBodyRunPercent(noBodyPercent);
					// 0xFF in either percent slot, the noBodyRunPercent default, takes the motor
					// out of the matching scene. Any other value leaves its join flags as they
					// were.
					if(percent == 0xFF) {
						curtainMotor.setJoinScene(false);
					}
					if(noBodyPercent == 0xFF) {
						curtainMotor.setJoinNobodyScene(false);
					}
				}
				if(deviceList.get(i) instanceof LightCurtainMotorShutter){
					LogUtils.d("JasSceneEdit",areaNum + "    angel " + shuttrAngel);
					LightCurtainMotorShutter curtainShutter = (LightCurtainMotorShutter) deviceList.get(i);
					curtainShutter.setAngel(shuttrAngel);
					// The nobody angle is decoded only for shutters; plain motors ignore those two
					// bytes.
					short nobodyShuttrAngel = ByteUtil.byteToShort(msg, BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE);
					curtainShutter.setNoBodyShutterAngle(nobodyShuttrAngel);
				}
			}
		}
		// The whole list becomes the action devices, whether each device matched or not.
		triggerAction.setActionDevices(deviceList);
	}
}
