/*
 * Plays a looping frame animation as the view's background and forwards down, move and up touch
 * events to an optional listener. setupItems must run before startAnimation or stopAnimation,
 * because both use the animation it builds. When setupItems gets isDownStart true, pressing starts
 * the animation and lifting stops it.
 */
package com.renvinix.znlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 帧动画View
 * 
 */
public class FrameView extends View {

	Context mContext;
	AnimationDrawable mAnimationDrawable;
	Drawable mDrawable;
	/** 是否是在抬起的时候停止动作 */
	private boolean isUpStop;
	private OnTouchMoveListener onTouchMoveListener;

	public FrameView(Context context) {
		super(context);
		mContext = context;
	}// FrameView方法结束

	public FrameView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}// FrameView方法结束

	public FrameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}// FrameView方法结束

	/** 设置每个itme播放的间隔时间，和动画帧的长度 */
	public void setupItems(int interval, boolean isDownStart,
			int... animationIDs) {
		// True makes ACTION_DOWN start the animation and ACTION_UP or ACTION_CANCEL stop it.
		this.isUpStop = isDownStart;
		mAnimationDrawable = new AnimationDrawable();
		for (int i = 0; i < animationIDs.length; i++) {
			mDrawable = getResources().getDrawable(animationIDs[i]);
			// Every frame gets the same interval in milliseconds; an empty ID list gives an
			// animation with no frames.
			mAnimationDrawable.addFrame(mDrawable, interval);
		}
		// Loops until stopAnimation or a release stops it.
		mAnimationDrawable.setOneShot(false);
		setBackgroundDrawable(mAnimationDrawable);
	}// setupItems方法结束

	public void startAnimation() {
		// The isRunning checks make repeated start or stop calls no-ops.
		if (!mAnimationDrawable.isRunning()) {
			mAnimationDrawable.start();
		}

	}// startAnimation方法结束

	public void stopAnimation() {
		if (mAnimationDrawable.isRunning()) {
			mAnimationDrawable.stop();
		}
	}// stopAnimation方法结束

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}// onDraw方法结束

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 第一次按下，并且刚刚启动的就自动播放
			if (isUpStop) {
				mAnimationDrawable.start();
			}
			if (onTouchMoveListener != null)
				onTouchMoveListener.onDownEvent(event);
			break;

		// Cancel is handled like up, so a lost gesture also stops the animation.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isUpStop) {
				mAnimationDrawable.stop();
			}
			if (onTouchMoveListener != null)
				onTouchMoveListener.onUpEvent(event);
			break;

		case MotionEvent.ACTION_MOVE:
			if (onTouchMoveListener != null)
				onTouchMoveListener.onMoveEvent(event);
			break;
		}
		// Always consuming the event keeps ACTION_MOVE and ACTION_UP coming to this view after
		// ACTION_DOWN.
		return true;
	}

	public void setOnTouchMoveListener(OnTouchMoveListener onTouchMoveListener) {
		this.onTouchMoveListener = onTouchMoveListener;
	}

	public interface OnTouchMoveListener {
		public void onMoveEvent(MotionEvent event);

		public void onDownEvent(MotionEvent event);

		public void onUpEvent(MotionEvent event);
	}
}// FrameView类结束
