/*
 * Shows a large map image through the tiled subsampling viewer and fits it to the IMapImageView
 * contract. setBackgroundImageUrl downloads the image to a file with Glide, then on the UI thread
 * resets the container and passes the file URI to setImage. The viewer's ready, scale and center
 * callbacks then report the initial scale, the image rectangle and its offset to the container and
 * to the OnMapViewListener. Taps on a ready image add a marker overlay to the container, so
 * injectMapViewContainer must be called before images load or taps arrive.
 */
package com.ixvizo.room.mapview.view.mapView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvizo.room.mapview.event.MapViewInitializeScaleEvent;
import com.ixvizo.room.mapview.model.Polygon;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.MapViewContainer;
import com.ixvizo.room.mapview.view.MapViewHelp;
import com.ixvizo.room.mapview.view.addMarker.AddMarkerView;
import com.ixvizo.room.mapview.view.listener.OnMapViewListener;
import com.ixvizo.room.mapview.view.mapView.subscaleimage.ImageSource;
import com.ixvizo.room.mapview.view.mapView.subscaleimage.SubsamplingScaleImageView;
import com.ixvizo.room.mapview.view.moveMarker.MoveMarkerView;

import java.io.File;
import java.util.List;

public class LargeMapView extends SubsamplingScaleImageView implements IMapImageView
{
    /**
     * Set by injectMapViewContainer and read without a null check in onReady,
     * setBackgroundImageUrl, onSingleTapClick and the marker helpers.
     */
    private MapViewContainer mapViewContainer;
    public LargeMapView(Context context)
    {
        this(context, null);
    }
    public LargeMapView(Context context, AttributeSet attr)
    {
        super(context, attr);
        this.setDebug(false);
        this.setMinimumScaleType(2);

        setOnImageEventListener(new OnImageEventListener()
        {
            @Override
            public void onReady()
            {
                Log.d("netlog-","onReady");
                // Runs once the image is ready to show: it tells the small map that loading
                // finished, then sends the current scale to the container in a
                // MapViewInitializeScaleEvent through sendEventMessageToRN.
                mapViewContainer.getMapContainer().getMapToolsView().getsmallMapViewImage().onMapViewLoadFinish();
                MapViewHelp.sendEventMessageToRN(mapViewContainer, new MapViewInitializeScaleEvent(mapViewContainer.getEventId(),getScale()));
            }

            @Override
            public void onImageLoaded()
            {
                Log.d("netlog-","onReonImageLoadedady");
            }

            @Override
            public void onPreviewLoadError(Exception e)
            {
                Log.d("netlog-","onPreviewLoadError"+e.getMessage());
            }

            @Override
            public void onImageLoadError(Exception e)
            {
                Log.d("netlog-","onImageLoadError"+e.getMessage());
                if (onMapViewListener != null)
                {
                    // Wraps the viewer's exception in a GlideException, so the listener gets the
                    // same type as for a failed download; String.valueOf turns a null message into
                    // "null".
                    onMapViewListener.onLoadError(new GlideException(String.valueOf(e.getMessage()), e));
                }
            }

            @Override
            public void onTileLoadError(Exception e)
            {
                Log.d("netlog-","onTileLoadError"+e.getMessage());

            }

            @Override
            public void onPreviewReleased()
            {
                Log.d("netlog-","onReonImageLoadedady");

            }
        });
        setOnStateChangedListener(new OnStateChangedListener()
        {
            @Override
            public void onScaleChanged(float newScale, int origin)
            {
                // Each scale change rebuilds the image's view rectangle, so the listener gets the
                // new scaled size along with the position.
                RectF rectf = getMatrixRect();
                if (onMapViewListener != null)
                {
                    onMapViewListener.onScale(rectf,true);
                }
            }

            @Override
            public void onCenterChanged(PointF newCenter, int origin)
            {
                RectF rectf = getMatrixRect();
                // The shared buffer is cleared on each call because it is reused for every log
                // line.
                sb.setLength(0);
                Log.d("netlog-onCenterChanged",sb.append("scale:").append(getScale())
                .append("rectf:").append(rectf.toString())
                .append("width:").append(rectf.width())
                .append("height:").append(rectf.height())
                .append("targetWidth:").append(getSWidth()*getScale())
                .append("targetHeight:").append(getSHeight()*getScale())
                .append("viewWidth:").append(getMeasuredWidth())
                .toString());
                if (onMapViewListener != null)
                {
                    // Reports the image's top-left corner in view pixels as the new translation.
                    onMapViewListener.onTranslate(rectf.left,rectf.top,true);
                }
            }

        });
    }
    private StringBuffer sb=new StringBuffer();
    private OnMapViewListener onMapViewListener;
    @Override
    public void setOnMapViewListener(OnMapViewListener onMapViewListener)
    {
        this.onMapViewListener = onMapViewListener;
    }
    @Override
    public void setEnableTranslate(boolean enableTranslate)
    {
        setPanEnabled(enableTranslate);
    }
    /**
     * When false, taps on the map never create marker overlays.
     */
    private boolean enableSingleAddMarker=true;
    @Override
    public void setEnableSingleAddMarker(boolean enableSingleAddMarker)
    {
        this.enableSingleAddMarker = enableSingleAddMarker;
    }
    @Override
    public void setEnableScale(boolean enableScale)
    {
        setZoomEnabled(enableScale);
    }
    @Override
    public void setEnableDoubleClickScale(boolean enableDoubleClickScale)
    {
        setQuickScaleEnabled(enableDoubleClickScale);
    }
    /**
     * Off by default, so zoomIn does nothing until setCanZoomIn(true) is called; zoom-out starts
     * enabled.
     */
    private boolean canZoomIn = false;
    @Override
    public void setCanZoomIn(boolean canZoomIn) {
        this.canZoomIn = canZoomIn;
    }
    private boolean canZoomOut = true;
    @Override
    public void setCanZoomOut(boolean canZoomOut)
    {
        this.canZoomOut = canZoomOut;
    }
    @Override
    public void setBackgroundImageUrl(final String imageUrl)
    {
        if (TextUtils.isEmpty(imageUrl))
        {
                // An empty or null URL clears both the viewer and the container instead of loading
                // anything.
                reset(false);
                mapViewContainer.reset();
        } else
        {
            // Glide loads the URL into a local file off the UI thread; each callback posts its
            // work back to the view's thread before touching the view or the listener.
            Glide.with(getContext())
                    .asFile()
                    .load(imageUrl)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource)
                        {
                            post(new Runnable()
                            {
                                @Override
                                public void run() {
                                    if (onMapViewListener != null) {
                                        onMapViewListener.onLoadError(e);
                                    }
                                }
                            });
                            // Returning false leaves Glide's own failure handling in place after
                            // the listener has been notified.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource)
                        {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    // The container is reset only once the new file is in hand, so
                                    // the old markers stay until the replacement image can be
                                    // shown.
                                    mapViewContainer.reset();
                                    Uri uri;
                                    uri = Uri.fromFile(resource);
                                    setImage(ImageSource.uri(uri));
                                    if (onMapViewListener != null) {
                                        onMapViewListener.onLoadFinish();
                                    }
                                }
                            });
                            return false;
                        }
                    })
                    .submit();
        }
    }
    /**
     * Builds the image's bounds in view pixels from the viewer's pan state and the source size.
     * The negated left and top from getPanRemaining are taken as the image's top-left corner, and
     * right and bottom add the scaled source size. Example: a 2000x1000 source at scale 0.5 with a
     * corner of (-200, 40) gives right = 800 and bottom = 540.
     */
    @Override
    public RectF getMatrixRect()
    {
        RectF rectF = new RectF();
        this.getPanRemaining(rectF);
        rectF.left=-rectF.left;
        rectF.top=-rectF.top;
        rectF.right=rectF.left+getSWidth()*getScale();
        rectF.bottom=rectF.top+getSHeight()*getScale();
        return rectF;
    }

    @Override
    public void setPolygons(List<Polygon> polygons)
    {

    }

    @Override
    public float getDrawableScale()
    {
        return this.getScale();
    }
    @Override
    public Drawable getDrawable()
    {
        // Before the viewer is ready the source size is unknown, so callers get null rather than a
        // zero-sized drawable.
        if (isReady())
        {
            // This drawable paints nothing; it only reports the source image's pixel size through
            // its intrinsic width and height, for callers that expect a Drawable.
            return new Drawable()
            {
                @Override
                public void draw(Canvas canvas)
                {
                }

                @Override
                public void setAlpha(int alpha)
                {
                }

                @Override
                public void setColorFilter(ColorFilter colorFilter)
                {
                }

                @Override
                public int getOpacity()
                {
                    return 0;
                }

                @Override
                public int getIntrinsicWidth() {
                    return getSWidth();
                }

                @Override
                public int getIntrinsicHeight() {
                    return getSHeight();
                }
            };
        } else {
            return null;
        }
    }
    @Override
    public void setMaxZoomScale(float maxScale) {
        setMaxScale(maxScale);
    }
    @Override
    public float getScaleMax()
    {
        return super.getMaxScale();
    }
    @Override
    public float getScaleMin()
    {
        return super.getMinScale();
    }
    /**
     * Returns the same value as getScaleMin, so the fitted scale here is the viewer's minimum
     * scale.
     */
    @Override
    public float getScaleAdaptive()
    {
        return super.getMinScale();
    }
    @Override
    public void enterPointAdjustmentMode()
    {

    }
    @Override
    public void exitPointAdjustmentMode()
    {

    }
    @Override
    public void injectMapViewContainer(MapViewContainer mapViewContainer)
    {
        this.mapViewContainer=mapViewContainer;
    }
    @Override
    public View getView()
    {
        return this;
    }
    @Override
    public void animationToPosition(double x, double y)
    {
        // Keeps the current scale and animates only the center to (x, y) over 500 ms.
        animateScaleAndCenter(getScale(),new PointF((float) x, (float) y))
                .withDuration(500).start();
    }
    @Override
    public void zoomIn(float distance, float x, float y)
    {
        if (!canZoomIn)
        {
            return;
        }
        // The distance argument is used directly as the target scale, animated together with the
        // new center over 500 ms; zoomOut does the same, gated by canZoomOut.
        animateScaleAndCenter(distance,new PointF(x,y))
                .withDuration(500).start();
    }
    @Override
    public void zoomOut(float distance, float x, float y)
    {
        if (!canZoomOut)
        {
            return;
        }
        animateScaleAndCenter(distance,new PointF(x,y))
                .withDuration(500).start();
    }
    @Override
    public void onAfterUpdateTransaction()
    {

    }
    @Override
    public void onSingleTapClick(MotionEvent e)
    {
        super.onSingleTapClick(e);
        // Taps before the image is ready are ignored after the viewer's own handling.
        if (isReady())
        {
            DispatchTouchMapViewContainer dispatchTouchMapViewContainer=mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer();
            Log.d("netlog-", "onSingleTapUp:" + enableSingleAddMarker+ dispatchTouchMapViewContainer.isAggMarkerMode +dispatchTouchMapViewContainer. isTouchInMarkerAndAggMarker+mapViewContainer.getMapContainer().isJoinPointAdjustmentMode);

            // A marker is added only when single adding is enabled, the container is in neither
            // aggregate-marker nor point-adjustment mode, and the tap did not land on an existing
            // marker.
            if (enableSingleAddMarker &&
                    !dispatchTouchMapViewContainer.isAggMarkerMode  &&  !mapViewContainer.getMapContainer().isJoinPointAdjustmentMode
                    &&!dispatchTouchMapViewContainer.isTouchInMarkerAndAggMarker)
            {
                Log.d("netlog-", "进入添加单个点位模式");
                // In move mode with a marker already selected, the tap places a MoveMarkerView
                // instead of a new AddMarkerView.
                if (dispatchTouchMapViewContainer.isMoveMarkerMode && dispatchTouchMapViewContainer.currentMoveMarker!=null) {
                    addMoveMarkerPointView(e);
                }else {
                    addMarkerPointView(e);
                }
            }
        }
    }
    /**
     * Creates a full-size AddMarkerView overlay at the tap's view coordinates and adds it to the
     * container, which the overlay also receives.
     */
    public void addMarkerPointView(MotionEvent event)
    {
        AddMarkerView addMarkerView = new AddMarkerView(getContext(), new PointF(event.getX(),event.getY()));
        addMarkerView.injectMapViewContainer(mapViewContainer);
        mapViewContainer.addView(addMarkerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }
    /**
     * Same as addMarkerPointView, but adds a MoveMarkerView for the marker being moved.
     */
    public void addMoveMarkerPointView(MotionEvent event)
    {
        MoveMarkerView moveMarkerView = new MoveMarkerView(getContext(), new PointF(event.getX(),event.getY()));
        moveMarkerView.injectMapViewContainer(mapViewContainer);
        mapViewContainer.addView(moveMarkerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
