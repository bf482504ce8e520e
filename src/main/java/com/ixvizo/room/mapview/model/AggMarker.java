/*
 * Holds one clustered point that carries a marker count, and converts lists of these points
 * between React Native bridge data and Java objects. Help.parseAggMarkers builds a new AggMarker
 * for each array entry and copies only the keys that are present, so absent keys keep the field
 * defaults. Help.serializeWritableMap writes every field back under the same key names the parser
 * reads, so a parsed object maps back to an equivalent map.
 */
package com.ixvizo.room.mapview.model;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class AggMarker {

    /**
     * 聚合点的唯一标识
     */
    public String id;
    /**
     * 图形 x坐标
     */
    public float x;
    /**
     * 图形 y坐标
     */
    public float y;
    /**
     * 聚合点包含marker的个数
     */
    public int count;
    /**
     * 聚合点的名称
     */
    public String title;
    /**
     * 聚合点的描述
     */
    public String description;
    /**
     * 聚合点的额外数据
     */
    public String extraData;

    /**
     * 聚合点的状态
     */
    public int status = 1;

    /**
     * Defaults to 0 and stays 0 when the parsed map has no progress key.
     */
    public double progress = 0;

    /**
     * Leaves strings null, numbers 0 and status at its default of 1; parseAggMarkers starts from
     * this state and overwrites only the keys it finds.
     */
    public AggMarker() {
    }

    public AggMarker(String id, float x, float y, int count, String title, String description, String extraData, int status, double progress) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.count = count;
        this.title = title;
        this.description = description;
        this.extraData = extraData;
        this.status = status;
        this.progress = progress;
    }

    public static class Help {
        /**
         * 解析 aggMarkers 数据
         */
        public static List<AggMarker> parseAggMarkers(ReadableArray aggMarkersArray) {
            // Always returns a new list: empty when the input is null, and otherwise one element
            // per array entry in the same order.
            List<AggMarker> aggMarkers = new ArrayList<>();

            if (aggMarkersArray == null)
                return aggMarkers;

            for (int i = 0; i < aggMarkersArray.size(); i++) {
                ReadableMap aggMarkerMap = aggMarkersArray.getMap(i);

                AggMarker aggMarker = new AggMarker();

                if (aggMarkerMap.hasKey("id"))
                    aggMarker.id = aggMarkerMap.getString("id");

                // x and y arrive as doubles and are narrowed to float, so a value such as 0.1 is
                // stored as the nearest float rather than exactly.
                if (aggMarkerMap.hasKey("x"))
                    aggMarker.x = (float) aggMarkerMap.getDouble("x");

                if (aggMarkerMap.hasKey("y"))
                    aggMarker.y = (float) aggMarkerMap.getDouble("y");

                if (aggMarkerMap.hasKey("count"))
                    aggMarker.count = aggMarkerMap.getInt("count");

                if (aggMarkerMap.hasKey("title"))
                    aggMarker.title = aggMarkerMap.getString("title");

                if (aggMarkerMap.hasKey("description"))
                    aggMarker.description = aggMarkerMap.getString("description");

                if (aggMarkerMap.hasKey("extraData"))
                    aggMarker.extraData = aggMarkerMap.getString("extraData");

                // Without a status key the object keeps status 1 from the field initializer, not
                // 0.
                if (aggMarkerMap.hasKey("status"))
                    aggMarker.status = aggMarkerMap.getInt("status");

                if (aggMarkerMap.hasKey("progress"))
                    aggMarker.progress = aggMarkerMap.getDouble("progress");

                aggMarkers.add(aggMarker);
            }

            return aggMarkers;
        }

        /**
         * A null argument yields an empty map rather than null, so callers can use the result
         * without a null check.
         */
        public static WritableMap serializeWritableMap(AggMarker aggMarker) {
            WritableMap map = Arguments.createMap();
            if (aggMarker == null) {
                return map;
            }
            map.putString("id", aggMarker.id);
            // The float coordinates widen back to double here; digits lost when the value was
            // narrowed during parsing do not come back.
            map.putDouble("x", aggMarker.x);
            map.putDouble("y", aggMarker.y);
            map.putInt("count", aggMarker.count);
            map.putString("title", aggMarker.title);
            map.putString("description", aggMarker.description);
            map.putString("extraData", aggMarker.extraData);
            map.putInt("status", aggMarker.status);
            map.putDouble("progress", aggMarker.progress);
            return map;
        }
    }
}
