/*
 * Light type, extended by LightCTDownLight and LightCTPanelLight, that tracks colour temperature,
 * a state code and output power, and exposes fade settings. processNotify decodes these from fixed
 * offsets after the base class has run. isStateNormal and getErrorImage turn the state into a
 * fault icon. The send methods and dealSmartParam write and read keys 0x80 and 0x81, which the
 * constructor places in front of the inherited smart-parameter keys.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMethod_Settings;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 双色恒压盒
 */
public class LightCTControlBox extends Light implements Warm, IMethod_Settings, IMethod_GradualChange {

    /**
     * State codes seen in the notify state byte; isStateNormal treats 0xfb through 0xfe as
     * abnormal and 0xff as normal.
     */
    public static final int STATE_FAULT = 0xfe;//电源故障
    public static final int STATE_OPEN = 0xfd;//开路
    public static final int STATE_SHORT = 0xfc;//短路
    public static final int STATE_END_OF_LIFE = 0xfb;//电源寿终
    public static final int STATE_NONE = 0xff;//无监控

    /**
     * Byte offsets in a notify body; the power-state offset is the highest one read, so a body
     * needs at least ten bytes.
     */
    private static final int POS_NOTIFY_BRIGHT = 6;
    private static final int POS_NOTIFY_CCT = 7;
    private static final int POS_NOTIFY_POWER_STATE = 9;

