/*
 * Represents one x/y vertex and converts vertex lists to and from React Native bridge data;
 * Polygon uses parsePaths and serializeWritableMap to handle its outline.
 */
package com.ixvizo.room.mapview.model;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class Path {
    public float x;
    public float y;

    public Path() {
    }

    public Path(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static class Help {

        /**
         * 解析 paths 数据
         */
        public static List<Path> parsePaths(ReadableArray pathsArray) {
            // Returns a new list, empty for null input; an entry without x or y gets 0 for that
            // coordinate, so no vertex is ever dropped.
            List<Path> paths = new ArrayList<>();

            if (pathsArray == null)
                return paths;

            for (int i = 0; i < pathsArray.size(); i++) {
                ReadableMap pathMap = pathsArray.getMap(i);

                Path path = new Path();

                if (pathMap.hasKey("x"))
                    path.x = (float) pathMap.getDouble("x");

                if (pathMap.hasKey("y"))
                    path.y = (float) pathMap.getDouble("y");

                paths.add(path);
            }

            return paths;
        }

        /**
         * Null gives an empty map; otherwise the map holds only x and y, widened to double.
         */
        public static WritableMap serializeWritableMap(Path path) {
            WritableMap map = Arguments.createMap();
            if (path == null) {
                return map;
            }
            map.putDouble("x", path.x);
            map.putDouble("y", path.y);
            return map;
        }
    }
}
