/*
 * Draws the markers of the main map's dispatch container into an off-screen bitmap the size of the
 * view, shows it through an image matrix, and lets the user pinch, drag and double-tap it. The
 * first non-zero size change triggers setImage, which draws the bitmap and calls autoScale.
 * autoScale derives the fitted scale SCALE_ADAPTIVE and rescales the zoom limits from it.
 * onTouchEvent stores each event in mLastEvent and passes it to three detectors, whose listeners
 * edit mScaleMatrix and bound it with checkBoderAndCenter before setImageMatrix. They then notify
 * onMapViewListener. Animated zooms are posted as AdjustmentAutoScaleTask runnables.
 */
package com.ixvizo.room.mapview.view.pointAdjustment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.ixvizo.room.mapview.model.Marker;
import com.ixvizo.room.mapview.utils.BitmapUtils;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.listener.OnMapViewListener;
import com.ixvizo.room.mapview.view.mapView.DispatchTouchMapViewContainer;
import com.ixvizo.room.mapview.view.pointAdjustment.task.AdjustmentAutoScaleTask;

import java.util.List;

public class AdjustmentMapView extends AppCompatImageView {

    public MapViewContainer mapViewContainer;

    public OnMapViewListener onMapViewListener;

    /**
     * Scale limits are in matrix units, the X scale of mScaleMatrix. Once a drawable is set,
     * autoScale replaces them as multiples of the fitted scale.
     */
    public float SCALE_MIN = 0.5f;

    public float SCALE_ADAPTIVE = 1.0f;

    public float SCALE_MID = 2.0f;

    public float SCALE_MAX = 5.0f;

    public float initScaleMin = 0.5f;

    /**
     * These are factors relative to the fitted scale. With a fitted scale of 0.8, autoScale sets
     * SCALE_MID to 1.6 and SCALE_MAX to 4.0.
     */
    public float initScaleMid = 2.0f;

    public float initScaleMax = 5.0f;

    // 是否可以平移
    public boolean enableTranslate = true;

    // 是否可以缩放
    public boolean enableScale = true;

    //是否可以双击缩放
    public boolean enableDoubleClickScale = true;

    //矩阵
    public Matrix mScaleMatrix;
    //多手指捏合
    public ScaleGestureDetector scaleGestureDetector;
    //多点触屏平移
    public MoveGestureDetector moveGestureDetector;
    //双击
    public GestureDetector gestureDetector;

    public int width = 0;

    public int height = 0;

    /**
     * True from the first onScale call until onScaleEnd.
     */
    public boolean isScaling = false;

    public static Paint paint = new Paint();

