/*
 * Intercepts every touch on this frame and feeds each event to two views at once: the main map
 * view reached through mapViewContainer, and the map view inside the adjustment child it creates
 * and fills itself with. Before forwarding, it records whether the touch lies inside that child.
 * AdjustmentMapView reads this to decide whether a drag may start.
 */
package com.ixvizo.room.mapview.view.pointAdjustment;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.ViewHelp;

import java.util.List;

public class AdjustmentDispatchTouchMapViewContainer extends FrameLayout {

    public List<Marker> markers;

    /**
     * Updated on every event before forwarding. AdjustmentMapView.onMoveBegin rejects a drag while
     * this is false.
     */
    public boolean isTouchInAdjustmentMapViewContainer = false;

    public MapViewContainer mapViewContainer;

    private AdjustmentMapViewContainer adjustmentMapViewContainer;

    public AdjustmentMapViewContainer getAdjustmentMapViewContainer() {
        return adjustmentMapViewContainer;
    }

    public AdjustmentDispatchTouchMapViewContainer(Context context, MapViewContainer mapViewContainer, List<Marker> markers) {
        super(context);
        this.mapViewContainer = mapViewContainer;
        this.markers = markers;
        adjustmentMapViewContainer = new AdjustmentMapViewContainer(context, mapViewContainer, markers);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(adjustmentMapViewContainer, layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true steals every event from the children, so the adjustment child receives
        // input only through the forwarding in onTouchEvent below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Set before forwarding, so the move detector inside the adjustment map view sees the flag
        // for this same event.
        isTouchInAdjustmentMapViewContainer = ViewHelp.isTouchIn(adjustmentMapViewContainer, event, 0);
        mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView().getView().onTouchEvent(event);
        adjustmentMapViewContainer.getMapView().onTouchEvent(event);
        // Consuming the event keeps the rest of the gesture coming to this frame.
        return true;
    }

    public void remove() {
        // The child is detached first, then this frame is removed from its parent if it has one.
        adjustmentMapViewContainer.remove();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
