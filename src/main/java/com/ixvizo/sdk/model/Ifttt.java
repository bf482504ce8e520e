/*
 * Holds one rule's settings and turns them into two forms: a Gson JSON snapshot kept in the
 * jsonIfttt column, and a fixed-layout byte message in msg. Only a few fields are ORMLite columns.
 * saveToByteMsg packs the fields into msg. As part of that, it rewrites static offset fields in
 * BLEProtocal that depend on how many sensor groups are set. The two update methods are hooks for
 * subclasses that read msg back into a TriggerActionIfttt; here one does nothing and the other
 * only logs.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class Ifttt implements Serializable, Cloneable {
    public static final int TYPE_LIGHT = 1;
    public static final int TYPE_MOTOR = 2;
    public static final int TYPE_REMOTECONTROLLIGHT = 3;

    /**
     * Only groupNo, ruleInstID, sensorGpNo, jsonIfttt and id are database columns; every other
     * field is kept in storage only inside the jsonIfttt snapshot.
     */
    @DatabaseField
    protected int groupNo;

    @DatabaseField
    protected int ruleInstID;

    /**
     * Held as a long but cast to short and packed into two bytes of msg, so only its low 16 bits
     * reach the message.
     */
    protected long ruleTmp1ID;

    /**
     * Defaults to 1 and has no setter here; it becomes byte 0 of msg.
     */
    protected int enable = 1;

    protected int ruleAttr;
    protected byte[] msg;


    /**
     * Written as the count byte of msg, but saveToByteMsg never derives it from sensorGpNos, so it
     * matches the packed list only if whoever sets them keeps it equal to sensorGpNos.length.
     */
    protected int sensorNum ;

    public int getSensorNum() {
        return sensorNum;
    }

    public void setSensorNum(int sensorNum) {
        this.sensorNum = sensorNum;
    }

    public int getRuleInstID() {
        return ruleInstID;
    }

    public void setRuleInstID(int ruleInstID) {
        this.ruleInstID = ruleInstID;
    }

    public int getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(int groupNo) {
        this.groupNo = groupNo;
    }

    public long getRuleTmp1ID() {
        return ruleTmp1ID;
    }

    public void setRuleTmp1ID(long ruleTmp1ID) {
        this.ruleTmp1ID = ruleTmp1ID;
    }

    public int getRuleAttr() {
        return ruleAttr;
    }

    public void setRuleAttr(int ruleAttr) {
        this.ruleAttr = ruleAttr;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getPara() {
        return para;
    }

    public void setPara(int para) {
        this.para = para;
    }

    public int getSensorGpNo() {
        return sensorGpNo;
    }

    public void setSensorGpNo(int sensorGpNo) {
        this.sensorGpNo = sensorGpNo;
    }

    public int getDoId() {
        return doId;
    }

    public void setDoId(int doId) {
        this.doId = doId;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public byte[] getMsg() {
        return msg;
    }

    public void setMsg(byte[] msg) {
        this.msg = msg;
    }

    public int[] getSensorGpNos() {
        return sensorGpNos;
    }

    public void setSensorGpNos(int[] sensorGpNos) {
        this.sensorGpNos = sensorGpNos;
    }

    protected int msgId;
    protected int para;
    @DatabaseField
    protected int sensorGpNo;
    protected int doId;
    protected int delayTime;
    protected int bright;
    protected int[] sensorGpNos;

    @DatabaseField
    protected String jsonIfttt;

    public String getJsonIfttt() {
        return jsonIfttt;
    }

    protected int deviceType;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }


    /**
     * Rebuilds the JSON column from the current field values through an IftttNoJson bean. msg is
     * copied as it stands, so calling saveToByteMsg first makes the snapshot carry up-to-date
     * bytes. Until this runs, the stored jsonIfttt does not reflect later setter calls.
     */
    public void setJsonIfttt() {
        IftttNoJson bean = new IftttNoJson();
       bean.setBright(getBright());
       bean.setDoId(getDoId());
       bean.setGroupNo(getGroupNo());
       bean.setId(getId());
       bean.setMsg(getMsg());
       bean.setDelayTime(getDelayTime());
       bean.setRuleAttr(getRuleAttr());
       bean.setRuleInstID(getRuleInstID());
       bean.setRuleTmp1ID(getRuleTmp1ID());
       bean.setSensorGpNo(getSensorGpNo());
       bean.setSensorGpNos(getSensorGpNos());
       bean.setSensorNum(getSensorNum());
       bean.setMsgId(getMsgId());
       bean.setPara(getPara());
       bean.setDeviceType(getDeviceType());

        Gson gson = new Gson();
        this.jsonIfttt = gson.toJson(bean);
    }

    /**
     * Primary key of the table; ORMLite identifies rows by this string.
     */
    @DatabaseField(id = true)
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the msg and sensorGpNos arrays
     * with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }



    /**
     * Layout: byte 0 enable, 1-4 ruleInstID, 5-6 ruleTmp1ID, 7 ruleAttr, 8 doId, 9-10 groupNo,
     * 11-12 msgId, 13-16 para, 17 sensorNum, then two bytes per sensor group, then one byte each
     * for delayTime and bright.
     */
    public void saveToByteMsg() {

        // The tail offsets depend on the sensor list length and live in static BLEProtocal fields,
        // so each call overwrites whatever another instance left there. With three groups, delay
        // sits at 18+6=24, percent at 25 and the length is 26; with none, they are 18, 19 and 20.
        if (sensorGpNos != null) {
            BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18 + 2 * sensorGpNos.length;
        } else {
            BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME = 18;
        }

        BLEProtocal.POS_IFTTT_MOVE_PERCENT = BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME + 1;
        BLEProtocal.LENGTH_IFTTT_MOVE = BLEProtocal.POS_IFTTT_MOVE_PERCENT + 1;
        msg = new byte[BLEProtocal.LENGTH_IFTTT_MOVE];

        // Narrow fields are cast to short and then cut to one or two bytes, so values wider than
        // their slot lose their high bits.
        System.arraycopy(ByteUtil.short8ToByte((short) enable), 0, msg, 0,
                1);
        System.arraycopy(ByteUtil.intToByte(ruleInstID), 0, msg, 1,
                4);
        System.arraycopy(ByteUtil.shortToByte((short) ruleTmp1ID), 0, msg, 5,
                2);
        System.arraycopy(ByteUtil.short8ToByte((short) ruleAttr), 0, msg, 7,
                1);
        System.arraycopy(ByteUtil.short8ToByte((short) doId), 0, msg, 8,
                1);
        System.arraycopy(ByteUtil.shortToByte((short) groupNo), 0, msg, 9,
                2);
        System.arraycopy(ByteUtil.shortToByte((short) msgId), 0, msg, 11,
                2);
        System.arraycopy(ByteUtil.intToByte(para), 0, msg, 13,
                4);

        // When sensorGpNos is null, byte 17 stays zero from array creation, whatever sensorNum
        // holds.
        if (sensorGpNos != null) {
            System.arraycopy(ByteUtil.short8ToByte((short) sensorNum), 0, msg, 17,
                    1);
            for (int i = 0; i < sensorGpNos.length; i++) {
                System.arraycopy(ByteUtil.shortToByte((short) sensorGpNos[i]), 0, msg, 18 + 2*i,
                        2);
            }
        }


        // These go after the last sensor group, so the offsets computed at the top must be set
        // before these writes.
        System.arraycopy(ByteUtil.short8ToByte((short) delayTime), 0, msg, BLEProtocal.POS_IFTTT_MOVE_DELAY_TIME,
                1);
        System.arraycopy(ByteUtil.short8ToByte((short) bright), 0, msg, BLEProtocal.POS_IFTTT_MOVE_PERCENT,
                1);
    }

    /**
     * A no-op here; subclasses override it to decode msg into the TriggerActionIfttt.
     */
    public void updateMainInfoOfActionAndTriggers(TriggerActionIfttt iftttItem, List<BaseControlDevice> devices){}

    public void updateActionsAndTriggers(TriggerActionIfttt iftttItem, short actionTmpId, List<BaseControlDevice> devices) {
        LogUtils.d("JasSceneEdit", "updateActionsAndTriggers");
    }
}
