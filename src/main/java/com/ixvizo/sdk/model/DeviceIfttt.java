/*
 * ORMLite table row linking a device, by its short ID, to a rule instance it was given. It also
 * stores the group number, the sensor group number, the original sensor message type and the
 * content.
 */
package com.ixvizo.sdk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class DeviceIfttt {
	/**
	 * With id = true the key is not generated, so the caller must set a unique string before
	 * saving.
	 */
	@DatabaseField(id = true)
	private String id;
	@DatabaseField
	private short deviceShortId;
	//指的是设备添加的规则ID
	@DatabaseField
	private int ruleInstID;
	@DatabaseField
	private int gpNo;
	/**
	 * Group number of the sensor side of the rule, kept apart from gpNo.
	 */
	@DatabaseField
	private int sensorGpNo;
	//原始的消息ID(sensor)
	@DatabaseField
	private int msgType;
	@DatabaseField
	private int content;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public short getDeviceShortId() {
		return deviceShortId;
	}
	public void setDeviceShortId(short deviceShortId) {
		this.deviceShortId = deviceShortId;
	}
	public int getRuleInstID() {
		return ruleInstID;
	}
	public void setRuleInstID(int ruleInstID) {
		this.ruleInstID = ruleInstID;
	}
	public int getGpNo() {
		return gpNo;
	}
	public void setGpNo(int gpNo) {
		this.gpNo = gpNo;
	}
	public int getSensorGpNo() {
		return sensorGpNo;
	}
	public void setSensorGpNo(int sensorGpNo) {
		this.sensorGpNo = sensorGpNo;
	}
	public int getMsgType() {
		return msgType;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public int getContent() {
		return content;
	}
	public void setContent(int content) {
		this.content = content;
	}

}
