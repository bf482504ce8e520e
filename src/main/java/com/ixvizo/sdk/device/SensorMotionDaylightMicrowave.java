/*
 * Microwave motion sensor whose sensitivity and delay time are written and read as smart
 * parameters, not through the base packet request. Both setters and dealSmartParam branch on
 * firmware version. From 4250 up, writes set the head flag and replies are read with four skipped
 * bytes after each field; below 4250 neither applies. dealSeifBusiness adds sensitivity to what
 * the base class restores from detail JSON.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.lang.reflect.Array;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorMotionDaylightMicrowave extends SensorMotionDaylight {
    /**
     * Meant to be 1, 2 or 3 per the constants below. A signed byte from dealSmartParam, or any int
     * from JSON, is stored as it is.
     */
    protected int sensibility; //微波传感器灵敏度

    /**
     *sensibility
     1=低
     2=中
     3=高
     */
    public static final int SENSIBILITY_LOW = 1;
    public static final int SENSIBILITY_MIDDLE = 2;
    public static final int SENSIBILITY_HIGH = 3;

    protected static final byte KEY_SMART_PARAM_SENSIBILITY = 2; //微波传感器 灵敏度
    protected static final byte KEY_SMART_PARAM_DELAY_TIME = 3; //微波传感器 延时时间

    {
        setProductClass((short) 0x0300);
        setProductSku((short) 0x0302);

        // Two keys, so dealSmartParam reads two fields. This initializer runs after the base
        // constructor and replaces its class and SKU.
        SUPPORT_SMART_PARAM_KEYS = new byte[]{KEY_SMART_PARAM_DELAY_TIME, KEY_SMART_PARAM_SENSIBILITY};
    }

    public int getSensibility() {
        return sensibility;
    }

    public void setSensibility(int sensibility) {
        this.sensibility = sensibility;
    }
    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor_microwave);
    }
    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor_microwave);
    }
    @Override
    public int getImage(boolean isHaveIcon) {
        if (isHaveIcon) {
            return isOnline() ? R.drawable.device_microwave : R.drawable.device_microwave_off;
        }
        return R.drawable.device_microwave;

    }

    /**
     * 微波传感器灵敏度设定，使用智能设备参数接口
     *
     * @param sensibility 1=低，2=中，3=高
     */
    public void sendPirSensorSensibility(int sensibility, final IMsgCallBack callBack) {
        // One key with a one-byte value. The head flag is true only when getVersion() is 4250 or
        // higher, the same threshold at which dealSmartParam skips four bytes per field.
        LogUtils.d("Jas", "\u5f00\u59cb\u4f20\u611f\u5668\u7075\u654f\u5ea6\u8bbe\u5b9a\uff0c\u4f7f\u7528\u667a\u80fd\u8bbe\u5907\u53c2\u6570\u63a5\u53e3: " + sensibility);

        int[] smartParamKeys = new int[]{KEY_SMART_PARAM_SENSIBILITY};
        int[] smartParamValues = new int[]{sensibility};
        int[] smartParamLegthes = new int[]{1};
        byte values[][] = new byte[1][1];//表示为二维数组
        values[0] = ByteUtil.short8ToByte((short)smartParamValues[0]);
        boolean isNeedHead = false;
        if (getVersion() >= 4250) {
            isNeedHead = true;
        }
        setAllSmartParam(smartParamKeys, values, smartParamLegthes, isNeedHead, callBack);
    }

    /**
     * Replaces the base packet request with smart-parameter key 3 and a two-byte value; the area
     * number takes no part.
     */
    @Override
    public void sendPirSensorDelayTime(int mAreaNo, int mDelayTime, final IMsgCallBack callBack) {
        LogUtils.d("Jas", "\u5f00\u59cb\u4f20\u611f\u5668\u5ef6\u65f6\u8bbe\u5b9a\uff0c\u4f7f\u7528\u667a\u80fd\u8bbe\u5907\u53c2\u6570\u63a5\u53e3: " + mDelayTime);
        int[] smartParamKeys = new int[]{KEY_SMART_PARAM_DELAY_TIME};
        int[] smartParamValues = new int[]{mDelayTime};
        int[] smartParamLegthes = new int[]{2};
        byte values[][] = new byte[1][2];//表示为二维数组
        values[0] = ByteUtil.shortToByte((short)smartParamValues[0]);
        boolean isNeedHead = false;
        if (getVersion() >= 4250) {
            isNeedHead = true;
        }
        setAllSmartParam(smartParamKeys, values, smartParamLegthes, isNeedHead, callBack);

    }

    /**
     * Reads two fields, each a key byte, a value (one byte for sensitivity, two for delay) and,
     * from version 4250, four skipped bytes. Example below 4250: the body [03, d1, d2, 02, s] sets
     * delayTime from bytes 1-2, is trimmed by three bytes to [02, s], then sets sensibility from
     * s. From version 4250, seven bytes are trimmed after a delay field.
     */
    @Override
    public void dealSmartParam(byte[] body) {
        boolean isNeedHead = false;
        int headLength = 0;
        if (getVersion() >= 4250) {
            isNeedHead = true;
        }
        if (isNeedHead) {
            headLength = 4;
        } else {
            headLength = 0;
        }

        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));

            int size = 0;
            // An unmatched key keeps size at 0, so the trim removes only the key byte plus the
            // head bytes.
            switch (body[0]) {
                case KEY_SMART_PARAM_SENSIBILITY:
                    size = 1;
                    sensibility = body[1];
                    LogUtils.d("Jas", "sensibility = " + sensibility);
                    break;
                case KEY_SMART_PARAM_DELAY_TIME:
                    size = 2;
                    delayTime = ByteUtil.byteToShort(body, 1);
                    LogUtils.d("Jas", "delayTime = " + delayTime);
                    break;
            }

            //删除已经处理过的字段
            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                continue;
            }
            byte[] newBody = new byte[body.length - (1 + size) - headLength];
            System.arraycopy(body, 1 + size + headLength, newBody, 0, body.length - (1 + size) - headLength);
            body = newBody;
        }
    }


    /**
     * After base handling, sensibility is restored from detail JSON when present; a failed getInt
     * keeps the old value.
     */
    @Override
    public void dealSeifBusiness() {
        super.dealSeifBusiness();
        if (getDetailJson() != null) {
            JSONObject tempJson = JSONUtil.parse(getDetailJson());
            if (tempJson != null && tempJson.has("sensibility")) {
                try {
                    sensibility = tempJson.getInt("sensibility");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
