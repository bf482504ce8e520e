package com.ixvizo.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Links a scene to one device channel. ResultCode and ConfigTime record the outcome of the
 * configuration.
 */
@Entity(tableName = "SceneDeviceMap")
public class SceneDeviceMap {
    @PrimaryKey(autoGenerate = true)
    public int uid;

    public long SceneId;

    public String VdeviceId;

    public int ChannelId;

    public String ProjectCode;

    public String CreateTime;

    public int ConfigActionType;

    public int ResultCode;

    public String ConfigTime;
}
