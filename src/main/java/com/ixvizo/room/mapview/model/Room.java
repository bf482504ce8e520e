/*
 * Represents a room with an id, a name, extra data and a single x/y point, and converts room lists
 * between React Native bridge data and Java objects. parseRooms fills only the fields whose keys
 * appear, and serializeWritableMap writes all five fields back under the same names.
 */
package com.ixvizo.room.mapview.model;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class Room {
    public String id;
    public String name;
    public String extraData;

    public float x;
    public float y;

    public Room() {
    }

    public Room(String id, String name, String extraData, float x, float y) {
        this.id = id;
        this.name = name;
        this.extraData = extraData;
        this.x = x;
        this.y = y;
    }

    /**
     * Prints only id, name and extraData; x and y do not appear in the text.
     */
    @Override
    public String toString() {
        return "Room{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", extraData='" + extraData + '\'' +
                '}';
    }

    public static class Help {

        /**
         * 解析 rooms 数据
         */
        public static List<Room> parseRooms(ReadableArray roomsArray) {
            // Returns a new list, empty for null input; missing keys leave strings null and
            // coordinates 0.
            List<Room> rooms = new ArrayList<>();

            if (roomsArray == null)
                return rooms;

            for (int i = 0; i < roomsArray.size(); i++) {
                ReadableMap roomMap = roomsArray.getMap(i);

                Room room = new Room();

                if (roomMap.hasKey("id"))
                    room.id = roomMap.getString("id");

                if (roomMap.hasKey("name"))
                    room.name = roomMap.getString("name");

                if (roomMap.hasKey("extraData"))
                    room.extraData = roomMap.getString("extraData");

                // The coordinate is read as double and narrowed to float, so it may not keep the
                // exact value supplied.
                if (roomMap.hasKey("x"))
                    room.x = (float) roomMap.getDouble("x");

                if (roomMap.hasKey("y"))
                    room.y = (float) roomMap.getDouble("y");

                rooms.add(room);
            }

            return rooms;
        }

        /**
         * Null gives an empty map; otherwise the map has five entries, with x and y widened from
         * float to double.
         */
        public static WritableMap serializeWritableMap(Room room) {
            WritableMap map = Arguments.createMap();
            if (room == null) {
                return map;
            }
            map.putString("id", room.id);
            map.putString("name", room.name);
            map.putString("extraData", room.extraData);
            map.putDouble("x", room.x);
            map.putDouble("y", room.y);
            return map;
        }
    }
}
