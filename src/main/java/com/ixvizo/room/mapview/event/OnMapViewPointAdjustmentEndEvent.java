/*
 * Sends a list of markers to JavaScript wrapped in a map. The payload is therefore an object whose
 * data entry holds the serialized array, not a bare array, and listeners must read the data key.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.Marker;

import java.util.List;

public class OnMapViewPointAdjustmentEndEvent extends Event<OnMapViewPointAdjustmentEndEvent> {

    public static final String EVENT_NAME = "topMapViewPointAdjustmentEnd";

    /**
     * The list reference is kept as given, not copied, so entries added or changed before dispatch
     * appear in the payload.
     */
    public List<Marker> markers;

    /**
     * after adjust mode operation, send this event
     * @param viewId
     * @param markers
     */
    public OnMapViewPointAdjustmentEndEvent(int viewId, List<Marker> markers) {
        super(viewId);
        this.markers = markers;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {

        // Marker.Help converts the whole list in one call; the resulting array is then nested
        // under the data key below.
        WritableArray serializeWritableArray = Marker.Help.serializeWritableArray(this.markers);

        WritableMap eventData = Arguments.createMap();

        eventData.putArray("data", serializeWritableArray);

        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, eventData);
    }
}
