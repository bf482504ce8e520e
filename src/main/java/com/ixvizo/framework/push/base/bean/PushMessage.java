package com.ixvizo.framework.push.base.bean;

import java.util.Date;
import java.util.Map;

/**
 * 消息
 */

public class PushMessage {
    //消息状态 已读
    public static final int STATUS_READ = 1;
    //消息状态 未读
    public static final int STATUS_UNREAD = 0;
    //消息类型 文字类型消息
    public static final int TYPE_TEXT = 0;
    //消息类型 图片语音消息
    public static final int TYPE_IMG = 1;
    //消息类型 文件类型消息
    public static final int TYPE_FILE = 2;
    //消息类型 视频类型消息
    public static final int TYPE_VIDEO = 3;


    private Long msgId;    //消息id 必须（全局唯一）
    private String senderId;  //必须
    private String receiverId;//必须
    private Date sendTime;//必须
    /**
     * Stored as a String while the TYPE_ constants are ints, so compare against
     * String.valueOf(TYPE_TEXT) and so on.
     */
    private String type;//char(1)  消息类型 0：文字消息  1:图片、语音消息  2：文件消息 3：视频  (必须)
    private String title;//char(30)  标题  (必须)
    private String content;//char(100)  消息内容
    private String docUrl;//  文件、图片、语音、视频 URL


    /**
     * Starts at 0, so a new message reads as unread.
     */
    private Integer status = 0;//消息状态 0:未读  1：已读
    //额外信息
    private Map<String, Object> extraParams;


    public Long getMsgId() {
        return msgId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public Integer getStatus() {
        return status;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    /**
     * True only when status is 1; a null status throws on unboxing.
     */
    public boolean isReaded() {
        return status.intValue() == STATUS_READ;
    }
}
