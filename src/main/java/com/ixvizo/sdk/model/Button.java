/*
 * Models one key of a panel: its number, names, content, group, message type, command flag and key
 * ID, plus a click callback. SET_SCENE wraps the key in a TriggerActionIfttt and makes it the
 * current rule in IftttManager. REFRESH_NAME renames the matching key in the panel's button list
 * and rewrites the panel's detail JSON from that list. It then persists and republishes the panel
 * before reporting success.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtual;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.IftttManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.io.Serializable;

public class Button implements Serializable{
	String name;
	String defaultName;
	int buttonNo;
	int content;
	int gpNo;
	boolean isCommand;
	int keyId;
	private int msgType;
	public int getButtonNo() {
		return buttonNo;
	}
	public void setButtonNo(int buttonNo) {
		this.buttonNo = buttonNo;
	}
	public int getContent() {
		return content;
	}
	public void setContent(int content) {
		this.content = content;
	}
	public int getGpNo() {
		return gpNo;
	}
	public void setGpNo(int gpNo) {
		this.gpNo = gpNo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Calls the listener without a null check, so setOnClickListener must run first or a
	 * NullPointerException is thrown.
	 */
	public void BUTTON_CLICK(){
		listener.onClick();
	}
	public ClickListener listener;
	public void setOnClickListener(ClickListener listener){
		this.listener = listener;
	}
	
	public interface ClickListener{
		void onClick();
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public int getMsgType() {
		return msgType;
	}
	public String getDefaultName() {
		return defaultName;
	}
	public void setDefaultName(String defaultName) {
		this.defaultName = defaultName;
	}
	public boolean isCommand() {
		return isCommand;
	}
	public void setCommand(boolean isCommand) {
		this.isCommand = isCommand;
	}
	public int getKeyId() {
		return keyId;
	}
	public void setKeyId(int keyId) {
		this.keyId = keyId;
	}
	public void SET_SCENE() {
		Button button = this;
		TriggerActionIfttt triggerAction = new TriggerActionIfttt();
		triggerAction.setButton(button);
		IftttManager.getInstance().setCurrentIfttts(triggerAction);
	}
	public void REFRESH_NAME(Panel panel,String name,final IMsgCallBack callBack) {
		// Matches on button number alone, so every list entry with this number is renamed. This
		// object itself is renamed only if it is one of those list entries.
		for(int i=0;i<panel.getButtons().size();i++){
			if(panel.getButtons().get(i).getButtonNo() == getButtonNo()){
				panel.getButtons().get(i).setName(name);
			}
		}
		
		// The JSON must be rebuilt after renaming, because the detail JSON is what gets saved
		// below.
		Gson gson=new Gson();
		panel.setDetailJson(gson.toJson(panel.getButtons()));
		DeviceManager.getInstance().setCurrentDevice(panel);
		
		String tmp=panel.getDetailJson();
		LogUtils.d("Jas","存储的新设备详情: "+tmp);

		// For a virtual panel with no room, the room ID is the device name after skipping the
		// default name and the stored opcode string. For example, a 5-character default name and a
		// 3-character opcode make the ID start at index 8. A device name shorter than that makes
		// substring throw.
		if(panel instanceof PanelVirtual && panel.getRoom()==null){
			String id=panel.getDeviceName().substring(panel.getDefaultName().length()+((String) SPUtils.get("opcode", "")).length());
			Room room= DataBaseUtil.getRoomById(id);
			if(room!=null){
				panel.setRoom(room);
			}
		}

		DataBaseUtil.saveBleDevice(panel,true,null);
		DeviceManager.getInstance().updateBleListItem(panel);
		// Success is reported with code 200 right after the local save and list update.
		if(callBack!=null){
			callBack.onSuccess(200,null,null);
		}
	}

}
