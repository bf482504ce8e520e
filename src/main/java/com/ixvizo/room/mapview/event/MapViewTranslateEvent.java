/*
 * Sends the map's translation to JavaScript as one map with x and y entries, taken from the floats
 * passed at construction.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class MapViewTranslateEvent extends Event<MapViewTranslateEvent> {

    public static final String EVENT_NAME = "topTranslateChange";

    /**
     * Both values are kept as floats and widened to double only during serialization; for example,
     * 12.5f is sent as 12.5.
     */
    public float x;
    public float y;

    /**
     * translate x,y
     * @param viewId
     * @param x
     * @param y
     */
    public MapViewTranslateEvent(int viewId, float x, float y) {
        super(viewId);
        this.x = x;
        this.y = y;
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
     * Putting both coordinates in one map lets a listener read x and y from the same event,
     * without pairing two separate messages.
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putDouble("x", x);
        eventData.putDouble("y", y);
        return eventData;
    }
}
