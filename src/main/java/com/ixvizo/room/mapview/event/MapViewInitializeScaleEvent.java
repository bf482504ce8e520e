/*
 * Reports the map's initial scale to JavaScript as a one-entry map keyed scale. The payload has
 * the same shape as MapViewScaleEvent, but a separate event name lets listeners tell the first
 * value apart from later changes.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewInitializeScaleEvent extends Event<MapViewInitializeScaleEvent> {

    public static final String EVENT_NAME = "topInitializeScaleChange";

    /**
     * Stored as a double although the constructor takes a float; widening is exact, so 1.5f stays
     * 1.5 while 0.1f becomes 0.10000000149011612.
     */
    public double scale;

    /**
     * 初始化比例
     *
     * @param viewId
     * @param scale
     */
    public MapViewInitializeScaleEvent(int viewId, float scale) {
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
     * A fresh map is built on each dispatch, so no payload object is shared between deliveries.
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putDouble("scale", scale);
        return eventData;
    }
}
