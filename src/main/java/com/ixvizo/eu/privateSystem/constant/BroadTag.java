/*
 * Holds int codes, numbered 1 to 30, that other code passes around to ask for a list or name to be
 * refreshed, a screen to be finished, or a setting screen to act. These are compile-time
 * constants, so Java copies their values into each class that uses them, and a changed value only
 * reaches those classes once they are recompiled.
 */
package com.ixvizo.eu.privateSystem.constant;

public class BroadTag {
    /**
     * Values run from 1 to 30, so a new tag numbered 31 or higher matches none of the existing
     * ones.
     */
    public static final int PROJECT_LIST_REFRESH = 1;
    public static final int AREA_LIST_REFRESH = 2;  //区域列表刷新
    public static final int DEVICE_LIST_REFRESH = 3;  //设备广播列表刷新
    public static final int DEVICE_SEARCH_RESULT_LIST_REFRESH = 4;  //搜索设备列表刷新
    public static final int SHARE_LIST_REFRESH = 5;
    public static final int AREA_NAME_REFRESH = 6;  //进入设备列表，刷新区域名称
    public static final int DEVICE_NAME_REFRESH = 7;  //刷新设备名称
    public static final int UPGRADE_LIST_REFRESH = 8;  //刷新升级列表
    public static final int UPGRADE_SEPARATE_LIST_REFRESH = 9;  //刷新升级列表
    public static final int PROJECT_NAME_REFRESH = 10;  //刷新项目名称
    public static final int MANAGER_LIST_REFRESH = 11;
    public static final int FINISH_SELECTOR_USER = 12;
    public static final int FINISH_PANEL = 13;
    public static final int FINISH_AREA = 14;
    public static final int FINISH_DEVICE_SET = 15;
    public static final int DELAY_TIME_REFRESH = 16;
    public static final int AUTO_SCENE_LIST_REFRESH = 17;
    /**
     * EXIT_APP has its own code, 18, apart from the single-screen finish codes 12 to 15, 19, 22
     * and 23.
     */
    public static final int EXIT_APP = 18;
    public static final int FINISH_ELECTRIC_RELAY = 19;//handler结束关于电继评测界
    public static final int AREA_LIST_REFRESH_ASYN = 20;  //区域列表刷新
    public static final int SENSIBILITY_REFRESH = 21;  //重新进入门磁界面提示设置灵敏度
    public static final int FINISH_DOYYAMOTOR = 22;  //结束DOYY电机设置界面
    public static final int FINISH_DEVICESET = 23;  //结束设备设置界面
    public static final int CUSTOMSCENE_LIST_REFRESH = 2;//刷新自定义场景
    public static final int SET_FADE = 24;
    public static final int SET_STARTUP_LIGHT = 25;
    public static final int SET_MOTOR = 26; //电机设置结束界面
    public static final int SET_MINTEMP = 27;//白光调试色温界面
    public static final int CUT_POSITION = 28;//调光设置界面
    public static final int INPUT_TYPE = 29; //DOYY操作模式
    public static final int SET_RESET_MODE = 30;
}
