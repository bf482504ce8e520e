/*
 * Names the JSON keys read from push payloads, the intent extra keys passed between the push
 * activities, and the integer codes those payloads carry for message and invite types.
 */
package com.ixvizo.eu.gatewaySystem.push.pushmessage.common;

public class Constant {
    /**
     * The extra key under which PushMessageContentActivity looks for the PushNotificationMessage
     * parcelable.
     */
    public static String KEY_MESSAGE_BODY = "pushMessage";

    public static final String MESSAGE_TYPE = "MessageType";
    public static final int MESSAGE_TYPE_DEVICE_ALARM = 0;
    public static final int MESSAGE_TYPE_SHARE = 1;
    /**
     * Values 4 and 5 are matched against InviteType in showInviteDialog, not against MessageType;
     * InviteType 1 to 3 use MESSAGE_RECEIVE_SHARE, MESSAGE_REJECT_SHARE and MESSAGE_EXIT_FAMILY
     * below.
     */
    public static final int MESSAGE_TYPE_REVOKE_SHARE = 4;
    public static final int MESSAGE_TYPE_INVITE_SHARE = 5;

    public static final String PUSH_MESSAGE = "com.ixvizo.push.message.body";
    //项目ID
    public static final String PROJECT_CODE = "ProjectCode";
    //触发设备名
    public static final String DEVICE_NAME = "DeviceName";
    // 触发房间名
    public static final String ROOM_NAME = "GpName";
    //绑定接收消息用户云ID
    public static final String U_CLOUD_ID = "UCloudId";
    //发送消息的用户名
    public static final String USERNAME = "SendMessageBy";
    //提示语
    public static final String HAND_MESSAGE = "PromptMessage";
    //提示语类型ID
    public static final String PROMPT_TYPE = "PromptType";

    public static final String DEVICE = "device";

    //家庭名称
    public static final String PROJECT_NAME = "ProjectName";
    //分享类型（受邀邀请，取消家庭共享，接受共享邀请，拒绝共享邀请，退出家庭共享）
    public static final String INVITE_TYPE = "InviteType";
    public static final String KEY_BACK = "back";
    /**
     * Written by the invite dialog's confirm handler and read by HandlerInviteMessageActivity, so
     * both sides depend on this one key.
     */
    public static final String INVITE_MESSAGE_KEY = "InviteMessage";
    public static final String NEED_GET_DATA = "needGetData";

    //待领取
    public static final  int MESSAGE_OWE_SHARE = 0;
    //接收分享
    public static final  int MESSAGE_RECEIVE_SHARE = 1;
    //拒收分享
    public static final  int MESSAGE_REJECT_SHARE = 2;
    //退出家庭
    public static final  int MESSAGE_EXIT_FAMILY = 3;

    /**
     * PushType is compared as text, so the cat-eye constant below must match the pushed value
     * exactly.
     */
    public static final String PUSH_TYPE = "PushType";

    //弹窗消息
    public static final int ALARM_MESSAGE = 1;
    // 普通消息
    public static final int NORMAL_MESSAGE = 0;

    //猫眼
    public static final String PUSH_TYPE_CAT_EYE_ALARM = "0x01019002";
}
