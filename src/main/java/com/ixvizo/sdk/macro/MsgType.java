/*
 * Defines the numeric message codes used when building outgoing packets and when reading incoming
 * ones, as static constants with no behaviour. The request and reply codes are short values no
 * larger than 0x7fff, so the (short) casts never change a value's sign. The TL codes in the
 * unpacking section are int values from 0 to 0xff. Many requests have a reply code exactly one
 * higher, such as ADD_GRP_REQ 0x0303 and ADD_GRP_RES 0x0304, so a reply can be paired with its
 * request by adding one.
 */
package com.ixvizo.sdk.macro;

public class MsgType {
    /********************************组包****************************************/
    /** 控制相关 */
    public static final short IDENTIFY_REQ = (short) 0x0370;
    public static final short BRIGHT_SET_REQ = (short) 0x0313;
    public static final short BRIGHT_STEP_REQ = (short) 0x0315;
    public static final short RGB_SET_REQ = (short) 0x0317;
    public static final short RGB_STEP_REQ = (short) 0x0319;
    public static final short CCT_SET_REQ = (short) 0x031b;
    public static final short SWITCH_REQ = (short) 0x0311;
    public static final short CCT_STEP_REQ = (short) 0x0388;

    /** 场景相关 */
    public static final short ADD_UPDATE_SCENE_REQ = (short) 0x0309;
    public static final short CALL_SCENE_REQ = (short) 0x030d;
    public static final short CALL_SCENE_REQ_MOUDLE = (short) 0x0533;
    public static final short CALL_DAYLIGHT = (short) 0x0001;


    public static final short DEL_SCENE_REQ = (short) 0x030b;
    /**
     * SET_RESET_REQ 0x0320 is answered by SET_RESET_RES 0x0321, and DETAIL_SEARCH_REQ 0x0225 by
     * DETAIL_SEARCH_RES 0x0226.
     */
    public static final short SET_RESET_REQ = (short) 0x0320;
    public static final short DETAIL_SEARCH_REQ = (short) 0x0225;
    /** 分组相关 */

    public static final short ADD_GRP_REQ = (short) 0x0303;
    public static final short DEL_GRP_REQ = (short) 0x0305;
    /** 配对相关 */
    public static final short PAIR_REQ = (short) 0x02e0;
    /** 换秘钥长度 */
    public static final short IV_INDEX_REQ = (short) 0x02a5;
    /** 设备重启 */
    public static final short RESTART_DEVICE_REQ = (short) 0x020d;
    /** 灯具光电传感器相关组包 */
    public static final short LDR_SENSOR_PARA_CONF_REQ = (short) 0x0505;
    /**
     * The LDR and PIR configuration requests have replies at 0x0506 and 0x0504, and
     * PIR_SENSOR_READ_DELAY_TIME_REQ 0x0620 has its reply at 0x0621.
     */
    public static final short PIR_SENSOR_PARA_CONF_REQ = (short) 0x0503;
    public static final short PIR_SENSOR_READ_DELAY_TIME_REQ = (short) 0x0620;
    /** 重置 */
    public static final short RESET_DEVICE_REQ = (short) 0x0207;
    /** 改别名 */
    public static final short ALT_NAME_REQ = (short) 0x0205;
    /** 改密码 */
    public static final short CHANGE_PWD_REQ = (short) 0x0221;
    /** 改地址 */
    public static final short CHANGE_ADDR_REQ = (short) 0x0223;
    /**快查 */
    public static final short BRIEF_SEARCH_REQ = (short) 0x0201;

    /**
     * QUERY_NAME_REQ is even, unlike most requests here, yet QUERY_NAME_RES is still one higher at
     * 0x0213.
     */
    public static final short QUERY_NAME_REQ = (short) 0x0212;
    /** 获取版本信息 */
    public static final short QUERY_SOURCETYPE_VERSION_REQ = (short) 0x026b;
    /** ota相关 */
    public static final short OTA_START_UPDATE_REQ = (short) 0x0267;
    /**
     * OTA_REQ and START_MESH_OTA_REQ hold the same value 0x02f0, so either name yields the same
     * code, and a switch on these codes can use only one of them as a case label.
     */
    public static final short OTA_REQ = (short) 0x02f0;
    public static final short START_MESH_OTA_REQ = (short) 0x02f0;
    //stops ble mesh location
    public static final short GATT_BREAK_REQ=(short) 0x0666;
    /** ble2dali 开始升级 ota*/
    public static final short OTA_START_BLE2DALI_CLS_SKU_UPDATE_REQ = (short) 0x028d;
    /** ble2dali 开始升级 ota*/
    public static final short OTA_START_BLE2DALI_MAC_UPDATE_REQ = (short) 0x028b;

    /** ble2dali 关闭 ota*/
    public static final short STOP_MESH_REQ = (short) 0x0610;

