/*
 * Base motion-and-light sensor that decodes notify packets, restores settings from detail JSON and
 * sends configuration requests. processNotify fills peopleIn and daylight unless the subclass
 * implements IMethod_NoMotion; subclasses read their own bytes after calling it. dealSeifBusiness
 * gives each sensor event a group number derived from the MAC and the event number, then reads
 * delayTime. The two configuration senders pack small byte payloads for FastPacketUtil and relay
 * the outcome to the caller's callback.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.questionfeedback.utils.JSONUtil;
import com.ixvizo.sdk.R;
import com.ixvizo.sdk.application.BleApplication;
import com.ixvizo.sdk.bleinterface.IMethod_NoMotion;
import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.manger.AreaManager;
import com.ixvizo.sdk.model.SensorEvent;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorMotionDaylight  extends Sensor implements Serializable {
    /**
     * True when notify byte 7 equals 1. IMethod_NoMotion subclasses set it themselves or leave it
     * as it is.
     */
    protected boolean peopleIn; //人在门开, 人走门关
    /**
     * Notify short at offset 8, clamped to 0 when it decodes negative.
     */
    protected short daylight; //环境光
    protected double temp; //温度
    protected int humidity;//湿度
    protected int delayTime;//传感器延时
    /**
     * Subclasses with instance initializers replace this class and SKU, because those initializers
     * run after this constructor.
     */
    public SensorMotionDaylight() {
        setProductClass((short) 0x0200);
        setProductSku((short) 0x0201);
    }
    public boolean isPeopleIn() {
        return peopleIn;
    }
    public void setPeopleIn(boolean peopleIn) {
        this.peopleIn = peopleIn;
    }
    public short getDaylight() {
        return daylight;
    }
    public void setDaylight(short daylight) {
        this.daylight = daylight;
    }
    public double getTemp() {
        return temp;
    }
    public void setTemp(double temp) {
        this.temp = temp;
    }
    public int getHumidity() {
        return humidity;
    }
    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }
    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public static final int PIR_PEOPLE_IN = 1, TEST_DELAY_TIME = 5;

    /**
     * 红外传感器延时设定
     *
     * @param mAreaNo
     * @param mDelayTime
     */
    @Override
    public void sendPirSensorDelayTime(int mAreaNo, int mDelayTime, final IMsgCallBack callBack) {
        // The payload is three bytes: the area number in byte 0 and the delay in bytes 1-2. Both
        // are narrowed to short first. On failure the caller gets only the status, with the
        // message and device list replaced by null.
        LogUtils.d("Jas", "\u5f00\u59cb\u7ea2\u5916\u4f20\u611f\u5668\u5ef6\u65f6\u8bbe\u5b9a: " + mAreaNo + " " + mDelayTime);
        byte data[] = new byte[3];
        System.arraycopy(ByteUtil.short8ToByte((short) mAreaNo), 0, data, 0, 1);
        System.arraycopy(ByteUtil.shortToByte((short) mDelayTime), 0, data, 1, 2);
        FastPacketUtil.FastData(this, MsgType.PIR_SENSOR_PARA_CONF_REQ, data,
                3000, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int status, String message, List<?> bleDevices) {
                        callBack.onSuccess(status, message, bleDevices);
                    }

                    @Override
                    public void onFail(int status, String message, List<?> bleDevices) {
                        callBack.onFail(status, null, null);
                    }

                });
    }

    /**
     * 照度传感器参数设定
     *
     * @param optionMode
     * @param mAreaNo
     * @param mDelayTime
     */
    @Override
    public void SEND_LDR_SENSOR_PARA_CONF(int optionMode, int mAreaNo, int mDelayTime, final IMsgCallBack callBack) {
        short areaNo = (short) mAreaNo;
        LogUtils.d("Jas", "\u5f00\u59cb\u7167\u5ea6\u4f20\u611f\u5668\u53c2\u6570\u8bbe\u5b9a: " + (short) optionMode + " " + areaNo + " " + mDelayTime);
        // Four-byte payload: option mode in byte 0, the first byte of the two-byte area number in
        // byte 1, and the delay in bytes 2-3. Failure is relayed with the status only, as in the
        // PIR setter.
        byte data[] = new byte[4];
        System.arraycopy(ByteUtil.short8ToByte((short) optionMode), 0, data, 0, 1);
        System.arraycopy(ByteUtil.shortToByte(areaNo), 0, data, 1, 1);
        System.arraycopy(ByteUtil.shortToByte((short) mDelayTime), 0, data, 2, 2);
        FastPacketUtil.FastData(this, MsgType.LDR_SENSOR_PARA_CONF_REQ, data,
                3000, new IMsgCallBack() {
                    @Override
                    public void onSuccess(int status, String message, List<?> bleDevices) {
                        callBack.onSuccess(status, message, bleDevices);
                    }

                    @Override
                    public void onFail(int status, String message, List<?> bleDevices) {
                        callBack.onFail(status, null, null);
                    }
                });
    }

    /**
     * Byte 7 is read as the presence flag (1 means present, any other value absent), and the short
     * at offset 8 as daylight, with negatives clamped to 0. Subclasses marked IMethod_NoMotion
     * skip both fields and only get a log line.
     */
    @Override
    public void processNotify(byte[] data) {
        super.processNotify(data);

        if (!(this instanceof IMethod_NoMotion)) {
            if ((short) data[7] == 1) {
                peopleIn = true;
            } else {
                peopleIn = false;
            }
            daylight = ByteUtil.byteToShort(data, 8);
            if (daylight < 0) {
                daylight = 0;
            }
        } else {
            LogUtils.d("Jas", getMac() + " \u6ca1\u6709\u6709\u4eba\u65e0\u4eba\u548c\u7167\u5ea6\u7684notify\u5b57\u6bb5");
        }
    }


    /**
     * Each event's group number comes from getButtonGpNo with this sensor's MAC and the event
     * number, narrowed from long to int. Then delayTime is restored from detail JSON when the key
     * is present; a missing key or a failed getInt keeps the current value.
     */
    @Override
    public void dealSeifBusiness() {
        super.dealSeifBusiness();

        List<SensorEvent> sensorEvents = getSensorEvents();
        for (int i = 0; i < sensorEvents.size(); i++) {
            sensorEvents.get(i).setGpNo((int) getButtonGpNo(getMac(), sensorEvents.get(i).getEventNo()));
            getSensorEvents().set(i, sensorEvents.get(i));
        }

            if (getDetailJson() != null) {
                LogUtils.d("jas", "\u4f20\u611f\u5668\u7684detailjson:" + getDetailJson());
                JSONObject tempJson = JSONUtil.parse(getDetailJson());
                if (tempJson != null) {
                    if (tempJson.has("delayTime")) {
                        try {
                            delayTime = tempJson.getInt("delayTime");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
    }


    /**
     * Copies presence, daylight, temperature and humidity from any SensorMotionDaylight,
     * subclasses included. Other devices are ignored, and delayTime is never copied.
     */
    @Override
    public void setNotifyInfo(BaseControlDevice bleDevice) {
        if (bleDevice instanceof SensorMotionDaylight) {
            SensorMotionDaylight sensorMotionDaylight = (SensorMotionDaylight) bleDevice;
            peopleIn = sensorMotionDaylight.isPeopleIn();
            daylight = sensorMotionDaylight.getDaylight();
            temp = sensorMotionDaylight.getTemp();
            humidity = sensorMotionDaylight.getHumidity();
        }
    }

    /**
     * The event number is cast to byte, so values above 127 wrap negative before AreaManager
     * combines it with the MAC bytes.
     */
    public long getButtonGpNo(String mac, int eventNo) {
        return AreaManager.getInstance()
                .genGrpNum(ByteUtil.macToByte(mac), (byte) eventNo);
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = BleApplication.getInstance().getContext().getString(R.string.sensor);

    }
    @Override
    public String getDefaultName() {
        return BleApplication.getInstance().getContext().getString(R.string.sensor);
    }


    /**
     * Sends the read request with no payload, and passes callBack straight through rather than
     * wrapping it as the setters do.
     */
    public void sendReadDelayTime(final IMsgCallBack callBack) {
        LogUtils.d("Jas", "\u5f00\u59cb\u8bfb\u53d6\u5ef6\u65f6\u65f6\u95f4 ");
        FastPacketUtil.FastData(this, MsgType.PIR_SENSOR_READ_DELAY_TIME_REQ, null,
                3000, callBack);
    }
}
