/*
 * Adds a command name and a scene name to a panel key and offers two renaming paths. Each one
 * updates matching keys in the panel's list, rewrites the panel's detail JSON, persists the panel,
 * refreshes the device list and reports code 200. REFRESH_BUTTON_NAME changes the key's display
 * name. REFRESH_NAME overrides Button.REFRESH_NAME and changes only the scene name.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtual;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

/**
 * 模块八键面板的按键
 */
public class ButtonMoudleEight extends Button {
	public String getCommandName() {
		return commandName;
	}
	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}
	public String getSceneName() {
		return sceneName;
	}
	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}
	private String commandName;
	private String sceneName;

	public void REFRESH_BUTTON_NAME(Panel panel, String name, IMsgCallBack callBack) {
		// Only entries of this class are considered; other entries in the list are skipped rather
		// than renamed.
		for(Button button:panel.getButtons()){
			if(button instanceof ButtonMoudleEight){
				ButtonMoudleEight buttonMoudleEight=(ButtonMoudleEight)button;
				if(buttonMoudleEight.getButtonNo() == getButtonNo()){
					buttonMoudleEight.setName(name);
				}
			}
		}

		// Serializes the whole button list after renaming, so the stored detail reflects the new
		// name.
		Gson gson=new Gson();
		panel.setDetailJson(gson.toJson(panel.getButtons()));
		DeviceManager.getInstance().setCurrentDevice(panel);

		String tmp=panel.getDetailJson();
		LogUtils.d("Jas","存储的新设备详情: "+tmp);

		if(panel instanceof PanelVirtual && panel.getRoom()==null){
			String id=panel.getDeviceName().substring(panel.getDefaultName().length()+((String) SPUtils.get("opcode", "")).length());
			Room room= DataBaseUtil.getRoomById(id);
			if(room!=null){
				panel.setRoom(room);
			}
		}

		DataBaseUtil.saveBleDevice(panel,true,null);
		DeviceManager.getInstance().updateBleListItem(panel);
		if(callBack!=null){
			callBack.onSuccess(200,null,null);
		}
	}

	/**
	 * Because this overrides Button.REFRESH_NAME, a call through a Button reference on this class
	 * updates the scene name, not the display name.
	 */
	public void REFRESH_NAME(Panel panel, String name, IMsgCallBack callBack){
		for(Button button:panel.getButtons()){
			if(button instanceof ButtonMoudleEight){
				ButtonMoudleEight buttonMoudleEight=(ButtonMoudleEight)button;
				// Button number, content and message type must all match. One key can therefore
				// hold several entries that differ in content or message type, each keeping its
				// own scene name.
				if(buttonMoudleEight.getButtonNo() == getButtonNo() && buttonMoudleEight.getContent() == getContent() && buttonMoudleEight.getMsgType() == getMsgType()){
					buttonMoudleEight.setSceneName(name);
				}
			}
		}

		Gson gson=new Gson();
		panel.setDetailJson(gson.toJson(panel.getButtons()));
		DeviceManager.getInstance().setCurrentDevice(panel);

		String tmp=panel.getDetailJson();
		LogUtils.d("Jas","存储的新设备详情: "+tmp);

		// Room recovery as in Button: skip the default name and the stored opcode string in the
		// device name to get the room ID.
		if(panel instanceof PanelVirtual && panel.getRoom()==null){
			String id=panel.getDeviceName().substring(panel.getDefaultName().length()+((String) SPUtils.get("opcode", "")).length());
			Room room= DataBaseUtil.getRoomById(id);
			if(room!=null){
				panel.setRoom(room);
			}
		}

		DataBaseUtil.saveBleDevice(panel,true,null);
		DeviceManager.getInstance().updateBleListItem(panel);
		if(callBack!=null){
			callBack.onSuccess(200,null,null);
		}
	}

}
