/*
 * Emits a payload-free event for the view, so only its tag and the name
 * topMapViewPointAdjustmentStart reach JavaScript.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class OnMapViewPointAdjustmentStartEvent extends Event<OnMapViewPointAdjustmentStartEvent> {

    public static final String EVENT_NAME = "topMapViewPointAdjustmentStart";

    /**
     * set adjust mode, send this event
     * @param viewId
     */
    public OnMapViewPointAdjustmentStartEvent(int viewId) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // An empty map is used instead of null, matching the other data-less events, so the
        // listener still gets an object.
        WritableMap event = Arguments.createMap();
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, event);
    }
}
