/*
 * Shows a downloaded map bitmap, with polygons painted into it, and moves it through one shared
 * Matrix (mScaleMatrix) that pinch, drag, double tap and the zoom methods all change. After each
 * change checkBoderAndCenter clamps or centers the image and setImageMatrix applies it. Loading
 * has two steps: setBackgroundImageUrl stores src, and onAfterUpdateTransaction (also run from
 * onSizeChanged) downloads it once the view has a size, draws the polygons and calls autoScale.
 * autoScale sets the fitted scale and the min, mid and max zoom limits that gestures are clamped
 * to. injectMapViewContainer must run before loading or touch handling, since those paths use the
 * container without a null check.
 */
package com.ixvizo.room.mapview.view.mapView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.almeros.android.multitouch.MoveGestureDetector;
import com.bumptech.glide.Glide;
import com.ixvizo.room.mapview.event.MapViewInitializeScaleEvent;
import com.ixvizo.room.mapview.model.Polygon;
import com.ixvizo.room.mapview.utils.BitmapUtils;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.addMarker.AddMarkerView;
import com.ixvizo.room.mapview.view.listener.OnMapViewListener;
import com.ixvizo.room.mapview.view.mapView.task.AutoScaleTask;
import com.ixvizo.room.mapview.view.moveMarker.MoveMarkerView;
import com.ixvizo.room.mapview.view.pointAdjustment.AdjustmentDispatchTouchMapViewContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description AppCompatImageView子类, 实现地图基础界面，支持缩放、移动，点击事件以及绘制多边形
 */
public class MapView extends AppCompatImageView implements IMapImageView {
    /**
     * Zoom limits are compared against MSCALE_X. These starting values apply only until autoScale
     * or enterPointAdjustmentMode replaces them with 0.5x, 1x, 2x and maxZoomScale times the
     * fitted scale.
     */
    public float SCALE_MIN = 0.5f;
    public float SCALE_ADAPTIVE = 1.0f;
    public float SCALE_MID = 2.0f;
    public float SCALE_MAX = 5f;

    /**
     * Multiplier for SCALE_MAX relative to the fitted scale. A new value takes effect at the next
     * autoScale or enterPointAdjustmentMode.
     */
    private float maxZoomScale = 5;

    /**
     * Set only by onSizeChanged. While either is 0, onAfterUpdateTransaction will not start a
     * download.
     */
    public int width = 0;
    public int height = 0;

    public MapViewContainer mapViewContainer;

    /**
     * Stored before the detectors run, so onMove can read every pointer of the event being
     * handled.
     */
    public MotionEvent mLastEvent;


    public OnMapViewListener onMapViewListener;

    public ScaleGestureDetector scaleGestureDetector;

    public MoveGestureDetector moveGestureDetector;

    /**
     * Static, so one flag is shared by every MapView instance. It is true between onMove and
     * onMoveEnd.
     */
    public static boolean isMoved = false;

    public GestureDetector gestureDetector;

    /**
     * Every pan and zoom is applied to this matrix. The overridden postScale records each pivot
     * into lastPx and lastPy, which zoomIn and zoomOut then use.
     */
    public Matrix mScaleMatrix;


    public boolean isScaling = false;


    /**
     * A download starts only when src differs from lastBackgroundSrc. lastBackgroundSrc is
     * recorded before the download begins, so setting the same src again starts no new download,
     * whatever the earlier outcome.
     */
    public String src = "";

    public String lastBackgroundSrc = "";

    /**
     * Painted into the bitmap only when a download succeeds, so calling setPolygons afterwards
     * changes nothing on screen until the next load.
     */
    public List<Polygon> polygons = new ArrayList<>();

    private boolean enableSingleAddMarker = true;

    /**
     * enableScale, enableTranslate and enableDoubleClickScale default to false, so no detector
     * receives touches until the matching setter turns it on.
     */
    private boolean enableScale;

    private boolean enableTranslate;

    private boolean enableDoubleClickScale;

    public float lastPx;
    public float lastPy;


