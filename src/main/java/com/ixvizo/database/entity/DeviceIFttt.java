/*
 * Room entity for one device rule with its area GpNo and Mac, rule name, trigger and task text,
 * template links, type fields and relation; a new object starts with PlatformType 1 and IsEnable
 * 0, so it is disabled until set.
 */
package com.ixvizo.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeviceIFttt")
public class DeviceIFttt {
    @PrimaryKey(autoGenerate = true)
    public long Uid;

    public long GpNo;

    public String Mac;

    public String ParentGpnos;

    public long IFtttId;

    //自定义
    public String RuleName;

    public String TriggerList;

    //所执行的任务（多个内容json用，拼接）
    public String TaskList;

    public String ProjectCode;

    public String CreateTime;

    //单个设备预制模板中的模板设备
    public int VDeviceId;

    public int ParentVDeviceId;

    //类型，预制模板1，模板同步规则2
    public int RuleType;

    //关联性 0：并且 1：或者
    public int Relation;

    //数据协议  1.OP  2.Mesh(蓝牙Mesh)  3.BeaconMesh 4.Wifi联网
    public int PlatformType = 1;

    //设备类型
    public int DeviceType;

    //1:是模板
    public int IsTemplate;

    public int IFtttType;

    //0表示禁用，1表示启用
    public int IsEnable = 0;
}