    public LightCTControlBox() {
        // The key table becomes [0x80, 0x81, inherited keys...], and dealSmartParam reads at most
        // that many keys.
        List<Byte> keyslist = new ArrayList<>();
        keyslist.addAll(lightSupportSmartParamKeys);
        SUPPORT_SMART_PARAM_KEYS = new byte[keyslist.size() + 2];
        SUPPORT_SMART_PARAM_KEYS[0] = (byte) 0x80;
        SUPPORT_SMART_PARAM_KEYS[1] = (byte) 0x81;
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 2; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 2] = keyslist.get(i);
        }
    }

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.ct_box);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.ct_box);
    }

    @Override
    public int getImage(boolean isNavi) {
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_ct;
                else
                    return R.drawable.device_ct_off;
            }else {
                return R.drawable.device_ct_offline;
            }
        } else {
            return R.drawable.device_ct;
        }

    }

    @Override
    public int getErrorImage() {
        // Checks run in order: 0xfb gives relay_end_icon, 0xfe gives fault_icon, and any other
        // abnormal state such as 0xfc or 0xfd also gives fault_icon; normal states return -1.
        if (getState() == STATE_END_OF_LIFE) {
            return R.drawable.relay_end_icon;
        } else if (getState() == STATE_FAULT) {
            return R.drawable.fault_icon;
        } else if (!isStateNormal()) {
            return R.drawable.fault_icon;
        } else {
            return -1;
        }

    }

    @Override
    public void processNotify(byte[] body) {
        // Runs the base-class handling first, so the assignments below take precedence for the
        // fields they set.
        super.processNotify(body);
        if (body == null || body.length <= POS_NOTIFY_POWER_STATE) {
            return;
        }
        bright = ByteUtil.byteToShort(body[POS_NOTIFY_BRIGHT]);
        cct = ByteUtil.byteToShort(body, POS_NOTIFY_CCT);
        state = ByteUtil.byteToShort(body[POS_NOTIFY_POWER_STATE]);
        // Power comes from the same byte as state; masked to 0-255, any value but 0xff is divided
        // by ten, so 45 gives 4.5, while 0xff stores -1.
        short power = ByteUtil.byteToShort(body[POS_NOTIFY_POWER_STATE]);
        int powerValue = power & 0xff;
        if (powerValue >= 0x00 && powerValue != 0xff)
            instantaneousPower = (float) (power / 10.0);
        else
            instantaneousPower = -1f;

        LogUtils.d("Jas", "设备名称：" + getDeviceName() + "   mac:" + getMac() + "   bright:" + bright + "   cct:" + cct + "    state:" + state + "   瞬时功率：" + instantaneousPower);
    }

    @Override
    public void setNotifyInfo(BaseControlDevice mLight) {
        super.setNotifyInfo(mLight);
        // Copies only cct from another control box or one of its subclasses, after the base-class
        // handling.
        if (mLight instanceof LightCTControlBox) {
            LightCTControlBox device = (LightCTControlBox) mLight;
            cct = device.getCct();
        }
    }

    public boolean isStateNormal() {
        // Normal means 0 up to 0xfa, or 0xff; 0xfc (STATE_SHORT), for example, counts as abnormal.
        return (state >= 0 && state < STATE_END_OF_LIFE) || state == STATE_NONE;
    }

    @Override
    public void sendGradualChangeEnable(boolean isenable, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas", "开始渐变开关设定，使用智能设备参数接口: " + isenable);
        int mCmd[] = new int[]{(byte) 0x80};
        int value[] = new int[]{isenable ? 1 : 0};
        int mLen[] = new int[]{0x01};
        // The flag is false only for SKU 0x508 below version 0x109a; the value is one byte, 1 or
        // 0, under key 0x80.
        boolean flag = !(getProductSku() == 0x508 && getVersion() < 0x109a);
        byte[][] b = new byte[1][1];
        b[0] = ByteUtil.short8ToByte((short) value[0]);
        setAllSmartParam(mCmd, b, mLen, flag, msgCallBack);
    }

    @Override
    public void sendGradualChangeTime(int mTime, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas", "开始渐变延时设定，使用智能设备参数接口: " + mTime);
        int mCmd[] = new int[]{(byte) 0x81};
        int value[] = new int[]{mTime};
        int mLen[] = new int[]{0x02};
        boolean flag = !(getProductSku() == 0x508 && getVersion() < 0x109a);
        byte[][] b = new byte[1][2];
        b[0] = ByteUtil.shortToByte((short) value[0]);
        setAllSmartParam(mCmd, b, mLen, flag, msgCallBack);
    }

    @Override
    public void dealSmartParam(byte[] body) {

        byte[] SmartLightSupportKeys = SUPPORT_SMART_PARAM_KEYS;
        for (int i = 0; i < SmartLightSupportKeys.length; i++) {
            LogUtils.d("Jasparam", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            if (body == null || body.length == 0) {
                return;
            }
            byte key = body[0];

            LogUtils.d("Jasparam", "key:" + key);

            int keyLenth;

            switch (key) {
                case (byte) 0x80:
                    if (body.length < 2) {
                        return;
                    }
                    // fadeEnable is true only when the value byte is exactly 1.
                    fadeEnable = body[1] == 1;
                    LogUtils.d("Jasparam", "fadeEnable = " + fadeEnable);
                    keyLenth = 1;
                    break;
                case (byte) 0x81:
                    keyLenth = 2;
                    if (body.length < 1 + keyLenth) {
                        return;
                    }
                    // The fade time is read from the two bytes after the key once the body is
                    // known to hold at least three bytes.
                    fadeChangeTime = ByteUtil.byteToShortNew(body, 1, 2);
                    LogUtils.d("Jasparam", "fadeChangeTime = " + fadeChangeTime);
                    break;
                case 0:
                    LogUtils.d("Jasparam", "解析结束");
                    return;
                default:
                    keyLenth = dealAllLightParam(body);
            }
            // Four more bytes follow each value unless the device is SKU 0x508 below version
            // 0x109a; e.g. a 12-byte body led by 0x80 keeps 12-1-1-4 = 6 bytes, or 10 on that
            // matched device.
            boolean flag = !(getProductSku() == 0x508 && getVersion() < 0x109a);
            int fadelenth = 0;
            if (flag) {
                fadelenth = 4;
            }
            // The last allowed pass returns before trimming, so no more keys are read than the
            // table holds.
            if (i == SmartLightSupportKeys.length - 1) {
                return;
            }

            // drop the parsed key and its value
            int lengh = body.length - 1 - keyLenth - fadelenth;
            if (keyLenth < 0 || lengh < 0) {
                return;
            }
            byte[] temp = new byte[lengh];
            System.arraycopy(body, 1 + keyLenth + fadelenth, temp, 0, body.length - 1 - keyLenth - fadelenth);
            body = temp;
        }
    }
}
