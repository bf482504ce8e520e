/*
 * Room entity for one command key and value sent to a device channel, with its result code and
 * times; GpNo is stored as text here.
 */
package com.ixvizo.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "SmartDeviceConfig")
public class SmartDeviceConfig
{
    @PrimaryKey(autoGenerate = true)
    public int uid;

    public int ChildId;

    public int CommandKey;

    public String CommandValue;

    public int ResultCode;

    public String ProjectCode;

    public String VdeviceId;

    public String ConfigTime;

    public String CreateTime;

    public String GpNo;
}
