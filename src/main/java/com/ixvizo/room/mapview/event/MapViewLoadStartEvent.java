/*
 * Tells JavaScript that the map view has started loading; the event holds no fields beyond the
 * view tag.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewLoadStartEvent extends Event<MapViewLoadStartEvent> {

    public static final String EVENT_NAME = "topMapViewLoadStart";

    public MapViewLoadStartEvent(int viewId) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // A new empty map is created for each dispatch as the payload, so the listener receives an
        // empty object.
        WritableMap event = Arguments.createMap();
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, event);
    }
}
