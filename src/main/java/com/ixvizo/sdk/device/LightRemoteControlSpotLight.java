/*
 * Models a remote-controlled spotlight that can extend or retract, open or close, and be aimed by
 * a horizontal and a vertical angle. Notify packets go into processNotify, which unpacks a status
 * byte, the brightness and a packed angle word into the live fields. Smart-parameter replies go
 * into dealSmartParam, which walks the entries and fills the fade and start-up values. Commands go
 * out in two ways: smart-parameter writes through setAllSmartParam for the fade switch, fade time
 * and start-up record, and direct packets through FastPacketUtil.FastData for extend, angles,
 * steps and baseline. The fade senders and the parser both test product SKU 0x508 and firmware
 * version 0x109A.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 遥控射灯
 */
public class LightRemoteControlSpotLight extends Light implements IMethod_GradualChange, NoControl {

    /**
     * Key of the six-byte start-up record. The cast makes it the signed byte -19, so it matches
     * param[0] in the switch in dealSmartParam, and widened to int it is the key that sendStartUp
     * writes.
     */
    public static final byte KEY_SMART_PARAM_REMOTE_CONTROL_SPOT_LIGHT_START_UP_SETTING = (byte) 0xED; // 启动设置

    /**
     * Live values, overwritten by every processNotify and by setNotifyInfo. After a notify,
     * showstate and openstate each come from a single bit, so they hold only 0 or 1. The
     * horizontal angle spans 0 to 511 and the vertical angle spans 0 to 127.
     */
    private int showstate = 0;
    private int openstate = 0;
    private int angelhorizontal = 0;
    private int angelvertical = 0;
    /**
     * The nobody values are reached only through their getters and setters here. Neither notify
     * parsing nor setNotifyInfo touches them.
     */
    private int nobodyshowstate = 0;
    private int nobodyopenstate = 0;
    private int nobodyangelhorizontal = 0;
    private int nobodyangelvertical = 0;


    /**
     * 正常状态值
     */
    public static final int VALUE_STATE_NORMAL = 0;
    /**
     * 故障状态值
     */
    public static final int VALUE_STATE_FAULT = 1;

    /**
     * 伸出状态
     */
    public static final int VALUE_SHOWSTATE_OUTSIDE = 1;
    /**
     * 缩回状态
     */
    public static final int VALUE_SHOWSTATE_INSIDE = 0;
    /**
     * 打开状态
     */
    public static final int VALUE_OPENSTATE_OPEN = 1;
    /**
     * 关闭状态
     */
    public static final int VALUE_OPENSTATE_CLOSE = 0;

    /**
     * The horizontal field in the angle word has 9 bits and can carry up to 511, so the 360
     * maximum fits.
     */
    public static final int VALUE_ANGEL_HORIZONTAL_MAX = 360;
    /**
     * Marker values that sendStartUp writes in place of real settings when the start-up type is 0:
     * 0xFF for the one-byte fields and 0xFFFF for the two-byte horizontal angle.
     */
    public static final int VALUE_OPENSTATE_NO_VALUE = 255;
    public static final int VALUE_ANGELHORIZONTAL_NO_VALUE = 65535;
    public static final int VALUE_ANGELVERTICAL_NO_VALUE = 255;
    public static final int VALUE_ANGELVERTICAL_OUT_MAX = 90;
    public static final int VALUE_ANGELVERTICAL_IN_MAX = 35;

    /**
     * These are compared against the whole high nibble of the device state by isStuck and
     * isSensorFault.
     */
    public static final int STATE_STUCK = 0x50;
    public static final int STATE_SENSOR_FAULT = 0x80;

    /**
     * Start-up targets. dealSmartParam fills them only when the start-up record has type 1;
     * otherwise they keep their previous values.
     */
    protected int startUpShowstate = 0;
    protected int startUpAngelhorizontal = 0;
    protected int startUpAngelvertical = 0;

    public static final int VALUE_CALIBRATION_NO_VALUE = 255;

    // 步进值
    private transient int stepValue = 5;

    public LightRemoteControlSpotLight()
    {
        // Lists the three keys this light accepts: -128 for the fade switch, -127 for the fade
        // time, and the start-up record. The length of this array also caps how many entries
        // dealSmartParam parses.
        SUPPORT_SMART_PARAM_KEYS = new byte[]{
                -128,
                -127,
                KEY_SMART_PARAM_REMOTE_CONTROL_SPOT_LIGHT_START_UP_SETTING
        };
    }

