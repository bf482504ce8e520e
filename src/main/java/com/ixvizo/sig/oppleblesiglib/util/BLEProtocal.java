/*
 * Holds a fixed 11-byte message header plus an optional parameter block, and joins them into one
 * packet for sending. Callers fill the header through the setters, each of which writes straight
 * into its own offsets of the shared head array. They attach the payload with setParameters and
 * then call getWholePacket, which copies header and payload into one new array. The many constants
 * give field offsets and lengths for different message types. Those of 11 or more are offsets into
 * the whole packet, and smaller ones are offsets inside the parameter block.
 */
package com.ixvizo.sig.oppleblesiglib.util;

public class BLEProtocal {
    public BLEProtocal() {
    }

    public static final String REGTYPE_EMAIL = "8";
    /**
     * 65535 is the largest unsigned 16-bit value, so it fills a 2-byte address field. Because the
     * address setters take a short, callers must cast it, and (short) 65535 is -1.
     */
    public static final int ADDR_BROADCAST = 65535;
    public static final int ADDR_APP = 0;
    public static final int TRANS_NO_NONE = 0;
    public static final int OPCODE_SUCCESS = 0;
    public static final int OPCODE_NOT_WORK = 2;
    public static final int LENGTH_U8INT = 1;
    public static final int LENGTH_U16INT = 2;
    public static final int LENGTH_U24INT = 3;
    public static final int LENGTH_U32INT = 4;
    public static final int LENGTH_U40INT = 5;
    public static final int LENGTH_U48INT = 6;
    /**
     * Several of these share an offset, such as 13 for three different fields, because each one
     * describes the layout of a different message type.
     */
    public static final int POS_TL_TRANS_NO = 10;
    public static final int POS_TL_MSGTYPE = 11;
    public static final int POS_TL_QUERY_SOURCE_OPCODE = 13;
    public static final int POS_TL_BRIEF_MAC = 13;
    public static final int POS_TL_ADD_QUIT_GROUP = 13;
    public static final int POS_TL_DETAIL_SKU = 15;
    public static final int POS_TL_SHORT_ID = 12;
    public static final int POS_TL_DETAIL_VERSION = 17;
    public static final int POS_TL_DETAIL_CLASS = 13;
    public static final int POS_TL_TLCOMMAND = 7;
    public static final int LENGTH_IDENTIFY_REQ = 1;
    public static final int POS_IDENTIFY_STATE = 0;
    public static final int LENGTH_RGB_SET_REQ = 3;
    public static final int POS_RGB_SET_REQ_RED_COLOR = 0;
    public static final int POS_RGB_SET_REQ_GREEN_COLOR = 1;
    public static final int POS_RGB_SET_REQ_BLUE_COLOR = 2;
    /**
     * Offset 11 equals POS_PARAMETERS, so each of these report values sits in the first payload
     * byte right after the header.
     */
    public static final int POS_SENSOR_READ_WORK_MODE = 11;
    public static final int POS_SENSOR_READ_DELAY_TIME = 12;
    public static final int POS_TEMP_REPORT_TEMP = 11;
    public static final int POS_HUMIDITY_REPORT_HUMIDITY = 11;
    public static final int POS_PM25_REPORT = 11;
    public static final int POS_CO2_REPORT = 11;
    public static final int POS_VOC_REPORT = 11;
    public static final int POS_PEOPLE_REPORT_PEOPLE = 11;
    public static final int POS_BRIGHT_REPORT_BRIGHT = 11;
    public static final int POS_DEVICE_REPORT_ENERGY = 11;
    public static final int POS_QUERY_SCENE_SCENE_NUM = 12;
    public static final int POS_QUERY_SCENE_SCENE_NO_ARRAY = 14;
    public static final int LENGTH_LDR_SENSOR_PARA_REQ = 4;
    public static final int POS_LDR_SENSOR_PARA_REQ_WORKMODE = 0;
    public static final int POS_LDR_SENSOR_PARA_REQ_RATE = 1;
    public static final int POS_LDR_SENSOR_PARA_REQ_DAYLIGHT_THRESHOLD = 2;
    public static final int LENGTH_PIR_SENSOR_PARA_REQ = 3;
    public static final int POS_PIR_SENSOR_PARA_REQ_WORKMODE = 0;
    public static final int POS_PIR_SENSOR_PARA_REQ_DELAY_TIME = 1;
    public static final int POS_IFTTT_RULE_ATTR = 7;
    public static final int POS_IFTTT_RULE_INST_ID = 1;
    public static final int POS_IFTTT_RULE_TMP1_ID = 5;
    public static final int POS_IFTTT_MOVE_PARA = 13;
    /**
     * These fields are neither final nor initialised, so they read 0 by default and any code can
     * reassign them at runtime.
     */
    public static int LENGTH_IFTTT_MOVE;
    public static int POS_IFTTT_MOVE_DELAY_TIME;
    public static int POS_IFTTT_MOVE_PERCENT;
    public static int POS_IFTTT_MOVE_SHUTTER_ANGLE;
    public static int POS_IFTTT_NOBODY_OFF_DELAY_TIME;
    public static int POS_IFTTT_NOBODY_PERCENT;
    public static int POS_IFTTT_NOBODY_SHUTTER_ANGLE;
    public static int LENGTH_IFTTT_DAYLIGHT;
    public static int POS_IFTTT_DAYLIGHT_MODE;
    public static int POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD;
    /**
     * Offsets in the REQ and RES groups below start from 0 and count within the parameter block,
     * not within the whole packet.
     */
    public static final int LENGTH_IFTTT_STATE_QUERY_ITEM_REQ = 2;
    public static final int POS_IFTTT_STATE_QUERY_ITEM_REQ_RULE_ID = 0;
    public static final int POS_IFTTT_STATE_QUERY_ITEM_RES_RULE_TMP_ID = 0;
    public static final int POS_IFTTT_STATE_QUERY_ITEM_RES_RULE_ATTR = 1;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_NUM = 0;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_ID = 1;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_TEMP1_ID = 3;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_ATTR = 5;
    public static final int LENGTH_IFTTT_STATE_SETTING_REQ = 3;
    public static final int POS_IFTTT_STATE_SETTING_REQ_RULE_ID = 0;
    public static final int POS_IFTTT_STATE_SETTING_REQ_RULE_ATTR = 2;
    public static final int LENGTH_ENABLE_DISABLE_IFTTT_REQ = 5;
    public static final int POS_ENABLE_DISABLE_IFTTT_RULE_ID = 0;
    public static final int POS_ENABLE_DISABLE_IFTTT_STATE = 4;
    /**
     * Equal to POS_PARAMETERS, so the payload starts directly after the last header byte with no
     * gap.
     */
    public static final int LENGTH_HEAD = 11;
    public static final int POS_SHORT_NAME_LENGTH = 3;
    public static final int POS_PARAMETERS = 11;
    public static final int POS_SMART_PARAM_FIRST_KEY = 0;
    public static final int POS_SMART_PARAM_EACH_PARAM = 1;
    public static final int POS_RESET_REPORT_STATUS = 11;
    public static final int LENGTH_ADD_GRP_REQ = 2;
    public static final int POS_ADD_GRP_REQ_GROUP_NO = 0;
    public static final int LENGTH_DEL_GRP_REQ = 2;
    public static final int POS_DEL_GRP_REQ_GROUP_NO = 0;
    public static final int LENGTH_NET_CONF_REQ = 3;
    /**
     * Request offsets are relative to the payload, while the matching response offsets below are
     * absolute. For example, bridge times is at 0 in the request and at 11 + 0 = 11 in the
     * response, and beacon time is at 2 and 11 + 2 = 13.
     */
    public static final int POS_NET_CONF_REQ_BRIDGETIMES = 0;
    public static final int POS_NET_CONF_REQ_NOTIFYTIME = 1;
    public static final int POS_NET_CONF_REQ_BEACONTIME = 2;
    public static final int POS_NET_CONF_RES_BRIDGETIMES = 11;
    public static final int POS_NET_CONF_RES_NOTIFYTIME = 12;
    public static final int POS_NET_CONF_RES_BEACONTIME = 13;
    public static final int LENGTH_RGB_STEP_REQ = 6;
    public static final int POS_RGB_STEP_REQ_CTRLTYPE = 0;
    public static final int POS_RGB_STEP_REQ_STEP_NUM = 1;
    public static final int POS_RGB_STEP_REQ_STEP_TIME = 2;
    public static final int POS_RGB_STEP_REQ_REDCOLOR = 3;
    public static final int POS_RGB_STEP_REQ_GREENCOLOR = 4;
    public static final int POS_RGB_STEP_REQ_BLUECOLOR = 5;
    public static final int LENGTH_CCT_STEP_REQ = 6;
    public static final int POS_CCT_STEP_REQ_CTRLTYPE = 0;
    public static final int POS_CCT_STEP_REQ_STEP_NUM = 1;
    public static final int POS_CCT_STEP_REQ_STEP_TIME = 2;
    public static final int POS_CCT_STEP_REQ_CCT = 4;
    public static final int POS_BRIGHT_STEP_CTRLTYPE = 0;
    public static final int POS_BRIGHT_STEP_STEP_NUM = 1;
    public static final int POS_BRIGHT_STEP_STEP_TIME = 2;
    public static final int POS_BRIGHT_STEP_BRIGHT = 4;
    public static final int LENGTH_OTA_REQ = 6;
    public static final int POS_OTA_PRODUCT_CLASS = 0;
    public static final int POS_OTA_PRODUCT_SKU = 2;
    public static final int POS_OTA_VERSION = 4;
    public static final int POS_NOTIFY_NET_WORK_ADDR = 0;
    public static final int POS_NOTIFY_SN = 1;
    public static final int POS_NOTIFY_SKU = 2;
    public static final int POS_NOTIFY_GP_NO = 4;
    public static final int POS_NOTIFY_STATE = 6;
    public static final int POS_NOTIFY_PIR = 7;
    public static final int POS_NOTIFY_PM25_TEMP = 7;
    public static final int POS_NOTIFY_BRIGHT = 7;
    public static final int POS_NOTIFY_PM25_HUMIDITY = 9;
    public static final int POS_NOTIFY_ONOFF = 7;
    public static final int POS_NOTIFY_POWER = 8;
    public static final int POS_NOTIFY_DAY_LIGHT = 8;
    public static final int LENGTH_MAC = 6;
    /**
     * Header layout: source address at bytes 0-1, destination address at 2-3, source transaction
     * at 4, destination transaction at 5, message length at 6, group number at 7-8, and message
     * type at 9-10.
     */
    public static final int POS_DST_ADDR = 2;
    public static final int POS_SRC_ADDR = 0;
    public static final int POS_DST_TRANS_NO = 5;
    public static final int POS_SRC_TRANS_NO = 4;
    public static final int POS_MSG_LENGTH = 6;
    public static final int POS_GP_NO = 7;
    public static final int POS_MSG_TYPE = 9;
    public static final int POS_FLAG_DATA = 2;
    public static final int POS_SECOND_PART_LENGTH = 3;
    public static final int POS_IFTTT_ENABLE = 0;
    public static final int POS_IFTTT_DAYLIGHT_SENSOR_NUM = 8;
    public static final int POS_IFTTT_DAYLIGHT_SENSOR_GP_NO = 9;
    public static final int POS_IFTTT_MOVE_DO_ID = 8;
    public static final int POS_IFTTT_MOVE_GROUP_NO = 9;
    public static final int POS_IFTTT_MOVE_MSGID = 11;
    public static final int POS_IFTTT_MOVE_SENSOR_NUM = 17;
    public static final int POS_IFTTT_MOVE_SENSOR_GP_NO = 18;
    /**
     * Allocated zero-filled with every instance, so any header byte that no setter touches, such
     * as offset 5, stays 0 in the packet.
     */
    byte[] head = new byte[LENGTH_HEAD];
    byte[] parameters;

