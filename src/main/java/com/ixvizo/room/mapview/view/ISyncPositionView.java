/*
 * Contract for a view placed by a start position and size, and flagged as a marker or an
 * aggregated marker.
 */
package com.ixvizo.room.mapview.view;

import android.view.View;

public interface ISyncPositionView {
    public boolean isMarker();
    public boolean isAggMarker();
    public float getStartX();
    public float getStartY();
    public int getViewWidth();
    public int getViewHeight();
    public View getView();
}