    /** ble2price 离线升级 */
    public static final short VERSION_REPORT_REQ = (short)0x026d;
    /**
     * VERSION_REPORT_REQ_ACK is the request value plus one, the same offset the reply codes use.
     */
    public static final short VERSION_REPORT_REQ_ACK = (short)0x026e;

    /**
     * MOTOR_STOP_REQ and MOTOR_RUN_PERCENT_REQ have no reply code in this class, while the
     * vertical and horizontal set requests below do.
     */
    public static final short MOTOR_SHUTTER_ANGLE_REQ = (short)0x03e8;

    public static final short MOTOR_STOP_REQ = (short)0x03e6;

    public static final short MOTOR_RUN_PERCENT_REQ = (short)0x0362;

    public static final short MOTOR_VIRTICAL_SET_REQ = (short)0x043d;
    public static final short MOTOR_VIRTICAL_SET_RES = (short)0x043e;

    public static final short MOTOR_HORIZONTAL_SET_REQ = (short)0x043b;
    public static final short MOTOR_HORIZONTAL_SET_RES = (short)0x043c;


    /**
     * The baseline return and set requests pair with replies one higher: 0x0441/0x0442 and
     * 0x043f/0x0440.
     */
    public static final short RETURN_REMOTE_SPOT_BASELINE_REQ = (short)0x0441;
    public static final short RETURN_REMOTE_SPOT_BASELINE_RES = (short)0x0442;
    public static final short SET_REMOTE_SPOT_BASELINE_REQ = (short)0x043f;
    public static final short SET_REMOTE_SPOT_BASELINE_RES = (short)0x0440;

    /**
     * REQ_STARTSTATE and REQ_STARTLOCALSTATE lie well above every other code in the class and have
     * no reply code here.
     */
    public static final short REQ_STARTSTATE = (short)0x32f0;

    public static final short REQ_STARTLOCALSTATE = (short)0x32fc;

    /**
     * The distinct, speaker, speed and volume requests have no matching reply codes declared in
     * this class.
     */
    public static final short REQ_DISTINCT_ON_OFF = (short) 0x0457;

    public static final short REQ_SPEAKER_ON_OFF = (short) 0x0455;

    /** 设置Distinct音乐速度 */
    public static final short REQ_DISTINCT_SPEED = (short) 0x0368;

    /** 获取音量 */
    public static final short REQ_VOLUME = (short) 0x045b;

    /** Get Horizontal angel. */
    public static final short REQ_ANGELHORIZONTAL = (short) 0x0435;

    /**
     * Angle queries pair with replies one higher: horizontal 0x0435/0x0436 and vertical
     * 0x0437/0x0438.
     */
    public static final short REQ_ANGELVERTICAL = (short) 0x0437;

    public static final short RES_ANGELHORIZONTAL = (short) 0x0436;

    public static final short RES_ANGELVERTICAL = (short) 0x0438;

    // get erolis height
    public static final short REQ_SHOWSTATE = 0x0433;

    /**
     * RES_SHOWSTAT 0x0434 answers REQ_SHOWSTATE 0x0433. Both are assigned without a cast, which
     * Java allows because each constant fits in a short.
     */
    public static final short RES_SHOWSTAT = 0x0434;


    /********************************拆包****************************************/
    public static final int TL_BRIEF_RES=0xe1;
    /**
     * The TL codes are int, so values above 0x7f such as 0xe1 and 0xeb equal a Java byte only when
     * that byte is read with its sign bits masked off.
     */
    public static final int TL_NORMAL_RES=0xeb;
    /** tl 获取灯具的设备信息回应包（蓝牙名称） */
    public static final int TL_NORMAL_DETAIL_QUERY_RES=0x42;
    /** tl 获取灯具的设备信息添加分组回应包 */
    public static final int TL_NORMAL_ADD_GROUP_RES=0x1;
    /** tl 获取灯具的设备信息删除组回应包 */
    public static final int TL_NORMAL_REMOVE_GROUP_RES=0x2;
    /** tl 获取灯具的设备信息加场景回应包 */
    public static final int TL_NORMAL_SET_SCENE_RES=0x3;
    /**
     * The TL normal codes for groups, scenes, progress and source queries run 1 to 6, while
     * TL_NORMAL_MESHOTA_RES is 0xc8.
     */
    public static final int TL_NORMAL_MESHOTA_PROGRESS_RES=0x4;
    public static final int TL_NORMAL_SOURCE_QUERY_ID0_RES=0x5;
    public static final int TL_NORMAL_SOURCE_QUERY_ID_NOT_0_RES=0x6;
    public static final int TL_NORMAL_MESHOTA_RES=0xc8;
    /**  MESH OTA  */
    public static final short OTA_FIREWARE_TRANS_RES = 0xac;
    /**
     * The replies from here through BRIEF_SEARCH_RES are their requests plus one, for example
     * RESET_DEVICE_RES 0x0208 for RESET_DEVICE_REQ 0x0207.
     */
    public static final short ADD_GRP_RES = 0x0304;
    public static final short DEL_GRP_RES = 0x0306;
    public static final short ADD_UPDATE_SCENE_RES = (short) 0x030a;
    public static final short DEL_SCENE_RES = (short) 0x030c;
    public static final short DETAIL_SEARCH_RES = (short) 0x0226;
    public static final short RESET_DEVICE_RES = (short) 0x0208;
    public static final short ALT_NAME_RES = (short) 0x0206;
    public static final short BRIEF_SEARCH_RES = (short) 0x0202;

