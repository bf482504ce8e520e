/*
 * Checks whether the device has any connected network. When needed, it shows a dialog that either
 * sends the user to Wi-Fi settings or dismisses, optionally finishing the calling activity.
 */
package com.ixvizo.eu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.ixvizo.eu.R;
import com.ixvizo.eu.privateSystem.view.dialog.CommonDialog;

public class IsInternet {
	/**
	 * 是否有网络连接
	 */
	public static boolean isNetworkAvalible(Context context) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service is treated as offline.
		if (connectivityManager == null) {
			return false;

		} else {
			// 获取网络连接管理的对象
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null) {
				// Returns true as soon as any network, of any type, is in the CONNECTED state; a
				// null array or no connected entry yields false.
				for (int j = 0; j < info.length; j++) {
					if (info[j].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * 未开网络的提示
	 * @param activity
	 */
	public static void DialogCheckNetWork(final Activity activity){
		// Keeps the activity open when the user cancels.
		DialogCheckNetWork(activity, false);
	}

	public static void DialogCheckNetWork(final Activity activity, final boolean isFinish){

		CommonDialog commonDialog = new CommonDialog(activity,
				R.string.tip_turn_on_wifi,R.string.set_wifi, R.string.cancel);
		commonDialog.setOnLeftClickListener(new CommonDialog.DialogLeftListener() {
			@Override
			public void dialogLeftBtnListener(String showText, DialogInterface dialog, int which) {
				// Opening settings leaves the activity running even when isFinish is true; only
				// the cancel button can finish it.
				Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				activity.startActivity(intent);
			}
		}).setOnRightClickListener(new CommonDialog.DialogRightListener() {
			@Override
			public void dialogRightBtnListener(String showText, DialogInterface dialog, int which) {
				if (isFinish) {
					activity.finish();
				}
			}
		}).createDialog().show();
	}

}
