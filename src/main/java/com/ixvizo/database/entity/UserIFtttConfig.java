/*
 * Room entity for a user-level rule keyed by GpNo, with rule type, name, enable state, trigger,
 * rule content strings, icon and display placement; unlike DeviceIFttt, PlatformType starts at 0.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "UserIFtttConfig")
public class UserIFtttConfig
{
    /**
     * GpNo is a caller-set long key, never generated, so each rule row must use a distinct GpNo.
     */
    @PrimaryKey(autoGenerate = false)
    public long GpNo;

    public long Uid;

    public String IxvizoId;

    @NonNull
    public long IFtttId;

    //IFttt 类型和DeviceIFttt中一样
    public int IFtttType;

    public String RuleName;

    //快捷显示位置
    public int ShowEntry;

    public String TriggerId;

    public int IsEnable;

    public int TriggerType;

    public int IsTemplate;

    //数据协议  1.OP  2.Mesh(蓝牙Mesh)  3.BeaconMesh 4.Wifi联网
    public int PlatformType;

    //代表触发插件，Mesh插件等等
    public String RuleContent;

    //存储的是决策插件，现在是Or决策插件
    public String RuleContent1;

    //图标地址 本地存放IconUrl
    public String IconUrl;

    public String CreateTime;

    public String Mark1;

    public String Mark2;

    public String ProjectCode;

    public int Relation;

    public int RuleType;

    public int Location;
}
