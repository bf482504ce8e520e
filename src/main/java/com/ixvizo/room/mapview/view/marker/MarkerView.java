/*
 * A fixed-size marker drawn as a filled circle whose color shows whether the marker is active. It
 * forwards taps and long presses to the listener in the shared marker config. It has no child
 * views. setMarker only stores the marker, and onDraw reads both marker and markerConfig, so both
 * must be set before the first draw.
 */
package com.ixvizo.room.mapview.view.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ixvizo.room.mapview.config.MarkerConfig;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.view.IMarkerView;
import com.ixvizo.room.mapview.view.ISyncPositionView;
import com.ixvizo.room.mapview.view.ViewHelp;

/**
 * 圆点marker
 */

public class MarkerView extends View implements ISyncPositionView, IMarkerView {
    /**
     * One static paint serves every instance, so onDraw resets it before use and no settings carry
     * over between markers.
     */
    public static Paint paint = new Paint();
    public MarkerConfig markerConfig; // marker相关配置 直接引用MapContainer里面的

    protected Marker marker; // 被包含的marker


    public boolean canTouchable = true;


    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            Log.d("netlog-", "markerViewLongPress");
            if (markerConfig.onMarkerViewClickListener != null) {
                markerConfig.onMarkerViewClickListener.onMarkerViewLongClick(marker);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("netlog-", "markerViewPress");

            if (markerConfig.onMarkerViewClickListener != null) {
                markerConfig.onMarkerViewClickListener.onMarkerViewClick(marker);
            }

            return super.onSingleTapUp(e);
        }
    });


    public MarkerView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouchable) {
            return false;
        }

        // The margin of 25 given to ViewHelp.isTouchIn is larger than the image marker's 5.
        if (!ViewHelp.isTouchIn(this, event, 25)) {
            return false;
        }

        gestureDetector.onTouchEvent(event);

        // Every event is returned unconsumed, even when it was passed to the detector.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size always comes from markerConfig.width and height, whatever the parent asks for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(markerConfig.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(markerConfig.height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);


        paint.setColor(marker.isActive ? markerConfig.activeColor : markerConfig.inActiveColor);
        // The radius is half the width. A 40 by 40 view draws a circle of radius 20 at (20, 20),
        // and if the height is smaller than the width the circle is cut off at the top and bottom.
        canvas.drawCircle(centerX, centerY, centerX, paint);


    }

    @Override
    public int getViewWidth() {
        return this.getMeasuredWidth();
    }

    @Override
    public int getViewHeight() {
        return this.getMeasuredHeight();
    }

    @Override
    public float getStartX() {
        return marker.x;
    }

    @Override
    public float getStartY() {
        return marker.y;
    }

    @Override
    public void setMarker(Marker marker) {
        // This only stores the reference, and the color changes on the next draw pass.
        this.marker = marker;
    }

    @Override
    public Marker getMarker() {
        return marker;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAggMarker() {
        return false;
    }

    @Override
    public boolean isImageMarker() {
        return false;
    }

    @Override
    public boolean isMarker() {
        return true;
    }
}
