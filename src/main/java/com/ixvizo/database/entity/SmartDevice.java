/*
 * Room entity for one device keyed by VDeviceId, holding identity, addressing, category, firmware
 * and OTA state, mesh role flags, area placement, ability and status JSON and online timing; the
 * IsOnline flag lives only in memory.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * Besides this table-level index on ProjectCode, Mac, ProtocolType and Location each get their own
 * index through ColumnInfo; none is unique, so several rows may share a Mac.
 */
@Entity(tableName = "SmartDevice", indices = {@Index(value = "ProjectCode")})
public class SmartDevice
{
    // Caller-set string key, never generated, and required for every row.
    @PrimaryKey(autoGenerate = false)
    @NonNull
    public String VDeviceId;

    public String OwnerId;

    public String DeviceId;

    public int UnicastAddress;

    //服务器返回唯一值
    public String DeviceUUID;

    @ColumnInfo(index = true)
    public String Mac;

    public String DeviceName;

    //类型标识
    public String ClassSku;

    public int DeviceType;

    //扩展设备类型
    public int ExtendDeviceType;

    //子类型
    public int ChildCategoryType;

    public String IconUrl;

    public String CreateTime;

    public String FirmVersionCollection;

    public int FirmVersion;

    public int TargetFirmVersion;

    public int Version;

    //软件支持配置版本
    public int UpdateVersion;

    public String DeviceKey;

    //产品key
    public String OpSecret;

    //0：蓝牙Mesh，1：点灯设备， 2：蓝牙De-provision(没申请到过)
    @ColumnInfo(index = true)
    public int ProtocolType;

    //来源类型(0:接口，1:分享设备,2:截取能力位)
    public int SourceType;

    //rssi值
    public int rssi;

    //是否是中继
    public int IsRelay;

    //是否是低功耗
    public int IsLowPower;

    //代理信息
    public int IsCanProxy;

    public boolean IsBind;

    public int ParentVDeviceId;

    //父节点的Gpnos
    public String ParentGpnos;

    public long GpNo;

    public String ProjectCode;

    //是否有从设备能加
    public int IsFriend;

    public int ServerAddress;

    public int ElementCount;

    //ota升级状态：0：灰色，1：升级中，2：升级完成
    public int OtaStatus;

    //ota升级时间
    public String OtaTime;

    //开关显示
    public String StatusContent;

    //设备能力信息 "[{ \"Key\": 1, \"Value\": \"{}\", \"Desc\": null, \"Sort\": 0} ]"
    public String DeviceAbilityJson;

    // Stored as a long, unlike the text CreateTime and OtaTime.
    public long UpdateTime;

    public long OnlineUpdateTimeStamp;
    public String OnlineUpdateTime;

    public String DeviceConfig;

    // Ignored by Room, so it has no column and every loaded object starts false until code sets
    // it.
    @Ignore
    public boolean IsOnline;

    @ColumnInfo(index = true)
    public String Location;

    //设备信息上传
    public String Extra;

    //安装商使用
    public int AlarmStatus;
}
