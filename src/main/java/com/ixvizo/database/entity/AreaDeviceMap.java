/*
 * Room entity linking a device Mac to an area GpNo and its parent GpNo string within a project,
 * one row per ChildId.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "AreaDeviceMap")
public class AreaDeviceMap
{
    @PrimaryKey()
    @NonNull
    public int ChildId;

    public String Mac;

    public long GpNo;

    public String ParentGpnos;

    //项目code
    public String ProjectCode;

    //创建时间
    public String CreateTime;
    //修改时间
    public String UpdateTime;
}
