/*
 * Room type converter that stores a List of DeviceGuideData.DataLists as Gson JSON text and reads
 * it back.
 */
package com.ixvizo.database.util;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvizo.database.entity.DeviceGuideData;

import java.lang.reflect.Type;
import java.util.List;

public class DateListConverter
{

    @TypeConverter
    public String objectToString(List<DeviceGuideData.DataLists> config) {
        Gson gson = new Gson();
        return gson.toJson(config);
    }

    @TypeConverter
    public List<DeviceGuideData.DataLists> stringToObject(String configString) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<DeviceGuideData.DataLists>>() {}.getType();
        return gson.fromJson(configString, type);
    }
}
