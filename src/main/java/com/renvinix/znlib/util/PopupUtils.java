/*
 * Shows a full-screen, dimmed PopupWindow holding a single guide image placed relative to an
 * anchor view, and dismisses it on any touch. guideImage builds an AbsoluteLayout content view and
 * applies initConfig and initEvent to the window. It then reads the image's pixel size to scale it
 * and picks an on-screen position from the direction code. Finally it shows the window over the
 * activity's decor view. Dismissal runs the optional OnHidePopup callback.
 */
package com.renvinix.znlib.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renvinix.znlib.R;
import com.renvinix.znlib.common.DisplayUtil;

public class PopupUtils {

	/**
	 * 以布局形式展示提示""
	 * 
	 * @param context
	 * @param ownView
	 *            提示自己
	 * @param imageID
	 *            展示的图片
	 * @param direction
	 *            图片的展示方向: 0, 1, 4, {@link Gravity#TOP}, {@link Gravity#BOTTOM}
	 */
	public static void guideImage(final Context context, View ownView,
			final int imageID, int direction) {
		// Same as the five-argument form, with no dismissal callback.
		guideImage(context, ownView, imageID, direction, null);
	}

	/**
	 * @param context
	 * @param ownView
	 *            提示自己
	 * @param imageID
	 *            展示的图片
	 * @param direction
	 *            图片的展示方向: 0, 1, 4, {@link Gravity#TOP}, {@link Gravity#BOTTOM}
	 * @param onHidePopup
	 *            图片展示步骤回调
	 */
	public static void guideImage(final Context context, View ownView,
			final int imageID, int direction, final OnHidePopup onHidePopup) {
		AbsoluteLayout contentView = new AbsoluteLayout(context);
		ImageView showImage = new ImageView(context);

		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);// 创建popupWindow时已经指定布局和大小了。
		initConfig(popupWindow);// 设置popupWindow的属性
		initEvent(popupWindow, contentView);// 设置事件监听

		// The popup is shown at 0,0 covering the window, so the image is placed using the anchor's
		// screen coordinates.
		int[] location = new int[2];
		ownView.getLocationOnScreen(location);

		final Bitmap bitmap;
		int imageX = 0;
		int imageY = 0;
		int imageHeight;
		int imageWidth;

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Only the bounds are decoded, which fills outWidth and outHeight without loading pixels.
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeResource(context.getResources(), imageID,
				opts);

		// Scales the width to a quarter of the source pixel width, taken as dp: an 800-pixel-wide
		// image becomes dip2px(200), and a 400-pixel one becomes dip2px(100).
		imageWidth = DisplayUtil.dip2px(opts.outWidth * 200 * 1.0f / 800); // 跳释为满足屏幕大小作的计算
		// Height keeps the source aspect ratio, so an 800x400 source gets half the computed width.
		imageHeight = (int) (imageWidth * (opts.outHeight * 1.0f / opts.outWidth));

		// Gravity.TOP and Gravity.BOTTOM are larger flag values, so they don't collide with the
		// plain codes 0, 1 and 4; any other value leaves the image at 0,0.
		switch (direction) {
		case 0: // 与控件左上角对齐
			imageX = location[0];
			imageY = location[1];
			break;
		case 1: // 水平居中，与控件顶部对齐
			imageX = location[0] + ownView.getMeasuredWidth() / 2
					- imageWidth / 2;
			imageY = location[1];
			break;
		case Gravity.TOP: // 展示在上边
			imageX = location[0] + ownView.getMeasuredWidth() / 2
					- imageWidth / 2;
			imageY = location[1] - imageHeight - 10;
			// Clamps horizontally to keep a 10-pixel margin from both screen edges; only this case
			// is clamped.
			if (imageX < 10) { // 防止超出屏幕
				imageX = 10;
			}
			if (imageX > DisplayUtil.getScreenWidth() - imageWidth - 10) {
				imageX = DisplayUtil.getScreenWidth() - imageWidth - 10;
			}
			break;

		case 4: // 水平居中，与控件底部对齐
			imageX = location[0] + ownView.getMeasuredWidth() / 2
					- imageWidth / 2;
			imageY = location[1] + ownView.getMeasuredHeight() - imageHeight
					+ 10;
			break;
		case Gravity.BOTTOM: // 展示在下边
			imageX = location[0] + ownView.getMeasuredWidth() / 2
					- imageWidth / 2;
			imageY = location[1] + ownView.getMeasuredHeight() + 10;
			break;
		}
		AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
				imageWidth, imageHeight, imageX, imageY);

		showImage.setImageResource(imageID); // 设置展示的图片

		contentView.addView(showImage, params);

		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() { // 当显示隐藏的时候，判断掉图片，防止oom
					@Override
					public void onDismiss() {
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						if (onHidePopup != null) {
							onHidePopup.onHide();
						}
					}
				});

		// The context must be an Activity, or this cast throws ClassCastException.
		popupWindow.showAtLocation(((Activity) context).getWindow()
				.getDecorView(), Gravity.NO_GRAVITY, 0, 0);

	}

	/*
	 * 必须的配置弹出窗口。
	 */
	private static void initConfig(final PopupWindow popupWindow) {
		popupWindow.setWidth(-1);
		popupWindow.setHeight(-1);

		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style); // 设置动画
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x80000000)); // 弹出窗口的空白处的黑暗

	}

	/*
	 * 点击弹出窗口触发的事件
	 */
	private static void initEvent(final PopupWindow popupWindow,
			final View contentView) {
		// Any touch anywhere on the full-screen content, image included, closes the popup.
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				popupWindow.dismiss();
				return true;
			}
		});

	}

	public static interface OnHidePopup {
		public void onHide();
	}// OnHidePopup接口结束

}
