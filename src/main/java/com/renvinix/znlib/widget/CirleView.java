/*
 * Draws a grey ring with a green arc over it, and the arc's sweep grows with a progress value from
 * 0 to 100. Callers feed a visible height through setVisiableHeight, which maps it to progress,
 * clamps it and redraws.
 */
package com.renvinix.znlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renvinix.znlib.common.DisplayUtil;

public class CirleView extends View {

	public static final int MAX_HEIGHT = DisplayUtil.dip2px(60);// 最大高度
	/**
	 * Heights up to this value show no arc; the arc fills over the band between this value and
	 * MAX_HEIGHT.
	 */
	private static final int DELAY_HEIGHT = DisplayUtil.dip2px(50);// 滞后高度

	private String textProgress = null; // 中间进度百分比字符串

	private int textSize; // 中间percent字符串字体大小
	private int progress; // 圆弧尺寸
	private int ringWidth; // 圆环的宽度
	private int ringColor; // 圆环的颜色
	private int progressColor; // 圆弧的颜色
	private int textColor;
	private RectF oval = new RectF();
	private final Paint paint = new Paint();

	public CirleView(Context context) {
		this(context, null);
	} // CirleView构造方法结束

	public CirleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CirleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		paint.setAntiAlias(true);
		ringWidth = DisplayUtil.dip2px(2);
		ringColor = Color.rgb(180, 180, 180);
		progressColor = Color.rgb(146, 230, 108);
		textColor = Color.rgb(203, 203, 203);
		textSize = 30;
	}// CirleView构造方法结束

	@Override
	protected void onDraw(Canvas canvas) {
		int centreX = getWidth() / 2;
		int centreY = getHeight() / 2;
		// The radius depends only on ringWidth, so the ring keeps the same size whatever the
		// view's dimensions.
		int radius = ringWidth * 6; // 圆环的半径

		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setColor(ringColor); // 设置灰色圆圈
		paint.setStrokeWidth(ringWidth); // 设置圆环的宽度
		// 画圆圈
		canvas.drawCircle(centreX, centreY, radius, paint);

		oval.set(centreX - radius, centreY - radius, centreX + radius, centreY
				+ radius);// 用于定义的圆弧的形状和大小的界限

		// Start angle 270 is the top of the circle and the sweep runs clockwise; with integer
		// math, progress 25 sweeps 360*25/100 = 90 degrees.
		paint.setColor(progressColor); // 设置进度颜色
		// 根据进度画圆弧
		canvas.drawArc(oval, 270, 360 * progress / 100, false, paint);

	}// onDraw方法结束

	/**
	 * 根据整个view的可见高度来设置进度
	 * 
	 * @param height
	 */
	public void setVisiableHeight(int height) {
		// Example: a height halfway between DELAY_HEIGHT and MAX_HEIGHT gives 50, while heights
		// above MAX_HEIGHT give more than 100 and are clamped by setProgress.
		if (height > DELAY_HEIGHT) {
			setProgress((int) ((height - DELAY_HEIGHT) * 1.f
					/ (MAX_HEIGHT - DELAY_HEIGHT) * 100f));
		} else {
			setProgress(0);
		}
	}

	/**
	 * 设置圆弧的值的范围为(0-100)
	 * 
	 * @param progress
	 */
	private void setProgress(int progress) {
		// 进度小于0就设置为0
		if (progress < 0)
			progress = 0;
		// 进度大于100，就设置进度为100
		if (progress > 100)
			progress = 100;
		// 进度在0到100之间，就设置新的进度并刷新図形
		if (progress >= 0 && progress <= 100) {
			this.progress = progress;
			this.invalidate();
		}
	}// setProgress方法结束

}// CirleView类结束
