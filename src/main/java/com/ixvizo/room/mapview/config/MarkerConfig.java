/*
 * Carries the marker size, the image size, fill and border colours for the active and inactive
 * states, and an optional click listener. getDefaultMarkerConfig returns a new instance on each
 * call, so one caller's edits stay local.
 */
package com.ixvizo.room.mapview.config;

import android.graphics.Color;

import com.ixvizo.room.mapview.view.listener.OnMarkerViewClickListener;

public class MarkerConfig {
    public int width;
    public int height;
    public int imageWidth;
    public int imageHeight;
    public int activeColor;
    public int inActiveColor;
    public int activeBorderColor;
    public int inActiveBorderColor;
    public OnMarkerViewClickListener onMarkerViewClickListener;

    public static MarkerConfig getDefaultMarkerConfig(){

        MarkerConfig config = new MarkerConfig();

        // In the default, the marker box and the image size are both 60 by 60, so the image size
        // equals the marker size.
        config.width = 60;
        config.height = 60;
        config.imageWidth = 60;
        config.imageHeight = 60;
        config.activeBorderColor = Color.parseColor("#64AB9D");
        config.inActiveBorderColor = Color.parseColor("#969696");
        config.activeColor = Color.parseColor("#54CDB2");
        config.inActiveColor = Color.parseColor("#1D6BC1");
        // Left null; callers set a listener on the returned config afterwards.
        config.onMarkerViewClickListener = null;
        return config;
    }
}
