/*
 * Tells JavaScript that the map view has finished loading; it carries no data beyond the view tag
 * and the event name.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewLoadEndEvent extends Event<MapViewLoadEndEvent> {

    public static final String EVENT_NAME = "topMapViewLoadEnd";

    public MapViewLoadEndEvent(int viewId) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // An empty map is sent rather than null, so the payload is an empty object.
        WritableMap event = Arguments.createMap();
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, event);
    }
}
