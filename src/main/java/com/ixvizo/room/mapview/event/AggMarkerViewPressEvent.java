/*
 * Press counterpart of the long-press event: it holds one AggMarker and sends it to JavaScript as
 * a map built by AggMarker.Help under its own event name.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.AggMarker;

public class AggMarkerViewPressEvent extends Event<AggMarkerViewPressEvent> {

    public static final String EVENT_NAME = "topAggMarkerViewPress";

    public AggMarker aggMarker;

    public AggMarkerViewPressEvent(int viewId, AggMarker agg) {
        super(viewId);
        this.aggMarker = agg;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The marker is converted only at dispatch, so edits made to it after construction still
        // reach the payload.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, AggMarker.Help.serializeWritableMap(aggMarker));
    }
}
