/*
 * Button that tints its background while pressed. The background is either an image from the
 * bg_ground_img attribute or a rounded GradientDrawable filled with the bg_ground colour.
 * onTouchEvent tracks a pressed flag and posts the run task, which applies a darkening or neutral
 * colour matrix filter to both drawables and reinstalls the background. While pressed with an
 * image background, draw also paints a dark rounded rectangle beneath it.
 */
package com.renvinix.znlib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.renvinix.znlib.R;
import com.renvinix.znlib.common.MyLogger;

/**
 * 自定义触摸时候效果的 button
 * 
 */
public class CustomTouchButton extends Button {

	private MyLogger logger = MyLogger.getLogger("CustomTouchButton");

	private GradientDrawable normalShape;
	/**
	 * Opaque green unless the attribute or setBackgroundColor supplies another colour.
	 */
	private int backgroundColor = 0xFF00FF00;
	/**
	 * 圆角半径
	 */
	private int radios;
	private Drawable backgroundDrawable;

	/*******************************************************
	 * RGB 各通道变化量为: -80
	 ******************************************************/
	public static final float BT_SELECTED[] = { 1, 0, 0, 0, -80, 0, 1, 0, 0,
			-80, 0, 0, 1, 0, -80, 0, 0, 0, 1, 0, };

	/*******************************************************
	 * RGB 各通道变化量为: -50
	 ******************************************************/
	public final float BT_SELECTED_LIGHT[] = { 1, 0, 0, 0, -50, 0, 1, 0, 0,
			-50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0, };

	/*******************************************************
	 * 正常色
	 ******************************************************/
	public final float BT_NOT_SELECTED[] = { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0,
			0, 1, 0, 0, 0, 0, 0, 1, 0, };

	/*******************************************************
	 * RGB 各通道变化量为: +50
	 ******************************************************/
	public final float BT_SELECTED_DARK[] = { 1, 0, 0, 0, 50, 0, 1, 0, 0, 50,
			0, 0, 1, 0, 50, 0, 0, 0, 1, 0, };

	/*******************************************************
	 * 高亮选择的colorFliter
	 ******************************************************/
	private ColorMatrixColorFilter selectColorFilter;
	/*******************************************************
	 * 没有被选择的colorFliter
	 ******************************************************/
	private ColorMatrixColorFilter noSelectColorFilter;
	/**
	 * Shared by onTouchEvent, run and draw: true from ACTION_DOWN until up, cancel or a move
	 * outside the slop area.
	 */
	private boolean isDown = false;
	private Context mContext;
	private RectF rect = new RectF();
	private Paint mPaint;

	public CustomTouchButton(Context context) {
		super(context);
		mContext = context;
		initView();
	}// CustomTouchButton方法结束

	public CustomTouchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// A missing bg_ground_img leaves backgroundDrawable null, which selects the shape
		// background.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTouchButton, 0, 0);
		backgroundColor = typedArray.getColor(
				R.styleable.CustomTouchButton_bg_ground, 0xFF00FF00);
		backgroundDrawable = typedArray
				.getDrawable(R.styleable.CustomTouchButton_bg_ground_img);
		typedArray.recycle();

		initView();
	}// CustomTouchButton方法结束

	public CustomTouchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomTouchButton, defStyle, 0);
		backgroundColor = typedArray.getColor(
				R.styleable.CustomTouchButton_bg_ground, 0xFF00FF00);
		backgroundDrawable = typedArray
				.getDrawable(R.styleable.CustomTouchButton_bg_ground_img);
		typedArray.recycle();

		initView();
	}// CustomTouchButton方法结束

	private void initView() {
		mPaint = new Paint();
		radios = mContext.getResources().getDimensionPixelSize(
				R.dimen.radiu_size);
		// Pressed state uses the matrix that subtracts 50 from each of R, G and B, so a channel of
		// 200 becomes 150, floored at 0; released state uses the identity matrix.
		selectColorFilter = new ColorMatrixColorFilter(BT_SELECTED_LIGHT);
		noSelectColorFilter = new ColorMatrixColorFilter(BT_NOT_SELECTED);
		normalShape = new GradientDrawable();
		setupBackground();
	}

	@Override
	public void draw(Canvas canvas) {
		/**
		 * 自己绘制更改状态的背景图片
		 */
		if (isDown && null != backgroundDrawable) {
			//setColor(a | (r << 16) | (g << 8) | b)
			//g,b,r取值是0-255， a表示transparency alpha，a=0全透明a=255表全不透明
			mPaint.setColor(0xFF191B3C);
			// Painted before super.draw, so the rectangle sits under the background image and
			// shows through its transparent parts.
			rect.set(0, 0, getWidth(), getHeight());
			canvas.drawRoundRect(rect, radios, radios, mPaint);
		}
		super.draw(canvas);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDown = true;
			// Applies the pressed tint on the next pass of the message queue.
			post(run);
			break;
		case MotionEvent.ACTION_UP:
			// A pending task is removed first, then the released tint is applied 300 ms later, so
			// a quick tap still shows the pressed look briefly.
			removeCallbacks(run);
			isDown = false;
			postDelayed(run, 300);
			break;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(run);
			isDown = false;
			postDelayed(run, 300);
			break;
		case MotionEvent.ACTION_MOVE:
			int x = (int) event.getX();
			int y = (int) event.getY();
			logger.debug("move x:" + x + ",y:" + y);
			logger.debug("move width:" + (getRight() - getLeft()) + ",height:"
					+ (getBottom() - getTop()));
			// Leaving the bounds by more than 30 pixels clears the pressed look while the touch
			// continues, and the superclass result keeps normal click handling.
			if (!pointInView_2(x, y, 30)) {
				isDown = false;
				post(run);
			}
			break;
		}
		return super.onTouchEvent(event);
	}// onTouchEvent方法结束

	private void setupBackground() {
		if (null != backgroundDrawable) {
			initBackground(backgroundDrawable);
		} else {
			initBackground(normalShape);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
		initBackground(normalShape);
	}

	private Runnable run = new Runnable() {

		@Override
		public void run() {
			if (isDown) {
				normalShape.setColorFilter(selectColorFilter);
				if (null != backgroundDrawable) {
					backgroundDrawable.setColorFilter(selectColorFilter);
				}
			} else {
				normalShape.setColorFilter(noSelectColorFilter);
				if (null != backgroundDrawable) {
					backgroundDrawable.setColorFilter(noSelectColorFilter);
				}
			}
			// Both drawables are filtered whichever one is shown, so switching between them keeps
			// the current tint.
			setupBackground();
		}
	};

	/** 判断 x, y是不是在view里 */
	private boolean pointInView_2(float x, float y, float slop) {
		// Example with slop 30 and width 100: x from -30 up to, but not including, 130 counts as
		// inside.
		return x >= -slop && y >= -slop && x < ((getRight() - getLeft()) + slop)
				&& y < ((getBottom() - getTop()) + slop);
	}

	private void initBackground(Drawable drawable) {
		// Colour and radius are refreshed on every call, even when the image is the one installed.
		normalShape.setColor(backgroundColor);
		normalShape.setCornerRadius(radios);
		setBackground(drawable);
	}// initBackground方法结束

}// CustomTouchButton类结束
