/*
 * Shows a copy of the map under a translucent blue overlay, with a marker view for each marker not
 * created by type 1, and puts an adjustment toolbar at the top of the host activity's content
 * view. The container sizes itself to the screen width and to the height that keeps the main map
 * drawable's aspect ratio. It then lays out its children itself: the map view fills it, and each
 * marker is centred on its position inside the map's current matrix rectangle, less a fixed
 * padding. Scale and translate callbacks from the map view re-run that layout, so the markers
 * follow pans and zooms, and they also enable the toolbar's finish button.
 */
package com.ixvizo.room.mapview.view.pointAdjustment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.utils.AppUtils;
import com.ixvizo.room.mapview.view.IMapViewParent;
import com.ixvizo.room.mapview.view.IMarkerView;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.listener.OnMapViewListener;
import com.ixvizo.room.mapview.view.marker.MarkerView;

import java.util.List;

/**
 * 位置校准地图容器
 */
public class AdjustmentMapViewContainer extends FrameLayout implements IMapViewParent<AdjustmentMapView> {

    /**
     * Main map container; its dispatch-touch container supplies the drawable used for measuring
     * and the marker config shared by the marker views.
     */
    public MapViewContainer mapViewContainer;
    public AdjustmentMapViewToolsView adjustmentMapViewToolsView;//校准顶部地图操作按钮视图
    public List<Marker> markers;//需要校准的点位
    private AdjustmentMapView mapView;//校准视图的地图容器

    /**
     * Marker views are added before the map view, but the map view is inserted first in child
     * order, so the markers are drawn over it.
     */
    public AdjustmentMapViewContainer(Context context, MapViewContainer mapViewContainer,List<Marker> markers) {
        super(context);
        this.markers=markers;

        // Must be set before addMarkersView, which reads the marker config through it.
        this.mapViewContainer = mapViewContainer;
        setBackgroundColor(Color.argb(77, 72, 159, 248));

        addMarkersView();

        mapView = new AdjustmentMapView(getContext());
        mapView.setOnMapViewListener(onMapViewListener);
        mapView.injectMapViewContainer(mapViewContainer);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mapView, 0, layoutParams);

