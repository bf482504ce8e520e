/*
 * Bundles the border, fill colours, active flag and click listener for an AggMarker view as public
 * mutable fields. The static factory builds a new default instance on every call, so a caller can
 * change one config without touching another.
 */
package com.ixvizo.room.mapview.config;

import android.graphics.Color;

import com.ixvizo.room.mapview.view.listener.OnAggMarkerViewClickListener;

public class AggMarkerConfig {

    public int borderColor;
    public int borderWidth;
    public int activeColor;
    public int inActiveColor;
    public OnAggMarkerViewClickListener onAggMarkerViewClickListener;
    /**
     * Starts true even when the config is built with new instead of the factory; the factory sets
     * it again.
     */
    public boolean isActive = true;

    public static AggMarkerConfig getDefaultAggMarkerConfig(){
        AggMarkerConfig config = new AggMarkerConfig();
        config.borderColor = Color.parseColor("#D1F1E9");
        config.borderWidth = 4;
        config.activeColor = Color.parseColor("#54CDB2");
        config.inActiveColor = Color.GRAY;
        config.isActive = true;
        // No listener by default; callers assign one on the returned instance.
        config.onAggMarkerViewClickListener = null;
        return config;
    }
}
