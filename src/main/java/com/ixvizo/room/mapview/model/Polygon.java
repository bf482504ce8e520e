/*
 * Models a polygon as an id, an ordered list of Path vertices and some text fields, and converts
 * polygons across the React Native bridge. parsePolygons hands the vertex array to
 * Path.Help.parsePaths. serializeWritableMap turns each vertex back into a map through
 * Path.Help.serializeWritableMap. Vertex order is therefore kept in both directions.
 */
package com.ixvizo.room.mapview.model;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    public String id;
    /**
     * May be null, because the no-argument constructor leaves it unset and the parser assigns it
     * only when a paths array is present.
     */
    public List<Path> paths;
    public String title;
    public String description;
    public String extraData;

    public Polygon() {
    }

    /**
     * Stores the given list reference itself, so later changes to that list also show through
     * paths.
     */
    public Polygon(String id, List<Path> paths, String title, String description, String extraData) {
        this.id = id;
        this.paths = paths;
        this.title = title;
        this.description = description;
        this.extraData = extraData;
    }

    public static class Help {
        /**
         * 解析 polygons 数据
         */
        public static List<Polygon> parsePolygons(ReadableArray polygonsArray) {
            // Always returns a new list: empty for null input, and otherwise one Polygon per entry
            // in order.
            List<Polygon> polygons = new ArrayList<>();

            if (polygonsArray == null)
                return polygons;

            for (int i = 0; i < polygonsArray.size(); i++) {
                ReadableMap polygonMap = polygonsArray.getMap(i);

                Polygon polygon = new Polygon();

                if (polygonMap.hasKey("id"))
                    polygon.id = polygonMap.getString("id");

                if (polygonMap.hasKey("paths")) {
                    // A paths value that is not an array leaves paths null instead of being read
                    // with getArray.
                    if (polygonMap.getType("paths") == ReadableType.Array)
                        polygon.paths = Path.Help.parsePaths(polygonMap.getArray("paths"));
                }

                if (polygonMap.hasKey("title"))
                    polygon.title = polygonMap.getString("title");

                if (polygonMap.hasKey("description"))
                    polygon.description = polygonMap.getString("description");

                if (polygonMap.hasKey("extraData"))
                    polygon.extraData = polygonMap.getString("extraData");

                polygons.add(polygon);
            }

            return polygons;
        }

        public static WritableMap serializeWritableMap(Polygon polygon) {
            WritableMap map = Arguments.createMap();
            // A null polygon gives an empty map with no paths key.
            if (polygon == null) {
                return map;
            }
            // The array is built even when paths is null or empty, so the output always has a
            // paths key, holding [] in those cases. A polygon with three vertices yields three
            // maps in the same order.
            WritableArray array = Arguments.createArray();
            if (polygon.paths != null && polygon.paths.size() > 0) {
                for (int i = 0; i < polygon.paths.size(); i++) {
                    array.pushMap(Path.Help.serializeWritableMap(polygon.paths.get(i)));
                }
            }
            map.putString("id", polygon.id);
            map.putString("title", polygon.title);
            map.putArray("paths", array);
            map.putString("description", polygon.description);
            map.putString("extraData", polygon.extraData);
            return map;
        }
    }
}
