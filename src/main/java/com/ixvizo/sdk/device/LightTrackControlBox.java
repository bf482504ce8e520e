/*
 * Track light control box that lists the fade keys ahead of the generic light keys, sends the fade
 * switch and fade time as smart parameters, and parses smart-parameter replies entry by entry.
 * Notify handling defers to the parent and then reads brightness again from byte 7. Each entry in
 * a reply is always followed by four extra bytes, and parsing stops after as many entries as there
 * are keys.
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
 * 轨道
 */
public class LightTrackControlBox extends Light implements IMethod_Settings, IMethod_GradualChange {
    /**亮度的字节位置 */
    private final static int POS_NOTIFY_BRIGHT = 7;
    /**色温的起始字节位置 */
    private final static int POS_NOTIFY_CCT = 8;

    public LightTrackControlBox()
    {
        // Builds the key list with -128 and -127 first, then every key from
        // lightSupportSmartParamKeys in its own order. The total length limits how many entries
        // dealSmartParam parses.
        List<Byte> keysCollection = new ArrayList<>();
        keysCollection.addAll(lightSupportSmartParamKeys);
        SUPPORT_SMART_PARAM_KEYS = new byte[keysCollection.size() + 2];
        SUPPORT_SMART_PARAM_KEYS[0] = -128;
        SUPPORT_SMART_PARAM_KEYS[1] = -127;
        for(int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length - 2; i++)
        {
            SUPPORT_SMART_PARAM_KEYS[i + 2] = keysCollection.get(i);
        }
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.track_light_control_box);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.track_light_control_box);
    }

    @Override
    public int getImage(boolean realTime) {
        if(realTime ){
            if(isOnline()){
                if(bright > 0){
                    return R.drawable.device_track;
                }else{
                    return R.drawable.device_track_off;
                }
            }else{
                return R.drawable.device_track_offline;
            }
        }else{
            return R.drawable.device_track;
        }
    }

    @Override
    public void processNotify(byte[] byteData) {
        super.processNotify(byteData);
        // Runs after the parent, so this byte-7 brightness is the value that remains.
        bright = ByteUtil.byteToShort(byteData[POS_NOTIFY_BRIGHT]);
    }


    /**
     * 设置渐变开关
     * @param enable 0 关闭; 1 开启\n
     */
    @Override
    public void sendGradualChangeEnable(boolean enable, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始渐变开关设定，使用智能设备参数接口: "+enable);
        int[] keys ={-128};
        int values[] = {enable ? 0x01 : 0x00};
        int keyLengths[] = {1};
        byte valueBytes[][] = new byte[values.length][];
        valueBytes[0] = new byte[1];
        valueBytes[0] = ByteUtil.short8ToByte((short) values[0]);
        // Always passes true here; no SKU or version test is applied.
        setAllSmartParam(keys, valueBytes, keyLengths, true, imsgCallBack);
    }

    /**
     * 设置渐变延时
     * @param time      延时时间
     */
    @Override
    public void sendGradualChangeTime(int time, IMsgCallBack imsgCallBack) {
        LogUtils.d("Jas", "开始渐变延时设定，使用智能设备参数接口: "+time);
        int[] keys ={-127};
        int values[] = {time};
        int keyLengths[] = {2};
        byte valueBytes[][] = new byte[values.length][];
        valueBytes[0] = new byte[2];
        // The value is cast to short for the two-byte field, so a time over 32767 wraps before
        // encoding.
        valueBytes[0] = ByteUtil.shortToByte((short) values[0]);
        setAllSmartParam(keys, valueBytes, keyLengths, true, imsgCallBack);
    }


    @Override
    public void dealSmartParam(byte[] body) {
        byte[] param = body;
        // keyIndex 为已解析的键值对个数，当前要解析的键始终位于 param 的首字节
        for (int keyIndex = 0; keyIndex < SUPPORT_SMART_PARAM_KEYS.length; keyIndex++) {
            byte key;
            // deltaIndex starts at 1 for the key byte and grows by the length of the value.
            int deltaIndex = 1;
            LogUtils.d("Jas", "body = "+ ByteUtil.byteToHexStringNoBlank(param));
            key = param[0];
            switch (key) {
                case -128:
                    fadeEnable = param[1] == 1;
                    deltaIndex += 1;
                    LogUtils.d("Jas", "fadeEnable = "+fadeEnable);
                    break;
                case -127:
                    fadeChangeTime = ByteUtil.byteToShortNew(param, 1, 2);
                    deltaIndex += 2;
                    LogUtils.d("Jas", "fadeChangeTime = "+fadeChangeTime);
                    break;
                case 0x00:
                    LogUtils.d("Jasparam", "解析结束");
                    return;
                default:
                    // Other keys go to dealAllLightParam, whose return value is the value length
                    // to skip.
                    deltaIndex += dealAllLightParam(param);
                    break;
            }
            // 每个键值对后另有4个字节
            deltaIndex += 4;
            // 解析到最后一位就返回
            if (keyIndex == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                // Stops after as many entries as there are supported keys; any later bytes are
                // ignored.
                return;
            }
            // Example: key -127, two value bytes, then four trailing bytes give deltaIndex 1 + 2 +
            // 4 = 7, so the next key is at index 7 of the current slice.
            byte[] newParam = new byte[param.length - deltaIndex];
            System.arraycopy(param, deltaIndex, newParam, 0, param.length - deltaIndex);
            param = newParam;
        }
    }
}