        // The toolbar is built last and is not a child of this container but of the activity
        // content view.
        addMapViewToolsView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView().getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Height over width of the main map drawable; e.g. a 1000x500 drawable on a 1080 px wide
        // screen measures this container as 1080x540.
        float ratio = (float) height * 1.0f / width;
        int screenWidth = AppUtils.getScreenWidthPixels(getContext());
        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (screenWidth * ratio), MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * super.onLayout is not called: reLayout sets the bounds of every marker and map child itself,
     * so FrameLayout gravity and margins play no part in positioning.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        reLayout();
    }

    //更新地图的位置调整
    public void reLayout() {

        RectF rectF = mapView.getMatrixRect();
        // Markers are kept 50 px inside each edge of the map rectangle, so the usable area is its
        // size minus 100 px in each direction.
        final int padding = 50;

        float mapWidth = rectF.width() - padding * 2;
        float mapHeight = rectF.height() - padding * 2;

        //图片的x轴和y轴的视图偏移量
        float imageViewWidthOffset = rectF.left;
        float imageViewHeightOffset = rectF.top;

        float mapScale = mapView.getDrawableScale();
        // Bounding rectangle of the marker list; each marker's position is taken against it, and
        // the returned x and y are used below as fractions of the padded map area.
        RectF markerRect = MapViewHelp.getRectFromMarkers(markers, false);
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View v = getChildAt(i);
            if (v instanceof IMarkerView) {
                Marker marker = ((IMarkerView) v).getMarker();
                PointF pointF = MapViewHelp.getCurrentMarkerPostionScaleRatioFromRectMarkers(marker, markerRect);
                float x = pointF.x;
                float y = pointF.y;
                float markerComputeX = x * mapWidth;
                float markerComputeY = y * mapHeight;
                // Centres the marker view on its computed point: e.g. map rect left 0, top 20,
                // width 1080, height 540, fractions (0.5, 0.5) and a 40x40 view give left
                // 0+50+490-20 = 520 and top 20+50+220-20 = 270.
                int left = roundValue(imageViewWidthOffset + padding + markerComputeX - ((float) v.getMeasuredWidth() * 1.0f / 2));
                int top = roundValue(imageViewHeightOffset + padding + markerComputeY - ((float) v.getMeasuredHeight() * 1.0f / 2));
                v.layout(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
            }else if(v instanceof AdjustmentMapView){
                // The map view fills the whole container, whatever its matrix rectangle.
                v.layout(0,0,getMeasuredWidth(),getMeasuredHeight());
            }
        }
    }

    /**
     * 四舍五入
     */
    private int roundValue(float value) {
        // Math.round rounds halves up, e.g. 519.5 becomes 520 and -0.5 becomes 0.
        return Math.round(value);
    }

    /**
     * 添加点位视图
     */
    public void addMarkersView() {//添加点位
        // A null or empty list adds no marker views; reLayout then positions only the map view.
        if (markers == null || markers.size() == 0)
            return;
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            // Markers with CreateByType 1 get no view, so they are neither shown nor included in
            // the toolbar's calculated result.
            if (marker.CreateByType != 1) {
                MarkerView markerView = new MarkerView(getContext());
                markerView.canTouchable = false;
                markerView.setMarker(marker);
                // Shares the main map's marker config object, which the toolbar also reads to find
                // each marker's centre.
                markerView.markerConfig = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().markerConfig;
                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = -100;
                addView(markerView, layoutParams);
            }
        }
    }

    //给当前页面添加地图操作视图
    public void addMapViewToolsView() {
        adjustmentMapViewToolsView = new AdjustmentMapViewToolsView(getContext());
        adjustmentMapViewToolsView.injectMapViewContainer(mapViewContainer);
        adjustmentMapViewToolsView.injectAdjustmentMapViewContainer(this);
        // Without a resolvable activity the toolbar is created but never attached, so the
        // listener's calls on it still reach a non-null view.
        Activity activity = MapViewHelp.getCurrentActiviy(getContext());
        if (activity != null) {
            FrameLayout parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The top margin equals the status bar height.
            layoutParams.topMargin = AppUtils.getStatusBarHeight(getContext());
            parent.addView(adjustmentMapViewToolsView, layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    //移除地图操作视图
    public void remove() {
        // The toolbar lives in the activity content view, not in this container, so it is removed
        // from its own parent; the parent checks make a repeated call do nothing.
        if (adjustmentMapViewToolsView != null && adjustmentMapViewToolsView.getParent() != null) {
            ((ViewGroup) adjustmentMapViewToolsView.getParent()).removeView(adjustmentMapViewToolsView);
        }
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public AdjustmentMapView getMapView() {
        return mapView;
    }

    @Override
    public ViewGroup getMapViewParent() {
        return this;
    }

    /**
     * Receives the adjustment map view's load, scale and translate callbacks; only the scale and
     * translate callbacks do anything.
     */
    public OnMapViewListener onMapViewListener = new OnMapViewListener() {
        @Override
        public void onLoadStart() {

        }

        @Override
        public void onLoadFinish() {

        }

        @Override
        public void onLoadError(Exception e) {

        }

        @Override
        public void onScale(RectF rectF, boolean userGesture) {
            // There is nothing to lay out against until the map drawable is set.
            if (mapView.getDrawable() == null)
                return;
            // On scale, only user gestures enable the finish button; programmatic scaling leaves
            // it as it is.
            if (userGesture) {
                adjustmentMapViewToolsView.setButtonDisable(false);
            }
            float scale = mapView.getDrawableScale();
            // canZoomOut holds below SCALE_MAX and canZoomIn above SCALE_ADAPTIVE, matching the
            // toolbar, where zoomOut raises the scale and zoomIn lowers it.
            mapView.canZoomOut = scale < mapView.SCALE_MAX;
            mapView.canZoomIn = scale > mapView.SCALE_ADAPTIVE;
            reLayout();
        }

        @Override
        public void onScaleEnd() {

        }

        @Override
        public void onTranslate(float translateX, float translateY, boolean userGesture) {
            // Unlike onScale, any translation enables the finish button, whether or not it came
            // from a gesture.
            adjustmentMapViewToolsView.setButtonDisable(false);
            reLayout();
        }

        @Override
        public void onTranslateEnd() {

        }
    };
}
