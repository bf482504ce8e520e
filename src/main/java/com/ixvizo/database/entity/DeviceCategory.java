/*
 * Room entity describing a device category by ClassSku, with display name, icon, protocol, device
 * and storage types and free-form JSON configuration; toString prints all columns except uid.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "DeviceCategory")
public class DeviceCategory
{
    /**
     * Room fills uid on insert while it is 0, so new objects can leave it unset.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * NOT NULL but neither indexed nor unique, so several rows may share a ClassSku.
     */
    @NonNull
    public String ClassSku;

    public String Name;

    public String IconUrl;

    //协议类型(2：蓝牙Mesh，3：点灯连接，4：网络连接)
    public int ProtocolType;

    //设备类型(灯、窗帘、面板、模组等)
    public int DeviceType;

    //设备存储类型(1：有设备控制权的实体设备，2：作为绑定的从设备或可联动的从设备，3：无设备控制权的被管理设备，50：虚拟设备)
    public int DeviceSaveType;

    //扩展设备类型
    public int ExtendDeviceType;

    //详细配置
    public String JsonStr;

    @Override
    public String toString() {
        return "{" +
                "ClassSku='" + ClassSku + '\'' +
                ", Name='" + Name + '\'' +
                ", IconUrl='" + IconUrl + '\'' +
                ", ProtocolType=" + ProtocolType +
                ", DeviceType=" + DeviceType +
                ", DeviceSaveType=" + DeviceSaveType +
                ", ExtendDeviceType=" + ExtendDeviceType +
                ", JsonStr=" + JsonStr +
                '}';
    }
}
