/*
 * Aggregate marker on the map: the status-coloured count icon sits above a room title, and taps
 * and long presses go to the listener in aggMarkerConfig. setAggMarker fills both child views and
 * must run before positioning, because getStartX and getStartY read the marker's x and y.
 * aggMarkerConfig must be assigned before any touch arrives. The ISyncPositionView methods expose
 * the measured size and these start coordinates.
 */
package com.ixvizo.room.mapview.view.aggMarker;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.ixvizo.room.mapview.config.AggMarkerConfig;
import com.ixvizo.room.mapview.model.AggMarker;
import com.ixvizo.room.mapview.view.IAggMarkerView;
import com.ixvizo.room.mapview.view.ISyncPositionView;
import com.ixvizo.room.mapview.view.ViewHelp;

public class AggMarkerView extends LinearLayoutCompat implements ISyncPositionView, IAggMarkerView {

    public AggMarkerCountView aggMarkerCountView;
    public AppCompatTextView roomTextView;
    private AggMarker aggMarker;
    public AggMarkerConfig aggMarkerConfig;

    public AggMarkerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setPadding(0, 0, 0, 0);
        aggMarkerCountView = new AggMarkerCountView(context);
        addView(aggMarkerCountView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Leaves a 10 px gap between the icon and the title.
        layoutParams.topMargin = 10;
        roomTextView = new AppCompatTextView(context);
        roomTextView.setTextSize(12);
        roomTextView.setTextColor(Color.parseColor("#606873"));
        addView(roomTextView, layoutParams);
    }

    public void setAggMarker(AggMarker aggMarker) {
        this.aggMarker = aggMarker;
        aggMarkerCountView.setAggMarker(aggMarker);
        roomTextView.setText(aggMarker.title);
    }

    public AggMarker getAggMarker() {
        return aggMarker;
    }

    /**
     * A tap reports onAggMarkerViewClick and a long press reports onAggMarkerViewLongClick, each
     * with the current marker, and only when a listener is set.
     */
    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            Log.d("netlog-", "aggMarkerViewLongPress");
            if (aggMarkerConfig.onAggMarkerViewClickListener != null) {
                aggMarkerConfig.onAggMarkerViewClickListener.onAggMarkerViewLongClick(aggMarker);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.d("netlog-", "aggMarkerViewPress");
            if (aggMarkerConfig.onAggMarkerViewClickListener != null) {
                aggMarkerConfig.onAggMarkerViewClickListener.onAggMarkerViewClick(aggMarker);
            }
            return super.onSingleTapUp(e);
        }
    });

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int moveX = 25;
        // Only events that ViewHelp.isTouchIn accepts, with a margin of 25, reach the gesture
        // detector.
        if (ViewHelp.isTouchIn(this, event, moveX)) {
            gestureDetector.onTouchEvent(event);
        }

        // Always reports the event as not consumed, whether or not the detector saw it.
        return false;
    }

    /**
     * Measured sizes are 0 until the view has been measured.
     */
    @Override
    public int getViewWidth() {
        return getMeasuredWidth();
    }

    @Override
    public int getViewHeight() {
        return getMeasuredHeight();
    }

    @Override
    public float getStartX() {
        return aggMarker.x;
    }

    @Override
    public float getStartY() {
        return aggMarker.y;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Fixed flags: this view is an aggregate marker and never a plain marker.
     */
    @Override
    public boolean isAggMarker() {
        return true;
    }

    @Override
    public boolean isMarker() {
        return false;
    }
}
