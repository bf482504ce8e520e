/*
 * Picks the app's storage root: the app-specific external files directory when external storage is
 * mounted, otherwise internal files.
 */
package com.renvinix.znlib.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

	/** 应用的存储根目录: 外部存储可用时用应用外部目录, 否则用内部目录 */
	public static String getAbsoluteStoragePath() {
		Context context = MyApplication.getInstance().getContext();
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(null);
		}
		// getExternalFilesDir can return null even when storage reports mounted, so internal
		// storage is the fallback.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath();
	}
}
