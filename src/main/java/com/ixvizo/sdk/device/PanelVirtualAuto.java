/*
 * Models an automatic virtual panel with four fixed buttons. Button 0 calls scene content 0x13 on
 * the room's group, button 1 has message type 563, and buttons 2 and 3 share type 557 with enable
 * flags true and false. dealSeifBusiness copies saved names and rule instance IDs onto the buttons
 * by buttonNo, wires button 0's click when a room is set, then rewrites detailJson and saves.
 * setRoom derives the MAC from a stored opcode and group number, padded with the auto marker.
 */
package com.ixvizo.sdk.device;

import com.google.gson.Gson;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonCanEnable;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 虚拟面板 自动
 */

public class PanelVirtualAuto extends PanelVirtual{

    /**
     * getButtons returns this live list, so callers edit it directly.
     */
    private List<Button> buttons;
    public PanelVirtualAuto() {
        buttons = new ArrayList<>();
        setProductClass((short) 6);
        setProductSku((short) 7);

        ButtonCanEnable button1=new ButtonCanEnable();
        button1.setButtonNo(0);
        button1.setName(BleApplication.getInstance().getContext().getString(R.string.auto));
        button1.setMsgType(781);
        button1.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.auto));
        button1.setContent(0x13);
        // Buttons 1 to 3 get no name here; their names come only from saved detailJson.
        ButtonCanEnable button2=new ButtonCanEnable();
        button2.setButtonNo(1);
        button2.setMsgType(563);
        ButtonCanEnable button3=new ButtonCanEnable();
        button3.setButtonNo(2);
        button3.setMsgType(557);
        button3.setEnable(true);
        ButtonCanEnable button4=new ButtonCanEnable();
        button4.setButtonNo(3);
        button4.setMsgType(557);
        button4.setEnable(false);
        buttons.add(button1);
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
        //按buttonNo恢复已保存的按钮名称和规则
        try {
            if (getDetailJson() != null) {
                JSONArray array = new JSONArray(getDetailJson());
                for (int i = 0; i < buttons.size(); i++) {
                    for (int j = 0; j < array.length(); j++) {
                        // Each saved entry is parsed again for every button, and every entry with
                        // a matching buttonNo is applied, so the last one wins.
                        Gson gson=new Gson();
                        ButtonCanEnable b=gson.fromJson(array.get(j).toString(),ButtonCanEnable.class);
                        if (b.getButtonNo()==buttons.get(i).getButtonNo()) {
                            buttons.get(i).setName(b.getName());
                            // Rule instance IDs are copied only onto ButtonCanEnable buttons,
                            // which all four constructed buttons are.
                            if (buttons.get(i) instanceof ButtonCanEnable){
                                ((ButtonCanEnable) buttons.get(i)).setRuleInstID(b.getRuleInstID());
                            }

                            if (getRoom()!=null){
                                buttons.get(i).setGpNo(getRoom().getGpNo());
                                // Only button 0 gets a listener. The room's group number and the
                                // button's content are read when clicked, not when the listener is
                                // wired.
                                if (buttons.get(i).getButtonNo()==0){
                                    int finalI = i;
                                    buttons.get(i).setOnClickListener(new Button.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            BusinessManager.getInstance().allGroupCallScene(getRoom().getGpNo(), buttons.get(finalI).getContent(), new IMsgCallBack() {
                                                @Override
                                                public void onSuccess(int code, String message, List<?> data) {
                                                    // 控表成功
                                                    DialogUtil.dismissGattDialog();
                                                }

                                                @Override
                                                public void onFail(int code, String message, List<?> data) {
                                                    // 控表失败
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
            }

            // The name and detailJson are updated even when there are no saved entries, so the
            // defaults get stored.
            if (getRoom()!=null){
                setDeviceName(getDefaultName()+getRoom().getRoomId());
            }

            setDetailJson(new Gson().toJson(getButtons()));
            DataBaseUtil.saveBleDevice(this,false,null);
        } catch (JSONException e) {
            // A malformed detailJson skips the renaming, the detailJson rewrite and the save.
            e.printStackTrace();
        }
    }

    @Override
    public void setRoom(Room room) {
        super.setRoom(room);
        String opcode = (String) SPUtils.get("opcode", "");
        if (room!=null) {
            String mac = opcode + room.getGpNo();
            // The MAC is 12 characters as in the app panel, but padded with V; opcode AB12 and
            // group 7 give AB127VVVVVVV.
            if (mac.length() < 12) {
                for (int i = mac.length(); i < 12; i++) {
                    mac += PanelVirtual.VIRTUAL_MAC_AUTO_PANEL;
                }
            }
            setMac(mac);
        }
    }

    @Override
    public String getDefaultName() {
        // Used as the device name prefix; for example, room ID 3 gives VirtualPanel3.
        return "VirtualPanel";
    }



}