    public MapView(Context context) {
        super(context);
        // MATRIX scale type is required for setImageMatrix to position the drawable.
        setScaleType(ImageView.ScaleType.MATRIX);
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

    @Override
    public void setOnMapViewListener(OnMapViewListener onMapViewListener) {
        this.onMapViewListener = onMapViewListener;
    }

    /**
     * Adds a full-size AddMarkerView overlay to the container, seeded with the tap point in view
     * coordinates.
     */
    public void addMarkerPointView(MotionEvent e) {
        AddMarkerView addMarkerPointView = new AddMarkerView(getContext(), new PointF(e.getX(), e.getY()));
        addMarkerPointView.injectMapViewContainer(mapViewContainer);
        mapViewContainer.addView(addMarkerPointView, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * Like addMarkerPointView, but adds a MoveMarkerView for moving an existing marker.
     */
    public void addMoveMarkerPointView(MotionEvent e) {
        MoveMarkerView addMoveMarkerView = new MoveMarkerView(getContext(), new PointF(e.getX(), e.getY()));
        addMoveMarkerView.injectMapViewContainer(mapViewContainer);
        mapViewContainer.addView(addMoveMarkerView, new FrameLayout.LayoutParams(-1, -1));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stored first, because the move detector calls onMove from inside its onTouchEvent and
        // onMove reads this field.
        this.mLastEvent = event;
        if (enableScale) {
            scaleGestureDetector.onTouchEvent(event);
        }

        if (enableTranslate) {
            moveGestureDetector.onTouchEvent(event);
        }
        // gestureDetector also reports single taps, so enableDoubleClickScale also gates adding
        // markers by tapping.
        if (enableDoubleClickScale) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("netlog-", "mapViewOnSizeChanged,w:" + w + ",h:" + h + ",oldw:" + oldw + ",oldh:" + oldh);
        // Both dimensions must change: 0x0 to 1080x1920 passes, but 1080x1920 to 1080x1000 keeps
        // the old width and height and triggers no reload.
        if (w != oldw && h != oldh && w > 0 && h > 0) {
            width = w;
            height = h;
            onAfterUpdateTransaction();
        }
    }

    /**
     * An empty src clears the container and the image at once and reports onLoadFinish. A
     * non-empty src only reports onLoadStart, and the download waits for onAfterUpdateTransaction.
     * Storing the empty value in lastBackgroundSrc makes any later non-empty src count as new.
     */
    @Override
    public void setBackgroundImageUrl(String src) {
        this.src = src;
        if (TextUtils.isEmpty(src)) {
            mapViewContainer.reset();
            lastBackgroundSrc = src;
            clearImgMemory();
            if (onMapViewListener != null) onMapViewListener.onLoadFinish();
        } else {
            if (onMapViewListener != null) onMapViewListener.onLoadStart();
        }


    }

    @Override
    public void setPolygons(List<Polygon> polygons) {
        this.polygons = polygons;
    }


    @Override
    public void injectMapViewContainer(MapViewContainer mapViewContainer) {
        this.mapViewContainer = mapViewContainer;
    }


    /**
     * Clears Glide's memory cache, recycles the current bitmap if it has not been recycled yet,
     * removes the drawable and detaches its callback.
     */
    private void clearImgMemory() {
        Glide.get(getContext()).clearMemory();
        Drawable drawable = this.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        setImageBitmap(null);
        if (drawable != null) {
            drawable.setCallback(null);
        }
        System.gc();
    }

    @Override
    public void onAfterUpdateTransaction() {
        // Runs only for a non-empty src that differs from the last loaded one, and only once the
        // view has been measured.
        if (!TextUtils.isEmpty(src) && width > 0 && height > 0 && !src.equals(lastBackgroundSrc)) {
            Log.d("netlog-reloadImg", src);
            mapViewContainer.reset();
            lastBackgroundSrc = src;
            clearImgMemory();
            BitmapUtils.downloadBitmap(getContext(), src, new BitmapUtils.OnBitmapResultListener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    try {
                        // Exceptions from drawing the polygons, setting the bitmap, fitting or the
                        // listener are caught here and reported through onLoadError.
                        Bitmap resultbp = BitmapUtils.drawPolygonsToBitmap(bitmap, polygons, mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().polygonConfig);
                        setImageBitmap(resultbp);

                        Log.d("netlog-", "loadFinish");

                        // Uses the size cached by onSizeChanged, which the guard above has already
                        // checked is positive.
                        autoScale(width, height);

                        if (onMapViewListener != null)
                            onMapViewListener.onLoadFinish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (onMapViewListener != null)
                            onMapViewListener.onLoadError(e);
                    }
                }

                @Override
                public void onFail(Exception e) {
                    if (onMapViewListener != null)
                        onMapViewListener.onLoadError(e);
                }
            });
        }
    }


    @Override
    public void exitPointAdjustmentMode() {
        // Re-fits to the measured size, replacing the width-fitted matrix set by
        // enterPointAdjustmentMode.
        autoScale(this.getMeasuredWidth(), this.getMeasuredHeight());
    }

    /**
     * Fits the image to the view's width only and centers it. mFullWidth is the image height after
     * scaling to the view width. For a 2000x1000 image in a 1000-wide view: mFullWidth = 500, the
     * third branch runs, and adaptive = max(0.5, 0.5) = 0.5. Since mFullWidth / imgHeight equals
     * viewWidth / imgWidth, each branch gives the width ratio.
     */
    @Override
    public void enterPointAdjustmentMode() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        //原始图片尺寸
        int imgWidth = drawable.getIntrinsicWidth();
        int imgHeight = drawable.getIntrinsicHeight();
        int viewWidth = this.getMeasuredWidth();

        float mFullWidth = imgHeight * 1f / imgWidth * viewWidth;//宽度铺满视图后图片的高度
        float adaptive = SCALE_ADAPTIVE;
        //宽度不小于视图宽度，高度不大于宽度铺满后高度，按铺满后高度缩放
        if (imgWidth >= viewWidth && imgHeight <= mFullWidth) {
            adaptive = mFullWidth * 1f / imgHeight;
        }
        //宽度不大于视图宽度，高度不小于宽度铺满后高度，按视图宽度缩放
        else if (imgWidth <= viewWidth && imgHeight >= mFullWidth) {
            adaptive = viewWidth * 1f / imgWidth;
        }
        //宽高同时偏大或同时偏小，取较大的缩放比
        else if ((imgWidth >= viewWidth && imgHeight >= mFullWidth)
                || (imgWidth <= viewWidth && imgHeight <= mFullWidth)) {
            adaptive = Math.max(viewWidth * 1f / imgWidth, mFullWidth * 1f / imgHeight);
        }
        //适配缩放

        this.SCALE_ADAPTIVE = adaptive;
        this.SCALE_MAX = maxZoomScale * SCALE_ADAPTIVE;
        this.SCALE_MID = adaptive * 2;
        this.SCALE_MIN = adaptive * 0.5f;

        Log.d("netlog-", "autoScale: min:" + SCALE_MIN + ",mid: " + SCALE_MID + ",max: " + SCALE_MAX + ",adaptive: " + SCALE_ADAPTIVE);

        // The matrix is rebuilt from identity, so earlier pans and zooms are dropped.
        mScaleMatrix.reset();
        //平移到中心
        float dx = (viewWidth - imgWidth) * 1f / 2;
        float dy = (getMeasuredHeight() - imgHeight) * 1f / 2;

        // Centering happens before the scale about the view center, keeping the image centered. In
        // the 2000-wide example, dx = -500 spans -500..1500, and scaling by 0.5 about 500 gives
        // 0..1000.
        mScaleMatrix.postTranslate(dx, dy);
        mScaleMatrix.postScale(SCALE_ADAPTIVE, SCALE_ADAPTIVE, getMeasuredWidth()*1f / 2, getMeasuredHeight()*1f / 2);

        setImageMatrix(mScaleMatrix);
        // Reports the new fitted scale to the container through MapViewHelp, then tells the
        // listener the bounds are not from a gesture.
        MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewInitializeScaleEvent(mapViewContainer.getEventId(), SCALE_ADAPTIVE));
        if (onMapViewListener != null) onMapViewListener.onScale(getMatrixRect(), false);
    }


    /**
     * Chooses the larger of the width and height ratios, so the image covers the whole view and
     * overflows on at most one axis. For a 500x400 image in a 1000x1000 view: max(2, 2.5) = 2.5,
     * giving 1250x1000. The limits then become min 1.25, mid 5 and max 12.5 when maxZoomScale is
     * 5.
     */
    public void autoScale(int viewWidth, int viewHeight) {
        Drawable drawable = getDrawable();
        if (drawable == null) return;

        // Starting from identity discards any earlier gesture transform before fitting.
        mScaleMatrix.reset();

        //原始图片尺寸
        int imgWidth = drawable.getIntrinsicWidth();
        int imgHeight = drawable.getIntrinsicHeight();
        float adaptive = 1.0f;
        //宽度不小于视图宽度，高度不大于视图高度，高度铺满
        if (imgWidth >= viewWidth && imgHeight <= viewHeight) {
            adaptive = viewHeight * 1f / imgHeight;
        }
        //宽度不大于视图宽度，高度不小于视图高度，宽度铺满
        else if (imgWidth <= viewWidth && imgHeight >= viewHeight) {
            adaptive = viewWidth * 1f / imgWidth;
        }
        //宽高同时大于或同时小于视图尺寸，取较大的缩放比
        else if ((imgWidth >= viewWidth && imgHeight >= viewHeight)
                || (imgWidth <= viewWidth && imgHeight <= viewHeight)) {
            adaptive = Math.max(viewWidth * 1f / imgWidth, viewHeight * 1f / imgHeight);
        }
        //适配缩放

        this.SCALE_ADAPTIVE = adaptive;
        this.SCALE_MAX = maxZoomScale * SCALE_ADAPTIVE;
        this.SCALE_MID = adaptive * 2;
        this.SCALE_MIN = adaptive * 0.5f;
        Log.d("netlog-", "autoScale: min:" + SCALE_MIN + ",mid: " + SCALE_MID + ",max: " + SCALE_MAX + ",adaptive: " + SCALE_ADAPTIVE);
        //平移到中心
        float dx = (viewWidth - imgWidth) * 1f / 2;
        float dy = (viewHeight - imgHeight) * 1f / 2;
        mScaleMatrix.postTranslate(dx, dy);
        mScaleMatrix.postScale(SCALE_ADAPTIVE, SCALE_ADAPTIVE, viewWidth*1f / 2, viewHeight*1f / 2);
        setImageMatrix(mScaleMatrix);
        MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewInitializeScaleEvent(mapViewContainer.getEventId(), SCALE_ADAPTIVE));
        if (onMapViewListener != null) onMapViewListener.onScale(getMatrixRect(),false);
    }

    /**
     * Every postScale in this class uses equal x and y factors, so the x scale stands for the zoom
     * level.
     */
    @Override
    public float getDrawableScale() {
        float[] values = new float[9];
        mScaleMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle. With
     * no drawable, the empty rect is mapped, collapsing to the translation point.
     */
    @Override
    public RectF getMatrixRect() {
        RectF rectF = new RectF();
        Drawable mDrawable = getDrawable();
        if (mDrawable != null) {
            rectF.set(0f, 0f, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        }
        mScaleMatrix.mapRect(rectF);
        Log.d("netlog-", "getMatrixRect:" + rectF.toString());
        return rectF;
    }

    /**
     * Adjusts only mScaleMatrix, so callers must call setImageMatrix afterwards. On an axis where
     * the image is at least as large as the view, it removes any gap at an edge: in a 1000-wide
     * view, left 100 and right 1300 give deltaX = -100. On a smaller axis, it centers instead:
     * left 300 and right 900 give deltaX = 500 - 900 + 300 = -100, landing at 200..800. The local
     * width and height shadow the fields and use getWidth and getHeight.
     */
    public void checkBoderAndCenter() {
        RectF rect = getMatrixRect();

        // 图片实际宽高
        float width = rect.width();
        float height = rect.height();
        //容器的宽高
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float deltaX = 0;
        float deltaY = 0;


        //图片宽度不小于容器宽度时修正左右边界
        if (width >= viewWidth) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            }

            if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        if (height >= viewHeight) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            }

            if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        //图片宽度小于容器宽度时，水平居中
        if (rect.width() < viewWidth) {
            deltaX = viewWidth * 1f / 2 - rect.right + rect.width() * 1f / 2;
        }

        if (rect.height() < viewHeight) {
            deltaY = viewHeight * 1f / 2 - rect.bottom + rect.height() * 1f / 2;
        }
        mScaleMatrix.postTranslate(deltaX, deltaY);

    }

    private ScaleGestureDetector.SimpleOnScaleGestureListener simpleOnScaleGestureListener = new ScaleGestureDetector.SimpleOnScaleGestureListener() {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning false without a drawable keeps the detector from sending onScale for this
            // gesture.
            if (getDrawable() == null) return false;
            return super.onScaleBegin(scaleGestureDetector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            Log.d("netlog-", "onScale");
            isScaling = true;
            if (getDrawable() == null) return false;

            float preScale = 1.0f;
            float scaleFactor = scaleGestureDetector.getScaleFactor();
            float tempScale = getDrawableScale();

            //分别限制最大最小缩放倍数
            if ((tempScale <= SCALE_MAX && scaleFactor < 1.0f) || (tempScale >= SCALE_MIN && scaleFactor > 1.0f)) {

                // Clamps the step so the result lands on the limit. At scale 1 with min 0.5, a
                // factor of 0.4 becomes 0.5. At scale 4 with max 5, a factor of 1.5 becomes 1.25.
                if (tempScale * scaleFactor < SCALE_MIN && scaleFactor < 1.0f) {
                    preScale = SCALE_MIN / tempScale;
                    scaleFactor = preScale;
                }
                if (tempScale * scaleFactor > SCALE_MAX && scaleFactor > 1.0f) {
                    preScale = SCALE_MAX / tempScale;
                    scaleFactor = preScale;
                }

                mScaleMatrix.postScale(scaleFactor, scaleFactor, scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
                checkBoderAndCenter();
                setImageMatrix(mScaleMatrix);
                if (onMapViewListener != null)
                    onMapViewListener.onScale(getMatrixRect(), true);
            }
            return true;

        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            Log.d("netlog-", "onScaleEnd");
            isScaling = false;
            if (getDrawable() == null) return;
            //自适应大小
            if (getDrawableScale() < SCALE_ADAPTIVE) {
                postDelayed(new AutoScaleTask(MapView.this, SCALE_ADAPTIVE, getWidth() * 1f / 2, getHeight() * 1f / 2), 2);
            } else {
                if (onMapViewListener != null) onMapViewListener.onScaleEnd();
            }
        }
    };

    /**
     * Pointer count and centroid from the previous move event. The count is reset to 0 in
     * onMoveEnd, so the next gesture starts a fresh baseline.
     */
    private int mLastPointCount;
    private int mLastX;
    private int mLastY;
    public int mTouchSlop;

    /**
     * Gates zoomOut, which is on by default, and zoomIn, which is off by default.
     */
    private boolean canZoomOut = true;
    private boolean canZoomIn = false;

    /**
     * Always allows the drag; per-axis limits are applied in onMove.
     */
    private boolean isCanDrag(float dx, float dy) {
        return true;
    }

    private MoveGestureDetector.SimpleOnMoveGestureListener simpleOnMoveGestureListener = new MoveGestureDetector.SimpleOnMoveGestureListener() {

        @Override
        public boolean onMoveBegin(MoveGestureDetector detector) {
            if (mLastEvent == null) return false;

            // Drags that start inside the point-adjustment container are refused, so moving an
            // adjustment point does not pan the map.
            AdjustmentDispatchTouchMapViewContainer adjustmentDispatchTouchMapViewContainer = mapViewContainer.getMapContainer().getAdjustmentDispatchTouchMapViewContainer();
            if (adjustmentDispatchTouchMapViewContainer != null) {
                if (adjustmentDispatchTouchMapViewContainer.isTouchInAdjustmentMapViewContainer) {
                    return false;
                }
            }

            return super.onMoveBegin(detector);
        }

        @Override
        public boolean onMove(MoveGestureDetector moveGestureDetector) {
            isMoved = true;
            if (mLastEvent == null) return false;

            MotionEvent motionEvent = mLastEvent;
            RectF rectF = getMatrixRect();
            // Panning happens only when the scaled image is larger than the view on at least one
            // axis; otherwise the move is consumed without effect.
            if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                int x = 0;
                int y = 0;
                // 拿到触摸点的个数
                final int pointerCount = motionEvent.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    // 累加所有触摸点的X和Y 后面再除以触摸点的个数来得到中心点
                    x += motionEvent.getX(i);
                    y += motionEvent.getY(i);
                }
                x = x / pointerCount;
                y = y / pointerCount;
                // i.触摸点发生变化的时候 记录变化后坐标点数据
                if (mLastPointCount != pointerCount) {
                    mLastX = x;
                    mLastY = y;
                    mLastPointCount = pointerCount;
                }
                int dx = x - mLastX;
                int dy = y - mLastY;
                if (isCanDrag(dx, dy)) {
                    // An axis on which the image fits in the view gets no movement, leaving it for
                    // checkBoderAndCenter to center.
                    if (rectF.width() <= getWidth()) {
                        dx = 0;
                    }

                    if (rectF.height() <= getHeight()) {
                        dy = 0;
                    }
                    //矩阵平移到移动的位置
                    mScaleMatrix.postTranslate(dx, dy);
                    // iv.根据边界和中心点处理边界问题
                    checkBoderAndCenter();
                    setImageMatrix(mScaleMatrix);
                    // Passes the centroid position, not the delta.
                    if (onMapViewListener != null) onMapViewListener.onTranslate(x, y, true);
                }
                mLastX = x;
                mLastY = y;
                return true;
            }

            return true;

        }


        @Override
        public void onMoveEnd(MoveGestureDetector moveGestureDetector) {
            isMoved = false;
            Log.d("netlog-", "onMoveEnd");
            mLastPointCount = 0;
            if (onMapViewListener != null) onMapViewListener.onTranslateEnd();
        }
    };

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (getDrawable() == null) return true;

            DispatchTouchMapViewContainer dispatchTouchMapViewContainer=mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();

            Log.d("netlog-", "onSingleTapUp:" + enableSingleAddMarker+ dispatchTouchMapViewContainer.isAggMarkerMode+ dispatchTouchMapViewContainer.isTouchInMarkerAndAggMarker+ mapViewContainer.getMapContainer().isJoinPointAdjustmentMode);

            // Adds a marker only when single add is enabled, aggregate-marker mode and
            // point-adjustment mode are off, and the tap did not hit a marker. In move-marker mode
            // with a selected marker, it adds a MoveMarkerView instead.
            if (enableSingleAddMarker && ! dispatchTouchMapViewContainer.isAggMarkerMode&& ! mapViewContainer.getMapContainer().isJoinPointAdjustmentMode&&!dispatchTouchMapViewContainer.isTouchInMarkerAndAggMarker) {
                Log.d("netlog-", "进入添加单个点位模式");
                if(dispatchTouchMapViewContainer.isMoveMarkerMode&&dispatchTouchMapViewContainer.currentMoveMarker!=null){
                    addMoveMarkerPointView(e);
                }
                else  addMarkerPointView(e);
            }
            return super.onSingleTapConfirmed(e);
        }


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (getDrawable() == null) return true;

            float x = e.getX();
            float y = e.getY();

            // 获取当前图片缩放值
            float scale = getDrawableScale();
            Log.d("netlog-onDoubleTap", "currentScale:" + scale+","+SCALE_MIN+","+SCALE_MID+","+SCALE_MAX);
            // Double taps cycle below mid to mid, then mid up to max to max, then max (within float
            // rounding) or above back to fitted. With adaptive 1 this runs 1, 2, 5, 1.
            if (scale < SCALE_MID) {
                // The tap position is passed to AutoScaleTask along with the target scale.
                post(new AutoScaleTask(MapView.this, SCALE_MID, x, y));
            } else if (scale >= SCALE_MID && scale < SCALE_MAX * 0.999f) {
                post(new AutoScaleTask(MapView.this, SCALE_MAX, x, y));
            } else {
                post(new AutoScaleTask(MapView.this, SCALE_ADAPTIVE, x, y));
            }
            return super.onDoubleTap(e);
        }
    };

    /**
     * Caps the target at SCALE_MAX. It ignores px and py and uses the pivot of the most recent
     * postScale.
     */
    @Override
    public void zoomOut(float scaleTo, float px, float py) {
        if (!canZoomOut) return;
        if (scaleTo >= SCALE_MAX) {
            scaleTo = SCALE_MAX;
        }
        post(new AutoScaleTask(MapView.this, scaleTo, lastPx, lastPy));

    }

    /**
     * Off until setCanZoomIn(true). Raises the target to at least the fitted scale and, like
     * zoomOut, pivots at lastPx and lastPy.
     */
    @Override
    public void zoomIn(float scaleTo, float px, float py) {
        if (!canZoomIn) return;
        if (scaleTo <= SCALE_ADAPTIVE) {
            scaleTo = SCALE_ADAPTIVE;
        }
        post(new AutoScaleTask(MapView.this, scaleTo, lastPx, lastPy));

    }

    /**
     * x and y are in drawable pixels. When the image's left edge is at or left of 0, the
     * translation puts that point at the view center. For example, with scale 2, left -300, x 400
     * and width 1000: px = 300 - 800 + 500 = 0, and the point sits at -300 + 800 = 500.
     * checkBoderAndCenter then clamps the result. The listener receives the rectangle measured
     * before the move.
     */
    @Override
    public void animationToPosition(double x, double y) {
        float scale = getDrawableScale();
        RectF imgRect = getMatrixRect();
        float rawPx = imgRect.left;
        float rawPy = imgRect.top;

        float px = Math.abs(rawPx) - (float) (x * scale) + this.getMeasuredWidth() / 2;
        float py = Math.abs(rawPy) - (float) (y * scale) + this.getMeasuredHeight() / 2;
        mScaleMatrix.postTranslate(px, py);
        checkBoderAndCenter();
        setImageMatrix(mScaleMatrix);
        if (onMapViewListener != null) onMapViewListener.onScale(imgRect, true);
    }


    @Override
    public void setMaxZoomScale(float scale) {
        // SCALE_MAX is derived from this only inside autoScale and enterPointAdjustmentMode.
        maxZoomScale = scale;
    }


    @Override
    public float getScaleMax() {
        return SCALE_MAX;
    }


    @Override
    public float getScaleMin() {
        return SCALE_MIN;
    }


    @Override
    public float getScaleAdaptive() {
        return SCALE_ADAPTIVE;
    }

    @Override
    public void setEnableSingleAddMarker(boolean enableMapClick) {
        // Takes effect only while enableDoubleClickScale lets taps reach gestureDetector.
        this.enableSingleAddMarker = enableMapClick;
    }

    @Override
    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
    }


    @Override
    public void setEnableTranslate(boolean enableTranslate) {
        this.enableTranslate = enableTranslate;
    }


    @Override
    public void setEnableDoubleClickScale(boolean enableDoubleClickScale) {
        this.enableDoubleClickScale = enableDoubleClickScale;
    }

    @Override
    public void setCanZoomIn(boolean canZoomIn) {
        this.canZoomIn = canZoomIn;
    }

    @Override
    public void setCanZoomOut(boolean canZoomOut) {
        this.canZoomOut = canZoomOut;
    }

    @Override
    public View getView() {
        return this;
    }


}
