package com.ixvizo.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row per scene. RoomList holds the scene's rooms as a single string.
 */
@Entity(tableName = "SceneRoomMap")
public class SceneRoomMap {
    @PrimaryKey(autoGenerate = true)
    public int uid;

    public long SceneId;

    public String RoomList;

    public String ProjectCode;

    public String CreateTime;
}
