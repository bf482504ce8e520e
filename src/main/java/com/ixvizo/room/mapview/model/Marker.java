/*
 * Describes one map marker with its current position, a pair of old and new positions, text fields
 * and several flags, and moves marker lists across the React Native bridge. Help.parseMarkers
 * reads each entry of a ReadableArray into a new Marker and sets a field only when its key exists.
 * serializeWritableMap writes every field back under the same key names, and
 * serializeWritableArray applies it to each list element in order. No field is validated, so
 * whatever values the caller supplies pass through unchanged.
 */
package com.ixvizo.room.mapview.model;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;

public class Marker {

    /**
     * 图形的唯一id
     */
    public String id;
    /**
     * 图形的x坐标
     */
    public float x;
    /**
     * 图形的y坐标
     */
    public float y;

    /**
     * Set from x by the two-argument constructor; the parser reads it from its own key and never
     * copies x into it.
     */
    public float oldX;

    public float oldY;

    /**
     * newX and newY stay 0 unless they are given explicitly, and this includes objects built with
     * the two-argument constructor.
     */
    public float newX;

    public float newY;

    /**
     * 图形的名称
     */
    public String title;
    /**
     * 图形的描述
     */
    public String description;
    /**
     * 图形的额外数据
     */
    public String extraData;

    /**
     * Defaults to true, so a parsed entry without an isActive key counts as active.
     */
    public boolean isActive = true;

    public String GpNo;

    public String GpName;

    public String ImageNo;

    public int CreateByType;

    public String url;

    /**
     * Defaults to false and changes only through the full constructor or an isConfigurationNetWork
     * key.
     */
    public boolean isConfigurationNetWork = false;

    /**
     * Leaves every number at 0, every string null and the two flags at their defaults;
     * parseMarkers starts from this state.
     */
    public Marker() {
    }

    /**
     * Starts oldX and oldY at the given point, so the current and old positions begin equal. For
     * (3, 4) the result has x=3, y=4, oldX=3, oldY=4, newX=0 and newY=0.
     */
    public Marker(float x, float y) {
        this.x = x;
        this.y = y;
        this.oldX = x;
        this.oldY = y;
    }

