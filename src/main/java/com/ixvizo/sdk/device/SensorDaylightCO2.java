/*
 * Models a CO2 and VOC sensor on top of the PM2.5 daylight sensor. It keeps CO2 and VOC readings
 * and their report rules. dealSeifBusiness restores those four values from detailJson after the
 * parent has loaded its own. The report-rule senders each push one smart-parameter key through
 * setAllSmartParam. dealSmartParam walks a device reply that packs one record per supported key,
 * and setNotifyInfo copies live readings from another instance. getCO2State maps the CO2 reading
 * onto a four-level scale.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.lang.reflect.Array;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二氧化碳传感器
 */
public class SensorDaylightCO2 extends SensorDaylightPM25 implements IMethod_NoMotion {

    /**
     * 智能功能-光照上报规则枚举值
     */
    protected static final byte KEY_SMART_PARAM_LUX_REPORT_RULES = 0x01;

    /**
     * 智能功能-VOC上报规则枚举值
     */
    protected static final byte KEY_SMART_PARAM_VOC_REPORT_RULES = 0x04;

    /**
     * 智能功能-CO2上报规则枚举值
     */
    protected static final byte KEY_SMART_PARAM_CO2_REPORT_RULES = 0x05;
    /**
     * 智能功能-温湿度上报规则枚举值
     */
    protected static final byte KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES = 0x02;

    /**
     * Levels returned by getCO2State, from 0 for the lowest band to 3 for the highest.
     */
    public static final int STATE_CO2_EXCELLENT = 0;
    public static final int STATE_CO2_GOOD = 1;
    public static final int STATE_CO2_LIGHTLY_EXCEEDED = 2;
    public static final int STATE_CO2_MODERATELY_EXCEEDED = 3;


    /**
     * VOC levels on the same 0 to 3 scale as the CO2 levels.
     */
    public static final int STATE_VOC_EXCELLENT = 0;
    public static final int STATE_VOC_GOOD = 1;
    public static final int STATE_VOC_LIGHTLY_POLLUTED = 2;
    public static final int STATE_VOC_MODERATELY_POLLUTED = 3;

    /**
     * 二氧化碳的值
     */
    private int co2 = 0;

    /**
     * voc值
     */
    private int voc = 0;

    /**
     * voc上报值
     */
    private int vocReportRule = 0;

    /**
     * co2上报值
     */
    private int co2ReportRule = 0;


    /**
     * The number of keys listed here, four, sets how many records dealSmartParam reads from a
     * reply; the order listed does not affect parsing.
     */
    public SensorDaylightCO2() {
        setProductClass((short) 0x0300);
        setProductSku((short) 0x0304);
        // 设备支持的功能key
        SUPPORT_SMART_PARAM_KEYS = new byte[]{
                KEY_SMART_PARAM_VOC_REPORT_RULES,
                KEY_SMART_PARAM_CO2_REPORT_RULES,
                KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES,
                KEY_SMART_PARAM_LUX_REPORT_RULES
        };
    }

