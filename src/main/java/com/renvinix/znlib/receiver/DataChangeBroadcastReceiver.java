/*
 * Receives broadcasts carrying DATA_CHANGE_ACTION and hands their int "tag" extra and full extras
 * Bundle to one registered listener; broadcasts with any other action are ignored.
 */
package com.renvinix.znlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 数据改变通知的广播接收器
 * 
 */
public class DataChangeBroadcastReceiver extends BroadcastReceiver {

	public static final String DATA_CHANGE_ACTION = "clue.com.renvinix.datachange.broadcast.BroadcastAction";
	/**
	 * Only one listener is held, so a later setter call replaces the earlier one.
	 */
	private OnDataChangeListener mOnDataChangeListener;

	public DataChangeBroadcastReceiver() {
		super();
	} // DataChangeBroadcastReceiver构造方法结束

	public void setOnDataChangeListener(
			OnDataChangeListener onDataChangeListener) {
		mOnDataChangeListener = onDataChangeListener;
	} // setOnDataChangeListener方法结束

	@Override
	public void onReceive(Context context, Intent intent) {
		if (DATA_CHANGE_ACTION.equals(intent.getAction())) {
			Bundle bundle = intent.getExtras();
			// A missing "tag" extra arrives as -1, and bundle is null when the intent carries no
			// extras.
			int tag = intent.getIntExtra("tag", -1);
			// With no listener set, matching broadcasts are dropped silently.
			if (null != mOnDataChangeListener) {
				mOnDataChangeListener.onDataChange(tag,bundle);
			}
		}
	} // onReceive方法结束

	public static interface OnDataChangeListener {
		public void onDataChange(int tag,Bundle bundle);
	}// OnDataChangeListener接口结束

}// DataChangeBroadcastReceiver类结束
