/*
 * Outermost view that hosts a MapContainer and sends events to React Native through the
 * UIManagerModule's event dispatcher, using its own view id as the event target. It also holds the
 * room list and can return every map mode to its default.
 */
package com.ixvizo.room.mapview.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.ixvizo.room.mapview.model.Room;

import java.util.ArrayList;
import java.util.List;

public class MapViewContainer extends FrameLayout {

    private MapContainer mapContainer;
    private EventDispatcher eventDispatcher;
    private List<Room> rooms = new ArrayList<>();
    public int system;

    public MapViewContainer(Context context) {
        super(context);

        // The context must be a ReactContext, or this cast throws a ClassCastException.
        eventDispatcher = ((ReactContext) context).getNativeModule(UIManagerModule.class).getEventDispatcher();
        mapContainer = new MapContainer(context);
        // Injected right after creation so the inner layers can reach this container for events
        // and rooms.
        mapContainer.injectMapViewContainer(this);
        addView(mapContainer,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

    }

    public void dispatchRNEvent(Event event){
        eventDispatcher.dispatchEvent(event);
    }

    public int getEventId(){
        return getId();
    }

    public MapContainer getMapContainer(){
        return mapContainer;
    }
    public void setRooms(List<Room> rooms){
        this.rooms = rooms;
    }
    public List<Room> getRooms(){
        return  rooms;
    }

    public void onAfterUpdateTransaction(){
        getMapContainer().onAfterUpdateTransaction();
    }

    /**
     * Clears the batch-add, point-adjustment and marker-move state, turns aggregated markers on,
     * then allows zoom out but not zoom in, all by writing fields and setters directly.
     */
    public void reset(){
        getMapContainer().isJoinBatchAddMarkeMode = false;
        getMapContainer().isJoinPointAdjustmentMode = false;
        getMapContainer().getDispatchTouchMapViewContainer().currentMoveMarker = null;
        getMapContainer().getDispatchTouchMapViewContainer().isMoveMarkerMode = false;
        getMapContainer().getDispatchTouchMapViewContainer().isAggMarkerMode = true;

        getMapContainer().getDispatchTouchMapViewContainer().getMapView().setCanZoomOut(true);
        getMapContainer().getDispatchTouchMapViewContainer().getMapView().setCanZoomIn(false);


    }

}
