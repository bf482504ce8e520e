/*
 * Eight-channel module device (product class 20, SKU 3) that builds its buttons from a stored SKU
 * trigger table, reads its alarm state and online flag from notify packets, and exchanges an
 * input-type key-value parameter. dealSeifBusiness rebuilds the button list from the trigger JSON,
 * reapplies names saved in the device's detail JSON by matching button number, message type and
 * content, and then saves the device. Each button's click sends a group command with its own
 * message type and content bytes. dealSmartParam parses parameter replies such as those to
 * sendInputType, and getErrorImage maps the alarm state to a fault icon.
 */
package com.ixvizo.sdk.device;

import com.alibaba.fastjson.JSON;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_InputType;
import com.ixvizo.sdk.bleinterface.IMethod_StartingUpTimeAndPowerOnTime;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.ButtonMoudleEight;
import com.ixvizo.sdk.model.SKUTrigger;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.DialogUtil;
import com.ixvizo.sdk.util.LogUtils;
import com.ixvizo.sdk.util.PhoneUtil;
import com.ixvizo.sdk.vo.SKUTriggerIIVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PanelDimmingModuleEight extends PanelEuScene implements IMethod_InputType, IMethod_StartingUpTimeAndPowerOnTime {

    /**
     * Byte index of the alarm code in a notify packet; the code is stored in state and read by
     * getErrorImage.
     */
    private static final int POS_NOTIFY_ALARM = 6;
    public static final int STATE_DRIVER_FAULT = 1;//驱动故障
    public static final int STATE_OVER_TEMPERATURE = 2;//过热
    public static final int STATE_OVER_VOLTAGE_PROTECTION = 3;//过压保护
    public static final int STATE_OVER_VOLTAGE = 4;//过压
    public static final int STATE_OVERLOAD = 5;//过载
    public static final int STATE_OVER_CURRENT = 6;//过流
    public static final int STATE_UNDER_VOLTAGE_PROTECTION = 7;//欠压保护
    public static final int STATE_UNDER_VOLTAGE  = 8;//欠压
    public static final int STATE_POWER_ERROR  = 9;//电源错误


    public static int INPUTTYPE_STATE = 0;//状态输入
    public static int INPUTTYPE_EVENT = 1;//事件输入
    /**
     * Last input type parsed from a parameter reply or set through setInputType; dealSmartParam
     * takes it from the byte after the key.
     */
    private int inputType;

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        // Set after super.processNotify, so byte 1 decides the final online flag: 0 means offline
        // and any other value means online.
        setOnline(data[1]!=0);
        // Alarm code from byte 6; 0 or a value outside 1..9 gives no error image.
        state = ByteUtil.byteToShort(data[POS_NOTIFY_ALARM]);
        LogUtils.d("Jas", "蓝牙8路DI模块：" + ByteUtil.byteToHexStringNoBlank(data)+" "+getDeviceName());
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = getDimmingDefaultName();
    }

    @Override
    public String getDefaultName() {
        return getDimmingDefaultName();
    }

    @Override
    public int getImage(boolean isFirstFlag) {
        // With isFirstFlag the icon reflects the online state; otherwise the online icon is
        // returned whatever the state.
        if (isFirstFlag){
            return isOnline()?R.drawable.icon_paneldimingmoudle:R.drawable.icon_paneldimingmoudle_outline;
        }else {
            return R.drawable.icon_paneldimingmoudle;
        }
    }

    private String getDimmingDefaultName(){
        return BleApplication.getInstance().getContext().getString(R.string.light_dimmingmoudleeight);
    }
    public PanelDimmingModuleEight() {
        // Starts online and with numberDelta 0, so channel names use the trigger's physical
        // position as is.
        setProductClass((short) 20);
        setProductSku((short)0x3);
        numberDelta = 0;
        setOnline(true);

        // Builds the smart parameter key list with the input-type key first, then every key in
        // lightSupportSmartParamKeys in order; with an empty list the array is just {0x03}, and
        // dealSmartParam reads at most this many entries.
        List<Byte> keySupportSmartParamKeys = new ArrayList<>();
        keySupportSmartParamKeys.addAll(lightSupportSmartParamKeys);
        SUPPORT_SMART_PARAM_KEYS = new byte[keySupportSmartParamKeys.size()+1];
        SUPPORT_SMART_PARAM_KEYS[0] = KEY_SMART_PARAM_INPUT_TYPE;

        for (int i = 0;i<SUPPORT_SMART_PARAM_KEYS.length-1;i++){
            SUPPORT_SMART_PARAM_KEYS[i+1] = keySupportSmartParamKeys.get(i);
        }
    }


    @Override
    public void dealSeifBusiness() {
        LogUtils.d("jas", "调光模块sku:" + getProductSku()+" class:"+getProductClass());
        try {
            // Without a stored trigger the existing buttons are kept and only the detail names
            // below are reapplied.
            SKUTrigger trigger = DataBaseUtil.getSkuTrigger(this);
            if (trigger != null) {
                // Buttons are rebuilt from scratch whenever a trigger exists, so earlier listeners
                // and names are dropped until the detail step restores the names.
                getButtons().clear();
                String triggerStr = trigger.getTrigger();
                try {
                    JSONArray triggerArray = new JSONArray(triggerStr);
                    for (int i = 0; i < triggerArray.length(); i++) {
                        // Entries that fail to parse as a Trigger or that lack a message id are
                        // skipped.
                        SKUTriggerIIVO.Trigger temp = JSON.parseObject(triggerArray.get(i).toString(), SKUTriggerIIVO.Trigger.class);
                        if (temp != null&&temp.getMsgID()!=null) {
                            // Characters 2..5 of the message id, after its two-character prefix,
                            // become the message type bytes used both for msgType and in the click
                            // command.
                            byte[] msgType = (ByteUtil.hexStringToByte(temp.getMsgID().substring(2,6)));
                            // Only triggers with command type 0 produce buttons, one per enum
                            // value.
                            if (temp.getCommandType() == 0) {
                                // Parameter width in bytes is the digits of paraType divided by 8;
                                // for example 16 gives 2 bytes and a 4-character content string.
                                int contentLength = Integer.parseInt(PhoneUtil.getNumbers(temp.getParaType()));
                                contentLength = contentLength / 8;
                                for (SKUTriggerIIVO.EnumValue enumValue : temp.getEnumValue()) {
                                    int content = enumValue.getValue();
                                    String contantStr = String.valueOf(content);
                                    int length_ = contantStr.length();
                                    int maxLength = contentLength * 2;
                                    // Left-pads the decimal value with zeros to contentLength*2
                                    // characters before it is converted as a hex string, e.g.
                                    // value 5 at width 2 becomes "0005"; a value that is already
                                    // longer is left as is.
                                    for (int j = 0; j < maxLength - length_; j++) {//补全contantStr长度
                                        contantStr = "0" + contantStr;
                                    }
                                    byte[] contentByte = ByteUtil.hexStringToByte(contantStr);
                                    ButtonMoudleEight button = new ButtonMoudleEight();
                                    button.setName(BleApplication.getInstance().getContext().getString(R.string.ch) + (temp.getPhyPosition() + numberDelta));
                                    button.setCommandName(enumValue.getName());
                                    // buttonNo is zero-based (physical position minus 1) while the
                                    // names use position plus numberDelta, so position 1 becomes
                                    // buttonNo 0 but is named with 1.
                                    button.setButtonNo(temp.getPhyPosition() - 1);
                                    button.setKeyId(temp.getKeyID());
                                    button.setSceneName(BleApplication.getInstance().getContext().getString(R.string.button) + (temp.getPhyPosition() + numberDelta));
                                    button.setDefaultName(BleApplication.getInstance().getContext().getString(R.string.button) + (temp.getPhyPosition() + numberDelta));
                                    button.setCommand(false);
                                    // A ui disable flag of 1 marks the button as a command button,
                                    // which Panel.getCommandButtons returns; all other buttons are
                                    // scene buttons.
                                    if (temp.getUi() != null && temp.getUi().getDisable() == 1) {
                                        button.setCommand(true);
                                    }
                                    button.setContent(content);
                                    button.setMsgType(ByteUtil.byteToShort(msgType, 0));
                                    // Group number derived from the MAC and key id; the click
                                    // handler casts it to short.
                                    int gpNo = (int) getButtonGpNo(getMac(), button.getKeyId());
                                    button.setGpNo(gpNo);
                                    button.setOnClickListener(new Button.ClickListener() {
                                        @Override
                                        public void onClick() {
                                            // msgType and contentByte are captured per enum value,
                                            // so each button sends its own payload; the gatt
                                            // dialog is dismissed on both success and failure.
                                            BusinessManager.getInstance().groupCommandDirectly((short) button.getGpNo(), msgType, contentByte, new IMsgCallBack() {
                                                @Override
                                                public void onSuccess(int code, String msg, List<?> datas) {
                                                    DialogUtil.dismissGattDialog();
                                                }

                                                @Override
                                                public void onFail(int errorCode, String msg, List<?> datas) {
                                                    DialogUtil.dismissGattDialog();
                                                }
                                            });
                                        }
                                    });
                                    LogUtils.d("Jas", button.getButtonNo() + " msgType:0x" + ByteUtil.byteToHexStringNoBlank(msgType) + " content:0x" + ByteUtil.byteToHexStringNoBlank(contentByte) + " isCommand:" + button.isCommand());
                                    getButtons().add(button);
                                }

                            }
                        }
                    }
                    setButtons(getButtons());
                    LogUtils.d("Jas", "调光模块按钮个数：" + getButtons().size());
                    for (Button button : getButtons()) {
                        LogUtils.d("Jas", "调光模块按钮name：" + button.getName() + " buttonNo:" + button.getButtonNo() + " gpno:" + button.getGpNo() + " msgtype:" + button.getMsgType() + "  content:" + button.getContent());
                    }
                } catch (JSONException e) {
                    LogUtils.d("Jas", "解析trigger错误");
                    e.printStackTrace();
                }
            } else {
                LogUtils.d("Jas", getMac() + "没有trigger表");
            }
            // For every button, each detail entry with the same buttonNo, msgType and content sets
            // its name, and its sceneName if present; if several entries match, the last one wins.
            if (getDetailJson() != null) {
                JSONArray detailJsonAry = new JSONArray(getDetailJson());
                for (int i = 0; i < getButtons().size(); i++) {
                    for (int j = 0; j < detailJsonAry.length(); j++) {
                        int buttonNo = new JSONObject(detailJsonAry.get(j).toString()).getInt("buttonNo");
                        int msgType = new JSONObject(detailJsonAry.get(j).toString()).getInt("msgType");
                        int content = new JSONObject(detailJsonAry.get(j).toString()).getInt("content");

                        if ((buttonNo == getButtons().get(i).getButtonNo()) && (msgType == getButtons().get(i).getMsgType()) && (content == getButtons().get(i).getContent())) {//对比每个按键的buttonNo、msgtype和content  和detail中存储的是否一样
                            String name = new JSONObject(detailJsonAry.get(j).toString()).getString("name");
                            getButtons().get(i).setName(name);
                            if (getButtons().get(i) instanceof ButtonMoudleEight){
                                if (new JSONObject(detailJsonAry.get(j).toString()).has("sceneName")){
                                    String sceneName = new JSONObject(detailJsonAry.get(j).toString()).getString("sceneName");
                                    LogUtils.d("fgq", "存在设备8路的场景名称:" + sceneName);
                                    ((ButtonMoudleEight) getButtons().get(i)).setSceneName(sceneName);
                                }
                            }

                        }
                    }
                }
            }
            // Reached only if no JSONException occurs in the detail step, since that exception
            // jumps to the outer catch and skips the save.
            DataBaseUtil.saveBleDevice(this, false, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void sendInputType(int inputType, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas", "调光模块输入类型设置: " + inputType);
        // A single parameter entry: the input-type key with a one-byte value built from inputType.
        int keys[] = {KEY_SMART_PARAM_INPUT_TYPE};
        int lengths[] = {1};
        byte values[][] = new byte[1][1];
        byte[] inputTypes = ByteUtil.short8ToByte((short) inputType);
        values[0] = inputTypes;
        setAllSmartParam(keys, values, lengths, true, msgCallBack);
    }

    @Override
    public void dealSmartParam(byte[] value) {
        // Each entry is a key byte, a value whose length depends on the key, then 4 more bytes;
        // after one entry the array is cut by 1 + length + 4 bytes, so an input-type entry
        // consumes 6 bytes.
        byte key = 0x00;
        int length = 0;
        loop:
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = "+ByteUtil.byteToHexStringNoBlank(value));
            key = value[0];
            // A zero key ends parsing early.
            if (key == 0) {
                LogUtils.d("Jasparam", "解析结束");
                break loop;
            }
            length = 0;
            // Keys other than the input type get length 0, so only the key and the 4 bytes after
            // it are skipped.
            switch (key) {

                case KEY_SMART_PARAM_INPUT_TYPE:
                    inputType = value[1];
                    LogUtils.d("Jas", "调光模块输入类型 = " + inputType);
                    length = 1;
                    break;
            }
            // At most SUPPORT_SMART_PARAM_KEYS.length entries are read; the last one stops before
            // slicing, so it does not need the trailing 4 bytes.
            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {//解析够数了就break，值根据个数决定
                break loop;
            }
            // If fewer than 1 + length + 4 bytes remain, the array size is negative and this line
            // throws.
            byte[] body1 = new byte[value.length - 1 - length - 4];
            System.arraycopy(value, 1 + length + 4, body1, 0, value.length - 1 - length - 4);
            value = body1;
        }
    }

    @Override
    public void onStartingUpTimeAndPowerOnTime(int startingUpTime, int powerOnTime) {
        LogUtils.d("jas", "调光模块面板上电时长上报："+startingUpTime+"  开机时长上报："+powerOnTime);
        // Stores both values in inherited fields without conversion.
        this.startinguptime = startingUpTime;
        this.powerontime = powerOnTime;
    }

    @Override
    public int getErrorImage() {
        // Power error and driver fault share one fault image, codes 2..8 each have their own
        // image, and any other state returns -1.
        if (getState()==STATE_POWER_ERROR||getState()==STATE_DRIVER_FAULT){
            return R.drawable.decorative_fault;
        }else if (getState()==STATE_OVER_TEMPERATURE){
            return R.drawable.decorative_overtem;
        }else if (getState()==STATE_OVER_VOLTAGE_PROTECTION){
            return R.drawable.decorative_overvoltage_protection;
        }else if (getState()==STATE_OVER_VOLTAGE){
            return R.drawable.decorative_over_voltage;
        }else if (getState()==STATE_OVERLOAD){
            return R.drawable.decorative_overload;
        }else if (getState()==STATE_OVER_CURRENT){
            return R.drawable.decorative_overcurrent;
        }else if (getState()==STATE_UNDER_VOLTAGE_PROTECTION){
            return R.drawable.decorative_under_voltage_protection;
        }else if (getState()==STATE_UNDER_VOLTAGE){
            return R.drawable.decorative_under_voltage;
        }else{
            return -1;
        }
    }
}
