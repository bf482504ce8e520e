/*
 * React Native event that carries an AggMarker for a long press. On dispatch it serializes the
 * marker through AggMarker.Help and delivers it to JavaScript, tagged with the view id given at
 * construction.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.AggMarker;

public class AggMarkerViewLongPressEvent extends Event<AggMarkerViewLongPressEvent> {

    public static final String EVENT_NAME = "topAggMarkerViewLongPress";

    public AggMarker aggMarker;

    public AggMarkerViewLongPressEvent(int viewId, AggMarker agg) {
        super(viewId);
        this.aggMarker = agg;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Serializing here rather than in the constructor means the map reflects the marker as it
        // is when the event is dispatched.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, AggMarker.Help.serializeWritableMap(aggMarker));
    }
}
