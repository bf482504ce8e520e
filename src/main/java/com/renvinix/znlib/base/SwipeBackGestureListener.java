/*
 * Gesture listener that reports a mostly horizontal fling to the right; subclasses supply
 * swipeRightHandler.
 */
package com.renvinix.znlib.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 右划返回手势: 水平向右划过足够距离且速度足够时调用 swipeRightHandler
 */
public abstract class SwipeBackGestureListener extends GestureDetector.SimpleOnGestureListener {

	private static final int MIN_DISTANCE = 150;
	private static final int MIN_VELOCITY = 200;

	public abstract void swipeRightHandler();

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Either event can be null from GestureDetector, and the fling is then ignored.
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		float dy = Math.abs(e2.getY() - e1.getY());
		// Requires more than 150 px to the right, horizontal travel over twice the vertical drift,
		// and a horizontal speed above 200 px/s. For example, dx 200 with dy 120 fails because 200
		// is not over 240.
		if (dx > MIN_DISTANCE && dx > dy * 2 && Math.abs(velocityX) > MIN_VELOCITY) {
			swipeRightHandler();
			return true;
		}
		return false;
	}
}