    public static final short QUERY_NAME_RES = (short) 0x0213;
    /** 回应制服更改 */
    public static final short SET_RESET_RES = (short) 0x0321;
    /** 回应配对包 */
    public static final short PAIR_RES = (short) 0x02e1;
    /** 回应换秘钥长度 */
    public static final short IV_INDEX_RES = (short) 0x02a6;
    public static final short LDR_SENSOR_PARA_CONF_RES = (short) 0x0506;
    public static final short PIR_SENSOR_PARA_CONF_RES = (short) 0x0504;
    /**
     * This and the sensor report codes below are odd values with no request code one lower in this
     * class.
     */
    public static final short SENSOR_PEOPLE_REPORT_RES= (short) 0x0507;
    /** 主动上报亮度 */
    public static final short SENSOR_BRIGHT_REPORT_RES=(short)0x0509;

    public static final short SENSOR_CO2_REPORT_RES=(short)0x053b;
    public static final short SENSOR_VOC_REPORT_RES=(short)0x0539;
    public static final short SENSOR_HUMIDITY_RES=(short)0x0517;
    public static final short SENSOR_TEMP_REPORT_RES=(short)0x0515;
    public static final short SENSOR_PM25_REPORT_RES=(short)0x0537;
    /** 开机上报 */
    public static final short STARTINGUP_POWERUP_RES=(short)0x0545;

    /**
     * ALL_DEVICE_NOTIFY_REQ is declared among the replies and has no reply code of its own.
     */
    public static final short ALL_DEVICE_NOTIFY_REQ=(short)0x0601;

    public static final short PIR_SENSOR_READ_DELAY_TIME_RES=(short)0x0621;

    public static final short DEVICE_ONLINE_REPORT_RES=(short)0x0519;
    public static final short DEVICE_RESET_REPORT=(short)0x051b;
    public static final short DEVICE_ENERGY_REPORT_RES=(short)0x051d;

    /**
     * REBOOT_DEVICE_REQ equals RESTART_DEVICE_REQ at 0x020d, so both names give the same code, and
     * REBOOT_DEVICE_RES 0x020e answers it.
     */
    public static final short REBOOT_DEVICE_REQ=(short)0x020d;
    public static final short REBOOT_DEVICE_RES=(short)0x020e;

    /**
     * Smart device parameter query and set each pair with a reply one higher: 0x0398/0x0399 and
     * 0x039a/0x039b.
     */
    public static final short QUERY_SMART_DEVICE_PARAM_REQ=(short)0x0398;
    public static final short QUERY_SMART_DEVICE_PARAM_RES=(short)0x0399;

    public static final short SET_SMART_DEVICE_PARAM_REQ=(short)0x039a;
    public static final short SET_SMART_DEVICE_PARAM_RES=(short)0x039b;

    /**
     * OTA_START_UPDATE_RES 0x0268 answers 0x0267, and QUERY_SOURCETYPE_VERSION_RES 0x026c below
     * answers 0x026b.
     */
    public static final short OTA_START_UPDATE_RES = (short)0x0268;

    /** 返回查询 source Type&version */
    public static final short QUERY_SOURCETYPE_VERSION_RES = (short)0x026c;

    /**
     * The two ble2dali OTA replies follow their requests: 0x028b/0x028c for the MAC request and
     * 0x028d/0x028e for the class and SKU request.
     */
    public static final short OTA_START_BLE2DALI_MAC_UPDATE_RES = (short)0x028c;
    public static final short OTA_START_BLE2DALI_CLS_SKU_UPDATE_RES = (short)0x028e;

    public static final short GATT_BREAK_RES=(short)0x0667;

    /**
     * Each IFTTT operation pairs a request with a reply one higher: set 0x0227/0x0228, enable or
     * disable 0x022d/0x022e, delete 0x0233/0x0234.
     */
    public static final short IFTTT_SET_REQ = (short)0x0227;
    public static final short IFTTT_SET_RES = (short)0x0228;

    public static final short ENABLE_DISABLE_IFTTT_REQ = (short)0x022d;
    public static final short ENABLE_DISABLE_IFTTT_RES = (short)0x022e;

    public static final short DELETE_IFTTT_REQ = (short)0x0233;
    public static final short DELETE_IFTTT_RES = (short)0x0234;

}
