/*
 * Hosts a zoomable map image, a shade layer and a set of marker and aggregate-marker views, and
 * keeps each marker view pinned to its point on the image as the image pans and zooms. The map
 * view reports translate, scale and load changes through onMapViewListener. Those callbacks
 * re-place children via reLayout, which maps image-pixel coordinates onto the image's current
 * on-screen rectangle, and most of them also send an event through
 * MapViewHelp.sendEventMessageToRN. setMarkers and setAggMarkers diff incoming lists against the
 * existing child views, and isAggMarkerMode decides which of the two kinds is shown.
 * injectMapViewContainer must run before clicks, map callbacks or a layout with a loaded image
 * reach mapViewContainer.
 */
package com.ixvizo.room.mapview.view.mapView;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvizo.room.mapview.config.AggMarkerConfig;
import com.ixvizo.room.mapview.config.MarkerConfig;
import com.ixvizo.room.mapview.config.PolygonConfig;
import com.ixvizo.room.mapview.event.AggMarkerViewLongPressEvent;
import com.ixvizo.room.mapview.event.AggMarkerViewPressEvent;
import com.ixvizo.room.mapview.event.MapViewLoadEndEvent;
import com.ixvizo.room.mapview.event.MapViewLoadErrorEvent;
import com.ixvizo.room.mapview.event.MapViewLoadStartEvent;
import com.ixvizo.room.mapview.event.MapViewScaleEvent;
import com.ixvizo.room.mapview.event.MapViewTranslateEvent;
import com.ixvizo.room.mapview.event.MarkerViewLongPressEvent;
import com.ixvizo.room.mapview.event.MarkerViewPressEvent;
import com.ixvizo.room.mapview.model.AggMarker;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.IMapViewParent;
import com.ixvizo.room.mapview.view.IMarkerView;
import com.ixvizo.room.mapview.view.ISyncPositionView;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.ViewHelp;
import com.ixvizo.room.mapview.view.aggMarker.AggMarkerView;
import com.ixvizo.room.mapview.view.listener.OnAggMarkerViewClickListener;
import com.ixvizo.room.mapview.view.listener.OnMapViewListener;
import com.ixvizo.room.mapview.view.listener.OnMarkerViewClickListener;
import com.ixvizo.room.mapview.view.mapTools.MapToolsView;
import com.ixvizo.room.mapview.view.marker.ImageMarkerView;
import com.ixvizo.room.mapview.view.marker.MarkerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Runnable so that it can post itself and remove off-screen marker views after
 * dynamicUpdateMarkerView returns.
 */
public class DispatchTouchMapViewContainer extends FrameLayout implements IMapViewParent<IMapImageView>, Runnable {

    /**
     * Starts true, so the container begins in aggregate mode. While it is true,
     * dynamicUpdateMarkerView drops all marker views, and reLayout shows only aggregate views.
     */
    public boolean isAggMarkerMode = true;
    public boolean isMoveMarkerMode = false;
    /**
     * A queued view whose marker id equals this marker's id is skipped by run, so the marker being
     * moved keeps its view; null protects nothing.
     */
    public Marker currentMoveMarker = null;
    private IMapImageView mapView;
    public MapViewContainer mapViewContainer;
    /**
     * Holds whatever list setMarkers was last given, by reference, so later changes the caller
     * makes to that list are seen by dynamicUpdateMarkerView.
     */
    public List<Marker> markers = new ArrayList<>();
    public List<AggMarker> aggMarkers = new ArrayList<>();
    /**
     * Result of the hit test done on the last ACTION_DOWN; it keeps that value through the rest of
     * the gesture until the next down.
     */
    public boolean isTouchInMarkerAndAggMarker = false;

    public StringBuffer sb = new StringBuffer();
    /**
     * Filled by dynamicUpdateMarkerView and read by run. It is cleared at the start of each
     * update, so a run that fires after a newer update removes the newer set.
     */
    public ArrayList<IMarkerView> needRemoveMarkerViews = new ArrayList<>();


