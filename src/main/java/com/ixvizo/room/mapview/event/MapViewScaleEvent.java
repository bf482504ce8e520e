/*
 * Reports a scale change of the map to JavaScript as a map keyed scale. The payload shape matches
 * MapViewInitializeScaleEvent, while the distinct name separates ongoing changes from the initial
 * value.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewScaleEvent extends Event<MapViewScaleEvent> {

    public static final String EVENT_NAME = "topScaleChange";

    /**
     * Widened from the float constructor argument, so a scale of 2.0f arrives in JavaScript as 2.
     */
    public double scale;

    /**
     * zoom scale
     * @param viewId
     * @param scale
     */
    public MapViewScaleEvent(int viewId, float scale) {
        super(viewId);
        this.scale = scale;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, serializeEventData());
    }

    /**
     * Built fresh per dispatch; the only entry is the widened scale.
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putDouble("scale", scale);
        return eventData;
    }
}
