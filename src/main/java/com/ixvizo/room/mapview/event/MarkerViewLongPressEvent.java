/*
 * React Native event that wraps one Marker for a long press. When dispatched, it hands the map
 * produced by Marker.Help to the emitter under topMarkerViewLongPress.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.Marker;

public class MarkerViewLongPressEvent extends Event<MarkerViewLongPressEvent> {

    public static final String EVENT_NAME = "topMarkerViewLongPress";

    public Marker marker;

    /**
     * marker long press event
     * @param viewId
     * @param marker
     */
    public MarkerViewLongPressEvent(int viewId, Marker marker) {
        super(viewId);
        this.marker = marker;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The marker is serialized at dispatch, so a change made after construction but before
        // dispatch shows up in the payload.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, Marker.Help.serializeWritableMap(marker));
    }
}
