/*
 * Defines the byte layout of a mesh message: an 11-byte header (source address, destination
 * address, source and destination transaction numbers, message length, group number, message type)
 * followed by a variable parameters block. The constants give field offsets and request lengths
 * used to build or parse those bytes. Some offsets count from the start of the parameters block
 * and others from the start of the whole packet. An instance holds one header array that the
 * setters write in place and the getters read back, plus a parameters array. getWholePacket joins
 * the two into one byte array.
 */
package com.ixvizo.sdk.model;

import com.ixvizo.sdk.util.ByteUtil;

public class BLEProtocal {

	/**
	 * Header size in bytes. POS_PARAMETERS is also 11, since parameters begin right after the
	 * header.
	 */
	public static final int LENGTH_HEAD = 11;
	public static final int LENGTH_CCT_STEP_REQ = 6;
	public static final int LENGTH_MAC = 6;
	

	//length
	public static final int LENGTH_U8INT = 1;
	public static final int LENGTH_U16INT = 2;
	public static final int LENGTH_U24INT = 3;
	public static final int LENGTH_U32INT = 4;
	public static final int LENGTH_U40INT = 5;
	public static final int LENGTH_U48INT = 6;

	//Addr
	public static final int ADDR_APP = 0x0000;
	/**
	 * The address setters take a short, so this value must be cast. (short)0xFFFF is -1 with the
	 * same two bytes.
	 */
	public static final int ADDR_BROADCAST = 0xFFFF;

	//regiester type
	public static final String REGTYPE_EMAIL = "8";

    //transNo
    public static final int TRANS_NO_NONE = 0x00;

    //opcode
    public static final int OPCODE_SUCCESS = 0x00;
    public static final int OPCODE_NOT_WORK = 0x02;
	
	//msg length
	public static final int LENGTH_RGB_SET_REQ = 3;
	/**
	 * Request parameter lengths in bytes, each matching its position table below. For example, RGB
	 * step uses bytes 0 to 5 (control type, step count, step time, red, green, blue), so its
	 * length is 6.
	 */
	public static final int LENGTH_RGB_STEP_REQ = 6;
	public static final int LENGTH_ENABLE_DISABLE_IFTTT_REQ = 5;
	public static final int LENGTH_IDENTIFY_REQ = 1;
    public static final int LENGTH_NET_CONF_REQ = 3;
    public static final int LENGTH_ADD_GRP_REQ = 2;
    public static final int LENGTH_DEL_GRP_REQ = 2;
    public static final int LENGTH_IFTTT_STATE_QUERY_ITEM_REQ = 2;
    public static final int LENGTH_IFTTT_STATE_SETTING_REQ = 3;
    /**
     * The LDR request has work mode at 0, rate at 1 and daylight threshold at 2 and 3, giving 4
     * bytes. The PIR request is a work mode plus a two-byte delay at 1, giving 3.
     */
    public static final int LENGTH_LDR_SENSOR_PARA_REQ = 4;
    public static final int LENGTH_PIR_SENSOR_PARA_REQ = 3;
    public static final int LENGTH_OTA_REQ = 6;
    //position
	public static final int POS_SRC_ADDR = 0;
	public static final int POS_DST_ADDR= 2;
	public static final int POS_SRC_TRANS_NO= 4;
	public static final int POS_DST_TRANS_NO= 5;
	public static final int POS_MSG_LENGTH = 6;
	public static final int POS_GP_NO=7;
	public static final int POS_MSG_TYPE=9;
	public static final int POS_PARAMETERS=11;
	public static final int POS_SHORT_NAME_LENGTH = 3;
	
	//bright step position
	public static final int POS_BRIGHT_STEP_CTRLTYPE = 0;
	public static final int POS_BRIGHT_STEP_STEP_NUM = 1;
	public static final int POS_BRIGHT_STEP_STEP_TIME = 2;
	public static final int POS_BRIGHT_STEP_BRIGHT = 4;

	//cct step position
    public static final int POS_CCT_STEP_REQ_CTRLTYPE = 0;
    public static final int POS_CCT_STEP_REQ_STEP_NUM = 1;
    public static final int POS_CCT_STEP_REQ_STEP_TIME = 2;
    public static final int POS_CCT_STEP_REQ_CCT = 4;

