/*
 * Builds a scene panel's buttons from the trigger record stored for the device, then restores
 * saved button names and persists the device. dealSeifBusiness turns each JSON trigger into a
 * Button. The message type comes from the trigger's msgID, and the payload comes from either a
 * command string or a zero-padded enum value. Each button's click listener sends that type and
 * payload to the button's group through BusinessManager. Subclasses change only the SKU, the
 * numberDelta offset in default labels, the default device name and the drawables.
 */
package com.ixvizo.sdk.device;

import com.alibaba.fastjson.JSON;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.SKUTrigger;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.vo.SKUTriggerIIVO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场景面板
 */
public class PanelEuScene extends Panel {
    /**
     * Sets product class 512, SKU 769 and a label offset of 0. Subclass constructors run after
     * this one and overwrite the SKU, and only those that assign numberDelta change the offset.
     */
    public PanelEuScene() {
        LogUtils.d("Jas panel","PanelEuScene init");

        setProductClass((short) 512);
        setProductSku((short) 769);
        numberDelta = 0;
        setOnline(true);
    }

    @Override
    public void dealSeifBusiness() {
        try {
            // With no trigger record the current buttons are left as they are, but saved names are
            // still applied below.
            SKUTrigger skuTrigger = DataBaseUtil.getSkuTrigger(this);
            if (skuTrigger != null) {
                // Clearing first means isButtonExist only sees buttons added in this pass, so when
                // several triggers share a phyPosition the first one wins.
                getButtons().clear();
                String trigger = skuTrigger.getTrigger();
                try {
                    JSONArray array = new JSONArray(trigger);
                    for (int i = 0; i < array.length(); i++) {
                        SKUTriggerIIVO.Trigger trigger1 = JSON.parseObject(array.get(i).toString(), SKUTriggerIIVO.Trigger.class);
                        // Null triggers, triggers without a msgID and triggers whose position
                        // already has a button are skipped.
                        if (trigger1 != null && !isButtonExist(trigger1.getPhyPosition()) && trigger1.getMsgID() != null) {
                            // Skips the first two characters of msgID and converts the next four
                            // hex characters into the message-type bytes. These bytes are compared
                            // with 781, 789 and 785 below and are sent on click.
                            byte[] msgTypeByte = ByteUtil.hexStringToByte(trigger1.getMsgID().substring(2, 6));
                            String contentStr;
                            // Command type 1 sends the command detail minus its first two
                            // characters. Any other type sends the first enum value, left-padded
                            // with zeros to two hex digits per byte.
                            if (trigger1.getCommandType() == 1) {
                                //命令
                                contentStr = trigger1.getCommandDetail().substring(2);
                            } else {
                                // The number taken from paraType is divided by 8 to give a byte
                                // count. For example, 16 gives 2 bytes, so an enum value 5 is
                                // padded to 0005. A value already at or above that length is
                                // neither padded nor cut.
                                int bNumber = Integer.parseInt(PhoneUtil.getNumbers(trigger1.getParaType())) / 8;
                                contentStr = String.valueOf(trigger1.getEnumValue().get(0).getValue());
                                int length = contentStr.length();
                                for (int j = 0; j < bNumber * 2 - length; j++) {
                                    contentStr = "0" + contentStr;
                                }
                            }
                            byte[] contentBytes = ByteUtil.hexStringToByte(contentStr);
                            Button button = new Button();
                            // Button numbers are zero-based while phyPosition starts at 1;
                            // isButtonExist relies on the same minus-one mapping.
                            button.setButtonNo(trigger1.getPhyPosition() - 1);
                            button.setKeyId(trigger1.getKeyID());
                            // Type 781 makes a plain button labelled with the button string plus
                            // phyPosition plus numberDelta; for example, phyPosition 3 with delta
                            // -2 gives the suffix 1. Its content is read from the payload at
                            // offset 0. Other types become command buttons.
                            if (ByteUtil.byte2ToInt(msgTypeByte, 0) == 781) {
                                button.setName(BleApplication.getInstance().getContext().getString(R.string.button)+(trigger1.getPhyPosition()+numberDelta));
                                button.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.button)+(trigger1.getPhyPosition()+numberDelta));
                                button.setCommand(false);
                                button.setContent(ByteUtil.byteToInt(contentBytes, 0));
                            } else {
                                // For 789 and 785 the first payload byte picks the label: zero
                                // gives + or the off string, anything else gives - or the on
                                // string. Any other command type gets no name here.
                                if (ByteUtil.byte2ToInt(msgTypeByte, 0) == 789) {
                                    if (ByteUtil.byteToInt(contentBytes[0]) == 0) {
                                        button.setName("+");
                                        button.setDefaultName("+");
                                    } else {
                                        button.setName("-");
                                        button.setDefaultName("-");
                                    }
                                }

                                if (ByteUtil.byte2ToInt(msgTypeByte, 0) == 785) {
                                    if (ByteUtil.byteToInt(contentBytes[0]) == 0) {
                                        button.setName(BleApplication.getInstance().getContext().getString(R.string.off_upper));
                                        button.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.off_upper));
                                    } else {
                                        button.setName(BleApplication.getInstance().getContext().getString(R.string.on_upper));
                                        button.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.on_upper));
                                    }
                                }
                                button.setCommand(true);
                            }
                            button.setMsgType(ByteUtil.byteToShort(msgTypeByte, 0));
                            // The group number comes from the device MAC and the trigger's key ID,
                            // and it is fixed when the button is built.
                            button.setGpNo((int) getButtonGpNo(getMac(), button.getKeyId()));
                            // The listener captures this trigger's type and payload bytes, so a
                            // click resends exactly what was parsed here. Success and failure both
                            // just close the GATT dialog.
                            button.setOnClickListener(new Button.ClickListener() {
                                @Override
                                public void onClick() {
                                    BusinessManager.getInstance().groupCommandDirectly((short) button.getGpNo(), msgTypeByte, contentBytes, new IMsgCallBack() {
                                        @Override
                                        public void onSuccess(int code, String message, List<?> data) {
                                            DialogUtil.dismissGattDialog();
                                        }

                                        @Override
                                        public void onFail(int code, String message, List<?> data) {
                                            DialogUtil.dismissGattDialog();
                                        }
                                    });
                                }
                            });

