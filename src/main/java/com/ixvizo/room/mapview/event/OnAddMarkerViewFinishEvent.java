/*
 * Carries a single Marker to JavaScript under the name topOnAddMarkerViewFinish. The marker is
 * held by reference until dispatch, and then turned into a map by Marker.Help.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.Marker;

public class OnAddMarkerViewFinishEvent extends Event<OnAddMarkerViewFinishEvent> {

    public static final String EVENT_NAME = "topOnAddMarkerViewFinish";

    public Marker marker;

    /**
     * after added new marker, call this event
     *
     * @param viewId
     * @param marker
     */
    public OnAddMarkerViewFinishEvent(int viewId, Marker marker) {
        super(viewId);
        this.marker = marker;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Serialization is deferred to this point, so the payload shows the marker's fields as
        // they are at dispatch, not at construction.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, Marker.Help.serializeWritableMap(marker));
    }
}
