/*
 * Mini-map thumbnail that shows an image loaded by URL through Glide and draws an arrow over it at
 * the position of the main map's current viewport. onDraw reads the main map's matrix rectangle
 * through the injected container on each pass, so updateTranslation and onMapViewLoadFinish only
 * need to invalidate. The container must be injected before the first draw. The paint and the
 * initial rectangle are static, so every instance shares them.
 */
package com.ixvizo.room.mapview.view.mapTools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.ixvizo.room.mapview.R;
import com.ixvizo.room.mapview.utils.AppUtils;
import com.ixvizo.room.mapview.view.IMapImageView;
import com.ixvizo.room.mapview.view.MapViewContainer;

public class SmallMapViewImage extends AppCompatImageView {
    /**
     * Shared by all instances, which is why onDraw resets and reconfigures it on every pass.
     */
    public static Paint paint = new Paint();
    public static RectF initRectF = new RectF();
    public MapViewContainer mapViewContainer;
    public Bitmap arrowBitmap;
    public String url;
    public SmallMapViewImage(Context context) {
        this(context, null);
    }

    public SmallMapViewImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.small_mapview_arrow);
    }


    public void setUrl(String url) {
        this.url = url;
        // An empty or null URL clears the image instead of starting a load.
        if(TextUtils.isEmpty(url)) {
            setImageBitmap(null);
        } else {
            Glide.with(this).load(url).into(this);
        }
    }

    public void updateTranslation() {
        invalidate();
    }

    public void injectMapViewContainer(MapViewContainer mMapViewContainer) {
        this.mapViewContainer = mMapViewContainer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fails if no container has been injected yet; nothing is drawn over the image until the
        // map has a drawable.
        IMapImageView imageView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView();

        if(imageView.getDrawable() != null) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);

            RectF matrixRectF = imageView.getMatrixRect();

            float scale = imageView.getDrawableScale();
            // At or below the adaptive scale the arrow is centered vertically and only its
            // horizontal position tracks the map.
            if(scale <= imageView.getScaleAdaptive()) {
                int bitmapWidth = arrowBitmap.getWidth();
                int bitmapHeight = arrowBitmap.getHeight();

                // Fraction of the scrollable range already passed. With a 1300-wide map in a
                // 1000-wide view and left at -150, this is 150 / 300 = 0.5, so the arrow sits
                // halfway across the thumbnail's free width.
                float leftDrawableScale = Math.abs(matrixRectF.left) / (matrixRectF.width() - imageView.getView().getMeasuredWidth());
                float topDrawableScale = Math.abs(matrixRectF.top) / (matrixRectF.height() - imageView.getView().getMeasuredHeight());
                float drawLeft = ((float) getMeasuredWidth() - bitmapWidth) * leftDrawableScale;
                // vertically centered while the map fits the view
                float drawTop = (getMeasuredHeight() - bitmapHeight) / 2;
                canvas.drawBitmap(arrowBitmap, drawLeft, drawTop, paint);
            } else {
                int bitmapWidth = arrowBitmap.getWidth();
                int bitmapHeight = arrowBitmap.getHeight();

                float leftDrawableScale = Math.abs(matrixRectF.left) / (matrixRectF.width() - imageView.getView().getMeasuredWidth());
                float topDrawableScale = Math.abs(matrixRectF.top) / (matrixRectF.height() - imageView.getView().getMeasuredHeight());
                float drawLeft = ((float) getMeasuredWidth() - bitmapWidth) * leftDrawableScale;
                // Here the vertical fraction is applied the same way, so the arrow follows the map
                // in both directions.
                float drawTop = ((float) getMeasuredHeight() - bitmapHeight) * topDrawableScale;
                canvas.drawBitmap(arrowBitmap, drawLeft, drawTop, paint);
            }

        }

    }

    public void onMapViewLoadFinish() {
        IMapImageView imageView = mapViewContainer.getMapContainer().getDispatchTouchMapViewContainer().getMapView();
        // Overwrites the shared static rectangle; a null result returns before logging and
        // redrawing.
        initRectF = imageView.getMatrixRect();
        if(initRectF == null) {
            return;
        }
        Log.d("netlog-", "SmallMapViewImage-onMapViewLoadFinish:" + initRectF.toString() + "----" + (initRectF.width() / 2) + "--" + (initRectF.height() / 2));
        invalidate();
    }

    public void updateFrame() {
        Activity currActivity = AppUtils.getActivityFromView(this);
        // Skips the reload when there is no URL or the hosting activity is missing, destroyed or
        // finishing, since Glide will not start a load for a destroyed activity.
        if(!TextUtils.isEmpty(url) && currActivity != null && !currActivity.isDestroyed() && !currActivity.isFinishing()) {
            Glide.with(this).load(url).into(this);
        }
    }
}
