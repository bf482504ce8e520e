/*
 * A fixed-size marker that shows an image loaded from the marker's URL over a rounded,
 * state-colored background. Taps and long presses become callbacks on the shared marker config.
 * markerConfig must be assigned before the view is measured or touched, because onMeasure and the
 * gesture listener read it with no null check. The start getters give the marker's coordinates to
 * whatever syncs marker positions on the map.
 */
package com.ixvizo.room.mapview.view.marker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.config.MarkerConfig;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.utils.AppUtils;
import com.ixvizo.room.mapview.view.IMarkerView;
import com.ixvizo.room.mapview.view.ISyncPositionView;
import com.ixvizo.room.mapview.view.ViewHelp;

/**
 * 图片marker
 */

public class ImageMarkerView extends FrameLayout implements ISyncPositionView, IMarkerView {
    public static Paint paint = new Paint();
    public MarkerConfig markerConfig; // marker相关配置 直接引用MapContainer里面的

    protected Marker marker; // 被包含的marker


    public boolean canTouchable = true;


    /**
     * The listener is looked up on every gesture, so it can be set or replaced after the view is
     * created. The marker passed along is whatever setMarker last stored, which may be null.
     */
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


    public ImageMarkerView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouchable) {
            return false;
        }

        // Only events that ViewHelp.isTouchIn accepts with margin 5 reach the detector, while the
        // dot marker uses 25.
        if (!ViewHelp.isTouchIn(this, event, 5)) {
            return false;
        }

        gestureDetector.onTouchEvent(event);

        // Returns false for every event, so this view never consumes one.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, and the size always comes from imageWidth and
        // imageHeight.
        super.onMeasure(MeasureSpec.makeMeasureSpec(markerConfig.imageWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(markerConfig.imageHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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
        this.marker = marker;

        // A null marker is stored but creates no image and sets no background.
        if (marker == null) {
            return;
        }

        Activity activity = AppUtils.getActivityFromView(this);


        // The image is only loaded for a non-empty URL while the host activity is alive, because
        // Glide rejects loads for a destroyed activity. With no URL, no child or background is set
        // at all.
        if (!TextUtils.isEmpty(marker.url) && activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            AppCompatImageView imageView = new AppCompatImageView(getContext());


            // The child is sized from width and height, not from the imageWidth and imageHeight
            // used in onMeasure. It is 22 smaller in each direction and centered. For example, a
            // width of 80 gives a 58-wide image with 11 of background on each side.
            FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(markerConfig.width-22,
                    markerConfig.height-22);

            imageViewParams.gravity = Gravity.CENTER;

            addView(imageView, imageViewParams);
            Glide.with(ImageMarkerView.this).load(marker.url).fitCenter().into(imageView);

            GradientDrawable gradientDrawable = new GradientDrawable();
            // A corner radius of half the width turns a square view into a circle.
            gradientDrawable.setCornerRadius(markerConfig.imageWidth / 2);


            // The background has three cases: configured markers get white, active ones get the
            // progress image resource, and the rest get blue.
            if (marker.isConfigurationNetWork) {
                gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                setBackground(gradientDrawable);
            } else {
                if (marker.isActive) {
                    // 正在配网
                    setBackgroundResource(R.mipmap.image_marker_progress_bg);
                } else {
                    gradientDrawable.setColor(Color.parseColor("#1F6BC2"));
                    setBackground(gradientDrawable);
                }
            }
        }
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
        return true;
    }

    @Override
    public boolean isMarker() {
        return true;
    }
}
