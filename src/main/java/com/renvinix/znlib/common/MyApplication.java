/*
 * Single shared instance holding the app Context, a six-thread pool for background work, an
 * in-memory bitmap LruCache and the ACache store. Call onCreate with a Context before anything
 * uses getContext, and call initMyApplication separately to create the mCache that Global reads.
 * onTerminate stops the pool, and a later onCreate replaces it with a new one.
 */
package com.renvinix.znlib.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.LruCache;
import android.view.View;
import android.widget.ProgressBar;

import com.renvinix.znlib.cache.ACache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**  
 * Application全局单例
 */
public class MyApplication {
	
	public static ProgressBar loading;
	public static LruCache<String, Bitmap> mBitmapCache;
	private static MyApplication mApplicationContext = new MyApplication();
	public static ACache mCache;

	public static String TAG = "MyApplication";

	private Context mContext;
	private ExecutorService pool = Executors.newFixedThreadPool(6);

	public Context getContext() {
		return mContext;
	}
	
	public Rect rect = new Rect();
	public View view = null;
	
	private boolean isActive = true;

	public void onCreate(Context ct) {
		mContext = ct;
		// onTerminate shuts the pool down; a new start gets a new one
		if (pool.isShutdown())
			pool = Executors.newFixedThreadPool(6);
		initVar();
		initDB();
	}

	private MyApplication() {

	}

	public static synchronized MyApplication getInstance() {
		return mApplicationContext;
	}

	public void exec(Runnable ble) {
		pool.execute(ble);
	}

	public Future<?> submit(Runnable ble) {
		return pool.submit(ble);
	}

	public void onTerminate() {
		if (!pool.isShutdown())
			pool.shutdownNow();
	}

	private void initVar() {
		mApplicationContext = this;
		
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The size limit is one eighth of the heap ceiling, e.g. 268435456 / 8 = 33554432.
		int mCacheSize = maxMemory / 8;
		mBitmapCache = new LruCache<String, Bitmap>(mCacheSize);
	}

	public void initMyApplication() {
		mCache = ACache.get(mContext);
	}

	private void initDB() {
	}

	public boolean isActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
}