	//rgb set position
	public static final int POS_RGB_SET_REQ_RED_COLOR = 0;
	public static final int POS_RGB_SET_REQ_GREEN_COLOR = 1;
	public static final int POS_RGB_SET_REQ_BLUE_COLOR = 2;

	//rgb step position
    public static final int POS_RGB_STEP_REQ_CTRLTYPE = 0;
    public static final int POS_RGB_STEP_REQ_STEP_NUM = 1;
    public static final int POS_RGB_STEP_REQ_STEP_TIME = 2;
    public static final int POS_RGB_STEP_REQ_REDCOLOR = 3;
    public static final int POS_RGB_STEP_REQ_GREENCOLOR = 4;
    public static final int POS_RGB_STEP_REQ_BLUECOLOR = 5;

	//notify position
	public static final int POS_NOTIFY_NET_WORK_ADDR = 0;
	public static final int POS_NOTIFY_SN = 1;
	public static final int POS_NOTIFY_SKU = 2;
	public static final int POS_NOTIFY_GP_NO = 4;
	public static final int POS_NOTIFY_STATE = 6;
	public static final int POS_NOTIFY_ONOFF = 7;
	public static final int POS_NOTIFY_BRIGHT = 7;
	public static final int POS_NOTIFY_DAY_LIGHT = 8;
    public static final int POS_NOTIFY_POWER = 8;
	public static final int POS_NOTIFY_PIR=7;
    public static final int POS_NOTIFY_PM25_TEMP=7;
    public static final int POS_NOTIFY_PM25_HUMIDITY=9;


	//delete group position
    public static final int POS_DEL_GRP_REQ_GROUP_NO = 0;

    //add group position
    public static final int POS_ADD_GRP_REQ_GROUP_NO = 0;

    //sensor para request
    public static final int POS_LDR_SENSOR_PARA_REQ_WORKMODE = 0;
    public static final int POS_LDR_SENSOR_PARA_REQ_RATE = 1;
    public static final int POS_LDR_SENSOR_PARA_REQ_DAYLIGHT_THRESHOLD = 2;

    //sensor para notify
    public static final int POS_SENSOR_READ_WORK_MODE = 11;
    public static final int POS_SENSOR_READ_DELAY_TIME = 12;


    //sensor para request
    public static final int POS_PIR_SENSOR_PARA_REQ_WORKMODE = 0;
    public static final int POS_PIR_SENSOR_PARA_REQ_DELAY_TIME = 1;

    //enable/disable ifttt position
    public static final int POS_ENABLE_DISABLE_IFTTT_RULE_ID = 0;
    public static final int POS_ENABLE_DISABLE_IFTTT_STATE = 4;
	
    //identify position
    public static final int POS_IDENTIFY_STATE = 0;

    //ota
    public static final int POS_OTA_PRODUCT_CLASS = 0;
    public static final int POS_OTA_PRODUCT_SKU = 2;
    public static final int POS_OTA_VERSION = 4;

    //detail position
    public static final int POS_TL_DETAIL_CLASS = 13;
    public static final int POS_TL_DETAIL_SKU = POS_TL_DETAIL_CLASS+2;
    public static final int POS_TL_DETAIL_VERSION = POS_TL_DETAIL_SKU+2;

    //query all ifttt response position
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_NUM = 0;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_ID = 1;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_TEMP1_ID = 3;
    public static final int POS_IFTTT_STATE_QUERY_ALL_RES_RULE_ATTR = 5;


    //query ifttt item request
    public static final int POS_IFTTT_STATE_QUERY_ITEM_REQ_RULE_ID = 0;
    //query ifttt item res pos
    public static final int POS_IFTTT_STATE_QUERY_ITEM_RES_RULE_TMP_ID=0;
    public static final int POS_IFTTT_STATE_QUERY_ITEM_RES_RULE_ATTR=POS_IFTTT_STATE_QUERY_ITEM_RES_RULE_TMP_ID+1;

