/*
 * Base class for panel devices that keeps the panel's button list, battery level and key-value
 * parameter keys, and handles removal of the device. Incoming notify packets update the online
 * flag and a battery level clamped to 0..100, and setNotifyInfo copies that level from another
 * Panel. Buttons are split into command and scene buttons by their command flag, and each button's
 * group number is derived from the device MAC and key id. DELETE chains asynchronous steps: local
 * removal, area reload, device list reload, cleanup of automations tied to the button group
 * numbers, then a full data update before reporting to the caller.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.bleinterface.IHttpCallBack;
import com.ixvizo.sdk.bleinterface.IMethod_LE;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.db.DataBaseUtil;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.manger.BusinessManager;
import com.ixvizo.sdk.manger.DeviceManager;
import com.ixvizo.sdk.model.Button;
import com.ixvizo.sdk.model.DeviceIfttt;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 面板外围设备
 */
public  abstract class Panel extends BaseControlDevice implements IMethod_LE,NoControl {
    public static final short STATE_LOW_BATTERY = 0x30;//低电量
    /**
     * Byte index in a notify packet that carries the battery level read by processNotify.
     */
    private static final int POS_NOTIFY_POWER = 7;
    private List<Button> buttons;
    /**
     * Battery level; processNotify clamps it to 0..100, while setPower stores any value unchanged.
     */
    int power;
    public static final byte KEY_SMART_PARAM_INPUT_TYPE = 0x03;//键值对属性「输入类型」字段
   protected List<Byte> lightSupportSmartParamKeys;//该设备灯支持的属性的key数组

    public Panel() {
        buttons = new ArrayList<>();
        lightSupportSmartParamKeys = new ArrayList<>();
    }

    public List<Button> getButtons() {
        return buttons;
    }


    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }


   /**
    * Offset added to a button's physical position when subclasses build display names; 0 means
    * position 3 is shown as 3.
    */
   int numberDelta = 0;

    /**
     * keyId is narrowed to a byte, so only its low 8 bits reach genGrpNum; 257 and 1 give the same
     * group number for one MAC.
     */
    public long getButtonGpNo(String mac, int keyId) {
        return AreaManager.getInstance().genGrpNum(ByteUtil.macToByte(mac),(byte) keyId);
    }

    /**
     * Returns a new list on each call; together with getSceneButtons it splits getButtons() so
     * every button lands in exactly one of the two lists.
     */
    public List<Button> getCommandButtons() {
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < getButtons().size(); i++) {
            if (getButtons().get(i).isCommand()) {
                buttons.add(getButtons().get(i));
            }
        }
        return buttons;
    }

    public List<Button> getSceneButtons() {
        List<Button> buttons = new ArrayList<>();
        for (int i = 0; i < getButtons().size(); i++) {
            if (!getButtons().get(i).isCommand()) {
                buttons.add(getButtons().get(i));
            }
        }
        return buttons;
    }
    @Override
    public void DELETE(IMsgCallBack callBack, boolean deleteIfttt) {
        // Removal from the database and the manager happens before any callback, so a later
        // failure in the chain does not undo it.
        DataBaseUtil.deleteDevice(this);
        DeviceManager.getInstance().removeBleDevice(this);
        // Blocks the calling thread for 500 ms before the reload chain starts.
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Each step runs only after the previous one succeeds; a failure from the area or device
        // list reload is passed to callBack unchanged.
        AreaManager.getInstance().init(new IMsgCallBack() {
            @Override
            public void onSuccess(int code, String msg, List<?> datas) {
                DeviceManager.getInstance().initBleList(new IMsgCallBack() {
                    @Override
                    public void onSuccess(int code, String msg, List<?> datas) {
                        // For each stored automation, finds the first button with the same group
                        // number, deletes that automation and stops scanning buttons, so an entry
                        // is deleted at most once.
                        List<DeviceIfttt> deviceIftttList = DataBaseUtil.getBaseControlDeviceIftttList();
                        for (int i = 0; i < deviceIftttList.size(); i++) {
                            for (int j = 0; j < getButtons().size(); j++) {
                                LogUtils.d("Jas", "deviceIfttt的gpNo：" + deviceIftttList.get(i).getGpNo() + " 面板gpNo：" + getButtons().get(j).getGpNo());
                                if (deviceIftttList.get(i).getGpNo() == getButtons().get(j).getGpNo()) {//删除与面板按键组号相同的自动化
                                    DataBaseUtil.deleteBaseControlDeviceIfttt(deviceIftttList.get(i));
                                    // A rule instance id of 0 skips the second delete; only
                                    // nonzero ids also remove the linked rule by id.
                                    if (deviceIftttList.get(i).getRuleInstID() != 0) {
                                        DataBaseUtil.deleteIftttByRuleInstId(deviceIftttList.get(i).getRuleInstID());
                                    }
                                    break;
                                }
                            }
                        }
                        BusinessManager.getInstance().updateAllDatas(new IHttpCallBack() {
                            @Override
                            public void onSuccess(JSONObject data, String msg) {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                callBack.onSuccess(200, null, null);
                            }

                            @Override
                            public void onFail(int errorCode, String msg) {

                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Only error codes 104 and 131 reach the caller as a failure; any
                                // other update error still reports 200, since the local deletion
                                // is already done.
                                if (errorCode == 104||errorCode == 131){
                                    callBack.onFail(errorCode, null, null);
                                }else {
                                    callBack.onSuccess(200, null, null);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFail(int errorCode, String msg, List<?> datas) {
                        callBack.onFail(errorCode, msg, datas);
                    }
                });
            }

            @Override
            public void onFail(int errorCode, String msg, List<?> datas) {
                callBack.onFail(errorCode, msg, datas);
            }
        });
    }
    @Override
    public void processNotify(byte[] value) {
        super.processNotify(value);
        setOnline(true);
        //解析面板电量，限制在0~100
        power = ByteUtil.byteToInt(value[POS_NOTIFY_POWER]);
        LogUtils.d("jas", "面板电量解析："+power);
        if(power<0){
            power = 0;
        }
        power = power>100?100:power;
        LogUtils.d("jas", "面板电量："+power);
    }


    @Override
    public void setNotifyInfo(BaseControlDevice device) {
        super.setNotifyInfo(device);
        // Power is copied only from another Panel; other device types leave it unchanged.
        if (device instanceof Panel){
            power = ((Panel) device).getPower();
        }
    }
}
