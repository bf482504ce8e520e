/*
 * Gathers shared constants: one string key, the three user roles as ints, request codes for
 * scanning and page jumps, and two nested groups of string keys and string values. Because they
 * are static final int and String literals, their values are copied into each class that reads
 * them.
 */
package com.ixvizo.eu.privateSystem.constant;

public class Cons {

    public static final String ISSINGLEUPDATE = "isSingleUpdate";


    /**
     * 身份
     */
    public static final int INSTALLER = 0;
    /**
     * Roles are ordered INSTALLER 0, MANAGER 1, USER 2, so any numeric comparison of roles puts
     * the installer lowest.
     */
    public static final int MANAGER = 1;
    public static final int USER = 2;


    /**
     * The two scan codes and REQUEST_CODE are distinct (100, 101, 111), so code that switches on
     * them can tell all three apart.
     */
    public static final int LOGIN_QR_CODE = 100;//二维码扫一扫
    public static final int QR_CODE = 101;//二维码扫一扫

    public static final int REQUEST_CODE = 111;//页面跳转

    /**
     * Each KEY value is the literal string that is stored or looked up, and the Java name and the
     * string can differ; for example, CCT maps to "device_cct".
     */
    public static final class KEY {
        public static final String PRODUCT_CLASS = "productClass";
        public static final String BRIGHT = "bright";
        public static final String CCT = "device_cct";
        public static final String PROCESS_POSITION = "process_position";
        public static final String PROCESS_ANGEL = "process_angel";
        public static final String EDIT_STRING = "isEditString";
        public static final String JOIN_STATE = "join_state";
        public static final String SWITCH_STATE = "SwitchState";
        public static final String NAME_STRING = "nameString";
        public static final String TYPE_STRING = "typeString";
        public static final String ISLightCTControlBox = "islightcontrolbox";
        public static final String PRODUCT_SKU = "productSku";  //传递设备skuId
    }

    public static final class VAULE {
        public static final String SAVE_SCENE_APP = "savescene";
        public static final String SAVE_SCENE_PANEL = "savescenepanel";
        public static final String SAVE_SCENE_DAYLIGHT = "savescenedaylight";
        public static final String DELETE_SCENE_DAYLIGHT = "deletescenedaylight";
        public static final String SEARCH909="search909";
        public static final String SETSCANEANDDELATEDEVICESFAIL921="setsceneanddeletedevicesfail921";
        public static final String REPLACE_SCENE = "replace_scene";
    }
}