    public ShadeView shadeView;

    public PolygonConfig polygonConfig = PolygonConfig.getDefaultPolygonConfig();
    public MarkerConfig markerConfig = MarkerConfig.getDefaultMarkerConfig();
    public AggMarkerConfig aggMarkerConfig = AggMarkerConfig.getDefaultAggMarkerConfig();

    public void setPolygonConfig(PolygonConfig polygonConfig) {
        this.polygonConfig = polygonConfig;
    }

    /**
     * Replaces the whole config object, so the click listener the constructor installed on the
     * previous markerConfig is not carried over to this one.
     */
    public void setMarkerConfig(MarkerConfig markerConfig) {
        this.markerConfig = markerConfig;
    }

    public void setAggMarkerConfig(AggMarkerConfig aggMarkerConfig) {
        this.aggMarkerConfig = aggMarkerConfig;
    }

    /**
     * Dereferences mapViewContainer, so it needs injectMapViewContainer to have run first.
     */
    public MapToolsView getMapToolsView() {
        return mapViewContainer.getMapContainer().getMapToolsView();
    }

    public DispatchTouchMapViewContainer(Context context) {
        super(context);

        // onMapViewListener is a field initializer and is already assigned before this body runs,
        // so the map view gets a non-null listener. Added first, the map view is drawn beneath
        // later children that have the same Z.
        mapView = new MapView(context);
        mapView.setOnMapViewListener(onMapViewListener);
        addView(mapView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        shadeView = new ShadeView(context);
        addView(shadeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));


        // These listeners read mapViewContainer only when a click fires, so injection may happen
        // after construction but must precede the first click.
        markerConfig.onMarkerViewClickListener = new OnMarkerViewClickListener() {
            @Override
            public void onMarkerViewClick(Marker marker) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new MarkerViewPressEvent(mapViewContainer.getEventId(), marker));
            }

