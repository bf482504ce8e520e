/*
 * Models a colour-temperature Bluetooth downlight with fade on/off and fade time settings.
 * processNotify reads brightness, CCT and status from offsets one byte later than the dimming
 * module's, and setNotifyInfo copies CCT from another instance of this class. A firmware test is
 * computed in both send methods and in dealSmartParam. It is true unless the product SKU is 0x508
 * with a version below 4250. It is passed to setAllSmartParam and decides whether four extra bytes
 * follow each entry of a reply. The fade time here is two bytes rather than four.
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

/**
 * 铂钻蓝牙筒灯
 */

public class LightBleDownLightPlatinumdrill extends Light implements Warm, IMethod_GradualChange {

    public LightBleDownLightPlatinumdrill() {
        super();
        List<Byte> splist = new ArrayList<>();
        splist.addAll(lightSupportSmartParamKeys);
        // Only the two fade keys precede the generic light keys, so the parser accepts two entries
        // more than the generic list.
        SUPPORT_SMART_PARAM_KEYS = new byte[2 + splist.size()];
        SUPPORT_SMART_PARAM_KEYS[0] = -128; // 渐变开关
        SUPPORT_SMART_PARAM_KEYS[1] = -127; // 渐变时间
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 2; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 2] = splist.get(i);
        }
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.ct_down_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.ct_down_light);
    }

    /**
     * Brightness at 7, CCT read by ByteUtil.byteToShort starting at 8, status at 10.
     */
    private static final int POS_NOTIFY_BRIGHT = 7;
    private static final int POS_NOTIFY_CCT = POS_NOTIFY_BRIGHT + 1;
    private static final int POS_NOTIFY_POWER_STATE = POS_NOTIFY_BRIGHT + 3;

    @Override
    public void processNotify(byte[] notify) {
        super.processNotify(notify);
        bright = ByteUtil.byteToShort(notify[POS_NOTIFY_BRIGHT]);
        cct = ByteUtil.byteToShort(notify, POS_NOTIFY_CCT);
        state = ByteUtil.byteToShort(notify[POS_NOTIFY_POWER_STATE]);
        LogUtils.d("Jas", "1铂钻蓝牙筒灯===：" + bright + "   色温：" + cct);
    }

    @Override
    public void setNotifyInfo(BaseControlDevice fatherInfo) {
        super.setNotifyInfo(fatherInfo);
        // The cast is only reached for the same class; for any other device type only the parent's
        // copy runs.
        if (fatherInfo instanceof LightBleDownLightPlatinumdrill) {
            cct = ((LightBleDownLightPlatinumdrill) fatherInfo).getCct();
            LogUtils.d("Jas", "2铂钻蓝牙筒灯===：" + bright + "   色温：" + cct);
        }
    }

    @Override
    public int getImage(boolean isOnLine) {
        int image;
        if (isOnLine) {
            if (isOnline()) {
                if (bright > 0) {
                    image = R.drawable.device_ctdown;
                } else {
                    image = R.drawable.device_ctdown_off;
                }
            } else {
                image = R.drawable.device_ctdown_offline;
            }
        } else {
            image = R.drawable.device_ctdown;
        }
        return image;
    }

    @Override
    public void sendGradualChangeEnable(boolean enable, IMsgCallBack back) {
        LogUtils.d("Jas", "开始渐变开关设定，使用智能设备参数接口: " + enable);
        int[] key = new int[]{-128};
        int[] value = new int[]{enable ? 1 : 0};
        int[] valuelen = new int[]{1};
        // Example: SKU 0x508 at version 4200 gives false and at 4250 gives true; any other SKU
        // gives true whatever the version.
        boolean isNewFirmware = getProductSku() != 0x508 || (getVersion() >= 4250);// 1288 需固件版本不低于4250
        byte[][] b_value = new byte[1][];
        b_value[0] = ByteUtil.short8ToByte((short) value[0]);
        setAllSmartParam(key, b_value, valuelen, isNewFirmware, back);
    }

    @Override
    public void sendGradualChangeTime(int time, IMsgCallBack back) {
        LogUtils.d("Jas", "开始渐变延时设定，使用智能设备参数接口: " + time);
        int[] key = new int[]{-127};
        int[] value = new int[]{time};
        // Two-byte value; the cast to short keeps only the low 16 bits of time.
        int[] valueLength = new int[]{2};
        boolean isNewFirmware = getProductSku() != 0x508 || (getVersion() >= 4250);// 1288 需固件版本不低于4250
        byte[][] b_value = new byte[1][];
        b_value[0] = ByteUtil.shortToByte((short) value[0]);
        setAllSmartParam(key, b_value, valueLength, isNewFirmware, back);
    }

    @Override
    public void dealSmartParam(byte[] body) {
        for (int p = 0; p < SUPPORT_SMART_PARAM_KEYS.length; p++) {
            LogUtils.d("Jas", "param body = " + ByteUtil.byteToHexStringNoBlank(body));
            if (body.length == 0) {
                return;
            }
            // 当前参数值的长度（不含key）
            int pos = 0;
            byte key = body[0];
            LogUtils.d("Jas", "param key:" + key);
            switch (key) {
                case -128: // 渐变开关
                    if (body.length < pos + 2) {
                        return;
                    }
                    fadeEnable = (body[pos + 1] == 1);
                    LogUtils.d("Jas", "param fadeEnable = " + fadeEnable);
                    pos = pos + 1;
                    break;
                case -127: // 渐变时间
                    // The key plus two value bytes must be present.
                    if (body.length < pos + 3) {
                        return;
                    }
                    fadeChangeTime = ByteUtil.byteToShortNew(body, pos + 1, 2);
                    LogUtils.d("Jas", "param fadeChangeTime = " + fadeChangeTime);
                    pos = pos + 2;
                    break;
                case 0: // 参数结束
                    LogUtils.d("Jas", "param 解析结束");
                    return;
                default:
                    //其他通用灯具参数
                    pos = pos + dealAllLightParam(body);
                    break;
            }
            // After the last allowed entry, parsing stops even if bytes remain.
            if (p == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                return;
            }
            //跳过key、参数值及其后的附加字节，取得剩余数据
            int useRangeLen;
            // The same test is passed to setAllSmartParam in the send methods above. New firmware
            // skips four bytes after each value and old firmware skips none.
            boolean isNewFirmware = getProductSku() != 0x508 || (getVersion() >= 4250);// 1288 需固件版本不低于4250
            if (isNewFirmware) {
                useRangeLen = 4;
            } else {
                useRangeLen = 0;
            }
            // Example for old firmware: [-128, 1, -127, 0, 5] leaves 5 - 1 - 1 - 0 = 3 bytes, so
            // the next pass sees [-127, 0, 5] and reads the time from its last two bytes.
            int remaining = body.length - 1 - pos - useRangeLen;
            if (remaining < 0) {
                return;
            }
            byte[] dst = new byte[remaining];
            System.arraycopy(body, pos + 1 + useRangeLen, dst, 0, remaining);
            body = dst;
        }
    }
}