    public void setSrcAdd(short srcAdd) {
        // Copies exactly two bytes, so ByteUtil.shortToByte must return at least two or arraycopy
        // throws. The byte order is whatever ByteUtil produces.
        byte[] addx = ByteUtil.shortToByte(srcAdd);
        System.arraycopy(addx, 0, this.head, POS_SRC_ADDR, 2);
    }

    public short getSrcAdd() {
        // Reads the two bytes at offset 0 back through ByteUtil, so it mirrors setSrcAdd only if
        // ByteUtil uses the same byte order both ways.
        return ByteUtil.byteToShort(this.head, POS_SRC_ADDR);
    }

    public void setDestAdd(short destId) {
        byte[] addx = ByteUtil.shortToByte(destId);
        System.arraycopy(addx, 0, this.head, POS_DST_ADDR, 2);
    }

    public short getDestAdd() {
        return ByteUtil.byteToShort(this.head, POS_DST_ADDR);
    }

    public void setSrcTrans(byte srcTrans) {
        // Stores the raw byte with no range check, so values above 127 must be passed as a cast
        // negative byte.
        this.head[POS_SRC_TRANS_NO] = srcTrans;
    }

    public byte getSrcTrans() {
        return this.head[POS_SRC_TRANS_NO];
    }

    public void setMsglen(byte msglen) {
        // This value is only what the caller stores here. getWholePacket does not recompute it
        // from the parameter array length.
        this.head[POS_MSG_LENGTH] = msglen;
    }

