/*
 * Models a lamp that puts three smart-parameter keys of its own ahead of the parent light's keys:
 * -128 for fade enable, -127 for fade change time and -126 for reset mode, as dealSmartParam
 * stores them. The two send methods write fade settings through setAllSmartParam. dealSmartParam
 * walks a reported body entry by entry, stores the values for its own keys and passes any other
 * key to dealAllLightParam. Sending and parsing both treat SKU 1283 below version 4250 differently
 * from every other device.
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

public class LightCommercialMin1 extends Light implements IMethod_Settings, IMethod_GradualChange {


    public LightCommercialMin1() {
        //将子和父支持的设备智能参数合并
        final List<Byte> temp = new ArrayList<>();
        temp.addAll(lightSupportSmartParamKeys);
        // The own keys fill slots 0 to 2 and the parent's keys follow in list order. With two
        // parent keys the array is [-128, -127, -126, p0, p1], and dealSmartParam uses its length
        // as the limit on entries.
        SUPPORT_SMART_PARAM_KEYS = new byte[temp.size() + 3];
        SUPPORT_SMART_PARAM_KEYS[0] = -128;
        SUPPORT_SMART_PARAM_KEYS[1] = -127;
        SUPPORT_SMART_PARAM_KEYS[2] = -126;
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 3; i++) {
            SUPPORT_SMART_PARAM_KEYS[i + 3] = temp.get(i);
        }
    }

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.lamp);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.lamp);
    }


    @Override
    public int getImage(boolean isControl) {
        // Offline takes precedence over brightness, and when isControl is false the on drawable is
        // returned whatever the state.
        if (isControl) {
            if (this.isOnline()) {
                if (bright > 0) {
                    return R.drawable.device_lamp;
                } else {
                    return R.drawable.device_lamp_off;
                }
            } else {
                return R.drawable.device_lamp_offline;
            }
        } else {
            return R.drawable.device_lamp;
        }
    }

    @Override
    public void sendGradualChangeEnable(boolean isOpen, IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始渐变开关设定，使用智能设备参数接口: " + isOpen);
        // The three arrays are parallel, with one entry per key; here a single key carries the
        // value 1 or 0 in the one byte that validLengthArray declares.
        final int[] typeArray = new int[]{-128};
        final int[] valueArray = new int[]{isOpen ? 1 : 0};
        final int[] validLengthArray = new int[]{1};
        // This is false only for SKU 1283 below version 4250; dealSmartParam applies the same test
        // when it skips trailing bytes.
        final boolean isUseNewProtocol = !(getProductSku() == 1283 && getVersion() < 4250);
        byte[][] allValueArray = new byte[1][1];
        allValueArray[0] = ByteUtil.short8ToByte((short) valueArray[0]);
        setAllSmartParam(typeArray, allValueArray, validLengthArray, isUseNewProtocol, callBack);
    }

    @Override
    public void sendGradualChangeTime(int time, IMsgCallBack callBack) {
        LogUtils.d("Jas", "开始渐变延时设定，使用智能设备参数接口: " + time);
        final int[] typeArray = new int[]{-127};
        final int[] valueArray = new int[]{time};
        final int[] validLengthArray = new int[]{2};
        final boolean isUseNewProtocol = !(getProductSku() == 1283 && getVersion() < 4250);
        byte[][] allValueArray = new byte[1][2];
        // The cast keeps only the low 16 bits, so a time of 40000 goes out as -25536 and anything
        // above 65535 loses its upper bits.
        allValueArray[0] = ByteUtil.shortToByte((short) valueArray[0]);
        setAllSmartParam(typeArray, allValueArray, validLengthArray, isUseNewProtocol, callBack);
    }

    /**
     * 处理智能参数
     */
    @Override
    public void dealSmartParam(byte[] body) {
        int key;
        int dataLen;
        int offset;
        // Each pass reads the key at body[0] and then cuts that entry from the front, so at most
        // SUPPORT_SMART_PARAM_KEYS.length entries are read.
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            key = body[0];
            dataLen = 0;
            if (key == 0) {
                LogUtils.d("Jasparam", "解析结束");
                break;
            }
            switch (key) {
                case -128:
                    dataLen = 1;
                    fadeEnable = body[1] == 1;
                    LogUtils.d("Jas", "fadeEnable = " + fadeEnable);
                    break;
                case -127:
                    dataLen = 2;
                    fadeChangeTime = ByteUtil.byteToShortNew(body, 1, 2);
                    LogUtils.d("Jas", "fadeChangeTime = " + fadeChangeTime);
                    break;
                case -126:
                    dataLen = 1;
                    resetMode = body[1];
                    LogUtils.d("Jas", "resetMode = " + resetMode);
                    break;
                default:
                    // dealAllLightParam must return the entry's value length, or the shift below
                    // will miss the next key.
                    dataLen = dealAllLightParam(body);
                    break;
            }
            //除旧版本固件外，每项参数后另有4字节需跳过
            offset = 0;
            boolean isSupportReGroup = !(getProductSku() == 1283 && getVersion() < 4250);
            if (isSupportReGroup) {
                offset = 4;
            }
            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                break;
            }
            // Example: with the 4-byte tail, a -127 entry cuts 1 + 2 + 4 = 7 bytes, so the next
            // key was at body[7]; for SKU 1283 below 4250 it cuts 3 bytes.
            byte[] bodyNew = new byte[body.length - 1 - dataLen - offset];
            System.arraycopy(body, 1 + dataLen + offset, bodyNew, 0, body.length - 1 - dataLen - offset);
            body = bodyNew;
        }
    }
}
