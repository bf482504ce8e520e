/*
 * Room entity holding per-ClassSku configuration payloads: plugin content and version, firmware
 * link, UI guide, status, trigger and action texts, plus reboot and log-upload values.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeviceCategoryConfig")
public class DeviceCategoryConfig
{
    @PrimaryKey(autoGenerate = true)
    public int Uid;

    public String DeviceName;

    @NonNull
    public String ClassSku;

    public int BatchSetType;

    //Mesh插件版本或点灯插件版本
    public int Version;

    //设备固件
    public String FirmUrl;

    //Mesh插件内容或点灯插件内容
    public String ConfigContent;

    //引导配网信息
    public String UIContent;

    //状态信息
    public String StatusContent;

    //触发信息
    public String TriggerContent;

    //动作信息
    public String ActionContent;

    //是否设置UI引导（1：需要，-1：不需要，0：默认）
    public int UIGuide;

    //日志状态(空或null:不上传日志，1：上传日志)
    public int Status;

    //重置需要重启
    public int Reboot;

    public String CreateTime;
    public String UpdateTime;
    /**
     * Room stores these booleans as integer columns, 0 for false and 1 for true.
     */
    public boolean HasTrigger;
    public boolean HasAction;
}