    public byte getMsgLen() {
        return this.head[POS_MSG_LENGTH];
    }

    public void setGpNo(short gpno) {
        byte[] addx = ByteUtil.shortToByte(gpno);
        // Writes bytes 7 and 8, which end right before the message type at 9.
        System.arraycopy(addx, 0, this.head, POS_GP_NO, 2);
    }

    public short getGpNo() {
        return ByteUtil.byteToShort(this.head, POS_GP_NO);
    }

    public void setMsgType(short msgtype) {
        byte[] addx = ByteUtil.shortToByte(msgtype);
        System.arraycopy(addx, 0, this.head, POS_MSG_TYPE, 2);
    }

    public short getMsgType() {
        return ByteUtil.byteToShort(this.head, POS_MSG_TYPE);
    }

    public void setParameters(byte[] parameters) {
        // Keeps the caller's array reference, so changes to that array before getWholePacket show
        // up in the packet.
        this.parameters = parameters;
    }

    public byte[] getParameters() {
        return this.parameters;
    }

    /**
     * Builds a fresh array on every call, so changing the result never alters this object's header
     * or parameters.
     */
    public byte[] getWholePacket() {
        byte[] sData = null;
        if(this.parameters == null) {
            // With no parameters the packet is just a copy of the 11 header bytes.
            sData = this.head.clone();
        } else {
            // For example, a 3-byte payload gives a 14-byte packet, with the header in 0-10 and
            // the payload in 11-13. An empty payload array gives the same 11 bytes as the null
            // case.
            sData = new byte[LENGTH_HEAD + this.parameters.length];
            System.arraycopy(this.head, 0, sData, 0, LENGTH_HEAD);
            System.arraycopy(this.parameters, 0, sData, POS_PARAMETERS, this.parameters.length);
        }

        return sData;
    }
}
