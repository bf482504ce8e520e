/*
 * Spot light type that adds a fade on/off switch and a fade time on top of Light. The constructor
 * puts keys 0x80 and 0x81 in front of the inherited supported smart-parameter keys. The two send
 * methods write those keys through setAllSmartParam. dealSmartParam reads them back into
 * fadeEnable and fadeChangeTime and passes every other non-zero key to dealAllLightParam.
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
 * 射灯
 */
public class LightBlePlatformSpotLight extends Light implements IMethod_Settings, IMethod_GradualChange {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.glamour_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.glamour_light);
    }

    @Override
    public int getImage(boolean isNavi) {
        // Navigation icons follow online state and brightness; every other caller gets the lit
        // icon.
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_blespot;
                else
                    return R.drawable.device_blespot_off;
            }else {
                return R.drawable.device_blespot_offline;
            }
        } else {
            return R.drawable.device_blespot;
        }

    }

    public LightBlePlatformSpotLight() {
        // Builds the key table as [0x80, 0x81, inherited keys...]; with three inherited keys the
        // array holds five entries, and dealSmartParam reads at most that many keys.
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
    public void sendGradualChangeEnable(boolean isenable, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas","开始渐变开关设定，使用智能设备参数接口: "+ isenable);
        int mCmd[] = new int[]{(byte) 0x80};
        int value[] = new int[]{isenable?1:0};
        int mLen[] = new int[]{0x01};
        byte[][] b = new byte[1][1];
        b[0] = ByteUtil.short8ToByte((short) value[0]);
        // Sends one key with a one-byte value, 1 for enabled and 0 for disabled, with the flag
        // argument fixed to true.
        setAllSmartParam(mCmd, b, mLen,true, msgCallBack);
    }

    @Override
    public void sendGradualChangeTime(int mTime, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas","开始渐变延时设定，使用智能设备参数接口: "+ mTime);
        int mCmd[] = new int[]{(byte) 0x81};
        int value[] = new int[]{mTime};
        int mLen[] = new int[]{0x02};
        byte[][] b = new byte[1][2];
        // The time is cast to short, so only its low 16 bits go out as the two-byte value under
        // key 0x81.
        b[0] = ByteUtil.shortToByte((short) value[0]);
        setAllSmartParam(mCmd, b, mLen,true, msgCallBack);
    }

    @Override
    public void dealSmartParam(byte[] body) {
        byte[] SmartLightSupportKeys = SUPPORT_SMART_PARAM_KEYS;

        for (int i = 0; i < SmartLightSupportKeys.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            if (body == null || body.length == 0) {
                return;
            }
            byte key = body[0];

            int keyLenth;

            switch (key) {
                case (byte) 0x81:
                    keyLenth = 2;
                    // Needs the key plus two value bytes; a shorter body ends parsing before
                    // fadeChangeTime is touched.
                    if (body.length < 1 + keyLenth) {
                        return;
                    }
                    fadeChangeTime = ByteUtil.byteToShortNew(body, 1, 2);
                    LogUtils.d("Jas", "fadeChangeTime = " + fadeChangeTime);

                    break;
                case (byte) 0x80:
                    if (body.length < 2) {
                        return;
                    }
                    // Only a value byte of exactly 1 enables fading; any other value disables it.
                    fadeEnable = body[1] == 1;
                    LogUtils.d("Jas", "fadeEnable = " + fadeEnable);
                    keyLenth = 1;
                    break;
                case 0:
                    LogUtils.d("Jasparam", "解析结束");
                    return;
                default:
                    keyLenth = dealAllLightParam(body);
                    break;
            }
            // Here four bytes are always skipped after each value, whatever the SKU or version; an
            // 8-byte body led by key 0x81 shrinks to 8-1-2-4 = 1 byte.
            int fadelenth = 4;
            if (i == SmartLightSupportKeys.length - 1) {
                return;
            }

            // drop the parsed key and its value
            int lengh = body.length - 1 - keyLenth - fadelenth;
            // A negative value length from dealAllLightParam, or too short a body, stops parsing
            // instead of copying.
            if (keyLenth < 0 || lengh < 0) {
                return;
            }
            byte[] temp = new byte[lengh];
            System.arraycopy(body, 1 + keyLenth + fadelenth, temp, 0, body.length - 1 - keyLenth - fadelenth);
            body = temp;
        }
    }
}
