/*
 * Click and long-click callbacks that each receive the AggMarker involved.
 */
package com.ixvizo.room.mapview.view.listener;

import com.ixvizo.room.mapview.model.AggMarker;

public interface OnAggMarkerViewClickListener {
    void onAggMarkerViewClick(AggMarker marker);
    void onAggMarkerViewLongClick(AggMarker marker);
}
