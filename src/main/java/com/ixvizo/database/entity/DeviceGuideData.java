/*
 * Room entity for one guide step identified by Identifier, with title, sort order, confirm text
 * and a list of Type/Value items that DateListConverter stores as one JSON text column.
 */
package com.ixvizo.database.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.ixvizo.database.util.DateListConverter;

import java.util.List;

@Entity(tableName = "DeviceGuideData")
public class DeviceGuideData
{
    @PrimaryKey(autoGenerate = true)
    public int uid;

    public String NavTitle;

    @NonNull
    public String Identifier;

    public String Name;

    //配置
    @TypeConverters(DateListConverter.class)
    public List<DataLists> DataList;

    public int Sort;

    public String ConfirmContent;

    /**
     * Plain nested holder, not a table; each object becomes one element of the JSON array.
     */
    public static class DataLists {
        public String Type;
        public String Value;
    }
}
