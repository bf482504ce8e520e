/*
 * Shared constants: request codes for QR scanning and the album picker, the three user-role codes,
 * and two nested groups of strings. VAULE holds action values and KEY holds key names. The nested
 * classes exist only to group these strings and hold no state.
 */
package com.ixvizo.eu.constant;

public class Cons {
    public static final int LOGIN_QR_CODE=100;
    public static final int QR_CODE=101;
    public static final int REQUEST_CODE=111;//本地相册的fragment
    /**
     * The role codes are the distinct ints 0, 1 and 2, so code should compare them against these
     * constants and not against literals.
     */
    public static final int INSTALLER=0;//安装人员
    public static final int MANAGER=1;//管理员
    public static final int USER=2;//一般用户
    public static final String ISSINGLEUPDATE="isSingleUpdate";//区分是否单灯升级 true:单灯升级 false:多灯分离升级
    public static final class VAULE{
        public static final String SEARCH909="search909";//搜索设备码
        public static final String SAVE_SCENE_APP="savescene";//保存情景
        public static final String SAVE_SCENE_PANEL="savescenepanel";//面板保存情景
        public static final String REPLACE_SCENE="replace_scene";//覆盖情景
        public static final String SAVE_SCENE_DAYLIGHT="savescenedaylight";//保存自然光情景
        public static final String DELETE_SCENE_DAYLIGHT="deletescenedaylight";//删除自然光情景
        /**
         * The constant name spells its words differently from its string value, so any match is
         * made against the string "setsceneanddeletedevicesfail921" and not against the name.
         */
        public static final String SETSCANEANDDELATEDEVICESFAIL921="setsceneanddeletedevicesfail921";
                                                               //加入情景和设置设备延时开关或icon时失败,则退出情景到主页面
    }
    public static final class KEY{
        /**
         * Several key strings differ from their constant names (ISLightCTControlBox holds
         * "islightcontrolbox"), so the writer and the reader of a value must both use the constant
         * rather than retyping the string.
         */
        public static final String CCT="device_cct";
        public static final String
                BRIGHT = "bright";
        public static final String
                ISLightCTControlBox = "islightcontrolbox";
        public static final String
                JOIN_STATE = "join_state";
        public static final String
                PROCESS_POSITION = "process_position";
        public static final String
                PROCESS_ANGEL = "process_angel";
        public static final String SWITCH_STATE = "SwitchState";
        public static final String EDIT_STRING = "isEditString";
        public static final String PRODUCT_CLASS = "productClass";
        public static final String PRODUCT_SKU = "productSku";
        public static final String NAME_STRING = "nameString";
        public static final String TYPE_STRING = "typeString";
    }
}
