/*
 * Click and long-click callbacks that each receive the Marker involved.
 */
package com.ixvizo.room.mapview.view.listener;

import com.ixvizo.room.mapview.model.Marker;

public interface OnMarkerViewClickListener {
    void onMarkerViewClick(Marker marker);
    void onMarkerViewLongClick(Marker marker);
}
