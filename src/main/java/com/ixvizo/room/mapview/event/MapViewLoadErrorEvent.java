/*
 * Passes a load failure to JavaScript as a map with a single message entry, read from the stored
 * exception when the event is dispatched.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewLoadErrorEvent extends Event<MapViewLoadErrorEvent> {

    public static final String EVENT_NAME = "topMapViewLoadError";

    /**
     * Must not be null: dispatch calls getMessage on it and would throw a NullPointerException.
     */
    public Exception exception;

    public MapViewLoadErrorEvent(int viewId, Exception exception) {
        super(viewId);
        this.exception = exception;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap event = Arguments.createMap();
        // getMessage returns null for an exception built without a detail message, and then the
        // message entry is null.
        event.putString("message", exception.getMessage());
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, event);
    }
}
