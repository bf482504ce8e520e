/*
 * Models a virtual daylight panel that exists only in the app, with four daylight buttons created
 * in the constructor. dealSeifBusiness merges saved button data from detailJson into those buttons
 * by button number, stamps them with the room's group number, renames the device after the room,
 * writes the merged buttons back to detailJson and saves the device. setRoom builds the device MAC
 * from a stored "opcode" prefix and the room's group number, so a room should be set before saving
 * for the name and MAC to reflect it.
 */
package com.ixvizo.sdk.device;

import com.google.gson.Gson;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonDayLight;
import com.ixvizo.sdk.model.Room;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 虚拟的日光灯面板
 */
public class PanelVirtualDaylight extends PanelVirtual {

    /**
     * Buttons are matched to saved data by button number, not by list position, so a list
     * installed through setButtons may be in any order.
     */
    private List<Button> buttons = new ArrayList<>();

    public PanelVirtualDaylight() {
        setProductClass((short) 0x3000);
        setProductSku((short) 0x8);
        // Buttons 0 to 3 share the localized daylight name and differ by a default-name suffix of
        // 1 to 4 and by content values 20 to 23; all start with message type 1 and rule instance
        // 0.
        ButtonDayLight button1 = new ButtonDayLight();
        button1.setButtonNo(0);
        button1.setName(BleApplication.getInstance().getContext().getString(R.string.daylight));
        button1.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.daylight) + 1);
        button1.setMsgType(1);
        button1.setContent(20);
        button1.setRuleInstID(0);

        ButtonDayLight button2 = new ButtonDayLight();
        button2.setButtonNo(1);
        button2.setName(BleApplication.getInstance().getContext().getString(R.string.daylight));
        button2.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.daylight) + 2);
        button2.setMsgType(1);
        button2.setContent(21);
        button2.setRuleInstID(0);

        ButtonDayLight button3 = new ButtonDayLight();
        button3.setButtonNo(2);
        button3.setName(BleApplication.getInstance().getContext().getString(R.string.daylight));
        button3.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.daylight) + 3);
        button3.setMsgType(1);
        button3.setContent(22);
        button3.setRuleInstID(0);

        ButtonDayLight button4 = new ButtonDayLight();
        button4.setButtonNo(3);
        button4.setName(BleApplication.getInstance().getContext().getString(R.string.daylight));
        button4.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.daylight) + 4);
        button4.setMsgType(1);
        button4.setContent(23);
        button4.setRuleInstID(0);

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
        try {
            if (getDetailJson() != null) {
                JSONArray jsonArray = new JSONArray(getDetailJson());
                // For each button the whole JSON array is scanned and each element is parsed again
                // with Gson, so any saved entry with the same button number updates that button.
                for (int i = 0; i < buttons.size(); i++) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        ButtonDayLight buttonDayLight = new Gson().fromJson(String.valueOf(jsonArray.get(j)), ButtonDayLight.class);
                        if (buttonDayLight.getButtonNo() == buttons.get(i).getButtonNo()) {
                            // The return ends the whole method, so a matching saved entry without
                            // a name skips the rename, the detailJson rewrite and the database
                            // save for every button.
                            if (buttonDayLight.getName() == null) {
                                LogUtils.d("jas", "button.getName()为null 直接return");
                                return;
                            }
                            buttons.get(i).setName(buttonDayLight.getName());
                            // The cast is checked because setButtons can install buttons that are
                            // not ButtonDayLight, and those keep their own rule instance ID.
                            if (buttons.get(i) instanceof ButtonDayLight) {
                                ((ButtonDayLight) buttons.get(i)).setRuleInstID(buttonDayLight.getRuleInstID());
                            }
                            if (getRoom() != null) {
                                buttons.get(i).setGpNo(getRoom().getGpNo());
                            }
                        }
                    }
                }
            }
            if (getRoom() != null) {
                // The name is the default name followed by the room ID, e.g. room ID 5 gives
                // "VirtualDayLightPanel5".
                setDeviceName(getDefaultName() + getRoom().getRoomId());
            }
            // detailJson is replaced with the merged buttons, so the next call reads back the
            // names and rule IDs just applied.
            setDetailJson(new Gson().toJson(getButtons()));
            DataBaseUtil.saveBleDevice(PanelVirtualDaylight.this, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDefaultName() {
        return "VirtualDayLightPanel";
    }

    @Override
    public void setRoom(Room room) {
        super.setRoom(room);
        // With no stored opcode the prefix is an empty string and the MAC is built from the group
        // number alone.
        String prefix = (String) SPUtils.get("opcode", "");
        // A null room is still passed to the parent, but the current MAC is kept.
        if (room != null) {
            String macStr = prefix + room.getGpNo();
            // Short values are right-padded with 'D' to 12 characters, e.g. prefix "AB" and group
            // number 7 give "AB7" and then "AB7DDDDDDDDD"; values of 12 or more characters are
            // kept as they are.
            if (macStr.length() < 12) {
                for (int i = macStr.length(); i < 12; i++) {
                    macStr = macStr + "D";
                }
            }
            setMac(macStr);
        }
    }
}