    //ifttt state setting
    //request
    public static final int POS_IFTTT_STATE_SETTING_REQ_RULE_ID=0;
    public static final int POS_IFTTT_STATE_SETTING_REQ_RULE_ATTR=POS_IFTTT_STATE_SETTING_REQ_RULE_ID+2;
   
	//smart param
	//request
	public static final int POS_SMART_PARAM_FIRST_KEY = 0;
	public static final int POS_SMART_PARAM_EACH_PARAM = 1;

    //Control network
    public static final int POS_NET_CONF_REQ_BRIDGETIMES=0;
    public static final int POS_NET_CONF_REQ_NOTIFYTIME=1;
    public static final int POS_NET_CONF_REQ_BEACONTIME=2;
    /**
     * Response offsets are the request offsets shifted by the header. Bridge times, notify time
     * and beacon time are therefore read from bytes 11, 12 and 13 of the whole packet.
     */
    public static final int POS_NET_CONF_RES_BRIDGETIMES=POS_PARAMETERS+POS_NET_CONF_REQ_BRIDGETIMES;
    public static final int POS_NET_CONF_RES_NOTIFYTIME=POS_PARAMETERS+POS_NET_CONF_REQ_NOTIFYTIME;
	public static final int POS_NET_CONF_RES_BEACONTIME=POS_PARAMETERS+POS_NET_CONF_REQ_BEACONTIME;

    //report position
    public static final int POS_DEVICE_STARTINGUP=POS_PARAMETERS;
    public static final int POS_DEVICE_POWERON=15;
    public static final int POS_DEVICE_REPORT_ENERGY=POS_PARAMETERS;
    public static final int POS_PM25_REPORT=POS_PARAMETERS;
    public static final int POS_CO2_REPORT=POS_PARAMETERS;
    public static final int POS_VOC_REPORT=POS_PARAMETERS;
    public static final int POS_BRIGHT_REPORT_BRIGHT=POS_PARAMETERS;
    public static final int POS_TEMP_REPORT_TEMP=POS_PARAMETERS;
    public static final int POS_HUMIDITY_REPORT_HUMIDITY=POS_PARAMETERS;
    public static final int POS_PEOPLE_REPORT_PEOPLE=POS_PARAMETERS;

    //query by source type
    public static final int POS_TL_TRANS_NO=10;
    public static final int POS_TL_MSGTYPE=POS_PARAMETERS;
    public static final int POS_TL_TLCOMMAND=7;
    public static final int POS_TL_SHORT_ID=POS_PARAMETERS+1;
    public static final int POS_TL_BRIEF_MAC=POS_PARAMETERS+2;
    public static final int POS_TL_ADD_QUIT_GROUP=POS_PARAMETERS+2;
    public static final int POS_TL_QUERY_SOURCE_OPCODE=13;
    public static final int POS_TL_QUERY_SOURCETYPE_NUM=14;

    //Query scene
    public static final int POS_QUERY_SCENE_SCENE_NUM=POS_PARAMETERS+1;
    public static final int POS_QUERY_SCENE_SCENE_NO_ARRAY=POS_PARAMETERS+3;

    //special position
    public static final int POS_RESET_REPORT_STATUS = POS_PARAMETERS;
    public static final int POS_FLAG_DATA = 2;
    
    //IFTTT
    public static final int POS_IFTTT_RULE_INST_ID=1;
    public static final int POS_IFTTT_RULE_TMP1_ID=5;
    public static final int POS_IFTTT_RULE_ATTR=7;

    //IFTTT in parameter
    public static final int POS_IFTTT_ENABLE=0;
    public static final int POS_IFTTT_MOVE_DO_ID=8;
    public static final int POS_IFTTT_MOVE_GROUP_NO=9;
    public static final int POS_IFTTT_MOVE_MSGID=11;
    public static final int POS_IFTTT_MOVE_PARA=13;
    public static final int POS_IFTTT_MOVE_SENSOR_NUM=17;
    public static final int POS_IFTTT_MOVE_SENSOR_GP_NO=18;
    public static final int POS_IFTTT_DAYLIGHT_SENSOR_NUM=8;
    public static final int POS_IFTTT_DAYLIGHT_SENSOR_GP_NO=9;

