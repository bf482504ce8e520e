/*
 * Extends a panel key with a rule instance ID and an enabled flag. Delete and enable/disable
 * requests go to a new PublicManager along with the current room from AreaManager, and the outcome
 * is reported through the callback. refreshRuleId stores a new rule ID on the matching key in the
 * panel's list. It then persists the panel the same way Button.REFRESH_NAME does, but reports no
 * result.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.device.Panel;
import com.ixvizo.sdk.device.PanelVirtual;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.manger.PublicManager;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

public class ButtonCanEnable extends Button{
	private int ruleInstID;
	private boolean enable;
	public int getRuleInstID() {
		return ruleInstID;
	}

	public void setRuleInstID(int ruleInstID) {
		this.ruleInstID = ruleInstID;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
	public void deleteItem(IMsgCallBack callBack) {
		PublicManager publicManager=new PublicManager();
		publicManager.SEND_DELETE_IFTTT(ButtonCanEnable.this, AreaManager.getInstance().getCurrentRoom(), callBack);
	}
	
	public void enablediaableItem(boolean enable,IMsgCallBack callBack) {
		PublicManager publicManager=new PublicManager();
		publicManager.SEND_GROUP_ENABLE_DISABLE_IFTTT(ButtonCanEnable.this, AreaManager.getInstance().getCurrentRoom(),enable,callBack);
	}

	public void refreshRuleId(Panel panel,int ruleInstID) {
		for(int i=0;i<panel.getButtons().size();i++){
			// Every entry with this button number is cast to ButtonCanEnable, so a plain Button
			// with the same number would throw ClassCastException.
			if(panel.getButtons().get(i).getButtonNo() == getButtonNo()){
				((ButtonCanEnable)panel.getButtons().get(i)).setRuleInstID(ruleInstID);
			}
		}

		// The JSON is rebuilt after the rule ID change so that the saved detail carries the new
		// ID.
		Gson gson=new Gson();
		panel.setDetailJson(gson.toJson(panel.getButtons()));
		DeviceManager.getInstance().setCurrentDevice(panel);

		String tmp=panel.getDetailJson();
		LogUtils.d("Jas","存储的新恒照度面板详情: "+tmp);

		// Same room recovery as in Button: the room ID is the device name after the default name
		// and the stored opcode string.
		if(panel instanceof PanelVirtual && panel.getRoom()==null){
			String id=panel.getDeviceName().substring(panel.getDefaultName().length()+((String) SPUtils.get("opcode", "")).length());
			Room room= DataBaseUtil.getRoomById(id);
			if(room!=null){
				panel.setRoom(room);
			}
		}

		DataBaseUtil.saveBleDevice(panel,true,null);
		DeviceManager.getInstance().updateBleListItem(panel);
	}
}