    @Override
    public void dealSeifBusiness() {
        // The parent restores its fields first; each key here is read on its own, and a missing or
        // non-integer key leaves that field at its current value.
        super.dealSeifBusiness();
        JSONObject jsonObject = JSONUtil.parse(getDetailJson());
        // When JSONUtil.parse gives null, for example for an absent detailJson, all four fields
        // keep their current values.
        if (jsonObject != null) {
            if (jsonObject.has("co2")) {
                try {
                    co2 = jsonObject.getInt("co2");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("voc")) {
                try {
                    voc = jsonObject.getInt("voc");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("vocReportRule")) {
                try {
                    vocReportRule = jsonObject.getInt("vocReportRule");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("co2ReportRule")) {
                try {
                    co2ReportRule = jsonObject.getInt("co2ReportRule");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setDeviceDefaultName() {
        this.deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor_co2);
    }

    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor_co2);
    }

    @Override
    public int getImage(boolean active) {
        if (active) {
            if (isOnline()) {
                return R.drawable.device_co2;
            } else {
                return R.drawable.device_co2_off;
            }
        } else {
            return R.drawable.device_co2;
        }
    }


    public int getCo2() {
        return co2;
    }

    public void setCo2(int co2) {
        this.co2 = co2;
    }

    public int getVoc() {
        return voc;
    }

    public void setVoc(int voc) {
        this.voc = voc;
    }

    public int getVocReportRule() {
        return vocReportRule;
    }

    public void setVocReportRule(int vocReportRule) {
        this.vocReportRule = vocReportRule;
    }

    public int getCo2ReportRule() {
        return co2ReportRule;
    }

    public void setCo2ReportRule(int co2ReportRule) {
        this.co2ReportRule = co2ReportRule;
    }


    /**
     * 设定VOC上报规则
     */
    public void sendVOCReportRules(int value, final IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "开始设定VOC上报规则: " + value);
        // Builds one-entry parallel arrays of key, body length and body, matching the form
        // setAllSmartParam takes for several keys at once.
        int[] keys = new int[]{KEY_SMART_PARAM_VOC_REPORT_RULES};
        int[] values = new int[]{value};
        int[] dataLength = new int[]{1};
        byte[][] body = (byte[][]) Array.newInstance(byte.class, 1, 1); // 动态创建二维数组
        // The preallocated inner array is replaced by the short8ToByte result, which provides the
        // one-byte rule value.
        body[0] = ByteUtil.short8ToByte((short) values[0]);
        setAllSmartParam(keys, body, dataLength, true, iMsgCallBack);

    }


    /**
     * 设定CO2上报规则
     */
    public void sendCO2ReportRules(int value, final IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "开始设定CO2上报规则: " + value);
        // Same one-key layout as the VOC sender, using the CO2 rule key.
        int[] keys = new int[]{KEY_SMART_PARAM_CO2_REPORT_RULES};
        int[] values = new int[]{value};
        int[] dataLength = new int[]{1};
        byte[][] body = (byte[][]) Array.newInstance(byte.class, 1, 1); // 动态创建二维数组
        body[0] = ByteUtil.short8ToByte((short) values[0]);
        setAllSmartParam(keys, body, dataLength, true, iMsgCallBack);

    }

    @Override
    public void dealSmartParam(byte[] smartBody) {
        // Runs once per supported key and always reads the current record's key from index 0 of
        // the remaining body; a known key sets its rule from index 1.
        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(smartBody));
            // The key is a signed byte; an unlisted key falls to default with no extra length, so
            // only 1 key byte plus 4 bytes are skipped for it.
            int key = smartBody[0];
            int keyLengthTemp = 0;
            switch (key) {
                case KEY_SMART_PARAM_LUX_REPORT_RULES:// 上报规则
                    luxReportRule = smartBody[1];
                    LogUtils.d("Jas", "luxReportRule = " + luxReportRule);
                    keyLengthTemp = 1;//多了上报规则
                    break;
                case KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES:// 上报规则
                    tempHumiReportRule = smartBody[1];
                    LogUtils.d("Jas", "tempHumiReportRule = " + tempHumiReportRule);
                    keyLengthTemp = 1;//多了上报规则
                    break;
                case KEY_SMART_PARAM_VOC_REPORT_RULES:// 上报规则
                    vocReportRule = smartBody[1];
                    LogUtils.d("Jas", "vocReportRule = " + vocReportRule);
                    keyLengthTemp = 1;//多了上报规则
                    break;
                case KEY_SMART_PARAM_CO2_REPORT_RULES:// 上报规则
                    co2ReportRule = smartBody[1];
                    LogUtils.d("Jas", "co2ReportRule = " + co2ReportRule);
                    keyLengthTemp = 1;//多了上报规则
                    break;
                default:
                    break;
            }
            // The last record is not trimmed, so a body carrying fewer records than supported keys
            // is never sliced past its end on this final pass.
            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                break;
            }
            // Each record is 1 key byte, a 1-byte rule for known keys, and 4 further bytes. For
            // example, a 24-byte body starting with a known key leaves 24 - 1 - 1 - 4 = 18 bytes,
            // and the next pass reads its key from the new index 0. A body too short for this size
            // throws here.
            int dataLen = smartBody.length - 1 - keyLengthTemp - 4;
            byte[] b = new byte[dataLen];
            System.arraycopy(smartBody, 1 + keyLengthTemp + 4, b, 0, smartBody.length - 1 - keyLengthTemp - 4);
            smartBody = b;
        }
    }


    @Override
    public void setNotifyInfo(BaseControlDevice ble) {
        // Only daylight, temperature, humidity, CO2 and VOC readings are copied, and only from
        // another instance of this class; report rules are left untouched.
        if (ble instanceof SensorDaylightCO2) {
            SensorDaylightCO2 b = (SensorDaylightCO2) ble;
            daylight = b.getDaylight();
            temp = b.getTemp();
            humidity = b.getHumidity();
            co2 = b.getCo2();
            voc = b.getVoc();
        }
    }


    /**
     * 获取当前二氧化碳状态
     */
    public int getCO2State() {
        // Bands are 0–300 excellent, 301–700 good, 701–1200 lightly exceeded and 1201–2000
        // moderately exceeded; for example 850 gives 2. Negative values and values above 2000
        // match no band and return the starting value 0.
        int state = STATE_CO2_EXCELLENT;
        if (co2 >= 0 && co2 <= 300) {
            state = STATE_CO2_EXCELLENT;
        } else if (co2 >= 301 && co2 <= 700) {
            state = STATE_CO2_GOOD;
        } else if (co2 >= 701 && co2 <= 1200) {
            state = STATE_CO2_LIGHTLY_EXCEEDED;
        } else if (co2 >= 1201 && co2 <= 2000) {
            state = STATE_CO2_MODERATELY_EXCEEDED;
        }
        return state;
    }

}
