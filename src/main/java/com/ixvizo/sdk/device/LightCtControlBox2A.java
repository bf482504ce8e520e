/*
 * Models a second-generation colour-temperature control box as a Light. Incoming notify packets
 * are decoded into brightness, colour temperature, a power state and an instantaneous power
 * figure. Fade settings travel through the inherited smart-parameter interface. The constructor
 * fixes the key list as 0x80 (fade enable) and 0x81 (fade time), followed by the inherited light
 * keys, and dealSmartParam walks a reply record by record, at most once per entry in that list.
 * State codes 250 to 254 select a warning image.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMethod_StartingUpTimeAndPowerOnTime;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 2代CT设备
 */
public class LightCtControlBox2A extends Light implements IMethod_GradualChange,IMethod_StartingUpTimeAndPowerOnTime {


    private static final int POS_NOTIFY_BRIGHT = 6;
    private static final int POS_NOTIFY_CCT = 7;
    private static final int POS_NOTIFY_POWER_STATE = 9;

    public LightCtControlBox2A() {
        List<Byte> allParamlist = new ArrayList<>();
        //延时时长,渐变开关
        allParamlist.addAll(lightSupportSmartParamKeys);
        // Two slots are reserved at the front for the fade keys, so three inherited keys k0, k1,
        // k2 give the array 0x80, 0x81, k0, k1, k2.
        SUPPORT_SMART_PARAM_KEYS = new byte[allParamlist.size() + 2];
        SUPPORT_SMART_PARAM_KEYS[0] = (byte) 0x80;
        SUPPORT_SMART_PARAM_KEYS[1] = (byte) 0x81;
        int size = SUPPORT_SMART_PARAM_KEYS.length - 2;
        for (int i = 0; i < size; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 2] = allParamlist.get(i);
        }
    }
    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        bright = ByteUtil.byteToShort(data[POS_NOTIFY_BRIGHT]);
        cct = ByteUtil.byteToShort(data, POS_NOTIFY_CCT);
        state = ByteUtil.byteToShort(data[POS_NOTIFY_POWER_STATE]);
        // The power-state byte doubles as the power reading: any value except 0xFF is copied into
        // instantaneousPower, so 120 gives 120.0, while 0xFF (STATE_NONE) yields -1.
        int stateValue = ByteUtil.byteToShort(data[POS_NOTIFY_POWER_STATE]);
        if ((stateValue & 0xFF) >= 0 && (stateValue & 0xFF) != 0xFF) {
            instantaneousPower = (float) (stateValue / 1.0);
        } else {
            //非设备状态值给负值
            instantaneousPower = -1;
        }
        LogUtils.d("Jas", "12A设备上报数据name：" + getDeviceName() +"   mac:"+getMac()
                + "   bright:" + bright + "   cct:" + cct + "    state:" + state + "   瞬时功率："+instantaneousPower);
    }

    /**
     * Codes the device reports in the power-state byte instead of a power value; getErrorImage
     * maps 250 to 254 to images, and 255 marks no state.
     */
    public static final int STATE_FAULT = 254;//故障
    public static final int STATE_OPEN = 253;//开路
    public static final int STATE_SHORT = 252;//短路
    public static final int STATE_EMERGENCY = 251;//紧急模式
    public static final int STATE_OVERTEMPERATURE = 250;//过温保护
    public static final int STATE_NONE = 255;

    @Override
    public void sendGradualChangeEnable(boolean state, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始渐变开关设定，使用智能设备参数接口: " + state);
        // Fade enable is sent as key 0x80 with a one-byte value, 1 for on and 0 for off.
        int[] smartKey = new int[]{(byte) 0x80};
        int[] value = new int[]{state ? 1 : 0};
        int[] size = {1};
        byte[][] smartValue = new byte[1][1];
        smartValue[0] = ByteUtil.short8ToByte((short) value[0]);
        setAllSmartParam(smartKey, smartValue, size, true, callBack);
    }

    @Override
    public void sendGradualChangeTime(int time, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始渐变延时设定，使用智能设备参数接口: " + time);
        int[] smartKey = new int[]{(byte) 0x81};
        int[] value = new int[]{time};
        // Fade time goes out as key 0x81 with a two-byte value; the int is cast to short first, so
        // values above 32767 wrap.
        int[] size = {2};
        byte[][] smartValue = new byte[1][2];
        smartValue[0] = ByteUtil.shortToByte((short) value[0]);
        setAllSmartParam(smartKey, smartValue, size, true, callBack);
    }
    //设备参数逻辑
    @Override
    public void dealSmartParam(byte[] body) {
        // Each record is a key byte, then a value of key-dependent length, then four further
        // bytes, so the next record starts at 5 + length; key 0x00 ends parsing early, and
        // dealAllLightParam measures keys this class does not handle.
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            byte key = body[0];
            LogUtils.d("Jas", "智能参数key：" + key);
            int length = 0;
            switch (key) {
               case (byte)0x00:
                    LogUtils.d("Jas", "param 解析结束");
                    return;
                case (byte)0x80:
                    fadeEnable = body[1]==1;
                    length = 1;
                    LogUtils.d("Jas", "fadeEnable = " + fadeEnable);
                    break;
                case (byte)0x81:
                    // Reads the two value bytes that follow the key, starting at offset 1.
                    fadeChangeTime = ByteUtil.byteToShortNew(body, 1,2);
                    length = 2;
                    LogUtils.d("Jas", "fadeChangeTime = " + fadeChangeTime);
                    break;
                default:
                    length = dealAllLightParam(body);
                    break;
            }
            // On the last pass the body is not sliced, since no further record is read.
            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                return;
            }
            // Example: a 0x80 record has length 1, so the next key sits at offset 6 and the new
            // body is six bytes shorter.
            byte[] newBody = new byte[body.length - 1 - length - 4];
            System.arraycopy(body, 5 + length, newBody, 0, body.length - 1 - length - 4);
            body = newBody;
        }
    }

    @Override
    public int getErrorImage() {
        if (getState() == STATE_FAULT) {
            return R.drawable.decorative_fault;
        } else if (getState() == STATE_OPEN) {
            return R.drawable.decorative_open;
        }else if (getState() == STATE_SHORT) {
            return R.drawable.decorative_close;
        }else if (getState() == STATE_EMERGENCY) {
            return R.drawable.decorative_em;
        }else if (getState() == STATE_OVERTEMPERATURE) {
            return R.drawable.decorative_overtem;
        }
        // Any other state, including STATE_NONE, returns -1 to mean no error image.
        return -1;

    }
    @Override
    public void onStartingUpTimeAndPowerOnTime(int startinguptime, int powerontime) {
        LogUtils.d("Jas", "2A设备上电时长上报："+startinguptime +"  开机时长上报："+powerontime);
        // Both durations are stored as reported, without conversion.
        this.startinguptime = startinguptime;
        this.powerontime = powerontime;
    }
}
