/*
 * Contract for the zoomable map image view: gesture switches, zoom limits and steps, polygons,
 * point-adjustment mode and the background image URL, plus access to its View, drawable scale and
 * matrix rectangle.
 */
package com.ixvizo.room.mapview.view;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixvizo.room.mapview.model.Polygon;
import com.ixvizo.room.mapview.view.listener.OnMapViewListener;

import java.util.List;

public interface IMapImageView {
    void setEnableDoubleClickScale(boolean enable);
    void setEnableSingleAddMarker(boolean enable);
    void setEnableTranslate(boolean enable);
    void setEnableScale(boolean enable);
    void setOnMapViewListener(OnMapViewListener onMapViewListener);
    void setMaxZoomScale(float maxZoomScale);
    float getScaleMin();
    float getScaleMax();
    float getScaleAdaptive();
    void zoomIn(float x, float y, float defaultScaleFactor);
    void zoomOut(float x, float y, float defaultScaleFactor);
    Drawable getDrawable();
    void animationToPosition(double x, double y);
    public void setPolygons(List<Polygon> polygons);
    public void injectMapViewContainer(MapViewContainer viewContainer);
    void onAfterUpdateTransaction();

    /**
     * MapContainer calls these after adding or removing its adjustment layer, so the view follows
     * the mode change.
     */
    public void enterPointAdjustmentMode();
    public void exitPointAdjustmentMode();


    public View getView();
    public float getDrawableScale();

    RectF getMatrixRect();
    void setBackgroundImageUrl(String url);

    /**
     * MapViewContainer.reset uses these to allow zoom out and block zoom in.
     */
    void setCanZoomIn(boolean zoomIn);
    void setCanZoomOut(boolean zoomOut);
}