    /**
     * Copies each argument into the field of the same name without any checks, so null strings are
     * kept as null.
     */
    public Marker(String id, float x, float y, float oldX, float oldY, float newX, float newY, String title, String description, String extraData, boolean isActive, String GpNo, String GpName, String ImageNo, int CreateByType, String url, boolean isConfigurationNetWork) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.oldX = oldX;
        this.oldY = oldY;
        this.newX = newX;
        this.newY = newY;
        this.title = title;
        this.description = description;
        this.extraData = extraData;
        this.isActive = isActive;
        this.GpNo = GpNo;
        this.GpName = GpName;
        this.ImageNo = ImageNo;
        this.CreateByType = CreateByType;
        this.url = url;
        this.isConfigurationNetWork = isConfigurationNetWork;
    }

    @Override
    public String toString() {
        // Lists every field; a null string prints as the text null inside the quotes, for example
        // id='null'.
        return "Marker{" +
                "id='" + id + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", oldX=" + oldX +
                ", oldY=" + oldY +
                ", newX=" + newX +
                ", newY=" + newY +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", extraData='" + extraData + '\'' +
                ", isActive=" + isActive +
                ", GpNo='" + GpNo + '\'' +
                ", GpName='" + GpName + '\'' +
                ", ImageNo='" + ImageNo + '\'' +
                ", CreateByType=" + CreateByType +
                ", url=" + url +
                ", isConfigurationNetWork=" + isConfigurationNetWork +
                '}';
    }

    public static class Help {
        /**
         * 解析 markers 数据
         */
        public static List<Marker> parseMarkers(ReadableArray markersArray) {
            // Returns a new list that is empty for a null input and otherwise holds one Marker per
            // entry in array order.
            List<Marker> markers = new ArrayList<>();

            if (markersArray == null)
                return markers;

            for (int i = 0; i < markersArray.size(); i++) {
                ReadableMap markerMap = markersArray.getMap(i);

                Marker marker = new Marker();
                if (markerMap.hasKey("id"))
                    marker.id = markerMap.getString("id");

                // Coordinates are read as double and narrowed to float; the same applies to oldX,
                // oldY, newX and newY below.
                if (markerMap.hasKey("x"))
                    marker.x = (float) markerMap.getDouble("x");

                if (markerMap.hasKey("y"))
                    marker.y = (float) markerMap.getDouble("y");

                // Unlike the two-argument constructor, this does not derive oldX and oldY from x
                // and y; if their keys are missing, they stay 0.
                if (markerMap.hasKey("oldX"))
                    marker.oldX = (float) markerMap.getDouble("oldX");

                if (markerMap.hasKey("oldY"))
                    marker.oldY = (float) markerMap.getDouble("oldY");

                if (markerMap.hasKey("newX"))
                    marker.newX = (float) markerMap.getDouble("newX");

                if (markerMap.hasKey("newY"))
                    marker.newY = (float) markerMap.getDouble("newY");

                if (markerMap.hasKey("title"))
                    marker.title = markerMap.getString("title");

                if (markerMap.hasKey("description"))
                    marker.description = markerMap.getString("description");

                if (markerMap.hasKey("extraData"))
                    marker.extraData = markerMap.getString("extraData");

                // A missing isActive key keeps the default true.
                if (markerMap.hasKey("isActive"))
                    marker.isActive = markerMap.getBoolean("isActive");

                if (markerMap.hasKey("GpNo"))
                    marker.GpNo = markerMap.getString("GpNo");

                if (markerMap.hasKey("GpName"))
                    marker.GpName = markerMap.getString("GpName");

                if (markerMap.hasKey("ImageNo"))
                    marker.ImageNo = markerMap.getString("ImageNo");

                if (markerMap.hasKey("CreateByType"))
                    marker.CreateByType = markerMap.getInt("CreateByType");


                if (markerMap.hasKey("url"))
                    marker.url = markerMap.getString("url");

                if (markerMap.hasKey("isConfigurationNetWork"))
                    marker.isConfigurationNetWork = markerMap.getBoolean("isConfigurationNetWork");

                markers.add(marker);
            }

            return markers;
        }

        /**
         * Returns an empty map for null; otherwise it writes all seventeen fields under the same
         * keys that parseMarkers reads.
         */
        public static WritableMap serializeWritableMap(Marker marker) {
            WritableMap map = Arguments.createMap();
            if (marker == null) {
                return map;
            }
            map.putString("id", marker.id);
            map.putDouble("x", marker.x);
            map.putDouble("y", marker.y);
            map.putString("title", marker.title);
            map.putString("description", marker.description);
            map.putString("extraData", marker.extraData);
            map.putBoolean("isActive", marker.isActive);
            map.putString("GpNo", marker.GpNo);
            map.putString("GpName", marker.GpName);
            map.putString("ImageNo", marker.ImageNo);
            map.putInt("CreateByType", marker.CreateByType);
            // Each float widens to double, so the value written equals the stored float, not the
            // double that was originally parsed.
            map.putDouble("oldX", marker.oldX);
            map.putDouble("oldY", marker.oldY);
            map.putDouble("newX", marker.newX);
            map.putDouble("newY", marker.newY);
            map.putString("url", marker.url);
            map.putBoolean("isConfigurationNetWork", marker.isConfigurationNetWork);
            return map;
        }

        /**
         * A null list gives an empty array, and a null element inside the list becomes an empty
         * map because serializeWritableMap handles null.
         */
        public static WritableArray serializeWritableArray(List<Marker> markers) {
            WritableArray array = Arguments.createArray();
            if (markers == null) {
                return array;
            }
            for (int i = 0; i < markers.size(); i++) {
                array.pushMap(Marker.Help.serializeWritableMap(markers.get(i)));
            }
            return array;
        }
    }
}
