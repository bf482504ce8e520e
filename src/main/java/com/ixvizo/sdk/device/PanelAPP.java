/*
 * Defines an app-controlled panel device with product class and SKU 6 and four fixed buttons.
 * dealSeifBusiness applies stored button names from the detail JSON to those buttons. If a room is
 * set, it also binds each matched button to a group scene call. It then writes the buttons back as
 * the detail JSON and saves the device. setRoom derives the MAC from a stored opcode and the
 * room's group number. Listeners are only attached when setRoom ran before dealSeifBusiness.
 */
package com.ixvizo.sdk.device;

import com.google.gson.Gson;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PanelAPP extends Panel{
	
	/**
	 * getButtons returns this same list, so a caller's changes to it change the panel.
	 */
	private List<Button> buttons = new ArrayList<>();
	public PanelAPP(){
		super();

		setProductClass((short)0x6);
		setProductSku((short)0x6);

		// The defaults are buttons 0 to 3 with contents 0xb to 0xe, all with message type 0x30D.
		// Their names are the string resource plus 1 to 4.
		Button button = new Button();
		button.setButtonNo(0);
		button.setName(BleApplication.getInstance().getContext().getString(R.string.button)+"1");
		button.setContent(0xb);
		button.setMsgType(0x30D);

		Button button2 = new Button();
		button2.setButtonNo(1);
		button2.setName(BleApplication.getInstance().getContext().getString(R.string.button)+"2");
		button2.setContent(0xc);
		button2.setMsgType(0x30D);
		
		Button button3 = new Button();
		button3.setButtonNo(2);
		button3.setName(BleApplication.getInstance().getContext().getString(R.string.button)+"3");
		button3.setContent(0xd);
		button3.setMsgType(0x30D);
		
		Button button4 = new Button();
		button4.setButtonNo(3);
		button4.setName(BleApplication.getInstance().getContext().getString(R.string.button)+"4");
		button4.setContent(0xe);
		button4.setMsgType(0x30D);
		
		buttons.add(button);
		buttons.add(button2);
		buttons.add(button3);
		buttons.add(button4);
	}
	@Override
	public List<Button> getButtons() {
		return buttons;
	}

	@Override
	public void setButtons(List<Button> buttons) {
		this.buttons = buttons;
	}
	@Override
	public void dealSeifBusiness() {
		try {
			
			if(getDetailJson()!=null){
			
				// A malformed array jumps to the catch, which also skips renaming, storing and
				// saving.
				JSONArray arr = new JSONArray(getDetailJson());
				for(int i=0;i<buttons.size();i++){
					// If two entries share a button number, the later entry's name wins.
					for(int j=0;j<arr.length();j++){
							Button b = new Gson().fromJson(arr.get(j).toString(),   
									Button.class);
							if(b.getButtonNo()==buttons.get(i).getButtonNo()){
								buttons.get(i).setName(b.getName()); 
								if(getRoom()!=null){
									buttons.get(i).setGpNo(getRoom().getGpNo());
									final int finalI = i;
									buttons.get(i).setOnClickListener(new Button.ClickListener() {
										@Override
										public void onClick() {
											// The room is read again at click time, while the
											// scene comes from the button's content.
											BusinessManager.getInstance().allGroupCallScene(getRoom().getGpNo(),buttons.get(finalI).getContent(), new IMsgCallBack() {
												@Override
												public void onSuccess(int succode, String content, List<?> objList) {
													DialogUtil.dismissGattDialog();
												}

												@Override
												public void onFail(int failcode, String content, List<?> objList) {
													DialogUtil.dismissGattDialog();
												}
											});
										}
									});
								}
							}

					}
				}
			}
			// Without a room, the device name is left unchanged.
			if(getRoom()!=null){
				setDeviceName("appPanel"+getRoom().getRoomId());
			}
			
			String result = new Gson().toJson(getButtons());
			
			setDetailJson(result);
		
			DataBaseUtil.saveBleDevice(this, false, null);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setRoom(Room room) {
		super.setRoom(room);
		// An opcode that was never saved comes back as an empty string.
		String opcode = (String) SPUtils.get("opcode","");
		if(room!=null){
			// pad the opcode + group number to a 12-character MAC with 'F'
			String mac = opcode+room.getGpNo();
			// Opcode "AB12" and group 5 give "AB125", padded to "AB125FFFFFFF". Values already 12
			// characters or longer are kept as they are.
			if(mac.length()<12){
				for(int i=mac.length();i<12;i++){
					mac+="F";
				}
			}
			setMac(mac);
		}
	}
}
