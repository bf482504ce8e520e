/*
 * Shows toasts through one static ToastShow, built from MyApplication's context when this class
 * loads, so that context must be set first. The resource-id overloads resolve the string and pass
 * it to the text overloads.
 */
package com.renvinix.znlib.common;

import android.content.Context;
import android.widget.Toast;

/**  
 * 描述toast的信息 
 */
public class MyToast {
	
	private static ToastShow toast = new ToastShow(MyApplication
			.getInstance().getContext());
	
	/** 以Toast.LENGTH_SHORT显示 */
	public static void showShort(String message) {
		toast.toastShow(message, Toast.LENGTH_SHORT);
	}

	/** 以Toast.LENGTH_SHORT显示 以资源id */
	public static void showShort(int resId) {
		MyToast.showShort(MyApplication.getInstance()
				.getContext().getString(resId));
	}
	
	/** 以Toast.LENGTH_LONG显示 */
	public static void showLong(String message) {
		toast.toastShow(message, Toast.LENGTH_LONG);
	}

	/** 以Toast.LENGTH_LONG显示  以资源id */
	public static void showLong(int resId) {
		MyToast.showLong(MyApplication.getInstance().getContext()
				.getString(resId));
	}

	/** 复用同一个Toast显示消息 */
	public static class ToastShow {

		private Context context;

		private Toast toast = null;

		public ToastShow(Context ct) {
			context = ct;
		}

		public void toastShow(String message, int message_long) {
			if (toast == null) {
				toast = Toast.makeText(context, message, message_long);
			} else {
				// Later calls only change the text, so the duration given on the first call stays
				// for every later toast.
				toast.setText(message);
			}

			toast.show();
		}
	}
}
