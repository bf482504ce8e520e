/*
 * Models a PM2.5 sensor built on SensorMotionDaylight, adding a PM2.5 value and three report
 * rules: lux, temperature/humidity and PM2.5. Readings reach it three ways. processNotify decodes
 * temperature and humidity from notify packets after the base classes run. dealSeifBusiness
 * restores the PM2.5 value and the rules from the stored detail JSON. dealSmartParam decodes the
 * rules from a smart-parameter reply. Each send method writes one rule through setAllSmartParam
 * with the head flag true, and getPM25State maps the current value onto six pollution bands.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.bleinterface.IMethod_Report_Lux;
import com.ixvizo.sdk.bleinterface.IMethod_Report_TempHumidty;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.lang.reflect.Array;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:PM2.5传感器
 **/
public class SensorDaylightPM25 extends SensorMotionDaylight implements IMethod_NoMotion, IMethod_Report_Lux, IMethod_Report_TempHumidty{
    //PM2.5状态
    public static final int STATE_PM25_EXCELLENT = 0; // PM2.5优
    public static final int STATE_PM25_GOOD = 1; // PM2.5良
    public static final int STATE_PM25_LIGHTLY_POLLUTED = 2; // PM2.5轻度污染
    public static final int STATE_PM25_MODERATELY_POLLUTED = 3; // PM2.5中度污染
    public static final int STATE_PM25_HEAVILY_POLLUTED = 4; // PM2.5重度污染
    public static final int STATE_PM25_SEVERELY_POLLUTED = 5; // PM2.5严重污染

    /**
     * Last PM2.5 reading, set from detail JSON, from setNotifyInfo or through setPm25.
     */
    private int pm25; //当前pm2.5值
    //照度上报规则
    protected int luxReportRule;
    //温湿度上报规则
    protected int tempHumiReportRule;
    //PM2.5上报规则
    private int pm25ReportRule;


    /**
     * dealSmartParam matches each field's first byte against these keys, and each send method uses
     * one of them as the single key of its write.
     */
    protected static final byte KEY_SMART_PARAM_LUX_REPORT_RULES = 1; //照度上报规则
    protected static final byte KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES = 2; //温湿度上报规则
    protected static final byte KEY_SMART_PARAM_PM25_REPORT_RULES = 6; //pm2.5上报规则

    {
        // This initializer runs after the SensorMotionDaylight constructor, so this class class
        // and SKU replace the base 0x0200/0x0201.
        setProductClass((short) 0x0300);
        setProductSku((short) 0x0301);

        // The array has three entries, so dealSmartParam reads three fields. Their order here does
        // not matter, because each field in the body names its own key.
        SUPPORT_SMART_PARAM_KEYS = new byte[]{KEY_SMART_PARAM_PM25_REPORT_RULES,
                KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES,
                KEY_SMART_PARAM_LUX_REPORT_RULES};

    }


    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getLuxReportRule() {
        return luxReportRule;
    }

    public void setLuxReportRule(int luxReportRule) {
        this.luxReportRule = luxReportRule;
    }

    public int getTempHumiReportRule() {
        return tempHumiReportRule;
    }

    public void setTempHumiReportRule(int tempHumiReportRule) {
        this.tempHumiReportRule = tempHumiReportRule;
    }

    public int getPm25ReportRule() {
        return pm25ReportRule;
    }

