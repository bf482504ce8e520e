/*
 * Dimming module variant that adds a cut-position setting under key 7, with 0 for front and 1 for
 * back, alongside the parent's fade and minimum-brightness keys. The constructor lists the four
 * module keys before the generic light keys. dealSmartParam repeats the parent's entry-by-entry
 * parsing with an extra case for key 7, so any change to the entry layout has to be made in both.
 * sendCutPosition writes through the same setAllSmartParam path as the inherited send methods.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_CutPosition;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LightBleDimmingModuleSCR extends LightBleDimmingModule implements IMethod_CutPosition {

    /**
     * 前切后切位置
     */
    public static final int CUTPOSITION_Front = 0;
    /**
     * Values defined for key 7; dealSmartParam stores the received byte as it is in cutPosition.
     */
    public static final int CUTPOSITION_BACK = 1;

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
     * Private, so it does not override the parent's method; the name methods above call this copy
     * for the SCR string.
     */
    private String getDimmingDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.light_dimmingmoudlescr);
    }

    public LightBleDimmingModuleSCR() {
        super();
        List<Byte> splist = new ArrayList<>();
        splist.addAll(lightSupportSmartParamKeys);
        // With four module keys and five generic keys, the parser accepts up to nine entries.
        SUPPORT_SMART_PARAM_KEYS = new byte[4 + splist.size()];
        SUPPORT_SMART_PARAM_KEYS[0] = -128; // 渐变开关
        SUPPORT_SMART_PARAM_KEYS[1] = -127; // 渐变时间
        SUPPORT_SMART_PARAM_KEYS[2] = 6; // 最低亮度
        SUPPORT_SMART_PARAM_KEYS[3] = 7; // 前切后切位置
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 4; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 4] = splist.get(i);
        }
    }


    @Override
    public void sendCutPosition(int cut, IMsgCallBack back) {
        LogUtils.d("Jas", "调光模块最低亮度，使用智能设备参数接口: " + cut);
        int[] key = new int[]{7};
        int[] value = new int[]{cut};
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
            // 当前参数值占用的长度（不含key）
            int pos = 0;
            byte key = body[0];
            switch (key) {
                case -128: // 渐变开关
                    if (body.length < pos + 2) {
                        return;
                    }
                    fadeEnable = (body[pos + 1] == 1);
                    LogUtils.d("Jas", "fadeEnable = " + fadeEnable);
                    pos = pos + 1;
                    break;
                case -127: // 渐变时间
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
                    // Unlike the parent, which uses byteToInt, this reads the single value byte
                    // with byteToShortNew over a length of 1.
                    minTemp = ByteUtil.byteToShortNew(body, pos + 1, 1);
                    LogUtils.d("Jas", "调光模块最低亮度 = " + minTemp);
                    pos = pos + 1;
                    break;
                case 7: // 前切后切位置
                    // The key and one value byte must be present before cutPosition is read.
                    if (body.length < pos + 2) {
                        return;
                    }
                    // Stored as a signed byte; values 0 and 1 are the same either way.
                    cutPosition = body[pos + 1];
                    LogUtils.d("Jas", "调光模块前切后切位置 = " + cutPosition);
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
}
