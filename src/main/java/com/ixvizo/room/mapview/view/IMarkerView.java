/*
 * Contract for a view that shows one Marker and reports whether it is an image marker.
 */
package com.ixvizo.room.mapview.view;

import android.view.View;

import com.ixvizo.room.mapview.model.Marker;

public interface IMarkerView {
    void setMarker(Marker marker);
    View getView();
    Marker getMarker();
    boolean isImageMarker();

}