    /**
     * These positions and the two lengths below are not final and have no initializer here, so
     * they read 0 until some code assigns them. Being static, one value is shared by every user of
     * the class.
     */
    public static int POS_IFTTT_NOBODY_PERCENT;
    public static int POS_IFTTT_NOBODY_SHUTTER_ANGLE;
    public static int POS_IFTTT_NOBODY_OFF_DELAY_TIME;

    public static  int POS_IFTTT_MOVE_PERCENT;
    public static int POS_IFTTT_MOVE_SHUTTER_ANGLE;
    public static int POS_IFTTT_MOVE_DELAY_TIME;

    public static int POS_IFTTT_DAYLIGHT_MODE;
    public static int POS_IFTTT_DAYLIGHT_SENSOR_THRESHOLD;

    public static int LENGTH_IFTTT_MOVE;
    public static int LENGTH_IFTTT_DAYLIGHT;

    /**
     * Held by reference exactly as passed to setParameters. Null means a header-only packet.
     */
    byte[] parameters;
    /**
     * Fixed 11-byte header that every setter writes into in place. A new instance starts with all
     * bytes zero.
     */
    byte[] head = new byte[LENGTH_HEAD];
    
	/**
	 * Copies the two bytes produced by ByteUtil.shortToByte into offsets 0 and 1. The getter reads
	 * the same two bytes back through ByteUtil.byteToShort.
	 */
	public void setSrcAdd(short b) {
		System.arraycopy(ByteUtil.shortToByte(b), 0, head, POS_SRC_ADDR, 2);
	}
	
	public short getSrcAdd(){
		return ByteUtil.byteToShort(head, POS_SRC_ADDR);
	}
	
	public void setDestAdd(short b) {
		System.arraycopy(ByteUtil.shortToByte(b), 0, head, POS_DST_ADDR, 2);
	}
	
	public short getDestAdd(){
		return ByteUtil.byteToShort(head, POS_DST_ADDR);
	}

	/**
	 * Only the source transaction number has accessors. The destination byte at offset 5 is never
	 * written here, so it stays zero.
	 */
	public void setSrcTrans(byte b) {
		head[POS_SRC_TRANS_NO] = b;
	}
	
	public byte getSrcTrans(){
		return head[POS_SRC_TRANS_NO];
	}

	/**
	 * The length byte is stored as given and is never computed from the parameters array, so the
	 * caller must keep it consistent.
	 */
	public void setMsglen(byte b) {
		head[POS_MSG_LENGTH] = b;
	}
	
	public byte getMsgLen(){
		return head[POS_MSG_LENGTH];
	}
	
	public void setGpNo(short b) {
		System.arraycopy(ByteUtil.shortToByte(b), 0, head, POS_GP_NO, 2);
	}
	
	public short getGpNo(){
		return ByteUtil.byteToShort(head, POS_GP_NO);
	}

	public void setMsgType(short b) {
		System.arraycopy(ByteUtil.shortToByte(b), 0, head, POS_MSG_TYPE, 2);
	}
	
	public short getMsgType(){
		return ByteUtil.byteToShort(head, POS_MSG_TYPE);
	}

	/**
	 * The array is not copied, so later changes to it show up in the next getWholePacket call.
	 */
	public void setParameters(byte[] b) {
		this.parameters = b;
	}
	
	public byte[] getParameters(){
		return parameters;
	}
	
	/**
	 * Returns a fresh array on each call. With no parameters it is a clone of the header;
	 * otherwise it is the header followed by the parameters, so a 3-byte RGB set gives 11 + 3 = 14
	 * bytes. Editing the result leaves this object's header unchanged.
	 */
	public byte[] getWholePacket(){
		byte[] result = null;
		if(parameters == null){
			result = head.clone();
		}else{
			result = new byte[LENGTH_HEAD + parameters.length];
			System.arraycopy(head, 0, result, 0, LENGTH_HEAD);
			System.arraycopy(parameters, 0, result, LENGTH_HEAD, parameters.length);
		}
		return result;
	}
}
