/*
 * Holds the line colour and line width for a polygon; the factory returns a new config with width
 * 4 on every call.
 */
package com.ixvizo.room.mapview.config;

import android.graphics.Color;

public class PolygonConfig {
    public int lineColor;
    public int lineWidth;

    public static PolygonConfig getDefaultPolygonConfig(){

        PolygonConfig config = new PolygonConfig();

        config.lineColor = Color.parseColor("#489FF8");
        config.lineWidth = 4;

        return config;
    }
}