    private ScaleGestureDetector.SimpleOnScaleGestureListener simpleOnScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning false with no drawable keeps the detector from starting a pinch at all.
            if (getDrawable() == null)
                return false;
            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            Log.d("netlog-", "onScale");
            isScaling = true;
            if (getDrawable() == null)
                return false;
            float scaleFactor = detector.getScaleFactor();
            float drawableScale = getDrawableScale();
            // Shrinking applies only while at or below SCALE_MAX, and enlarging only while at or
            // above SCALE_MIN. A factor of exactly 1 changes nothing.
            if ((drawableScale <= SCALE_MAX && scaleFactor < 1) || (drawableScale >= SCALE_MIN && scaleFactor > 1)) {
                // The factor is clamped so the result lands exactly on the limit. At scale 0.6
                // with SCALE_MIN 0.5 and factor 0.8, 0.48 would overshoot, so the factor becomes
                // 0.5/0.6, about 0.833.
                if (drawableScale * scaleFactor < SCALE_MIN && scaleFactor < 1) {
                    scaleFactor = SCALE_MIN / drawableScale;
                }
                if (drawableScale * scaleFactor > SCALE_MAX && scaleFactor > 1) {
                    scaleFactor = SCALE_MAX / drawableScale;
                }
                // The overridden postScale also stores the focus in lastPx and lastPy, which
                // zoomOut and zoomIn later use as their pivot.
                mScaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
                // Bounds are corrected before setImageMatrix, so the view never shows the map
                // pushed past its edges.
                checkBoderAndCenter();
                setImageMatrix(mScaleMatrix);
                if (onMapViewListener != null) {
                    // true marks a user gesture; autoScale reports false.
                    onMapViewListener.onScale(getMatrixRect(), true);
                }
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("netlog-", "onScaleEnd");
            isScaling = false;
            if (getDrawable() == null)
                return;
            // Below the fitted scale, the pinch end animates back to SCALE_ADAPTIVE, pivoting at
            // the centre. onScaleEnd is reported only when no such
            // animation starts.
            if (getDrawableScale() < SCALE_ADAPTIVE) {
                postDelayed(new AdjustmentAutoScaleTask(AdjustmentMapView.this, SCALE_ADAPTIVE, getWidth() * 1.0f / 2, getHeight() * 1.0f / 2), 2);
            } else {
                if (onMapViewListener != null) {
                    onMapViewListener.onScaleEnd();
                }
            }
        }
    };

    private MoveGestureDetector.SimpleOnMoveGestureListener simpleOnMoveGestureListener = new MoveGestureDetector.SimpleOnMoveGestureListener() {

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            if (mLastEvent == null)
                return false;

            AdjustmentDispatchTouchMapViewContainer adjustmentDispatchTouchMapViewContainer =  mapViewContainer.getMapContainer().getAdjustmentDispatchTouchMapViewContainer();
            // A drag is refused only when the dispatch container exists and reports the touch as
            // outside the adjustment area.
            if(adjustmentDispatchTouchMapViewContainer != null && !adjustmentDispatchTouchMapViewContainer.isTouchInAdjustmentMapViewContainer)
                return false;
            return super.onMoveBegin(detector);
        }

        @Override
        public boolean onMove(MoveGestureDetector detector) {
            if (mLastEvent == null)
                return false;
            MotionEvent event = mLastEvent;
            RectF rect = getMatrixRect();
            // Dragging is possible only when the map overflows the view on at least one axis.
            // Otherwise nothing moves and mLastX/mLastY are left as they were.
            if (rect.width() > getWidth() || rect.height() > getHeight()) {
                int pointerCount = event.getPointerCount();
                // Compound assignment truncates to int after each addition. Pointers at x 10.7 and
                // 20.2 give 10, then 30, then a centroid of 15.
                int x = 0, y = 0;

                for (int i = 0; i < pointerCount; i++) {
                    x += event.getX(i);
                    y += event.getY(i);
                }

                x = x / pointerCount;
                y = y / pointerCount;

                /**
                 * 每当触摸点发生变化时，重置mLastX , mLastY
                 */
                if (mLastPointCount != pointerCount) {
                    mLastX = x;
                    mLastY = y;
                    mLastPointCount = pointerCount;
                }

                int dx = x - mLastX;
                int dy = y - mLastY;
                if (isCanDrag(dx, dy)) {
                    // An axis that fits inside the view is never panned, so it stays centred by
                    // checkBoderAndCenter.
                    if (rect.width() <= getWidth()) {
                        dx = 0;
                    }
                    if (rect.height() <= getHeight()) {
                        dy = 0;
                    }
                    mScaleMatrix.postTranslate(dx, dy);
                    checkBoderAndCenter();
                    setImageMatrix(mScaleMatrix);
                    if (onMapViewListener != null) {
                        // Reports the pointer centroid, not the delta.
                        onMapViewListener.onTranslate(x, y, true);
                    }
                }

                mLastX = x;
                mLastY = y;
            }
            return true;
        }

        @Override
        public void onMoveEnd(MoveGestureDetector detector) {
            Log.d("netlog-", "onMoveEnd");
            // A zero count forces the next drag's first move to reset the baseline.
            mLastPointCount = 0;
            if (onMapViewListener != null) {
                onMapViewListener.onTranslateEnd();
            }
        }
    };

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            return super.onSingleTapConfirmed(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            float currentScale = getDrawableScale();

            Log.d("netlog-onDoubleTap", "currentScale:" + currentScale + "," + SCALE_MIN + "," + SCALE_MID + "," + SCALE_MAX);
            // Double tap cycles: below SCALE_MID goes to SCALE_MID, then to SCALE_MAX, and at
            // SCALE_MAX (within float rounding) or above goes back to SCALE_ADAPTIVE.
            if (currentScale < SCALE_MID) {
                post(new AdjustmentAutoScaleTask(AdjustmentMapView.this, SCALE_MID, x, y));
            } else if (currentScale >= SCALE_MID && currentScale < SCALE_MAX * 0.999f) {
                post(new AdjustmentAutoScaleTask(AdjustmentMapView.this, SCALE_MAX, x, y));
            } else {
                post(new AdjustmentAutoScaleTask(AdjustmentMapView.this, SCALE_ADAPTIVE, x, y));
            }
            // The superclass returns false, so the double tap is reported as not consumed.
            return super.onDoubleTap(e);
        }
    };

    private int mLastPointCount;

    private int mLastX;

    private int mLastY;

    public int mTouchSlop;

    public AdjustmentMapView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
        // Every postScale, from gestures or autoScale, records its pivot into lastPx and lastPy.
        mScaleMatrix = new Matrix() {
            @Override
            public boolean postScale(float sx, float sy, float px, float py) {
                lastPx = px;
                lastPy = py;
                return super.postScale(sx, sy, px, py);
            }
        };
        scaleGestureDetector = new ScaleGestureDetector(context, simpleOnScaleGestureListener);
        moveGestureDetector = new MoveGestureDetector(context, simpleOnMoveGestureListener);
        gestureDetector = new GestureDetector(context, simpleOnGestureListener);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMapViewListener(OnMapViewListener onMapViewListener) {
        this.onMapViewListener = onMapViewListener;
    }

    public void injectMapViewContainer(MapViewContainer mapViewContainer) {
        // This must be called before the view gets a non-zero size, because setImage reads
        // mapViewContainer without a null check.
        this.mapViewContainer = mapViewContainer;
        mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();
    }

    public boolean isSetImage = false;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored. isSetImage makes the bitmap build only once, even if the size
        // changes later.
        if (w > 0 && h > 0) {
            if (!isSetImage) {
                setImage();
            }
        }
    }

    public String src = "";

    public String lastBackgroundSrc = "";

    public void setImage() {
        isSetImage = true;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The bitmap matches the measured view size, and markers are drawn in view pixels.
        Bitmap map = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(map);


        DispatchTouchMapViewContainer dispatchTouchMapViewContainer = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();


        List<Marker> markers = dispatchTouchMapViewContainer.markers;
        // One bounding rect of all markers is shared by every group, so all groups are drawn in a
        // common frame.
        RectF rectF = MapViewHelp.getRectFromMarkers(markers, false);
        List<List<Marker>> lists = MapViewHelp.getGroupMarkers(markers);
        for (int i = 0; i < lists.size(); i++) {
            List<Marker> markerList = lists.get(i);
            // Each group's room is looked up by the GpNo of its first marker, so every group must
            // be non-empty.
            BitmapUtils.drawRoomMarkersRectFToBitmap(canvas, markerList, MapViewHelp.findRoom(mapViewContainer.getRooms(), markerList.get(0).GpNo), rectF, dispatchTouchMapViewContainer.polygonConfig, width, height);
        }

        this.setImageBitmap(map);
        // autoScale must follow setImageBitmap, since it returns early when getDrawable is null.
        autoScale(width, height);
    }

    public MotionEvent mLastEvent;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The move listener reads pointer positions from this stored event rather than from
        // MoveGestureDetector.
        mLastEvent = event;
        if (enableScale) {
            scaleGestureDetector.onTouchEvent(event);
        }
        if (enableTranslate) {
            moveGestureDetector.onTouchEvent(event);
        }
        if (enableDoubleClickScale) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 获取当前图片的缩放值
     */
    public float getDrawableScale() {
        float[] values = new float[9];
        mScaleMatrix.getValues(values);
        // Only the X scale is read. Every postScale shown passes the same factor for both axes, so
        // X and Y stay equal.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 获得图片放大或者缩小之后的宽和高，以及l,t,r,b
     */
    public RectF getMatrixRect() {
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // With no drawable, an empty rect at the origin is mapped.
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        mScaleMatrix.mapRect(rectF);
        Log.d("netlog-", "getMatrixRect:" + rectF.toString());
        return rectF;
    }

    /**
     * 移动时，进行边界，中心的控制
     */
    public void checkBoderAndCenter() {
        RectF rectF = getMatrixRect();

        int width = getWidth();
        int height = getHeight();

        float deltaX = 0;
        float deltaY = 0;

        // On an axis wider than the view, gaps at the edges are closed. With width 1000 and the
        // rect spanning 50 to 1250, deltaX is -50.
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                deltaX = -rectF.left;
            }
            if (rectF.right < width) {
                deltaX = width - rectF.right;
            }
        }

        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                deltaY = -rectF.top;
            }
            if (rectF.bottom < height) {
                deltaY = height - rectF.bottom;
            }
        }

        // A smaller axis is centred instead, overriding the edge logic. With width 1000 and the
        // rect spanning 100 to 700, deltaX = 500 - 700 + 300 = 100, moving it to 200 to 800.
        if (rectF.width() < width) {
            deltaX = width * 1.0f / 2 - rectF.right + rectF.width() * 1.0f / 2;
        }
        if (rectF.height() < height) {
            deltaY = height * 1.0f / 2 - rectF.bottom + rectF.height() * 1.0f / 2;
        }

        mScaleMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 控制移动，目前总是允许
     */
    private boolean isCanDrag(float dx, float dy) {
        return true;
    }

    /**
     * 按控件大小对图片进行自适应缩放
     */
    public void autoScale(int width, int height) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        mScaleMatrix.reset();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (dw >= width && dh <= height) {
            SCALE_ADAPTIVE = height * 1.0f / dh;
        }
        if (dw <= width && dh >= height) {
            SCALE_ADAPTIVE = width * 1.0f / dw;
        }
        // When the drawable is larger or smaller on both axes, the larger ratio is chosen, so the
        // image covers the view. A drawable of 800x400 in a 1000x1000 view gets max(1.25, 2.5) =
        // 2.5. This case also overrides the two above when a side is equal.
        if ((dw >= width && dh >= height) || (dw <= width && dh <= height)) {
            SCALE_ADAPTIVE = Math.max((width * 1.0f / dw), (height * 1.0f / dh));
        }
        float deltaX = 0;
        float deltaY = 0;
        deltaX = (width - dw) * 1.0f / 2;
        deltaY = (height - dh) * 1.0f / 2;
        // The drawable is centred first, then scaled about the view centre, so it stays centred
        // after scaling.
        mScaleMatrix.postTranslate(deltaX, deltaY);
        mScaleMatrix.postScale(SCALE_ADAPTIVE, SCALE_ADAPTIVE, width * 1.0f / 2, height * 1.0f / 2);
        setImageMatrix(mScaleMatrix);
        if (onMapViewListener != null) {
            onMapViewListener.onScale(getMatrixRect(), false);
        }
        SCALE_MAX = initScaleMax * SCALE_ADAPTIVE;
        SCALE_MID = initScaleMid * SCALE_ADAPTIVE;
        // SCALE_MIN is always half the fitted scale. Only SCALE_MID and SCALE_MAX use the init
        // factors.
        SCALE_MIN = SCALE_ADAPTIVE * 0.5f;
    }

    public boolean canZoomOut = true;

    /**
     * zoomIn does nothing until canZoomIn is set to true.
     */
    public boolean canZoomIn = false;

    public float lastPx, lastPy;

    public void zoomOut(float scale, float x, float y) {
        if (!canZoomOut)
            return;
        // The target is capped at SCALE_MAX. The animation pivots on lastPx/lastPy, the pivot of
        // the latest postScale, not on x and y.
        scale = scale >= SCALE_MAX ? SCALE_MAX : scale;
        post(new AdjustmentAutoScaleTask(AdjustmentMapView.this, scale, lastPx, lastPy));
    }

    public void zoomIn(float scale, float x, float y) {
        if (!canZoomIn)
            return;
        // The target is floored at the fitted scale, using the same stored pivot.
        scale = scale <= SCALE_ADAPTIVE ? SCALE_ADAPTIVE : scale;
        post(new AdjustmentAutoScaleTask(AdjustmentMapView.this, scale, lastPx, lastPy));
    }
}
