/*
 * String action names for the three push events; CenterManager puts one into the "actionType"
 * extra of each broadcast.
 */
package com.ixvizo.framework.push.base;

public class ActionType {

    //推送的消息
    public static final String ON_MESSAGE = "onMessage";

    /**
     * 通知栏消息点击事件
     */

    public static final String ON_NOTIFY_MESSAGE_OPENED = "onNotifyMessageOpened";


    /**
     * 通知栏消息到达监听
     */
    public static final String ON_NOTIFY_MESSAGE_ARRIVED = "onNotifyMessageArrived";

}