    /**
     * Step size held only on the object. The field is transient, so Java serialization skips it.
     */
    public int getStepValue()
    {
        return stepValue;
    }

    public void setStepValue(int stepValue)
    {
        this.stepValue = stepValue;
    }

    public int getStartUpShowstate() {
        return startUpShowstate;
    }

    public void setStartUpShowstate(int startUpShowstate) {
        this.startUpShowstate = startUpShowstate;
    }

    public int getStartUpAngelhorizontal() {
        return startUpAngelhorizontal;
    }

    public void setStartUpAngelhorizontal(int startUpAngelhorizontal) {
        this.startUpAngelhorizontal = startUpAngelhorizontal;
    }

    public int getStartUpAngelvertical() {
        return startUpAngelvertical;
    }

    public void setStartUpAngelvertical(int startUpAngelvertical) {
        this.startUpAngelvertical = startUpAngelvertical;
    }

    public int getShowstate() {
        return showstate;
    }

    public void setShowstate(int showstate) {
        this.showstate = showstate;
    }

    public int getOpenstate() {
        return openstate;
    }

    public void setOpenstate(int openstate) {
        this.openstate = openstate;
    }

    public int getAngelhorizontal() {
        return angelhorizontal;
    }

    public void setAngelhorizontal(int angelhorizontal) {
        this.angelhorizontal = angelhorizontal;
    }

    public int getAngelvertical() {
        return angelvertical;
    }

    public void setAngelvertical(int angelvertical) {
        this.angelvertical = angelvertical;
    }

    public int getNobodyshowstate() {
        return nobodyshowstate;
    }

    public void setNobodyshowstate(int nobodyshowstate) {
        this.nobodyshowstate = nobodyshowstate;
    }

    public int getNobodyopenstate() {
        return nobodyopenstate;
    }

    public void setNobodyopenstate(int nobodyopenstate) {
        this.nobodyopenstate = nobodyopenstate;
    }

    public int getNobodyangelhorizontal() {
        return nobodyangelhorizontal;
    }

    public void setNobodyangelhorizontal(int nobodyangelhorizontal) {
        this.nobodyangelhorizontal = nobodyangelhorizontal;
    }

    public int getNobodyangelvertical() {
        return nobodyangelvertical;
    }

    public void setNobodyangelvertical(int nobodyangelvertical) {
        this.nobodyangelvertical = nobodyangelvertical;
    }

