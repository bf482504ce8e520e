/*
 * Wraps one Marker for a press and delivers it to JavaScript as the map produced by Marker.Help,
 * keyed to the view tag given at construction.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.Marker;

public class MarkerViewPressEvent extends Event<MarkerViewPressEvent> {

    public static final String EVENT_NAME = "topMarkerViewPress";

    public Marker marker;

    /**
     * marker press event
     * @param viewId
     * @param marker
     */
    public MarkerViewPressEvent(int viewId, Marker marker) {
        super(viewId);
        this.marker = marker;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Same payload builder as the long-press event; only the event name differs, and listeners
        // rely on it to tell the two apart.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, Marker.Help.serializeWritableMap(marker));
    }
}