                            LogUtils.d("Jas", button.getButtonNo() + " msgType:0x"
                                    + ByteUtil.byteToHexStringNoBlank(msgTypeByte) + " content:0x"
                                    + ByteUtil.byteToHexStringNoBlank(contentBytes) + " isCommand:" + button.isCommand());

                            getButtons().add(button);
                        }
                    }

                    setButtons(getButtons());
                    LogUtils.d("Jas","八键面板按钮个数："+ getButtons().size());
                    for (Button button : getButtons()) {
                        LogUtils.d("Jas","八键面板按钮name："+button.getName()+" buttonNo:"+ button.getButtonNo()
                                +" gpno:"+button.getGpNo()+" msgtype:"+ button.getMsgType()+"  content:"
                                +button.getContent());
                    }
                } catch (JSONException e) {
                    // A malformed trigger array stops the loop. Buttons built before the error
                    // stay in the list, and the device is still saved below.
                    LogUtils.d("Jas", "解析trigger错误");
                    e.printStackTrace();
                }
            } else {
                LogUtils.d("Jas",getMac()+ "没有trigger表");
            }

            //按buttonNo恢复已保存的场景按钮名称
            if (getDetailJson() != null) {
                // Every saved entry with a matching buttonNo is applied in order, so a later
                // duplicate wins. Command buttons keep their computed +, -, on or off labels.
                JSONArray array = new JSONArray(getDetailJson());
                for (int i = 0; i < getButtons().size(); i++) {
                    for (int j = 0; j < array.length(); j++) {
                        if (new JSONObject(array.get(j).toString()).getInt("buttonNo") == getButtons().get(i).getButtonNo()) {
                            if (!getButtons().get(i).isCommand()) {
                                String name =new JSONObject(array.get(j).toString()).getString("name");
                                getButtons().get(i).setName(name);
                            }
                        }
                    }
                }
            }
            // Reached whether or not a trigger record existed. A JSONException from the saved-name
            // JSON jumps to the catch below and skips this save.
            DataBaseUtil.saveBleDevice(this,false,null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a one-based physical position and compares it with zero-based button numbers, so
     * position 3 matches buttonNo 2.
     */
    public boolean isButtonExist(int id) {
        for (int i = 0; i < getButtons().size(); i++) {
            if (getButtons().get(i).getButtonNo() == id - 1) {
                return true;
            }
        }
        return false;
    }

    public int adjustButtonClickEventNum(int clickEventNum) {
        return clickEventNum;
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.smart_switch);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.smart_switch);
    }

    /**
     * When isOnline is true, the drawable follows the device's own online state; when it is false,
     * the online drawable is returned regardless.
     */
    public int getImage(boolean isOnline) {
        if (isOnline){
            if (isOnline()) {
                return R.drawable.panel_scene_eight_online;
            } else {
                return R.drawable.panel_scene_eight_outline;
            }
        }else {
            return R.drawable.panel_scene_eight_online;
        }
    }

    /**
     * Only the high nibble of the state is checked. Any state from 0x30 to 0x3F, such as 0x35,
     * selects the low-battery drawable; anything else returns -1 for no error image.
     */
    public int getErrorImage() {
        if ((getState() & 0xf0) == 0x30) {
            return R.drawable.low_battery;
        }
        return -1;
    }
}