    public void setPm25ReportRule(int pm25ReportRule) {
        this.pm25ReportRule = pm25ReportRule;
    }
    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor_pm25);
    }
    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor_pm25);
    }

    @Override
    public int getImage(boolean isHaveIcon) {
        // When icons are shown, the picture follows the online state; otherwise the plain
        // device_pm25 image is returned.
        if (isHaveIcon){
            return isOnline() ? R.drawable.device_pm25 : R.drawable.device_pm25_off;
        }
        return R.drawable.device_pm25;

    }

    /**
     * Base handling runs first (event group numbers and delayTime), then the PM2.5 value and the
     * three rules are read from detail JSON. Each key is optional: a missing key keeps the current
     * field, and a value getInt cannot convert is printed as a stack trace while the field stays
     * unchanged.
     */
    @Override
    public void dealSeifBusiness() {
        super.dealSeifBusiness();
        // A null parse result skips all four fields.
        JSONObject tempJson = JSONUtil.parse(getDetailJson());
        if (tempJson != null) {
            //pm2.5
            if (tempJson.has("pm25")) {
                try {
                    pm25 = tempJson.getInt("pm25");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //pm2.5上报规则
            if (tempJson.has("pm25ReportRule")) {
                try {
                    pm25ReportRule = tempJson.getInt("pm25ReportRule");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //温湿度上报规则
            if (tempJson.has("tempHumiReportRule")) {
                try {
                    tempHumiReportRule = tempJson.getInt("tempHumiReportRule");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //照度上报规则
            if (tempJson.has("luxReportRule")) {
                try {
                    luxReportRule = tempJson.getInt("luxReportRule");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 设定pm2.5上报规则
     */
    public void sendPM25ReportRules(int rule, final IMsgCallBack callBack){
        // Builds one-element key, value and length arrays for key 6 with a one-byte value and
        // hands them, with the head flag true and callBack unchanged, to setAllSmartParam. The two
        // senders below follow the same pattern.
        LogUtils.d("Jas", "\u5f00\u59cb\u8bbe\u5b9apm2.5\u4e0a\u62a5\u89c4\u5219: " + rule);
        int[] smartParamKeys = new int[]{KEY_SMART_PARAM_PM25_REPORT_RULES};
        int[] smartParamValues = new int[]{rule};
        int[] smartParamLegthes = new int[]{1};
        byte values[][] = new byte[1][1];//表示为二维数组
        // The rule is narrowed to short first, so ints above 32767 wrap. The row allocated above
        // is replaced by the array short8ToByte returns.
        values[0] = ByteUtil.short8ToByte((short)smartParamValues[0]);
        setAllSmartParam(smartParamKeys, values, smartParamLegthes, true, callBack);
    }

    /**
     * 设定温湿度上报规则
     */
    @Override
    public void sendTempHumiReportRules(int rule,final IMsgCallBack callBack){
        // Same layout as sendPM25ReportRules, with key 2 for the temperature/humidity rule.
        LogUtils.d("Jas", "\u5f00\u59cb\u8bbe\u5b9a\u6e29\u6e7f\u5ea6\u4e0a\u62a5\u89c4\u5219: " + rule);
        int[] smartParamKeys = new int[]{KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES};
        int[] smartParamValues = new int[]{rule};
        int[] smartParamLegthes = new int[]{1};
        byte values[][] = new byte[1][1];//表示为二维数组
        values[0] = ByteUtil.short8ToByte((short)smartParamValues[0]);
        setAllSmartParam(smartParamKeys, values, smartParamLegthes, true, callBack);
    }

    /**
     * 设定照度上报规则
     */
    @Override
    public void sendLuxReportRules(int rule,final IMsgCallBack callBack){
        // Same layout again, with key 1 for the lux rule.
        LogUtils.d("Jas", "\u5f00\u59cb\u8bbe\u5b9a\u7167\u5ea6\u4e0a\u62a5\u89c4\u5219: " + rule);
        int[] smartParamKeys = new int[]{KEY_SMART_PARAM_LUX_REPORT_RULES};
        int[] smartParamValues = new int[]{rule};
        int[] smartParamLegthes = new int[]{1};
        byte values[][] = new byte[1][1];//表示为二维数组
        values[0] = ByteUtil.short8ToByte((short)smartParamValues[0]);
        setAllSmartParam(smartParamKeys, values, smartParamLegthes, true, callBack);
    }

    /**
     * Reads one field per entry of SUPPORT_SMART_PARAM_KEYS, three here. Each field is a key byte,
     * a one-byte value and four bytes that are skipped. After every field but the last, the
     * consumed bytes are cut off the front, so body[0] is always the next key. Example: a 14-byte
     * body shrinks to 8 bytes after the first field and to 2 after the second, and the third field
     * is read from those 2.
     */
    @Override
    public void dealSmartParam(byte[] body) {
        //每个字段之后固定跳过4个字节
        int headLength = 4;

        for (int i = 0; i < SUPPORT_SMART_PARAM_KEYS.length; i++) {
            LogUtils.d("Jas", "body = " + ByteUtil.byteToHexStringNoBlank(body));

            int size = 0;
            // An unknown key leaves size at 0, so the trim below removes only the key byte and the
            // four skipped bytes.
            switch (body[0]) {
                case KEY_SMART_PARAM_LUX_REPORT_RULES:
                    size = 1;
                    // body[1] is a signed byte, so a value above 0x7F is stored as a negative
                    // rule.
                    luxReportRule = body[1];
                    LogUtils.d("Jas", "luxReportRule = " + luxReportRule);
                    break;
                case KEY_SMART_PARAM_TEMP_HUMI_REPORT_RULES:
                    size = 1;
                    tempHumiReportRule = body[1];
                    LogUtils.d("Jas", "tempHumiReportRule = " + tempHumiReportRule);
                    break;
                case KEY_SMART_PARAM_PM25_REPORT_RULES:
                    size = 1;
                    pm25ReportRule = body[1];
                    LogUtils.d("Jas", "pm25ReportRule = " + pm25ReportRule);
                    break;
            }

            //删除已经处理过的字段
            if (i == SUPPORT_SMART_PARAM_KEYS.length - 1) {
                // Nothing is trimmed after the last field, so any bytes after it are left unread.
                continue;
            }
            // If body is shorter than the bytes consumed, this length is negative and the
            // allocation throws NegativeArraySizeException.
            byte[] newBody = new byte[body.length - (1 + size) - headLength];
            System.arraycopy(body, 1 + size + headLength, newBody, 0, body.length - (1 + size) - headLength);
            body = newBody;
        }
    }
    /**
     * Because this class implements IMethod_NoMotion, the SensorMotionDaylight step inside
     * super.processNotify skips the presence and daylight bytes. Temperature is the short at
     * offset 7 in tenths, with 0xffff read as 0, so a raw 235 gives 23.5. Humidity is byte 9 as an
     * int and is zeroed outside 0 to 254.
     */
    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);
        short rawTemp = ByteUtil.byteToShort(data, 7);
        if (rawTemp == (short) 0xffff) {
            rawTemp = 0;
        }
        temp = rawTemp / 10.0;
        humidity = ByteUtil.byteToInt(data[9]);
        if (humidity  < 0 || humidity >= 255) {
            humidity = 0;
        }
        LogUtils.d("Jas", getMac() + " humidity: " + humidity);
    }

    /**
     * Copies daylight, temperature, humidity and PM2.5 from another SensorDaylightPM25. Any other
     * device type leaves this object unchanged.
     */
    @Override
    public void setNotifyInfo(BaseControlDevice bleDevice) {

        if (bleDevice instanceof SensorDaylightPM25){
            SensorDaylightPM25 sensorDaylightPM25 = (SensorDaylightPM25)bleDevice;
            daylight = sensorDaylightPM25.getDaylight();
            temp = sensorDaylightPM25.getTemp();
            humidity = sensorDaylightPM25.getHumidity();
            pm25 = sensorDaylightPM25.getPm25();
        }

    }
    /**
     * 获取pm2.5的状态
     *
     * @return
     */
    public int getPM25State() {
        // Starts at excellent, which stays the result for any value outside every band, such as a
        // negative value or one above 500. Bands are inclusive and contiguous: 80 falls in 76..115
        // and gives STATE_PM25_LIGHTLY_POLLUTED (2).
        int pm25State = STATE_PM25_EXCELLENT;
        if (pm25 >= 0 && pm25 <= 35) {
            pm25State = STATE_PM25_EXCELLENT;
        } else if (pm25 >= 36 && pm25 <= 75) {
            pm25State = STATE_PM25_GOOD;
        } else if (pm25 >= 76 && pm25 <= 115) {
            pm25State = STATE_PM25_LIGHTLY_POLLUTED;
        } else if (pm25 >= 116 && pm25 <= 150) {
            pm25State = STATE_PM25_MODERATELY_POLLUTED;
        } else if (pm25 >= 151 && pm25 <= 250) {
            pm25State = STATE_PM25_HEAVILY_POLLUTED;
        } else if (pm25 >= 251 && pm25 <= 500) {
            pm25State = STATE_PM25_SEVERELY_POLLUTED;
        }
        return pm25State;
    }
}
