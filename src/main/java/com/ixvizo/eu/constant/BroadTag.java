/*
 * Integer event tags that tell a receiving screen to reload a list, close itself or apply a device
 * setting. A receiver switches on the tag, as AreaFragment.dataChangeHander does: it reloads its
 * room list on AREA_LIST_REFRESH and AREA_LIST_REFRESH_ASYN. The values are plain ints rather than
 * an enum, so the compiler does not check that they are unique.
 */
package com.ixvizo.eu.constant;

public class BroadTag {

    /**
     * 主页，所有项目列表页面、所有设备列表页面、所有区域列表页面刷新
     */
    public static final int PROJECT_LIST_REFRESH = 1; // 刷新主页 项目列表
    public static final int AREA_LIST_REFRESH = 2; // 刷新主页 所有区域列表
    /**
     * AreaFragment answers this tag by taking its rooms from CreateAreaActivity.getRoomList()
     * instead of from the sorted PublicManager room list.
     */
    public static final int AREA_LIST_REFRESH_ASYN = 20; // 异步刷新主页所有区域列表
    public static final int SENSIBILITY_REFRESH = 21; // 人体传感器灵敏度刷新
    public static final int DEVICE_LIST_REFRESH = 3; // 刷新主页 设备列表
    public static final int SHARE_LIST_REFRESH = 5; //刷新项目转让设备列表
    public static final int DEVICE_SEARCH_RESULT_LIST_REFRESH = 4; // 页面添加设备搜索结果刷新
    public static final int PROJECT_NAME_REFRESH = 10;//刷新项目名字 porject 列表
    public static final int MANAGER_LIST_REFRESH = 11;//刷新主页管理员列表
    public static final int FINISH_SELECTOR_USER = 12;
    public static final int FINISH_PANEL = 13;//退出界面
    public static final int FINISH_AREA = 14;//退出界面
    public static final int FINISH_DEVICE_SET = 15;//退出设备设置
    public static final int DELAY_TIME_REFRESH = 16;//刷新退出界面项目或区域延时时间
    public static final int AREA_NAME_REFRESH = 6; // 刷新区域名字
    public static final int DEVICE_NAME_REFRESH = 7; // 刷新设备名字
    public static final int UPGRADE_LIST_REFRESH = 8; //刷新升级列表
    public static final int UPGRADE_SEPARATE_LIST_REFRESH = 9; //刷新分离升级列表
    public static final int AUTO_SCENE_LIST_REFRESH=17;//自动情景
    public static final int EXIT_APP = 18;//退出APP
    /**
     * This holds the same value, 2, as AREA_LIST_REFRESH, so a switch on the tag cannot tell the
     * two apart, and AreaFragment reloads its rooms for either one.
     */
    public static final int CUSTOMSCENE_LIST_REFRESH = 2;
    public static final int FINISH_ELECTRIC_RELAY = 19;//退出电继电器
    public static final int CUT_POSITION = 28;//截图
    public static final int FINISH_DOYYAMOTOR = 22;//退出电机
    public static final int FINISH_DEVICESET = 23;//退出设备设置
    public static final int INPUT_TYPE = 29;//打开按钮设置
    public static final int SET_FADE = 24;//设置设备渐暗渐亮时长
    public static final int SET_STARTUP_LIGHT = 25;//设置设备开灯亮度
    public static final int SET_MOTOR = 26;//设置电机
    public static final int SET_MINTEMP = 27;//最低色温
    public static final int SET_RESET_MODE = 30;//恢复出厂设置
}
