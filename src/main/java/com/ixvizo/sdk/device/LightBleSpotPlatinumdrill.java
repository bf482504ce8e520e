/*
 * Spot light type with fade control that uses the light_spot name and the device_blespot icons.
 * The constructor puts fade keys 0x80 and 0x81 ahead of the inherited smart-parameter keys so
 * replies carrying them are accepted. The two send methods write those keys through
 * setAllSmartParam.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_GradualChange;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LightBleSpotPlatinumdrill extends Light implements IMethod_GradualChange {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.light_spot);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.light_spot);
    }

    @Override
    public int getImage(boolean isNavi) {
        if (isNavi) {
            // In navigation mode the icon reflects offline, off (bright 0) or lit; elsewhere the
            // lit icon is used.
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

    public LightBleSpotPlatinumdrill() {
        // The resulting key table is [0x80, 0x81, inherited keys...], two entries longer than the
        // inherited list.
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
        // The flag handed to setAllSmartParam is false only for SKU 0x508 with a version below
        // 0x109a, and true for every other device.
        boolean flag = !(getProductSku() == 0x508 && getVersion() < 0x109a);
        byte[][] b = new byte[1][1];
        // Sends 1 or 0 as a single byte under key 0x80.
        b[0] = ByteUtil.short8ToByte((short) value[0]);
        setAllSmartParam(mCmd, b, mLen,flag, msgCallBack);
    }

    @Override
    public void sendGradualChangeTime(int mTime, IMsgCallBack msgCallBack) {
        LogUtils.d("Jas","开始渐变延时设定，使用智能设备参数接口: "+ mTime);
        int mCmd[] = new int[]{(byte) 0x81};
        int value[] = new int[]{mTime};
        int mLen[] = new int[]{0x02};
        boolean flag = !(getProductSku() == 0x508 && getVersion() < 0x109a);
        byte[][] b = new byte[1][2];
        // Casting to short keeps only the low 16 bits of the time, which are sent as two bytes
        // under key 0x81.
        b[0] = ByteUtil.shortToByte((short) value[0]);
        setAllSmartParam(mCmd, b, mLen,flag, msgCallBack);
    }
}
