/*
 * Converts between px, dip and sp, and reports the screen size and status-bar height. Every helper
 * reads the shared dm field, fills it from the app resources on first use and reuses it after
 * that.
 */
package com.renvinix.znlib.common;

import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class DisplayUtil {

	public static DisplayMetrics dm;

	public static int px2dip(float pxValue) {
		return (int) (pxValue / getScale() + 0.5f);
	}

	public static int dip2px(float dipValue) {
		// Adding 0.5 before the int cast rounds positive results to the nearest int: at density
		// 1.5, 3 dip is 4.5 + 0.5 = 5 px.
		return (int) (dipValue * getScale() + 0.5f);
	}

	public static int px2sp(float pxValue) {
		// 字体缩放比
		return (int) (pxValue / getFontScale() + 0.5f);
	}

	public static int sp2px(float spValue) {
		return (int) (spValue * getFontScale() + 0.5f);
	}

	/**
	 * 屏幕的宽高(px)
	 */

	public static int getScreenWidth() {
		if (dm == null) {
			dm = MyApplication.getInstance().getContext().getResources()
					.getDisplayMetrics();
		}
		return dm.widthPixels;
	}

	public static int getScreenHeight() {
		if (dm == null) {
			dm = MyApplication.getInstance().getContext().getResources()
					.getDisplayMetrics();
		}
		return dm.heightPixels;
	}

	// 屏幕的密度
	private static float getScale() {
		if (dm == null) {
			dm = MyApplication.getInstance().getContext().getResources()
					.getDisplayMetrics();
		}
		return dm.density;
	}

	private static float getFontScale() {
		if (dm == null) {
			dm = MyApplication.getInstance().getContext().getResources()
					.getDisplayMetrics();
		}
		return dm.scaledDensity;
	}
	
	/** 获取状态栏高度 */
	public static int getStatusHeight() {
		int statusHeight = 0;
		try {
			// Loads the hidden R$dimen class by reflection, reads the status_bar_height resource
			// id from it and asks the resources for its pixel size. Any failure returns 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusHeight = MyApplication.getInstance().getContext().getResources()
					.getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}
	
	//获取android系统信息
	public static String getAndroidDisplayVersion(){
		return Build.DISPLAY;
	}
}
