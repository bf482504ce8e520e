/*
 * Animates the map view's zoom toward a target scale around a fixed pivot, one step per run on the
 * view's message queue. The constructor picks a factor of 1.05 when the current scale is below the
 * target and 0.96 otherwise. Each run applies that factor to the shared mScaleMatrix, calls
 * checkBoderAndCenter, applies the matrix and reposts itself until the target is reached or
 * passed. The last run applies a correcting factor and clears isScaling. The listener is notified
 * after every step.
 */
package com.ixvizo.room.mapview.view.pointAdjustment.task;

import android.graphics.Matrix;

import com.ixvizo.room.mapview.view.pointAdjustment.AdjustmentMapView;

public class AdjustmentAutoScaleTask implements Runnable {
    static final float  TMP_AMPLIFY       = 1.05F;

    static final float  TMP_SHRINK        = 0.96F;

    AdjustmentMapView   mapView;

    float               targetScale;

    float               tmpScale          = 1.0F;

    float               x;

    float               y;

    public AdjustmentAutoScaleTask(AdjustmentMapView mapView, float targetScale, float x,
                      float y) {
        this.mapView = mapView;
        this.targetScale = targetScale;
        this.x = x;
        this.y = y;

        // An equal scale takes the shrink branch, so run does one 0.96 step and then corrects
        // straight back.
        if (mapView.getDrawableScale() < targetScale) {
            tmpScale = TMP_AMPLIFY; // 小于目标比例放大
        } else {
            tmpScale = TMP_SHRINK; // 大于目标比例缩小
        }
    }

    @Override
    public void run() {
        mapView.isScaling = true;
        mapView.mScaleMatrix.postScale(tmpScale, tmpScale, x, y);
        mapView.checkBoderAndCenter();
        mapView.setImageMatrix(mapView.mScaleMatrix);

        float currentScale = mapView.getDrawableScale();
        if (tmpScale > 1.0f
                && (currentScale < targetScale)) {
            // 需要继续放大
            mapView.post(this);
        } else if (tmpScale < 1.0f
                && currentScale > targetScale) {
            mapView.post(this);
        } else {
            // 处理最终渲染时误差大小
            float lastScale = targetScale / currentScale;
            tmpScale = lastScale;
            mapView.mScaleMatrix.postScale(tmpScale, tmpScale, x, y);
            mapView.checkBoderAndCenter();
            mapView.setImageMatrix(mapView.mScaleMatrix);
            mapView.isScaling = false;
        }

        if (mapView.onMapViewListener != null) {
            mapView.onMapViewListener.onScale(mapView.getMatrixRect(), true);
        }
    }
}
