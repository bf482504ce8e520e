/*
 * Variant of the dimming module for DALI drivers, which also reports colour temperature. It reuses
 * the parent's notification parsing and then reads bytes 7 to 9 again. A 16-bit value at 7 carries
 * the CCT in its upper 13 bits. The low 11 bits of the value at 8 carry either instantaneous power
 * or one of this class's status codes. Its key list drops the minimum-brightness key, and
 * getErrorImage matches codes 2039 to 2047 instead of the parent's 1 to 9.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LightBleDimmingModuleDALI extends LightBleDimmingModule implements Warm {

    /**
     * The two fields overlap: the CCT value spans bytes 7 and 8, and the power/alarm value spans
     * bytes 8 and 9.
     */
    private static final int POS_NOTIFY_CCT_POWER_ALARM = 7;
    private static final int POS_NOTIFY_POWER_ALARM = POS_NOTIFY_CCT_POWER_ALARM + 1;

    /**
     * These hide the parent's constants of the same names. Codes run from 2039 (fault) to 2047
     * (power error), just above the largest power value 2038, so one 11-bit field can hold either.
     */
    public static final int STATE_DRIVER_FAULT = 2038 + 1; // 故障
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
                    image = R.drawable.icon_dingmoudle_ct;
                } else {
                    image = R.drawable.icon_dingmoudle_ct_off;
                }
            } else {
                image = R.drawable.icon_dingmoudle_ct_offline;
            }
        } else {
            image = R.drawable.icon_dingmoudle_ct;
        }
        return image;
    }

    /**
     * Private, so it does not override the parent's method; this class's name methods above call
     * this copy.
     */
    private String getDimmingDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.light_dimmingmoudledali);
    }

    public LightBleDimmingModuleDALI() {
        super();
        // Only the fade keys -128 and -127 precede the generic keys, so the inherited
        // dealSmartParam reads at most one entry fewer than it does for the parent.
        List<Byte> splist = new ArrayList<>(lightSupportSmartParamKeys);
        SUPPORT_SMART_PARAM_KEYS = new byte[2 + splist.size()];
        SUPPORT_SMART_PARAM_KEYS[0] = -128; // 渐变开关
        SUPPORT_SMART_PARAM_KEYS[1] = -127; // 渐变时间
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 2; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 2] = splist.get(i);
        }
    }

    @Override
    public void processNotify(byte[] notify) {
        super.processNotify(notify);

        //色温
        cct = ByteUtil.byte2ToInt(notify, POS_NOTIFY_CCT_POWER_ALARM) >> 3;
        setCct(cct);

        //瞬时功率以及状态
        int instantaneousPower = ByteUtil.byte2ToInt(notify, POS_NOTIFY_POWER_ALARM) & 0x7FF;
        if (instantaneousPower <= 2038) {
            this.instantaneousPower = instantaneousPower;
        } else {
            state = (short) instantaneousPower;  // 大于2038时为状态码
        }
        LogUtils.d("Jas", "Dali 上报:" + getDeviceName() + " mac:" + getMac() + " bright:" + bright + " cct:" + cct + " state:" + state + " insPower:" + this.instantaneousPower);
    }

    @Override
    public int getErrorImage() {
        if (getState() == STATE_POWER_ERROR || getState() == STATE_DRIVER_FAULT) {
            return R.drawable.decorative_fault;
        } else if (getState() == 0x10) {
            return R.drawable.decorative_fault;
        } else if (getState() == STATE_OVER_TEMPERATURE) {
            return R.drawable.decorative_overtem;
        } else if (getState() == STATE_OVER_VOLTAGE_PROTECTION) {
            return R.drawable.decorative_overvoltage_protection;
        } else if (getState() == STATE_OVER_VOLTAGE) {
            return R.drawable.decorative_over_voltage;
        } else if (getState() == STATE_OVERLOAD) {
            return R.drawable.decorative_overload;
        } else if (getState() == STATE_OVER_CURRENT) {
            return R.drawable.decorative_overcurrent;
        } else if (getState() == STATE_UNDER_VOLTAGE_PROTECTION) {
            return R.drawable.decorative_under_voltage_protection;
        } else if (getState() == STATE_UNDER_VOLTAGE) {
            return R.drawable.decorative_under_voltage;
        } else {
            return -1;
        }
    }
}
