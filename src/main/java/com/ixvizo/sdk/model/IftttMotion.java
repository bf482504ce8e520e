/*
 * Keeps the settings of a motion-sensor rule that drives lights, with separate values for when
 * someone is present and when nobody is. It moves those values between three forms: a Gson JSON
 * string, a byte message built field by field into msg, and the light devices of a
 * TriggerActionIfttt. saveToByteMsg builds msg, and the two update methods read it back. All three
 * methods share the static BLEProtocal offsets. Each method recomputes those offsets from the
 * sensor count before using them, because the tail of the message shifts two bytes for every
 * sensor group.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Light;
import com.ixvizo.sdk.device.LightCurtainMotor;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class IftttMotion extends Ifttt implements Serializable {

    /**
     * Brightness for the nobody state, stored as one byte just after the present-state colour
     * temperature.
     */
    protected int noBodyDim;
	/**
	 * Stored in the single last byte of msg, after the nobody colour temperature.
	 */
	protected int noBodyOffDelayTime;
    // 有人的色温
    protected int cct;
	// 无人的色温开关
	protected int noBodyCct = 0xFFFF;

    public int getNoBodyDim() {
        return noBodyDim;
    }

    public void setNoBodyDim(int noBodyDim) {
        this.noBodyDim = noBodyDim;
    }

    public int getNoBodyOffDelayTime() {
        return noBodyOffDelayTime;
    }

    public void setNoBodyOffDelayTime(int noBodyOffDelayTime) {
        this.noBodyOffDelayTime = noBodyOffDelayTime;
    }

    public int getCct() {
        return cct;
    }

    public void setCct(int cct) {
        this.cct = cct;
    }

	public int getNoBodyCct() {
		return noBodyCct;
	}

	public void setNoBodyCct(int noBodyCct) {
		this.noBodyCct = noBodyCct;
	}

	/**
	 * Copies the shared rule fields and the four present/nobody light values into an IftttNoJson
	 * and stores its Gson text in jsonIfttt. Device type 1 marks the light variant; the curtain
	 * subclass writes 2.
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
		nojson.setBright(getBright());
		nojson.setCct(getCct());
		nojson.setNoBodyDim(getNoBodyDim());
		nojson.setNoBodyCct(getNoBodyCct());
		nojson.setDeviceType(1);
		jsonIfttt = new Gson().toJson(nojson);
	}

	@Override
	public void saveToByteMsg() {
		// The parent's message step runs first, and msg is then replaced below by an array sized
		// for this layout.
		super.saveToByteMsg();
		// Tail offsets depend on how many group numbers come before them. With two groups,
		// delayTime is at 18 + 2*2 = 22, bright at 23, cct at 24-25, noBodyDim at 26, noBodyCct at
		// 27-28 and the off delay at 29, giving a 30-byte message. With no array, delayTime sits
		// at 18 and the length is 26.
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
		// Fixed header: enable at byte 0, ruleInstID at 1-4, ruleTmp1ID at 5-6, ruleAttr at 7,
		// doId at 8, groupNo at 9-10, msgId at 11-12 and para at 13-16.
		System.arraycopy(ByteUtil.short8ToByte((short) enable), 0, msg, 0,1);
		System.arraycopy(ByteUtil.intToByte(ruleInstID), 0, msg, 1,4);
		System.arraycopy(ByteUtil.shortToByte((short) (int) ruleTmp1ID), 0, msg, 5,2);
		System.arraycopy(ByteUtil.short8ToByte((short) ruleAttr), 0, msg, 7,1);
		System.arraycopy(ByteUtil.short8ToByte((short) doId), 0, msg, 8,1);
		System.arraycopy(ByteUtil.shortToByte((short) groupNo), 0, msg, 9,2);
		System.arraycopy(ByteUtil.shortToByte((short) msgId), 0, msg, 11,2);
		System.arraycopy(ByteUtil.intToByte(para), 0, msg, 13,4);
		// Byte 17 holds sensorNum, and each group number takes two bytes from byte 18 on. With no
		// array, byte 17 stays zero, and the update methods read that as no sensors.
		if(sensorGpNos != null){
		System.arraycopy(ByteUtil.short8ToByte((short) sensorNum), 0, msg, 17,1);
			for(int i = 0; i < sensorGpNos.length; i++){
			    System.arraycopy(ByteUtil.shortToByte((short)sensorGpNos[i]), 0, msg, 18 + i * 2,2);
					LogUtils.d("Jas", "ifttt设定动静"
								+ " sensorNum:" + sensorNum
								+ " sensorGpNos[" + i +"]):" + sensorGpNos[i]);
				}
		}
		// Tail fields use the offsets just computed, with the present-state values first and then
		// the nobody values.
		System.arraycopy(ByteUtil.short8ToByte((short) delayTime), 0, msg, BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME,1);
		System.arraycopy(ByteUtil.short8ToByte((short) bright), 0, msg, BLEProtocal.POS_IFTTT_MOVE_PERCENT,1);
		System.arraycopy(ByteUtil.shortToByte((short)cct), 0, msg, BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE,2);
		System.arraycopy(ByteUtil.short8ToByte((short)noBodyDim), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_PERCENT,1);
		System.arraycopy(ByteUtil.shortToByte((short)noBodyCct), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE,2);
		System.arraycopy(ByteUtil.short8ToByte((short)noBodyOffDelayTime), 0, msg, BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME,1);

		LogUtils.d("Jas", "ifttt设定动静 "
					+ " enable:" + enable
					+ " ruleInstID:" + ruleInstID
					+ " ruleTmp1ID:" + ruleTmp1ID
					+ " ruleAttr:" + ruleAttr
					+ " doId：" + doId
					+ " groupNo:" + groupNo
			+ " msgId:" + msgId
					+ " para:" + para
					+ " delayTime:" + delayTime
					+ " bright:" + bright
					+ " cct:" + cct
					+ " noBodyDim:" + noBodyDim
					+ " noBodyCct:" + noBodyCct
					+ " noBodyOffDelayTime:" + noBodyOffDelayTime);
	}

	/**
	 * 更新 trigger action
	 */
	@Override
	public void updateActionsAndTriggers(TriggerActionIfttt triggerAction, short areaNum, List<BaseControlDevice> deviceList) {
		// 设置灯光
		short sensorNum = ByteUtil.byteToShort(msg[17]);
		// Reads the sensor count back from byte 17 to rebuild the same offsets saveToByteMsg used,
		// so a received msg decodes without relying on static values left by another call.
		// LENGTH_IFTTT_MOVE is not assigned here because reading does not need it.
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

		// Only the light values are decoded here; delayTime and the off delay are not read by this
		// method.
		int dim = ByteUtil.byteToInt(msg[BLEProtocal.POS_IFTTT_MOVE_PERCENT]);
		short cct = ByteUtil.byteToShort(msg, BLEProtocal.POS_IFTTT_MOVE_SHUTTER_ANGLE);
		short nobodybright = ByteUtil.byteToShort(msg[BLEProtocal.POS_IFTTT_NOBODY_PERCENT]);
		short nobodycct = ByteUtil.byteToShort(msg, BLEProtocal.POS_IFTTT_NOBODY_SHUTTER_ANGLE);

		// Each device whose short ID equals areaNum and is a Light, but not a LightCurtainMotor,
		// gets the present and nobody values. Other devices pass through unchanged, and the whole
		// list, not only the matches, becomes the action devices.
		for(int i = 0; i < deviceList.size(); i++){
			if (deviceList.get(i).getShortID() == areaNum) {
				if(deviceList.get(i) instanceof Light && !(deviceList.get(i) instanceof LightCurtainMotor)) {
					LogUtils.d("JasSceneEdit",areaNum + "    bright " + dim);
					LogUtils.d("JasSceneEdit",areaNum + "    cct " + cct);
					LogUtils.d("JasSceneEdit",areaNum + "    noBodybright " + nobodybright);
					LogUtils.d("JasSceneEdit",areaNum + "    noBodycct " + nobodycct);
					Light light = (Light) deviceList.get(i);
					light.setBright(dim);
					light.setCct(cct);
					light.setNoBodyDim(nobodybright);
					light.setNoBodyCct(nobodycct);
				}
			}
		}
		triggerAction.setActionDevices(deviceList);
	}

	/**
	 * Restores the rule header and trigger sensors from msg: the template ID from bytes 5-6, the
	 * attribute from byte 7 and doId from byte 8, then the sensor filter and the off delay. msg
	 * must be long enough for the full tail implied by the count in byte 17.
	 */
	@Override
	public void updateMainInfoOfActionAndTriggers(TriggerActionIfttt triggerAction, List<BaseControlDevice> deviceList) {
		short ruletmp1id = ByteUtil.byteToShort(msg,5);
		short ruleattr = ByteUtil.byteToShort(msg[7]);
		short doid = ByteUtil.byteToShort(msg[8]);
		triggerAction.setRuleTmpId(ruletmp1id);
		triggerAction.setRuleAttr(ruleattr);
		triggerAction.setIftttDoId(doid);

		short sensorNum = ByteUtil.byteToShort(msg[17]);
		LogUtils.d("JasSceneEdit","sensorCount:" + sensorNum);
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
		// When the count is zero the list is not filtered, so every Sensor in deviceList stays as
		// a trigger.
		if(sensorNum > 0){
			int [] gpNos = new int[sensorNum];
			for(int i = 0; i < sensorNum; i++){
				gpNos[i] = ByteUtil.byte2ToInt(msg, 18 + i * 2);
			}
			// Removes from deviceList, in place, each Sensor whose first event's group number is
			// not in the message, while non-Sensor devices are kept. Each Sensor needs at least
			// one event. The i-- after a removal keeps the index on the element that slid into the
			// freed slot: removing index 2 of 5 moves the old index 3 down to 2, which would
			// otherwise be skipped.
			for(int i = 0; i < deviceList.size(); i++){
				if(deviceList.get(i) instanceof Sensor){
					int gpNo = ((Sensor)(deviceList.get(i))).getSensorEvents().get(0).getGpNo();
					boolean finded = false;
					for(int j = 0; j < sensorNum; j++){
						if(gpNos[j] == gpNo){
							finded = true;
							break;
						}
					}
					if(!finded) {
						deviceList.remove(i);
						i--;
					}
				}
			}
		}
		triggerAction.setTriggerDevices(deviceList);

		// The off delay is read at the offset recomputed above, so its position depends on the
		// count in byte 17.
		short noBodyOffDelayTime = ByteUtil.byteToShort(msg[BLEProtocal.POS_IFTTT_NOBODY_OFF_DELAY_TIME]);
		LogUtils.d("JasSceneEdit","noBodyDim:" + noBodyDim);
		triggerAction.setNoBodyOffDelayTime(noBodyOffDelayTime);
	}
}
