/*
 * Bridges a native map container to React Native as the component RCTMapView. @ReactProp setters
 * and numbered commands from JS are passed to the container and to the touch-dispatch container,
 * map view and tools view nested inside it, while getExportedCustomDirectEventTypeConstants maps
 * native event names to JS callback props. Each instance made by createViewInstance starts a
 * Choreographer loop that re-measures and lays it out every frame. onDropViewInstance puts the
 * view in droppedViews, and the loop stops on its next frame. After each batch of props,
 * onAfterUpdateTransaction lets the container act once on all the changes.
 */
package com.ixvizo.room.mapview;

import android.util.Log;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ixvizo.room.mapview.model.AggMarker;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.model.Polygon;
import com.ixvizo.room.mapview.model.Room;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OPMapViewManager extends ViewGroupManager<MapViewContainer> {

    @Override
    public String getName() {
        // JS must register the native component under this exact name, for example through
        // requireNativeComponent, or the view is not found.
        return "RCTMapView";
    }


    @Override
    protected MapViewContainer createViewInstance(ThemedReactContext reactContext) {
        // Cleared when a new view is created.
        isDropView = false;
        MapViewContainer mapViewContainer = new MapViewContainer(reactContext);

        // Fills the parent in both directions; manuallyLayoutChildren later reuses the measured
        // size, not these params.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        mapViewContainer.setLayoutParams(lp);

        // Starts this instance's frame loop, and only onDropViewInstance stops it, so the loop
        // keeps re-posting for as long as the view is never dropped.
        setupLayout(mapViewContainer);

        Log.d("netlog-", "createViewInstance");
        return mapViewContainer;
    }

    /**
     * Starts a loop that keeps running until this view is dropped. Each frame it lays the container
     * out by hand, fires global-layout listeners and re-posts itself.
     */
    public void setupLayout(MapViewContainer view) {
        // Lay the view out again on every frame until it is dropped
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // Set.remove both checks and clears: it returns true only if onDropViewInstance
                // added this view, and removing the entry keeps droppedViews from holding views
                // whose loops have ended.
                if (droppedViews.remove(view)) {
                    Choreographer.getInstance().removeFrameCallback(this);
                } else {
                    manuallyLayoutChildren(view);
                    view.getViewTreeObserver().dispatchOnGlobalLayout();
                    // Choreographer frame callbacks fire once per post, so re-posting here is what
                    // brings this method back on the next frame.
                    Choreographer.getInstance().postFrameCallback(this);
                }
            }
        });
    }

    /**
     * Keeps the container's size and position but forces a fresh measure and layout of its
     * children. For example, measured 1080 x 1920 at left 0, top 100 gives EXACTLY specs of 1080
     * and 1920 and layout(0, 100, 1080, 2020).
     */
    public void manuallyLayoutChildren(MapViewContainer mapViewContainer) {
        mapViewContainer.measure(
                View.MeasureSpec.makeMeasureSpec(mapViewContainer.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(mapViewContainer.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        mapViewContainer.layout(mapViewContainer.getLeft(), mapViewContainer.getTop(), mapViewContainer.getLeft() + mapViewContainer.getMeasuredWidth(), mapViewContainer.getTop() + mapViewContainer.getMeasuredHeight());

        // Because this runs from the frame loop, the small map image's updateFrame also runs once
        // per frame while the view lives.
        mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapToolsView().getsmallMapViewImage().updateFrame();
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        Map<String, Integer> commandsMap = new HashMap<>();
        commandsMap.put("showMarkerMode", 1);
        commandsMap.put("showAggMarkerMode", 2);
        commandsMap.put("setZoom", 3);
        commandsMap.put("animationToPosition", 4);
        commandsMap.put("moveMarker", 5);
        commandsMap.put("enterPointAdjustmentMode", 6);
        commandsMap.put("exitPointAdjustmentMode", 7);
        return commandsMap;
    }

    @Override
    public void receiveCommand(MapViewContainer view, String s, ReadableArray array) {
        super.receiveCommand(view, s, array);
        // s must be a decimal id such as "3"; any other text makes parseInt throw
        // NumberFormatException.
        int cmd = Integer.parseInt(s);
        Log.d("netlog-jsCallNative", "" + cmd + "---" + array.toString() + Thread.currentThread().getName());

        // Looked up once for every branch, though commands 6 and 7 go to the map container
        // instead.
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = view.getMapContainer().getDispatchTouchMapViewContainer();
        if (cmd == 1) {
            dispatchTouchMapViewContainer.showMarkerMode();
        } else if (cmd == 2) {
            dispatchTouchMapViewContainer.showAggMarkerMode();
        } else if (cmd == 3) {
            // Command 3 expects a map at index 0 with a required scale and optional x and y that
            // default to 0, so {scale: 2, x: 50} calls zoomOut(2f, 50f, 0f).
            ReadableMap map = array.getMap(0);
            double scale = map.getDouble("scale");
            float x = 0, y = 0;
            if (map.hasKey("x")) {
                x = (float) map.getDouble("x");
            }
            if (map.hasKey("y")) {
                y = (float) map.getDouble("y");
            }
            dispatchTouchMapViewContainer.getMapView().zoomOut((float) scale, x, y);

        } else if (cmd == 4) {
            ReadableMap map = array.getMap(0);
            // Both x and y are required here, since ReadableMap.getDouble throws when a key is
            // missing.
            double x = map.getDouble("x");
            double y = map.getDouble("y");
            dispatchTouchMapViewContainer.getMapView().animationToPosition(x, y);

        } else if (cmd == 5) {
            // Only the first parsed marker becomes the moving marker; if none parse, move mode and
            // the current marker stay as they were.
            List<Marker> markers = Marker.Help.parseMarkers(array);
            if (markers.size() > 0) {
                dispatchTouchMapViewContainer.currentMoveMarker = markers.get(0);
                dispatchTouchMapViewContainer.isMoveMarkerMode = true;
            }
        }else if(cmd == 6){
            view.getMapContainer().enterPointAdjustmentMode();
        }else if(cmd == 7){
            view.getMapContainer().exitPointAdjustmentMode();
        }
    }


    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Adds to the base class's map. Each key is the native event name a view dispatches, and
        // registrationName is the JS prop that receives it, so topMarkerViewPress reaches
        // onMarkerViewPress.
        Map<String, Object> m = super.getExportedCustomDirectEventTypeConstants();
        m.put("topScaleChange", MapBuilder.of("registrationName", "onMapViewScaleChange"));
        m.put("topTranslateChange", MapBuilder.of("registrationName", "onMapViewTranslateChange"));
        m.put("topMarkerViewPress", MapBuilder.of("registrationName", "onMarkerViewPress"));
        m.put("topAggMarkerViewPress", MapBuilder.of("registrationName", "onAggMarkerViewPress"));
        m.put("topPolygonViewPress", MapBuilder.of("registrationName", "onPolygonViewPress"));
        m.put("topMapViewLoadStart", MapBuilder.of("registrationName", "onLoadStart"));
        m.put("topMapViewLoadEnd", MapBuilder.of("registrationName", "onLoadEnd"));
        m.put("topMapViewLoadError", MapBuilder.of("registrationName", "onLoadError"));
        m.put("topOnAddMarkerViewFinish", MapBuilder.of("registrationName", "onAddMarkerViewFinish"));
        m.put("topOnMoveMarkerViewFinish", MapBuilder.of("registrationName", "onMoveMarkerViewFinish"));
        m.put("topMarkerViewLongPress", MapBuilder.of("registrationName", "onMarkerViewLongPress"));
        m.put("topAggMarkerViewLongPress", MapBuilder.of("registrationName", "onAggMarkerViewLongPress"));
        m.put("topInitializeScaleChange", MapBuilder.of("registrationName", "onMapViewInitializeScaleChange"));
        m.put("topMapViewLocation", MapBuilder.of("registrationName", "onMapViewLocation"));
        m.put("topMapViewPointAdjustmentStart", MapBuilder.of("registrationName", "onMapViewPointAdjustmentStart"));
        m.put("topMapViewPointAdjustmentEnd", MapBuilder.of("registrationName", "onMapViewPointAdjustmentEnd"));
        return m;
    }

    /**
     * One flag shared by every view this manager creates. It is set on drop.
     */
    public boolean isDropView = false;

    /**
     * Views dropped whose frame loop has not yet stopped. Each loop removes its own view.
     */
    private final Set<MapViewContainer> droppedViews = new HashSet<>();

    @Override
    public void onDropViewInstance(MapViewContainer view) {
        super.onDropViewInstance(view);
        Log.d("netlog-", "onDropViewInstance");
        // The frame loop from setupLayout for this view sees this at its next frame and stops.
        droppedViews.add(view);
        isDropView = true;
    }

    @ReactProp(name = "backgroundImageUrl")
    public void setBackgroundImageUrl(MapViewContainer view, String url) {
        Log.d("netlog-", "setBackgroundImageUrl:" + url);
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = view.getMapContainer().getDispatchTouchMapViewContainer();
        dispatchTouchMapViewContainer.getMapView().setBackgroundImageUrl(url);
        dispatchTouchMapViewContainer.getMapToolsView().getsmallMapViewImage().setUrl(url);
    }

    @ReactProp(name = "system")
    public void setSystem(MapViewContainer view, int value) {
        Log.d("netlog-", "setSystem:" + value);
        // Only stored on the container; this class never reads it back.
        view.system = value;
    }

    @ReactProp(name = "minZoom")
    public void setMinZoom(MapViewContainer view, float minZoom) {
    }

    @ReactProp(name = "maxZoom")
    public void setMaxZoom(MapViewContainer view, float maxZoom) {
        // Passed straight to the map view as its maximum zoom scale.
        view.getMapContainer().getDispatchTouchMapViewContainer().getMapView().setMaxZoomScale(maxZoom);
    }


    /**
     * This flag and the next two go only to the tools view, while enableSingleAddMarker and the
     * gesture flags go to the map view.
     */
    @ReactProp(name = "enableBatchAddMarker")
    public void setEnableBatchAddMarker(MapViewContainer view, boolean enableBatchAddMarker) {
        Log.d("netlog-", "setEnableBatchAddMarke:" + enableBatchAddMarker);
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = view.getMapContainer().getDispatchTouchMapViewContainer();
        dispatchTouchMapViewContainer.getMapToolsView().setEnableBatchAddMarke(enableBatchAddMarker);
    }


    @ReactProp(name = "enableSwitchLightMode")
    public void setEnableSwitchLightMode(MapViewContainer view, boolean enableSwitchLightMode) {
        Log.d("netlog-", "setEnableSwitchLightMode:" + enableSwitchLightMode);
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = view.getMapContainer().getDispatchTouchMapViewContainer();
        dispatchTouchMapViewContainer.getMapToolsView().setEnableSwitchLightMode(enableSwitchLightMode);
    }

    @ReactProp(name = "enablePointAdjustmen")
    public void setEnablePointAdjustment(MapViewContainer view, boolean enablePointAdjustment) {
        Log.d("netlog-", "setEnablePointAdjustment:" + enablePointAdjustment);
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = view.getMapContainer().getDispatchTouchMapViewContainer();
        dispatchTouchMapViewContainer.getMapToolsView().setEnablePointAdjustment(enablePointAdjustment);
    }

    @ReactProp(name = "enableSingleAddMarker")
    public void setEnableSingleAddMarker(MapViewContainer view, boolean enableSingleAddMarker) {
        view.getMapContainer().getDispatchTouchMapViewContainer().getMapView().setEnableSingleAddMarker(enableSingleAddMarker);
    }


    @ReactProp(name = "enableScale")
    public void setEnableScale(MapViewContainer view, boolean enableScale) {
        view.getMapContainer().getDispatchTouchMapViewContainer().getMapView().setEnableScale(enableScale);
    }

    @ReactProp(name = "enableTranslate")
    public void setEnableTranslate(MapViewContainer view, boolean enableTranslate) {
        view.getMapContainer().getDispatchTouchMapViewContainer().getMapView().setEnableTranslate(enableTranslate);
    }

    @ReactProp(name = "enableDoubleClickScale")
    public void setEnableDoubleClick(MapViewContainer view, boolean enableDoubleClickScale) {
        view.getMapContainer().getDispatchTouchMapViewContainer().getMapView().setEnableDoubleClickScale(enableDoubleClickScale);
    }

    @ReactProp(name = "markers")
    public void setMarkers(MapViewContainer view, ReadableArray markers) {
        Log.d("netlog-", "setMarkers");
        List<Marker> ms = Marker.Help.parseMarkers(markers);
        view.getMapContainer().getDispatchTouchMapViewContainer().setMarkers(ms);
    }

    @ReactProp(name = "aggMarkers")
    public void setAggMarkers(MapViewContainer view, ReadableArray aggMarkers) {
        Log.d("netlog-", "setAggMarkers");
        List<AggMarker> ms = AggMarker.Help.parseAggMarkers(aggMarkers);
        view.getMapContainer().getDispatchTouchMapViewContainer().setAggMarkers(ms);
    }

    @ReactProp(name = "polygons")
    public void setPolygons(MapViewContainer view, ReadableArray polygons) {
        // Unlike markers, polygons go to the map view itself rather than to the touch-dispatch
        // container.
        Log.d("netlog-", "setPolygons");
        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = view.getMapContainer().getDispatchTouchMapViewContainer();
        List<Polygon> ps = Polygon.Help.parsePolygons(polygons);
        dispatchTouchMapViewContainer.getMapView().setPolygons(ps);
    }

    @ReactProp(name = "rooms")
    public void setRooms(MapViewContainer view, ReadableArray rooms) {
        Log.d("netlog-", "setRooms");
        // Rooms are set on the outer container, the only list prop not sent down to a nested view.
        List<Room> rs = Room.Help.parseRooms(rooms);
        view.setRooms(rs);
    }

    @Override
    protected void onAfterUpdateTransaction(MapViewContainer view) {
        super.onAfterUpdateTransaction(view);
        view.onAfterUpdateTransaction();
        Log.d("netlog-", "onAfterUpdateTransaction");
    }

    /**
     * This override and updateProperties below only log and then defer to the base class.
     */
    @Override
    public void updateExtraData(MapViewContainer root, Object extraData) {
        Log.d("netlog-", "updateExtraData");
        super.updateExtraData(root, extraData);
    }

    @Override
    public void updateProperties(MapViewContainer viewToUpdate, ReactStylesDiffMap props) {
        Log.d("netlog-", "updateProperties");
        super.updateProperties(viewToUpdate, props);
    }
}
