package com.ixvizo.room.mapview.view.mapView.subscaleimage.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

/**
 * Interface for region decoding classes.
 */
public interface ImageRegionDecoder {

    /**
     * Decode a region of the image with the given sample size.
     * @param sRect target area.
     * @param sampleSize sample size for scaling.
     * @return decoded bitmap.
     */
    Bitmap decodeRegion(Rect sRect, int sampleSize);

    /**
     * Initialise the decoder.
     * @param context Application context.
     * @param uri URI of the image.
     * @return Dimensions of full size image.
     * @throws Exception if initialisation fails.
     */
    Point init(Context context, Uri uri) throws Exception;

    /**
     * Reports whether the region decoder has finished initialising.
     * @return true if initialised and ready for use.
     */
    boolean isReady();

    /**
     * Clean up and release resources.
     */
    void recycle();

}
