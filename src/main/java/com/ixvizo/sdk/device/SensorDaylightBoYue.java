/*
 * Extends the presence and daylight sensor with speaker volume, disinfection fan speed, a state
 * word and a PM2.5 value. processNotify lets the parent parse a notify packet first and then reads
 * volume, speed and state from fixed offsets in the same bytes. The send methods each pack one
 * value into a one-byte body and send it with FastPacketUtil, using a 3000 timeout and the
 * caller's callback. The process methods pass separately delivered lux, motion and PM2.5 readings
 * to their setters.
 */
package com.ixvizo.sdk.device;

import com.ixvizo.sdk.bleinterface.IMsgCallBack;
import com.ixvizo.sdk.macro.MsgType;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.FastPacketUtil;
import com.ixvizo.sdk.util.LogUtils;

/**
 * 博阅联动模块，在SensorMotionDaylight人体存在光照传感器的基础上增加了PM2.5以及消毒风扇相关的功能
 */
public class SensorDaylightBoYue extends SensorMotionDaylight {

    /**
     * PM25传感器故障
     */
    public static final int STATE_PM25_ERROR = 1;
    /**
     * 音量位置
     */
    protected static final int POS_NOTIFY_VOLUME = 6;
    /**
     * 消毒风速位置
     */
    protected static final int POS_NOTIFY_DISTINCT = 7;
    /**
     * 状态位置
     */
    protected static final int POS_NOTIFY_STATE = 9;
    /**
     * volume and speed are refreshed by every notify packet, while pm25 changes only through
     * processPm25 or setPm25.
     */
    private int volume;
    private int speed;
    private int pm25;

    public SensorDaylightBoYue() {
        setProductClass((short) 0x0B00);
        setProductSku((short) 0x1);
    }

    @Override
    public String getDefaultName() {
        return "博阅ii-智能模块";
    }

    @Override
    public void setDeviceDefaultName() {
        deviceName = "博阅ii-智能模块";
    }

    @Override
    public void processNotify(byte[] data) {
        // The parent parses its own fields first; the packet must then reach offset 9 and the
        // bytes byte2ToInt reads from there, or array indexing throws.
        super.processNotify(data);
        volume = ByteUtil.byteToShort(data[POS_NOTIFY_VOLUME]);
        speed = ByteUtil.byteToShort(data[POS_NOTIFY_DISTINCT]);
        // This overwrites any state value the parent derived from the same packet.
        state = (short) ByteUtil.byte2ToInt(data, POS_NOTIFY_STATE);
    }

    public void processLux(int lux) {
        // lux is narrowed to a short, so values above 32767 wrap to negative numbers.
        setDaylight((short) lux);
    }

    public void processMotion(boolean motion) {
        setPeopleIn(motion);
    }

    public void processPm25(int pm25) {
        setPm25(pm25);
    }

    @Override
    public void dealSeifBusiness() {
        super.dealSeifBusiness();
    }

    /**
     * 发送当前音箱开关
     */
    public void sendSpeakerSwitch(int value, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "开始设置音箱开关" + value);
        // Only the first byte produced by short8ToByte is sent, so the value must fit the range
        // that one byte can carry.
        byte[] content = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) value), 0, content, 0, 1);
        FastPacketUtil.FastData(this, MsgType.REQ_SPEAKER_ON_OFF, content, 3000, iMsgCallBack);
    }

    /**
     * 发送当前消毒开关
     */
    public void sendDistinctSwitch(int value, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "开始设置消毒开关" + value);
        byte[] content = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) value), 0, content, 0, 1);
        FastPacketUtil.FastData(this, MsgType.REQ_DISTINCT_ON_OFF, content, 3000, iMsgCallBack);
    }

    /**
     * 发送音量
     */
    public void sendSpeakerVolume(int value, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "开始设置音箱音量" + value);
        byte[] content = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) value), 0, content, 0, 1);
        // The volume request is sent as message type 1115, with the same one-byte body and timeout
        // as the other requests.
        FastPacketUtil.FastData(this, (short) 1115, content, 3000, iMsgCallBack);
    }

    /**
     * 发送速度
     */
    public void sendDistinctSpeed(int value, IMsgCallBack iMsgCallBack) {
        LogUtils.d("Jas", "开始设置消毒风速" + value);
        byte[] content = new byte[1];
        System.arraycopy(ByteUtil.short8ToByte((short) value), 0, content, 0, 1);
        FastPacketUtil.FastData(this, MsgType.REQ_DISTINCT_SPEED, content, 3000, iMsgCallBack);
    }


    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }
}
