/*
 * Specializes the rule for a daylight-sensor trigger, adding a sensor threshold and a daylight
 * mode. saveToByteMsg packs a shorter message than the base class, without the action fields, and
 * rewrites the static daylight offsets in BLEProtocal. The two update methods read the header and
 * sensor count back from msg and recompute the same static offset. They then fill a
 * TriggerActionIfttt with rule data, the threshold and mode fields, and a device list; the trigger
 * variant also drops sensors not named in msg. Both need msg already built or loaded.
 */
package com.ixvizo.sdk.model;

import com.google.gson.Gson;
import com.ixvizo.sdk.device.BaseControlDevice;
import com.ixvizo.sdk.device.Sensor;
import com.ixvizo.sdk.util.ByteUtil;
import com.ixvizo.sdk.util.LogUtils;

import java.util.List;

public class IftttDaylight extends Ifttt {
    /**
     * Both values are sent as two bytes after the sensor groups, so anything outside 16 bits loses
     * its high bits.
     */
    private int sensorThreshold;
    private int daylightMode;

    public int getSensorThreshold() {
        return sensorThreshold;
    }

    public void setSensorThreshold(int sensorThreshold) {
        this.sensorThreshold = sensorThreshold;
    }

    public int getDaylightMode() {
        return daylightMode;
    }

    public void setDaylightMode(int daylightMode) {
        this.daylightMode = daylightMode;
    }

    /**
     * Unlike the base version, this snapshot omits doId, delayTime, bright, para and deviceType
     * and adds the threshold and mode, so the omitted fields are not kept in jsonIfttt for this
     * subclass.
     */
    @Override
    public void setJsonIfttt() {
        IftttNoJson bean = new IftttNoJson();
        bean.setGroupNo(getGroupNo());
        bean.setId(getId());
        bean.setMsg(getMsg());
        bean.setRuleAttr(getRuleAttr());
        bean.setRuleInstID(getRuleInstID());
        bean.setRuleTmp1ID(getRuleTmp1ID());
        bean.setSensorGpNo(getSensorGpNo());
        bean.setSensorGpNos(getSensorGpNos());
        bean.setSensorNum(getSensorNum());
        bean.setMsgId(getMsgId());
        bean.setDaylightMode(getDaylightMode());
        bean.setSensorThreshold(getSensorThreshold());

        Gson gson = new Gson();
        this.jsonIfttt = gson.toJson(bean);
    }

    /**
     * Layout: byte 0 enable, 1-4 ruleInstID, 5-6 ruleTmp1ID, 7 ruleAttr, 8 sensorNum, two bytes
     * per group from 9, then two bytes of threshold and two of mode. With two groups the threshold
     * sits at 9+4=13, the mode at 15 and the length is 17; with none, they are 9, 11 and 13.
     */
    @Override
    public void saveToByteMsg() {
        if (sensorGpNos != null) {
            BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD = 9 + 2 * sensorGpNos.length;
        } else {
            BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD = 9;
        }

        BLEProtocal.POS_IFTTT_DAYLIGHT_MODE = BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD + 2;
        BLEProtocal.LENGTH_IFTTT_DAYLIGHT = BLEProtocal.POS_IFTTT_DAYLIGHT_MODE + 2;
        msg = new byte[BLEProtocal.LENGTH_IFTTT_DAYLIGHT];

        System.arraycopy(ByteUtil.short8ToByte((short) enable), 0, msg, 0,
                1);
        System.arraycopy(ByteUtil.intToByte(ruleInstID), 0, msg, 1,
                4);
        System.arraycopy(ByteUtil.shortToByte((short) ruleTmp1ID), 0, msg, 5,
                2);
        System.arraycopy(ByteUtil.short8ToByte((short) ruleAttr), 0, msg, 7,
                1);

        // sensorNum + sensorGpNos
        if (sensorGpNos != null) {
            // Byte 8 stays zero when sensorGpNos is null, which the update methods read back as no
            // sensors.
            System.arraycopy(ByteUtil.short8ToByte((short) sensorNum), 0, msg, 8,
                    1);
            for (int i = 0; i < sensorGpNos.length; i++) {
                System.arraycopy(ByteUtil.shortToByte((short) sensorGpNos[i]), 0, msg, 9 + 2 * i,
                        2);
                LogUtils.d("Jas","ifttt设定横照 sensorNum:"+sensorNum+" sensorGpNos["+i+"]):"+sensorGpNos[i]);
            }
        }

        // 传感器阈值 + 阳光模式
        System.arraycopy(ByteUtil.shortToByte((short) sensorThreshold), 0, msg, BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD,2);
        System.arraycopy(ByteUtil.shortToByte((short) daylightMode), 0, msg, BLEProtocal.POS_IFTTT_DAYLIGHT_MODE,2);
        LogUtils.d("Jas","ifttt设定横照  enable:"+enable+" ruleInstID:"+ruleInstID+" ruleTmp1ID:"+ruleTmp1ID+
                " ruleAttr:"+ruleAttr+" sensorThreshold："+sensorThreshold+" daylightMode:"+daylightMode);
    }

