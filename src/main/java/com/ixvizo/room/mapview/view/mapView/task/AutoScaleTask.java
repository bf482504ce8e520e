/*
 * Animates the map's scale toward targetScale around the pivot (x, y) by multiplying the view's
 * shared mScaleMatrix by a fixed step once per frame. It reposts itself with mapView.post until
 * the scale reaches or passes the target. It then applies one correcting factor so the scale lands
 * exactly on the target. isScaling stays true until that final step, and the listener is told of
 * every step.
 */
package com.ixvizo.room.mapview.view.mapView.task;

import android.graphics.Matrix;

import com.ixvizo.room.mapview.view.mapView.MapView;

/**
 * 地图自动缩放任务
 */
public class AutoScaleTask implements Runnable {
    static final float TMP_SHRINK = 0.96f;
    static final float TMP_AMPLIFY = 1.05f;

    MapView mapView;
    float targetScale;
    float x;
    float y;

    float tmpScale = 1; // 记录每次缩放倍数

    public AutoScaleTask(MapView mapView, float targetScale, float x, float y) {
        super();
        this.mapView = mapView;
        this.targetScale = targetScale;
        this.x = x;
        this.y = y;

        // The direction is chosen once here. For example, going from 1.0 to 2.0 at 1.05 per frame
        // takes 15 frames and reaches about 2.079.
        if (mapView.getDrawableScale() < targetScale) {
            // 放大
            tmpScale = TMP_AMPLIFY;
        } else {
            // 缩小
            tmpScale = TMP_SHRINK;
        }

    }

    @Override
    public void run() {
        mapView.isScaling = true;
        // 动态缩放
        mapView.mScaleMatrix.postScale(tmpScale, tmpScale, x, y);

        // 检测是否超出边界，若超出，移动至边界
        mapView.checkBoderAndCenter();
        mapView.setImageMatrix(mapView.mScaleMatrix);

        // 如果放大时（缩小时）仍小于（大于）目标缩放，继续执行
        float nowScale = mapView.getDrawableScale();

        if ((tmpScale > 1.0f && nowScale < targetScale) || (tmpScale < 1.0f && nowScale > targetScale
        )) {
            mapView.post(this);
        } else {
            // 设置为目标缩放
            tmpScale = targetScale / nowScale;
            mapView.mScaleMatrix.postScale(tmpScale, tmpScale, x, y);

            // 检测是否超出边界，若超出，移动至边界
            mapView.checkBoderAndCenter();
            mapView.setImageMatrix(mapView.mScaleMatrix);
            mapView.isScaling = false;
        }

        if (mapView.onMapViewListener != null) {
            mapView.onMapViewListener.onScale(mapView.getMatrixRect(), true);
        }

    }
}
