/*
 * Down light type built on Light: it takes its default name from the app's string resources and
 * picks a list icon from online state and brightness. It maps the high nibble of the state to a
 * fault icon. It walks a smart-parameter reply key by key, handing each non-zero key to the
 * inherited dealAllLightParam and trimming the consumed bytes itself.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 筒灯
 */
public class LightBleDownTown extends Light {

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.down_light);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.down_light);
    }

    @Override
    public int getImage(boolean isNavi) {
        // Only navigation mode reflects state: offline, off when bright is 0, or lit; other
        // callers always get the lit icon.
        if (isNavi) {
            if (isOnline()) {
                if (bright > 0)
                    return R.drawable.device_td;
                else
                    return R.drawable.device_td_off;
            }else {
                return R.drawable.device_td_offline;
            }
        } else {
            return R.drawable.device_td;
        }

    }

    @Override
    public int getErrorImage() {
        // Only the high nibble counts, so a state of 0x23 masks to 0x20 and gives relay_end_icon;
        // a high nibble other than 0x10 to 0x40 returns -1, meaning no error image.
        if ((getState() & 0xf0) == 0x10) {
            return R.drawable.fault_icon;
        } else if ((getState() & 0xf0) == 0x20) {
            return R.drawable.relay_end_icon;
        } else if ((getState() & 0xf0) == 0x30) {
            return R.drawable.light_close;
        } else if ((getState() & 0xf0) == 0x40) {
            return R.drawable.fault_em;
        } else {
            return -1;
        }

    }

    @Override
    public void dealSmartParam(byte[] body) {

        byte[] SmartLightSupportKeys = SUPPORT_SMART_PARAM_KEYS;

        LogUtils.d("Jasparam", "keys = " + ByteUtil.byteToHexStringNoBlank(SmartLightSupportKeys));

        // The loop allows one pass per supported key, and the last pass returns before any
        // trimming, so the key table's length caps how many keys are read.
        for (int i = 0; i < SmartLightSupportKeys.length; i++) {
            LogUtils.d("Jasparam", "body = " + ByteUtil.byteToHexStringNoBlank(body));
            if (body == null || body.length == 0) {
                return;
            }
            byte key = body[0];

            LogUtils.d("Jasparam", "key:" + key);

            int keyLenth;

            switch (key) {
                case 0:
                    LogUtils.d("Jasparam", "解析结束");
                    return;
                default:
                    keyLenth = dealAllLightParam(body);

                    // Four more bytes follow each value except on SKU 0x508 with a version below
                    // 0x109a; e.g. a 10-byte body with a 2-byte value keeps 10-1-2-4 = 3 bytes,
                    // copied from index 7.
                    boolean flag = !(getProductSku() == 0x508 && getVersion() < 0x109a);
                    int fadelenth = 0;
                    if (flag) {
                        fadelenth = 4;
                    }

                    if (i == SmartLightSupportKeys.length - 1) {
                        return;
                    }

                    // drop the parsed key and its value
                    int lengh = body.length - 1 - keyLenth - fadelenth;
                    // A negative length from dealAllLightParam, or a body too short for the skip,
                    // stops parsing instead of allocating a negative-sized array.
                    if (keyLenth < 0 || lengh < 0) {
                        return;
                    }
                    byte[] temp = new byte[lengh];
                    System.arraycopy(body, 1 + keyLenth + fadelenth, temp, 0, body.length - 1 - keyLenth - fadelenth);
                    body = temp;
                    break;
            }

        }
    }
}
