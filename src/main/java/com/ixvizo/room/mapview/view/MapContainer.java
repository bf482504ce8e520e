/*
 * Stacks the touch-dispatching map layer under a tool bar pinned 20 pixels from the top-right
 * corner. While point-adjustment mode is on, a full-size adjustment layer is added on top of both.
 * The enter and exit methods create and remove that layer, hide or show the tools, and tell the
 * map view. isJoinBatchAddMarkeMode makes this container take every touch itself.
 * injectMapViewContainer must run before entering adjustment mode, because the new layer is built
 * with mapViewContainer.
 */
package com.ixvizo.room.mapview.view;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.view.mapTools.MapToolsView;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;
import com.ixvizo.room.mapview.view.pointAdjustment.AdjustmentDispatchTouchMapViewContainer;

import java.util.List;

/**
 * 地图容器:包含地图视图、工具栏,以及点位调整模式时的调整层
 */
public class MapContainer extends FrameLayout {

    private DispatchTouchMapViewContainer dispatchTouchMapViewContainer;
    private MapToolsView mapToolsView;

    /**
     * Both flags are public and MapViewContainer.reset clears them directly; only the
     * point-adjustment flag is also set here.
     */
    public boolean isJoinBatchAddMarkeMode = false;
    public boolean isJoinPointAdjustmentMode = false;
    AdjustmentDispatchTouchMapViewContainer adjustmentDispatchTouchMapViewContainer;

    public MapViewContainer mapViewContainer;



    public MapContainer(Context context) {
        super(context);
        dispatchTouchMapViewContainer = new DispatchTouchMapViewContainer(context);
        addView(dispatchTouchMapViewContainer, new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));

        mapToolsView = new MapToolsView(context);
        LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 20;
        layoutParams.topMargin = 20;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;

        addView(mapToolsView,layoutParams);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In batch-add mode every gesture is intercepted here, so the map and the tools below get
        // no further events from it.
        if(isJoinBatchAddMarkeMode){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the gesture, so its later events also arrive here.
        if(isJoinBatchAddMarkeMode){
            gestureDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public IMapImageView getMapView() {
        return dispatchTouchMapViewContainer.getMapView();
    }

    public DispatchTouchMapViewContainer getDispatchTouchMapViewContainer() {
        return dispatchTouchMapViewContainer;
    }

    public AdjustmentDispatchTouchMapViewContainer getAdjustmentDispatchTouchMapViewContainer() {
        return adjustmentDispatchTouchMapViewContainer;
    }

    public MapToolsView getMapToolsView() {
        return mapToolsView;
    }

    /**
     * Passes the outer container to the map layer and the tools; the adjustment layer built later
     * gets it from the stored field.
     */
    public void injectMapViewContainer(MapViewContainer viewContainer){
        mapViewContainer = viewContainer;
        dispatchTouchMapViewContainer.injectMapViewContainer(viewContainer);
        mapToolsView.injectMapViewContainer(viewContainer);

    }

    /**
     * Only onDown is handled, and it only logs, so touches in batch-add mode change nothing on the
     * map.
     */
    public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
        @Override
        public boolean onDown(MotionEvent e) {
            Log.d("netlog-","mapviewContainerOnDown,x:"+e.getRawX() + ",y:"+e.getY() + ",isBatchAddMarkerMode:" +MapContainer.this.isJoinBatchAddMarkeMode);
            return true;
        }

    });

    /**
     * Does nothing unless an adjustment layer exists. Otherwise it turns aggregated markers back
     * on, shows the tools, removes the layer and then tells the map view.
     */
    public void exitPointAdjustmentMode(){
        if(adjustmentDispatchTouchMapViewContainer == null)return;
        isJoinPointAdjustmentMode = false;
        dispatchTouchMapViewContainer.isAggMarkerMode = true;
        mapToolsView.setVisibility(VISIBLE);

        if(adjustmentDispatchTouchMapViewContainer != null){
            adjustmentDispatchTouchMapViewContainer.remove();
            adjustmentDispatchTouchMapViewContainer = null;
        }

        getMapView().exitPointAdjustmentMode();
    }
    /**
     * Returns early if a layer already exists, if the map layer has no markers, or if the map has
     * no drawable yet. The layer is added last, so it sits above both the map and the tools.
     */
    public void enterPointAdjustmentMode(){
        if(adjustmentDispatchTouchMapViewContainer != null)return;
        List<Marker> markers = dispatchTouchMapViewContainer.markers;
        if(markers == null || markers.size() ==0){
             return;
        }
        if(getMapView().getDrawable() == null)return;
        isJoinPointAdjustmentMode = true;
        mapToolsView.setVisibility(GONE);

        adjustmentDispatchTouchMapViewContainer = new AdjustmentDispatchTouchMapViewContainer(getContext(),mapViewContainer,markers);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(adjustmentDispatchTouchMapViewContainer,layoutParams);

        getMapView().enterPointAdjustmentMode();


    }

    public void onAfterUpdateTransaction(){
        getDispatchTouchMapViewContainer().onAfterUpdateTransaction();
    }


}
