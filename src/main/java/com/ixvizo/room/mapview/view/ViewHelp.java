/*
 * Hit-tests a touch's raw screen coordinates against a view's on-screen bounds widened by a margin
 * on every side, and reads a view's screen position.
 */
package com.ixvizo.room.mapview.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

public class ViewHelp {
    /**
     * 上下左右四个方向都加上一个offset ：增大view的点击范围
     */
    public static boolean isTouchIn(View v, MotionEvent event, int offset) {
        int left = 0, top = 1;
        int[] leftTop = {0, 0};
        //获取View当前在屏幕上的位置
        v.getLocationOnScreen(leftTop);
        int[] location = leftTop;

        float x = event.getRawX();
        float y = event.getRawY();
        // The edges are inclusive. Example: a 50×40 view at (100,200) with offset 10 accepts x
        // from 90 to 160 and y from 190 to 250. A view that is not VISIBLE never counts as hit.
        Rect locationR = new Rect(location[left] - offset, location[top] - offset,
                location[left] + v.getMeasuredWidth() + offset,
                location[top] + v.getMeasuredHeight() + offset);

        //判断手指点击的位置是否在View的有效范围内
        if (x >= locationR.left && y >= locationR.top && x <= locationR.right &&
                y <= locationR.bottom && v.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public static boolean isTouchInSupport(View v, MotionEvent event, int offset) {
        int left = 0, top = 1;
        int[] leftTop = {0, 0};
        //获取View当前在屏幕上的位置
        v.getLocationOnScreen(leftTop);
        int[] location = leftTop;

        float x = event.getRawX();
        float y = event.getRawY();
        // This gives the same result as isTouchIn. It builds the exact bounds first and then
        // widens each edge by offset.
        Rect locationR = new Rect(location[left], location[top],
                location[left] + v.getMeasuredWidth(),
                location[top] + v.getMeasuredHeight());
        locationR.left = locationR.left - offset;
        locationR.right = locationR.right + offset;
        locationR.top = locationR.top - offset;
        locationR.bottom = locationR.bottom + offset;

        //判断手指点击的位置是否在View的有效范围内
        if (x >= locationR.left && y >= locationR.top && x <= locationR.right &&
                y <= locationR.bottom && v.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public static int[] getViewLocationOnScreen(View view) {
        int[] location = {0, 0};
        // A null view yields {0,0} instead of throwing.
        if (view == null) return location;
        view.getLocationOnScreen(location);
        return location;
    }
}
