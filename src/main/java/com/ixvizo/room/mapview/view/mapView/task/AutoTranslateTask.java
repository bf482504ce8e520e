package com.ixvizo.room.mapview.view.mapView.task;

import android.animation.ValueAnimator;
import android.util.Log;

import com.ixvizo.room.mapview.view.mapView.MapView;

/**
 * 移动动画
 */

public class AutoTranslateTask implements Runnable {
    public MapView mapView;
    public float x;
    public float y;

    public AutoTranslateTask(MapView mapView, float x, float y) {
        this.mapView = mapView;
        this.x = x;
        this.y = y;
    }

    /**
     * 平移动画
     */
    @Override
    public void run() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 100);
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.
                AnimatorUpdateListener() {
            private float lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.
                        getAnimatedValue();

                Log.d("netlog-value", "" + value);

                float xStep = x / 100;
                float yStep = y / 100;

                // postTranslate adds only the step since the previous frame to the current matrix. value runs from
                // 0 to 100 over 1000 ms, so the offset grows from 0 to (x, y). For example, x =
                // 200 at value 50 gives 100.
                mapView.mScaleMatrix.postTranslate(xStep * (value - lastValue), yStep * (value - lastValue));
                lastValue = value;
                mapView.checkBoderAndCenter();
                mapView.setImageMatrix(mapView.mScaleMatrix);
            }
        });
        valueAnimator.start();


    }
}