    /**
     * Both naming methods read the same string resource through the application context.
     */
    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.remote_control_spot_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.remote_control_spot_light);
    }

    /**
     * Picks the icon in this order. A request that is not real-time always gets the lit icon.
     * Otherwise an offline device gets the offline icon, and an online device gets the lit icon
     * only when bright is above 0.
     */
    @Override
    public int getImage(boolean realTime) {
        if (realTime)
        {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.icon_remotecontrollight_on;
                else
                    return R.drawable.icon_remotecontrollight_off;
            }
            else
                return R.drawable.icon_remotecontrollight_offline;
        }
        else
            return R.drawable.icon_remotecontrollight_on;
    }

    @Override
    public void processNotify(byte[] byteData) {
        // The base class parses its part of the packet first. After that, byteData must reach at
        // least index 7, and the angle word is read from index 8 on.
        super.processNotify(byteData);
        int stateAndopenstateAndshowstate = ByteUtil.byteToShort(byteData[6]);//状态合成
        bright = ByteUtil.byteToShort(byteData[7]);//亮度
        // Read as one word starting at index 8 and split into the two angles below.
        int valuehorizontalAndvertical = ByteUtil.byteToShortNew(byteData, 8, 2);//水平角度与垂直角度合成
        LogUtils.d("jas", "stateAndopenstateAndshowstate:" + stateAndopenstateAndshowstate +" valuehorizontalAndvertical:"+valuehorizontalAndvertical);
        // 状态合成数据：高4位为错误状态，bit1 为伸出状态，bit0 为打开状态
        int stateValue = stateAndopenstateAndshowstate & 0xF0;
        // Only the high nibble is kept as device state. For example, status byte 0x53 gives state
        // 0x50 (stuck), showstate 1 and openstate 1.
        setState((short) stateValue);//错误状态
        showstate = ((stateAndopenstateAndshowstate & 0x02) >> 1);//伸出状态
        openstate = (stateAndopenstateAndshowstate & 0x01);//打开状态

        // 角度值合成数据：高9位为水平角度，低7位为垂直角度
        angelhorizontal = ((valuehorizontalAndvertical & 0xFF80) >> 7) & 0x01FF;//水平角度
        // Together with the line above: the word 0x5A2D gives a horizontal angle of 0x5A00 >> 7 =
        // 180 and a vertical angle of 0x2D = 45.
        angelvertical = (valuehorizontalAndvertical & 0x007F);//垂直角度
        LogUtils.d("jas", "遥控射灯参数"+"state:"+stateValue+" showstate："+showstate+" openstate："+openstate+" bright："+bright+" angelhorizontal："+angelhorizontal+" angelvertical："+angelvertical);


    }

    @Override
    public void setNotifyInfo(BaseControlDevice device) {
        super.setNotifyInfo(device);
        // Copies only the five live values from another spotlight. The nobody and start-up values
        // are not copied here, and any other device type leaves these fields as they were.
        if (device instanceof LightRemoteControlSpotLight)
        {
            LightRemoteControlSpotLight lightRcsl = (LightRemoteControlSpotLight) device;
            showstate = lightRcsl.getShowstate();
            openstate = lightRcsl.getOpenstate();
            bright = lightRcsl.getBright();
            angelhorizontal = lightRcsl.getAngelhorizontal();
            angelvertical = lightRcsl.getAngelvertical();
        }
    }

    /**
     * 设置渐变开关
     *
     * @param enable 0 关闭; 1 开启\n
     */
    @Override
    public void sendGradualChangeEnable(boolean enable, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始渐变开关设定，使用智能设备参数接口: "+enable);
        int[] keys = {-128};
        int values[] = {enable ? 0x01 : 0x00};
        int keyLengths[] = {1};
        // True for every product except SKU 0x508 below firmware 0x109A. dealSmartParam uses the
        // same test to decide whether four extra bytes follow each entry.
        boolean isSupport = getProductSku() != 0x508 || getVersion() >= 0x109A;
        byte valueBytes[][] = new byte[values.length][];
        valueBytes[0] = new byte[1];
        valueBytes[0] = ByteUtil.short8ToByte((short) values[0]);
        // Sends key -128 with one value byte: 1 to enable, 0 to disable.
        setAllSmartParam(keys, valueBytes, keyLengths, isSupport, imsgCallBack);
    }

    /**
     * 设置渐变延时
     *
     * @param time 延时时间
     */
    @Override
    public void sendGradualChangeTime(int time, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始渐变延时设定，使用智能设备参数接口: "+time);
        int[] keys = {-127};
        int values[] = {time};
        int keyLengths[] = {2};

        boolean isSupport = getProductSku() != 0x508 || getVersion() >= 0x109A;
        byte valueBytes[][] = new byte[values.length][];
        valueBytes[0] = new byte[2];
        // The time is sent as a two-byte value, so it is cast to short first. A time above 32767
        // wraps to a negative short before encoding.
        valueBytes[0] = ByteUtil.shortToByte((short) values[0]);
        setAllSmartParam(keys, valueBytes, keyLengths, isSupport, imsgCallBack);
    }

    @Override
    public void dealSmartParam(byte[] body) {
        byte[] param = body;
        // keyIndex 为已解析的键值对个数，当前要解析的键始终位于 param 的首字节
        for (int keyIndex = 0; keyIndex < SUPPORT_SMART_PARAM_KEYS.length; keyIndex++) {
            byte key;
            // deltaIndex counts the bytes this entry takes, starting at 1 for the key byte itself.
            int deltaIndex = 1;
            LogUtils.d("Jasparam", "body = "+ ByteUtil.byteToHexStringNoBlank(param));
            key = param[0];
            LogUtils.d("Jasparam", "key:"+key);
            switch (key) {
                case -128:
                    // One value byte follows the key, and only the value 1 turns fading on.
                    fadeEnable = param[1] == 1;
                    deltaIndex += 1;
                    LogUtils.d("Jasparam", "fadeEnable = "+fadeEnable);
                    break;
                case -127:
                    // Two value bytes follow the key, starting at index 1.
                    fadeChangeTime = ByteUtil.byteToShortNew(param, 1, 2);
                    deltaIndex += 2;
                    LogUtils.d("Jasparam", "fadeChangeTime = "+fadeChangeTime);
                    break;
                case KEY_SMART_PARAM_REMOTE_CONTROL_SPOT_LIGHT_START_UP_SETTING:
                    // The record is a type byte plus five more value bytes and is always skipped
                    // as six bytes. Only type 1 updates the start-up fields.
                    startUpType = ByteUtil.byteToInt(param[1]);
                    deltaIndex += 6;
                    if (startUpType == 1) {
                        startUpBright = ByteUtil.byteToShortNew(param, 2, 1);
                        // These locals shadow the fields of the same names, so the live openstate
                        // and angle fields stay untouched. The byte at index 3 is stored as the
                        // start-up showstate, which is where sendStartUp places showstate.
                        int openstate = ByteUtil.byteToShortNew(param, 3, 1);
                        int angelhorizontal = ByteUtil.byteToShortNew(param, 4, 2);
                        int angelvertical = ByteUtil.byteToShortNew(param, 6, 1);
                        setStartUpShowstate(openstate);
                        setStartUpAngelhorizontal(angelhorizontal);
                        setStartUpAngelvertical(angelvertical);

                        LogUtils.d("jas", "(遥控射灯)智能参数启动亮度解析" + "startUpType：" + startUpType + "    startUpBright：" + startUpBright+" openstate:"+openstate+" angelhorizontal:"+angelhorizontal+" angelvertical:"+angelvertical);
                    }
                    break;
                // A zero key ends parsing at once, and no trailing bytes are consumed.
                case 0x00:
                    LogUtils.d("Jasparam", "解析结束");
                    return;
                default:
                    // Any other key goes to dealAllLightParam, and its return value is added as
                    // the value length of that entry.
                    deltaIndex += dealAllLightParam(param);
                    break;
            }
            // 每个键值对后另有4个字节，SKU 0x508 且版本低于 0x109A 的设备没有
            if(getProductSku() != 0x508 || getVersion() >= 0x109A)
                deltaIndex += 4;
            // 解析到最后一位就返回
            if (keyIndex == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                // The last allowed entry returns before slicing, so any entries beyond the key
                // count are ignored.
                return;
            }
            // Example on a device that passes the check: a body starting -128, 1, then four
            // trailing bytes, takes 1 + 1 + 4 = 6 bytes, so the next pass sees the byte at
            // original index 6 as its key. If deltaIndex exceeds param.length, the array size is
            // negative and NegativeArraySizeException is thrown.
            byte[] newParam = new byte[param.length - deltaIndex];
            System.arraycopy(param, deltaIndex, newParam, 0, param.length - deltaIndex);
            param = newParam;
        }
    }

    /**
     * @param value  0表示缩回 1表示伸出
     */
    public void SEND_SHOWSTATE(int value, IMsgCallBack imsgCallBack) {
        // Sends one byte, 0 or 1, as message 1075, with the same 3000 argument that every sender
        // here passes.
        LogUtils.d("Jas", "开始设置射灯伸缩位置" + value);
        byte[] dataB = new byte[1];
        byte[] sypsb = ByteUtil.short8ToByte((short) value);
        System.arraycopy(sypsb, 0, dataB, 0, 1);
        FastPacketUtil.FastData(this,(short) 1075,dataB,3000,imsgCallBack);
    }

    /**
     * 设置水平角度
     *
     * @param value 水平角度
     */
    public void SEND_ANGEL_HORIZONTAL(int value, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始设置水平角度"+value);
        byte[] dataB = new byte[2];
        // The horizontal angle takes two bytes because it can exceed 255 (up to 360), unlike the
        // one-byte vertical angle.
        byte[] sypsb = ByteUtil.shortToByte((short) value);
        System.arraycopy(sypsb, 0, dataB, 0, 2);
        FastPacketUtil.FastData(this, (short) 1077, dataB, 3000, imsgCallBack);
    }

    /**
     * 设置垂直角度
     *
     * @param value 垂直角度
     */
    public void SEND_ANGEL_VERTICAL(int value, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始设置垂直角度"+value);
        byte[] dataB = new byte[1];
        byte[] sypsb = ByteUtil.short8ToByte((short) value);
        System.arraycopy(sypsb, 0, dataB, 0, 1);
        // The vertical angle fits in one byte; its maximum constants are 90 and 35.
        FastPacketUtil.FastData(this, (short) 1079, dataB, 3000, imsgCallBack);
    }

    /**
     * 设置基准线
     */
    public void sendSetBaseLine(IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始设置基准线 ");
        // The baseline requests carry no payload; only the message type differs between setting
        // the baseline and returning to it.
        FastPacketUtil.FastData(this, MsgType.SET_REMOTE_SPOT_BASELINE_REQ, null, 3000, imsgCallBack);
    }

    /**
     * 恢复基准线
     */
    public void sendReturnBaseLine(IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始恢复基准线 ");
        FastPacketUtil.FastData(this, MsgType.RETURN_REMOTE_SPOT_BASELINE_REQ, null, 3000, imsgCallBack);
    }

    /**
     * 设置水平步进
     * @param direction 步进方式
     * @param step 步进步长
     */
    public void sendHorizontalStep(int direction,int step, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始设置水平步进 "+"方向："+direction+" 步长："+step);
        // The payload is two bytes: direction at index 0 and step at index 1. The vertical variant
        // builds the same layout under a different message type.
        byte[] dataB = new byte[2];
        byte[] dayDatab = ByteUtil.short8ToByte((short) direction);
        System.arraycopy(dayDatab, 0, dataB, 0, 1);
        byte[] nusetimeSong = ByteUtil.short8ToByte((short) step);
        System.arraycopy(nusetimeSong, 0, dataB, 1, 1);
        FastPacketUtil.FastData(this, MsgType.MOTOR_HORIZONTAL_SET_REQ, dataB, 3000, imsgCallBack);
    }

    /**
     * 设置垂直步进
     * @param direction 步进方式
     * @param step 步进步长
     */
    public void sendVerticalStep(int direction,int step, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始设置垂直步进 "+"方向："+direction+" 步长："+step);
        byte[] dataB = new byte[2];
        byte[] dayDatab = ByteUtil.short8ToByte((short) direction);
        System.arraycopy(dayDatab, 0, dataB, 0, 1);
        byte[] nusetimeSong = ByteUtil.short8ToByte((short) step);
        System.arraycopy(nusetimeSong, 0, dataB, 1, 1);
        FastPacketUtil.FastData(this, MsgType.MOTOR_VIRTICAL_SET_REQ, dataB, 3000, imsgCallBack);
    }

    /**
     * 设置启动亮度\n
     * @param type 0：断电记忆 1：指定启动亮度 持久设置\n
     * @param bright 启动亮度\n
     * @param cct 色温（未发送）\n
     * @param showstate 伸出:1 缩回:0\n
     * @param angelhorizontal 水平角度\n
     * @param angelvertical 垂直角度\n
     * 断电记忆时亮度、伸缩状态和角度均以无值发送\n
     */

    @Override
    public void sendStartUp(int type, int bright, int cct,int showstate,int angelhorizontal,int angelvertical, IMsgCallBack iMsgCallback) {
        LogUtils.d("Jas", "开始启动亮度设定，使用智能设备参数接口 type:"+type+" bright:"+bright+" cct:"+cct+" showstate:"+showstate+" angelhorizontal:"+angelhorizontal+" angelvertical:"+angelvertical);
        int[] keys = {KEY_SMART_PARAM_REMOTE_CONTROL_SPOT_LIGHT_START_UP_SETTING};
        if (type == 0)
        {
            bright = 0xFF;
            angelhorizontal = 0xFFFF;
            showstate = 0xFF;
            angelvertical = 0xFF;
        }
        int[] keyLengths = {6};
        byte valueBytes[][] = new byte[1][];
        valueBytes[0] = new byte[6];

        // Record layout: type at 0, bright at 1, showstate at 2, horizontal angle at 3 and 4,
        // vertical angle at 5. dealSmartParam reads the same order one byte later, because the key
        // comes first.
        System.arraycopy(ByteUtil.short8ToByte((short) type), 0, valueBytes[0], 0, 1);
        System.arraycopy(ByteUtil.short8ToByte((short) bright), 0, valueBytes[0], 1, 1);
        System.arraycopy(ByteUtil.short8ToByte((short) showstate), 0, valueBytes[0], 2, 1);
        System.arraycopy(ByteUtil.shortToByte((short) angelhorizontal), 0, valueBytes[0], 3, 2);
        System.arraycopy(ByteUtil.short8ToByte((short) angelvertical), 0, valueBytes[0], 5, 1);

        // Unlike the fade senders, this always passes true instead of the SKU and version test.
        setAllSmartParam(keys, valueBytes, keyLengths, true, iMsgCallback);
    }

    @Override
    public int getErrorImage() {
        // Each test compares the whole high nibble, so at most one matches. Any other state,
        // including 0, returns -1 for no error image.
        if (isStuck()) {
            return R.drawable.motor_block;
        }

        if (isSensorFault()) {
            return R.drawable.ic_remote_light_sensor_fault;
        }
        return -1;
    }

    public boolean isStuck() {
        return (getState() & 0xF0) == STATE_STUCK;
    }

    public boolean isSensorFault() {
        return (getState() & 0xF0) == STATE_SENSOR_FAULT;
    }
}
