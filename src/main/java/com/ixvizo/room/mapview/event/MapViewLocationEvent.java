/*
 * Sends an event named topMapViewLocation for the given view with an empty payload; it carries no
 * coordinates or any other fields.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewLocationEvent extends Event<MapViewLocationEvent> {

    public static final String EVENT_NAME = "topMapViewLocation";

    public MapViewLocationEvent(int viewId) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The empty map keeps the payload non-null, matching the other data-less events in this
        // package.
        WritableMap event = Arguments.createMap();
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, event);
    }
}
