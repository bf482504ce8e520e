/*
 * Callbacks for map translate and scale steps and their ends, plus load start, finish and error.
 */
package com.ixvizo.room.mapview.view.listener;

import android.graphics.RectF;

public interface OnMapViewListener {
    void onTranslate(float dx, float dy, boolean isUserOperation);

    void onScale(RectF scaleRectF, boolean isUserOperation);

    void onTranslateEnd();

    void onScaleEnd();

    void onLoadStart();

    void onLoadFinish();

    void onLoadError(Exception e);
}
