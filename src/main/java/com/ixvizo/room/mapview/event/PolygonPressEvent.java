/*
 * Wraps one Polygon for a press and sends it to JavaScript as the map produced by Polygon.Help,
 * under the name topPolygonViewPress.
 */
package com.ixvizo.room.mapview.event;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.ixvizo.room.mapview.model.Polygon;

public class PolygonPressEvent extends Event<PolygonPressEvent> {

    public static final String EVENT_NAME = "topPolygonViewPress";

    public Polygon polygon;

    /**
     * polygon press event
     * @param viewId
     * @param polygon
     */
    public PolygonPressEvent(int viewId, Polygon polygon) {
        super(viewId);
        this.polygon = polygon;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The polygon is serialized at dispatch, not at construction, so later edits to the held
        // polygon reach the payload.
        rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, Polygon.Help.serializeWritableMap(polygon));
    }
}