            @Override
            public void onMarkerViewLongClick(Marker marker) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new MarkerViewLongPressEvent(mapViewContainer.getEventId(), marker));

            }
        };

        aggMarkerConfig.onAggMarkerViewClickListener = new OnAggMarkerViewClickListener() {
            @Override
            public void onAggMarkerViewClick(AggMarker aggMarker) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new AggMarkerViewPressEvent(mapViewContainer.getEventId(), aggMarker));

            }

            @Override
            public void onAggMarkerViewLongClick(AggMarker aggMarker) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new AggMarkerViewLongPressEvent(mapViewContainer.getEventId(), aggMarker));

            }
        };

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isTouchInMarkerAndAggMarker = isTouchInMarkerAndAggMarker(event);
        }


        // Each child gets the raw event in this container's coordinates through onTouchEvent, not
        // dispatchTouchEvent. No offsetting or per-child hit test happens, so each child must
        // judge the event itself.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.onTouchEvent(event);
            }
        }
        // Returning true keeps this view as the target of the gesture, so the MOVE and UP events
        // that follow keep arriving.
        return true;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截所有触摸事件，由 onTouchEvent 分发给各子视图
        return true;
    }

    /**
     * Walks every synced-position child and stops at the first one the touch falls in. It returns
     * false when there are none.
     */
    public boolean isTouchInMarkerAndAggMarker(MotionEvent event) {

        boolean isTouchIn = false;

        List<ISyncPositionView> markerViews = MapViewHelp.getSyncPositionViews(this);


        for (int i = 0; i < markerViews.size(); i++) {
            ISyncPositionView sv = markerViews.get(i);
            // Passes 25 as the tolerance argument of ViewHelp.isTouchIn.
            if (ViewHelp.isTouchIn(sv.getView(), event, 25)) {
                isTouchIn = true;
                break;
            }
        }
        return isTouchIn;
    }


    private int roundValue(float value) {
        return Math.round(value);
    }


    /**
     * Runs on the UI thread after the posting call has returned, removing the queued marker views
     * outside the current pass.
     */
    @Override
    public void run() {
        for (int i = 0; i < needRemoveMarkerViews.size(); i++) {
            IMarkerView markerView = needRemoveMarkerViews.get(i);
            // Keeps the view of the marker being moved even if it left the screen or the list.
            if (currentMoveMarker == null || !currentMoveMarker.id.equals(markerView.getMarker().id)) {
                removeView(markerView.getView());
            }
        }
    }

    public void dynamicUpdateMarkerView() {

        // Join-point adjustment mode, aggregate mode and a missing image each leave no marker
        // views at all.
        if (mapViewContainer.getMapContainer().isJoinPointAdjustmentMode) {
            MapViewHelp.removeAllMarkerViews(this);
            return;
        }

        if (isAggMarkerMode) {
            MapViewHelp.removeAllMarkerViews(this);
            return;
        }

        final Drawable drawable = mapView.getDrawable();
        if (drawable == null) {
            MapViewHelp.removeAllMarkerViews(this);
            return;
        }
        // Gives the image's displayed bounds in view coordinates. With a left of -500, the image
        // is scrolled 500 px to the left of the container.
        final RectF rectF = mapView.getMatrixRect();
        final float mapWidth = rectF.width();
        final float mapHeight = rectF.height();
        final float startX = rectF.left;
        final float startY = rectF.top;
        mapView.getDrawableScale();

        needRemoveMarkerViews.clear();

        for (int i = 0; i < markers.size(); i++) {
            final Marker marker = markers.get(i);
            // The marker's image-pixel coordinates become a fraction of the image, then an offset
            // from the displayed image's left and top edges. For example, x=400 on a 1000 px wide
            // image shown 2000 px wide gives ratio 0.4 and offset 800.
            final float ratioX = marker.x * 1f / drawable.getIntrinsicWidth();
            final float ratioY = marker.y * 1f / drawable.getIntrinsicHeight();
            float markerViewStartX = ratioX * mapWidth;
            float markerViewStartY = ratioY * mapHeight;

            // 更新或添加当前屏幕范围显示的markerView
            if (markerViewStartX >= -startX && markerViewStartX <= (-startX + this.getMeasuredWidth())
                    &&
                    markerViewStartY >= -startY && markerViewStartY <= (-startY + this.getMeasuredHeight())) {

                // Reached when the offset falls within the container after undoing the rect
                // offset. With left -500, width 1080 and offset 800, the range is 500..1580, so
                // the view is kept, at screen x 300.
                IMarkerView markerView = MapViewHelp.findMarkerView(this, marker.id);

                if (markerView != null) {
                    Marker oldMarker = markerView.getMarker();
                    String oldUrl = "";
                    // A null url counts as the empty string, so the comparison below cannot throw
                    // on either side.
                    if (oldMarker.url != null) {
                        oldUrl = oldMarker.url;
                    }
                    String newUrl = "";
                    if (marker.url != null) {
                        newUrl = marker.url;
                    }
                    // Only rebinds and redraws when id, url or active state differ, which avoids
                    // redrawing every visible marker on each pan.
                    if (!marker.id.equals(oldMarker.id) || !newUrl.equals(oldUrl) || marker.isActive != oldMarker.isActive) {
                        markerView.setMarker(marker);
                        markerView.getView().invalidate();
                    }
                }

                if (markerView == null) {
                    // Markers without a url get the plain MarkerView, and the rest get
                    // ImageMarkerView.
                    if (TextUtils.isEmpty(marker.url)) {
                        markerView = new MarkerView(getContext());
                        ((MarkerView) markerView).markerConfig = markerConfig;
                    } else {
                        markerView = new ImageMarkerView(getContext());
                        ((ImageMarkerView) markerView).markerConfig = markerConfig;
                    }
                    markerView.setMarker(marker);
                    markerView.getView().setVisibility(View.VISIBLE);
                    LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // These margins do not decide where the view ends up, because onLayout never
                    // runs FrameLayout's margin-based placement. reLayout positions the view
                    // instead.
                    int left = (int) (Math.abs(startX) - markerViewStartX);
                    int top = (int) (Math.abs(startY) - markerViewStartY);
                    layoutParams.setMargins(left, top, 0, 0);
                    this.addView(markerView.getView(), layoutParams);
                }

            } else {
                // 清除不需要显示的markerView
                IMarkerView markerView = MapViewHelp.findMarkerView(this, marker.id);
                // Only views that already exist are queued; off-screen markers without a view need
                // nothing.
                if (markerView != null) {
                    needRemoveMarkerViews.add(markerView);
                }
            }

        }

        // Also queues views whose markers MapViewHelp finds missing from the current list. These
        // may overlap the off-screen ones already queued.
        ArrayList<IMarkerView> needRemoveMarkerViews2 = MapViewHelp.calculateNeedRemoveMarkerViews(MapViewHelp.getAllMarkerViews(this), markers);
        needRemoveMarkerViews.addAll(needRemoveMarkerViews2);
        // Removal is deferred rather than done inside this loop.
        post(this);
    }


    /**
     * Places every child from the current image rectangle. It is called on each layout pass and
     * after every translate or scale callback.
     */
    public void reLayout() {
        final RectF rectF = mapView.getMatrixRect();

        // Without a rectangle nothing is placed, and all children keep their previous bounds.
        if (rectF == null) {
            return;
        }

        final float mapWidth = rectF.width();
        final float mapHeight = rectF.height();
        final float startX = rectF.left;
        final float startY = rectF.top;
        mapView.getDrawableScale();


        for (int i = 0; i < getChildCount(); i++) {
            View subView = getChildAt(i);

            if (subView instanceof IMapImageView) {
                // The map image always fills the container.
                subView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            } else if (subView instanceof ISyncPositionView) {


                final Drawable drawable = mapView.getDrawable();

                if (drawable == null) {
                    // drawable 为空时，点位移动到屏幕外面
                    subView.layout(-100 - subView.getMeasuredWidth(), -100 - subView.getMeasuredHeight(), -100, -100);
                    // Continues with the next child, so every synced view is moved off screen.
                    continue;
                }

                // In join-point adjustment mode, synced views are GONE, not just invisible.
                if (mapViewContainer.getMapContainer().isJoinPointAdjustmentMode) {
                    subView.setVisibility(GONE);
                } else {
                    ISyncPositionView syncPositionView = ((ISyncPositionView) subView);
                    // Only the kind matching the current mode is visible; the other stays
                    // INVISIBLE but is still positioned below.
                    if (isAggMarkerMode) {
                        subView.setVisibility(syncPositionView.isAggMarker() ? VISIBLE : View.INVISIBLE);
                    } else {
                        subView.setVisibility(syncPositionView.isMarker() ? VISIBLE : View.INVISIBLE);
                    }

                    // Centres the view on its point. For a 1000x800 image shown at left -500, top
                    // -100, 2000x1600, a point (400,300) and a 60x80 view give x = 800-500-30 =
                    // 270 and y = 600-100-40 = 460.
                    final float ratioX = syncPositionView.getStartX() * 1f / drawable.getIntrinsicWidth();
                    final float ratioY = syncPositionView.getStartY() * 1f / drawable.getIntrinsicHeight();
                    float location_x = ratioX * mapWidth + startX - subView.getMeasuredWidth() * 1f / 2 + 0f;// 偏移量
                    float location_y = ratioY * mapHeight + startY - subView.getMeasuredHeight() * 1f / 2 + 0f;

                    // Rounds to the nearest pixel rather than truncating, so views do not drift by
                    // a pixel toward the origin.
                    int left = roundValue(location_x);
                    int top = roundValue(location_y);
                    subView.layout(left, top, subView.getMeasuredWidth() + left, subView.getMeasuredHeight() + top);
                }


            } else {
                // Any other child, such as the shade view, fills the container.
                subView.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
            }


        }
    }


    /**
     * Ignores the given bounds and FrameLayout's own gravity and margin logic; all placement comes
     * from reLayout.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        reLayout();
    }


    /**
     * Adds views only for markers MapViewHelp reports as new and removes views it reports as
     * stale, so existing views are reused rather than rebuilt.
     */
    public void setMarkers(List<Marker> markers) {

        this.markers = markers;


        List<IMarkerView> currentEditShowMarkerViews = MapViewHelp.getAllMarkerViews(this);
        ArrayList<IMarkerView> needRemoveMarkerViewsTemp = MapViewHelp.calculateNeedRemoveMarkerViews(currentEditShowMarkerViews, markers);
        ArrayList<Marker> needAddMarkers = MapViewHelp.calculateNeedAddMarkerViews(currentEditShowMarkerViews, markers);

        Log.d("netlog-", "setMarkers:" + markers.size() + ",needAddMarkers:" + needAddMarkers.size() + ",needRemoveMarkerViews:" + needRemoveMarkerViewsTemp.size());


        // 添加新的点位
        for (int i = 0; i < needAddMarkers.size(); i++) {
            final Marker marker = needAddMarkers.get(i);
            IMarkerView markerView;
            if (TextUtils.isEmpty(marker.url)) {
                markerView = new MarkerView(getContext());
                ((MarkerView) markerView).markerConfig = markerConfig;
            } else {
                markerView = new ImageMarkerView(getContext());
                ((ImageMarkerView) markerView).markerConfig = markerConfig;
            }

            markerView.setMarker(marker);
            // Starts invisible until the next reLayout sets visibility by mode. addView requests
            // that layout.
            markerView.getView().setVisibility(View.INVISIBLE);
            // Z 2 keeps marker views below aggregate views, which use Z 3, and above Z-0 children
            // such as the map and shade.
            markerView.getView().setZ(2);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.addView(markerView.getView(), layoutParams);
        }

        // 移除无效的点位
        for (int i = 0; i < needRemoveMarkerViewsTemp.size(); i++) {
            removeView(needRemoveMarkerViewsTemp.get(i).getView());
        }
    }


    /**
     * Same diff as setMarkers, but for aggregate views, which are created as AggMarkerView with
     * the aggregate config.
     */
    public void setAggMarkers(List<AggMarker> aggMarkers) {


        this.aggMarkers = aggMarkers;


        List<AggMarkerView> currentEditShowMarkerViews = MapViewHelp.getAllAggMarkerViews(this);
        List<AggMarker> needAddAggMarkers = MapViewHelp.calculateNeedAddAggMarkerViews(currentEditShowMarkerViews, aggMarkers);
        ArrayList<AggMarkerView> needRemoveAggMarkerViews = MapViewHelp.calculateNeedRemoveAggMarkerViews(currentEditShowMarkerViews, aggMarkers);


        Log.d("netlog-", "setAggMarkers:" + aggMarkers.size() + ",needAddAggMarkers:" + needAddAggMarkers.size() + ",needRemoveAggMarkerViews:" + needRemoveAggMarkerViews.size());

        // 添加新的聚合点位
        for (int i = 0; i < needAddAggMarkers.size(); i++) {
            final AggMarker aggMarker = needAddAggMarkers.get(i);

            AggMarkerView aggMarkerView = new AggMarkerView(getContext());
            aggMarkerView.setAggMarker(aggMarker);
            aggMarkerView.aggMarkerConfig = aggMarkerConfig;

            aggMarkerView.setVisibility(View.INVISIBLE);
            aggMarkerView.setZ(3);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            addView(aggMarkerView, layoutParams);
        }

        // 移除无效的点位
        for (int i = 0; i < needRemoveAggMarkerViews.size(); i++) {
            removeView(needRemoveAggMarkerViews.get(i));
        }
    }


    /**
     * true shows marker views and hides aggregate views; false does the reverse. The onScale call
     * then relayouts, and reLayout reapplies visibility from isAggMarkerMode.
     */
    public void setMapModel(boolean isMapModel) {
        for (int i = 0; i < getChildCount(); i++) {
            View subView = getChildAt(i);
            if (subView instanceof IMarkerView) {
                subView.setVisibility(isMapModel ? View.VISIBLE : View.INVISIBLE);
            }
            if (subView instanceof AggMarkerView) {
                subView.setVisibility(isMapModel ? View.INVISIBLE : View.VISIBLE);
            }
        }
        // isMapModel doubles as the emit flag, so switching to marker mode sends a scale event and
        // switching to aggregate mode does not.
        if (onMapViewListener != null) {
            onMapViewListener.onScale(mapView.getMatrixRect(), isMapModel);
        }
    }


    /**
     * The flag is flipped before setMapModel, so the reLayout it triggers uses the new mode.
     * Calling this again while already in marker mode does nothing.
     */
    public void showMarkerMode() {
        if (isAggMarkerMode) {
            isAggMarkerMode = false;
            setMapModel(true);
        }
    }

    public void showAggMarkerMode() {
        if (!isAggMarkerMode) {
            isAggMarkerMode = true;
            setMapModel(false);
        }
    }

    /**
     * Also hands the container to the map view, which needs it for its own work.
     */
    public void injectMapViewContainer(MapViewContainer mapViewContainer) {
        this.mapViewContainer = mapViewContainer;
        mapView.injectMapViewContainer(mapViewContainer);
    }

    @Override
    public IMapImageView getMapView() {
        return mapView;
    }

    public void onAfterUpdateTransaction() {
        mapView.onAfterUpdateTransaction();
    }

    @Override
    public ViewGroup getMapViewParent() {
        return this;
    }

    /**
     * Receives the map view's callbacks. Translate and scale keep the markers and the small map in
     * step with the image, and the load callbacks are forwarded as events.
     */
    public OnMapViewListener onMapViewListener = new OnMapViewListener() {

        @Override
        public void onTranslate(float currentPositionX, float currentPositionY, boolean isEmitEvent) {

            reLayout();

            // Keeps the small map's viewport in step with the main map.
            getMapToolsView().getsmallMapViewImage().updateTranslation();

            if (isEmitEvent) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewTranslateEvent(mapViewContainer.getEventId(), currentPositionX, currentPositionY));
            }
        }

        @Override
        public void onTranslateEnd() {

        }

        @Override
        public void onScale(RectF rectF, boolean isEmitEvent) {

            // Without an image there is nothing to relayout or report, so even the zoom flags stay
            // unchanged.
            if (mapView.getDrawable() == null) {
                return;
            }

            getMapToolsView().getsmallMapViewImage().updateTranslation();

            float currentScale = mapView.getDrawableScale();
            // canZoomOut holds while below scaleMax, and canZoomIn holds while above the adaptive
            // scale. With max 4, adaptive 1 and current 1, the result is canZoomOut true and
            // canZoomIn false.
            mapView.setCanZoomOut(currentScale < mapView.getScaleMax());
            mapView.setCanZoomIn(currentScale > mapView.getScaleAdaptive());
            reLayout();

            if (isEmitEvent) {
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewScaleEvent(mapViewContainer.getEventId(), currentScale));
            }
        }

        @Override
        public void onScaleEnd() {

        }

        @Override
        public void onLoadStart() {
            MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewLoadStartEvent(mapViewContainer.getEventId()));
        }

        @Override
        public void onLoadFinish() {
            // The small map is told first, so it is ready before the load-end event goes out.
            getMapToolsView().getsmallMapViewImage().onMapViewLoadFinish();
            MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewLoadEndEvent(mapViewContainer.getEventId()));
        }

        @Override
        public void onLoadError(Exception e) {
            // The exception itself is packed into the error event.
            MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewLoadErrorEvent(mapViewContainer.getEventId(), e));

        }
    };
}
