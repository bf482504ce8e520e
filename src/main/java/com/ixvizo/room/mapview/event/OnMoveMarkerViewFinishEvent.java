/*
 * Carries one Marker to JavaScript under topOnMoveMarkerViewFinish and serializes it with
 * Marker.Help only when the event is dispatched.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.Marker;

public class OnMoveMarkerViewFinishEvent extends Event<OnMoveMarkerViewFinishEvent> {

    public static final String EVENT_NAME = "topOnMoveMarkerViewFinish";

    public Marker marker;

    /**
     * adjust mode, moving finish the marker and send this event
     * @param viewId
     * @param marker
     */
    public OnMoveMarkerViewFinishEvent(int viewId, Marker marker) {
        super(viewId);
        this.marker = marker;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Because conversion happens here, the payload reflects the marker's fields at dispatch
        // time, including any position set after the event was created.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, Marker.Help.serializeWritableMap(marker));
    }
}
