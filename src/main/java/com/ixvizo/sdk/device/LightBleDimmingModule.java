/*
 * Models a Bluetooth dimming module as a Light that also handles fade on/off, fade time, minimum
 * brightness and start-up and power-on durations. The constructor builds the smart-parameter key
 * list from three module keys followed by the generic light keys. The length of that list caps how
 * many entries dealSmartParam will parse from one reply. processNotify lets the parent handle a
 * status notification first and then reads brightness, status and instantaneous power from fixed
 * offsets. Each send method wraps one key and its encoded value for setAllSmartParam, while
 * getImage and getErrorImage turn the stored brightness and status into drawable ids.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMethod_StartUpSettings;
import com.ixvizo.sdk.bleinterface.IMethod_StartingUpTimeAndPowerOnTime;
import com.ixvizo.sdk.bleinterface.IMethod_minTemp;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LightBleDimmingModule extends Light implements IMethod_GradualChange, IMethod_StartUpSettings, IMethod_StartingUpTimeAndPowerOnTime, IMethod_minTemp {

    @Override
    public void setDeviceDefaultName() {
        deviceName = getDimmingDefaultName();
    }

    @Override
    public String getDefaultName() {
        return getDimmingDefaultName();
    }

    @Override
    public int getImage(boolean isOnLine) {
        int image;
        if (isOnLine) {
            if (isOnline()) {
                if (bright > 0) {
                    image = R.drawable.icon_dingmoudle;
                } else {
                    image = R.drawable.icon_dingmoudle_off;
                }
            } else {
                image = R.drawable.icon_dingmoudle_offline;
            }
        } else {
            image = R.drawable.icon_dingmoudle;
        }
        return image;
    }

    /**
     * Private, so it is not overridden: the DALI and SCR subclasses declare their own private
     * copy, which their own name methods call.
     */
    private String getDimmingDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.light_dimmingmoudle);
    }

    /**
     * Notification byte offsets counted from the brightness byte at 6: status and CCT both at 7,
     * power read as two bytes starting at 8, power state at 9.
     */
    protected static final int POS_NOTIFY_BRIGHT = 6;
    private static final int POS_NOTIFY_CCT = POS_NOTIFY_BRIGHT + 1;
    private static final int POS_NOTIFY_POWER_STATE = POS_NOTIFY_BRIGHT + 3;
    private static final int POS_NOTIFY_POWER = POS_NOTIFY_BRIGHT + 2;
    private static final int POS_NOTIFY_ALARM = POS_NOTIFY_BRIGHT + 1;
    private static final int POS_NOTIFY_CCT_POWER_ALARM = POS_NOTIFY_CCT;

    /**
     * Codes stored in state run from 1 to 9 (fault 1, over-temperature 2, up to power error 9);
     * getErrorImage compares state against the same numbers as literals, so a change here must be
     * matched there.
     */
    public static final int STATE_DRIVER_FAULT = 1; // 故障
    public static final int STATE_OVER_TEMPERATURE = STATE_DRIVER_FAULT + 1; //过温状态
    public static final int STATE_OVER_VOLTAGE_PROTECTION = STATE_OVER_TEMPERATURE + 1; //过压保护状态
    public static final int STATE_OVER_VOLTAGE = STATE_OVER_TEMPERATURE + 2; //过电压状态
    public static final int STATE_OVERLOAD = STATE_OVER_TEMPERATURE + 3; //过负荷状态
    public static final int STATE_OVER_CURRENT = STATE_OVER_TEMPERATURE + 4; //过电状态
    /**
     * 欠电压保护状态
     */
    public static final int STATE_UNDER_VOLTAGE_PROTECTION = STATE_OVER_TEMPERATURE + 5; //欠电压保护状态
    /**
     * 欠电状态
     */
    public static final int STATE_UNDER_VOLTAGE = STATE_OVER_TEMPERATURE + 6; //欠电状态
    /**
     * 功率错误
     */
    public static final int STATE_POWER_ERROR = STATE_OVER_TEMPERATURE + 7; //功率错误

    public LightBleDimmingModule() {
        super();
        // Module keys take slots 0 to 2 and the generic light keys follow in their existing order,
        // so with five generic keys the array holds eight entries.
        List<Byte> splist = new ArrayList<>();
        splist.addAll(lightSupportSmartParamKeys);
        SUPPORT_SMART_PARAM_KEYS = new byte[3 + splist.size()];
        SUPPORT_SMART_PARAM_KEYS[0] = -128; // 渐变开关
        SUPPORT_SMART_PARAM_KEYS[1] = -127; // 渐变时间
        SUPPORT_SMART_PARAM_KEYS[2] = 6; // 最低亮度
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 3; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 3] = splist.get(i);
        }
    }

    @Override
    public void processNotify(byte[] notify) {
        // The parent runs first; bright, state and instantaneousPower are assigned after it, so
        // the values read here take precedence over any it set.
        super.processNotify(notify);
        bright = ByteUtil.byteToShort(notify[POS_NOTIFY_BRIGHT]);
        state = ByteUtil.byteToShort(notify[POS_NOTIFY_ALARM]);

        // Two bytes from offset 8; a negative result or 0xffff is stored as -1 instead of as a
        // power reading.
        int instantaneousPower = ByteUtil.byte2ToInt(notify, POS_NOTIFY_POWER);
        if (instantaneousPower < 0 || instantaneousPower == 0xffff) {
            this.instantaneousPower = -1;
        } else {
            this.instantaneousPower = instantaneousPower;
        }
        LogUtils.d("Jas", "蜂联设备上报数据name：" + getDeviceName() + "   mac:" + getMac() + "   bright:" + bright + "   cct:" + cct + "    state:" + state + "   瞬时功率：" + this.instantaneousPower);
    }

    @Override
    public void sendGradualChangeEnable(boolean enable, IMsgCallBack back) {
        LogUtils.d("Jas", "调光模块开始渐变开关设定，使用智能设备参数接口: " + enable);
        int[] key = new int[]{-128};
        int[] value = new int[]{enable ? 1 : 0};
        int[] valuelen = new int[]{1};
        byte[][] b_value = new byte[1][];
        b_value[0] = ByteUtil.short8ToByte((short) value[0]);
        setAllSmartParam(key, b_value, valuelen, true, back);
    }

    @Override
    public void sendGradualChangeTime(int time, IMsgCallBack back) {
        LogUtils.d("Jas", "调光模块开始渐变延时设定，使用智能设备参数接口: " + time);
        int[] key = new int[]{-127};
        int[] value = new int[]{time};
        int[] valueLength = new int[]{4};
        byte[][] b_value = new byte[1][];
        b_value[0] = ByteUtil.intToByte(value[0]);
        setAllSmartParam(key, b_value, valueLength, true, back);
    }

    @Override
    public void sendMinTemp(int minTemp, IMsgCallBack back) {
        LogUtils.d("Jas", "调光模块最低亮度，使用智能设备参数接口: " + minTemp);
        int[] key = new int[]{6};
        int[] value = new int[]{minTemp};
        int[] valuelen = new int[]{1};
        byte[][] b_value = new byte[1][];
        b_value[0] = ByteUtil.short8ToByte((short) value[0]);
        setAllSmartParam(key, b_value, valuelen, true, back);
    }

    @Override
    public void dealSmartParam(byte[] body) {
        for (int p = 0; p < SUPPORT_SMART_PARAM_KEYS.length; p++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            if (body.length == 0) {
                return;
            }
            // 当前参数值的长度（不含key）
            int pos = 0;
            byte key = body[0];
            switch (key) {
                case -128: // 渐变开关
                    // The key and one value byte must both be present; a shorter body ends parsing
                    // rather than reading past the end.
                    if (body.length < pos + 2) {
                        return;
                    }
                    fadeEnable = (body[pos + 1] == 1);
                    LogUtils.d("Jas", "fadeEnable = " + fadeEnable);
                    pos = pos + 1;
                    break;
                case -127: // 渐变时间
                    // The value is four bytes after the key, so at least five bytes must remain.
                    if (body.length < pos + 5) {
                        return;
                    }
                    fadeChangeTime = ByteUtil.byteToShortNew(body, pos + 1, 4);
                    LogUtils.d("Jas", "fadeChangeTime = " + fadeChangeTime);
                    pos = pos + 4;
                    break;
                case 6: // 最低亮度
                    if (body.length < pos + 2) {
                        return;
                    }
                    minTemp = ByteUtil.byteToInt(body[pos + 1]);
                    LogUtils.d("Jas", "调光模块最低亮度 = " + minTemp);
                    pos = pos + 1;
                    break;
                case 0: // 参数结束
                    LogUtils.d("Jasparam", "解析结束");
                    return;
                default:
                    //其他通用灯具参数
                    pos = pos + dealAllLightParam(body);
                    break;
            }
            // After the last allowed entry there is nothing further to slice, so parsing stops
            // even if bytes remain.
            if (p == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                return;
            }
            //跳过key、参数值及其后4个字节，取得剩余数据
            int remaining = body.length - 1 - pos - 4;
            if (remaining < 0) {
                return;
            }
            byte[] dst = new byte[remaining];
            System.arraycopy(body, pos + 1 + 4, dst, 0, remaining);
            body = dst;
        }
    }

    @Override
    public int getErrorImage() {
        // States 1 and 9 (fault, power error) and 0x10 give the fault image, and 2 through 8 each
        // have their own image. Anything else, including 0, returns -1.
        if (getState() == 0x09 || getState() == 0x01) {
            return R.drawable.decorative_fault;
        } else if (getState() == 0x10) {
            return R.drawable.decorative_fault;
        } else if (getState() == 0x02) {
            return R.drawable.decorative_overtem;
        } else if (getState() == 0x03) {
            return R.drawable.decorative_overvoltage_protection;
        } else if (getState() == 0x04) {
            return R.drawable.decorative_over_voltage;
        } else if (getState() == 0x05) {
            return R.drawable.decorative_overload;
        } else if (getState() == 0x06) {
            return R.drawable.decorative_overcurrent;
        } else if (getState() == 0x07) {
            return R.drawable.decorative_under_voltage_protection;
        } else if (getState() == 0x08) {
            return R.drawable.decorative_under_voltage;
        } else {
            return -1;
        }
    }

    @Override
    public void onStartingUpTimeAndPowerOnTime(int startinguptime, int powerontime) {
        LogUtils.d("jas", "调光模块上电时长上报：" + startinguptime + "  开机时长上报：" + powerontime);
        this.startinguptime = startinguptime;
        this.powerontime = powerontime;
    }
}