    /**
     * Fills the trigger side of iftttItem from msg, so msg must be non-null here.
     */
    @Override
    public void updateMainInfoOfActionAndTriggers(TriggerActionIfttt iftttItem, List<BaseControlDevice> devices) {
        // Reads template and attribute from the same offsets saveToByteMsg writes them to.
        short ruleTmp1ID = ByteUtil.byteToShort(msg, 5);
        short ruleAttr = ByteUtil.byteToShort(msg[7]);
        iftttItem.setRuleTmpId(ruleTmp1ID);
        iftttItem.setRuleAttr(ruleAttr);

        // 传感器
        short sensorNum = ByteUtil.byteToShort(msg[8]);
        // Recomputes the static threshold offset from the count in msg, giving the value
        // saveToByteMsg computed. The threshold and mode passed on below still come from this
        // object's fields, not from these bytes.
        if (sensorNum > 0) {
            BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD = 9 + sensorNum * 2;
        } else {
            BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD = 9;
        }

        // With a zero count no filtering happens and every device passes through.
        if (sensorNum > 0) {
            int[] sensorGpNos = new int[sensorNum];
            for (int i = 0; i < sensorNum; i++) {
                sensorGpNos[i] = ByteUtil.byte2ToInt(msg, 9 + i * 2);
            }

            // 移除gpNo不在已保存列表中的传感器
            int sensorGpNo;
            // Filters the caller's list in place: each Sensor whose first event's gpNo is not
            // among the groups in msg is removed, and i steps back so the next element is not
            // skipped. Non-Sensor devices stay, and each Sensor needs at least one event. Example:
            // gpNos {9} with devices [sensor gp 5, light, sensor gp 9] leaves [light, sensor gp
            // 9].
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i) instanceof Sensor) {
                    sensorGpNo = ((Sensor) devices.get(i)).getSensorEvents()
                            .get(0).getGpNo();
                    boolean isSensorExist = false;
                    for (int j = 0; j < sensorNum; j++) {
                        LogUtils.d("JasSceneEdit","save sensorGpNo:" + sensorGpNos[j] + " input gpNo:" + sensorGpNo);
                        if (sensorGpNos[j] == sensorGpNo) {
                            isSensorExist = true;
                            break;
                        }
                    }
                    if (!isSensorExist){
                        devices.remove(i);
                        i--;
                    }

                }
            }
        }

        iftttItem.setTriggerDevices(devices);

        iftttItem.setThresHold(sensorThreshold);
        iftttItem.setDaylightMode(daylightMode);
        LogUtils.d("Jas","ifttt设定横照 更新1  enable:"+enable+" ruleInstID:"+ruleInstID+" ruleTmp1ID:"+this.ruleTmp1ID+
                " ruleAttr:"+this.ruleAttr+" sensorThreshold："+sensorThreshold+" daylightMode:"+daylightMode);
    }

    /**
     * Same header decoding as the trigger variant, but the device list goes to the action side
     * unfiltered.
     */
    @Override
    public void updateActionsAndTriggers(TriggerActionIfttt iftttItem, short actionTmpId, List<BaseControlDevice> devices) {
        LogUtils.d("JasSceneEdit", "updateActionsAndTriggers");

        short ruleTmp1ID = ByteUtil.byteToShort(msg, 5);
        short ruleAttr = ByteUtil.byteToShort(msg[7]);
        iftttItem.setRuleTmpId(ruleTmp1ID);
        iftttItem.setRuleAttr(ruleAttr);
        // 传感器
        short sensorNum = ByteUtil.byteToShort(msg[8]);
        if (sensorNum > 0) {
            BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD = 9 + sensorNum * 2;
        } else {
            BLEProtocal.POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD = 9;
        }

        iftttItem.setThresHold(sensorThreshold);
        iftttItem.setDaylightMode(daylightMode);
        iftttItem.setActionDevices(devices);
        LogUtils.d("Jas","ifttt设定横照 更新2  enable:"+enable+" ruleInstID:"+ruleInstID+" ruleTmp1ID:"+this.ruleTmp1ID+
                " ruleAttr:"+this.ruleAttr+" sensorThreshold："+sensorThreshold+" daylightMode:"+daylightMode);
    }
}
